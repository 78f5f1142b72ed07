/*
 * Reports through the HTTP status alone whether a log directory has content: 200 when it does, 500
 * when it does not or the check fails. With isback=true, dirname is resolved under the backup path
 * and any entry counts. Otherwise dirname is used as given, and only names ending in .log count.
 */
package cn.com.drabevia.eci.config.servlet;

import java.io.File;
import java.io.FilenameFilter;
import java.io.IOException;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * 用来检测日志文件目录中是否有日志文件
 */
public class HasLogs extends HttpServlet {
	private static final long serialVersionUID = 1L;

	@Override
	public void doGet(HttpServletRequest request, HttpServletResponse response)
			throws ServletException, IOException {
		String directoryName = request.getParameter("dirname");
		String isBack = request.getParameter("isback");
		try {
			if (isBack!=null&&isBack.equals("true")) {
				// The backup path is joined to dirname by plain string concatenation, so a
				// separator must already end the path or start dirname.
				String sBackupPath=DownLoadBackLogMune.parseLog4j();
				File nodefile = new File(sBackupPath+directoryName);
				File[] children = nodefile.listFiles();
				if (children.length >= 1)
					response.setStatus(HttpServletResponse.SC_OK);
				else
					response.setStatus(HttpServletResponse.SC_INTERNAL_SERVER_ERROR);
			} else {
				File nodefile = new File(directoryName);
				if (nodefile.isDirectory()) {
					FilenameFilter filter = new FilenameFilter() {
						public boolean accept(File dir, String name) {
							if (name.endsWith(".log"))
								return true;
							else
								return false;
						}
					};
					String[] files = nodefile.list(filter);
					if (files.length >= 1)
						response.setStatus(HttpServletResponse.SC_OK);
					else
						response.setStatus(HttpServletResponse.SC_INTERNAL_SERVER_ERROR);
				} else {
					response.setStatus(HttpServletResponse.SC_INTERNAL_SERVER_ERROR);
				}
			}
		} catch (Exception e) {
			// A backup directory that does not exist makes listFiles return null; the exception
			// from reading its length ends up here and is answered as a 500 carrying the exception
			// text.
			response.sendError(HttpServletResponse.SC_INTERNAL_SERVER_ERROR, e.toString());
		}		
	}
}
