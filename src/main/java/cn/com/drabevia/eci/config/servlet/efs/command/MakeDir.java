/*
 * Creates a directory at the path, with missing parents unless SHALLOW is true. The result is
 * decided by what exists afterwards, not by the mkdir return value.
 */
package cn.com.drabevia.eci.config.servlet.efs.command;

import cn.com.drabevia.eci.config.servlet.efs.ResponseCodeEnum;
import cn.com.drabevia.eci.ide.pub.efs.EciResponse;
import cn.com.drabevia.eci.ide.pub.efs.FileInfo;
import cn.com.drabevia.eci.ide.pub.efs.types.ArgumentEnum;

import java.io.File;
import java.util.Map;

import javax.servlet.http.HttpServletResponse;

class MakeDir extends AbstractCommand {

	public EciResponse handle(String path, Map<ArgumentEnum, String> args,
			byte[] content, HttpServletResponse resp, FileInfo info) {
		EciResponse er = new EciResponse();
		String str = args.get(ArgumentEnum.SHALLOW);
		boolean shallow;
		try{
			// parseBoolean is case-insensitive, so only "true" in any case turns shallow on; an
			// absent or other value also creates parents.
			shallow = (str == null) ? false : Boolean.parseBoolean(str);
		}catch (Exception e){
			shallow = false;
		}
		File f = new File(path);
		if(shallow){
			f.mkdir();
		}else{
			f.mkdirs();
		}
		// Checking the state afterwards makes an existing directory report OK; a regular file at
		// the path gives ERROR_WRONG_TYPE, and anything else gives ERROR_WRITE.
		if(f.isDirectory()){
			er.setResponseCode(ResponseCodeEnum.OK.value());
			return er;
		}else{
			if(f.isFile()){
				er.setResponseCode(ResponseCodeEnum.ERROR_WRONG_TYPE.value());
				er.setResponseMessage("A File exists already: " + path);
			}else{
				er.setResponseCode(ResponseCodeEnum.ERROR_WRITE.value());
				er.setResponseMessage("Fail to create directory: " + path);
			}
			return er;
		}
	}

}
