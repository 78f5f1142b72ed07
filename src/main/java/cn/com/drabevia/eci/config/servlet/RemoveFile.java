/*
 * Deletes the single file named by the filename parameter of a GET request and logs the caller's
 * address and login id. Success answers 200; a FileHandleException from the delete answers 500
 * with the exception text.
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

public class RemoveFile extends HttpServlet {
	
	private static final Log logger =LogFactory.getLog(RemoveFile.class);
	private static final long serialVersionUID = 1L;

	public static void main(String[] args) {
	}
	/**
	 * Only FileHandleException is caught here; any other exception from the delete propagates to
	 * the container.
	 */
	public void doGet(HttpServletRequest request , HttpServletResponse response) throws ServletException, IOException{
			String filename = request.getParameter("filename");
			try {
				FileHandler.rm(filename);
				response.setStatus(HttpServletResponse.SC_OK);
				logger.info("远程IP:" + request.getRemoteAddr() + " 用户:" + request.getParameter("loginid") + " 执行删除目录 " + filename
						+ " 操作成功");
			} catch (FileHandleException e) {
				response.sendError(HttpServletResponse.SC_INTERNAL_SERVER_ERROR, e.toString());
				logger.error("远程IP:" + request.getRemoteAddr() + " 用户:" + request.getParameter("loginid") + " 执行删除目录 " + filename
						+ " 操作失败");
			}
	}
}
