/*
 * Stand-in for the BRM engine's deploy manager (AFE engine, loaded by name
 * through the baseServer GBean's class loader): a deployed metamodel or model
 * is kept on disk as ./brm/<metamodel|model>/<name>.xml, where name is the
 * name attribute of the resource's root element.
 */
package cn.com.drabevia.brm.core.deploy;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

import javax.xml.parsers.DocumentBuilderFactory;

public class DeployManager {
	private static File target(String kind, String resource) throws Exception {
		String name = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(new File(resource))
				.getDocumentElement().getAttribute("name");
		if (name.length() == 0) {
			throw new IllegalArgumentException(resource + " has no name");
		}
		File dir = new File("./brm/" + kind);
		dir.mkdirs();
		return new File(dir, name + ".xml");
	}

	private static void deploy(String kind, String resource) throws Exception {
		Files.copy(new File(resource).toPath(), target(kind, resource).toPath(),
				StandardCopyOption.REPLACE_EXISTING);
	}

	private static void undeploy(String kind, String resource) throws Exception {
		File deployed = target(kind, resource);
		if (!deployed.delete()) {
			throw new IllegalStateException(deployed.getName() + " is not deployed");
		}
	}

	public void deployMetaModelResource(String resource) throws Exception {
		deploy("metamodel", resource);
	}

	public void undeployMetaModelResource(String resource) throws Exception {
		undeploy("metamodel", resource);
	}

	public void deployModelResource(String resource) throws Exception {
		deploy("model", resource);
	}

	public void undeployModelResource(String resource) throws Exception {
		undeploy("model", resource);
	}

	/** Deploys each model of an unpacked archive. */
	public void deployArchiveModels(String dir) throws Exception {
		for (File model : new File(dir).listFiles()) {
			if (model.isFile()) {
				deployModelResource(model.getPath());
			}
		}
	}

	public void undeployArchiveModels(String dir) throws Exception {
		for (File model : new File(dir).listFiles()) {
			if (model.isFile()) {
				undeployModelResource(model.getPath());
			}
		}
	}
}
