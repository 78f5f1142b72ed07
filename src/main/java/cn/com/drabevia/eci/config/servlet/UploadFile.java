/*
 * Accepts a multipart upload into a directory named by the path parameter. A path outside the
 * working directory is refused with 403; otherwise MultipartRequest stores the parts under a 10 MB
 * cap and the servlet answers 200.
 */
package cn.com.drabevia.eci.config.servlet;

import cn.com.drabevia.afap.servlet.upload.MultipartRequest;

import java.io.IOException;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class UploadFile extends HttpServlet {

	/**
	 * 上传服务
	 */
	private static final Log logger = LogFactory.getLog(UploadFile.class);

	private static final long serialVersionUID = 1L;

	@Override
	public void doPost(HttpServletRequest request, HttpServletResponse response)
			throws ServletException, IOException {
		// 客户端的 multipart 请求未带字符集, 其查询参数按 UTF-8 解码
		if (request.getCharacterEncoding() == null) request.setCharacterEncoding("UTF8");
		// Re-encodes the path to bytes in the request's charset and decodes them as UTF-8. After
		// the default set above, both charsets are UTF-8, so the value passes through unchanged.
		String dstPath = new String(request.getParameter("path").getBytes(
				request.getCharacterEncoding()), "UTF8");
		logger.info("远程IP:" + request.getRemoteAddr() + " 用户:"
				+ request.getParameter("loginid") + " 执行上传文件 " + dstPath + " 操作");
		if (Tools.refuseOutOfHome(dstPath, response))
			return;
		int maxPostSize = 1024 * 1024 * 10;
		new MultipartRequest(request, dstPath, maxPostSize);
		response.setStatus(HttpServletResponse.SC_OK);
		logger.info("远程IP:" + request.getRemoteAddr() + " 用户:"
				+ request.getParameter("loginid") + " 执行上传文件 " + dstPath
				+ " 操作成功");
	}
}
