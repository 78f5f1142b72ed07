/*
 * Thrown when a query path cannot be evaluated as XPath; its message is the path as given.
 */
package cn.com.drabevia.fastxmltools;

public class ElementNameInvalidException extends XmlToolException {
	private static final long serialVersionUID = 1L;

	public ElementNameInvalidException(String message) {
		super(message);
	}

	public ElementNameInvalidException(String message, Throwable cause) {
		super(message, cause);
	}
}
