/*
 * Handles a POST whose XML body is read into a NodeManager and deletes the first node in it by
 * name. doPost checks the loginid parameter, the node's name and the pool's managed flag, then
 * runs deleteLogNode in one transaction and commits. deleteLogNode finds the node id by name and
 * removes the NODE_INFO row and the USER_NODE links that use that id. On success the NodeManager
 * is written back as XML with the found id set; any exception rolls back and answers 500 with the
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
import java.sql.Statement;

import javax.servlet.ServletException;
import javax.servlet.ServletInputStream;
import javax.servlet.ServletOutputStream;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class DeleteLogNode extends HttpServlet {
	private static final long serialVersionUID = 1L;
	private static final Log logger = LogFactory.getLog(DeleteLogNode.class);
	public static final String NOTAVAILABLE = "-1";
	public static final String SVRNOTAVAILABLE = "1";
	public static final String ENCODE = UserManagerTool.getEncoding();

	/**
	 * Returns true or throws. nodeid stays "-1" when no node has the name, which triggers the
	 * not-found exception. The catch below turns that and every SQL error into one
	 * UserManagerException naming the node, so the caller sees only that message.
	 */
	private boolean deleteLogNode(Connection conn, Node node) throws SQLException, UserManagerException {
		String nodeid = NOTAVAILABLE;
		Statement stmt = conn.createStatement();
		PreparedStatement selectStmt = null;
		PreparedStatement deleteStmt = null;
		String cmd;
		ResultSet rs = null;
		try {
			/* 查nodename */
			cmd = "select a.NODE_ID as ID  from NODE_INFO a  where  a.NAME=?";
			selectStmt = conn.prepareStatement(cmd);
			selectStmt.setString(1, String.valueOf(node.getName()));
			rs = selectStmt.executeQuery();
			// If several rows share the name, only the first id found is used for the USER_NODE
			// delete.
			if (rs.next()) {
				nodeid = rs.getString("ID");
				node.setId(nodeid);
			}
			if (nodeid.equals(NOTAVAILABLE)) {
				/* 删除失败，不存在 */
				throw new UserManagerException("NODE_INFO delete error not exists node=:xxx" + node.getName());
			} else {
				/* 依据nodename删除记录 */
				cmd = "delete from NODE_INFO where NODE_ID >0  and  NAME=?";
				deleteStmt = conn.prepareStatement(cmd);
				deleteStmt.setString(1, String.valueOf(node.getName()));
				deleteStmt.execute();
				/* 依据nodeid 删除关联记录 */
				cmd = "delete from USER_NODE where NODE_ID=" + nodeid;
				stmt.execute(cmd);
			}
		} catch (Exception e) {
			/* 删除失败 */
			throw new UserManagerException("NODE_INFO delete error node=:" + node.getName());
		} finally {
			// Closes the result set and all three statements even when a step throws.
			if (rs != null)
				rs.close();
			if (stmt != null)
				stmt.close();
			if (selectStmt != null)
				selectStmt.close();
			if (deleteStmt != null)
				deleteStmt.close();
		}
		return true;
	}

	private Connection getConnection() {
		return DBConnectionPool.getConnection();
	}

	public void doPost(HttpServletRequest request, HttpServletResponse response)
			throws ServletException, IOException {
		ServletInputStream in;
		ServletOutputStream out = null;
		String retXML;
		String loginid = "";
		Connection conn = null;
		try {
			in = request.getInputStream();
			response.setContentType("text/xml;charset=" + ENCODE);
			response.setCharacterEncoding(ENCODE);
			// loginid is only checked for emptiness and written to the log lines.
			loginid = request.getParameter("loginid");

			NodeManager nodemanager = (NodeManager) XmlAccesser.readXml(in, NodeManager.class, ENCODE);
			Node node = nodemanager.getNode(0);
			while (true) {
				if (loginid == null || loginid.equals("")) {
					throw new UserManagerException("No loginid defined !!!");
				}
				if (node == null) {
					throw new UserManagerException("No node node in xml !!!");
				}
				// A null name throws NullPointerException, which goes to the same catch as the
				// checks.
				if (node.getName().equals("")) {
					throw new UserManagerException("node name is null !!!");
				}
				if (!DBConnectionPool.isManaged()) {
					throw new UserManagerException("this service is not avaliable!!!");
				}
				conn = getConnection();
				if (conn == null) {
					throw new UserManagerException("DBConnection not ready !!!");
				}
				// Both deletes share this transaction, so the rollback in the catch undoes them
				// together.
				conn.setAutoCommit(false);
				if (!deleteLogNode(conn, node)) {
					break;
				}
				conn.commit();
				break;
			}
			logger.info("User: " + loginid + " DeleteLogNode OK!!");
			retXML = XmlAccesser.writeXml(nodemanager);
			out = response.getOutputStream();
			out.write(retXML.getBytes(ENCODE));
			response.setStatus(HttpServletResponse.SC_OK);
		} catch (Exception e) {
			try {
				logger.warn("User: " + loginid + " DeleteLogNode Error!!");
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
	 * GET does nothing; only POST deletes a node.
	 */
	public void doGet(HttpServletRequest request, HttpServletResponse response)
			throws ServletException, IOException {
	}
}
