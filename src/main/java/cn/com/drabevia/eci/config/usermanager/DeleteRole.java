/*
 * Handles an HTTP POST that deletes one role. The XML body is read into a RoleManager, its first
 * Role and the loginid parameter are checked, and the ROLE_INFO row with that name is removed
 * inside a transaction on a pooled connection. On success the parsed RoleManager is written back
 * as XML with status 200. On failure the transaction is rolled back and status 500 is sent with
 * the exception message as the body, and a connection taken from the pool is always handed back.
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

import javax.servlet.ServletException;
import javax.servlet.ServletInputStream;
import javax.servlet.ServletOutputStream;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class DeleteRole extends HttpServlet {
	private static final long serialVersionUID = 1L;
	
	private final static Log logger = LogFactory.getLog(DeleteRole.class);
	
	public static final String NOTAVAILABLE = "-1";
	public static final String SVRNOTAVAILABLE = "1";
	/**
	 * Fetched once when the class loads, then used for the content type, for parsing the request
	 * body and for encoding the response bytes.
	 */
	public static final String ENCODE = UserManagerTool.getEncoding();
	
	/**
	 * Deletes by exact name through a bound parameter and returns true or throws; a name matching
	 * no row still returns true because the row count is not read. Any failure while binding or
	 * executing is logged and rethrown as UserManagerException, and the statement is closed either
	 * way.
	 */
	private boolean deleteRole(Connection conn, Role role) throws SQLException, UserManagerException{

		String cmd = "delete from ROLE_INFO where NAME=?";
		PreparedStatement stmt = conn.prepareStatement(cmd);
		ResultSet rs = null;
		try {
			stmt.setString(1, role.getName());
			stmt.execute();
			
		}catch(Exception e){
			logger.error("删除角色异常:"+role.getName(), e);
			throw new UserManagerException("ROLE_INFO delete error rolename=:" + role.getName());
		}finally{
			if (rs!=null) rs.close();
			if (stmt!=null) stmt.close();
		}
		return true;
	}
	
	private Connection getConnection(){
		return DBConnectionPool.getConnection();
	}

	public void doPost(HttpServletRequest request, HttpServletResponse response)
			throws ServletException, IOException {
		
		Connection conn = null;
		String loginid = "";
		try {
			ServletInputStream in = request.getInputStream();
			ServletOutputStream out = null;

			response.setContentType("text/xml;charset=" + ENCODE);
			response.setCharacterEncoding(ENCODE);
			loginid = request.getParameter("loginid");
			RoleManager rolemanager = (RoleManager)XmlAccesser.readXml(in, RoleManager.class, ENCODE);
			Role role = rolemanager.getRole(0);
			
			// Runs at most once: each failed check throws straight to the catch block, and the
			// break at the end leaves after a single pass.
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
					// With auto-commit off the delete only takes effect at commit, so the catch
					// block can still roll it back.
					conn.setAutoCommit(false);
					if (deleteRole(conn, role))
						;
					else 
						break;
					
					conn.commit();
				}else{
					throw new UserManagerException("this service is not avaliable!!!");
				}
				break;
			}
			logger.info("User: "+loginid+" DeleteRole OK!!");
			String retXML = XmlAccesser.writeXml(rolemanager);
			out = response.getOutputStream();
			out.write(retXML.getBytes(ENCODE));
			response.setStatus(HttpServletResponse.SC_OK);
		} catch (Exception e) {
			try {
				logger.warn("User: "+loginid+" DeleteRole Error!!");
				if (conn != null)
					conn.rollback();
			} catch (SQLException se) {

			}
			response.setStatus(HttpServletResponse.SC_INTERNAL_SERVER_ERROR);
			response.getWriter().write(e.getMessage());

		} finally {
			// Runs on success and failure alike, so a connection taken from the pool is always
			// returned.
			if (conn != null)
				DBConnectionPool.freeConnection(conn);
		}
	}
	
	public void doGet(HttpServletRequest request, HttpServletResponse response) throws ServletException, IOException {
	}
}
