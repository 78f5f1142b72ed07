/*
 * Tells the IDE which server versions its own version may log in to. The version parameter is
 * looked up in IDE_SERVER, every matching SERVER_VERSION is gathered into a list, and the list is
 * sent back as one Java-serialized object. When the running server's version is not in the list,
 * the mismatch is logged as fatal, yet the list is still returned with 200 and the decision is
 * left to the client. Database errors answer 500, and the finally releases the result set, the
 * statement and the pooled connection in that order.
 */
package cn.com.drabevia.eci.config.servlet;

import cn.com.drabevia.eci.config.usermanager.DBConnectionPool;
import cn.com.drabevia.serverinfo.ServerConstants;

import java.io.IOException;
import java.io.ObjectOutputStream;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import javax.servlet.ServletException;
import javax.servlet.ServletOutputStream;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class ValidateVersion extends HttpServlet {

	private static final long serialVersionUID = 6884765210404266015L;

	private static final Log logger = LogFactory
			.getLog(ValidateVersion.class);

	@Override
	protected void doPost(HttpServletRequest req, HttpServletResponse response)
			throws ServletException, IOException {
		String ide_version = req.getParameter("version");
		ResultSet rs = null;
		String server_version = ServerConstants.getVersion();
		Connection conn = null;
		PreparedStatement stmt = null;
		try{
		
				conn = DBConnectionPool.getConnection();
				String cmd = "select SERVER_VERSION from  IDE_SERVER " + " where (IDE_VERSION = ?) ";
				stmt = conn.prepareStatement(cmd);
				// A missing version parameter binds null, and IDE_VERSION = NULL matches no row in
				// SQL, so an empty list comes back.
				stmt.setString(1, ide_version);
				rs = stmt.executeQuery();
				List server = new ArrayList();
				if (rs != null) {
					while (rs.next()) {
						String can_login_version = rs.getString("SERVER_VERSION");
						server.add(can_login_version);
					}
					// Example: if the rows give [A, B] while this server reports C, the failure is
					// logged but [A, B] is still written.
					if (!(server.contains(server_version))) {
						logger.fatal(" 版本不符合,远程IP:" + req.getRemoteAddr() + " 用户:"
								+ req.getParameter("loginid") + "登录失败");
					}
					ServletOutputStream out = response.getOutputStream();
					ObjectOutputStream os = new ObjectOutputStream(out);
					response.setStatus(HttpServletResponse.SC_OK);
					response.setHeader("content-type", "text/plain");
					os.writeObject(server);
					return;
				}
				response.setStatus(HttpServletResponse.SC_INTERNAL_SERVER_ERROR);
				logger.fatal(" 版本不符合,远程IP:" + req.getRemoteAddr() + " 用户:"
						+ req.getParameter("loginid") + "登录失败");
			} catch (SQLException e) {
				logger.fatal("远程IP:" + req.getRemoteAddr() + " 用户:"
						+ req.getParameter("loginid") + "数据库查询错误" + e.getMessage());
				response.setStatus(HttpServletResponse.SC_INTERNAL_SERVER_ERROR);
				return;
			} finally {
				if (rs != null) {
					try {
						rs.close();
					} catch (SQLException e) {
						e.printStackTrace();
					}
				}
				if (stmt != null) {
					try {
						stmt.close();
					} catch (SQLException e) {
						e.printStackTrace();
					}
				}
				if (conn != null) {
					DBConnectionPool.freeConnection(conn);
				}
			}
			
	}
}
