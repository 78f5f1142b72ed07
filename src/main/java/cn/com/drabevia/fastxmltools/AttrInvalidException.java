/*
 * An XmlToolException subtype that carries a message and, optionally, the exception that caused
 * it.
 */
package cn.com.drabevia.fastxmltools;

public class AttrInvalidException extends XmlToolException {
	private static final long serialVersionUID = 1L;

	public AttrInvalidException(String message) {
		super(message);
	}

	public AttrInvalidException(String message, Throwable cause) {
		super(message, cause);
	}
}
