/*
 * Reads version.properties, found beside this class, once when the class is loaded, and answers
 * the version key from it. An IOException while reading makes class initialization fail.
 * getVersionInfo hands out the shared Properties object itself.
 */
package cn.com.drabevia.serverinfo;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

/** The product's version, from version.properties beside this class. */
public class ServerConstants {
	private static final Properties VERSION_INFO = new Properties();

	static {
		try (InputStream in = ServerConstants.class.getResourceAsStream("version.properties")) {
			VERSION_INFO.load(in);
		} catch (IOException e) {
			throw new IllegalStateException("version.properties", e);
		}
	}

	public static String getVersion() {
		return VERSION_INFO.getProperty("version");
	}

	public static Properties getVersionInfo() {
		return VERSION_INFO;
	}
}
