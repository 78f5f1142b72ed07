/*
 * Copies srcfilename to desfilename through FileHandler.cp after both paths have passed
 * Tools.refuseOutOfHome. Filter patterns come from the ServletMessages "filters" entry split on
 * ':'. Success sets status 200, and any failure is logged and answered with 500 and the exception
 * text.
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

/**
 * Servlet implementation class CopyTo 将文件拷贝至指定的路径
 */
public class CopyTo extends HttpServlet {
	private static final Log logger = LogFactory.getLog(CopyTo.class);
	private static final long serialVersionUID = 1L;

	public void doGet(final HttpServletRequest request,
			final HttpServletResponse response) throws ServletException,
			IOException {
		String srcfilename = request.getParameter("srcfilename");
		// The request parameter is named desfilename, not decfilename.
		String decfilename = request.getParameter("desfilename");
		logger.info("远程IP:" + request.getRemoteAddr() + " 用户:"
				+ request.getParameter("loginid") + " 执行拷贝文件" + srcfilename + " 至 "
				+ decfilename + " 操作");
		// The check stops at the first refused path, so the destination is not checked when the
		// source is refused, and this method writes nothing more.
		if (Tools.refuseOutOfHome(srcfilename, response) || Tools.refuseOutOfHome(decfilename, response))
			return;

		try {
			String filterStr = ServletMessages.getString("filters");
			String[] filters = null;
			// A missing entry passes null filters to cp; "a:b" gives the array ["a", "b"].
			if (filterStr != null) {
				filters = filterStr.split(":");
			}

			FileHandler.cp(srcfilename, decfilename, filters);
			response.setStatus(HttpServletResponse.SC_OK);
			logger.info("远程IP:" + request.getRemoteAddr() + " 用户:"
					+ request.getParameter("loginid") + " 执行拷贝文件" + srcfilename
					+ " 至 " + decfilename + " 操作成功");
		} catch (FileHandleException e) {
			logger.error("远程IP:" + request.getRemoteAddr() + " 用户:"
					+ request.getParameter("loginid") + " 执行拷贝文件" + srcfilename
					+ " 至 " + decfilename + " 操作失败");
			e.printStackTrace();
			response.sendError(HttpServletResponse.SC_INTERNAL_SERVER_ERROR,
					e.toString());
		} catch (Throwable e) {
			logger.error("远程IP:" + request.getRemoteAddr() + " 用户:"
					+ request.getParameter("loginid") + " 执行拷贝文件" + srcfilename
					+ " 至 " + decfilename + " 操作失败");
			e.printStackTrace();
			response.sendError(HttpServletResponse.SC_INTERNAL_SERVER_ERROR,
					e.toString());
		}
	}
}
