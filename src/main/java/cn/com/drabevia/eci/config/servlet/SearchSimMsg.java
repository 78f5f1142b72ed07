/*
 * Searches simulated messages by passing the posted body and a directory path to a searcher class
 * loaded from the kernel's class loader for ConfigServerManager.sbaseAbstractName. A new searcher
 * is created on each request, and its search(InputStream, String) method is called by reflection.
 * The String it returns becomes the response body. The thread's context class loader is switched
 * for the call, and the finally block puts it back whatever happens.
 */
package cn.com.drabevia.eci.config.servlet;

import cn.com.drabevia.eci.tools.ConfigServerManager;

import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Method;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.apache.geronimo.kernel.KernelRegistry;

/**
 * 模拟报文加载servlet
 * 
 * 
 */
public class SearchSimMsg extends HttpServlet {

	private static final long serialVersionUID = -9191212324222328955L;

	private static final Log logger = LogFactory.getLog(SearchSimMsg.class);

	public SearchSimMsg() {
		super();
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * javax.servlet.http.HttpServlet#doPost(javax.servlet.http.HttpServletRequest
	 * , javax.servlet.http.HttpServletResponse)
	 */
	@Override
	protected void doPost(HttpServletRequest req, HttpServletResponse resp)
			throws ServletException, IOException {

		resp.setContentType("text/xml;charset=GBK");
		int status = HttpServletResponse.SC_OK;
		// Saved so the finally block can restore the container's loader on this thread.
		ClassLoader currLoader = Thread.currentThread()
				.getContextClassLoader();
		try {
			String path = req.getParameter("path");

			// A missing or empty path takes the error branch, which answers 901 with this message.
			if (path == null || path.length() == 0) {
				status = 991;
				throw new Exception("渠道测试模拟servlet@ 载入模拟报文不可缺少路径");
			}

			if (logger.isDebugEnabled()) {
				logger.debug("渠道测试模拟servlet@ 载入模拟报文目录路径为：" + path);
			}

			InputStream is = req.getInputStream();

			ClassLoader loader = KernelRegistry.getSingleKernel()
					.getClassLoaderFor(ConfigServerManager.sbaseAbstractName);
			// Set so that classes the searcher loads through the context loader are found in the
			// same loader.
			Thread.currentThread().setContextClassLoader(loader);
			Class queryClazz = loader
					.loadClass("cn.com.drabevia.simulated.mockServer.search.DefaultEciMsgSearcher");
			Object searcher = queryClazz.newInstance();

			Method method = queryClazz.getMethod("search", new Class[] {
					InputStream.class, String.class });
			if (method == null) {
				throw new Exception("模拟报文搜索@ 搜索方法没有找到：" + method.getName());
			}
			String ret = (String) method.invoke(searcher, new Object[] { is,
					path });
			resp.getWriter().write(ret);
			resp.setStatus(status);

		} catch (Exception e) {

			if (logger.isErrorEnabled()) {
				logger.error("渠道测试模拟servlet@ 发生错误 " + e.getMessage(), e);
			}

			// Status 901 and the error text replace the normal response; getBytes() encodes the
			// text with the platform default charset.
			status = 901;
			resp.setCharacterEncoding("GBK");
			// 反射调用的异常本身没有消息, 用其原因
			String errorCode = e.getMessage() != null ? e.getMessage() : String.valueOf(e.getCause());

			resp.setStatus(status);

			resp.getOutputStream().write(errorCode.getBytes());
		} finally {
			Thread.currentThread().setContextClassLoader(currLoader);
		}
	}

}
