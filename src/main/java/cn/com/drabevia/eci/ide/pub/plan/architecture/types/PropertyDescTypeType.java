/*
 * Maps five property type strings to enum constants and back. value() and toString() both return
 * the stored string, and fromValue turns a string back into its constant.
 */
package cn.com.drabevia.eci.ide.pub.plan.architecture.types;

import java.io.Serializable;

public enum PropertyDescTypeType implements Serializable {
	
	BOOLEAN("boolean"),
    FLOAT("float"),
    INT("int"),
    JAVA_LANG_STRING("java.lang.String"),
    LONG("long");
    private final String value;

    PropertyDescTypeType(String v) {
        value = v;
    }

    public String value() {
        return value;
    }

    /**
     * Exact, case-sensitive scan: only the full "java.lang.String" yields JAVA_LANG_STRING, so
     * "String" throws IllegalArgumentException, and so does null.
     */
    public static PropertyDescTypeType fromValue(String v) {
        for (PropertyDescTypeType c: PropertyDescTypeType.values()) {
            if (c.value.equals(v)) {
                return c;
            }
        }
        throw new IllegalArgumentException(v);
    }
	
	/**
	 * Gives the stored string, so JAVA_LANG_STRING prints as "java.lang.String".
	 */
	public String toString() {
        return this.value;
    }

	/**
	 * some utility extra methods for the wrapper 
	 */

	public void setValue (final java.lang.String value)
	{
		//-- no-op: enum values are fixed.
	}

}
