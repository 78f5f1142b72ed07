/*
 * Handles a POST whose XML body is read into a UserManager and creates its first user. After
 * checking the loginid parameter, the name, the password, the role and the pool's managed flag, it
 * uses one transaction: addUser inserts the USER_INFO row and returns the new id, then
 * AddLoginNode links that id to each log node in USER_NODE. After commit the password, real name,
 * log nodes and role are cleared from the user before the UserManager is written back as XML. Any
 * exception rolls back both inserts and answers 500 with the message.
 */
package cn.com.drabevia.eci.config.usermanager;

import cn.com.drabevia.eci.config.usermanager.usermanager.LogNode;
import cn.com.drabevia.eci.config.usermanager.usermanager.Role;
import cn.com.drabevia.eci.config.usermanager.usermanager.User;
import cn.com.drabevia.eci.config.usermanager.usermanager.UserManager;
import cn.com.drabevia.eci.tools.XmlAccesser;
import cn.com.drabevia.util.PwdBase64Tool;

import java.io.IOException;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

import javax.servlet.ServletException;
import javax.servlet.ServletInputStream;
import javax.servlet.ServletOutputStream;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class AddUser extends HttpServlet {
	private static final long serialVersionUID = 1L;
	private static final Log logger = LogFactory.getLog(AddUser.class);
	public static final String NOTAVAILABLE = "-1";
	public static final String SVRNOTAVAILABLE = "1";
	public static final String ENCODE = UserManagerTool.getEncoding();

	/**
	 * The new id is one more than the highest USER_ID, e.g. 41 gives "42". It is stored on the
	 * user and returned so the node links use the same id. Does not commit.
	 */
	private String addUser(Connection conn, User user, Role role) throws SQLException, UserManagerException {
		Statement stmt = conn.createStatement();
		PreparedStatement pstmt = null;
		ResultSet rs = null;
		String userid = "", cmd;
		try {
			/* 获取最大的用户标识 */
			cmd = "select (max(a.USER_ID) +1 ) as ID  from USER_INFO a ";
			rs = stmt.executeQuery(cmd);
			if (rs == null) {
				throw new UserManagerException("USER_INFO select max id error");
			}
			while (rs.next()) {
				userid = rs.getString("ID");
				user.setId(userid);
			}
			// Seven values fill USER_INFO's columns in table order: id, name, real name, role id,
			// encoded password, a constant empty string and status.
			cmd = "insert into USER_INFO values(" + userid + ",?,?,?,?,'',?)";
			pstmt = conn.prepareStatement(cmd);
			pstmt.setString(1, String.valueOf(user.getName()));
			pstmt.setString(2, String.valueOf(user.getRealname()));
			pstmt.setString(3, role.getId());
			// The password is stored in the form PwdBase64Tool.encode returns, not as received.
			pstmt.setString(4, String.valueOf(PwdBase64Tool.encode(user.getPassword())));
			pstmt.setString(5, String.valueOf(user.getStatus()));
			pstmt.execute();
			return userid;
		} catch (UserManagerException e) {
			throw e;
		} finally {
			if (rs != null)
				rs.close();
			if (stmt != null)
				stmt.close();
			if (pstmt != null)
				pstmt.close();
		}
	}

	/**
	 * One prepared statement is reused, binding each node's id in turn with the user id fixed in
	 * the SQL text. An empty array inserts nothing and returns true; any failure, including a null
	 * array, becomes a UserManagerException carrying the original exception's text.
	 */
	private boolean AddLoginNode(Connection conn, LogNode[] nodes, String userid)
			throws SQLException, UserManagerException {
		PreparedStatement stmt = conn.prepareStatement("insert into USER_NODE values(" + userid + ",?)");
		try {
			for (int ii = 0; ii < nodes.length; ii++) {
				stmt.setString(1, nodes[ii].getId());
				stmt.execute();
			}
			return true;
		} catch (Exception e) {
			throw new UserManagerException(e.toString());
		} finally {
			if (stmt != null)
				stmt.close();
		}
	}

	private Connection getConnection() {
		return DBConnectionPool.getConnection();
	}

	public void doPost(HttpServletRequest request, HttpServletResponse response)
            throws ServletException, IOException {
		ServletInputStream in;
		ServletOutputStream out = null;
		Connection conn = null;
		String userid = NOTAVAILABLE;
		String loginid = "";
		try {
			in = request.getInputStream();
			response.setContentType("text/xml;charset=" + ENCODE);
			response.setCharacterEncoding(ENCODE);
			loginid = request.getParameter("loginid"); // 管理员标识

			UserManager src = (UserManager) XmlAccesser.readXml(in, UserManager.class, ENCODE);
			User user = src.getUser(0);
			Role role = user.getRole();
			LogNode[] nodes = user.getLogNode();
			while (true) {
				if (loginid == null || loginid.equals("")) {
					throw new UserManagerException("No loginid defined !!!");
				}
				// A null name or password throws NullPointerException, which goes to the same
				// catch as the checks.
				if (user.getName().length() == 0) {
					throw new UserManagerException("user name is null !!!");
				}
				if (user.getPassword().length() == 0) {
					throw new UserManagerException("user password is null !!!");
				}
				if (role == null) {
					throw new UserManagerException("user role  is null !!!");
				}

				if (!DBConnectionPool.isManaged()) {
					throw new UserManagerException("this service is not avaliable!!!");
				}
				conn = getConnection();
				if (conn == null) {
					throw new UserManagerException("DBConnection not ready !!!");
				}
				// Both inserts share this transaction, so a failing node link also rolls back the
				// new user row.
				conn.setAutoCommit(false);
				userid = addUser(conn, user, role);
				AddLoginNode(conn, nodes, userid);
				conn.commit();
				break;
			}
			logger.info("User: " + loginid + " AddUser OK!!");
			// Clears these fields so the reply does not echo the password, real name, role or
			// nodes; it still carries the new id set by addUser.
			user.setPassword(null);
			user.setRealname(null);
			user.removeAllLogNode();
			user.setRole(null);
			String retXML = XmlAccesser.writeXml(src);
			out = response.getOutputStream();
			out.write(retXML.getBytes(ENCODE));
			response.setStatus(HttpServletResponse.SC_OK);
		} catch (Exception e) {
			// Prints the stack trace in addition to the warning log.
			e.printStackTrace();
			try {
				logger.warn("User: " + loginid + " AddUser Error!!");
				if (conn != null) {
					conn.rollback();
				}
			} catch (SQLException e1) {
			}
			// Status 500 with the exception message as the body, written after the rollback
			// attempt.
			response.setStatus(HttpServletResponse.SC_INTERNAL_SERVER_ERROR);
			response.getWriter().write(e.getMessage());
		} finally {
			// Returns the connection to the pool on both success and failure.
			if (conn != null) {
				DBConnectionPool.freeConnection(conn);
			}
		}
	}

	/**
	 * GET does nothing; only POST adds a user.
	 */
	public void doGet(HttpServletRequest request, HttpServletResponse response)
			throws ServletException, IOException {
	}
}
