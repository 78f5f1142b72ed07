/*
 * Accepts an upload into the directory named by the path parameter, creating that directory first.
 * Unlike AddFile it takes a directory rather than a file name, has no existing-file check and
 * passes a fourth argument, true, to the multipart parser.
 */
package cn.com.drabevia.eci.config.servlet;

import cn.com.drabevia.afap.servlet.upload.MultipartRequest;

import java.io.File;
import java.io.IOException;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class AppendFile extends HttpServlet {

	private static final Log logger = LogFactory.getLog(AppendFile.class);
	private static final long serialVersionUID = 1L;

	public AppendFile() {
	}

	public void doPost(HttpServletRequest httpServletRequest,
			HttpServletResponse httpServletResponse) throws ServletException, IOException {
		// 客户端的 multipart 请求未带字符集, 其查询参数按 UTF-8 解码
		if (httpServletRequest.getCharacterEncoding() == null) httpServletRequest.setCharacterEncoding("UTF8");
		String path = new String(httpServletRequest.getParameter("path").getBytes(httpServletRequest.getCharacterEncoding()), "UTF8");
		logger.info("远程IP:"+httpServletRequest.getRemoteAddr()+" 用户:"+httpServletRequest.getParameter("loginid")+" 执行增加续写文件"+path+"操作");
		// Returns without setting any status here when Tools.refuseOutOfHome reports true.
		if (Tools.refuseOutOfHome(path, httpServletResponse))
			return;
		File dir = new File(path);
		if (!dir.exists()) {
			dir.mkdirs();
		}
		 // The cap is the same 10,485,760 bytes as in AddFile; the response is 200 whenever this
		 // constructor returns without throwing.
		 new MultipartRequest(httpServletRequest, path, 1024 * 1024 * 10, true);
		 httpServletResponse.setStatus(HttpServletResponse.SC_OK);
		 return;
	}
}
