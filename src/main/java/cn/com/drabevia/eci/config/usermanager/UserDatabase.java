/*
 * Starts the user-management database from a properties file. It opens, or creates, the embedded
 * Derby database named by the database key. When no USER_INFO table exists yet, it runs the
 * bundled usermanager.sql script. It then registers the data source and the managed flag with
 * DBConnectionPool.
 */
package cn.com.drabevia.eci.config.usermanager;

import java.io.FileInputStream;
import java.io.InputStream;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.Properties;

import org.apache.commons.io.IOUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.apache.derby.jdbc.EmbeddedDataSource;

/**
 * 用户管理数据库: hands DBConnectionPool the embedded database that the
 * settings name, creates its tables on first use, and switches user
 * management on when the settings say so.
 */
public class UserDatabase {
	private static final Log logger = LogFactory.getLog(UserDatabase.class);

	public static void start(String settingsFile) {
		Properties settings = new Properties();
		try (InputStream in = new FileInputStream(settingsFile)) {
			settings.load(in);
			EmbeddedDataSource source = new EmbeddedDataSource();
			source.setDatabaseName(settings.getProperty("database"));
			source.setCreateDatabase("create");
			try (Connection conn = source.getConnection();
					ResultSet tables = conn.getMetaData().getTables(null, null, "USER_INFO", null)) {
				// When getTables finds no row, the database is fresh, so the script runs only on
				// first use.
				if (!tables.next()) {
					String sql;
					try (InputStream script = UserDatabase.class.getResourceAsStream("usermanager.sql")) {
						sql = IOUtils.toString(script, "UTF-8");
					}
					try (Statement stmt = conn.createStatement()) {
						for (String statement : sql.split(";")) {
							if (statement.trim().length() > 0) {
								stmt.execute(statement);
							}
						}
					}
				}
			}
			DBConnectionPool.setDataSource(source);
			// parseBoolean gives false for a missing value or any value other than true.
			DBConnectionPool.setManaged(Boolean.parseBoolean(settings.getProperty("managed")));
		} catch (Exception e) {
			// Failures are only logged; one that occurs before setDataSource leaves the pool
			// unconfigured.
			logger.error("用户管理数据库启动异常", e);
		}
	}
}
