/*
 * Handles file-system commands sent by POST and replies with a marshalled EciResponse. The target
 * comes from the "path" request parameter and is resolved under BASE_DIR. It is canonicalized and
 * refused if it lies outside BASE_DIR. The body is unmarshalled into an EciRequest, and its
 * command selects a handler from CommandHandlers.HANDLERS. The handler gets the canonical path,
 * the arguments as a map, the file content and the FileInfo. Request-level problems become HTTP
 * errors, while file-level failures travel as response codes inside a normal EciResponse body.
 */
package cn.com.drabevia.eci.config.servlet.efs;

import cn.com.drabevia.eci.config.file.FileHandler;
import cn.com.drabevia.eci.config.servlet.efs.command.CommandHandler;
import cn.com.drabevia.eci.config.servlet.efs.command.CommandHandlers;
import cn.com.drabevia.eci.ide.pub.efs.Argument;
import cn.com.drabevia.eci.ide.pub.efs.EciRequest;
import cn.com.drabevia.eci.ide.pub.efs.EciResponse;
import cn.com.drabevia.eci.ide.pub.efs.FileInfo;
import cn.com.drabevia.eci.ide.pub.efs.types.ArgumentEnum;
import cn.com.drabevia.eci.ide.pub.efs.types.CommandEnum;

import java.io.File;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.util.HashMap;
import java.util.Map;

import javax.servlet.ServletException;
import javax.servlet.ServletOutputStream;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class EciFileSystemServlet extends HttpServlet {
    private static final long serialVersionUID = 4703715188496121350L;
    private static final Log log = LogFactory.getLog(EciFileSystemServlet.class);

    /**
     * The JVM working directory, read once when the class loads; request paths and the Copy and
     * Move destinations are resolved against it.
     */
    public static final File BASE_DIR = new File(System.getProperty("user.dir"));

    protected void doPost(HttpServletRequest req, HttpServletResponse resp) throws ServletException, IOException {
        if (log.isDebugEnabled()) {
            log.debug("Handling EFS request " + req.getQueryString());
        }

        // The target is read from a request parameter, not from the body; without it the request
        // ends with 500 before the body is read.
        String path = req.getParameter("path");
        if (path == null) {
            log.error("Path not set");
            resp.sendError(HttpServletResponse.SC_INTERNAL_SERVER_ERROR, "Path not set");
            return;
        }

        // Canonicalizing first removes ".." segments, so the containment check sees the real
        // target: with BASE_DIR /srv/app, "../other" becomes /srv/other and is refused with 403.
        path = new File(BASE_DIR, path).getCanonicalPath();
        if (!FileHandler.isInside(BASE_DIR, new File(path))) {
            log.error("Path out of the base directory: " + path);
            resp.sendError(HttpServletResponse.SC_FORBIDDEN, "Path out of the base directory");
            return;
        }

        EciRequest request = null;
        try {
            // Any unmarshalling exception is returned as 500, with the exception class and message
            // as the error text.
            request = EciRequest.unmarshal(req.getReader());
        } catch (Exception e) {
            log.error("Fail to unmarshal request", e);
            resp.sendError(HttpServletResponse.SC_INTERNAL_SERVER_ERROR, e.getClass().getSimpleName() + ":" + e.getMessage());
            return;
        }
        CommandEnum cmd = request.getCommand();
        if (cmd == null) {
            log.error("Command is null");
            resp.sendError(HttpServletResponse.SC_INTERNAL_SERVER_ERROR, "Command is null");
            return;
        }
        // Lookup is by enum value; a command with no registered handler gets 500.
        CommandHandler handler = CommandHandlers.HANDLERS.get(cmd);
        if (handler == null) {
            log.error("Cannot find handler for command : " + cmd);
            resp.sendError(HttpServletResponse.SC_INTERNAL_SERVER_ERROR, "Cannot find handler for command : " + cmd);
            return;
        }
        Argument[] args = request.getArgument();
        // A repeated argument name keeps the last value, and a null argument array leaves the map
        // empty, so handlers then get null for every argument.
        Map<ArgumentEnum, String> arguments = new HashMap<ArgumentEnum, String>();
        if (args != null) {
            for (Argument arg : args) {
                arguments.put(arg.getName(), arg.getValue());
            }
        }
        byte[] content = request.getFileContent();

        // Set only when debug logging is on; its one later use sits under the same guard.
        String cmdString = null;

        if (log.isDebugEnabled()) {
            StringBuilder buf = new StringBuilder();
            buf.append(cmd).append(' ').append("path=").append(path).append(' ');
            for (Object key : arguments.keySet()) {
                buf.append(key).append('=').append(arguments.get(key)).append(' ');
            }
            cmdString = "Execute Command [" + buf.toString() + "]";
            log.debug(cmdString);
        }

        FileInfo info = request.getFileInfo();

        ServletOutputStream out = null;

        try {
            // The handler gets the canonical path, not the raw parameter; a returned error code is
            // still sent as a normal body, and only an exception or a null result becomes 500.
            EciResponse er = handler.handle(path, arguments, content, resp, info);
            if (er == null) {
                throw new Exception("Eci Response is null");
            }
            out = resp.getOutputStream();
            // OutputStreamWriter built without a charset encodes with the platform default.
            er.marshal(new OutputStreamWriter(out));
            out.close();
            if (log.isDebugEnabled()) {
                log.debug(cmdString + " OK");
            }
        } catch (Exception e) {
            log.error("Error handling command " + cmd + " path=" + path, e);
            // Any exception here, including one from marshalling, becomes 500 naming the command
            // and the exception class.
            resp.sendError(HttpServletResponse.SC_INTERNAL_SERVER_ERROR, "Error handling command " + cmd + " : [" + e.getClass().getSimpleName() + "]" + e.getMessage());
            return;
        } finally {
            // Closes the stream again; close failures are swallowed so they cannot replace the
            // outcome already chosen above.
            try {
                if (out != null) {
                    out.close();
                }
            } catch (Exception ignored) {
            }
        }
    }
}
