/*
 * Streams a log file named by the "name" parameter with a GBK text content type. A file outside
 * the server home is still allowed when it lies inside the backup directory that
 * DownLoadBackLogMune.parseLog4j reads from ./config/log4j.xml; otherwise the answer is 403. Any
 * exception, including a failed read of log4j.xml, becomes a 500 with its message.
 */
package cn.com.drabevia.eci.config.servlet;

import cn.com.drabevia.eci.config.file.FileHandler;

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

public class DownloadLog extends HttpServlet {

	private static final long serialVersionUID = 1L;
	private static final Log logger = LogFactory.getLog(DownloadLog.class);

	protected void doGet(HttpServletRequest req, HttpServletResponse resp)
			throws ServletException, IOException {
		String fileName = req.getParameter("name");
		logger.info("远程IP:" + req.getRemoteAddr() + " 用户:"
				+ req.getParameter("loginid") + " 执行下载日志文件 " + fileName
				+ " 操作");
		resp.setContentType("text/html; charset=GBK");
		ServletOutputStream out = resp.getOutputStream();
		byte[] data = new byte[4096];
		try {
			// 备份的日志也可在服务目录之外 (log4j.xml 中 all 的 backupDir)
			if (Tools.outOfHome(fileName)
					&& !FileHandler.isInside(new File(DownLoadBackLogMune.parseLog4j()), new File(fileName))) {
				resp.sendError(HttpServletResponse.SC_FORBIDDEN, "path out of the server home");
				return;
			}
			InputStream in = new FileInputStream(fileName);
			int read = 0;
			while ((read = in.read(data)) != -1) {
				out.write(data, 0, read);
			}
			in.close();
			resp.setStatus(HttpServletResponse.SC_OK);
			logger.info("远程IP:" + req.getRemoteAddr() + " 用户:"
					+ req.getParameter("loginid") + " 执行下载日志文件 "
					+ fileName + " 操作成功");
		} catch (Exception e) {
			resp.sendError(HttpServletResponse.SC_INTERNAL_SERVER_ERROR, e
					.getMessage());
			e.printStackTrace();
		}
	}

}
