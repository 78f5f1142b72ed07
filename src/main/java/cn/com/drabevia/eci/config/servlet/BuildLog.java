/*
 * Returns the log records selected by the date, serial, level, match and fileinfo parameters as
 * one Java-serialized Vector, so the client has to read the body with ObjectInputStream.
 */
package cn.com.drabevia.eci.config.servlet;

import cn.com.drabevia.afe.log.logtool.server.LogManager;

import java.io.IOException;
import java.io.ObjectOutputStream;
import java.util.Vector;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class BuildLog extends HttpServlet {

	private static final Log logger = LogFactory.getLog(BuildLog.class);
	private static final long serialVersionUID = 1L;

	public BuildLog() {
	}

	public void doGet(HttpServletRequest httpServletRequest,
			HttpServletResponse httpServletResponse) throws ServletException,
			IOException {
		logger.info("远程IP:"+httpServletRequest.getRemoteAddr()+" 用户:"+httpServletRequest.getParameter("loginid")+" 执行打包文件操作");
		String date = httpServletRequest.getParameter("date");
		String serial = httpServletRequest.getParameter("serial");
		String level = httpServletRequest.getParameter("level");
		String message = httpServletRequest.getParameter("match");
		String fileinfo = httpServletRequest.getParameter("fileinfo");
		// The match parameter goes into the message position of the LogManager constructor; any
		// parameter that is missing is passed as null.
		LogManager lm = new LogManager(date, serial, level, message, fileinfo);
		
		Vector v = lm.loadLogFile();
		 
		
		// No content type or status is set, so the container's default 200 applies; closing the
		// stream flushes the serialized object.
		ObjectOutputStream oo = new ObjectOutputStream(
				httpServletResponse.getOutputStream());
		oo.writeObject(v);
		oo.close();
		
		
	}
}
