/*
 * Converts a module id to a path: "a.b/1.0/car" becomes "a/b", and a dotless "x" becomes "base/x".
 */
package cn.com.drabevia.eci.tools;

public class ConfigServiceTool {

	public static String moduleToPath(String module) {
		String path = "";
		// 将module 去除版本号
		int index = module.indexOf("/1.0/car");
		if (index != -1) {
			module = module.substring(0, index);
		}
		if (module.indexOf(".") != -1) {
			path = module.replaceAll("\\.", "\\/");
		} else {
			path = "base" + "/" + module;
		}
		return path;
	}

}
