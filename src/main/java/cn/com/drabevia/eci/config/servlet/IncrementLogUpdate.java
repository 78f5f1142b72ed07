/*
 * Serves a log file in increments to a client that polls it. The client posts the path and the
 * number of bytes it already holds, and gets back up to 1 MiB starting at that offset. An offset
 * at or past the end of the file gets an empty 200 reply, and a missing file gets status 901. A
 * clientLength that is not an int, or any read failure, is logged and answered with 500.
 */
package cn.com.drabevia.eci.config.servlet;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class IncrementLogUpdate extends HttpServlet {

	private static final long MAX_PACKET = 1024 * 1024;
	private static final long serialVersionUID = 1L;
    private static Log logger = LogFactory.getLog(IncrementLogUpdate.class);
	@Override
	protected void doPost(HttpServletRequest req, HttpServletResponse resp)
			throws ServletException, IOException {
		String logFile = req.getParameter("path");
		String length = req.getParameter("clientLength");
		if (Tools.refuseOutOfHome(logFile, resp))
			return;
		try {
			File log = new File(logFile);
			if (!log.exists()) {
				// 日志文件不存在
				resp.setStatus(901);
			} else {
				int position = Integer.parseInt(length);
				long logLength = log.length();
				byte[] bytes = new byte[0];
				// Example: a 3,000,000-byte file with clientLength 1,000,000 leaves 2,000,000
				// bytes, which is capped to 1,048,576, so the client receives bytes 1,000,000 to
				// 2,048,575 and must ask again for the rest.
				if (logLength > position) {
					int deltalength = (int) ((logLength - position > MAX_PACKET) ? MAX_PACKET
							: (logLength - position));
					bytes = readBytes(log, position, deltalength);
				}
				resp.getOutputStream().write(bytes);
				resp.setStatus(HttpServletResponse.SC_OK);
			}
		} catch (Exception e) {
			// 日志读取出错
			if (logger.isErrorEnabled()) {
				logger.error("日志增量提取servlet@ 获取增量流失败", e);
			}
			resp.setStatus(HttpServletResponse.SC_INTERNAL_SERVER_ERROR);
		}
	}

	/**
	 * Opens the file read-only, seeks to position and reads into a buffer of offset bytes. The
	 * file is closed on both success and failure, and errors are logged with the file name and
	 * position before being rethrown to doPost.
	 */
	public byte[] readBytes(File file, int position, int offset)
			throws Exception {
		byte[] updateBytes = new byte[offset];
		RandomAccessFile rf = null;
		try {
			rf = new RandomAccessFile(file, "r");
			rf.seek(position);
			rf.read(updateBytes);
		} catch (Exception e) {
			if (logger.isErrorEnabled()) {
				logger.error(
						new StringBuilder("日志增量获取@ servlet@ 读取文件[")
								.append(file.getName()).append("，position = ")
								.append(position).append("]增量出错").toString(),
						e);
			}
			throw e;
		} finally {
			if (rf != null) {
				rf.close();
			}
		}
		return updateBytes;
	}
}
