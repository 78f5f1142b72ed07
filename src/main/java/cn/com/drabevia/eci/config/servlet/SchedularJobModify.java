/*
 * Replaces a scheduled-job configuration file with a job list posted as XML. The target path comes
 * from configPath and is checked with Tools.refuseOutOfHome before anything else happens. The body
 * is then parsed into a JobList and written out as XML to that file. The mode parameter only
 * chooses the wording of the log lines.
 */
package cn.com.drabevia.eci.config.servlet;

import cn.com.drabevia.eci.ide.pub.schedule.JobList;
import cn.com.drabevia.eci.tools.XmlAccesser;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * 
 * 修改定时任务 servlet
 * 
 * 
 */
public class SchedularJobModify extends HttpServlet {

	private static final long serialVersionUID = 1L;

	private static final Log logger = LogFactory
			.getLog(SchedularJobModify.class);

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * javax.servlet.http.HttpServlet#doPost(javax.servlet.http.HttpServletRequest
	 * , javax.servlet.http.HttpServletResponse)
	 */
	@Override
	protected void doPost(HttpServletRequest req, HttpServletResponse resp)
			throws ServletException, IOException {
		String mode = req.getParameter("mode");
		// "modify" labels the action as editing jobs; any other value, including none, labels it
		// as switching the schedule off, though the handling below is identical.
		String operator = "modify".equals(mode) ? "修改定时任务操作" : "关闭定时任务功能操作";
		
		logger.info("远程IP:" + req.getRemoteAddr() 
				+ " 用户:" + req.getParameter("loginid") + operator);

		String configFilePath = req.getParameter("configPath");
		// When the check returns true the handler stops here and the body is never read.
		if (Tools.refuseOutOfHome(configFilePath, resp))
			return;
		InputStream is = req.getInputStream();

		try {
			// Parsing comes first, so a body that fails to parse throws before the file is
			// written.
			JobList jobList = (JobList) XmlAccesser.readXml(is, JobList.class);
			
			XmlAccesser.writeXml(jobList, new File(configFilePath));
			resp.setStatus(HttpServletResponse.SC_OK);
			
			logger.info("远程IP:" + req.getRemoteAddr() 
					+ " 用户:" + req.getParameter("loginid") + operator+"成功");
		} catch (Exception e) {
			logger.error("远程IP:" + req.getRemoteAddr() 
					+ " 用户:" + req.getParameter("loginid") + operator+"失败");
			// Any exception from parsing or writing answers 500 with its message.
			resp.sendError(HttpServletResponse.SC_INTERNAL_SERVER_ERROR, e
					.getMessage());
			
			
		}
	}

}
