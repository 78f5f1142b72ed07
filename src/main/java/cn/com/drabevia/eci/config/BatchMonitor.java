package cn.com.drabevia.eci.config;

import java.io.IOException;
import java.net.ServerSocket;
import java.net.Socket;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * 配置服务的监控端口: a daemon listener that accepts and closes each
 * connection, so that a watcher can see that the server is alive.
 */
public class BatchMonitor implements Runnable {
	private static final Log logger = LogFactory.getLog(BatchMonitor.class);

	private int port;

	private ServerSocket serverSocket;

	public BatchMonitor(int port) {
		this.port = port;
	}

	public void monitor() {
		try {
			serverSocket = new ServerSocket(port);
		} catch (IOException e) {
			logger.error("监控端口" + port + "启动异常", e);
			return;
		}
		Thread thread = new Thread(this, "configServerMonitor");
		thread.setDaemon(true);
		thread.start();
	}

	public void run() {
		while (true) {
			try {
				Socket socket = serverSocket.accept();
				socket.close();
			} catch (IOException e) {
				logger.error("监控端口" + port + "异常", e);
				return;
			}
		}
	}
}
