/*
 * Writes the request body bytes to a local file and maps each failure to an EciResponse code. It
 * overwrites the file, or appends when the APPEND argument parses as true. Checks run in order:
 * missing content, target is a directory, existing read-only file, then the stream write itself. A
 * file that does not exist passes every check and is created when the stream opens.
 */
package cn.com.drabevia.eci.config.servlet.efs.command;

import cn.com.drabevia.eci.config.servlet.efs.ResponseCodeEnum;
import cn.com.drabevia.eci.ide.pub.efs.EciResponse;
import cn.com.drabevia.eci.ide.pub.efs.FileInfo;
import cn.com.drabevia.eci.ide.pub.efs.types.ArgumentEnum;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Map;

import javax.servlet.http.HttpServletResponse;

class Write extends AbstractCommand {

    public EciResponse handle(String localPath, Map<ArgumentEnum, String> args, byte[] content, HttpServletResponse resp, FileInfo info) {
        String appendValue = args.get(ArgumentEnum.APPEND);
        boolean append;
        try {
            // Only a case-insensitive "true" turns on appending; an absent value, or any other
            // value such as "yes", overwrites.
            append = appendValue == null ? false : Boolean.parseBoolean(appendValue);
        } catch (Exception e1) {
            append = false;
        }

        EciResponse result = new EciResponse();

        if (content == null) {
            result.setResponseCode(ResponseCodeEnum.ERROR_WRITE.value());
            result.setResponseMessage("content is null");
            return result;
        }

        File target = new File(localPath);

        if (target.isDirectory()) {
            result.setResponseCode(ResponseCodeEnum.ERROR_WRONG_TYPE.value());
            result.setResponseMessage(localPath + " is a directory");
            return result;
        }

        // The writability test applies only to an existing file; for a missing one, any failure
        // comes from opening the stream below and is reported as ERROR_WRITE.
        if (target.isFile() && !target.canWrite()) {
            result.setResponseCode(ResponseCodeEnum.ERROR_READ_ONLY.value());
            result.setResponseMessage(localPath + " is not writeable");
            return result;
        }

        FileOutputStream out = null;
        try {
            out = new FileOutputStream(target, append);
            out.write(content);
        } catch (Exception e) {
            result.setResponseCode(ResponseCodeEnum.ERROR_WRITE.value());
            result.setResponseMessage("Fail to write " + localPath + ": " + e.getMessage());
            return result;
        } finally {
            try {
                if (out != null) {
                    out.close();
                }
            } catch (IOException e) {
            }
        }

        result.setResponseCode(ResponseCodeEnum.OK.value());

        return result;
    }
}
