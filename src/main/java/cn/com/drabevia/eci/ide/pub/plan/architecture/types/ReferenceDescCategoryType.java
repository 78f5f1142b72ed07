/*
 * Maps the two strings "reference" and "references" to enum constants and back. value() and
 * toString() both return the stored string, and fromValue turns a string back into its constant.
 */
package cn.com.drabevia.eci.ide.pub.plan.architecture.types;

import java.io.Serializable;

public enum ReferenceDescCategoryType implements Serializable {
	
	REFERENCE("reference"),
    REFERENCES("references");
    private final String value;

    ReferenceDescCategoryType(String v) {
        value = v;
    }

    public String value() {
        return value;
    }

    /**
     * The match is exact, so "Reference" or a trailing space throws IllegalArgumentException
     * naming the input; null also throws.
     */
    public static ReferenceDescCategoryType fromValue(String v) {
        for (ReferenceDescCategoryType c: ReferenceDescCategoryType.values()) {
            if (c.value.equals(v)) {
                return c;
            }
        }
        throw new IllegalArgumentException(v);
    }
    /**
     * Returns the lowercase string, not the constant name.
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
