/*
 * The four XmlTool exceptions shown here extend this checked base class, which holds a message and
 * an optional cause.
 */
package cn.com.drabevia.fastxmltools;

public class XmlToolException extends Exception {
	private static final long serialVersionUID = 1L;

	public XmlToolException(String message) {
		super(message);
	}

	public XmlToolException(String message, Throwable cause) {
		super(message, cause);
	}
}
