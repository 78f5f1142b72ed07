/*
 * Handles an HTTP POST that deletes one user named in the XML body, but never the user named
 * admin. Inside one transaction, deleteUser looks up the user's USER_ID by name and removes the
 * USER_INFO row, and then deleteLoginNode removes that ID's USER_NODE rows. deleteLoginNode needs
 * the ID that deleteUser returns, so both must run in this order on the same connection. On
 * success the request's UserManager is echoed back with the user's password, real name, log nodes
 * and role cleared. On any failure the transaction is rolled back and status 500 carries the
 * exception message.
 */
package cn.com.drabevia.eci.config.usermanager;

import cn.com.drabevia.eci.config.usermanager.usermanager.User;
import cn.com.drabevia.eci.config.usermanager.usermanager.UserManager;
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

public class DeleteUser extends HttpServlet {
	private static final long serialVersionUID = 1L;
	
	private final static Log logger = LogFactory.getLog(DeleteUser.class);
	
	public static final String NOTAVAILABLE = "-1";
	public static final String SVRNOTAVAILABLE = "1";
	public static final String ENCODE = UserManagerTool.getEncoding();
	
	private String deleteUser(Connection conn, User user) throws SQLException, UserManagerException{

		Statement stmt = null;
		PreparedStatement query = null;
		// Starts as the sentinel -1 and only changes when the lookup finds a row, so a value still
		// equal to -1 afterwards means no user has that name.
		String userid = NOTAVAILABLE;
		ResultSet rs = null;
		try {
			//先检查
			String cmd = "select a.USER_ID as ID  from USER_INFO a where a.NAME=?";
			query = conn.prepareStatement(cmd);
			query.setString(1, user.getName());
			rs = query.executeQuery();
			// Only the first matching row is read; its ID is also stored on the User object passed
			// in, which later appears in the reply.
			if(rs.next()){
				userid = rs.getString("ID");
				user.setId(userid);
			}
			
			if(userid.equals(NOTAVAILABLE)){
				throw new UserManagerException("user:"+user.getName()+" do not exists!!");
			}	
			//删除USER_INFO
			cmd = "delete from  USER_INFO where USER_id =" + userid;
			stmt = conn.createStatement();
			stmt.execute(cmd);
			
			
		}catch(UserManagerException e){
			logger.error("删除用户异常:"+user.getName(), e);
			throw e;
		}finally{
			if (rs!=null) rs.close();
			if (query!=null) query.close();
			if (stmt!=null) stmt.close();
		}
		// Returns the looked-up USER_ID, which doPost hands on to deleteLoginNode.
		return userid;
	}
	
	/**
	 * Removes every USER_NODE row for the given ID. An error is logged and rethrown, so doPost
	 * rolls back the USER_INFO delete made earlier in the same transaction.
	 */
	private boolean deleteLoginNode(Connection conn, String userid) throws Exception{
		Statement stmt = null;
		try {
			//删除USER_NODE表中对应用户信息
			String cmd = "delete from  USER_NODE where USER_ID =" + userid;
			stmt = conn.createStatement();
			stmt.execute(cmd);

		} catch (Exception e) {
			logger.error("删除用户与节点关联表异常:"+userid, e);
			throw e;
		} finally {
			if (stmt != null)
				stmt.close();
		}
		return true;
	}
	
	private Connection getConnection(){
		return DBConnectionPool.getConnection();
	}

	public void doPost(HttpServletRequest request, HttpServletResponse response)
			throws ServletException, IOException {
		
		Connection conn = null;
		String userid = NOTAVAILABLE;
		String loginid = null;
		try {
			ServletInputStream in = request.getInputStream();
			ServletOutputStream out = null;

			response.setContentType("text/xml;charset=" + ENCODE);
			response.setCharacterEncoding(ENCODE);
			loginid = request.getParameter("loginid");
			UserManager src = (UserManager)XmlAccesser.readXml(in, UserManager.class, ENCODE);
			User user = src.getUser(0);
			
			while (true){
				if (loginid == null || loginid.equals("")){
					throw new UserManagerException("No loginid defined !!!");
				}
				if (user  == null){
					throw new UserManagerException("No user node in xml !!!");
				}
				if (user.getName().equals("")){
					throw new UserManagerException("user name is null !!!");
				}
				// The account named admin is rejected here, before any connection is taken.
				if (user.getName().equals("admin")){
					throw new UserManagerException("user admin can't be delete !!!");
				}
				if (DBConnectionPool.isManaged()){
					conn = getConnection();
					if (conn == null){
						throw new UserManagerException("DBConnection not ready !!!");
					}
					conn.setAutoCommit(false);
					userid = deleteUser(conn, user);
					
					// The return value is not checked because the method either returns true or
					// throws.
					deleteLoginNode(conn, userid);

					conn.commit();
				}else{
					throw new UserManagerException("this service is not avaliable!!!");
				}
				break;
			}
			
			logger.info("User: "+loginid+" DeleteUser OK!!");
			// The user's password, real name, log nodes and role are cleared before the request
			// object is echoed, so the reply carries little more than the name and the ID found by
			// the lookup.
			user.setPassword(null);
			user.setRealname(null);
			user.removeAllLogNode();
			user.setRole(null);
			String retXML = XmlAccesser.writeXml(src);
			out = response.getOutputStream();
			out.write(retXML.getBytes(ENCODE));
			response.setStatus(HttpServletResponse.SC_OK);
		} catch (Exception e) {
			try {
				logger.warn("User: "+loginid+" DeleteUser Error!!");
				if (conn != null)
					conn.rollback();
			} catch (SQLException se) {

			}
			response.setStatus(HttpServletResponse.SC_INTERNAL_SERVER_ERROR);
			response.getWriter().write(e.getMessage());

		} finally {
			if (conn != null)
				DBConnectionPool.freeConnection(conn);
		}
	}
	
	public void doGet(HttpServletRequest request, HttpServletResponse response) throws ServletException, IOException {
	}
}
