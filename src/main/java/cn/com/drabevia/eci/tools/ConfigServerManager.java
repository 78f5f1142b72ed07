/*
 * Holds class names used by server-side design and simulation tooling, plus two Geronimo
 * AbstractNames built once in the static block. Each name pairs an Artifact (group, artifact,
 * version, type) with a property map whose ServiceModule entry repeats the same coordinates joined
 * by slashes.
 */
package cn.com.drabevia.eci.tools;

import java.util.HashMap;
import java.util.Map;

import org.apache.geronimo.gbean.AbstractName;
import org.apache.geronimo.kernel.repository.Artifact;

public class ConfigServerManager {

	// 设计时 服务器中需要使用的一些类
	public static final String DEPLOY_MANAGER_CLASS_NAME = "cn.com.drabevia.brm.core.deploy.DeployManager";

	public static final String MSG_GENERATE_CLASS_NAME = "cn.com.drabevia.eai.message.MsgGenerateTool";

	public static final String DataLayerManager_CLASS_NAME = "cn.com.drabevia.brm.axis2.service.DataLayerManager";

	//ECI仿真
	public static final String SIM_MSG_SEARCHER_CLASS_NAME = "cn.com.drabevia.simulated.mockServer.search.DefaultEciMsgSearcher";
	public static final String SIM_MSG_OPERATION_CLASS_NAME = "cn.com.drabevia.simulated.mockServer.msg.operation.DefaultMsgOperator"; 
	
	public static final AbstractName baseAbstractName;
	
	public static final AbstractName sbaseAbstractName;
	static {
		Map map = new HashMap();
		map.put("j2eeType", "GBean");
		map.put("name", "baseServer");
		map.put("ServiceModule",
				"SystemServer/base/1.0/car");
		Artifact artifact = new Artifact("SystemServer", "base", "1.0", "car");
		// For this name, the artifact SystemServer, base, 1.0, car matches the map entry
		// "SystemServer/base/1.0/car".
		baseAbstractName = new AbstractName(artifact, map);

		Map smap = new HashMap();
		smap.put("ServiceModule", "SystemServer/sim_sysServer/1.0/car");
		smap.put("j2eeType", "GBean");
		smap.put("name", "simIndexerGBean");
		Artifact sArtifact = new Artifact("SystemServer", "sim_sysServer",
				"1.0", "car");
		sbaseAbstractName = new AbstractName(sArtifact, smap);
	}

	/**
	 * This field is not final, so any caller can reassign it for every later reader.
	 */
	public static String G_ENCODING = "GBK";
	
	

}
