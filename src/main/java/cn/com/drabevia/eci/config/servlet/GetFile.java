/*
 * Returns the raw bytes that FileHandler.cat yields for the "filename" parameter. Each attempt is
 * logged with the caller's address and loginid, before the read and again on success or failure.
 */
package cn.com.drabevia.eci.config.servlet;

import cn.com.drabevia.eci.config.file.FileHandleException;
import cn.com.drabevia.eci.config.file.FileHandler;

import java.io.IOException;

import javax.servlet.ServletException;
import javax.servlet.ServletOutputStream;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/** 
 * @note 根据文件名返回文件内容
 */
public class GetFile extends HttpServlet {

	private static final Log logger = LogFactory.getLog(GetFile.class);

	private static final long serialVersionUID = 1L;

	public GetFile() {
		super();
	}

	public void doGet(HttpServletRequest request, HttpServletResponse response)
			throws ServletException, IOException {
		String filename = request.getParameter("filename");
		logger.info("远程IP:" + request.getRemoteAddr() + " 用户:"
				+ request.getParameter("loginid") + " 执行获取文件" + filename
				+ "操作");
		try {
			// The whole file content is held in memory before any byte is written.
			byte[] data = FileHandler.cat(filename);
			ServletOutputStream out = response.getOutputStream();
			out.write(data);
			response.setStatus(HttpServletResponse.SC_OK);
			logger.info("远程IP:" + request.getRemoteAddr() + " 用户:"
					+ request.getParameter("loginid") + " 执行获取文件" + filename
					+ "操作成功");
		} catch (FileHandleException e) {
			logger.error("远程IP:" + request.getRemoteAddr() + " 用户:"
					+ request.getParameter("loginid") + " 执行获取文件" + filename
					+ "操作失败");
			// Only FileHandleException becomes a 500 carrying the exception text; other exceptions
			// propagate to the container.
			response.sendError(HttpServletResponse.SC_INTERNAL_SERVER_ERROR, e
					.toString());
		}
	}
}
