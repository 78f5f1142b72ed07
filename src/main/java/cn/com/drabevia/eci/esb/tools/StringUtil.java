package cn.com.drabevia.eci.esb.tools;

public class StringUtil {
	
	/**
	 * if the string is null or "" return true or other false
	 * @param desc
	 * @return true | false
	 */
	public static boolean empty(String desc) {
		// Whitespace-only strings count as non-empty.
		return desc == null || desc.length() == 0;
	}

}
