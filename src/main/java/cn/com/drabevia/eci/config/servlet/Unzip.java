/*
 * Unpacks an archive from the skeleton folder into a directory the client names, over GET. Both
 * paths are checked before anything is written: the archive name must stay inside ./skeleton and
 * the destination inside the working directory, and either refusal answers 403. On success it
 * answers 200 and reports node.xml's modification time in a header. A FileHandleException from the
 * unzip becomes a 500 carrying the exception text.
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

public class Unzip extends HttpServlet {

	/**
	 * 解压服务
	 */
	private static final Log logger = LogFactory.getLog(Unzip.class);

	private static final long serialVersionUID = 1L;

	public static void main(String[] args) {

	}

	@Override
	public void doGet(HttpServletRequest request, HttpServletResponse response)
			throws ServletException, IOException {
		String fileName = request.getParameter("filename");
		String dstDir = request.getParameter("destdir");
		logger.info("远程IP:" + request.getRemoteAddr() + " 用户:"
				+ request.getParameter("loginid") + " 执行解压 " + fileName
				+ " 为 " + dstDir + " 操作");
		// The name is joined onto ./skeleton before the check, so a name such as ../x that
		// resolves outside that folder is refused.
		if (!FileHandler.isInside(new File("./skeleton"), new File("./skeleton/" + fileName))) {
			response.sendError(HttpServletResponse.SC_FORBIDDEN, "path out of ./skeleton");
			return;
		}
		if (Tools.refuseOutOfHome(dstDir, response))
			return;
		try {
			FileHandler.unzip("./skeleton/" + fileName, dstDir);
			response.setStatus(HttpServletResponse.SC_OK);
			logger.info("远程IP:" + request.getRemoteAddr() + " 用户:"
					+ request.getParameter("loginid") + " 执行解压 " + fileName
					+ " 为 " + dstDir + " 操作成功");
			// File.lastModified gives 0 when the file is absent, so the header reads 0 if the
			// unpacked tree has no node.xml at the top of dstDir.
			File file = new File(dstDir + "/node.xml");
			response.setHeader("_sync_last_update", String.valueOf(file
					.lastModified()));
		} catch (FileHandleException fhe) {
			response.sendError(HttpServletResponse.SC_INTERNAL_SERVER_ERROR,
					fhe.toString());
			logger.error("远程IP:" + request.getRemoteAddr() + " 用户:"
					+ request.getParameter("loginid") + " 执行解压 " + fileName
					+ " 为 " + dstDir + " 操作失败");
		}
	}
}
