/*
 * Receives an uploaded file in the POST body, saves it to a temp file, and passes a path to a
 * deploy manager class loaded through the Geronimo kernel. The "type" and "deploy" parameters
 * choose one of six methods on that class. The class and each reflected Method are cached in
 * static fields shared by all requests. For archives, the jar is first extracted into a new
 * directory under ./tmp, and that directory is passed instead. Failures return 500 with the root
 * cause text; GET only returns a usage message.
 */
package cn.com.drabevia.eci.config.servlet.brm;

import cn.com.drabevia.eci.tools.ConfigServerManager;
import cn.com.drabevia.tools.file.JarFileUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;

import javax.servlet.ServletException;
import javax.servlet.ServletInputStream;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.apache.geronimo.kernel.KernelRegistry;

public class BrmDeployServlet extends HttpServlet {
	private static final long serialVersionUID = -1695715729004384822L;
	private static final Log logger = LogFactory.getLog(BrmDeployServlet.class);
	private static final String PARAM_TYPE = "type";
	private static final String PARAM_DEPLOY = "deploy";
	private static final String LABEL_DEPLOY = "1";
	private static final String LABEL_UNDEPLOY = "0";
	private static final String TYPE_METAMODEL = "0";
	private static final String TYPE_MODEL = "1";
	private static final String TYPE_ARCHIVE = "2";
	/**
	 * Keyed by type followed by deploy, for example "01" for meta-model deploy or "20" for archive
	 * undeploy; it is a plain HashMap shared by concurrent requests.
	 */
	private static final Map<String, Method> methodMap = new HashMap<String, Method>();
	/**
	 * Loaded on the first POST and reused afterward; it stays null until a load succeeds.
	 */
	private static Class clazz;

	@Override
	protected void doPost(HttpServletRequest req, HttpServletResponse resp)
			throws ServletException, IOException {

		String type = req.getParameter(PARAM_TYPE);
		String deploy = req.getParameter(PARAM_DEPLOY);
		// Both parameters are required: if either is missing, concat or the later equals calls
		// throw NullPointerException before any file is created.
		String key = type.concat(deploy);
		String filename = req.getParameter("filename");

		File file = null;

		if (type.equals(TYPE_ARCHIVE)) {
			file = File.createTempFile("brm", "archive.jar");
		} else {
			// filename becomes part of the temp suffix, so "a.xml" gives a suffix of "xmla.xml",
			// and a missing parameter gives "xmlnull".
			file = File.createTempFile("brm", "xml" + filename);
		}
		ServletInputStream in = req.getInputStream();
		FileOutputStream fos = new FileOutputStream(file);
		int n = 0;
		byte[] b = new byte[1024];
		try {
			// Copies the body in 1 KB chunks until read returns -1; only the output file is closed
			// here.
			while ((n = in.read(b)) > -1) {
				fos.write(b, 0, n);
			}
		} finally {
			if (fos != null) {
				fos.close();
			}
		}

		if (logger.isDebugEnabled()) {
			logger
					.debug(new StringBuffer("DeployServlet @ 申请到临时文件:")
							.append(file).toString());
		}

		try {
			if (clazz == null) {
				// The loader belongs to the kernel configuration named by
				// ConfigServerManager.baseAbstractName, so the deploy manager class resolves there
				// and not in the web application's loader.
				ClassLoader curCL = KernelRegistry.getSingleKernel()
						.getClassLoaderFor(ConfigServerManager.baseAbstractName);
				clazz = curCL
						.loadClass("cn.com.drabevia.brm.core.deploy.DeployManager");
			}

			// A new manager instance is created for every request; only the class and the Method
			// lookups are cached.
			Object obj = clazz.newInstance();
			Method method = methodMap.get(key);

			// If type or deploy matches no branch, nothing is invoked, and the request still ends
			// with status 200.
			if (type.equals(TYPE_METAMODEL)) {
				if (deploy.equals(LABEL_DEPLOY)) {
					if (method == null) {
						method = obj.getClass().getMethod(
								"deployMetaModelResource",
								new Class[] { String.class });
						methodMap.put(key, method);
					}
					method.invoke(obj, new Object[] { file.getPath() });
				} else if (deploy.equals(LABEL_UNDEPLOY)) {
					if (method == null) {
						method = obj.getClass().getMethod(
								"undeployMetaModelResource",
								new Class[] { String.class });
						methodMap.put(key, method);
					}
					method.invoke(obj, new Object[] { file.getPath() });
				}
			} else if (type.equals(TYPE_MODEL)) {
				if (deploy.equals(LABEL_DEPLOY)) {
					if (method == null) {
						method = obj.getClass().getMethod("deployModelResource",
								new Class[] { String.class });
						methodMap.put(key, method);
					}
					method.invoke(obj, new Object[] { file.getPath() });
				} else if (deploy.equals(LABEL_UNDEPLOY)) {
					if (method == null) {
						method = obj.getClass().getMethod(
								"undeployModelResource",
								new Class[] { String.class });
						methodMap.put(key, method);
					}
					method.invoke(obj, new Object[] { file.getPath() });
				}
			} else if (type.equals(TYPE_ARCHIVE)) {
				if (deploy.equals(LABEL_DEPLOY)) {
					if (method == null) {
						method = obj.getClass().getMethod("deployArchiveModels",
								new Class[] { String.class });
						methodMap.put(key, method);
					}
					// The directory is named by the current time in milliseconds under ./tmp,
					// relative to the working directory, and receives the extracted jar contents.
					File tmpJarFile = new File("./tmp/"
							+ System.currentTimeMillis());
					tmpJarFile.mkdirs();
					JarFileUtil.extractJar(file.getPath(), tmpJarFile.getPath());
					method.invoke(obj, new Object[] { tmpJarFile.getPath() });
					// For deploy, the directory is only registered for removal at JVM exit;
					// undeploy below deletes it right after the call.
					tmpJarFile.deleteOnExit();
				} else if (deploy.equals(LABEL_UNDEPLOY)) {
					if (method == null) {
						method = obj.getClass().getMethod("undeployArchiveModels",
								new Class[] { String.class });
						methodMap.put(key, method);
					}
					File tmpJarFile = new File("./tmp/"
							+ System.currentTimeMillis());
					tmpJarFile.mkdirs();
					JarFileUtil.extractJar(file.getPath(), tmpJarFile.getPath());
					method.invoke(obj, new Object[] { tmpJarFile.getPath() });
					tmpJarFile.delete();
				}
			}
		} catch (Exception e) {
			if (logger.isErrorEnabled()) {
				if (deploy.equals(LABEL_DEPLOY)) {
					logger.error("DeployServlet @ 部署出错", e);
				} else if (deploy.equals(LABEL_UNDEPLOY)) {
					logger.error("DeployServlet @ 卸载出错", e);
				}
			}
			resp.setStatus(HttpServletResponse.SC_INTERNAL_SERVER_ERROR);
			// Reflection wraps exceptions thrown by the invoked method in
			// InvocationTargetException, so the cause carries the real error, and its text is
			// written in the platform default charset.
			Throwable cause = e.getCause() != null ? e.getCause() : e;
			resp.getOutputStream().write(cause.toString().getBytes());
			return;
		}
		// the uploaded file is only temporary
		file.deleteOnExit();

		resp.setStatus(HttpServletResponse.SC_OK);
	}

	@Override
	protected void doGet(HttpServletRequest req, HttpServletResponse resp)
			throws ServletException, IOException {
		// GET does no deployment and only writes a usage hint.
		resp.getOutputStream().write("hello,this is BrmDeployServlet\n".getBytes());
		resp.getOutputStream().write("please use post type to deploy model file"
				.getBytes());
		resp.flushBuffer();
	}

}
