/*
 * Single-constant enum pairing GBEAN with the string "GBean". value() and toString() return that
 * string, and fromValue turns it back into the constant.
 */
package cn.com.drabevia.eci.ide.pub.plan.architecture.types;

import java.io.Serializable;

public enum ReferenceDescTypeType implements Serializable {
	
	GBEAN("GBean");
    private final String value;

    ReferenceDescTypeType(String v) {
        value = v;
    }

    public String value() {
        return value;
    }

    /**
     * Case-sensitive: only "GBean" matches; "gbean", "GBEAN" and null each throw
     * IllegalArgumentException.
     */
    public static ReferenceDescTypeType fromValue(String v) {
        for (ReferenceDescTypeType c: ReferenceDescTypeType.values()) {
            if (c.value.equals(v)) {
                return c;
            }
        }
        throw new IllegalArgumentException(v);
    }

    /**
     * Returns "GBean" rather than the constant name "GBEAN".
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
