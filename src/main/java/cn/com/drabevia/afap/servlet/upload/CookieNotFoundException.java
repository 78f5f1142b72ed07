/*
 * Checked exception signalling that a cookie could not be found, with an optional message.
 */
package cn.com.drabevia.afap.servlet.upload;

public class CookieNotFoundException extends Exception {

	private static final long serialVersionUID = 1L;

	public CookieNotFoundException() {
	}

	public CookieNotFoundException(String msg) {
		super(msg);
	}
}
