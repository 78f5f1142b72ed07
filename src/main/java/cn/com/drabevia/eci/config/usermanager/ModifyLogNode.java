/*
 * Handles an HTTP POST that updates one node's IP, port, system, status and description in
 * NODE_INFO, choosing the row by the node's name. The first Node in the posted XML must have all
 * six fields non-empty, and a loginid parameter must be present. The update then runs in a
 * transaction on a pooled connection. On success the parsed NodeManager is echoed as XML with
 * status 200; otherwise the transaction is rolled back and status 500 is sent with the exception
 * message.
 */
package cn.com.drabevia.eci.config.usermanager;

import cn.com.drabevia.eci.config.usermanager.nodemanager.Node;
import cn.com.drabevia.eci.config.usermanager.nodemanager.NodeManager;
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

public class ModifyLogNode extends HttpServlet {
	private static final long serialVersionUID = 1L;
	
	private final static Log logger = LogFactory.getLog(ModifyLogNode.class);
	
	public static final String NOTAVAILABLE = "-1";
	public static final String SVRNOTAVAILABLE = "1";
	public static final String ENCODE = UserManagerTool.getEncoding();
	
	/**
	 * Binds the five new values in the order of the SET clause and the name last for the WHERE
	 * clause, so positions 1 to 6 must keep that order. The updated row count is not read, so a
	 * name with no NODE_INFO row still returns true. Any binding or execution failure becomes a
	 * UserManagerException, and the statement is closed either way.
	 */
	private boolean modifyRole(Connection conn, Node node) throws SQLException, UserManagerException{

		String cmd = "update NODE_INFO set " +
					"\t  IP  =?" +
					",Port   =?" +
					",SYSTEM =?" +
					",STATUS =?" +
					",DESCRIPT   =?" +
					" where " +
					"NAME=?";
		PreparedStatement stmt = conn.prepareStatement(cmd);
		ResultSet rs = null;
		try {
			stmt.setString(1, node.getIp());
			stmt.setString(2, node.getPort());
			stmt.setString(3, node.getSystem());
			stmt.setString(4, node.getStatus());
			stmt.setString(5, node.getDesc());
			stmt.setString(6, node.getName());
			stmt.execute();
		}catch(Exception e){
			throw new UserManagerException("NODE_INFO modify error rolename=:" + node.getName());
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
			NodeManager nodemanager = (NodeManager)XmlAccesser.readXml(in, NodeManager.class, ENCODE);
			Node node = nodemanager.getNode(0);
			
			// Single pass: each failed check throws to the catch block before any connection is
			// taken, and the break exits after the commit.
			while (true){
				if (loginid == null || loginid.equals("")){
					throw new UserManagerException("No loginid defined !!!");
				}
				if (node  == null){
					throw new UserManagerException("No node node in xml !!!");
				}
				// The checks stop at the first empty field, so the error message names only that
				// one field.
				if (node.getName().equals("")){
					throw new UserManagerException("node name is null !!!");
				}
				if (node.getIp().equals("")){
					throw new UserManagerException("node ip is null !!!");
				}
				if (node.getPort().equals("")){
					throw new UserManagerException("node port is null !!!");
				}
				if (node.getSystem().equals("")){
					throw new UserManagerException("node system is null !!!");
				}
				if (node.getStatus().equals("")){
					throw new UserManagerException("node status is null !!!");
				}
				if (node.getDesc().equals("")){
					throw new UserManagerException("node desc is null !!!");
				}
				// When the pool is not managed, the request fails with status 500 without touching
				// the database.
				if (DBConnectionPool.isManaged()){
					conn = getConnection();
					if (conn == null){
						throw new UserManagerException("DBConnection not ready !!!");
					}
					// With auto-commit off the update stays uncommitted until commit, so the catch
					// block can still roll it back.
					conn.setAutoCommit(false);
					modifyRole(conn, node);
					conn.commit();
				}else{
					throw new UserManagerException("this service is not avaliable!!!");
				}
				break;
			}
			logger.info("User: "+loginid+" ModifyLogNode OK!!");
			String retXML = XmlAccesser.writeXml(nodemanager);
			out = response.getOutputStream();
			out.write(retXML.getBytes(ENCODE));
			response.setStatus(HttpServletResponse.SC_OK);
		} catch (Exception e) {
			try {
				logger.warn("User: "+loginid+" ModifyLogNode Error!!");
				if (conn != null)
					conn.rollback();
			} catch (SQLException se) {

			}
			response.setStatus(HttpServletResponse.SC_INTERNAL_SERVER_ERROR);
			// The body is the message of whichever check or database step threw, for example "node
			// port is null !!!" when only the port is empty.
			response.getWriter().write(e.getMessage());

		} finally {
			if (conn != null)
				DBConnectionPool.freeConnection(conn);
		}
	}
	
	public void doGet(HttpServletRequest request, HttpServletResponse response) throws ServletException, IOException {
	}
}
