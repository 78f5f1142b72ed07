/*
 * Handles POST requests that either store the request body on disk or run a message generator,
 * chosen by the "command" parameter. Three commands write the body to disk and return the created
 * paths, URL-encoded, in the "tmp" and "tmpDir" headers. One writes a new temp file in ./tmp, one
 * writes a temp file in a fresh subdirectory of ./tmp, and one writes a file the caller names. The
 * "generate" command loads a generator class through a Geronimo kernel class loader, calls its
 * generateRcdFile method by reflection, and then deletes the input file if it is under ./tmp.
 * Every failure is logged and sent as a 500 with the exception message.
 */
package cn.com.drabevia.eci.config.servlet;

import cn.com.drabevia.eci.config.file.FileHandler;
import cn.com.drabevia.eci.tools.ConfigServerManager;
import cn.com.drabevia.util.uid.UUID;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Method;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.codec.net.URLCodec;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.apache.geronimo.kernel.KernelRegistry;

public class MsgGenerateServlet extends HttpServlet {
	private static final Log logger = LogFactory
			.getLog(MsgGenerateServlet.class);

	private static final long serialVersionUID = 1L;

	/**
	 * Command values are matched with case-sensitive equals, and each one is tested in its own if.
	 * A request whose command matches none of them gets no body and the container's default
	 * status.
	 */
	public static final String CREATE_TMP_COMMAND = "create";
	public static final String CREATE_TMP_DIRECTORY_COMMAND = "createWithDirctory";
	public static final String CREATE_UNDER_DIRECTORY_COMMAND = "createUnderDirctory";
	public static final String GENERATE_MSG_COMMAND = "generate";
	/**
	 * Compared ignoring case with the "type" parameter. Only on a match is the input file's parent
	 * directory also removed after generation.
	 */
	public static final String WSDL_GENERATE_TYPE = "wsdl";
	/**
	 * These are set by the first "generate" request and reused by every later request to any
	 * instance. So the kernel lookup, the class load and the method lookup each happen once per
	 * class load.
	 */
	private static Method method = null;
	private static Class clazz;
	private static ClassLoader baseClassLoader;

	@Override
	protected void doPost(HttpServletRequest req, HttpServletResponse resp)
			throws ServletException, IOException {
		String command = req.getParameter("command");
		URLCodec codec = new URLCodec();
		String path = null;
		try {
			if (CREATE_TMP_DIRECTORY_COMMAND.equals(command)) {// 创建独立的临时目录
				InputStream fis = req.getInputStream();
				if (logger.isDebugEnabled())
					logger.debug("\u62a5\u6587\u914d\u7f6e\u81ea\u52a8\u751f\u6210servlet@ \u5f00\u59cb\u751f\u6210\u4e34\u65f6\u6587\u4ef6");
				// The tmpDir header is the parent of the returned canonical path, which is the
				// unique directory, so a client can target that directory later. For a path ending
				// in /tmp/ab12/RCD55 it is the part ending in /tmp/ab12.
				path = createTmpFileWithDirectory(fis);
				resp.setHeader("tmpDir",
						codec.encode(new File(path).getParent()));
				resp.setHeader("tmp", codec.encode(path));
				resp.setStatus(HttpServletResponse.SC_OK);
				if (logger.isDebugEnabled()) {
					logger.debug(new StringBuilder("\u62a5\u6587\u914d\u7f6e\u81ea\u52a8\u751f\u6210servlet@ \u751f\u6210\u4e34\u65f6\u6587\u4ef6\uff1a")
							.append(path).append("\u6210\u529f").toString());
				}
			}

			if (CREATE_UNDER_DIRECTORY_COMMAND.equals(command)) {// 在指定目录下临时文件
				String directory = codec.decode(req.getParameter("dir"));
				String file = codec.decode(req.getParameter("filename"));
				// The decoded directory and file name are joined with "/" and checked before the
				// body is read. A rejected path throws IOException, which the outer catch turns
				// into a 500.
				if (Tools.outOfHome(directory + "/" + file)) {
					throw new IOException("path out of the server home");
				}
				InputStream fis = req.getInputStream();
				if (logger.isDebugEnabled())
					logger.debug("\u62a5\u6587\u914d\u7f6e\u81ea\u52a8\u751f\u6210servlet@ \u5f00\u59cb\u751f\u6210\u4e34\u65f6\u6587\u4ef6");
				try {
					FileHandler.update(new StringBuilder(String.valueOf(directory)).append("/")
							.append(file).toString(), fis);
				} catch (Exception e) {
					// Any failure from FileHandler.update is replaced by a fixed-message
					// IOException, so the 500 response carries that message instead of the
					// underlying cause.
					throw new IOException("\u62a5\u6587\u914d\u7f6e\u81ea\u52a8\u751f\u6210servlet@ \u751f\u6210\u4e34\u65f6\u6587\u4ef6\u5931\u8d25");
				}
				resp.setStatus(HttpServletResponse.SC_OK);
				if (logger.isDebugEnabled()) {
					logger.debug(new StringBuilder("\u62a5\u6587\u914d\u7f6e\u81ea\u52a8\u751f\u6210servlet@ \u751f\u6210\u4e34\u65f6\u6587\u4ef6\uff1a")
							.append(directory).append("/").append(file)
							.append("\u6210\u529f").toString());
				}
			}

			if (CREATE_TMP_COMMAND.equals(command)) {// 只是创建临时文件
				InputStream fis = req.getInputStream();
				if (logger.isDebugEnabled())
					logger.debug("\u62a5\u6587\u914d\u7f6e\u81ea\u52a8\u751f\u6210servlet@ \u5f00\u59cb\u751f\u6210\u4e34\u65f6\u6587\u4ef6");
				// Unlike the directory variant, this puts the file directly in ./tmp and sets only
				// the "tmp" header.
				path = createTmpFile(fis);
				resp.setHeader("tmp", codec.encode(path));
				resp.setStatus(HttpServletResponse.SC_OK);
				if (logger.isDebugEnabled()) {
					logger.debug(new StringBuilder("\u62a5\u6587\u914d\u7f6e\u81ea\u52a8\u751f\u6210servlet@ \u751f\u6210\u4e34\u65f6\u6587\u4ef6\uff1a")
							.append(path).append("\u6210\u529f").toString());
				}
			}

			if (GENERATE_MSG_COMMAND.equals(command)) {// 生成报文xml及xml+xsd

				String infoFile = null;
				String type = null;
				// Saved so the finally block can restore it. Without the restore, the container
				// thread would keep the kernel loader for later, unrelated requests.
				ClassLoader oldLoader = Thread.currentThread()
						.getContextClassLoader();
				try {
					String rcd = req.getParameter("rcd");
					infoFile = codec.decode(req.getParameter("infoFile"));
					type = req.getParameter("type");
					path = req.getParameter("path");
					// infoFile is decoded before this check. So when the path is rejected, the
					// finally block can still delete infoFile if it is under ./tmp.
					if (Tools.outOfHome(path)) {
						throw new IOException("path out of the server home");
					}

					// On the first call, this asks the single Geronimo kernel for the class loader
					// of ConfigServerManager.baseAbstractName and loads the generator class from
					// it.
					if (clazz == null) {
						baseClassLoader = KernelRegistry.getSingleKernel()
								.getClassLoaderFor(
										ConfigServerManager.baseAbstractName);
						clazz = baseClassLoader
								.loadClass("cn.com.drabevia.eai.message.MsgGenerateTool");
					}
					// The generator runs with the kernel loader as its context loader, so any
					// lookups it makes through the context loader resolve there.
					Thread.currentThread().setContextClassLoader(
							baseClassLoader);
					// Each request gets a new generator instance. Only the Method is cached,
					// looked up by name with four String parameters.
					Object obj = clazz.newInstance();
					if (method == null) {
						method = obj
								.getClass()
								.getMethod(
										"generateRcdFile",
										new Class[] { String.class,
												String.class, String.class,
												String.class });
					}
					// Arguments are passed in the order rcd, infoFile, type, path. Exceptions
					// thrown inside generateRcdFile arrive wrapped in InvocationTargetException.
					method.invoke(obj, new Object[] { rcd, infoFile, type, path });

					resp.setStatus(HttpServletResponse.SC_OK);
				} catch (Exception e) {
					// Rethrown so the outer catch sends the 500, after the finally block has
					// restored the loader and done the cleanup.
					throw e;
				} finally {
					Thread.currentThread().setContextClassLoader(oldLoader);
					// 只清理 ./tmp 下的临时文件
					if (infoFile != null && new File(infoFile).exists()
							&& FileHandler.isInside(new File("./tmp"), new File(infoFile))) {
						// Cleanup runs on success and on failure alike, but only when infoFile
						// exists and FileHandler.isInside places it under ./tmp. Any error here is
						// only logged and never changes the response.
						try {
							if (logger.isWarnEnabled())
								logger.warn(new StringBuilder("\u81ea\u52a8\u62a5\u6587\u751f\u6210Servlet@ \u6e05\u7406\u4e34\u65f6\u6587\u4ef6")
										.append(infoFile).toString());
							FileHandler.rm(infoFile);
							// For wsdl input the parent directory is removed as well, which
							// matches the one-file unique directories that createWithDirctory
							// makes. For ./tmp/ab12/RCD55 this deletes RCD55 and then ./tmp/ab12.
							if (WSDL_GENERATE_TYPE.equalsIgnoreCase(type)) {
								File parentDir = new File(infoFile)
										.getParentFile();
								if(parentDir!=null){
									FileHandler.rmDir(parentDir);
								}
							}
						} catch (Exception e) {
							if (logger.isWarnEnabled()) {
								logger.warn(new StringBuilder("\u81ea\u52a8\u62a5\u6587\u751f\u6210Servlet@ \u6e05\u7406\u4e34\u65f6\u6587\u4ef6")
										.append(infoFile).append("\u5931\u8d25")
										.toString());
							}
						}
					}
				}
			}
		} catch (Exception e) {
			if (logger.isErrorEnabled()) {
				// Only the log text depends on the command: generate gets its own description, and
				// all other commands share one.
				String commandDescription = GENERATE_MSG_COMMAND.equals(command) ? "\u751f\u6210\u62a5\u6587\u914d\u7f6e"
						: "\u751f\u6210\u4e34\u65f6\u6587\u4ef6";
				logger.error(new StringBuilder("\u62a5\u6587\u914d\u7f6e\u81ea\u52a8\u751f\u6210servlet@ \u6267\u884c\u547d\u4ee4")
						.append(commandDescription).append("\u53d1\u751f\u9519\u8bef").toString(), e);
			}
			// The client receives a 500 with the exception's message, which can be null.
			resp.sendError(HttpServletResponse.SC_INTERNAL_SERVER_ERROR,
					e.getMessage());
		}
	}

	/**
	 * 根据报文资源文件生成临时文件
	 */
	public String createTmpFileWithDirectory(InputStream fis) throws Exception {
		// A new unique directory under ./tmp holds a single temp file with the prefix RCD, which
		// keeps separate uploads apart.
		String directory = getUniqueDirecName();
		File tmpFile = File.createTempFile("RCD", "", new File(new StringBuilder(
				"./tmp/").append(directory).toString()));
		// Copies in 8 KB chunks until read returns -1. The request stream is left open for the
		// container.
		byte[] buffer = new byte[8192];/* 每次读写8K */
		int length = 0;

		FileOutputStream fos = null;
		try {
			fos = new FileOutputStream(tmpFile);
			while ((length = fis.read(buffer)) != -1) {
				fos.write(buffer, 0, length);
			}
			// Returns the canonical path so the headers carry an absolute path. The finally block
			// closes fos before the caller gets the value.
			return tmpFile.getCanonicalPath();
		} catch (Exception e) {
			// On a copy failure the partial file and its directory stay in place, unlike in
			// createTmpFile.
			if (logger.isErrorEnabled())
				logger.error("\u62a5\u6587\u914d\u7f6e\u81ea\u52a8\u751f\u6210servlet@ \u751f\u6210\u4e34\u65f6\u6587\u4ef6\u5931\u8d25", e);
			throw e;
		} finally {
			if (fos != null) {
				fos.close();
			}
		}
	}
	
	/**
	 * 生成一个独立目录
	 */
	public String getUniqueDirecName(){
		// A leading '-' is removed so the directory name never starts with a hyphen.
		String directory = new UUID().toString();// 生成独立目录
		if(directory.charAt(0) == '-'){
			directory = directory.substring(1);
		}
		// mkdirs also creates ./tmp when it is missing. It returns false if the directory already
		// exists or cannot be made.
		boolean ok = new File(new StringBuilder("./tmp/").append(directory).toString()).mkdirs();// 创建独立目录
		// Retries once with a new value. The second mkdirs result is not checked, so a failure
		// shows up later, when createTempFile is given a directory that does not exist.
		if(!ok){// 如果没有创建成功，换一个UUID再创建一次
			directory = new UUID().toString();
			if(directory.charAt(0) == '-'){
				directory = directory.substring(1);
			}
			new File(new StringBuilder("./tmp/").append(directory).toString()).mkdirs();// 创建独立目录
		}
		return directory;
	}
	
	/**
	 * 根据报文资源文件生成临时文件
	 */
	public String createTmpFile(InputStream fis) throws Exception {
		// ./tmp must already exist here, because createTempFile throws IOException for a missing
		// directory.
		File tmpFile = File.createTempFile("RCD", "", new File("./tmp"));
		byte[] buffer = new byte[8192];// 每次读写8K
		int length = 0;
		// Set only after both the copy and the canonical path succeed, so the finally block
		// deletes the file on every failure path.
		boolean written = false;

		FileOutputStream fos = null;
		try {
			fos = new FileOutputStream(tmpFile);
			while ((length = fis.read(buffer)) != -1) {
				fos.write(buffer, 0, length);
			}
			String canonicalPath = tmpFile.getCanonicalPath();
			written = true;
			return canonicalPath;
		} catch (Exception e) {
			if (logger.isErrorEnabled())
				logger.error("\u62a5\u6587\u914d\u7f6e\u81ea\u52a8\u751f\u6210servlet@ \u751f\u6210\u4e34\u65f6\u6587\u4ef6\u5931\u8d25", e);
			throw e;
		} finally {
			if (fos != null) {
				fos.close();
			}
			// 生成临时文件出错时才删除
			if (!written && tmpFile != null) {
				tmpFile.delete();
			}
		}
	}
}
