/*
 * Renames a file for a GET request, with source and target taken from the srcfilename and
 * desfilename parameters after both pass through Tools.handleFullPath. On success it answers 200
 * and reports the target's modification time in a response header so the client can track sync
 * state. A FileHandleException answers 500 with its text.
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

public class Rename extends HttpServlet {
	
	private static final Log logger =LogFactory.getLog(Rename.class);
	private static final long serialVersionUID = 1L;

	public static void main(String[] args) {
	}
	public void doGet(HttpServletRequest request , HttpServletResponse response) throws ServletException, IOException{
			String srcfilename = Tools.handleFullPath(request.getParameter("srcfilename"));
			String desfilename = Tools.handleFullPath(request.getParameter("desfilename"));
			logger.info("远程IP:" + request.getRemoteAddr() + " 用户:" + request.getParameter("loginid") + " 执行重命名 "
					+ srcfilename + " 为 " + desfilename + " 操作");
			try {
				FileHandler.rename(srcfilename, desfilename);
				response.setStatus(HttpServletResponse.SC_OK);
				logger.info("远程IP:" + request.getRemoteAddr() + " 用户:" + request.getParameter("loginid") + " 执行重命名 "
						+ srcfilename + " 为 " + desfilename + " 操作成功");
				// The header value is File.lastModified in milliseconds since the epoch, which is
				// 0 if the target cannot be read.
				File target = new File(desfilename);
				long lastUpdated = target.lastModified();
				// The header can still be added after setStatus because nothing has been written
				// to the body yet.
				response.setHeader("_sync_last_update", String.valueOf(lastUpdated));
			} catch (FileHandleException e) {
				response.sendError(HttpServletResponse.SC_INTERNAL_SERVER_ERROR, e.toString());
				logger.error("远程IP:" + request.getRemoteAddr() + " 用户:" + request.getParameter("loginid") + " 执行重命名 "
						+ srcfilename + " 为 " + desfilename + " 操作失败");
			}
	}
}
