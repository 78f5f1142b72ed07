/*
 * Applies attributes from the request's FileInfo to an existing path: execute, read and write
 * permissions and the modification time. A missing path gives ERROR_NOT_EXISTS and a null FileInfo
 * gives ERROR_INTERNAL.
 */
package cn.com.drabevia.eci.config.servlet.efs.command;

import cn.com.drabevia.eci.config.servlet.efs.ResponseCodeEnum;
import cn.com.drabevia.eci.ide.pub.efs.EciResponse;
import cn.com.drabevia.eci.ide.pub.efs.FileInfo;
import cn.com.drabevia.eci.ide.pub.efs.types.ArgumentEnum;

import java.io.File;
import java.util.Map;

import javax.servlet.http.HttpServletResponse;

public class PutInfo extends AbstractCommand {

	public EciResponse handle(String path, Map<ArgumentEnum, String> args,
			byte[] content, HttpServletResponse resp, FileInfo info) {
		EciResponse er = new EciResponse();
		File f = new File(path);
		if (!f.exists()) {
			er.setResponseCode(ResponseCodeEnum.ERROR_NOT_EXISTS.value());
			er.setResponseMessage(path + " doesn't exist");
			return er;
		}

		if (info == null) {
			er.setResponseCode(ResponseCodeEnum.ERROR_INTERNAL.value());
			er.setResponseMessage("info is null");
			return er;
		}

		// The setters run in this order and their return values are not checked; a negative time
		// makes setLastModified throw IllegalArgumentException, which the servlet turns into HTTP
		// 500 after execute has already been set.
		f.setExecutable(info.isCanExecute());
		f.setLastModified(info.getLastModified());
		f.setReadable(info.isCanRead());
		f.setWritable(info.isCanWrite());
		er.setResponseCode(ResponseCodeEnum.OK.value());
		return er;
	}

}
