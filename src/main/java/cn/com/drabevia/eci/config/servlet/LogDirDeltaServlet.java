/*
 * Tells a client which log files of an application directory are new or have grown since its last
 * sync. doPost compares each ".log" file name in the directory given by "path" with the client's
 * newest file name and length. It writes the result as a Java-serialized HashMap from file name to
 * Integer. Value 1 marks a file whose name sorts after the client's newest file. Value 0 marks the
 * client's newest file itself when the server copy is longer.
 */
package cn.com.drabevia.eci.config.servlet;

import java.io.File;
import java.io.IOException;
import java.io.ObjectOutputStream;
import java.io.OutputStream;
import java.util.HashMap;
import java.util.Map;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class LogDirDeltaServlet extends HttpServlet
{
    private static final long serialVersionUID = 1L;
    
    private final static Log logger = LogFactory.getLog(LogDirDeltaServlet.class);
    
    @Override
    protected void doPost(HttpServletRequest req, HttpServletResponse resp)
    throws ServletException, IOException
    {
        String appPath = req.getParameter("path");
        String newestClientLogFile = req.getParameter("clientFile");
        String clientFileLength = req.getParameter("clientLength");
        // Returns without further work when Tools.refuseOutOfHome returns true.
        if (Tools.refuseOutOfHome(appPath, resp))
            return;
        try
        {
            Map deltas = new HashMap();
            File appLogDir = new File(appPath);
            if(!appLogDir.exists())
            {
                // A missing directory gets this custom status and no body.
                resp.setStatus(9001);
            }
            else
            {
                File[] logs = appLogDir.listFiles();
                if (logs != null)
                {
                    for (int i = 0; i < logs.length; i++)
                    {
                        File file = logs[i];
                        String name = file.getName();
                        // Example: clientFile=app_2.log and clientLength=100, with a directory
                        // holding app_1.log, a 150-byte app_2.log and app_3.log, give
                        // {app_3.log=1, app_2.log=0}; app_1.log is left out. String.compareTo
                        // makes the ordering lexicographic.
                        if (name.endsWith(".log"))
                            if (name.compareTo(newestClientLogFile) > 0)
                            {
                                deltas.put(name, new Integer(1));
                            }
                            else
                            {
                                if(name.equals(newestClientLogFile))
                                {
                                    int logLength = (int)file.length();
                                    // getLength turns an unparsable or missing clientLength into
                                    // Integer.MAX_VALUE, so the equal-name file is then never
                                    // reported as grown.
                                    if(logLength>getLength(clientFileLength))
                                    {
                                        deltas.put(name,new Integer(0));
                                    }
                                }
                            }
                    }
                    writerMap(resp.getOutputStream(),deltas);
                    resp.setStatus(HttpServletResponse.SC_OK);
                }
            }
        }
        catch (Exception e)
        {
            // Any exception, including the one from comparing against a missing clientFile
            // parameter, is logged with the path and answered with status 500.
            if (logger.isErrorEnabled())
                logger.error("日志增量查询servlet@ 计算应用"+ appPath + "日志增量发生异常", e);
            resp.setStatus(HttpServletResponse.SC_INTERNAL_SERVER_ERROR);
        }
    }
    
    public int getLength(String length)
    {
        int value=0;
        try
        {
            value = Integer.parseInt(length);
        }
        catch (NumberFormatException e)
        {
            value = Integer.MAX_VALUE;
        }
        return value;
    }
    
    public void writerMap(OutputStream os, Map map)
    throws IOException
    {
        try
        {
            // The client has to read the body with ObjectInputStream to get the map back.
            ObjectOutputStream oout = new ObjectOutputStream(os);
            oout.writeObject(map);
        }
        catch (IOException e)
        {
            throw e;
        }
    }
}
