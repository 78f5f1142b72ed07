/*
 * Answers a POST whose XML body is a UserManager carrying a query condition. It fills that
 * UserManager with the matching users, each with its role and login nodes read from USER_INFO,
 * ROLE_INFO, NODE_INFO and USER_NODE, and writes it back as XML. doPost takes a pooled connection
 * and calls queryUser, which picks exactly one of four query methods by the first non-empty
 * condition field. The chosen method appends User objects to the same UserManager the request was
 * read into. Any failure becomes a UserManagerException, the connection is rolled back, and the
 * response is a 500 whose body is the message text.
 */
package cn.com.drabevia.eci.config.usermanager;

import cn.com.drabevia.eci.config.usermanager.usermanager.LogNode;
import cn.com.drabevia.eci.config.usermanager.usermanager.QueryCondition;
import cn.com.drabevia.eci.config.usermanager.usermanager.Role;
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

/**
 * ECI交易查询服务类-查询指定条件的用户.此类为servlet类，接收一个表示查询条件的XML格式UserManager类，查询数据库，返回满足条件的用户信息XML结构
 */

public class QueryUser extends HttpServlet {
	private static final Log logger = LogFactory.getLog(QueryUser.class);
	private static final long serialVersionUID = 1L;
	/**
	 * Sentinel user id in queryUserByName: if no row matched, the id is still "-1" and the lookup
	 * is treated as "user not exists".
	 */
	public static final String NOTAVAILABLE = "-1"; // 表示不可用
	public static final String SVRNOTAVAILABLE = "1"; // 表示服务不可用
	/**
	 * Read once when this class is initialized, so a later UserManagerTool.SetEncoding call does
	 * not change the encoding this servlet uses.
	 */
	public static final String ENCODE = UserManagerTool.getEncoding(); // 所有的传输编码

	/**
	 * 根据用户名查询数据库，获取用户信息
	 * 
	 * @param conn
	 * @param usermanager
	 * @param username
	 * @throws SQLException
	 * @throws UserManagerException
	 */
	private boolean queryUserByName(Connection conn, UserManager usermanager, String username) throws SQLException,
			UserManagerException {
		Statement stmt = null;
		PreparedStatement pstmt = null;
		ResultSet rs = null;
		User user = new User();
		Role role = new Role();
		LogNode node = null;

		// Starting from the sentinel lets the check after the query tell "no row" apart from a
		// found user without a separate flag.
		String userid = NOTAVAILABLE;
		// The User is added to the manager before the lookup, so on a failed lookup an empty user
		// is already in the list, but doPost then answers with an error and never serializes it.
		usermanager.addUser(user);
		user.setRole(role);
		try {
			String cmd = "select a.USER_ID as ID ,b.NAME as ROLENAME ,a.ROLE_ID as ROLEID ,a.REALNAME as REALNAME ,a.STATUS as STATUS from USER_INFO a, ROLE_INFO b  where  a.NAME = ?  and "
					+ " a.ROLE_ID = b.ROLE_ID  ";
			pstmt = conn.prepareStatement(cmd);
			pstmt.setString(1, username);
			rs = pstmt.executeQuery();
			// Only the first row is read; if several USER_INFO rows share the name, the others are
			// ignored.
			if (rs.next()) {
				userid = rs.getString("ID");
				role.setName(rs.getString("ROLENAME"));
				role.setId(rs.getString("ROLEID"));
				user.setId(userid);
				user.setName(username);
				user.setRealname(rs.getString("REALNAME"));
				user.setStatus(rs.getString("STATUS"));
			}
			// Example: name "bob" with no matching row leaves userid at "-1", so this throws; the
			// throw is inside the try, so the catch below wraps it again with the "queryUserByName
			// error:" prefix.
			if (userid.equals(NOTAVAILABLE)) {
				throw new UserManagerException("user :" + username
						+ "Not exists");
			}
			// The first result set is closed here because rs is reassigned to the node query, and
			// the finally block only sees the last value.
			rs.close();
			stmt = conn.createStatement();
			// The user id read by the first query is put straight into the SQL text of the second
			// query, which lists every NODE_INFO row linked to that user through USER_NODE.
			cmd = "select a.NODE_ID as  ID ,a.IP as IP from NODE_INFO a , USER_NODE b  where  b.USER_ID = "
					+ user.getId() + "  and " + " b.NODE_ID  = a.NODE_ID  ";
			rs = stmt.executeQuery(cmd);

			// Each linked node becomes one LogNode; a user with no links keeps an empty node list,
			// and that is not an error.
			while (rs.next()) {
				node = new LogNode();
				user.addLogNode(node);
				node.setId(rs.getString("ID"));
				node.setIp(rs.getString("IP"));
			}
		} catch (Exception e) {
			// Every failure, including the not-found case thrown above, is logged here and then
			// reported to the caller as a UserManagerException.
			logger.error("用户查询异常",e);
			throw new UserManagerException("queryUserByName error:" + e.toString());
		} finally {
			if (rs != null)
				rs.close();
			if (pstmt != null)
				pstmt.close();
			if (stmt != null)
				stmt.close();
		}
		// The return value is always true; failure is signalled only by the exception.
		return true;
	}
	
	/**
	 * 根据角色名查询数据库，获取用户信息
	 * 
	 * @param conn
	 * @param usermanager
	 * @param rolename
	 * @throws SQLException
	 * @throws UserManagerException
	 */
	private boolean queryUserByRole(Connection conn, UserManager usermanager, String rolename) throws SQLException,
			UserManagerException {
		PreparedStatement stmt = null;
		Statement stmt2 = null;
		ResultSet rs = null, rs2 = null;
		User user = null;
		Role role = null;
		LogNode node = null;

		try {
			// One plain Statement is created up front and reused for each user's node query; each
			// executeQuery on it closes that statement's previous ResultSet.
			stmt2 = conn.createStatement();
			String cmd = "select a.USER_ID as ID ,a.NAME as NAME ,b.NAME as ROLENAME ,a.ROLE_ID as ROLEID ,a.REALNAME as REALNAME ,a.STATUS as STATUS from USER_INFO a, ROLE_INFO b "
					+ " where  b.NAME = ?  and "
					+ " a.ROLE_ID = b.ROLE_ID  ";
			stmt = conn.prepareStatement(cmd);
			stmt.setString(1, rolename);
			rs = stmt.executeQuery();

			// Each row is one user holding the role. The outer ResultSet stays open while the node
			// query runs, which is why a second statement is needed: one Statement keeps only one
			// open ResultSet.
			while (rs.next()) {
				user = new User();
				String userid = rs.getString("ID");
				role = new Role();
				role.setName(rs.getString("ROLENAME"));
				role.setId(rs.getString("ROLEID"));
				user.setId(userid);
				user.setName(rs.getString("NAME"));
				user.setRealname(rs.getString("REALNAME"));
				user.setStatus(rs.getString("STATUS"));
				// Every user in the list gets its own new Role object, even when users share the
				// same role.
				usermanager.addUser(user);
				user.setRole(role);
				cmd = "select a.NODE_ID as  ID ,a.IP as IP from NODE_INFO a , USER_NODE b  where  b.USER_ID = "
						+ user.getId() + "  and " + " b.NODE_ID  = a.NODE_ID  ";
				rs2 = stmt2.executeQuery(cmd);
				while (rs2.next()) {
					node = new LogNode();
					user.addLogNode(node);
					node.setId(rs2.getString("ID"));
					node.setIp(rs2.getString("IP"));
				}
			}
		} catch (Exception e) {
			// Unlike queryUserByName, this method does not log before wrapping the failure.
			throw new UserManagerException("queryUserByRole error:"
					+ e.toString());
		} finally {
			if (rs != null)
				rs.close();
			if (stmt != null)
				stmt.close();
			// Only the last node result set is still open at this point; the earlier ones were
			// closed when stmt2 ran again.
			if (rs2 != null)
				rs2.close();
			if (stmt2 != null)
				stmt2.close();
		}
		// A role name that matches nothing adds no users and still returns true, so an unknown
		// role gives an empty list rather than an error.
		return true;
	}

	/**
	 * 查询数据库，获取所有用户信息
	 * 
	 * @param conn
	 * @param usermanager
	 * @throws SQLException
	 * @throws UserManagerException
	 */
	private boolean queryAllUser(Connection conn, UserManager usermanager)
			throws SQLException, UserManagerException {
		Statement stmt = null, stmt2 = null;
		ResultSet rs = null, rs2 = null;
		User user = null;
		Role role = null;
		LogNode node = null;

		try {
			stmt = conn.createStatement();
			stmt2 = conn.createStatement();
			// The only condition is the role join, so this is an inner join: users whose ROLE_ID
			// has no ROLE_INFO row are not returned.
			String cmd = "select a.USER_ID as ID ,a.NAME as NAME ,b.NAME as ROLENAME ,a.ROLE_ID as ROLEID ,a.REALNAME as REALNAME ,a.STATUS as STATUS from USER_INFO a, ROLE_INFO b  where  a.ROLE_ID = b.ROLE_ID  ";
			rs = stmt.executeQuery(cmd);
			// The row handling and node loading follow the same pattern as queryUserByRole.
			while (rs.next()) {
				user = new User();
				String userid = rs.getString("ID");
				role = new Role();
				role.setName(rs.getString("ROLENAME"));
				role.setId(rs.getString("ROLEID"));
				user.setId(userid);
				user.setName(rs.getString("NAME"));
				user.setRealname(rs.getString("REALNAME"));
				user.setStatus(rs.getString("STATUS"));
				usermanager.addUser(user);
				user.setRole(role);
				cmd = "select a.NODE_ID as  ID ,a.IP as IP from NODE_INFO a , USER_NODE b  where  b.USER_ID = "
						+ user.getId() + "  and " + " b.NODE_ID  = a.NODE_ID  ";
				rs2 = stmt2.executeQuery(cmd);
				while (rs2.next()) {
					node = new LogNode();
					user.addLogNode(node);
					node.setId(rs2.getString("ID"));
					node.setIp(rs2.getString("IP"));
				}
			}
		} catch (Exception e) {
			// The message uses the same "queryUserByRole error:" prefix as queryUserByRole.
			throw new UserManagerException("queryUserByRole error:"
					+ e.toString());
		} finally {
			if (rs != null)
				rs.close();
			if (stmt != null)
				stmt.close();
			if (rs2 != null)
				rs2.close();
			if (stmt2 != null)
				stmt2.close();
		}
		return true;
	}
	
	/**
	 * 根据登录节点查询数据库，获取用户信息
	 * 
	 * @param conn
	 * @param usermanager
	 * @throws SQLException
	 * @throws UserManagerException
	 */
	private boolean queryUserByLogNode(Connection conn, UserManager usermanager, String lognode) throws SQLException,
			UserManagerException {
		PreparedStatement stmt = null;
		Statement stmt2 = null;
		ResultSet rs = null, rs2 = null;
		User user = null;
		Role role = null;
		LogNode node = null;

		try {
			stmt2 = conn.createStatement();
			// Selects users linked through USER_NODE to a node whose IP equals the parameter. A
			// user linked to two nodes with that same IP matches twice and is added as two User
			// objects.
			String cmd = "select a.USER_ID as ID ,a.NAME as NAME ,b.NAME as ROLENAME ,a.ROLE_ID as ROLEID ,a.REALNAME as REALNAME ,a.STATUS as STATUS from USER_INFO a, ROLE_INFO b ,USER_NODE c ,NODE_INFO d "
					+ " where  d.NODE_ID = c.NODE_ID and  d.IP = ?  and "
					+ " a.ROLE_ID = b.ROLE_ID  and "
					+ " c.USER_ID = a.USER_ID  ";
			stmt = conn.prepareStatement(cmd);
			stmt.setString(1, lognode);
			rs = stmt.executeQuery();

			while (rs.next()) {
				user = new User();
				String userid = rs.getString("ID");
				role = new Role();
				role.setName(rs.getString("ROLENAME"));
				role.setId(rs.getString("ROLEID"));
				user.setId(userid);
				user.setName(rs.getString("NAME"));
				user.setRealname(rs.getString("REALNAME"));
				user.setStatus(rs.getString("STATUS"));
				usermanager.addUser(user);
				user.setRole(role);
				// The node list loaded for each found user holds all of that user's nodes, not
				// only the one whose IP matched.
				cmd = "select a.NODE_ID as  ID ,a.IP as IP from NODE_INFO a ,USER_NODE b  where  b.USER_ID = "
						+ user.getId() + "  and " + " b.NODE_ID  = a.NODE_ID  ";
				rs2 = stmt2.executeQuery(cmd);
				while (rs2.next()) {
					node = new LogNode();
					user.addLogNode(node);
					node.setId(rs2.getString("ID"));
					node.setIp(rs2.getString("IP"));
				}
			}
		} catch (Exception e) {
			logger.error("queryUserByRole error",e);
			throw new UserManagerException("queryUserByRole error:"
					+ e.toString());
		} finally {
			if (rs != null)
				rs.close();
			if (stmt != null)
				stmt.close();
			if (rs2 != null)
				rs2.close();
			if (stmt2 != null)
				stmt2.close();
		}
		return true;
	}
	
	/**
	 * 根据查询条件，查询数据库
	 * 
	 * @param conn
	 * @param usermanager
	 *            包含查询条件的usermanager
	 * @throws SQLException
	 * @throws UserManagerException
	 */
	private boolean queryUser(Connection conn, UserManager usermanager)
			throws SQLException, UserManagerException {
		// Users that came in with the request XML are dropped, so the response holds only database
		// results.
		usermanager.removeAllUser();
		QueryCondition qc = usermanager.getQueryCondition();
		// Without a condition nothing is queried; the exception becomes a 500 response in doPost.
		if (qc == null) {
			throw new UserManagerException("No queryCondtion found");
		}

		String username = qc.getUsername();
		String rolename = qc.getRole();
		String lognode = qc.getLognode();
		if (username != null && !username.equals("")) {
			queryUserByName(conn, usermanager, username);
		} else if (rolename != null && !rolename.equals("")) {
			queryUserByRole(conn, usermanager, rolename);
		} else if (lognode != null && !lognode.equals("")) {
			queryUserByLogNode(conn, usermanager,lognode);
		} else {
			queryAllUser(conn, usermanager);
		}
		return true;
	}
	
	/**
	 * 获取数据库连接
	 * 
	 * @return
	 */
	private Connection getConnection() {
		return DBConnectionPool.getConnection();
	}
	
	/**
	 * 接收查询条件的XML协议字串，输出查询结果的XML协议字串
	 * 
	 * @see javax.servlet.http.HttpServlet#doPost(javax.servlet.http.HttpServletRequest,
	 *      javax.servlet.http.HttpServletResponse)
	 */
	@Override
	public void doPost(HttpServletRequest request, HttpServletResponse response)
			throws ServletException, IOException {
		Connection conn = null;
		try {
			ServletInputStream in = request.getInputStream();
			ServletOutputStream out = null;
			response.setContentType("text/xml;charset=" + ENCODE);
			response.setCharacterEncoding(ENCODE);
			UserManager usermanager = (UserManager) XmlAccesser.readXml(in,UserManager.class);

			// The switch on the constant 0 always enters case 0, so its block runs exactly once.
			switch (0) {
			case 0:
				// If the connection pool is not managed, the query is refused, and the caller gets
				// a 500 with this message.
				if (!DBConnectionPool.isManaged()) {
					throw new UserManagerException(
							"this service is not avaliable!!!");
				}
				conn = getConnection();
				if (conn == null) {
					throw new UserManagerException("DBConnection not ready !!!");
				}
				// Auto-commit is turned off so the queries run in one transaction, which is
				// committed here or rolled back in the catch.
				conn.setAutoCommit(false);
				queryUser(conn, usermanager);
				conn.commit();
				break;
			}
			// The condition is cleared so the XML sent back carries only the user list.
			usermanager.setQueryCondition(null); // 传输之前，去掉查询信息
			String retXML = XmlAccesser.writeXml(usermanager);
			out = response.getOutputStream();
			// The bytes are encoded with the same ENCODE named in the content type set above.
			out.write(retXML.getBytes(ENCODE));
			response.setStatus(HttpServletResponse.SC_OK);
		} catch (Exception e) {
			logger.error("QueryUser error", e);
			try {
				if (conn != null) {
					conn.rollback();
				}
			} catch (SQLException e1) {
			}
			// On any failure the client gets status 500 with the exception message as the body.
			response.setStatus(HttpServletResponse.SC_INTERNAL_SERVER_ERROR);
			response.getWriter().write(e.getMessage());
		} finally {
			if (conn != null) {
				// The connection goes back to the pool on success and on failure alike.
				DBConnectionPool.freeConnection(conn);
			}
		}
	}

	/**
	 * Overriding doGet with an empty body means GET requests are answered with no content, instead
	 * of HttpServlet's default refusal.
	 */
	public void doGet(HttpServletRequest request, HttpServletResponse response)
			throws ServletException, IOException {
	}

}
