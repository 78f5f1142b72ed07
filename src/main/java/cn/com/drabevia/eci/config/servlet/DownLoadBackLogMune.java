/*
 * Returns a directory listing as a Java-serialized File array. A "path" starting with "./backup"
 * lists the log backup directory, which parseLog4j reads from ./config/log4j.xml and which is
 * cached in the static sBackPath. Any other path is first checked with Tools.refuseOutOfHome and
 * then listed directly. Failures set status 500 and are logged with both paths, and DownloadLog
 * calls parseLog4j to allow downloads from the same backup directory.
 */
package cn.com.drabevia.eci.config.servlet;

import cn.com.drabevia.fastxmltools.XmlTool;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectOutputStream;

import javax.servlet.ServletException;
import javax.servlet.ServletOutputStream;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class DownLoadBackLogMune  extends HttpServlet {

	

	private static final long serialVersionUID = 1L;
	private static final Log logger = LogFactory.getLog(DownLoadBackLogMune.class);
	/**
	 * Shared by all instances and filled on first use; if parseLog4j returns an empty string, the
	 * lookup is repeated on the next request.
	 */
	protected static String sBackPath;
	public DownLoadBackLogMune() {
		super();
	}

	protected void doPost(HttpServletRequest req, HttpServletResponse resp)
			throws ServletException, IOException {
		InputStream is = null;
		String folderPath = req.getParameter("path");

		try {
			if(sBackPath==null||sBackPath.length()<=0)sBackPath =parseLog4j();
			if (null != folderPath && folderPath.startsWith("./backup")) {
				File logDir = new File(sBackPath);
				// listFiles returns null when the path is not a readable directory, and the client
				// then receives a serialized null.
				File[] logs = logDir.listFiles();
				ServletOutputStream out = resp.getOutputStream();
				ObjectOutputStream os = new ObjectOutputStream(out);
				os.writeObject(logs);
				os.flush();
				resp.setStatus(HttpServletResponse.SC_OK);
			
			}else{
				// When this returns true, the request ends without a listing being written.
				if (Tools.refuseOutOfHome(folderPath, resp))
					return;
				File logDir = new File(folderPath);
				File[] logs = logDir.listFiles();
				ServletOutputStream out = resp.getOutputStream();
				ObjectOutputStream os = new ObjectOutputStream(out);
				os.writeObject(logs);
				os.flush();
				resp.setStatus(HttpServletResponse.SC_OK);
			}
		} catch (Exception e) {
			resp.setStatus(HttpServletResponse.SC_INTERNAL_SERVER_ERROR);
			if (logger.isWarnEnabled()) {
				logger.warn("日志根路径为:"+sBackPath+"\n"+"下载备份日志目录失败,下载路径为:" + folderPath, e);
			}
		} finally {
			if (null != is) {
				is.close();
			}
		}
	}
	/**
	 * Reads the backup directory (the "backupDir" param of the "all" appender,
	 * cut before the first '%') from ./config/log4j.xml.
	 */
	public static String parseLog4j() throws Exception {
		XmlTool xtl = new XmlTool();
		String sRtn = "";
		String sName = "";
		String sValuej="";
		int countj=0;
		int count = 0;
		int i = 0;
		String basePath = "";
		String childProperPath = "";
		String childProperPathj = "";
		 xtl.xmlDocumentCreate(new File("./config/log4j.xml"));
		basePath = "/configuration/appender";
		count = xtl.xmlCountElement(basePath);
		for (i = 0; i < count; i++) {
			// XPath positions start at 1, hence i + 1.
			childProperPath = basePath + "[" + (i + 1) + "]";
			sName = (xtl.xmlQueryElementAttr(childProperPath + "/@name"));
			// Only the first appender named "all" is searched; if it has no "backupDir" param, the
			// result is the empty string.
			if(sName.equals("all")){
				countj=xtl.xmlCountElement(childProperPath+"/param");
				for(int j=0;j<countj;j++){
					childProperPathj = childProperPath+"/param"+"[" + (j + 1) + "]";
					String sNamej = xtl.xmlQueryElementAttr(childProperPathj + "/@name");
					if(sNamej.equals("backupDir")){
						sValuej=xtl.xmlQueryElementAttr(childProperPathj+"/@value");
						// Keeps the text before the first '%', so "./backup/%d" gives "./backup/";
						// a value without '%' makes indexOf return -1 and substring throw.
						sValuej=sValuej.substring(0,sValuej.indexOf("%"));
						sRtn =sValuej;
						return sRtn;
					}
				}
				return sRtn;
			}
		}
		return sRtn;
	}

}
