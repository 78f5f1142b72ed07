/*
 * Handles a POST whose XML body is read into a RoleManager and adds its first role to ROLE_INFO.
 * doPost checks the loginid parameter, the role's name and set, and the DBConnectionPool managed
 * flag. It then borrows a connection, turns off autocommit, lets addRole insert the row and
 * commits. On success the parsed RoleManager is written back as XML after addRole has set the new
 * id on the role. Any exception rolls back and answers 500 with the exception message.
 */
package cn.com.drabevia.eci.config.usermanager;

import cn.com.drabevia.eci.config.usermanager.rolemanager.Role;
import cn.com.drabevia.eci.config.usermanager.rolemanager.RoleManager;
import cn.com.drabevia.eci.tools.XmlAccesser;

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

public class AddRole extends HttpServlet {
	private static final long serialVersionUID = 1L;
	private static final Log logger = LogFactory.getLog(AddRole.class);
	/**
	 * Id used in the insert if the max query returns no row.
	 */
	public static final String NOTAVAILABLE = "-1";
	public static final String SVRNOTAVAILABLE = "1";
	/**
	 * Charset for parsing the request XML, the response content type and the reply bytes; read
	 * once when the class loads.
	 */
	public static final String ENCODE = UserManagerTool.getEncoding();

	/**
	 * Does not commit; the caller's transaction decides whether the row stays. Returns true or
	 * throws. Example: if the highest ROLE_ID is 7, the query yields 8, the role gets id "8" and
	 * the row (8, name, set) is inserted.
	 */
	private boolean addRole(Connection conn, Role role) throws SQLException, UserManagerException {
		String roleid = NOTAVAILABLE;
		Statement stmt = conn.createStatement();
		PreparedStatement pstmt = null;
		String cmd;
		ResultSet rs = null;
		try {
			cmd = "select (max(a.ROLE_ID) +1 ) as ID  from ROLE_INFO a ";
			rs = stmt.executeQuery(cmd);
			if (rs.next()) {
				roleid = rs.getString("ID");
				role.setId(roleid);
			}
			// With no column list, the three values fill ROLE_INFO's columns in table order.
			cmd = "insert into ROLE_INFO values(" + roleid + ",?,?)";
			pstmt = conn.prepareStatement(cmd);
			pstmt.setString(1, String.valueOf(role.getName()));
			pstmt.setString(2, String.valueOf(role.getSet()));
			pstmt.execute();
		} finally {
			if (rs != null)
				rs.close();
			if (stmt != null)
				stmt.close();
			if (pstmt != null)
				pstmt.close();
		}
		return true;
	}

	private Connection getConnection() {
		return DBConnectionPool.getConnection();
	}

	public void doPost(HttpServletRequest request, HttpServletResponse response)
			throws ServletException, IOException {
		ServletInputStream in;
		Connection conn = null;
		String loginid = "";
		try {
			in = request.getInputStream();
			response.setContentType("text/xml;charset=" + ENCODE);
			response.setCharacterEncoding(ENCODE);

			loginid = request.getParameter("loginid"); // 管理员标识

			RoleManager rolemanager = (RoleManager) XmlAccesser.readXml(in, RoleManager.class, ENCODE);
			Role role = rolemanager.getRole(0);
			// Runs at most once: each failed check throws out of it, and success breaks after the
			// commit.
			while (true) {
				if (loginid == null || loginid.equals("")) {
					throw new UserManagerException("No loginid defined !!!");
				}
				if (role == null) {
					throw new UserManagerException("No role node in xml !!!");
				}
				// A null name throws NullPointerException here, which ends in the same catch as
				// the explicit checks.
				if (role.getName().equals("")) {
					throw new UserManagerException("role name is null !!!");
				}
				if (role.getSet().equals("")) {
					throw new UserManagerException("role bitmap is null !!!");
				}
				// Every request fails here until DBConnectionPool.setManaged(true) has been
				// called.
				if (!DBConnectionPool.isManaged()) {
					throw new UserManagerException("this service is not avaliable!!!");
				}
				conn = getConnection();
				if (conn == null) {
					throw new UserManagerException("DBConnection not ready !!!");
				}
				// Autocommit is off so the insert persists only on commit and the rollback in the
				// catch can undo it.
				conn.setAutoCommit(false);
				addRole(conn, role);
				conn.commit();
				break;
			}
			logger.info("User: " + loginid + " AddRole OK!!");
			String retXML = XmlAccesser.writeXml(rolemanager);
			System.out.println(retXML);
			ServletOutputStream out = response.getOutputStream();
			out.write(retXML.getBytes(ENCODE));
			response.setStatus(HttpServletResponse.SC_OK);
		} catch (Exception e) {
			try {
				logger.warn("User: " + loginid + " AddRole Error!!");
				if (conn != null) {
					conn.rollback();
				}
			} catch (SQLException e1) {
			}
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
	 * GET does nothing; only POST adds a role.
	 */
	public void doGet(HttpServletRequest request, HttpServletResponse response)
			throws ServletException, IOException {
	}
}
