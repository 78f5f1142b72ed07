/*
 * Lists the direct children of a directory, one FileInfo per entry with the same fields as
 * GetInfo, gathered into a FileInfoList on an OK response. A missing path gives ERROR_NOT_EXISTS
 * and a regular file gives ERROR_WRONG_TYPE.
 */
package cn.com.drabevia.eci.config.servlet.efs.command;

import cn.com.drabevia.eci.config.servlet.efs.ResponseCodeEnum;
import cn.com.drabevia.eci.ide.pub.efs.EciResponse;
import cn.com.drabevia.eci.ide.pub.efs.FileInfo;
import cn.com.drabevia.eci.ide.pub.efs.FileInfoList;
import cn.com.drabevia.eci.ide.pub.efs.types.ArgumentEnum;

import java.io.File;
import java.util.Map;

import javax.servlet.http.HttpServletResponse;

class ListDirectionay extends AbstractCommand {

	public EciResponse handle(String path, Map<ArgumentEnum, String> args,
			byte[] content, HttpServletResponse resp, FileInfo fileInfo) {
		EciResponse er = new EciResponse();
		File f = new File(path);
		if (!f.exists()) {
			er.setResponseCode(ResponseCodeEnum.ERROR_NOT_EXISTS.value());
			er.setResponseMessage(path + " doesn't exist");
			return er;
		} else {
			// Anything that exists and is not a regular file is handled as a directory from here
			// on.
			if (f.isFile()) {
				er.setResponseCode(ResponseCodeEnum.ERROR_WRONG_TYPE.value());
				er.setResponseMessage(path + " is not a directory");
				return er;
			} else {
				er.setResponseCode(ResponseCodeEnum.OK.value());
				FileInfoList list = new FileInfoList();
				File[] files = f.listFiles();
				// Entries are not descended into and keep listFiles order, which is not sorted; an
				// empty directory yields OK with an empty list.
				for (File file : files) {
					FileInfo info = new FileInfo();
					info.setName(file.getName());
					info.setLastModified(file.lastModified());
					info.setLength(file.length());
					info.setIsFile(file.isFile());
					info.setCanRead(file.canRead());
					info.setCanWrite(file.canWrite());
					info.setCanExecute(file.canExecute());
					list.addFileInfo(info);
				}
				er.setFileInfoList(list);
				return er;
			}
		}
	}

}
