/*
 * Thrown when a path matches no node; XmlTool puts the path in its message.
 */
package cn.com.drabevia.fastxmltools;

public class PathNotFoundException extends XmlToolException {
	private static final long serialVersionUID = 1L;

	public PathNotFoundException(String message) {
		super(message);
	}

	public PathNotFoundException(String message, Throwable cause) {
		super(message, cause);
	}
}
