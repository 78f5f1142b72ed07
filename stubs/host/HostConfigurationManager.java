/*
 * Stand-in for Geronimo's configuration manager: keeps the installed modules
 * and their states (installed and stopped, or running) in one store.
 */
package host;

import java.io.File;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.geronimo.gbean.AbstractName;
import org.apache.geronimo.gbean.GOperationInfo;
import org.apache.geronimo.kernel.config.ConfigurationAlreadyExistsException;
import org.apache.geronimo.kernel.config.ConfigurationInfo;
import org.apache.geronimo.kernel.config.ConfigurationModuleType;
import org.apache.geronimo.kernel.config.ConfigurationStore;
import org.apache.geronimo.kernel.config.NoSuchConfigException;
import org.apache.geronimo.kernel.config.NoSuchStoreException;
import org.apache.geronimo.kernel.management.State;
import org.apache.geronimo.kernel.repository.Artifact;

public class HostConfigurationManager {
	static final AbstractName STORE = new AbstractName(
			Artifact.create("org.apache.geronimo.framework/geronimo-system/2.2.1/car"),
			Collections.singletonMap("name", "Local"));

	private static final Map<Artifact, ConfigurationInfo> CONFIGURATIONS = new LinkedHashMap<Artifact, ConfigurationInfo>();

	static final Set<GOperationInfo> OPERATIONS = new HashSet<GOperationInfo>(Arrays.asList(
			Launcher.operation("getStores", ConfigurationStore[].class.getName()),
			Launcher.operation("listStores", List.class.getName()),
			Launcher.operation("listConfigurations", List.class.getName(), AbstractName.class.getName()),
			Launcher.operation("loadConfiguration", "void", Artifact.class.getName()),
			Launcher.operation("startConfiguration", "void", Artifact.class.getName()),
			Launcher.operation("unloadConfiguration", "void", Artifact.class.getName()),
			Launcher.operation("uninstallConfiguration", "void", Artifact.class.getName())));

	/** Installs a module: it is then known, and stopped. */
	static synchronized void install(Artifact id, File module) throws ConfigurationAlreadyExistsException {
		if (CONFIGURATIONS.containsKey(id)) {
			throw new ConfigurationAlreadyExistsException(id + " is already installed");
		}
		setState(id, module, State.STOPPED);
	}

	private static void setState(Artifact id, File module, State state) {
		CONFIGURATIONS.put(id, new ConfigurationInfo(STORE, id, ConfigurationModuleType.CAR,
				System.currentTimeMillis(), Collections.emptySet(), Collections.emptySet(), module, state));
	}

	private static ConfigurationInfo get(Artifact id) throws NoSuchConfigException {
		ConfigurationInfo info = CONFIGURATIONS.get(id);
		if (info == null) {
			throw new NoSuchConfigException(id);
		}
		return info;
	}

	public ConfigurationStore[] getStores() {
		// Only getAbstractName answers on this store; any other call throws
		// UnsupportedOperationException, unlike a real Geronimo ConfigurationStore.
		return new ConfigurationStore[] { (ConfigurationStore) Proxy.newProxyInstance(getClass().getClassLoader(),
				new Class[] { ConfigurationStore.class }, (proxy, method, args) -> {
					if (method.getName().equals("getAbstractName")) {
						return STORE;
					}
					throw new UnsupportedOperationException(method.getName());
				}) };
	}

	public List<AbstractName> listStores() {
		return Collections.singletonList(STORE);
	}

	public synchronized List<ConfigurationInfo> listConfigurations(AbstractName store) throws NoSuchStoreException {
		if (!STORE.equals(store)) {
			throw new NoSuchStoreException(String.valueOf(store));
		}
		return new ArrayList<ConfigurationInfo>(CONFIGURATIONS.values());
	}

	/**
	 * Only checks that the id is installed; unlike Geronimo, nothing is loaded into the kernel.
	 */
	public synchronized void loadConfiguration(Artifact id) throws NoSuchConfigException {
		get(id);
	}

	public synchronized void startConfiguration(Artifact id) throws NoSuchConfigException {
		// Only the recorded state changes to RUNNING; unlike Geronimo, no GBeans are started.
		setState(id, get(id).getInPlaceLocation(), State.RUNNING);
	}

	public synchronized void unloadConfiguration(Artifact id) throws NoSuchConfigException {
		setState(id, get(id).getInPlaceLocation(), State.STOPPED);
	}

	public synchronized void uninstallConfiguration(Artifact id) throws NoSuchConfigException {
		get(id);
		CONFIGURATIONS.remove(id);
	}
}
