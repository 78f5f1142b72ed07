/*
 * Servlet that answers a GET with only a status code. The filename parameter is resolved through
 * Tools.handleFullPath and the request is logged with the caller's IP and loginid. The response is
 * 200 when FileHandler.exists reports the path present, otherwise 404.
 */
package cn.com.drabevia.eci.config.servlet;

import cn.com.drabevia.eci.config.file.FileHandler;

import java.io.IOException;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/** 判断文件是否存在: 存在为 200, 否则为 404 */
public class FileExist extends HttpServlet {

	private static final Log logger = LogFactory.getLog(FileExist.class);

	private static final long serialVersionUID = 1L;

	public void doGet(HttpServletRequest request, HttpServletResponse response)
			throws ServletException, IOException {
		String filename = Tools.handleFullPath(request.getParameter("filename"));
		logger.info("远程IP:" + request.getRemoteAddr() + " 用户:" + request.getParameter("loginid") + " 执行判断文件 "
				+ filename + " 是否存在操作");
		// No body is written; callers read the result from the status alone.
		response.setStatus(FileHandler.exists(filename) ? HttpServletResponse.SC_OK
				: HttpServletResponse.SC_NOT_FOUND);
	}
}
