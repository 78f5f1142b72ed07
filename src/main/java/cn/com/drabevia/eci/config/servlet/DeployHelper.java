/*
 * Drives Geronimo configuration lifecycle actions (start, stop, deploy, uninstall, redeploy and
 * refresh) through DeployTool, and renders configuration states as an XML module list. Each action
 * method logs around a single DeployTool call, and redeploy chains uninstall, deploy and start. A
 * static cache mapping configuration id to state lives in DeployTool.moduleMap. getModuleMap
 * reaches the copy of that cache held by the config server's class loader. The remote methods
 * clear the cache before every action and refill it from DeployTool.list when it is empty, so a
 * listing after an action shows fresh state.
 */
package cn.com.drabevia.eci.config.servlet;

import java.io.File;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.apache.geronimo.gbean.AbstractName;
import org.apache.geronimo.kernel.Kernel;
import org.apache.geronimo.kernel.KernelRegistry;
import org.apache.geronimo.kernel.config.ConfigurationInfo;
import org.apache.geronimo.kernel.repository.Artifact;

public class DeployHelper
{
  private static final Log logger = LogFactory.getLog(DeployHelper.class);
  /**
   * Action names that remoteDeploy matches exactly and case-sensitively against its action
   * argument.
   */
  public static String ACTION_START = "start";
  public static String ACTION_STOP = "stop";
  public static String ACTION_DEPLOY = "deploy";
  public static String ACTION_UNDEPLOY = "undeploy";
  public static String ACTION_REDEPLOY = "redeploy";
  public static String ACTION_REFRESH = "refresh";
  /**
   * Name of the config server GBean, built on the first getModuleMap call and reused afterwards.
   */
  private static AbstractName abstractName;

  /**
   * Builds the XML from a map of configuration id to state. With a non-empty module, only ids
   * starting with that prefix are kept: module "grp/a" keeps "grp/app/1.0/car" and drops
   * "other/x/1.0/car". A null or empty module keeps every entry, in the map's iteration order.
   */
  public static String list(Map map, String module)
  {
    StringBuffer buffer = new StringBuffer("<?xml version=\"1.0\" encoding=\"GB2312\"?>\n");

    buffer.append("<modules>\n");
    Iterator iterator = map.entrySet().iterator();
    
    while (iterator.hasNext()) {
      Map.Entry entry = (Map.Entry)iterator.next();
      if (module != null && !module.equals("")) {
        if (((String)entry.getKey()).startsWith(module)) {
          buffer.append("<module name=\"").append(entry.getKey()).
            append("\" status=\"").append(entry.getValue()).append("\" />\n");
        }
      }
      else buffer.append("<module name=\"").append(entry.getKey()).
          append("\" status=\"").append(entry.getValue()).append("\" />\n");
    }
    buffer.append("</modules>");
    return buffer.toString();
  }

  /**
   * Uninstalls module, then deploys planFile, which starts what it deploys, then restarts any
   * configuration that was running before and is not running after.
   */
  public static void redeploy(DeployTool tool, String module, String planFile) throws Exception
  {
    // Snapshot of every running configuration id taken before the uninstall, so that
    // configurations stopped as a side effect can be restarted later.
    List planList_b = checkBase(tool, module);

    uninstall(tool, module);

    deploy(tool, planFile);

    // restart whatever was running before and is no longer running now
    List planList_a = checkBase(tool, module);
    // Set difference: before {A,B,C} and after {A,C} leaves {B}, which the loop below starts.
    planList_b.removeAll(planList_a);
    Iterator iterator = planList_b.iterator();
    while (iterator.hasNext()) {
      String element = (String)iterator.next();
      start(tool, element);
    }
  }

  /**
   * A two-segment id is completed to group/artifact/1.0/car, so "grp/app" becomes
   * "grp/app/1.0/car". DeployTool.uninstall acts only on four-segment ids.
   */
  public static void uninstall(DeployTool tool, String module) throws Exception {
	  String[] parts = module.split("/");
	  if(parts.length==2){
		  module +="/1.0/car";
	  }
    logger.info("应用[" + module + "]卸载开始");
    tool.uninstall(module);
    logger.info("应用[" + module + "]卸载完成");
  }

  /**
   * Returns the id of each configuration, across all listed stores, whose state prints as
   * "running". The result is a new list that the caller may modify.
   */
  private static List checkBase(DeployTool tool, String module)
  {
    List list = tool.list();
    List retlist = new ArrayList();
    Iterator iter = list.iterator();
    while (iter.hasNext())
    {
      ConfigurationInfo info = (ConfigurationInfo)iter.next();
      String configId = info.getConfigID().toString();
      if (info.getState().toString().equals("running"))
      {
        retlist.add(configId);
      }
    }
    return retlist;
  }

  public static void deploy(DeployTool tool, String planFile) throws Exception {
    logger.info("部署应用[" + planFile + "]开始");
    // A null module file deploys the plan alone, and true makes DeployTool load and start each
    // configuration the deployer returns.
    tool.deploy(null, new File(planFile), true);
    logger.info("部署应用[" + planFile + "]完成");
  }

  public static void stop(DeployTool tool, String module) throws Exception {
    logger.info("应用[" + module + "]关闭开始");
    tool.stop(module);
    logger.info("应用[" + module + "]关闭完毕");
  }

  public static void start(DeployTool tool, String module) throws Exception {
    logger.info("应用[" + module + "]启动开始");
    tool.start(module);
    logger.info("应用[" + module + "]启动完毕");
  }

  /**
   * Returns the module cache held by the DeployTool class loaded in the
   * config server's class loader, falling back to the local one.
   */
  public static Map getModuleMap()
  {
    Kernel kernel = KernelRegistry.getSingleKernel();
    try {
      if (abstractName == null) {
    	  Artifact artifact = new Artifact("SystemServer","config","1.0","car");
    	  Map map = new HashMap();
          map.put("j2eeType", "GBean");
          map.put("ServiceModule", "SystemServer/config/1.0/car");
          map.put("name", "configServer");
          abstractName = new AbstractName(artifact,map);
      }

      // The GBean instance's class loader holds its own DeployTool class, with its own static
      // moduleMap. Reading that static field reflectively lets code in this loader share the
      // config server's cache.
      ClassLoader configServerClassLoader = kernel.getGBean(abstractName).getClass().getClassLoader();
      Class clazz = configServerClassLoader.loadClass(DeployTool.class.getName());
      Field field = clazz.getDeclaredField("moduleMap");
      // The field is static, so the argument passed to get is ignored.
      return (Map)field.get(Map.class);
    }
    catch (Exception e) {
    }
    // Any failure above falls back to this class loader's own cache, including a missing kernel,
    // GBean, class or field.
    return DeployTool.moduleMap;
  }

  public static boolean remoteDeploy(String plan, String module, String action)
    throws Exception
  {  
    // Clearing first forces the next listing to rebuild from the stores, and this clearing is the
    // whole effect of a refresh.
    getModuleMap().clear();
    if (action.equals(ACTION_START))
      start(new DeployTool(), module);
    else if (action.equals(ACTION_STOP))
      stop(new DeployTool(), module);
    else if (action.equals(ACTION_DEPLOY))
      deploy(new DeployTool(), plan);
    else if (action.equals(ACTION_UNDEPLOY))
      uninstall(new DeployTool(), module);
    else if (action.equals(ACTION_REDEPLOY))
      redeploy(new DeployTool(), module, plan);
    else if (action.equals(ACTION_REFRESH))
      ; // clearing the cache above is all a refresh does
    else {
      // An unknown action throws here, while a null action fails earlier at the first equals.
      throw new Exception("动作" + action + "不被系统支持");
    }
    return true;
  }

  /**
   * Fills the shared cache on demand, then renders all of it without a filter.
   */
  public static String remoteList()
  {
    Map map = getModuleMap();
    if (map.isEmpty()) {
      DeployTool tool = new DeployTool();
      List list = tool.list();
      Iterator iter = list.iterator();
      while (iter.hasNext()) {
        ConfigurationInfo info = (ConfigurationInfo)iter.next();
        map.put(info.getConfigID().toString(), info.getState().toString());
      }
    }
    
    return list(map, null);
  }

  /**
   * Fills the cache the same way as remoteList, but returns the shared map itself, so callers read
   * and change the cache directly.
   */
  public static Map remoteModules() {
    Map map = getModuleMap();
    if (map.isEmpty()) {
      DeployTool tool = new DeployTool();
      List list = tool.list();
      Iterator iter = list.iterator();
      while (iter.hasNext()) {
        ConfigurationInfo info = 
          (ConfigurationInfo)iter.next();
        map.put(info.getConfigID().toString(), 
          info.getState().toString());
      }
      return map;
    }
    return map;
  }
}
