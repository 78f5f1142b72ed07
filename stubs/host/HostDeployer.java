/*
 * Stand-in for Geronimo's deployer: installs a module under the id that its
 * plan names (environment/moduleId) and returns that configuration id.
 */
package host;

import java.io.File;
import java.util.Collections;
import java.util.List;
import java.util.Set;

import javax.xml.parsers.DocumentBuilderFactory;

import org.apache.geronimo.gbean.GOperationInfo;
import org.apache.geronimo.kernel.repository.Artifact;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class HostDeployer {
	static final Set<GOperationInfo> OPERATIONS = Collections.singleton(Launcher.operation("deploy",
			List.class.getName(), "boolean", File.class.getName(), File.class.getName()));

	/**
	 * Reads only the moduleId from the plan and records it, unlike Geronimo's deployer, which
	 * builds a configuration from the module.
	 */
	public List<String> deploy(boolean inPlace, File module, File plan) throws Exception {
		Element root = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(plan).getDocumentElement();
		NodeList ids = root.getElementsByTagName("moduleId");
		if (ids.getLength() == 0) {
			throw new IllegalArgumentException("the plan " + plan + " names no moduleId");
		}
		Element id = (Element) ids.item(0);
		Artifact artifact = new Artifact(text(id, "groupId", null), text(id, "artifactId", null),
				text(id, "version", "1.0"), text(id, "type", "car"));
		HostConfigurationManager.install(artifact, module);
		return Collections.singletonList(artifact.toString());
	}

	private static String text(Element parent, String name, String otherwise) {
		NodeList nodes = parent.getElementsByTagName(name);
		return nodes.getLength() == 0 ? otherwise : nodes.item(0).getTextContent().trim();
	}
}
