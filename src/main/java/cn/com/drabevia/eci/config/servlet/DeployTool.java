/*
 * Wraps the Geronimo kernel's ConfigurationManager and deployer GBean to deploy plans, to start,
 * stop and uninstall configurations, and to list them across all stores. Each instance binds the
 * single registered kernel when it is constructed and fails if none exists. The static moduleMap
 * caches each configuration id with its state text. listModules fills the cache only when it is
 * empty, and callers clear it after each change so the next call reads the stores again.
 */
package cn.com.drabevia.eci.config.servlet;

import cn.com.drabevia.eci.tools.ConfigServiceTool;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.apache.geronimo.gbean.AbstractName;
import org.apache.geronimo.kernel.GBeanNotFoundException;
import org.apache.geronimo.kernel.InternalKernelException;
import org.apache.geronimo.kernel.Kernel;
import org.apache.geronimo.kernel.KernelRegistry;
import org.apache.geronimo.kernel.NoSuchOperationException;
import org.apache.geronimo.kernel.config.ConfigurationInfo;
import org.apache.geronimo.kernel.config.ConfigurationManager;
import org.apache.geronimo.kernel.config.ConfigurationStore;
import org.apache.geronimo.kernel.config.ConfigurationUtil;
import org.apache.geronimo.kernel.config.LifecycleException;
import org.apache.geronimo.kernel.config.NoSuchConfigException;
import org.apache.geronimo.kernel.config.NoSuchStoreException;
import org.apache.geronimo.kernel.repository.Artifact;

public class DeployTool
{
  private Kernel kernel;
  /**
   * Shared by every instance in this class loader. Keys are configuration ids and values are their
   * state strings.
   */
  public static Map moduleMap = new ConcurrentHashMap();
  private static final String QUEUETOPIC_URI = "runtimedestination/";
  public static final String SECURITY_CONFIG_PREFIX = "runtimerealm/";
  /**
   * Operation signature for the three-argument deployer deploy call; ARGS2 adds the name of the
   * target store.
   */
  private static final String[] ARGS = 
  { "boolean", File.class.getName(), File.class.getName() };

  private static final String[] ARGS2 = 
  { "boolean", File.class.getName(), File.class.getName(), String.class.getName() };

  /**
   * Throws a RuntimeException when no kernel is registered in this JVM.
   */
  public DeployTool()
  {
    init();
  }

  public void init() {
    this.kernel = KernelRegistry.getSingleKernel();
    if (this.kernel == null)
      throw new RuntimeException("the kernel is null");
  }

  /**
   * The deployer returns a list of configuration id strings. When startApp is true, each of them
   * is loaded and then started.
   */
  public void deploy(File moduleFile, File planFile, boolean startApp)
    throws GBeanNotFoundException, NoSuchOperationException, InternalKernelException, Exception
  {
    ConfigurationManager configurationManager = ConfigurationUtil.getConfigurationManager(this.kernel);
    ConfigurationStore[] stores = configurationManager.getStores();
    List list = null;
    // With one store the loop is skipped. If every store's name ends with name=Local, list also
    // stays null, and the three-argument call below runs.
    if (stores.length > 1)
    {
      // deploy into the first store that is not the local one
      for (int i = 0; i < stores.length; ++i) {
        String abstractName = stores[i].getAbstractName().toString();

        if (abstractName.endsWith("name=Local")) {
          continue;
        }

        list = (List)this.kernel.invoke(ObjectNameConstants.getDEPLOYER_ABSTRACT_NAME(), "deploy", 
          new Object[] { new Boolean(false), moduleFile, planFile, abstractName }, ARGS2);

        break;
      }

    }

    if (list == null) {
      list = (List)this.kernel.invoke(ObjectNameConstants.DEPLOYER_ABSTRACT_NAME, "deploy", 
        new Object[] { new Boolean(false), moduleFile, planFile }, ARGS);
    }

    if (startApp) {
      Iterator iterator = list.iterator();
      while (iterator.hasNext()) {
        String id = (String)iterator.next();
        Artifact artifact = Artifact.create(id);
        // Each id is loaded before it is started.
        configurationManager.loadConfiguration(artifact);
        configurationManager.startConfiguration(artifact);
      }
    }
  }

  public void start(String config)
    throws NoSuchConfigException, LifecycleException
  {
    ConfigurationManager configurationManager = ConfigurationUtil.getConfigurationManager(this.kernel);
    // config must parse as an artifact id, such as group/artifact/version/type.
    Artifact artifact = Artifact.create(config);
    configurationManager.loadConfiguration(artifact);
    configurationManager.startConfiguration(artifact);
  }

  public void stop(String config) throws NoSuchConfigException
  {
    ConfigurationManager configurationManager = ConfigurationUtil.getConfigurationManager(this.kernel);
    Artifact artifact = Artifact.create(config);
    configurationManager.unloadConfiguration(artifact);
    Log logger = LogFactory.getLog("cn.com.drabevia.eai.core.serial.KeyGeneratorFile");
    // The path that ConfigServiceTool derives from the id is written at fatal level to the logger
    // with this name.
    logger.fatal(ConfigServiceTool.moduleToPath(config));
  }

  public void uninstall(String config) throws InternalKernelException, IOException, NoSuchConfigException
  {
    ConfigurationManager configManager = ConfigurationUtil.getConfigurationManager(kernel);
   // Only a full four-segment id is uninstalled; any other id goes straight to the log line.
   if (config.split("/").length == 4)
   {
   configManager.uninstallConfiguration(Artifact.create(config));
   }
    Log logger = LogFactory.getLog("cn.com.drabevia.eai.core.serial.KeyGeneratorFile");
    logger.fatal(ConfigServiceTool.moduleToPath(config));
  }

  public Map listModules()
  {
    // An empty map counts as not yet loaded, so a server with no listable configurations reads the
    // stores again on every call.
    if (moduleMap.isEmpty()) {
      List list = list();
      Iterator iter = list.iterator();
      while (iter.hasNext()) {
        ConfigurationInfo info = (ConfigurationInfo)iter.next();
        String key = info.getConfigID().toString();
        moduleMap.put(key, info.getState().toString());
      }
    }
    // Returns the shared static map itself, so changes made by callers affect every user of the
    // cache.
    return moduleMap;
  }

  public List list()
  {
    List configInfo = new ArrayList();
    ConfigurationManager configManager = ConfigurationUtil.getConfigurationManager(this.kernel);
    List stores = configManager.listStores();
    Iterator i = stores.iterator();
    while (i.hasNext()) {
      AbstractName storeName = (AbstractName)i.next();
      try {
        List infos = configManager.listConfigurations(storeName);
        Iterator j = infos.iterator();
        while (j.hasNext()) {
          ConfigurationInfo info = (ConfigurationInfo)j.next();
          // Version and type are fixed here only to build a prefix test on the group id. For
          // example, group runtimerealm gives "runtimerealm/x/1.0/car", which is skipped.
          String path = info.getConfigID().getGroupId() + "/" + info.getConfigID().getArtifactId() + "/1.0/car";

          // runtime destinations and realms are not listed as modules
          if ((path.startsWith("runtimedestination/")) || 
            (path.startsWith("runtimerealm/")))
            continue;
          configInfo.add(info);
        }
      }
      catch (NoSuchStoreException e)
      {
        // store disappeared meanwhile; skip it
      }
    }
    return configInfo;
  }

  /**
   * Prints each listed configuration with its state. It needs a registered kernel in the same JVM;
   * otherwise the constructor throws.
   */
  public static void main(String[] args) {
    DeployTool tool = new DeployTool();
    List list = tool.list();
    Iterator iter = list.iterator();
    while (iter.hasNext()) {
      ConfigurationInfo info = (ConfigurationInfo)iter.next();
      System.out.println(info.getConfigID() + " is " + info.getState());
    }
  }

  public Kernel getKernel() {
    return this.kernel;
  }
}
