package cn.com.drabevia.eci.ide.pub.log.transfer.types;

/**
 * Fixed set of five log levels with type codes 0 (DEBUG) to 4 (FATAL). The private constructor
 * means the constants below are the only instances this class creates.
 */
public class AppLogInfoLevelType implements java.io.Serializable {
	
	/**
	 * DEBUG
	 */
	public static final int DEBUG_TYPE = 0;
	
	public static final AppLogInfoLevelType DEBUG = new AppLogInfoLevelType(DEBUG_TYPE, "DEBUG");
	
	/**
	 * INFO
	 */
	public static final int INFO_TYPE = 1;
	
	public static final AppLogInfoLevelType INFO = new AppLogInfoLevelType(INFO_TYPE, "INFO");
	
	/**
	 * WARN
	 */
	public static final int WARN_TYPE = 2;
	
	public static final AppLogInfoLevelType WARN = new AppLogInfoLevelType(WARN_TYPE, "WARN");
	
	/**
	 * ERROR
	 */
	public static final int ERROR_TYPE = 3;
	
	public static final AppLogInfoLevelType ERROR = new AppLogInfoLevelType(ERROR_TYPE, "ERROR");
	
	/**
	 * FATAL
	 */
	public static final int FATAL_TYPE = 4;
	
	public static final AppLogInfoLevelType FATAL = new AppLogInfoLevelType(FATAL_TYPE, "FATAL");
	
	private int type = -1;
	
	private String stringValue = null;
	/**
	 * This must stay below the five constants. Static fields initialise in textual order, so
	 * init() relies on the constants already existing. Hashtable.put throws NullPointerException
	 * on a null value.
	 */
	private static java.util.Hashtable _memberTable = init();
	
	/**
	 * private construct; must use one of the contstants to create an instance
	 */
	private AppLogInfoLevelType(int type, String value) {
		this.type = type;
		this.stringValue = value;
	}
	
	/**
	 * Returns an enumeration of all the types.
	 *
	 */
	public static java.util.Enumeration enumerate()  {
		// Hashtable iteration order is unspecified, so levels do not come back in DEBUG-to-FATAL
		// order.
		return _memberTable.elements();
	}
	
	/**
	 * Returns the type of this AppLogInfoLevelType
	**/
	public int getType(){
		return type;
	}

    /**
     * Builds the table of all members, keyed by their string value.
     **/
    private static java.util.Hashtable<String, AppLogInfoLevelType> init() {
        java.util.Hashtable<String, AppLogInfoLevelType> members = new java.util.Hashtable<String, AppLogInfoLevelType>();
        members.put("DEBUG",              DEBUG);
        members.put("INFO",              INFO);
        members.put("WARN",              WARN);
        members.put("ERROR",              ERROR);
        members.put("FATAL",              FATAL);
        return members;
    }
    
    /**
     * Returns the same text that init() uses as the lookup key, so valueOf(WARN.toString()) gives
     * WARN.
     */
    public String toString() {
    	return stringValue;
    }
    
    /**
     * Returns the AppLogInfoLevelType specified by the given String value.
     *
    **/
    public static AppLogInfoLevelType valueOf(String string) {
    	Object obj = null;
    	
    	// The lookup is exact and case-sensitive, so "warn" is rejected. A null string skips the
    	// lookup and reaches the exception below, with 'null' in the message.
    	if (string != null) {
    		obj = _memberTable.get(string);
    	}
    	
    	if (obj == null) {
    		String err = "'" + string + "' is not a valid AppLogInfoLevelType";
    		throw new IllegalArgumentException(err);
    	}

        return (AppLogInfoLevelType) obj;
    }
}
