/*
 * Returns the whole content of a regular, readable file in the response, refusing files larger
 * than MAX_SIZE. Failures come back as ERROR_NOT_EXISTS or ERROR_READ.
 */
package cn.com.drabevia.eci.config.servlet.efs.command;

import cn.com.drabevia.eci.config.servlet.efs.ResponseCodeEnum;
import cn.com.drabevia.eci.ide.pub.efs.EciResponse;
import cn.com.drabevia.eci.ide.pub.efs.FileInfo;
import cn.com.drabevia.eci.ide.pub.efs.types.ArgumentEnum;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.Map;

import javax.servlet.http.HttpServletResponse;

class Read extends AbstractCommand {

	/**
	 * 10 × 1024 × 1024 = 10,485,760 bytes; a file of exactly that size is read, and one byte more
	 * is refused.
	 */
	static final int MAX_SIZE = 10 * 1024 * 1024;

	public EciResponse handle(String localPath, Map<ArgumentEnum, String> args,
			byte[] content, HttpServletResponse resp, FileInfo info) {
		EciResponse er = new EciResponse();
		File f = new File(localPath);
		if (!f.exists()) {
			er.setResponseCode(ResponseCodeEnum.ERROR_NOT_EXISTS.value());
			er.setResponseMessage(localPath + " doesn't exist");
			return er;
		}

		// Directories and unreadable files share the single ERROR_READ code.
		if (!f.isFile() || !f.canRead()) {
			er.setResponseCode(ResponseCodeEnum.ERROR_READ.value());
			er.setResponseMessage(localPath
					+ " is not a file or not readable");
			return er;
		}

		// extremely large file is not allowed
		if (f.length() > MAX_SIZE) {
			er.setResponseCode(ResponseCodeEnum.ERROR_READ.value());
			er.setResponseMessage(localPath + " is too large");
			return er;
		}

		BufferedInputStream in = null;
		// The cast to int cannot overflow, as the length was capped at MAX_SIZE above; the buffer
		// still grows if the file lengthens before it is read.
		ByteArrayOutputStream out = new ByteArrayOutputStream((int) f.length());
		try {
			in = new BufferedInputStream(new FileInputStream(f));
			byte[] buf = new byte[1024];
			int n = -1;
			// Copies in chunks of up to 1024 bytes until read returns -1 at end of file.
			while ((n = in.read(buf)) != -1) {
				out.write(buf, 0, n);
			}
		} catch (Exception e) {
			er.setResponseCode(ResponseCodeEnum.ERROR_READ.value());
			er.setResponseMessage("Fail to read " + localPath + ": "
					+ e.getMessage());
			return er;
		} finally {
			try {
				if (in != null) {
					in.close();
				}
			} catch (IOException ignored) {
			}
		}
		er.setResponseCode(ResponseCodeEnum.OK.value());
		er.setFileContent(out.toByteArray());
		return er;
	}

}
