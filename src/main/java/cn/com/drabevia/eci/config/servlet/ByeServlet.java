/*
 * Stops the server process when any request arrives. A watchdog thread forces an exit after 15
 * seconds, while the main path stops the loaded configurations through the Geronimo kernel in a
 * fixed order and then exits. Non-core configurations are stopped first, then connector, activemq
 * and base, each through stopGbean, before the kernel itself shuts down.
 */
package cn.com.drabevia.eci.config.servlet;

import java.io.IOException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import javax.servlet.ServletException;
import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.apache.geronimo.gbean.AbstractName;
import org.apache.geronimo.gbean.AbstractNameQuery;
import org.apache.geronimo.kernel.GBeanNotFoundException;
import org.apache.geronimo.kernel.InternalKernelException;
import org.apache.geronimo.kernel.Kernel;
import org.apache.geronimo.kernel.config.Configuration;

public class ByeServlet extends HttpServlet {
	
	private static final Log logger = LogFactory.getLog(ByeServlet.class);
	private static final long serialVersionUID = 1L;
	
	protected void service(HttpServletRequest request,
            HttpServletResponse response)
            throws ServletException, IOException {
		logger.info("通讯前置关闭开始");
		
		logger.info("远程IP:"+request.getRemoteAddr()+" 用户:"+request.getParameter("loginid")+" 执行关闭服务器操作");
		
		shutdownServer();
	}
    
    /**
     * Any request method triggers shutdown through this overload, and nothing is written to the
     * response.
     */
    public void service(ServletRequest request,
			ServletResponse response)
			throws ServletException, IOException {
        logger.info("通讯前置关闭开始");
        
        logger.info("远程IP:"+request.getRemoteAddr()+" 用户:"+request.getParameter("loginid")+" 执行关闭服务器操作");
        
        shutdownServer();
    }
	
	private void shutdownServer() {
		// Started first so that a stop that hangs cannot keep the process alive past the 15-second
		// limit.
		new Thread(new Shutdown()).start();
		DeployTool deploytool = new DeployTool();
		Kernel kernel = deploytool.getKernel();
		Set configs = kernel.listGBeans(new AbstractNameQuery(Configuration.class.getName()));
		// With no configurations registered there is nothing to stop, so the process exits at
		// once.
		if (configs.isEmpty()) {
			System.exit(0);
			return;
		}

		Map configMap = new HashMap(3);
		for (Iterator i = configs.iterator(); i.hasNext();) {
			AbstractName configName = (AbstractName) i.next();
			if (kernel.isLoaded(configName)) {
				// The three core configurations are held back to be stopped last; every other
				// loaded configuration is stopped during this loop.
				if (configName.getArtifact().getArtifactId().equals("base")) {
					configMap.put("base", configName);
				} else if (configName.getArtifact().getArtifactId().equals("activemq")) {
					configMap.put("activemq", configName);
				} else if (configName.getArtifact().getArtifactId().equals("connector")) {
					configMap.put("connector", configName);
				} else {
					stopGbean(kernel, configName);
				}

			}
		}

		// The core configurations are stopped in this order: connector, activemq, base; any that
		// was not loaded is skipped.
		Object o = configMap.get("connector");
		if (o != null) {
			AbstractName configName = (AbstractName) o;
			stopGbean(kernel, configName);
		}

		o = configMap.get("activemq");
		if (o != null) {
			AbstractName configName = (AbstractName) o;
			stopGbean(kernel, configName);
		}

		o = configMap.get("base");
		if (o != null) {
			AbstractName configName = (AbstractName) o;
			stopGbean(kernel, configName);
		}
		deploytool.getKernel().shutdown();
		logger.info("通讯前置服务已关闭");
		System.exit(0);
	}
	
	/**
	 * A stop failure is printed and unloading is still attempted; a GBeanNotFoundException on
	 * unload is ignored, so a configuration that is already gone does not end the sequence.
	 */
	private void stopGbean(Kernel kernel, AbstractName configName) {
		try {
			kernel.stopGBean(configName);
		} catch (GBeanNotFoundException e) {
			e.printStackTrace();
		} catch (InternalKernelException e) {			
			e.printStackTrace();
		}
		try {
			kernel.unloadGBean(configName);
		} catch (GBeanNotFoundException e) {
		}
	}
	
	class Shutdown implements Runnable {
		public void run() {
			try {
				// If this sleep is interrupted, the trace is printed and the thread ends without
				// calling exit.
				Thread.sleep(15000);
				logger.info("通讯前置服务已被强制关闭");
				System.exit(0);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}
	}
	
}
