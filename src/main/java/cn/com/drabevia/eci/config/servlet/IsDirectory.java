/*
 * Servlet that answers a GET with only a status code. The path parameter is resolved through
 * Tools.handleFullPath and the request is logged with the caller's IP and loginid. The response is
 * 200 when FileHandler.isDirectory reports a directory, otherwise 404.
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

/** 判断路径是否为文件夹: 是为 200, 否则为 404 */
public class IsDirectory extends HttpServlet {

	private static final Log logger = LogFactory.getLog(IsDirectory.class);

	private static final long serialVersionUID = 1L;

	public void doGet(HttpServletRequest request, HttpServletResponse response)
			throws ServletException, IOException {
		String path = Tools.handleFullPath(request.getParameter("path"));
		logger.info("远程IP:" + request.getRemoteAddr() + " 用户:" + request.getParameter("loginid") + " 执行判断路径 "
				+ path + " 是否为文件夹操作");
		// No body is written; a missing path and a plain file both yield 404.
		response.setStatus(FileHandler.isDirectory(path) ? HttpServletResponse.SC_OK
				: HttpServletResponse.SC_NOT_FOUND);
	}
}
