/*
 * Handles a GET that creates the item named by the "filename" parameter through
 * FileHandler.newFile, logging the attempt with the caller's remote address and "loginid". A
 * FileHandleException becomes a 500 carrying the exception text, and the failure is logged after
 * the error is sent.
 */
package cn.com.drabevia.eci.config.servlet;

import cn.com.drabevia.eci.config.file.FileHandleException;
import cn.com.drabevia.eci.config.file.FileHandler;

import java.io.IOException;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class NewFile extends HttpServlet {

	private static final Log logger = LogFactory.getLog(NewFile.class);

	private static final long serialVersionUID = 1L;

	public static void main(String[] args) {

	}

	public void doGet(HttpServletRequest request, HttpServletResponse response)
			throws ServletException, IOException {
		String fileName = request.getParameter("filename");
		logger.info(new StringBuilder("\u8fdc\u7a0bIP:").append(request.getRemoteAddr())
				.append(" \u7528\u6237:").append(request.getParameter("loginid")).append(
						" \u6267\u884c\u65b0\u5efa\u6587\u4ef6 ").append(fileName).append(" \u64cd\u4f5c").toString());
		try {
			// Passes false here, whereas NewDirectory passes true for the directory it creates.
			FileHandler.newFile(fileName, false);
			response.setStatus(HttpServletResponse.SC_OK);
		} catch (FileHandleException e) {
			response.sendError(HttpServletResponse.SC_INTERNAL_SERVER_ERROR, e
					.toString());
			logger.error(new StringBuilder("\u8fdc\u7a0bIP:")
					.append(request.getRemoteAddr()).append(" \u7528\u6237:").append(
							request.getParameter("loginid")).append(" \u6267\u884c\u65b0\u5efa\u6587\u4ef6 ")
					.append(fileName).append(" \u64cd\u4f5c\u5931\u8d25").toString());
		}
	}
}
