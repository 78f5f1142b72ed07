/*
 * Keeps an in-memory copy of per-application log settings loaded from ./config/applog4j.xml and
 * turns each edit into file writes. getAppInfos builds that copy from the XML plus each
 * application's node.xml display name. The add, delete, modify, reset and path-rename methods
 * change the cache under writeLock, convert it back with transferAppInfos and rewrite
 * applog4j.xml. As a side effect, transferAppInfos lowers the cache's aggregate level to the
 * lowest-typed application level. When that level is below the one in ./config/log4j.xml,
 * modifyLog4jConfig rewrites it, and the aggregate is then reset to ERROR as the baseline for the
 * next edit.
 */
package cn.com.drabevia.eci.config.logmanager;

import cn.com.drabevia.eci.ide.pub.log.APP;
import cn.com.drabevia.eci.ide.pub.log.APPS;
import cn.com.drabevia.eci.ide.pub.log.transfer.AppLogInfo;
import cn.com.drabevia.eci.ide.pub.log.transfer.AppLogInfos;
import cn.com.drabevia.eci.ide.pub.log.transfer.types.AppLogInfoLevelType;
import cn.com.drabevia.eci.ide.pub.log.types.APPLevelType;
import cn.com.drabevia.eci.ide.pub.node.Node;
import cn.com.drabevia.eci.ide.pub.node.Property;
import cn.com.drabevia.eci.tools.XmlAccessException;
import cn.com.drabevia.eci.tools.XmlAccesser;
import cn.com.drabevia.fastxmltools.XmlTool;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.OutputStreamWriter;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * 用于接受前台请求，并返回必要数据的类。
 * 
 */
public class LoggerService {
	private static final Log logger = LogFactory.getLog(LoggerService.class);
	/**
	 * 单例
	 */
	private static final LoggerService service = new LoggerService();

	/**
	 * 日志信息仓库，是一个对整个日志对象的引用。其中灌注所有系列日志信息，在返回前送之显示，每次有操作后更新本对象。
	 */
	private AppLogInfos cache;

	/**
	 * 在每次操作对缓冲中日志信息进行写操作前加入的锁对象
	 */
	private Object writeLock = new Object();
	/**
	 * 在每次操作对缓冲中日志信息进行读操作前加入的锁对象
	 */
	private Object readLock = new Object();

	/**
	 * The root level attribute read from applog4j.xml by getAppInfos; transferAppInfos copies it
	 * unchanged into every APPS it builds, so edits keep it.
	 */
	private String level;

	/**
	 * 获得共享的日志管理对象
	 * 
	 * @return
	 */
	public static final LoggerService getInstance() {
		return service;
	}

	/**
	 * 构造器，在初始化时生成所需数据。
	 */
	public LoggerService() {
		try {
			// A failure here leaves cache null, and the servlet calls initialAppInfos again on
			// each request.
			initialAppInfos();
		} catch (Exception e) {
			if (logger.isErrorEnabled()) {
				logger.error("初始化日志文件失败", e);
			}
			e.printStackTrace();
		}
	}

	/**
	 * 获得日志仓库
	 * 
	 * @return
	 */
	public AppLogInfos getCache() {
		return this.cache;
	}

	/**
	 * 初始化应用日志，判定日志仓库对象是否为null以，确定是否初始化。
	 * 
	 * @throws Exception
	 */
	public void initialAppInfos() throws Exception {
		// The double check makes concurrent first callers load the file only once. getAppInfos
		// returns null when the file is missing, which leaves cache null for a later retry.
		if (cache == null) {
			synchronized (readLock) {
				// 防止同时有两个读者判定对象为null
				if (cache == null) {
					cache = getAppInfos();
				}
			}
		}
	}

	/**
	 * 增加一个program的日志信息
	 * 
	 * @param appLogInfo
	 * @return 1 成功 0 已存在
	 * @throws Exception
	 */
	public int addApplogInfo(AppLogInfo appLogInfo) throws Exception {
		synchronized (writeLock) {
			if (cache == null) {
				// With no cache loaded, nothing is stored or written and 1 is returned, which the
				// servlet treats as success.
				return 1;
			}
			AppLogInfos logInfos = cache;
			// Captures log4j.xml's current level before the edit, for the comparison made after
			// transferAppInfos.
			String originLevel = retrievePlatformLogLevel();
			// The base/ prefix is added before the duplicate check, so stored paths are compared
			// with the prefixed form. For example, a sent path a/b is checked and stored as
			// base/a/b.
			appLogInfo.setAppPath("base/" + appLogInfo.getAppPath());
			if (isDuplicated(appLogInfo, logInfos)) {
				return 0;
			} else {
				
				// Grows the array by one, copying the existing entries and appending the new one
				// last.
				AppLogInfo[] newInfos = new AppLogInfo[logInfos
						.getAppLogInfoCount() + 1];
				for (int i = 0; i < logInfos.getAppLogInfoCount(); i++) {
					newInfos[i] = logInfos.getAppLogInfo(i);
				}
				newInfos[logInfos.getAppLogInfoCount()] = appLogInfo;
				logInfos.setAppLogInfo(newInfos);
				
				// This must run before getLevel below, because it lowers the aggregate level to
				// the lowest-typed application level as a side effect.
				APPS apps = transferAppInfos(logInfos);

				String platConfigPath = "./config/";
				String appLogConfigPath = platConfigPath + "applog4j.xml";
				XmlAccesser.writeXml(apps, appLogConfigPath);
				
				String logConfigPath = platConfigPath + "log4j.xml";
				String level = logInfos.getLevel().toLowerCase();
				// log4j.xml is only ever lowered here: if some application's level type is below
				// the log4j level's type, that level is written, and otherwise the file is left
				// alone.
				if(isLevelNeedChange(level, originLevel)){
					modifyLog4jConfig(logConfigPath, level.toLowerCase());
				}
				// Resets the aggregate to ERROR so the next transferAppInfos starts from that
				// baseline.
				logInfos.setLevel("ERROR");
				cache = logInfos;
				return 1;
			}
		}
	}

	/**
	 * 删除一个program的日志信息
	 * 
	 * @param appLogInfo
	 * @throws Exception
	 */
	public void deleteAppLog(AppLogInfo appLogInfo) throws Exception {
		synchronized (writeLock) {
			if (cache == null) {
				return;
			}
			AppLogInfos logInfos = cache;
			String originLevel = retrievePlatformLogLevel();
			List<AppLogInfo> list = new ArrayList<AppLogInfo>();
			// Keeps every entry whose path differs, so all entries with an equal path are removed.
			// The sent path is compared as it arrives, with no base/ prefix added.
			for (int i = 0; i < logInfos.getAppLogInfoCount(); i++) {
				if (!appLogInfo.getAppPath().equals(
						logInfos.getAppLogInfo(i).getAppPath())) {
					list.add(logInfos.getAppLogInfo(i));
				}
			}
			AppLogInfo[] toSetInfo = new AppLogInfo[list.size()];
			for (int i = 0; i < list.size(); i++) {
				toSetInfo[i] = list.get(i);
			}
			logInfos.setAppLogInfo(toSetInfo);

			APPS apps = transferAppInfos(logInfos);

			String platConfigPath = "./config/";
			String appLogConfigPath = platConfigPath + "applog4j.xml";
			XmlAccesser.writeXml(apps, appLogConfigPath);
			
			String logConfigPath = platConfigPath + "log4j.xml";
			String level = logInfos.getLevel().toLowerCase();
			if(isLevelNeedChange(level, originLevel)){
				modifyLog4jConfig(logConfigPath, level.toLowerCase());
			}
			logInfos.setLevel("ERROR");
			cache = logInfos;
		}
	}

	/**
	 * 根据前台传回数据，定位到某具体program的信息，修改其日志级别
	 * @param appLogInfo
	 * @throws Exception
	 */
	public void modifyAppLogs(AppLogInfo appLogInfo) throws Exception {
		synchronized (writeLock) {
			if (cache == null) {
				return;
			}
			AppLogInfos logInfos = cache;
			String originLevel = retrievePlatformLogLevel();
			for (int i = 0; i < logInfos.getAppLogInfoCount(); i++) {
				if (appLogInfo.getAppPath().equals(
						logInfos.getAppLogInfo(i).getAppPath())) {
					logInfos.getAppLogInfo(i).setLevel(appLogInfo.getLevel());
					// Every entry with an equal path takes the new level. If the sent path lacks
					// base/, the stored path is also rewritten to base/ followed by the sent path.
					if (!appLogInfo.getAppPath().startsWith("base/")) {
						logInfos.getAppLogInfo(i).setAppPath("base/" + appLogInfo.getAppPath());
					}
				}
			}
			APPS apps = transferAppInfos(logInfos);
			String platConfigPath = "./config/";
			String appLogConfigPath = platConfigPath + "applog4j.xml";
			XmlAccesser.writeXml(apps, appLogConfigPath);
			
			String logConfigPath = platConfigPath + "log4j.xml";
			String level = logInfos.getLevel().toLowerCase();
			if(isLevelNeedChange(level, originLevel)){
				modifyLog4jConfig(logConfigPath, level.toLowerCase());
			}
			logInfos.setLevel("ERROR");
			cache = logInfos;
		}
	}

	/**
	 * 重置所有日志级别
	 * @throws Exception
	 */
	public void reset() throws Exception {
		synchronized (writeLock) {
			if (cache == null) {
				return;
			}
			AppLogInfos logInfos = cache;
			String originLevel = retrievePlatformLogLevel();
			for (int i = 0; i < logInfos.getAppLogInfoCount(); i++) {
				logInfos.getAppLogInfo(i).setLevel(AppLogInfoLevelType.ERROR);
			}
			APPS apps = transferAppInfos(logInfos);
			String platConfigPath = "./config/";
			String appLogConfigPath = platConfigPath + "applog4j.xml";
			XmlAccesser.writeXml(apps, appLogConfigPath);
			
			String logConfigPath = platConfigPath + "log4j.xml";
			logInfos.setLevel("ERROR");
			// The log4j value is compared case-sensitively with lowercase error, so any other
			// value, including ERROR or null from a failed read, triggers a rewrite to error.
			if(!"error".equals(originLevel)){
				modifyLog4jConfig(logConfigPath, "error");
			}
			cache = logInfos;
		}
	}

	/**
	 * 更改配置的路径信息
	 * @param oldPaths
	 *            原有路径的列表
	 * @param newPaths
	 *            新路径的列表，与旧路径列表一一对应，路径与旧路径相同的项替换为对应的新路径
	 * @throws Exception
	 */
	public void modifyLogInfosPath(List oldPaths, List newPaths)
			throws Exception {
		synchronized (writeLock) {
			if (cache == null) {
				return;
			}
			AppLogInfos logInfos = cache;
			AppLogInfo[] logInfoArr = logInfos.getAppLogInfo();
			// Pairs oldPaths and newPaths by index, so newPaths needs at least as many entries.
			// Each match is checked against the path as already updated, so renames chain: with
			// old [a, b] and new [b, c], an entry a becomes b and then c.
			for (int i = 0; i < logInfoArr.length; i++) {
				AppLogInfo oneLogInfo = logInfoArr[i];
				for (int j = 0; j < oldPaths.size(); j++) {
					String oldPath = (String) oldPaths.get(j);
					if (oneLogInfo.getAppPath().equals(oldPath)) {
						oneLogInfo.setAppPath((String) newPaths.get(j));
					}
				}
			}
			APPS apps = transferAppInfos(logInfos);
			String platConfigPath = "./config/";
			String appLogConfigPath = platConfigPath + "applog4j.xml";
			XmlAccesser.writeXml(apps, appLogConfigPath);
			// Only applog4j.xml is rewritten here; log4j.xml is not compared or changed, and the
			// aggregate goes back to ERROR.
			logInfos.setLevel("ERROR");
			cache = logInfos;
		}
	}

	/**
	 * 读取应用日志管理配置文件，生成AppLogInfos对象
	 * 
	 * @return 配置文件不存在时返回null
	 */
	public AppLogInfos getAppInfos() throws Exception {
		boolean needChangeLog = false;
		AppLogInfos info = new AppLogInfos();
		String logConfigPath = "./config/applog4j.xml";
		File logConfig = new File(logConfigPath);
		// logConfig is never null here, so only existence matters, and a missing file makes the
		// method return null.
		if (logConfig != null && logConfig.exists()) { // 配置文件存在
			APPS xmlConfig = (APPS) XmlAccesser.readXml(logConfigPath,
					APPS.class, "GBK");
			level = xmlConfig.getLevel();
			APP[] apps = xmlConfig.getAPP();
			// j 是当前应用在 xmlConfig 中的下标，删除一项后需回退
			for (int i = 0,j=0; i < apps.length; i++,j++) {
				APP app = apps[i];
				String fullPath = app.getName();
				// 假设 fullPath 为 /aaa/bbb/ccc
				int idx = fullPath.lastIndexOf("/");
				String managePath = "./base/" + fullPath.substring(0, idx);
				String appPath = "./base/" + fullPath;
				// A name without base/ is resolved under ./base/: a/b gives lookup path ./base/a/b
				// and manage path ./base/a. A name containing base/ is used as it is, so base/a/b
				// gets manage path base/a.
				if(fullPath.contains("base/")){
					appPath = fullPath;
					managePath = fullPath.substring(0,idx);
				}
					try {
						AppLogInfo t = new AppLogInfo();
						t.setFilename(app.getFilename());// 设置文件名信息
						// The stored path is the name from the file, not the ./base/ form used for
						// the lookups.
						t.setAppPath(fullPath);
						t.setAppDisplayName(getDisplayName(appPath)); // 设置program显示名称
						t.setLevel(AppLogInfoLevelType.valueOf(app.getLevel().toString()));
						t.setManagePath(managePath);// 设置管理信息
						t.setManageDisplayName(getDisplayName(managePath));// 设置管理机构显示名称
						info.addAppLogInfo(t);// 增加一个对象
					} catch (XmlAccessException ex) {
						if(logger.isDebugEnabled()){
							logger.debug("日志处理@ 应用 [" + fullPath + "] 可能已经被手动删除");
						}
						Throwable cause = ex.getException();
						// Only a FileNotFoundException cause drops the entry: it is removed at j
						// and j steps back. After removing index 1 of [A, B, C], C is found at
						// index 1 on the next pass. Any other XML error aborts the load.
						if(cause instanceof FileNotFoundException) {
							// 找不到文件
							needChangeLog = true;//置为true，说明应用日志配置文件被手动修改过
							xmlConfig.removeAPPAt(j);
							j--;
						} else {
							throw ex;
						}
					}
			}
			if(needChangeLog) {
				// The cleaned list is written back only if something was removed.
				XmlAccesser.writeXml(xmlConfig, logConfigPath);
			}
			// ERROR is the starting aggregate that transferAppInfos lowers from.
			info.setLevel("ERROR");
			return info;
		}
		return null;
	}

	/**
	 * 获得显示名称，指定在node.xml定义的name属性
	 * 
	 * @param path
	 * @return
	 */
	public String getDisplayName(String path) throws Exception {
		// Reads node.xml directly inside path, resolved to its canonical form, as GBK.
		File nodeXML = new File(path, "node.xml");
		Node node = (Node) XmlAccesser.readXml(nodeXML.getCanonicalPath(),
				Node.class, "GBK");// 约定节点对象位于配置文件的Node对象
		for (int j = 0; j < node.getProperties().getPropertyCount(); j++) {
			// Returns the value of the first property named name, or null when there is none.
			if (node.getProperties().getProperty(j).getName().equals("name")) {
				Property prop = node.getProperties().getProperty(j);
				return prop.getValue();
			}
		}
		return null;
	}

	/**
	 * 转换范式
	 * 
	 * @param logInfos
	 * @return APPS
	 */
	public APPS transferAppInfos(AppLogInfos logInfos) {
		APPS apps = new APPS();
		apps.setLevel(level);
		AppLogInfo[] infos = logInfos.getAppLogInfo();
		if (infos != null && infos.length > 0) {// 注意info中是否有对象
			for (int i = 0; i < infos.length; i++) {
				AppLogInfo logInfo = infos[i];
				if (logInfo != null) {
					APP app = new APP();

					app.setFilename(logInfo.getFilename());
					app.setLevel(APPLevelType.valueOf(logInfo.getLevel()
							.toString()));
					app.setName(logInfo.getAppPath());
					apps.addAPP(app);
					//如果应用的日志级别小于应用总日志级别，应用日志级别赋值给应用总日志级别
					if(AppLogInfoLevelType.valueOf(logInfos.getLevel().toUpperCase()).getType() >
						logInfo.getLevel().getType()){
						logInfos.setLevel(logInfo.getLevel().toString());
					}
				}
			}
		} 
		return apps;
	}
	
	/**
	 * 修改log4j配置文件的对应级别
	 * @param path
	 * @param level
	 */
	public void modifyLog4jConfig(String path, String level) throws Exception{
        XmlTool xtl = new XmlTool();
        xtl.setEncoding("UTF-8");// 设置 xmltool 的 encoding 属性
        File file = new File(path);
        FileInputStream is = new FileInputStream(file);
        xtl.xmlDocumentCreate(is);
        is.close();
        // Sets the value attribute of the level element under the logger that this XPath selects.
        xtl.xmlSetElementAttr("/log4j:configuration/logger[@name='cn.com.drabevia']/level/@value", level);
        String modified = xtl.xmlToStream();
        // The serialized text is cut at the literal <log4j:configuration> tag, which must be
        // present, and a fresh UTF-8 declaration and DOCTYPE are put in front.
        modified ="<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n" +
                  "<!DOCTYPE log4j:configuration SYSTEM \"./log4j.dtd\">"+modified.substring(modified.indexOf("<log4j:configuration>"),modified.length());
        xtl.xmlStructDestroy();// 销毁文档
        OutputStreamWriter writer = new OutputStreamWriter(new FileOutputStream(path));
        writer.write(modified);
        writer.flush();
        writer.close();
	}
	
	public String retrievePlatformLogLevel(){
		try {
			String logConfigPath = "./config/log4j.xml";
	        XmlTool xtl = new XmlTool();
	        xtl.setEncoding("UTF-8");// 设置 xmltool 的 encoding 属性
	        xtl.xmlDocumentCreate(new File(logConfigPath));
	        // Returns the value as written in the file, in its own case; any failure is logged and
	        // yields null.
	        String level = xtl.xmlQuery("/log4j:configuration/logger[@name='cn.com.drabevia']/level/@value");
	        xtl.xmlStructDestroy();// 销毁文档
	        return level;
		}catch(Exception e) {
			if(logger.isErrorEnabled()){
				logger.error("读取log4j配置文件失败", e);
			}
			e.printStackTrace();
		} 
		return null;
	}
	
	public boolean isDuplicated(AppLogInfo oneInfo, AppLogInfos logInfos){
		AppLogInfo[] logInfoArr = logInfos.getAppLogInfo();
		for(int i = 0;i<logInfoArr.length;i++){
			AppLogInfo element =logInfoArr[i];
			// Exact string comparison, with no base/ prefix added to either side.
			if(element.getAppPath().equals(oneInfo.getAppPath())){
				return true;
			}
		}
		return false;
	}
	public boolean isLevelNeedChange(String appLogLevel, String log4jLevel){
		// Both names are uppercased and mapped to AppLogInfoLevelType. The result is true only
		// when the application level's type is strictly below the log4j level's type, so equal
		// levels need no change.
		int appLevelType = AppLogInfoLevelType.valueOf(appLogLevel.toUpperCase()).getType();
		int log4jLevelType = AppLogInfoLevelType.valueOf(log4jLevel.toUpperCase()).getType();
		if(appLevelType < log4jLevelType)
		return true;
		return false;
	}
}
