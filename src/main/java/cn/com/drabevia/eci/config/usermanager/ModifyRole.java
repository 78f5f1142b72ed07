/*
 * Handles an HTTP POST that sets the PERMIT column of one ROLE_INFO row, chosen by role name, from
 * the first Role in the posted XML. The loginid parameter and a non-empty role name are required,
 * and the update runs in a transaction on a pooled connection. On success the parsed RoleManager
 * is echoed back with status 200. On failure the transaction is rolled back and status 500 carries
 * the exception message.
 */
package cn.com.drabevia.eci.config.usermanager;

import cn.com.drabevia.eci.config.usermanager.rolemanager.Role;
import cn.com.drabevia.eci.config.usermanager.rolemanager.RoleManager;
import cn.com.drabevia.eci.tools.XmlAccesser;

import java.io.IOException;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;

import javax.servlet.ServletException;
import javax.servlet.ServletInputStream;
import javax.servlet.ServletOutputStream;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class ModifyRole extends HttpServlet {
	private final static Log logger = LogFactory.getLog(ModifyRole.class);
	private static final long serialVersionUID = 1L;
	public static final String NOTAVAILABLE = "-1";
	public static final String SVRNOTAVAILABLE = "1";
	public static final String ENCODE = UserManagerTool.getEncoding();
	
	/**
	 * PERMIT receives String.valueOf(role.getSet()), so whatever getSet returns is saved in its
	 * string form. A name matching no row still returns true, since the update count is not read.
	 * Any failure becomes a UserManagerException, and the statement is closed either way.
	 */
	private boolean modifyRole(Connection conn, Role role) throws SQLException, UserManagerException{

		String cmd = "update " +
					" ROLE_INFO set PERMIT = ?" +
					" where NAME =?";
		PreparedStatement stmt = conn.prepareStatement(cmd);
		try {
			stmt.setString(1, String.valueOf(role.getSet()));
			stmt.setString(2, role.getName());
			stmt.execute();
		}catch(Exception e){
			throw new UserManagerException("ROLE_INFO modify error rolename=:" + role.getName());
		}finally{
			if (stmt!=null) stmt.close();
		}
		return true;
	}
	
	private Connection getConnection(){
		return DBConnectionPool.getConnection();
	}

	public void doPost(HttpServletRequest request, HttpServletResponse response)
			throws ServletException, IOException {
		String loginid = null;
		Connection conn = null;
		try {
			ServletInputStream in = request.getInputStream();
			ServletOutputStream out = null;

			response.setContentType("text/xml;charset=" + ENCODE);
			response.setCharacterEncoding(ENCODE);
			loginid = request.getParameter("loginid");
			RoleManager rolemanager = (RoleManager)XmlAccesser.readXml(in, RoleManager.class, ENCODE);
			Role role = rolemanager.getRole(0);
			
			// Executes once: a failed check throws to the catch block, and the break follows the
			// commit.
			while (true){
				if (loginid == null || loginid.equals("")){
					throw new UserManagerException("No loginid defined !!!");
				}
				if (role  == null){
					throw new UserManagerException("No role node in xml !!!");
				}
				if (role.getName().equals("")){
					throw new UserManagerException("role name is null !!!");
				}
				if (DBConnectionPool.isManaged()){
					conn = getConnection();
					if (conn == null){
						throw new UserManagerException("DBConnection not ready !!!");
					}
					conn.setAutoCommit(false);
					modifyRole(conn, role);
					conn.commit();
				}else{
					throw new UserManagerException("this service is not avaliable!!!");
				}
				break;
			}
			// Success is not logged here; only the failure path writes a log line.
			String retXML = XmlAccesser.writeXml(rolemanager);
			out = response.getOutputStream();
			out.write(retXML.getBytes(ENCODE));
			response.setStatus(HttpServletResponse.SC_OK);
		} catch (Exception e) {
			try {
				logger.warn("User: "+loginid+" ModifyRole Error!!");
				// Rolls back only if a connection was obtained; a failed rollback is ignored so
				// the 500 response is still sent.
				if (conn != null)
					conn.rollback();
			} catch (SQLException se) {

			}
			response.setStatus(HttpServletResponse.SC_INTERNAL_SERVER_ERROR);
			response.getWriter().write(e.getMessage());

		} finally {
			// Returns the connection to the pool after both success and failure.
			if (conn != null)
				DBConnectionPool.freeConnection(conn);
		}
	}
	
	public void doGet(HttpServletRequest request, HttpServletResponse response) throws ServletException, IOException {
	}
}
