/*
 * Hands a posted request to a message operator class loaded from the kernel's class loader and
 * streams back whatever the operator returns. The servlet reads the whole body into a byte array,
 * then calls process(byte[], Map) on an operator instance. initMethodAndObject loads that instance
 * once and keeps it in objCache and methodCache for later requests. The result may be bytes, a
 * String or an InputStream, and each is written to the response in its own way.
 */
package cn.com.drabevia.eci.config.servlet;

import cn.com.drabevia.eci.tools.ConfigServerManager;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Method;
import java.util.Map;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.apache.geronimo.kernel.KernelRegistry;

/**
 * 定义加载模拟报文Servlet实现类
 * 
 */
public class SimMsgOperServlet extends HttpServlet {

	private static final long serialVersionUID = -7680624390286248842L;
	private static final Log logger = LogFactory
			.getLog(SimMsgOperServlet.class);

	/**
	 * 10 MiB, that is 10,485,760 bytes.
	 */
	private static final long OPERATION_ACCEPT_MAX_SIZE = 1024 * 1024 * 10;
	private Object objCache;
	private Method methodCache;

	@Override
	protected void doPost(HttpServletRequest req, HttpServletResponse resp)
			throws ServletException, IOException {
		InputStream is = req.getInputStream();
		resp.setContentType("text/xml;charset=GBK");
		long size = is.available();
		// The limit is checked against the byte count the stream reports as available; over it,
		// the request gets status 904 and a message asking the client to split the work.
		if (size > OPERATION_ACCEPT_MAX_SIZE) {
			resp.setStatus(904);
			resp.getWriter().write("请求字符串达到最大长度："+ OPERATION_ACCEPT_MAX_SIZE + " 字节，请分批操作");
			return;
		}

		// Saved because initMethodAndObject swaps the context loader while the caches are empty;
		// it is put back right after process returns.
		ClassLoader currLoader = Thread.currentThread().getContextClassLoader();
		byte[] reqBytes = this.retrieveBytes(req.getInputStream());
		Map parameters = req.getParameterMap();

		try {

			this.initMethodAndObject();

			if (objCache != null) {
				Object ret = methodCache.invoke(objCache, new Object[] {
						reqBytes, parameters });
				// 恢复原来的线程上下文类加载器
				Thread.currentThread().setContextClassLoader(currLoader);
				
				if (ret != null) {
					// At most one branch matches; any other result type, or null, writes no body
					// but still answers 200.
					if (ret instanceof byte[]) {
						resp.getOutputStream().write((byte[]) ret);
					}
					if (ret instanceof String) {
						resp.getWriter().write((String) ret);
					}
					if (ret instanceof InputStream) {
						byte[] buffer = new byte[8192];
						int readed = 0;
						while ((readed = ((InputStream) ret).read(buffer)) != -1) {
							resp.getOutputStream().write(buffer, 0, readed);
						}
					}
				}
				resp.setStatus(HttpServletResponse.SC_OK);
			}
		} catch (Exception e) {
			resp.sendError(HttpServletResponse.SC_INTERNAL_SERVER_ERROR, e
					.getMessage());
		}
	}

	/**
	 * Loads and instantiates the operator only while either cache field is empty, so later calls
	 * reuse the same instance and Method. Failures are logged and rethrown so that doPost answers
	 * 500.
	 */
	public void initMethodAndObject() throws Exception {
		try{
			if (objCache == null || methodCache == null) {
				ClassLoader loader = KernelRegistry.getSingleKernel()
						.getClassLoaderFor(ConfigServerManager.sbaseAbstractName);
	
				Thread.currentThread().setContextClassLoader(loader);
				Class queryClazz = loader
						.loadClass("cn.com.drabevia.simulated.mockServer.msg.operation.DefaultMsgOperator");
				objCache = queryClazz.newInstance();
				methodCache = queryClazz.getMethod("process", new Class[] { byte[].class,
						Map.class });
			}
		}catch (Exception e) {
			if (logger.isErrorEnabled()) {
				logger.error("综合模拟报文处理Servlet@ 发生错误:" + e.getMessage(), e);
			}
			throw e;
		}
	}

	/**
	 * Copies the stream to its end in 8 KB chunks; an empty body gives a zero-length array, and
	 * the stream is not closed here.
	 */
	public byte[] retrieveBytes(InputStream is) throws IOException {
		ByteArrayOutputStream bou = new ByteArrayOutputStream();
		byte[] buffer = new byte[8192];
		int readed = 0;
		while ((readed = is.read(buffer)) != -1) {
			bou.write(buffer, 0, readed);
		}
		return bou.toByteArray();
	}

}
