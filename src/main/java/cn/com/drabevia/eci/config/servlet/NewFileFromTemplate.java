/*
 * Handles a GET that copies the "template" path to the "destFile" path through FileHandler.cp. It
 * then reports the new file's modification time in the "_sync_last_update" header. The attempt,
 * success and failure are logged with the caller's remote address and "loginid". A
 * FileHandleException becomes a 500 carrying the exception text, and no timestamp header is set in
 * that case.
 */
package cn.com.drabevia.eci.config.servlet;

import cn.com.drabevia.eci.config.file.FileHandleException;
import cn.com.drabevia.eci.config.file.FileHandler;

import java.io.File;
import java.io.IOException;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class NewFileFromTemplate extends HttpServlet {

	private static final Log logger = LogFactory
			.getLog(NewFileFromTemplate.class);

	private static final long serialVersionUID = 1L;

	public void doGet(HttpServletRequest request, HttpServletResponse response)
			throws ServletException, IOException {
		String template = request.getParameter("template");
		String destFile = request.getParameter("destFile");
		logger.info(new StringBuilder("\u8fdc\u7a0bIP:").append(request.getRemoteAddr())
				.append(" \u7528\u6237:").append(request.getParameter("loginid")).append(
						" \u6267\u884c\u6a21\u677f\u521b\u5efa\u6587\u4ef6 ").append(destFile).append(" \u64cd\u4f5c").toString());
		try {
			FileHandler.cp(template, destFile, null);
			response.setStatus(HttpServletResponse.SC_OK);
			
			// File.lastModified gives milliseconds since the epoch, or 0 when destFile cannot be
			// read. So a client sees 0 if cp returned normally but left no file at that path.
			response.setHeader("_sync_last_update", String.valueOf(new File(destFile).lastModified()));
			
			logger.info(new StringBuilder("\u8fdc\u7a0bIP:").append(
					request.getRemoteAddr()).append(" \u7528\u6237:").append(
					request.getParameter("loginid")).append(" \u6267\u884c\u6a21\u677f\u521b\u5efa\u6587\u4ef6 ")
					.append(destFile).append(" \u64cd\u4f5c\u6210\u529f").toString());
		} catch (FileHandleException e) {
			response.sendError(HttpServletResponse.SC_INTERNAL_SERVER_ERROR, e
					.toString());
			logger.error(new StringBuilder("\u8fdc\u7a0bIP:").append(
					request.getRemoteAddr()).append(" \u7528\u6237:").append(
					request.getParameter("loginid")).append(" \u6267\u884c\u6a21\u677f\u521b\u5efa\u6587\u4ef6 ")
					.append(destFile).append(" \u64cd\u4f5c\u5931\u8d25").toString());
		}
	}
}
