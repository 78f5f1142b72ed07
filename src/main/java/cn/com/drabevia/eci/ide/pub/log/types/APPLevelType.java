/*
 * Five log severity levels, each carrying its own name as text; toString returns that text and
 * fromValue looks it up.
 */
package cn.com.drabevia.eci.ide.pub.log.types;

public enum APPLevelType implements java.io.Serializable{
	/**
	 * DEBUG
	 */
	DEBUG("DEBUG"),
	
	/**
	 * INFO
	 */
	INFO("INFO"),
	
	/**
	 * WARN
	 */
	WARN("WARN"),
	
	/**
	 * ERROR
	 */
	ERROR("ERROR"),
	
	/**
	 * FATAL
	 */
	FATAL("FATAL");
	
	private final String value;

	APPLevelType(String v) {
        value = v;
    }
	
	public String value() {
        return value;
    }
	
	public void setValue(String v) {
	}

    /**
     * Scans the values in order and needs an exact, case-sensitive match; any other string, null
     * included, throws IllegalArgumentException.
     */
    public static APPLevelType fromValue(String v) {
        for (APPLevelType c: APPLevelType.values()) {
            if (c.value.equals(v)) {
                return c;
            }
        }
        throw new IllegalArgumentException(v);
    }
    
    public String toString() {
    	return value;
    }
}
