/*
 * Looks up localized strings in a resource bundle named after this class, which is loaded once
 * when the class initializes.
 */
package cn.com.drabevia.eci.config.servlet;

import java.util.MissingResourceException;
import java.util.ResourceBundle;

public class ServletMessages {

	private static final String BUNDLE_NAME = ServletMessages.class.getName();
	private static final ResourceBundle RESOURCE_BUNDLE = ResourceBundle
			.getBundle(BUNDLE_NAME);

	private ServletMessages() {
	}

	public static String getString(String key) {
		try {
			return RESOURCE_BUNDLE.getString(key);
		} catch (MissingResourceException e) {
			// A missing key comes back wrapped in exclamation marks instead of throwing, e.g.
			// "title" gives "!title!".
			return '!' + key + '!';
		}
	}
}
