/*
 * Servlet that renames a directory and rewrites its node.xml from a Batchnode XML document posted
 * in the GBK-encoded request body. Both paths pass through Tools.handleFullPath. After the write,
 * DirDisplayServlet's caches are cleared so listings reflect the change. Any exception yields a
 * logged 500 response carrying the exception text.
 */
package cn.com.drabevia.eci.config.servlet;

import cn.com.drabevia.eci.config.file.FileHandler;
import cn.com.drabevia.eci.ide.pub.transfer.Batchnode;
import cn.com.drabevia.eci.tools.XmlAccesser;

import java.io.IOException;
import java.io.InputStreamReader;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/** 修改目录: 将 olddir 重命名为 newdir, 并按请求中的批处理报文重写其 node.xml */
public class ModifyDirectory extends HttpServlet {

	private static final Log logger = LogFactory.getLog(ModifyDirectory.class);

	private static final long serialVersionUID = 1L;

	public void doPost(HttpServletRequest request, HttpServletResponse response)
			throws ServletException, IOException {
		String olddir = Tools.handleFullPath(request.getParameter("olddir"));
		String newdir = Tools.handleFullPath(request.getParameter("newdir"));
		logger.info("远程IP:" + request.getRemoteAddr() + " 用户:" + request.getParameter("loginid") + " 执行修改目录 "
				+ olddir + " 为 " + newdir + " 操作");
		InputStreamReader reader = null;
		try {
			reader = new InputStreamReader(request.getInputStream(), "GBK");
			// Parsed before any file change, so a malformed body fails with 500 and leaves olddir
			// untouched.
			Batchnode batchnode = Batchnode.unmarshal(reader);
			// When the two paths match, the rename is skipped and only node.xml is rewritten.
			if (!olddir.equals(newdir)) {
				FileHandler.rename(olddir, newdir);
			}
			// Runs after the rename so node.xml is written into the directory under its new name.
			XmlAccesser.writeXml(NewDirectory.toNode(batchnode), newdir + "/node.xml");
			DirDisplayServlet.clearCaches();
			response.setStatus(HttpServletResponse.SC_OK);
			logger.info("远程IP:" + request.getRemoteAddr() + " 用户:" + request.getParameter("loginid") + " 执行修改目录 "
					+ olddir + " 为 " + newdir + " 操作成功");
		} catch (Exception e) {
			logger.error("远程IP:" + request.getRemoteAddr() + " 用户:" + request.getParameter("loginid") + " 执行修改目录 "
					+ olddir + " 为 " + newdir + " 操作失败", e);
			response.sendError(HttpServletResponse.SC_INTERNAL_SERVER_ERROR, e.toString());
		} finally {
			// reader stays null only when opening the stream or building the reader threw, so the
			// close is guarded.
			if (reader != null) {
				reader.close();
			}
		}
	}
}
