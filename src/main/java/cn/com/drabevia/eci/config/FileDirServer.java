/*
 * Starts an embedded Jetty server for a web application whose defaults descriptor lies under the
 * home directory, and keeps it running from main until the main thread is woken. main clears
 * leftover temporary files, reads the two ports from its arguments, starts the user database, then
 * starts the server and a BatchMonitor on the second port. start calls init with the port field,
 * so setPort must come before it; stop needs a Server that init has created.
 */
package cn.com.drabevia.eci.config;

import cn.com.drabevia.eci.config.servlet.ObjectNameConstants;
import cn.com.drabevia.eci.config.usermanager.UserDatabase;

import java.io.File;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.mortbay.jetty.Connector;
import org.mortbay.jetty.Server;
import org.mortbay.jetty.nio.SelectChannelConnector;
import org.mortbay.jetty.webapp.WebAppContext;
import org.mortbay.thread.QueuedThreadPool;

public class FileDirServer {
	private static final Log logger = LogFactory
			.getLog(FileDirServer.class);
	private int port;
	private Server server;
	/**
	 * Read from the org.apache.geronimo.home.dir system property, falling back to "./", so by
	 * default the descriptor path is ".//config/web.xml".
	 */
	public static final String G_ROOT_DIR = System.getProperty(
			"org.apache.geronimo.home.dir", "./");

	/**
	 * Builds a new Server on each call, replacing any earlier one; nothing is started here.
	 */
	public void init(int port) throws Exception {
		server = new Server();
		QueuedThreadPool threadPool = new QueuedThreadPool();

		// The pool keeps 5 to 10 threads, and threads idle for 600000 ms (ten minutes) beyond the
		// minimum are dropped.
		threadPool.setMaxThreads(10);
		threadPool.setMinThreads(5);
		threadPool.setMaxIdleTimeMs(600000);
		threadPool.setName("configServer");
		// /bye exits from a request thread: stopping must not wait for it
		threadPool.setMaxStopTimeMs(5000);
		server.setThreadPool(threadPool);

		Connector connector = new SelectChannelConnector();
		connector.setPort(port);
		connector.setMaxIdleTime(30000);

		server.setConnectors(new Connector[] { connector });

		WebAppContext context = new WebAppContext();
		context.setContextPath("/");
		context.setWar("/");
		context.setDefaultsDescriptor(G_ROOT_DIR + "/config/web.xml");

		server.addHandler(context);
		// Also stops the server when the JVM shuts down.
		server.setStopAtShutdown(true);
		server.setSendServerVersion(true);
	}

	/**
	 * Exceptions are logged and swallowed, so the caller cannot tell from the call whether the
	 * server came up.
	 */
	public void start() {
		try {
			this.init(port);
			server.start();
			ObjectNameConstants.initConstants();
		} catch (Exception e) {
			logger.error("配置服务启动异常", e);
		}
	}

	public void stop() {
		try {
			server.stop();
		} catch (Exception e) {
			logger.error("配置服务关闭异常", e);
		}
	}

	public int getPort() {
		return port;
	}

	public void setPort(int port) {
		this.port = port;
	}

	public static void main(String[] args) {
		if (logger.isDebugEnabled()) {
			logger.debug("main(args = " + args
					+ ") - start");
		}

		try {
			// clear leftover temporary files
			File dir = new File("./tmp");
			// Only names starting with isbp and ending with .tmp are deleted; other files stay.
			if (dir.exists() && dir.isDirectory()) {
				File[] files = dir.listFiles();
				for (int i = 0; i < files.length; i++) {
					File file = files[i];
					if (file.getName().startsWith("isbp") && 
						file.getName().endsWith(".tmp")) {
						file.delete();
					}
				}
			}
			if (!dir.exists()) {
				dir.mkdirs();
			}
		} catch (RuntimeException e) {
			logger.error(
					"main(String[])",
					e);
		}

		int server_port = Integer.parseInt("3780");
		int monitor_port = Integer.parseInt("3781");
		try {
			// A missing or non-numeric argument throws here and is ignored, so the default port is
			// kept.
			server_port = Integer.parseInt(args[0]);
		} catch (Exception e) {
		}

		try {
			monitor_port = Integer.parseInt(args[1]);
		} catch (Exception e) {
		}

		UserDatabase.start("./config/usermanager.properties");
		FileDirServer server = new FileDirServer();

		try {
			server.init(server_port);
		} catch (Exception e) {
			e.printStackTrace();
		}

		// start reads this field and runs init again with it.
		server.setPort(server_port);
		server.start();
		System.out.println("config server is started");

		BatchMonitor monitor = new BatchMonitor(monitor_port);
		monitor.monitor();

		// Blocks until another thread calls notify or notifyAll on this same instance; only then
		// is the server stopped.
		synchronized( server ){
			try {
				server.wait();
			} catch (InterruptedException e1) {
				logger.error(
						"main(String[])",
						e1);
				e1.printStackTrace();
			}
		}
		server.stop();
		if (logger.isDebugEnabled()) {
			logger.debug("main(args = " + args
					+ ") - end");
		}
	}
}
