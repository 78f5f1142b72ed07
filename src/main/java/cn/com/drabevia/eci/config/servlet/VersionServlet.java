/*
 * Answers a version query from the IDE by writing the server's version properties to the response
 * in java.util.Properties text form, under a fixed comment line. POST is handled exactly like GET.
 */
package cn.com.drabevia.eci.config.servlet;

import cn.com.drabevia.serverinfo.ServerConstants;

import java.io.IOException;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class VersionServlet extends HttpServlet {

	private static final long serialVersionUID = 2438361314807485082L;
	
	private static final Log logger = LogFactory
			.getLog(VersionServlet.class);

	@Override
	protected void doGet(HttpServletRequest req, HttpServletResponse resp)
			throws ServletException, IOException {

		// Read only for the debug log below; the body comes from getVersionInfo.
		String version = ServerConstants.getVersion();
		ServerConstants
				.getVersionInfo()
				.store(resp.getOutputStream(),
						"afe version information, response for IDE version request");
		// Flushes so the properties reach the client before the method returns.
		resp.flushBuffer();
		if (logger.isDebugEnabled()) {
			logger.debug(req.getServletPath() + " 查询版本号结果:" + version);
		}
	}

	@Override
	protected void doPost(HttpServletRequest req, HttpServletResponse resp)
			throws ServletException, IOException {

		doGet(req, resp);
	}

}
