/*
 * Thrown when parsing yields no document, and by queries made before any document has been loaded.
 */
package cn.com.drabevia.fastxmltools;

public class CantCreateXmlDocException extends XmlToolException {
	private static final long serialVersionUID = 1L;

	public CantCreateXmlDocException(String message) {
		super(message);
	}

	public CantCreateXmlDocException(String message, Throwable cause) {
		super(message, cause);
	}
}
