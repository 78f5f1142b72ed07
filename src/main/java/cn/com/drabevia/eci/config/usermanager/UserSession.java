package cn.com.drabevia.eci.config.usermanager;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class UserSession {
    private static Map sessions = new ConcurrentHashMap();

    public static boolean isLogin(String username) {
        if (DBConnectionPool.isManaged()) {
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

    public static void login(String username) {
        sessions.put(username, "");
    }

    public static void logout(String username) {
        sessions.remove(username);
    }
}
