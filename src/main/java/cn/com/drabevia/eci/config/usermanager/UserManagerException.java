/*
 * Checked exception that the user-management servlets throw to carry a readable failure message,
 * which they send back as the body of a 500 response.
 */
package cn.com.drabevia.eci.config.usermanager;

/**
 * 用户操作异常类
 */
public class UserManagerException extends Exception {

	private static final long serialVersionUID = 1L;

	public UserManagerException() {
		super();
	}

	public UserManagerException(String s) {
		super(s);
	}

	public UserManagerException(Throwable cause) {
		super(cause);
	}


}
