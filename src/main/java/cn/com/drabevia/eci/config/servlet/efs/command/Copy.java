/*
 * Copies the file at the request path byte for byte to the DESTINATION argument, resolved under
 * the base directory. The checks run in this order: source exists, source readable, destination
 * given, destination inside the base, destination absent. The first failure returns its code and
 * message before any file is opened. A directory source passes these checks but fails when
 * FileInputStream opens it, and ends as ERROR_WRITE.
 */
package cn.com.drabevia.eci.config.servlet.efs.command;

import cn.com.drabevia.eci.config.servlet.efs.ResponseCodeEnum;
import cn.com.drabevia.eci.ide.pub.efs.EciResponse;
import cn.com.drabevia.eci.ide.pub.efs.FileInfo;
import cn.com.drabevia.eci.ide.pub.efs.types.ArgumentEnum;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Map;

import javax.servlet.http.HttpServletResponse;

public class Copy extends AbstractCommand {

    public EciResponse handle(String path, Map<ArgumentEnum, String> args, byte[] content, HttpServletResponse resp, FileInfo info) {
        EciResponse er = new EciResponse();

        File srcFile = new File(path);
        if (!srcFile.exists()) {
            er.setResponseCode(ResponseCodeEnum.ERROR_NOT_EXISTS.value());
            er.setResponseMessage("File not exists :" + path);
            return er;
        }
        if (!srcFile.canRead()) {
            er.setResponseCode(ResponseCodeEnum.ERROR_READ.value());
            er.setResponseMessage("File not readable :" + path);
            return er;
        }
        String dest = args.get(ArgumentEnum.DESTINATION);
        // An empty string is treated the same as a missing argument.
        if (dest == null || dest.isEmpty()) {
            er.setResponseCode(ResponseCodeEnum.ERROR_NO_LOCATION.value());
            er.setResponseMessage("No destination location specified");
            return er;
        }
        try {
            // A relative destination is taken from BASE_DIR, not from the source's folder: "b.txt"
            // becomes BASE_DIR/b.txt.
            dest = toAbsolutePath(dest);
        } catch (IOException e) {
            er.setResponseCode(ResponseCodeEnum.ERROR_NO_LOCATION.value());
            er.setResponseMessage("Bad location: " + dest + "\n" +e.getMessage());
            return er;
        }

        File destFile = new File(dest);
        // An existing destination is never overwritten; it yields ERROR_EXISTS.
        if (destFile.exists()) {
            er.setResponseCode(ResponseCodeEnum.ERROR_EXISTS.value());
            er.setResponseMessage("File already exists :" + dest);
            return er;
        }
        try {
            // Any I/O failure while opening, reading or writing is reported as ERROR_WRITE with
            // the exception message.
            transferContent(srcFile, destFile);
        } catch (IOException e) {
            er.setResponseCode(ResponseCodeEnum.ERROR_WRITE.value());
            er.setResponseMessage("Fail to copy to :" + dest + "\n" + e.getMessage());
            return er;
        }
        er.setResponseCode(ResponseCodeEnum.OK.value());
        return er;
    }

    /**
     * Copy the content of one file to another file
     * @param srcFile
     * @param destFile
     * @throws FileNotFoundException
     * @throws IOException
     */
    private void transferContent(File srcFile, File destFile) throws FileNotFoundException, IOException {
        BufferedInputStream in = null;
        BufferedOutputStream out = null;
        try {
            in = new BufferedInputStream(new FileInputStream(srcFile));
            out = new BufferedOutputStream(new FileOutputStream(destFile));
            // Each read fills up to 1024 bytes and exactly n are written, so a 2500-byte file goes
            // out as 1024, 1024 and 452.
            byte[] buf = new byte[1024];
            int n = -1;
            while ((n = in.read(buf)) != -1) {
                out.write(buf, 0, n);
            }
        } finally {
            // Each stream is closed in its own try, so a failure closing the input does not skip
            // closing the output.
            try {
                if (in != null) {
                    in.close();
                }
            } catch (IOException ignored) {
            }
            try {
                if (out != null) {
                    out.close();
                }
            } catch (IOException ignored) {
            }
        }
    }

}
