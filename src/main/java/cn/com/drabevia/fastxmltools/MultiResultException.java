/*
 * Thrown when a path that must match one element matches more; the message is the path.
 */
package cn.com.drabevia.fastxmltools;

public class MultiResultException extends XmlToolException {
	private static final long serialVersionUID = 1L;

	public MultiResultException(String message) {
		super(message);
	}

	public MultiResultException(String message, Throwable cause) {
		super(message, cause);
	}
}
