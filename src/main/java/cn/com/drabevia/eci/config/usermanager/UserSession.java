/*
 * Tracks which user names are logged in, in a static map shared by all requests, and which name
 * logged in within each HTTP session. When the connection pool is not managed, every isLogin call
 * returns true.
 */
package cn.com.drabevia.eci.config.usermanager;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.servlet.http.HttpSession;

public class UserSession {
    /** The session attribute that names the user who logged in within that session. */
    private static final String LOGINID = "loginid";

    /**
     * The key is the user name and the value is an empty string; only presence counts, so each
     * name has one entry however many sessions log in with it.
     */
    private static Map sessions = new ConcurrentHashMap();

    public static boolean isLogin(String username) {
        if (DBConnectionPool.isManaged()) {
            // In managed mode a null name gives false without touching the map.
            String user = username == null ? null : (String) sessions.get(username);
            if (user != null) {
                return true;
            } else {
                return false;
            }
        } else {
            return true;
        }
    }

    /** 只认登录时所在的会话: 光知道用户名不算登录 */
    public static boolean isLogin(String username, HttpSession session) {
        // In managed mode the name must be registered and also stored on this session. A null name
        // stops at the first check, so equals is never called on null.
        return isLogin(username) && (!DBConnectionPool.isManaged()
                || session != null && username.equals(session.getAttribute(LOGINID)));
    }

    public static void login(String username) {
        sessions.put(username, "");
    }

    /** 登录, 并记在登录所在的会话上 */
    public static void login(String username, HttpSession session) {
        login(username);
        session.setAttribute(LOGINID, username);
    }

    public static void logout(String username) {
        // The session attribute is left in place, but isLogin with a session then fails on the
        // first check.
        sessions.remove(username);
    }
}
