/*
 * Contract for a command: take the canonical path, the arguments, the content and the file info,
 * and return an EciResponse, which the servlet must not receive as null.
 */
package cn.com.drabevia.eci.config.servlet.efs.command;

import cn.com.drabevia.eci.ide.pub.efs.EciResponse;
import cn.com.drabevia.eci.ide.pub.efs.FileInfo;
import cn.com.drabevia.eci.ide.pub.efs.types.ArgumentEnum;

import java.util.Map;

import javax.servlet.http.HttpServletResponse;

public interface CommandHandler {
    EciResponse handle(String path, Map<ArgumentEnum, String> args, byte[] content, HttpServletResponse resp, FileInfo info);
}
