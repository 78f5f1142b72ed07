/*
 * Checked exception signalling that a request parameter could not be found, with an optional
 * message.
 */
package cn.com.drabevia.afap.servlet.upload;

public class ParameterNotFoundException extends Exception {

	private static final long serialVersionUID = 1L;

	public ParameterNotFoundException() {
	}

	public ParameterNotFoundException(String msg) {
		super(msg);
	}
}
