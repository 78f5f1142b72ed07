/*
 * Creates a file from an upload. It re-decodes the filename parameter and returns early if
 * Tools.refuseOutOfHome returns true. It then makes sure the parent directory exists and runs the
 * multipart parser there, unless the file already exists.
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

public class AddFile extends HttpServlet {

	private static final long serialVersionUID = 1L;
	private static final Log logger = LogFactory.getLog(AddFile.class);

	public AddFile() {
	}

	public void doPost(HttpServletRequest httpServletRequest,
			HttpServletResponse httpServletResponse) throws ServletException, IOException {
		int index = -1;
		String path = null;
		// 客户端的 multipart 请求未带字符集, 其查询参数按 UTF-8 解码
		if (httpServletRequest.getCharacterEncoding() == null) httpServletRequest.setCharacterEncoding("UTF8");
		// Since the encoding was defaulted to UTF8 just above, this round trip changes the value
		// only when the container had already set another encoding.
		String filename = new String(httpServletRequest.getParameter("filename").getBytes(httpServletRequest.getCharacterEncoding()), "UTF8");
		logger.info("远程IP:"+httpServletRequest.getRemoteAddr()+" 用户:"+httpServletRequest.getParameter("loginid")+" 执行增加文件"+filename+"操作");
		if (Tools.refuseOutOfHome(filename, httpServletResponse))
			return;
		// The parent is the text before the last slash, so "conf/a/b.xml" gives "conf/a", while a
		// bare "b.xml" falls back to ".".
		if (filename != null && (index = filename.lastIndexOf("/")) != -1)
			path = filename.substring(0, index);
		else
			path = ".";
		File dir = new File(path);
		if (!dir.exists()) {
			dir.mkdirs();
		}
		File file = new File(filename);
		// An existing file is left as it is but is still answered with 200; the parser result is
		// discarded, and its size cap 1024*1024*10 is 10,485,760 bytes.
		if (!file.exists()) {
			 new MultipartRequest(httpServletRequest, path, 1024 * 1024 * 10);
		}
		httpServletResponse.setStatus(HttpServletResponse.SC_OK);
		return;
	}
}
