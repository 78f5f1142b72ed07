/*
 * Reports metadata for the path. A missing path gives ERROR_NOT_EXISTS; otherwise the response is
 * OK with a FileInfo. That FileInfo holds the name, modification time, length, the isFile flag and
 * the read, write and execute permissions as this process sees them. Directories are answered too,
 * with isFile false.
 */
package cn.com.drabevia.eci.config.servlet.efs.command;

import cn.com.drabevia.eci.config.servlet.efs.ResponseCodeEnum;
import cn.com.drabevia.eci.ide.pub.efs.EciResponse;
import cn.com.drabevia.eci.ide.pub.efs.FileInfo;
import cn.com.drabevia.eci.ide.pub.efs.types.ArgumentEnum;

import java.io.File;
import java.util.Map;

import javax.servlet.http.HttpServletResponse;

class GetInfo extends AbstractCommand {

	public EciResponse handle(String path, Map<ArgumentEnum, String> args, byte[] content, HttpServletResponse resp, FileInfo fileInfo) {
		EciResponse er = new EciResponse();
		File f = new File(path);
		if (!f.exists()) {
			er.setResponseCode(ResponseCodeEnum.ERROR_NOT_EXISTS.value());
			er.setResponseMessage(path + " doesn't exist");
		} else {
			er.setResponseCode(ResponseCodeEnum.OK.value());
			FileInfo info = new FileInfo();
			info.setName(f.getName());
			info.setLastModified(f.lastModified());
			info.setLength(f.length());
			info.setIsFile(f.isFile());
			info.setCanRead(f.canRead());
			info.setCanWrite(f.canWrite());
			info.setCanExecute(f.canExecute());
			er.setFileInfo(info);
		}
		return er;
	}

}
