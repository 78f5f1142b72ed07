package cn.com.drabevia.util;

public class EciConstants {
	/** The server's home, ending with a separator. */
	public static final String G_ROOT_DIR = System.getProperty("org.apache.geronimo.server.dir", ".") + "/";
}
