/*
 * Base class for the command handlers that adds path helpers; Copy and Move use toAbsolutePath to
 * resolve their DESTINATION argument.
 */
package cn.com.drabevia.eci.config.servlet.efs.command;

import cn.com.drabevia.eci.config.file.FileHandler;
import cn.com.drabevia.eci.config.servlet.efs.EciFileSystemServlet;
import cn.com.drabevia.eci.ide.pub.efs.EciResponse;
import cn.com.drabevia.eci.ide.pub.efs.FileInfo;
import cn.com.drabevia.eci.ide.pub.efs.types.ArgumentEnum;

import java.io.File;
import java.io.IOException;
import java.util.Map;

import javax.servlet.http.HttpServletResponse;

public abstract class AbstractCommand implements CommandHandler {

    /**
     * Joins with exactly one slash at the seam: ("a", "/b") and ("a/", "b") both give "a/b"; only
     * one leading slash of subPath is dropped.
     */
    protected String concatPath(String basePath, String subPath) {
        if (!basePath.endsWith("/")) {
            basePath += "/";
        }
        return subPath.startsWith("/") ? basePath + subPath.substring(1) : basePath + subPath;
    }

    protected boolean checkReadable(String path) {
        return true;
    }

    protected boolean checkWritable(String path) {
        return true;
    }

    /**
     * Resolves against BASE_DIR and returns the canonical form; the IOException thrown when
     * isInside rejects the file is what Copy and Move report as ERROR_NO_LOCATION.
     */
    protected String toAbsolutePath(String path) throws IOException {
        File file = new File(EciFileSystemServlet.BASE_DIR, path);
        if (!FileHandler.isInside(EciFileSystemServlet.BASE_DIR, file)) {
            throw new IOException("Path out of the base directory");
        }
        return file.getCanonicalPath();
    }

    public abstract EciResponse handle(String path, Map<ArgumentEnum, String> args, byte[] content, HttpServletResponse resp, FileInfo info);
}
