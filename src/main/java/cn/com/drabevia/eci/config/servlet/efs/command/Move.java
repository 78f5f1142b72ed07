/*
 * Renames the file at the path to the DESTINATION argument, resolved under the base directory.
 * Validation follows Copy's order, except that the source must be writable rather than readable.
 * The move itself is one File.renameTo call, whose behaviour across file systems depends on the
 * platform.
 */
package cn.com.drabevia.eci.config.servlet.efs.command;

import cn.com.drabevia.eci.config.servlet.efs.ResponseCodeEnum;
import cn.com.drabevia.eci.ide.pub.efs.EciResponse;
import cn.com.drabevia.eci.ide.pub.efs.FileInfo;
import cn.com.drabevia.eci.ide.pub.efs.types.ArgumentEnum;

import java.io.File;
import java.io.IOException;
import java.util.Map;

import javax.servlet.http.HttpServletResponse;

class Move extends AbstractCommand {

  public EciResponse handle(String path, Map<ArgumentEnum, String> args, byte[] content, HttpServletResponse resp, FileInfo info) {
    EciResponse er = new EciResponse();
    File srcFile = new File(path);
    if (!srcFile.exists()) {
      er.setResponseCode(ResponseCodeEnum.ERROR_NOT_EXISTS.value());
      er.setResponseMessage("File not exists :" + path);
      return er;
    }
    // An unwritable source yields ERROR_READ_ONLY before the destination is looked at.
    if (!srcFile.canWrite()) {
      er.setResponseCode(ResponseCodeEnum.ERROR_READ_ONLY.value());
      er.setResponseMessage("File read only :" + path);
      return er;
    }
    String dest = args.get(ArgumentEnum.DESTINATION);
    if (dest == null || dest.isEmpty()) {
      er.setResponseCode(ResponseCodeEnum.ERROR_NO_LOCATION.value());
      er.setResponseMessage("No destination location specified");
      return er;
    }

    try {
      // Resolves the destination like Copy; on rejection dest is not reassigned, so the message
      // shows the argument as sent.
      dest = toAbsolutePath(dest);
    } catch (IOException e) {
      er.setResponseCode(ResponseCodeEnum.ERROR_NO_LOCATION.value());
      er.setResponseMessage("Bad location: " + dest + "\n" + e.getMessage());
      return er;
    }

    File destFile = new File(dest);
    if (destFile.exists()) {
      er.setResponseCode(ResponseCodeEnum.ERROR_EXISTS.value());
      er.setResponseMessage("File already exists :" + dest);
      return er;
    }

    // renameTo gives only false on failure, with no cause, so every failed rename maps to
    // ERROR_WRITE with a generic message.
    boolean ok = srcFile.renameTo(destFile);

    if (!ok) {
      er.setResponseCode(ResponseCodeEnum.ERROR_WRITE.value());
      er.setResponseMessage("Fail rename to :" + dest);
      return er;
    }

    er.setResponseCode(ResponseCodeEnum.OK.value());
    return er;
  }

}
