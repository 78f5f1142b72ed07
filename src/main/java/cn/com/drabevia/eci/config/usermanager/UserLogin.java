/*
 * Checks a login request and, in managed mode, registers the user name in UserSession. The POST
 * body is a UserManager XML whose first user carries a name, a password and a login node IP. The
 * password and account status are checked against USER_INFO and ROLE_INFO, and the IP against that
 * user's nodes in NODE_INFO through USER_NODE. The name is then recorded both in UserSession and
 * on the HTTP session. The same XML is echoed back with the role filled in, the node removed and
 * the password cleared. When the connection pool is not managed, the database checks and session
 * registration are skipped and a fixed role set is given instead.
 */
package cn.com.drabevia.eci.config.usermanager;

import cn.com.drabevia.eci.config.usermanager.usermanager.LogNode;
import cn.com.drabevia.eci.config.usermanager.usermanager.Role;
import cn.com.drabevia.eci.config.usermanager.usermanager.User;
import cn.com.drabevia.eci.config.usermanager.usermanager.UserManager;
import cn.com.drabevia.eci.tools.XmlAccesser;
import cn.com.drabevia.serverinfo.ServerConstants;
import cn.com.drabevia.util.PwdBase64Tool;

import java.io.IOException;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

import javax.servlet.ServletException;
import javax.servlet.ServletInputStream;
import javax.servlet.ServletOutputStream;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * ECI交易-用户登录.发起用户敏感操作请求之前，需先验证。此类为servlet，接收登录请求，验证信息，返回结果
 */

public class UserLogin extends HttpServlet {

    private static final long serialVersionUID = 1L;

    /**
     * The initial user id in validateUser; it stays "-1" when no row matches the name.
     */
    public static final String NOTAVAILABLE = "-1"; // 表示不可用

    /**
     * The initial status in both validate methods, so a missing row and a stored status of "0" are
     * rejected the same way.
     */
    public static final String SVRNOTAVAILABLE = "0"; // 表示服务不可用

    public static final String ALL_PERMISSION = "111111111111111"; // the bit map of permission

    /**
     * Compared with the whole days between the stored password date and today.
     */
    public static final int PWD_MODIFY_DAY = 90; // 密码有效期

    public static final String ENCODE = UserManagerTool.getEncoding(); // 所有的传输编码
    
    private static final Log logger = LogFactory.getLog(UserLogin.class);

    /**
     * 验证用户名、密码是否正确
     * 
     * @param conn
     * @param user
     * @return true or exception
     * @throws SQLException
     */
    private boolean validateUser(Connection conn, User user) throws SQLException, UserManagerException {
        String userid = NOTAVAILABLE;
        String userName = "";// 用户名
        String status = SVRNOTAVAILABLE;
        String lpwddt = "";
        String passwd = "";
        // This is the Role that doPost attached just before; this method fills in its permission
        // set and id.
        Role role = user.getRole();
        String cmd = "select a.USER_ID as ID,a.NAME as NAME ,a.PASSWORD as PASSWORD,b.PERMIT as BITMAP ,a.ROLE_ID as ROLEID,a.LPWDDT as LPWDDT,a.STATUS as STATUS from USER_INFO a, ROLE_INFO b "
                + " where  a.NAME = ? and " + " a.ROLE_ID = b.ROLE_ID  ";
        PreparedStatement stmt = null;
        ResultSet rs = null;
        try {
            stmt = conn.prepareStatement(cmd);
            stmt.setString(1, user.getName());
            rs = stmt.executeQuery();
            // Only the first row for the name is used.
            if (rs.next()) {
                userid = rs.getString("ID");
                userName = rs.getString("NAME");
                passwd = rs.getString("PASSWORD");
                // The stored permission bitmap is sent back with a "1" put in front of it.
                role.setSet("1" + rs.getString("BITMAP"));
                role.setId(rs.getString("ROLEID"));
                user.setId(userid);
                lpwddt = rs.getString("LPWDDT");
                status = rs.getString("STATUS");
            }
        } finally {
            if (rs != null) {
                rs.close();
            }
            if (stmt != null) {
                stmt.close();
            }
        }

        // The supplied plain password is compared with the decoded stored one. A mismatch uses the
        // same message as an unknown name, so the client cannot tell the two cases apart.
        if (!user.getPassword().equals(PwdBase64Tool.decode(passwd))) {
            throw new UserManagerException("User:" + user.getName()+ "  not exits or password error!!!");
        } else if (lpwddt != null && !lpwddt.equals("")) {// 密码修改日期格式为yyyyMMdd
            try {
                long lasttime = new SimpleDateFormat("yyyyMMdd").parse(lpwddt).getTime();
                long currenttime = new SimpleDateFormat("yyyyMMdd").parse(new SimpleDateFormat("yyyyMMdd").format(new Date())).getTime();
                if ((currenttime - lasttime) / (24 * 60 * 60 * 1000) >= PWD_MODIFY_DAY) {
                    user.setPwdflg(true);// 密码已超过90天没有改动
                } 
            } catch (ParseException e) {
                user.setPwdflg(true);
            }
        } else {
            // A null or empty date is also treated as never changed.
            user.setPwdflg(true);// 密码从未修改过
        }

        // userName comes from the database row, so only a found account stored as "admin" skips
        // the id and status checks; a name with no row has userName "" and is checked.
        if(!userName.equals("admin")){
            if (userid.equals(NOTAVAILABLE)) {
                throw new UserManagerException("User:" + user.getName()+ "  not exits or password error!!!");
            }
            // An account whose stored status is "0" is refused even with a correct password.
            if (status.equals(SVRNOTAVAILABLE)) {
                throw new UserManagerException("User:" + user.getName()+ "  not available!!!");
            }

        }
        return true;
    }

    /**
     * 验证用户登录IP是否正确合法
     * 
     * @param conn
     * @param user
     * @return true or exception
     * @throws SQLException
     */
    private boolean validateLoginNode(Connection conn, User user) throws SQLException, UserManagerException {
        String status = SVRNOTAVAILABLE;
        // Only the first login node of the request is checked.
        LogNode node = user.getLogNode(0);
        // The name from the request decides this shortcut; "admin" skips the IP check entirely.
        if(user.getName().equals("admin")) return true;
        // This needs the user id that validateUser set, so it must run after validateUser.
        String cmd = "select a.STATUS  from NODE_INFO a , USER_NODE b  where  b.USER_ID = " + user.getId()
                + "  and " + " a.IP  =  ?   and " + " b.NODE_ID  = a.NODE_ID  ";
        PreparedStatement stmt = conn.prepareStatement(cmd);
        stmt.setString(1, node.getIp());
        ResultSet rs = stmt.executeQuery();
        if (rs==null) {
            return false;
        }
        // If several rows match, the last status read wins; with no rows the status stays "0" and
        // the login is refused.
        while (rs.next()) {
            status = rs.getString("STATUS");
        }
        rs.close();
        stmt.close();
        if (status.equals(NOTAVAILABLE) || status.equals(SVRNOTAVAILABLE)) {
            throw new UserManagerException("User:" + user.getName()+ "  Can't login in at:" + node.getIp() + " !!!");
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
     * servlet的入口函数
     * 
     * @see javax.servlet.http.HttpServlet#doPost(javax.servlet.http.HttpServletRequest,
     *      javax.servlet.http.HttpServletResponse)
     */
    @Override
    public void doPost(HttpServletRequest request, HttpServletResponse response)
            throws ServletException, IOException {
        Connection conn = null;
        User user = null;
        try {
            ServletInputStream in = request.getInputStream();
            ServletOutputStream out = null;
            response.setContentType("text/xml;charset=" + ENCODE);
            response.setCharacterEncoding(ENCODE);
            // Unlike QueryUser, the XML is read with ENCODE given explicitly.
            UserManager src = (UserManager) XmlAccesser.readXml(in,UserManager.class, ENCODE); // 读取传输过来的XML
            // Only the first user, and its first login node, take part in the login.
            user = src.getUser(0);
            LogNode lognode = user.getLogNode(0);
            Role role = new Role();
            user.setRole(role);
            // 判断IDE版本是否支持
            String newVersion = request.getParameter("newVersion");
            // The request parameter newVersion must equal the literal "newVersion". Otherwise the
            // client gets status 509 with the server version, before any credential check and
            // before a connection is taken.
            if(!"newVersion".equals(newVersion)){
                response.setStatus(509);
                response.getWriter().write("Unserported IDE Version,The server version is:"+ServerConstants.getVersion());
                return;
            }
            if (!DBConnectionPool.isManaged()) {
                // In unmanaged mode none of the checks below run and UserSession is not updated;
                // UserSession.isLogin then returns true for anyone.
                role.setSet("01111"); // 数据库无须密码验证，功能全开由用户自己控制
            } else {
                // The switch on the constant 0 always runs case 0 once.
                switch (0) {
                    case 0:
                        // These checks reject only empty strings.
                        if (user.getName().equals("")) {
                            throw new UserManagerException("user name is null !!!");
                        }
                        if (user.getPassword().equals("")) {
                            throw new UserManagerException("user password is null !!!");
                        }
                        if (lognode.getIp().equals("")) {
                            throw new UserManagerException("user login node ip is null !!!");
                        }                        
                        conn = getConnection();
                        if (conn == null) {
                            throw new UserManagerException("DBConnection not ready !!!");
                        }
                        // The order matters: validateUser fills in the user id that
                        // validateLoginNode puts into its query.
                        validateUser(conn, user); // 验证用户
                        validateLoginNode(conn, user); // 验证登录IP
                        break;
                }
                // This is reached only after both checks pass. The session is created if absent
                // and bound to the name, so a later isLogin(name, session) accepts only this
                // session.
                UserSession.login(user.getName(), request.getSession(true));
                logger.info("User: " + user.getName()+" Login OK");
            }
            // The login node and password are removed before the same UserManager is written back.
            user.removeLogNode(0);
            user.setPassword(null); // 传输之前，去掉密码信息
            String retXML = XmlAccesser.writeXml(src);
            out = response.getOutputStream();
            out.write(retXML.getBytes(ENCODE));
        } catch (Throwable e) {
            try {
                if (conn != null) {
                    conn.rollback();
                }
                if(user!=null){
                    logger.warn("User: " + user.getName()+" Login Fail!!",e );
                }
                else{
                    logger.warn("Login Fail!",e );
                }
            } catch (SQLException e1) {
            }
            response.setStatus(HttpServletResponse.SC_INTERNAL_SERVER_ERROR);
            response.getWriter().write(e.getMessage());
        } finally {
            if (conn != null) {
                // The connection is returned to the pool on every path where one was taken.
                DBConnectionPool.freeConnection(conn);
            }
        }
    }


	/**
	 * GET requests are answered with an empty body.
	 */
	public void doGet(HttpServletRequest request, HttpServletResponse response)
			throws ServletException, IOException {
	}

}
