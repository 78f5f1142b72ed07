/*
 * Exposes DeployHelper's lifecycle actions over HTTP GET, chosen by the command parameter and
 * using the module, plan and loginid parameters. Each changing command logs the caller's address
 * and loginid, clears the local DeployTool.moduleMap cache, then delegates to DeployHelper. The
 * list command writes the XML built by DeployHelper.list from the cached map. Success sets status
 * 200, and any Throwable becomes a 500 whose message joins the messages of the whole cause chain.
 */
package cn.com.drabevia.eci.config.servlet;

import java.io.IOException;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class DeployServlet extends HttpServlet
{
  private static final Log logger = LogFactory.getLog(DeployServlet.class);
  private static final long serialVersionUID = 1L;
  /**
   * Separator placed after each message in the error text.
   */
  private static final String LINE_SEP = System.getProperty("line.separator");

  protected void doGet(HttpServletRequest req, HttpServletResponse rep)
    throws ServletException, IOException
  {
    // Missing parameters are null. A command that matches no branch still gets status 200 with an
    // empty body.
    String cmd = req.getParameter("command");
    String module = req.getParameter("module");
    String planFile = req.getParameter("plan");
 
    try
    {
      if (cmd.equals("start"))
      {
        logger.info("远程IP:" + req.getRemoteAddr() + " 用户:" + req.getParameter("loginid") + " 执行启动应用 " + module + "操作");
        // Clearing the cache makes the next list command rebuild states after this change.
        DeployTool.moduleMap.clear();
        DeployHelper.start(new DeployTool(), module);
        logger.info("远程IP:" + req.getRemoteAddr() + " 用户:" + req.getParameter("loginid") + " 执行启动应用 " + module + "操作成功");
      }
      else if (cmd.equals("stop"))
      {
        logger.info("远程IP:" + req.getRemoteAddr() + " 用户:" + req.getParameter("loginid") + " 执行停止应用" + module + " 操作");
        DeployTool.moduleMap.clear();
        DeployHelper.stop(new DeployTool(), module);
        logger.info("远程IP:" + req.getRemoteAddr() + " 用户:" + req.getParameter("loginid") + " 执行停止应用" + module + " 操作成功");
      }
      else if (cmd.equals("deploy"))
      {
        logger.info("远程IP:" + req.getRemoteAddr() + " 用户:" + req.getParameter("loginid") + " 执行部署应用 " + module + "操作");
        DeployTool.moduleMap.clear();
        DeployHelper.deploy(new DeployTool(), planFile);
        logger.info("远程IP:" + req.getRemoteAddr() + " 用户:" + req.getParameter("loginid") + " 执行部署应用" + module + " 操作成功");
      }
      else if (cmd.equals("uninstall"))
      {
        logger.info("远程IP:" + req.getRemoteAddr() + " 用户:" + req.getParameter("loginid") + " 执行卸载应用 " + module + "操作");
        DeployTool.moduleMap.clear();
        DeployHelper.uninstall(new DeployTool(), module);
        logger.info("远程IP:" + req.getRemoteAddr() + " 用户:" + req.getParameter("loginid") + " 执行卸载应用 " + module + "操作成功");
      }
      else if (cmd.equals("list"))
      {     
    	// Uses the cached map, which is rebuilt only when empty, filtered by module as an id
    	// prefix.
    	String ret = DeployHelper.list(new DeployTool().listModules(), module);
        rep.getWriter().write(ret);
      }
      else if (cmd.equals("redeploy"))
      {
        logger.info("远程IP:" + req.getRemoteAddr() + " 用户:" + req.getParameter("loginid") + " 执行重载应用 " + module + "操作");
        DeployTool.moduleMap.clear();
        DeployHelper.redeploy(new DeployTool(), module, planFile);
        logger.info("远程IP:" + req.getRemoteAddr() + " 用户:" + req.getParameter("loginid") + " 执行重载应用 " + module + "操作成功");
      }

      rep.setStatus(HttpServletResponse.SC_OK);
    }
    catch (Throwable e)
    {
      e.printStackTrace();
      // Only the four commands below write an error log line. Failures of list and redeploy are
      // reported only through the stack trace and the response.
      if (cmd.equals("start"))
      {
        logger.error("远程IP:" + req.getRemoteAddr() + " 用户:" + req.getParameter("loginid") + " 执行启动应用 " + module + "操作失败");
      }
      else if (cmd.equals("stop"))
      {
        logger.error("远程IP:" + req.getRemoteAddr() + " 用户:" + req.getParameter("loginid") + " 执行停止应用" + module + " 操作失败");
      }
      else if (cmd.equals("deploy"))
      {
        logger.error("远程IP:" + req.getRemoteAddr() + " 用户:" + req.getParameter("loginid") + " 执行部署应用" + module + " 操作失败");
      }
      else if (cmd.equals("uninstall"))
      {
        logger.error("远程IP:" + req.getRemoteAddr() + " 用户:" + req.getParameter("loginid") + " 执行卸载应用 " + module + "操作失败");
      }
      Throwable ex = e;

      // collect the messages of the whole cause chain
      StringBuffer buf = new StringBuffer(256);
      while (ex != null) {
        buf.append(ex.getMessage());
        buf.append(LINE_SEP);
        ex = ex.getCause();
      }
      // The text is encoded with the platform default charset, and each byte is read back as one
      // ISO-8859-1 character, so the reason phrase carries those raw bytes.
      rep.sendError(HttpServletResponse.SC_INTERNAL_SERVER_ERROR, new String(buf.toString().getBytes(), "iso8859-1"));
    }
  }
}
