/*
 * Serves a browsable view of application logs kept under basePath (./base). Without a "path"
 * parameter, doGet builds an HTML index. getAllLogs walks basePath for channel directories whose
 * node.xml has type applicationManage and maps each application subdirectory with a log folder to
 * its most recently modified log file. listLogs renders one table per channel with links back to
 * this servlet and numbered links to older logs found by getLogNumber. With "path", getLogDetails
 * streams that file unchanged as text/plain. doGet stores the request's local address and port in
 * fields that listLogs later reads to build the links.
 */
package cn.com.drabevia.eci.config.servlet;

import cn.com.drabevia.fastxmltools.CantCreateXmlDocException;
import cn.com.drabevia.fastxmltools.XmlTool;
import cn.com.drabevia.fastxmltools.XmlToolException;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.OutputStream;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class LogViewer extends HttpServlet
{
    private static final Log logger = LogFactory.getLog(LogViewer.class);

    private static final long serialVersionUID = 1L;

    /**
     * Each doGet overwrites this with the request's local address, and listLogs reads it to build
     * absolute links.
     */
    private String address = "localhost";

    /**
     * Each doGet overwrites this with the request's local port before listLogs reads it, so this
     * initial value never reaches a link.
     */
    private int port = 3780;

    /**
     * @see HttpServlet#doGet(HttpServletRequest request, HttpServletResponse
     *      response)
     */
    public void doGet(HttpServletRequest request, HttpServletResponse response)
                    throws ServletException,
                    IOException
    {
        if (logger.isDebugEnabled())
        {
            logger.debug("LogVewer: doGet");
        }
        String path = request.getParameter("path");
        // Stops here when Tools.refuseOutOfHome returns true, before anything is written.
        if (Tools.refuseOutOfHome(path, response))
            return;
        OutputStream out = response.getOutputStream();

        StringWriter writer = new StringWriter();
        address = request.getLocalAddr();
        port = request.getLocalPort();
        // No path means the index page; otherwise the named file is streamed.
        if (path == null)
        {
            response.setStatus(HttpServletResponse.SC_OK);
            listLogs(writer);
            // The page is built in memory and encoded as GB2312, matching the charset declared in
            // its meta tag.
            out.write(writer.toString().getBytes("GB2312"));
        }
        else
        {
            response.setStatus(HttpServletResponse.SC_OK);
            response.setHeader("content-type", "text/plain");
            // The file's raw bytes go straight to the response stream, and a missing file leaves
            // an empty 200 body.
            getLogDetails(path, out);
            out.write(writer.toString().getBytes("GB2312"));
        }
    }

    /**
     * Builds the whole index page into the writer. The top line links all.log and its rotated
     * copies. Each channel from getAllLogs then gets a table with one row per application, holding
     * a link to its current log, numbered links to its older logs, and the log path. HashMap
     * iteration order decides the order of channels and rows.
     */
    private void listLogs(StringWriter out)
    {
        Map channelsMap = new HashMap();
        getAllLogs(channelsMap);
        out
                .write("<!DOCTYPE html PUBLIC \"-//W3C//DTD XHTML 1.0 Transitional//EN\"");
        out
                .write(" \"http://www.w3.org/TR/xhtml1/DTD/xhtml1-transitional.dtd\">\n");
        out.write("<html>\n");
        out.write("<head>\n");
        out
                .write("<meta http-equiv=\"Content-Type\" content=\"text/html; charset=GB2312\" />\n");
        out.write("<title>日志列表</title>\n");
        out.write("<style type=\"text/css\">");
        out.write("body");
        out.write("{");
        out.write("line-height: 1.6em;");
        out.write(" \tpadding-left: 20px;");
        out.write("}");
        out.write("h3{");
        out.write("margin:5px;");
        out.write("color:#039;");
        out.write(" border-top:1px solid #6678b1;");
        out.write(" width: 850px;");
        out.write(" padding: 1px 8px;");
        out.write("background-color:#e5ecf9;");
        out.write("}");
        out.write("#hor-minimalist-b");
        out.write("{");
        out.write("font-size: 14px;");
        out.write("background: #fff;");
        out.write("margin-top: 5px;");
        out.write(" margin-bottom: 30px;");
        out.write(" margin-left: 20px;");
        out.write("width: 800px;");
        out.write("border-collapse: collapse;");
        out.write("text-align: left;");
        out.write("}");
        out.write("#hor-minimalist-b th");
        out.write("{");
        out.write("font-size: 14px;");
        out.write("font-weight: normal;");
        out.write("color: #039;");
        out.write("padding: 10px 8px;");
        out.write("border-bottom: 2px solid #6678b1;");
        out.write("}");
        out.write("#hor-minimalist-b td");
        out.write("{");
        out.write("border-bottom: 1px solid #fff;");
        out.write("color: #039;");
        out.write("padding: 4px;");
        out.write("border-top: 1px solid transparent;");
        out.write("}");
        out.write("#hor-minimalist-b tbody tr:hover td");
        out.write("{");
        out.write("color: #009;");
        out.write("background-color: #d0dafd;");
        out.write("}");
        out.write("</style>");
        out.write("</head>\n");
        out.write("<body>\n");
        // all log
        out.write("<p>\n");
        // Links point back to this servlet at the address and port the request arrived on, with
        // the file path as the path parameter.
        String allLink = "http://" + address + ":"
                + port + "/LogViewer?path=";
        // Example: if ./log holds all.log, all.log.1 and a newer all.log.2, the list is
        // [./log/all.log.2, ./log/all.log.1], rendered as links 1 and 2; getLogNumber skips
        // all.log itself.
        List al = getLogNumber("all", "./log/all.log");
        out.write("<a href=" + allLink + "./log/all.log" + ">全部日志"
                + "</a>");
        Object[] ao = al.toArray();
        for (int i = 0; i < ao.length; i++)
        {
            String sl = "<a href=" + allLink + ao[i].toString() + ">"
                    + (i + 1) + "</a>";
            out.write("&nbsp");
            out.write(sl);
        }
        out.write("</p>\n");

        Iterator it = channelsMap.entrySet().iterator();
        while (it.hasNext())
        {
            Map.Entry entry = (Map.Entry) it.next();
            Object key = entry.getKey();
            Object value = entry.getValue();
            if (key instanceof String)
            {
                String channelName = (String) key;
                out.write("<h3>" + channelName + "</h3>\n");
                out.write("<table id=\"hor-minimalist-b\">\n");
                out.write("<thead>\n");
                out.write("<tr>");
                out
                        .write("<th width=\"300\" align=\"left\">应用名称</th>\n");
                out.write("<th width=\"500\" align=\"left\">日志路径</th>\n");
                out.write("</tr>\n");
                out.write("</thead>\n");
                out.write("</tbody>\n");
                if (value instanceof Map)
                {
                    Map appsMap = (Map) value;
                    Iterator ait = appsMap.entrySet().iterator();
                    while (ait.hasNext())
                    {
                        Map.Entry aentry = (Map.Entry) ait.next();
                        Object akey = aentry.getKey();
                        Object avalue = aentry.getValue();
                        String appName = (String) akey;
                        String appPath = (String) avalue;
                        // 获得应用中文名称
                        int index = appPath.lastIndexOf("/log/");
                        String tempPath = appPath.substring(0, index)
                                        + "/node.xml";
                        String appNameZh = getAppAttribute(tempPath, "name");
                        out.write("<tr>\n");
                        // Older logs for this application, newest first, shown as numbered links
                        // after the main one.
                        List l = getLogNumber(appName, appPath);
                        String link = "http://" + address + ":"
                                + port + "/LogViewer?path=";
                        out.write("<td><a href=" + link + appPath + ">"
                                + appNameZh + "</a>\n");
                        Object[] o = l.toArray();
                        for (int i = 0; i < o.length; i++)
                        {
                            String sl = "<a href=" + link + o[i].toString()
                                    + ">" + (i + 1) + "</a>";
                            out.write("&nbsp");
                            out.write(sl);
                        }
                        out.write("</td>");
                        out.write("<td>" + appPath + "</td>\n");
                        out.write("</tr>\n");
                    }
                }
                out.write("</tbody>\n");
                out.write("</table>\n");
            }
        }
        out.write("</body>\n");
        out.write("</html>\n");
    }

    /**
     * Lists the other log files beside logPath, newest first. The directory is the part before the
     * last slash, and entries equal to logPath's own file name are skipped. The rest must be
     * regular files whose names contain both ".log" and appName. Paths are keyed by lastModified,
     * and the times are sorted ascending and read back from the end. A missing directory gives an
     * empty list.
     */
    private ArrayList getLogNumber(String appName, String logPath)
    {
        ArrayList l = new ArrayList();
        int index = logPath.lastIndexOf("/");
        String path = logPath.substring(0, index);
        String logName = logPath.substring((index + 1), logPath.length());
        File dir = new File(path);
        if (dir != null && dir.exists())
        {
            String[] files = dir.list();
            ArrayList timeArray = new ArrayList();
            HashMap fileMap = new HashMap();
            for (int i = 0; i < files.length; i++)
            {
                String temppath = dir.getPath() + "/" + files[i];
                if (files[i].equals(logName))
                {
                    continue;
                }
                File file = new File(temppath);
                if (file != null && file.exists() && !file.isDirectory()
                        && files[i].indexOf(".log") != -1
                        && files[i].indexOf(appName) != -1)
                {
                    timeArray.add(new Long(file.lastModified()));
                    fileMap.put(new Long(file.lastModified()), temppath);
                }
            }
            // 按修改时间从新到旧排列
            Collections.sort(timeArray);
            // Walks the ascending list from its end, so index size-1, the newest time, comes
            // first.
            for (int i = timeArray.size(); i > 0; i--)
            {
                Long key = (Long) timeArray.get(i - 1);
                l.add(fileMap.get(key));
            }
            return l;
        }
        return l;
    }

    /**
     * Fills map with channel name to a map from application directory name to log path. A
     * directory under basePath counts as a channel only when it holds a node.xml for which
     * getChannelName returns a name. Each of its subdirectories that has a log folder becomes an
     * application entry.
     */
    private void getAllLogs(Map map)
    {
        File base = new File(basePath);
        String[] dirList = base.list();
        for (int i = 0; i < dirList.length; i++)
        {
            File dir = new File(base.getPath() + "/" + dirList[i]);
            if (dir.isDirectory())
            {
                String path = dir.getPath() + "/" + "node.xml";
                File fPath = new File(path);
                if (fPath != null && fPath.exists())
                {
                    String channelName = getChannelName(path);
                    if (channelName != null)
                    {
                        Map appsMap = new HashMap();
                        String[] apps = dir.list();
                        for (int j = 0; j < apps.length; j++)
                        {
                            File app = new File(dir.getPath() + "/" + apps[j]);
                            if (app.isDirectory())
                            {
                                String logPath = app.getPath() + "/" + "log"
                                        + "/";
                                File logDir = new File(logPath);
                                if (logDir != null && logDir.exists())
                                {
                                    String[] logList = logDir.list();
                                    // Default when no file in the log folder contains the
                                    // application name: log/<app>.log, whether or not that file
                                    // exists.
                                    String appPath = logPath + apps[j] + ".log";
                                    long mt = 0;
                                    // 取最近修改的日志文件
                                    for (int k = 0; k < logList.length; k++)
                                    {
                                        // Picks the newest file whose name contains the
                                        // application name, and the strict > keeps the first one
                                        // seen when times are equal. Example: app.log modified at
                                        // 1000 and app.log.1 at 2000 give log/app.log.1.
                                        if (logList[k].indexOf(apps[j]) != -1)
                                        {
                                            String temppath = app.getPath()
                                                    + "/" + "log" + "/"
                                                    + logList[k];
                                            File tempfile = new File(temppath);
                                            if (tempfile != null
                                                    && tempfile.exists()
                                                    && tempfile.lastModified() > mt)
                                            {
                                                mt = tempfile.lastModified();
                                                appPath = temppath;
                                            }
                                        }
                                    }

                                    appsMap.put(apps[j], appPath);
                                }
                            }
                        }
                        map.put(channelName, appsMap);
                    }
                }

            }
        }
    }

    /**
     * Returns the value of the property named "name" in a node.xml whose root type attribute is
     * applicationManage. It returns null when the type differs, no such property exists, or
     * opening the file or an XmlTool call throws one of the caught exceptions. getAllLogs skips
     * channels for which this is null.
     */
    private String getChannelName(String node)
    {
        XmlTool xtl = new XmlTool();
        try
        {
            xtl.xmlDocumentCreate(new FileInputStream(node));
            String type = xtl.xmlQuery("/node/@type");
            if (type == null || !(type.equals("applicationManage")))
            {
                return null;
            }
            int count = xtl.xmlCountElement("/node/properties/property");
            for (int i = 0; i < count; i++)
            {
                // XPath positions start at 1, hence i + 1.
                String name = xtl.xmlQuery("/node/properties/property["
                        + (i + 1) + "]" + "/@name");
                if (name.equals("name"))
                {
                    return xtl.xmlQuery("/node/properties/property["
                            + (i + 1) + "]" + "/@value");
                }
            }
        }
        catch (CantCreateXmlDocException e)
        {
            e.printStackTrace();
            return null;
        }
        catch (FileNotFoundException e)
        {
            e.printStackTrace();
            return null;
        }
        catch (XmlToolException e)
        {
            e.printStackTrace();
            return null;
        }
        return null;
    }

    /**
     * Same lookup as getChannelName, but for root type application and whatever property name attr
     * gives; listLogs calls it with "name" for the link text.
     */
    private String getAppAttribute(String node, String attr)
    {
        XmlTool xtl = new XmlTool();
        try
        {
            xtl.xmlDocumentCreate(new FileInputStream(node));
            String type = xtl.xmlQuery("/node/@type");
            if (type == null || !(type.equals("application")))
            {
                return null;
            }
            int count = xtl.xmlCountElement("/node/properties/property");
            for (int i = 0; i < count; i++)
            {
                String name = xtl.xmlQuery("/node/properties/property["
                        + (i + 1) + "]" + "/@name");
                if (name.equals(attr))
                {
                    return xtl.xmlQuery("/node/properties/property["
                            + (i + 1) + "]" + "/@value");
                }
            }
        }
        catch (CantCreateXmlDocException e)
        {
            e.printStackTrace();
            return null;
        }
        catch (FileNotFoundException e)
        {
            e.printStackTrace();
            return null;
        }
        catch (XmlToolException e)
        {
            e.printStackTrace();
            return null;
        }
        return null;
    }

    /**
     * Copies the file at path to the response in 65535-byte chunks. A missing file returns without
     * writing. Read or write errors are printed to standard error and stop the copy, leaving
     * whatever was already sent.
     */
    private void getLogDetails(String path, OutputStream out)
    {
        try
        {
            File file = new File(path);
            if (file != null && file.exists())
            {
                FileInputStream fis = new FileInputStream(path);
                BufferedInputStream bis = new BufferedInputStream(fis);

                byte[] b = new byte[65535];
                int n = 0;
                while ((n = bis.read(b)) != -1)
                {
                    out.write(b, 0, n);
                }
                bis.close();
                fis.close();
            }
            else
            {
                return;
            }
        }
        catch (FileNotFoundException e)
        {
            e.printStackTrace();
        }
        catch (IOException e)
        {
            e.printStackTrace();
        }

    }

    public static String deli = "/";

    /**
     * Root directory scanned by getAllLogs, resolved against the process working directory.
     */
    public static String basePath = "./base";

    public static void main(String[] args)
    {
    }

}
