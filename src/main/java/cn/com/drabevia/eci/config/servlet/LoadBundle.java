/*
 * Builds one Properties set from the .properties files of an i18n directory and writes it to the
 * response in Properties.store format. The directory is ./i18n when no path is given, otherwise
 * the i18n sibling of the given path. injectProperties first loads every .properties file whose
 * name contains the locale or its language part. Only if none of them matched does it load the
 * .properties files whose names have no underscore. A later file overwrites the keys of an earlier
 * one, in listFiles order.
 */
package cn.com.drabevia.eci.config.servlet;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.Properties;

import javax.servlet.ServletException;
import javax.servlet.ServletOutputStream;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * load from i18n properties.
 * 
 */
public class LoadBundle extends HttpServlet {
	public static final String I18N = "i18n";
	public static final String PROPERTY = ".properties";
	protected void doGet(HttpServletRequest req, HttpServletResponse resp) throws ServletException, IOException {
		Properties whole=new Properties();
		String configPath=req.getParameter("path");
		String bundleSuffix=req.getParameter("locale");
		ServletOutputStream out = resp.getOutputStream();
		// An empty path is treated the same as a missing one.
		if (configPath == null || "".equals(configPath)) {
			configPath = "./" + I18N;
		} else {
			// The path is taken as path/../i18n; for example, path conf/app resolves to conf/i18n,
			// a sibling of the given directory.
			configPath = configPath + "/../" + I18N;
			System.out.println(new File(configPath).getCanonicalPath());
		}
		injectProperties(whole,configPath,bundleSuffix);
		whole.store(out, "cofig_properties");
		resp.setStatus(HttpServletResponse.SC_OK);
	}
	/**
	 * 注入properties属性
	 * 
	 * @param whole
	 *            属性
	 * @param path
	 *            路径
	 * @param localeSuffix
	 *            语言标识
	 * @throws FileNotFoundException
	 */
	public void injectProperties(Properties whole, String path, String localeSuffix)
			throws FileNotFoundException, IOException {
		// Becomes true once any file has been loaded, and decides whether the fallback pass runs.
		boolean hasLocale = false;
		File[] files = new File(path).listFiles();
		if (files != null && files.length > 0) {
			for (int i = 0; i < files.length; i++) {
				File file = files[i];
				// A null locale skips this pass, so only the defaults are loaded. Matching is by
				// substring: locale zh_CN matches msg_zh_CN.properties and, through its language
				// zh, msg_zh.properties.
				if (file.getName().endsWith(PROPERTY) && localeSuffix != null
						&& (file.getName().indexOf(localeSuffix) != -1 || file
								.getName().indexOf(getLanguage(localeSuffix)) != -1)) {
					// 加载匹配语言标识或语言的
					FileInputStream input = new FileInputStream(file);
					try {
						whole.load(input);
						hasLocale = true;
					} finally {
						input.close();
					}
				}
			}
			if (!hasLocale) {
				// 没有匹配的，加载不带语言标识的默认properties
				for(int i = 0; i < files.length; i++){
					File file=files[i];
					// A name without an underscore carries no locale tag, so msg.properties is
					// loaded here but msg_en.properties is not.
					if(file.getName().endsWith(PROPERTY)&& file.getName().indexOf('_')==-1){
						FileInputStream input=new FileInputStream(file);
						try{
							whole.load(input) ;
							hasLocale=true;
						}finally{
							input.close();
						}
					}
				}
			}
		}
	}
	/**
	 * 语言
	 * 
	 * @param localeSuffix
	 *            语言标识
	 * @return String 语言
	 */
	public String getLanguage(String localeSuffix) {
		int index = localeSuffix.lastIndexOf("_");// 要加这个判断，有了这个判断
		// 外部传入如zh_CN这样的标识后，可以匹配zh的语言信息，如果没有这个判断，则系统只能识别准确的语言zh_CN
		if (index != -1) {
			// The cut is at the last underscore only, so zh_CN gives zh, en is returned unchanged,
			// and zh_Hans_CN gives zh_Hans.
			return localeSuffix.substring(0, index);
		}
		return localeSuffix;
	}

}
