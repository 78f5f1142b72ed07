/*
 * Concrete value type whose string comes from the inherited getValue and setValue.
 */
package cn.com.drabevia.eci.ide.pub.method.architecture;

public class Enumeration extends EnumerationType implements java.io.Serializable {

	private static final long serialVersionUID = 1L;

}
