/*
 * Static holder for one DataSource and a managed flag that the servlets check with isManaged
 * before calling getConnection and, when done, freeConnection.
 */
package cn.com.drabevia.eci.config.usermanager;

import java.sql.Connection;
import java.sql.SQLException;

import javax.sql.DataSource;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class DBConnectionPool {
	private static boolean managed;
	private static DataSource source;
	private static final Log logger = LogFactory.getLog(DBConnectionPool.class);

	/**
	 * Only the first non-null source takes effect; later calls are ignored.
	 */
	public static void setDataSource(DataSource ds) {
		if (source == null) {
			source = ds;
		}
	}

	/**
	 * Returns null on any failure, including when no source is set; callers test for null.
	 */
	public static Connection getConnection() {
		Connection c = null;
		try {
			c = source.getConnection();
		} catch (SQLException ex) {
			logger.error("连接超时错误", ex);
		} catch (Throwable e) {
			logger.error("获取连接异常", e);
		}
		return c;
	}

	/**
	 * Close errors are printed and swallowed.
	 */
	public static void freeConnection(Connection c) {
		try {
			c.close();
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	public static boolean isManaged() {
		return managed;
	}

	public static void setManaged(boolean managed) {
		DBConnectionPool.managed = managed;
	}
}
