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

/**
 * Servlet that reads a NodeManager XML body, inserts its first node into NODE_INFO and answers
 * with the same XML, now carrying the new node id.
 */
public class AddLogNode extends HttpServlet {
	private static final long serialVersionUID = 1L;
	private static final Log logger = LogFactory.getLog(AddLogNode.class);
	public static final String NOTAVAILABLE = "-1";
	public static final String SVRNOTAVAILABLE = "1";
	public static final String ENCODE = UserManagerTool.getEncoding();

	/**
	 * Inserts one NODE_INFO row and writes the new id back into the node, so the reply can carry
	 * it. It only returns true or throws.
	 */
	private boolean AddNode(Connection conn, Node node) throws SQLException, UserManagerException {
		Statement stmt = conn.createStatement();
		PreparedStatement pstmt = null;
		String cmd;
		String nodeid = NOTAVAILABLE;
		ResultSet rs = null;
		try {
			// The new id is one more than the current maximum, e.g. max 7 gives 8; coalesce makes
			// an empty table start at 1.
			cmd = "select (coalesce(max(a.NODE_ID), 0) +1 ) as ID  from NODE_INFO a ";
			rs = stmt.executeQuery(cmd);
			if (rs.next()) {
				nodeid = rs.getString("ID");
				node.setId(nodeid);
			}
			// The insert names no columns, so the id and the six values must follow the table's
			// column order: ip, port, name, system, status, desc.
			cmd = "insert into NODE_INFO values(" + nodeid + ",?,?,?,?,?,?)";
			pstmt = conn.prepareStatement(cmd);
			// String.valueOf turns a null field into the text "null"; doPost rejects null and
			// empty fields before this is reached.
			pstmt.setString(1, String.valueOf(node.getIp()));
			pstmt.setString(2, String.valueOf(node.getPort()));
			pstmt.setString(3, String.valueOf(node.getName()));
			pstmt.setString(4, String.valueOf(node.getSystem()));
			pstmt.setString(5, String.valueOf(node.getStatus()));
			pstmt.setString(6, String.valueOf(node.getDesc()));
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
		String loginid = request.getParameter("loginid");
		try {
			in = request.getInputStream();
			response.setContentType("text/xml;charset=" + ENCODE);
			response.setCharacterEncoding(ENCODE);
			NodeManager nodemanager = (NodeManager) XmlAccesser.readXml(in, NodeManager.class, ENCODE);
			Node node = nodemanager.getNode(0);
			// The loop body runs at most once. Each failed check throws, and the break after
			// commit leaves the loop.
			while (true) {
				if (loginid == null || loginid.equals("")) {
					throw new UserManagerException("No loginid defined !!!");
				}
				if (node == null) {
					throw new UserManagerException("No node node in xml !!!");
				}
				if (node.getName() == null || node.getName().equals("")) {
					throw new UserManagerException("node name is null !!!");
				}
				if (node.getIp() == null || node.getIp().equals("")) {
					throw new UserManagerException("node ip is null !!!");
				}
				if (node.getPort() == null || node.getPort().equals("")) {
					throw new UserManagerException("node port is null !!!");
				}
				if (node.getSystem() == null || node.getSystem().equals("")) {
					throw new UserManagerException("node system is null !!!");
				}
				if (node.getStatus() == null || node.getStatus().equals("")) {
					throw new UserManagerException("node status is null !!!");
				}
				if (node.getDesc() == null || node.getDesc().equals("")) {
					throw new UserManagerException("node desc is null !!!");
				}
				// Checked before taking a connection, so none is borrowed when the pool is not
				// managed.
				if (!DBConnectionPool.isManaged()) {
					throw new UserManagerException("this service is not avaliable!!!");
				}
				conn = getConnection();
				if (conn == null) {
					throw new UserManagerException("DBConnection not ready !!!");
				}
				// With autocommit off, the insert stays pending until commit, so the catch can
				// roll it back.
				conn.setAutoCommit(false);
				AddNode(conn, node);
				conn.commit();
				break;
			}
			logger.info("User: " + loginid + " AddLogNode OK!!");
			String retXML = XmlAccesser.writeXml(nodemanager);
			ServletOutputStream out = response.getOutputStream();
			out.write(retXML.getBytes(ENCODE));
			response.setStatus(HttpServletResponse.SC_OK);
		} catch (Exception e) {
			e.printStackTrace();
			// A rollback failure is ignored so that the 500 status and the message are still sent.
			try {
				if (conn != null) {
					conn.rollback();
				}
				logger.warn("User: " + loginid + " AddLogNode Error!!");
			} catch (SQLException e1) {
			}
			response.setStatus(HttpServletResponse.SC_INTERNAL_SERVER_ERROR);
			response.getWriter().write(e.getMessage());
		} finally {
			if (conn != null) {
				DBConnectionPool.freeConnection(conn);
			}
		}
	}

	public void doGet(HttpServletRequest request, HttpServletResponse response)
			throws ServletException, IOException {
	}
}
