/*
 * Packs logs into a temporary jar under ./tmp and streams it back. After Tools.refuseOutOfHome
 * accepts the "path", a path starting with "./log" builds the global log jar, and one starting
 * with "./sys" builds a system log jar from that folder. Any other folder is packed with
 * generateLogJar. The temporary file is deleted in finally whether or not the copy succeeded.
 */
package cn.com.drabevia.eci.config.servlet;

import cn.com.drabevia.eci.config.jar.JarHandle;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

import javax.servlet.ServletException;
import javax.servlet.ServletOutputStream;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class DownloadArchieveLogs  extends HttpServlet {

	

	private static final long serialVersionUID = 1L;
	private static final Log logger = LogFactory.getLog(DownloadArchieveLogs.class);

	protected void doPost(HttpServletRequest req, HttpServletResponse resp)
			throws ServletException, IOException {

		InputStream is = null;
		String folderPath = req.getParameter("path");

		// This runs before the try, so a missing ./tmp directory makes createTempFile throw
		// IOException out of doPost; the empty suffix gives a name with no extension.
		File tmpArchive = File.createTempFile("logging", "",
				new File("./tmp"));
		try {
			if (Tools.refuseOutOfHome(folderPath, resp))
				return;
			JarHandle jarHandle = new JarHandle();
			if(null != folderPath && folderPath.startsWith("./log")) {
			    jarHandle.generateGlobalLogJar(tmpArchive.getCanonicalPath());
			} else if (null != folderPath && folderPath.startsWith("./sys")) {
			    jarHandle.generateGlobalSysLogJar(folderPath, tmpArchive.getCanonicalPath());
			} else {
			    jarHandle.generateLogJar(folderPath,
					    tmpArchive.getCanonicalPath());
			}
			ServletOutputStream os = resp.getOutputStream();
			is = new FileInputStream(tmpArchive);
			byte[] buffer = new byte[8192];
			int length = 0;
			// The jar is copied in 8 KiB chunks until read returns -1.
			while ((length = is.read(buffer)) != -1) {
				os.write(buffer, 0, length);
			}
			resp.setStatus(HttpServletResponse.SC_OK);
		} catch (Exception e) {
			// Failures are only logged; no error status or body is sent.
			if (logger.isWarnEnabled()) {
				logger.warn("批量下载日志失败,下载路径为:" + folderPath, e);
			}
		} finally {
			if (null != is) {
				is.close();
			}
			if (null != tmpArchive) {
				tmpArchive.delete();
			}
		}
	}


}
