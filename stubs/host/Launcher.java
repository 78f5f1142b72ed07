/*
 * Stand-in for the Apache Geronimo 2.x server that hosted the config server:
 * boots a real in-process Geronimo kernel, registers the stand-ins for what
 * the real server held (configuration manager, deployer, the engine's GBean
 * baseServer), then starts the config server with the same arguments.
 */
package host;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import org.apache.geronimo.gbean.AbstractName;
import org.apache.geronimo.gbean.GBeanData;
import org.apache.geronimo.gbean.GBeanInfo;
import org.apache.geronimo.gbean.GConstructorInfo;
import org.apache.geronimo.gbean.GOperationInfo;
import org.apache.geronimo.kernel.Kernel;
import org.apache.geronimo.kernel.KernelFactory;
import org.apache.geronimo.kernel.repository.Artifact;

import cn.com.drabevia.eci.config.FileDirServer;
import cn.com.drabevia.eci.config.servlet.ObjectNameConstants;
import cn.com.drabevia.eci.tools.ConfigServerManager;

public class Launcher {
	public static void main(String[] args) throws Exception {
		Kernel kernel = KernelFactory.newInstance().createKernel("geronimo");
		kernel.boot();
		Map<String, String> name = new HashMap<String, String>();
		name.put("name", "ConfigurationManager");
		name.put("j2eeType", "ConfigurationManager");
		register(kernel, new AbstractName(Artifact.create("org.apache.geronimo.framework/geronimo-kernel/2.2.1/car"), name),
				HostConfigurationManager.class, HostConfigurationManager.OPERATIONS,
				Collections.singleton("org.apache.geronimo.kernel.config.ConfigurationManager"));
		register(kernel, ObjectNameConstants.getDEPLOYER_ABSTRACT_NAME(), HostDeployer.class,
				HostDeployer.OPERATIONS, Collections.<String> emptySet());
		register(kernel, ConfigServerManager.baseAbstractName, HostServer.class,
				Collections.<GOperationInfo> emptySet(), Collections.<String> emptySet());
		register(kernel, ConfigServerManager.sbaseAbstractName, HostServer.class,
				Collections.<GOperationInfo> emptySet(), Collections.<String> emptySet());
		FileDirServer.main(args);
	}

	/** Loads and starts a GBean that declares just the operations that are called. */
	static void register(Kernel kernel, AbstractName name, Class<?> type, Set<GOperationInfo> operations,
			Set<String> interfaces) throws Exception {
		GBeanInfo info = new GBeanInfo(type.getName(), type.getName(), "GBean", Collections.emptySet(),
				new GConstructorInfo(new String[0]), operations, Collections.emptySet(), interfaces);
		kernel.loadGBean(new GBeanData(name, info), Launcher.class.getClassLoader());
		kernel.startGBean(name);
	}

	static GOperationInfo operation(String name, String returnType, String... parameterTypes) {
		return new GOperationInfo(name, parameterTypes, returnType);
	}
}
