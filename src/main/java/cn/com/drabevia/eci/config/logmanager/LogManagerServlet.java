/*
 * Handles POST requests that view and edit per-application log levels, choosing the action by the
 * mode parameter and passing it to the shared LoggerService singleton. Each request first asks the
 * service to load its cache if it is still empty. The edit modes then read one AppLogInfo from the
 * request's XML body. The display mode streams the whole cache back as UTF-8 XML.
 */
package cn.com.drabevia.eci.config.logmanager;

import cn.com.drabevia.eci.ide.pub.log.transfer.AppLogInfo;
import cn.com.drabevia.eci.ide.pub.log.transfer.AppLogInfos;
import cn.com.drabevia.eci.tools.XmlAccesser;

import java.io.IOException;
import java.io.OutputStreamWriter;

import javax.servlet.ServletException;
import javax.servlet.ServletOutputStream;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.exolab.castor.xml.Marshaller;

public class LogManagerServlet extends HttpServlet {
	private static final long serialVersionUID = 6429911578231463572L;
	private static final Log logger = LogFactory.getLog(LogManagerServlet.class);
	private static final String DISPLAY = "display";
	private static final String ADD = "add";
	private static final String MODIFY = "modify";
	private static final String DELETE = "delete";
	private static final String RESET = "reset";
	private static final String GET_GLOBAL_LEVEL = "getLevel";
	/**
	 * getInstance returns one static instance, so this servlet works on the same cache as every
	 * other caller of getInstance.
	 */
	private LoggerService service = LoggerService.getInstance();

	@Override
	protected void doPost(HttpServletRequest req, HttpServletResponse resp)
			throws ServletException, IOException {
		String mode = req.getParameter("mode");
		try {
			// Loading is retried on every request, because the cache stays null while
			// ./config/applog4j.xml is absent. A failure is only logged, and the mode is still
			// handled.
			service.initialAppInfos();
		} catch (Exception e1) {
			if (logger.isErrorEnabled()) {
				logger.error("初始化日志失败", e1);
			}
			e1.printStackTrace();
		}
		try {
			// The mode checks are separate ifs, but the constants differ, so at most one branch
			// runs. A missing or unknown mode makes this method write no status or body itself.
			if (DISPLAY.equals(mode)) {
				AppLogInfos logInfos = null;
				try {
					logInfos = service.getCache();
					// A null cache means the config file was never found, and the request gets a
					// 413 with a message instead of XML.
					if (logInfos == null) {
						resp.sendError(HttpServletResponse.SC_REQUEST_ENTITY_TOO_LARGE, "log manager cannot use!");
						return;
					}
					ServletOutputStream out = resp.getOutputStream();
					OutputStreamWriter writer = new OutputStreamWriter(out, "UTF-8");
					Marshaller marshaller = new Marshaller(writer);
					marshaller.setEncoding("UTF-8");
					marshaller.marshal(logInfos);
				} catch (Exception e) {
					if (logger.isErrorEnabled()) {
						logger.error("日志管理显示servlet@ 错误", e);
					}
					resp.sendError(HttpServletResponse.SC_INTERNAL_SERVER_ERROR);
					return;
				}
				resp.setStatus(HttpServletResponse.SC_OK);
			}
			if (MODIFY.equals(mode)) {
				AppLogInfo info = getInfoFromReq(req);
				service.modifyAppLogs(info);
			}
			if (ADD.equals(mode)) {
				AppLogInfo info = getInfoFromReq(req);
				int status = service.addApplogInfo(info);
				// addApplogInfo returns 0 only for a path already present; a return of 1,
				// including when the cache is null, sends no error.
				if (status == 0) {
					resp.sendError(HttpServletResponse.SC_FORBIDDEN, "duplicated");
				}
			}
			if (DELETE.equals(mode)) {
				AppLogInfo info = getInfoFromReq(req);
				service.deleteAppLog(info);
			}
			if (RESET.equals(mode)) {
				service.reset();
			}
			if (GET_GLOBAL_LEVEL.equals(mode)){
				String level = service.retrievePlatformLogLevel();
				// The level is read as written in log4j.xml and sent uppercased in the logLevel
				// header, not in the body.
				resp.addHeader("logLevel", level.toUpperCase());
				resp.setStatus(HttpServletResponse.SC_OK);
			}
		} catch (Exception e) {
			e.printStackTrace();
			resp.sendError(HttpServletResponse.SC_INTERNAL_SERVER_ERROR, e.toString());
		}
	}

	/**
	 * 从请求体的XML中读取应用日志信息
	 * 
	 * @param req
	 * @return
	 * @throws Exception
	 */
	public AppLogInfo getInfoFromReq(HttpServletRequest req) throws Exception {
		// Parses the whole request body as UTF-8 XML into one AppLogInfo, so it can be called only
		// once per request.
		return (AppLogInfo) XmlAccesser.readXml(req.getInputStream(),
				AppLogInfo.class, "UTF-8");
	}
}
