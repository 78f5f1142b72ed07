/*
 * Streams a file named by the "filename" parameter once Tools.refuseOutOfHome accepts it. service
 * is overridden to call doGet, so every HTTP method is handled the same way. The header
 * _sync_last_update carries the file's modification time in milliseconds.
 */
package cn.com.drabevia.eci.config.servlet;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

import javax.servlet.ServletException;
import javax.servlet.ServletOutputStream;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class DownloadFile extends HttpServlet {
    private static final Log logger = LogFactory.getLog(DownloadFile.class);
	private static final long serialVersionUID = 1L;

	public DownloadFile() {
        super();
    }
    public void doGet(HttpServletRequest request, HttpServletResponse response) throws ServletException, IOException {
        String filename = request.getParameter("filename");
        if (Tools.refuseOutOfHome(filename, response))
            return;
        response.setContentType("text/html; charset=GBK");
        // File.lastModified returns 0 when the file does not exist, so this header is set even
        // when the open below then fails.
        response.setHeader("_sync_last_update", String.valueOf(new File(filename).lastModified()));
        ServletOutputStream out = response.getOutputStream();
        // The file is copied in 4 KiB chunks until read returns -1.
        byte[] data = new byte[4096];
        try {
            InputStream in = new FileInputStream(filename);
            int read = 0;
            while((read = in.read(data)) != -1 ) {
                out.write(data, 0, read );
            }
            in.close();
            response.setStatus(HttpServletResponse.SC_OK);
            logger.info("远程IP:"+request.getRemoteAddr()+" 用户:"+request.getParameter("loginid")+" 执行下载文件"+filename+"操作成功");
        } catch(FileNotFoundException fnfe) {
            logger.error("远程IP:"+request.getRemoteAddr()+" 用户:"+request.getParameter("loginid")+" 执行下载文件"+filename+"操作失败");
            // Only FileNotFoundException becomes a 500 here; other IOExceptions propagate to the
            // container.
            response.sendError(HttpServletResponse.SC_INTERNAL_SERVER_ERROR, "File not found.");
        }
    }
    protected void service(HttpServletRequest req, HttpServletResponse resp)
			throws ServletException, IOException {
		this.doGet(req, resp);
	}
}
