/*
 * Maps three fixed lowercase XML strings to enum constants and back. value() and toString() both
 * return the stored string, and fromValue turns a string back into its constant.
 */
package cn.com.drabevia.eci.ide.pub.plan.architecture.types;

import java.io.Serializable;

public enum NodetypeCategoryType implements Serializable {
	
	CATEGORY("category"),
    GBEAN("gbean"),
    DEPENDENCY("dependency");
    private final String value;

    NodetypeCategoryType(String v) {
        value = v;
    }

    public String value() {
        return value;
    }

    /**
     * Scans the constants for an exact, case-sensitive match, so "Gbean" throws
     * IllegalArgumentException carrying that string; null matches nothing and throws too.
     */
    public static NodetypeCategoryType fromValue(String v) {
        for (NodetypeCategoryType c: NodetypeCategoryType.values()) {
            if (c.value.equals(v)) {
                return c;
            }
        }
        throw new IllegalArgumentException(v);
    }
	
	/**
	 * Gives the XML string, not the constant name, so GBEAN prints as "gbean".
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
