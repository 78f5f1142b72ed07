/*
 * Deletes a file or a whole directory tree at a local path and reports the outcome as an
 * EciResponse code. A missing path counts as success, and a top path that is not writable is
 * refused before anything is deleted. Otherwise recursivelyDelete removes children before their
 * parent, and the path that could not be deleted is put into the error message.
 */
package cn.com.drabevia.eci.config.servlet.efs.command;

import cn.com.drabevia.eci.config.servlet.efs.ResponseCodeEnum;
import cn.com.drabevia.eci.ide.pub.efs.EciResponse;
import cn.com.drabevia.eci.ide.pub.efs.FileInfo;
import cn.com.drabevia.eci.ide.pub.efs.types.ArgumentEnum;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletResponse;

class Remove extends AbstractCommand {

    public EciResponse handle(String localPath, Map<ArgumentEnum, String> args, byte[] content, HttpServletResponse resp, FileInfo info) {
        EciResponse result = new EciResponse();

        File target = new File(localPath);
        // A path that is already gone is reported as OK, so removing the same path twice succeeds
        // both times.
        if (!target.exists()) {
            result.setResponseCode(ResponseCodeEnum.OK.value());
            return result;
        }

        if (!target.canWrite()) {
            result.setResponseCode(ResponseCodeEnum.ERROR_READ_ONLY.value());
            result.setResponseMessage(localPath + " is not writable");
            return result;
        }

        List<String> errorFiles = new ArrayList<String>();
        boolean ok = recursivelyDelete(target, errorFiles);
        if (!ok) {
            result.setResponseCode(ResponseCodeEnum.ERROR_DELETE.value());
            result.setResponseMessage("Fail to remove " + localPath + "\ntReason:" + errorFiles);
            return result;
        }

        result.setResponseCode(ResponseCodeEnum.OK.value());

        return result;
    }

    /**
     * Depth-first, because File.delete fails on a non-empty directory; listFiles gives null for a
     * plain file, which goes straight to delete. The first failure stops the walk and parents
     * return false without adding themselves, so errorFiles holds at most that one path.
     */
    boolean recursivelyDelete(File target, List<String> errorFiles) {
        File[] files = target.listFiles();
        if (files != null) {
            for (File file : files) {
                boolean ok = recursivelyDelete(file, errorFiles);
                if (!ok) {
                    return false;
                }
            }
        }
        boolean ok = target.delete();
        if (!ok) {
            errorFiles.add(target.getAbsolutePath());
        }
        return ok;
    }
}
