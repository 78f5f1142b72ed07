/*
 * Builds the Geronimo AbstractName of the Deployer GBean, choosing its form from the running
 * server's version, and keeps it in public static fields. Callers go through
 * getDEPLOYER_ABSTRACT_NAME, which builds the name on first use.
 */
package cn.com.drabevia.eci.config.servlet;

import java.util.HashMap;
import java.util.Map;

import org.apache.geronimo.gbean.AbstractName;
import org.apache.geronimo.kernel.repository.Artifact;
import org.apache.geronimo.system.serverinfo.ServerConstants;

/**
 * 该类分别为geronimo1.1/geronimo2.x对应生成相应的ObjectName
 */
public class ObjectNameConstants {
  public static AbstractName DEPLOYER_ABSTRACT_NAME;

  public static String VERSION ;

  public static void initConstants(){
    try {
		VERSION = ServerConstants.getVersion();
		// A version string starting with "2." uses the org.apache.geronimo.framework group and the
		// running version. Every other version gets the fixed 1.1 coordinates.
		if(VERSION.startsWith("2.")){
			DEPLOYER_ABSTRACT_NAME = getUniAbstractNameV2_x();
		}
		else{
			DEPLOYER_ABSTRACT_NAME = getUniqueAbstractName();
		}
    } catch (Exception e) {
      // A failure is only printed, which leaves DEPLOYER_ABSTRACT_NAME null.
      e.printStackTrace();
    }
  }

  private static AbstractName getUniqueAbstractName(){
    Artifact artifact = new Artifact("geronimo", "geronimo-gbean-deployer",
        "1.1", "car");
    Map name = new HashMap(); 
    name.put("j2eeType", "Deployer");
    // The ServiceModule key repeats the artifact's group, id, version and type joined with "/", so
    // the two must be changed together.
    name.put("ServiceModule", "geronimo/geronimo-gbean-deployer/1.1/car");
    name.put("name", "Deployer");
    return new AbstractName(artifact, name);
  }

  private static AbstractName getUniAbstractNameV2_x( ){
    Artifact artifact = new Artifact("org.apache.geronimo.framework",
        "geronimo-gbean-deployer", VERSION, "car");
    Map name = new HashMap(); 
    name.put("j2eeType", "Deployer");
    name.put("ServiceModule", "org.apache.geronimo.framework/geronimo-gbean-deployer/" +
                              VERSION + "/car");
    name.put("name", "Deployer");
    return new AbstractName(artifact, name);
  }
  
	public static AbstractName getDEPLOYER_ABSTRACT_NAME() {
		// A null field triggers initialisation again, so a failed attempt is retried on the next
		// call.
		if (DEPLOYER_ABSTRACT_NAME == null) {
			initConstants();
		}
		return DEPLOYER_ABSTRACT_NAME;
	}
}
