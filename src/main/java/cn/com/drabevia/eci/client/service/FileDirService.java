/*
 * Acts as an HTTP client for a remote file and deployment server. Each public method builds one
 * request to a path added to the configured base URL, sends it through one shared HttpClient, and
 * turns the status code into a return value or a BatchException. setCommConfig must run before any
 * request method, because each of them reads the base URL from the stored config. Listings come
 * back as XML that Castor-generated classes unmarshal, and uploads go as multipart posts or raw
 * byte bodies. Record-file generation chains requests: a first post uploads a template and gets a
 * temporary name back in a response header, which a later generate request uses.
 */
package cn.com.drabevia.eci.client.service;

import cn.com.drabevia.eci.ide.pub.architecture.Architecture;
import cn.com.drabevia.eci.ide.pub.deploy.Modules;
import cn.com.drabevia.eci.ide.pub.dir.Dirs;
import cn.com.drabevia.eci.ide.pub.transfer.Batchnode;
import cn.com.drabevia.eci.ide.pub.transfer.Batchnodes;
import cn.com.drabevia.eci.pub.exception.BatchException;
import cn.com.drabevia.eci.tools.XmlAccesser;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FilenameFilter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.ObjectOutputStream;
import java.io.StringReader;
import java.io.StringWriter;
import java.util.ArrayList;

import org.apache.commons.codec.net.URLCodec;
import org.apache.commons.httpclient.HttpClient;
import org.apache.commons.httpclient.HttpException;
import org.apache.commons.httpclient.HttpStatus;
import org.apache.commons.httpclient.NameValuePair;
import org.apache.commons.httpclient.methods.ByteArrayRequestEntity;
import org.apache.commons.httpclient.methods.GetMethod;
import org.apache.commons.httpclient.methods.MultipartPostMethod;
import org.apache.commons.httpclient.methods.PostMethod;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.exolab.castor.xml.MarshalException;
import org.exolab.castor.xml.Marshaller;
import org.exolab.castor.xml.ValidationException;

/**
 * An instance holds mutable state shared by all its methods: the one client and the config.
 * Several methods change the client's connection timeout, and that change stays in force for every
 * later request made through this instance.
 */
public class FileDirService {

	private static final Log logger = LogFactory.getLog(FileDirService.class);

	/**
	 * Serves every request of this instance. setCommConfig sets its socket read timeout. newDir,
	 * modifyDir, the upload methods and the configGenerate methods set its connection timeout to
	 * 8000 ms, and those settings stay for later calls.
	 */
	private HttpClient client;

	/**
	 * Null until setCommConfig is called. Every request method reads the base URL from it without
	 * a null check, so calling one before configuration ends in a NullPointerException.
	 */
	private CommConfig config;

	public FileDirService() {
		// The client starts with default parameters. Timeouts are applied later, through
		// setCommConfig and the individual request methods.
		client = new HttpClient();
	}

	public void setCommConfig(CommConfig c) {
		if (logger.isDebugEnabled()) {
			logger.debug("setCommConfig(c = " + c + ") - start");
		}

		this.config = c;
		// A null config is stored as given but leaves the socket timeout unchanged. Otherwise the
		// config's timeout becomes the client's SO_TIMEOUT, which limits how long a read waits for
		// data from the server.
		if (c != null) {
			client.getParams().setSoTimeout(c.getTimeout());
		}

		if (logger.isDebugEnabled()) {
			logger.debug("setCommConfig(c = " + c + ") - end");
		}
	}

	/**
	 * Returns the stored config as it is, which is null before setCommConfig.
	 */
	public CommConfig getConfig() {
		return config;
	}

	// 创建新目录
	public void newDir(String newPath, String groupName, Batchnode node)
			throws BatchException {
		if (logger.isDebugEnabled()) {
			logger.debug("newDir(newPath = " + newPath + ", groupName = "
					+ groupName + ", batchnode = " + node + ") - start");
		}

		String url = config.getUrl() + "/mkdir";
		PostMethod method = new PostMethod(url);

		// This sets the connection timeout on the shared client, not on this request, so 8000 ms
		// also applies to later requests made by methods that never set it.
		client.setConnectionTimeout(8000);
		method.addRequestHeader("Accept-Language", "zh-cn");
		method.setRequestHeader("Content-Type", "text/html;charset=UTF8");

		NameValuePair[] pair = new NameValuePair[2];
		pair[0] = new NameValuePair("dirname", newPath);
		pair[1] = new NameValuePair("groupname", groupName);
		// setQueryString URL-encodes each pair into the query string. The directory and group
		// names therefore travel in the URL, while the request body carries the node's XML.
		method.setQueryString(pair);

		StringWriter writer = new StringWriter();

		try {
			Marshaller marshaller = new Marshaller(writer);
			// setEncoding only sets the encoding named in the XML header written by the
			// marshaller. The bytes sent are produced afterwards by String.getBytes(), which uses
			// the platform default charset.
			marshaller.setEncoding("GBK");
			marshaller.marshal(node);
			ByteArrayInputStream bis = new ByteArrayInputStream(writer
					.toString().getBytes());
			method.setRequestBody(bis);

			int status = -1;
			// executeMethod blocks until the status line and headers arrive. It throws IOException
			// on transport failure, and the catch blocks below wrap that exception.
			status = client.executeMethod(method);
			// Any status other than 200 releases the connection and throws with the reason phrase.
			// getStatusText still works after the release, because the status line has already
			// been parsed.
			if (status != HttpStatus.SC_OK) {
				method.releaseConnection();
				throw new BatchException(method.getStatusText());
			} else {
				method.releaseConnection();
			}
		} catch (IOException e) {
			// I/O, marshalling and validation failures are each logged and then rethrown wrapped
			// in BatchException, so callers only need to handle one checked exception type.
			logger.error("newDir(String, String, Batchnode)", e);

			throw new BatchException(e);
		} catch (MarshalException e) {
			logger.error("newDir(String, String, Batchnode)", e);

			throw new BatchException(e);
		} catch (ValidationException e) {
			logger.error("newDir(String, String, Batchnode)", e);

			throw new BatchException(e);
		}

		if (logger.isDebugEnabled()) {
			logger.debug("newDir(newPath = " + newPath + ", groupName = "
					+ groupName + ", batchnode = " + node + ") - end");
		}
	}

	// 创建新目录
	public void newDir(String newPath, Batchnode node) throws BatchException {

		// Delegates with an empty group name, so the request still carries a groupname parameter,
		// with no value.
		newDir(newPath, "", node);
	}

	// 修改目录
	public void modifyDir(String oldPath, String newPath, Batchnode node)
			throws BatchException {
		if (logger.isDebugEnabled()) {
			logger.debug("modifyDir(oldPath = " + oldPath + ", newPath = "
					+ newPath + ", batchnode = " + node + ") - start");
		}

		// Same request shape as newDir, but against /modifydir. The old and new paths go in the
		// query as olddir and newdir, and the node's XML is the body.
		String url = config.getUrl() + "/modifydir";
		PostMethod method = new PostMethod(url);

		client.setConnectionTimeout(8000);
		method.addRequestHeader("Accept-Language", "zh-cn");
		method.setRequestHeader("Content-Type", "text/html;charset=UTF8");

		NameValuePair[] pair = new NameValuePair[2];
		pair[0] = new NameValuePair("olddir", oldPath);
		pair[1] = new NameValuePair("newdir", newPath);
		method.setQueryString(pair);

		StringWriter writer = new StringWriter();

		try {
			Marshaller marshaller = new Marshaller(writer);
			marshaller.setEncoding("GBK");
			// The node is marshalled before the request is sent. A node that fails Castor
			// validation therefore throws ValidationException here and no request reaches the
			// server.
			marshaller.marshal(node);
			ByteArrayInputStream bis = new ByteArrayInputStream(writer
					.toString().getBytes());
			method.setRequestBody(bis);

			int status = -1;
			status = client.executeMethod(method);
			// Only status 200 counts as success. Redirects and other 2xx codes are all reported as
			// failures with their reason phrase.
			if (status != HttpStatus.SC_OK) {
				method.releaseConnection();
				throw new BatchException(method.getStatusText());
			} else {
				method.releaseConnection();
			}
		} catch (IOException e) {
			logger.error("modifyDir(String, String, Batchnode)", e);

			throw new BatchException(e);
		} catch (MarshalException e) {
			logger.error("modifyDir(String, String, Batchnode)", e);

			throw new BatchException(e);
		} catch (ValidationException e) {
			logger.error("modifyDir(String, String, Batchnode)", e);

			throw new BatchException(e);
		}

		if (logger.isDebugEnabled()) {
			logger.debug("modifyDir(oldPath = " + oldPath + ", newPath = "
					+ newPath + ", batchnode = " + node + ") - end");
		}
	}

	// 移除目录
	public void removeDir(String path) throws BatchException {
		if (logger.isDebugEnabled()) {
			logger.debug("removeDir(newPath = " + path + ") - start");
		}

		// Unlike newDir, this method sets no connection timeout itself, so it uses whatever value
		// an earlier call left on the shared client.
		String url = config.getUrl() + "/rmdir";
		PostMethod method = new PostMethod(url);

		method.addRequestHeader("Accept-Language", "zh-cn");
		method.setRequestHeader("Content-Type", "text/html;charset=UTF8");

		NameValuePair[] pair = new NameValuePair[1];
		pair[0] = new NameValuePair("dirname", path);
		method.setQueryString(pair);

		int status = -1;

		try {
			// RemoveDir 读取需一并删除的 jar 路径列表: 此处为空
			ByteArrayOutputStream jars = new ByteArrayOutputStream();
			// The body is the Java object-serialization form of one empty ArrayList, so it is
			// binary data even though the Content-Type header says text/html.
			new ObjectOutputStream(jars).writeObject(new ArrayList());
			method.setRequestBody(new ByteArrayInputStream(jars.toByteArray()));
			status = client.executeMethod(method);
		} catch (HttpException e) {
			logger.error("removeDir(String)", e);

			throw new BatchException(e);
		} catch (IOException e) {
			logger.error("removeDir(String)", e);

			throw new BatchException(e);
		}

		// The status check comes after the try block. Transport failures have already thrown by
		// this point, so only HTTP-level failures reach the else branch.
		if (status == HttpStatus.SC_OK) {
			method.releaseConnection();

			if (logger.isDebugEnabled()) {
				logger.debug("removeDir(newPath = " + path + ") - end");
			}
		} else {
			method.releaseConnection();

			throw new BatchException(method.getStatusText());
		}
	}

	public Batchnode[] loadChildren(String path) throws BatchException {
		if (logger.isDebugEnabled()) {
			logger.debug("loadChildren(newPath = " + path + ") - start");
		}

		// Lists a directory with a GET to /ls. The directory path is the only query parameter.
		String url = config.getUrl() + "/ls";
		GetMethod method = new GetMethod(url);

		method.addRequestHeader("Accept-Language", "zh-cn");
		method.setRequestHeader("Content-Type", "text/html;charset=UTF8");

		NameValuePair[] pair = new NameValuePair[1];
		pair[0] = new NameValuePair("dirname", path);
		method.setQueryString(pair);

		int status = -1;

		try {
			status = client.executeMethod(method);
		} catch (HttpException e) {
			logger.error("loadChildren(String)", e);

			throw new BatchException(e);
		} catch (IOException e) {
			logger.error("loadChildren(String)", e);

			throw new BatchException(e);
		}

		// Starts as an empty array. A non-200 status, or a body that fails to read or parse,
		// therefore returns zero children instead of throwing; only transport failures throw.
		Batchnode[] result = new Batchnode[0];

		if (status == HttpStatus.SC_OK) {
			try {
				InputStream in = method.getResponseBodyAsStream();
				// An InputStreamReader without a charset decodes with the platform default.
				// loadActualChildren passes UTF-8 explicitly, so the two methods can decode
				// non-ASCII names differently.
				BufferedReader br = new BufferedReader(new InputStreamReader(in));
				StringBuffer xmlString = new StringBuffer();
				String line = null;

				// readLine removes line terminators, so the lines are joined with nothing between
				// them. Whitespace between tags is unaffected, but text that spans several lines
				// loses its line breaks.
				while ((line = br.readLine()) != null) {
					xmlString.append(line);
				}

				StringReader reader = new StringReader(xmlString.toString());
				// Unmarshals the whole document as a Batchnodes wrapper, and getBatchnode returns
				// its array of child nodes.
				Batchnodes batchnodes = Batchnodes.unmarshal(reader);
				result = batchnodes.getBatchnode();
			} catch (IOException e) {
				logger.error("loadChildren(String)", e);
			} catch (MarshalException e) {
				logger.error("loadChildren(String)", e);
			} catch (ValidationException e) {
				logger.error("loadChildren(String)", e);
			}

			// The connection is released after the body has been fully read, because the response
			// stream reads directly from that connection.
			method.releaseConnection();

			if (logger.isDebugEnabled()) {
				logger.debug("loadChildren(newPath = " + path + ") - end");
			}

			return result;
		} else {
			method.releaseConnection();

			if (logger.isDebugEnabled()) {
				logger.debug("loadChildren(newPath = " + path + ") - end");
			}

			return result;
		}
	}

	public Batchnode[] loadActualChildren(String path) throws BatchException {
		if (logger.isDebugEnabled()) {
			logger.debug("loadChildren(newPath = " + path + ") - start");
		}

		// Same flow as loadChildren, but against /lsAll. The response is decoded as UTF-8 rather
		// than in the platform charset.
		String url = config.getUrl() + "/lsAll";
		GetMethod method = new GetMethod(url);

		method.addRequestHeader("Accept-Language", "zh-cn");
		method.setRequestHeader("Content-Type", "text/html;charset=UTF8");

		NameValuePair[] pair = new NameValuePair[1];
		pair[0] = new NameValuePair("dirname", path);
		method.setQueryString(pair);

		int status = -1;

		try {
			status = client.executeMethod(method);
		} catch (HttpException e) {
			logger.error("loadChildren(String)", e);

			throw new BatchException(e);
		} catch (IOException e) {
			logger.error("loadChildren(String)", e);

			throw new BatchException(e);
		}

		// As in loadChildren, a non-200 status or a parse failure leaves this empty array as the
		// result, and the failure is only logged.
		Batchnode[] result = new Batchnode[0];

		if (status == HttpStatus.SC_OK) {
			try {
				InputStream in = method.getResponseBodyAsStream();
				BufferedReader br = new BufferedReader(new InputStreamReader(in, "UTF-8"));
				StringBuffer xmlString = new StringBuffer();
				String line = null;

				while ((line = br.readLine()) != null) {
					xmlString.append(line);
				}

				StringReader reader = new StringReader(xmlString.toString());
				Batchnodes batchnodes = Batchnodes.unmarshal(reader);
				result = batchnodes.getBatchnode();
			} catch (IOException e) {
				logger.error("loadChildren(String)", e);
			} catch (MarshalException e) {
				logger.error("loadChildren(String)", e);
			} catch (ValidationException e) {
				logger.error("loadChildren(String)", e);
			}

			method.releaseConnection();

			if (logger.isDebugEnabled()) {
				logger.debug("loadChildren(newPath = " + path + ") - end");
			}

			return result;
		} else {
			method.releaseConnection();

			if (logger.isDebugEnabled()) {
				logger.debug("loadChildren(newPath = " + path + ") - end");
			}

			return result;
		}
	}

	// 判断目录是否包含子节点，通过服务器端实现
	public boolean hasChildren(String path) throws BatchException {
		if (logger.isDebugEnabled()) {
			logger.debug("hasChildren(path = " + path + ") - start");
		}

		// The answer comes only from the status code of a GET to /haschildren; the response body
		// is never read.
		String url = config.getUrl() + "/haschildren";
		GetMethod method = new GetMethod(url);

		method.addRequestHeader("Accept-Language", "zh-cn");
		method.setRequestHeader("Content-Type", "text/html;charset=UTF8");

		NameValuePair[] pair = new NameValuePair[1];
		pair[0] = new NameValuePair("dirname", path);
		method.setQueryString(pair);

		int status = -1;

		try {
			status = client.executeMethod(method);
		} catch (HttpException e) {
			logger.error("hasChildren(String)", e);

			throw new BatchException(e);
		} catch (IOException e) {
			logger.error("hasChildren(String)", e);

			throw new BatchException(e);
		}

		// A 200 status means true. Any other status, including server errors, means false and is
		// indistinguishable from "no children". Only transport failures throw.
		if (status == HttpStatus.SC_OK) {
			method.releaseConnection();

			if (logger.isDebugEnabled()) {
				logger.debug("hasChildren(path = " + path + ") - end");
			}

			return true;
		} else {
			method.releaseConnection();

			if (logger.isDebugEnabled()) {
				logger.debug("hasChildren(path = " + path + ") - end");
			}

			return false;
		}
	}

	// 获取当前部署的根节点
	public Batchnode loadRootNode() throws BatchException {
		if (logger.isDebugEnabled()) {
			logger.debug("loadRoot() - start");
		}

		String url = config.getUrl()+"/loadRootNode";
		GetMethod method = new GetMethod(url);

		method.addRequestHeader("Accept-Language", "zh-cn");
		method.setRequestHeader("Content-Type", "text/html;charset=UTF8");

		NameValuePair[] pair = new NameValuePair[1];
		// The dirname sent is always the fixed relative path ./base, whatever the caller or the
		// config contains.
		String rootPath = "./base";
		pair[0] = new NameValuePair("dirname",rootPath);
		method.setQueryString(pair);

		int status = -1;

		try {
			status = client.executeMethod(method);
		} catch (HttpException e) {
			logger.error("loadRoot()", e);

			throw new BatchException(e);
		} catch (IOException e) {
			logger.error("loadRoot()", e);

			throw new BatchException(e);
		}

		// Stays null when the status is not 200 or the XML fails to parse, so callers must be
		// ready for a null root.
		Batchnode rootBatchnode = null;

		if (status == HttpStatus.SC_OK) {
			try {
				InputStream in = method.getResponseBodyAsStream();
				BufferedReader br = new BufferedReader(new InputStreamReader(in));
				StringBuffer xmlString = new StringBuffer();
				String line = null;

				while ((line = br.readLine()) != null) {
					xmlString.append(line);
				}

				StringReader reader = new StringReader(xmlString.toString());
				// The body is parsed as a single Batchnode, unlike the listing methods, which
				// parse a Batchnodes wrapper.
				rootBatchnode = Batchnode.unmarshal(reader);
			} catch (IOException e) {
				logger.error("loadRoot()", e);
			} catch (MarshalException e) {
				logger.error("loadRoot()", e);
			} catch (ValidationException e) {
				logger.error("loadRoot()", e);
			}

			method.releaseConnection();

			if (logger.isDebugEnabled()) {
				logger.debug("loadRoot() - end");
			}

			return rootBatchnode;
		} else {
			method.releaseConnection();

			if (logger.isDebugEnabled()) {
				logger.debug("loadRoot() - end");
			}

			return rootBatchnode;
		}
	}

	// 批量获取文件
	public void downloadFile(String filename) throws BatchException,
			IOException {
		if (logger.isDebugEnabled()) {
			logger.debug("downloadFile(filename = " + filename + ") - start");
		}

		// Fetches one file with a GET to /download. The same filename string is sent to the server
		// and also used as the local destination path.
		String url = config.getUrl() + "/download";
		GetMethod method = new GetMethod(url);

		method.addRequestHeader("Accept-Language", "zh-cn");
		method.setRequestHeader("Content-Type", "text/html;charset=UTF8");

		NameValuePair[] pair = new NameValuePair[1];
		pair[0] = new NameValuePair("filename", filename);
		method.setQueryString(pair);

		int status = -1;

		try {
			status = client.executeMethod(method);
		} catch (HttpException e) {
			logger.error("downloadFile(String)", e);

			throw new BatchException(e);
		} catch (IOException e) {
			logger.error("downloadFile(String)", e);

			throw new BatchException(e);
		}

		if (status == HttpStatus.SC_OK) {
			// getResponseBody buffers the whole body in memory before anything is written.
			// buildJar streams its response in 4096-byte chunks instead.
			byte[] res = method.getResponseBody();

			try {
				// The local file is opened at the same path string that was sent as the query
				// parameter, so relative names resolve against the client's working directory. An
				// existing file at that path is overwritten.
				FileOutputStream fos = new FileOutputStream(filename);
				fos.write(res);
				fos.flush();
				fos.close();
			} catch (FileNotFoundException e) {
				logger.error("downloadFile(String)", e);

				throw new BatchException(e);
			} catch (IOException e) {
				logger.error("downloadFile(String)", e);

				throw new BatchException(e);
			}

			method.releaseConnection();

			if (logger.isDebugEnabled()) {
				logger.debug("downloadFile(filename = " + filename + ") - end");
			}
		} else {
			method.releaseConnection();

			// A non-200 status writes nothing locally and throws with the reason phrase.
			throw new BatchException(method.getStatusText());
		}
	}

	/*
	 * 部署应用程序 @ Param:command，module，plan
	 */
	public String deploy(String command, String module, String plan)
			throws BatchException {
		if (logger.isDebugEnabled()) {
			logger.debug("deploy(String, String, String) - start");
		}

		// Sends deployment commands with a GET to /deploy. The command, module and plan are all
		// query parameters.
		String url = config.getUrl() + "/deploy";
		GetMethod method = new GetMethod(url);

		method.addRequestHeader("Accept-Language", "zh-cn");
		method.setRequestHeader("Content-Type", "text/html;charset=UTF8");

		NameValuePair[] pair = new NameValuePair[3];
		pair[0] = new NameValuePair("command", command);
		pair[1] = new NameValuePair("module", module);
		pair[2] = new NameValuePair("plan", plan);
		method.setQueryString(pair);

		int status = -1;

		try {
			status = client.executeMethod(method);
		} catch (HttpException e) {
			logger.error("downloadFile(String)", e);

			throw new BatchException(e);
		} catch (IOException e) {
			logger.error("downloadFile(String)", e);

			throw new BatchException(e);
		}

		if (status == HttpStatus.SC_OK) {
			// command must not be null, because equals is called on it. Only the list command
			// returns a body, namely the response text with its line breaks removed. On 200, every
			// other command returns null.
			if (command.equals("list")) {
				try {
					InputStream in = method.getResponseBodyAsStream();
					BufferedReader br = new BufferedReader(new InputStreamReader(
							in));
					StringBuffer xmlString = new StringBuffer();
					String line = null;

					while ((line = br.readLine()) != null) {
						xmlString.append(line);
					}

					String returnString = xmlString.toString();

					if (logger.isDebugEnabled()) {
						logger.debug("deploy(String, String, String) - end");
					}

					// The list result is returned directly from inside the try block, before the
					// shared releaseConnection call further down.
					return returnString;
				} catch (IOException e) {
					// A read failure on the list body releases the connection and is rethrown
					// wrapped in BatchException.
					logger.error("loadRoot()", e);
					method.releaseConnection();

					throw new BatchException(e);
				}
			}

			method.releaseConnection();

			if (logger.isDebugEnabled()) {
				logger.debug("deploy(String, String, String) - end");
			}

			return null;
		} else {
			method.releaseConnection();

			throw new BatchException(method.getStatusText());
		}
	}

	/*
	 * 查询模块状态 负责返回其状态码： 未安装uninstalled，已安装installed，未连接上服务器unconnected
	 */

	public String queryModule(String module) {
		if (logger.isDebugEnabled()) {
			logger.debug("queryModule(String) - start");
		}

		try {
			// Reuses deploy's list command with a null plan. The XML returned describes the
			// modules known to the server and is unmarshalled into Modules.
			String xmlString = deploy("list", module, null);
			StringReader reader = new StringReader(xmlString);
			Modules modules = Modules.unmarshal(reader);

			for (int i = 0; i < modules.getModuleCount(); i++) {
				// Matches by the prefix module + "/". For example, module "app" matches "app/web"
				// but neither "application/web" nor a bare "app". The first match in list order
				// wins.
				if (modules.getModule(i).getName().startsWith(module + "/")) {
					String returnString = modules.getModule(i).getStatus();

					if (logger.isDebugEnabled()) {
						logger.debug("queryModule(String) - end");
					}

					return returnString;
				}
			}

			if (logger.isDebugEnabled()) {
				logger.debug("queryModule(String) - end");
			}

			// If no module name carries the prefix, the result is uninstalled.
			return "uninstalled";

		} catch (BatchException e) {
			// Server, transport and parse failures are all turned into the unconnected status
			// instead of an exception, so this method never throws a checked exception.
			logger.error("queryModule(String)", e);

			return "unconnected";
		} catch (MarshalException e) {
			logger.error("queryModule(String)", e);

			return "unconnected";
		} catch (ValidationException e) {
			logger.error("queryModule(String)", e);

			return "unconnected";
		}
	}

	// 创建新文件
	public void newFile(String filename) throws BatchException {
		if (logger.isDebugEnabled()) {
			logger.debug("newFile(filename = " + filename + ") - start");
		}

		// Creates a file on the server with a GET to /newfile; only the file name is sent.
		String url = config.getUrl() + "/newfile";
		GetMethod method = new GetMethod(url);

		method.addRequestHeader("Accept-Language", "zh-cn");
		method.setRequestHeader("Content-Type", "text/html;charset=UTF8");

		NameValuePair[] pair = new NameValuePair[1];
		pair[0] = new NameValuePair("filename", filename);
		method.setQueryString(pair);

		int status = -1;

		try {
			status = client.executeMethod(method);
		} catch (HttpException e) {
			logger.error("newFile(String)", e);

			throw new BatchException(e);
		} catch (IOException e) {
			logger.error("newFile(String)", e);

			throw new BatchException(e);
		}

		// Success is judged by status alone. 200 returns normally, and anything else throws with
		// the reason phrase.
		if (status == HttpStatus.SC_OK) {
			method.releaseConnection();

			if (logger.isDebugEnabled()) {
				logger.debug("newFile(filename = " + filename + ") - end");
			}
		} else {
			method.releaseConnection();

			throw new BatchException(method.getStatusText());
		}
	}

	// 移除文件
	public void removeFile(String filename) throws BatchException {
		if (logger.isDebugEnabled()) {
			logger.debug("removeFile(filename = " + filename + ") - start");
		}

		// Deletes a file on the server with a GET to /rm, sending the file name as its only
		// parameter.
		String url = config.getUrl() + "/rm";
		GetMethod method = new GetMethod(url);

		method.addRequestHeader("Accept-Language", "zh-cn");
		method.setRequestHeader("Content-Type", "text/html;charset=UTF8");

		NameValuePair[] pair = new NameValuePair[1];
		pair[0] = new NameValuePair("filename", filename);
		method.setQueryString(pair);

		int status = -1;

		try {
			status = client.executeMethod(method);
		} catch (HttpException e) {
			logger.error("removeFile(String)", e);

			throw new BatchException(e);
		} catch (IOException e) {
			logger.error("removeFile(String)", e);

			throw new BatchException(e);
		}

		if (status == HttpStatus.SC_OK) {
			method.releaseConnection();

			if (logger.isDebugEnabled()) {
				logger.debug("removeFile(filename = " + filename + ") - end");
			}
		} else {
			method.releaseConnection();

			throw new BatchException(method.getStatusText());
		}
	}

	public void rename(String srcfilename, String desfilename)
			throws BatchException {
		if (logger.isDebugEnabled()) {
			logger.debug("rename(srcfilename = " + srcfilename
					+ ", desfilename = " + desfilename + ") - start");
		}

		// Renames by sending the source and destination names in a GET to /rename. No local file
		// is touched.
		String url = config.getUrl() + "/rename";
		GetMethod method = new GetMethod(url);

		method.addRequestHeader("Accept-Language", "zh-cn");
		method.setRequestHeader("Content-Type", "text/html;charset=UTF8");

		NameValuePair[] pair = new NameValuePair[2];
		pair[0] = new NameValuePair("srcfilename", srcfilename);
		pair[1] = new NameValuePair("desfilename", desfilename);
		method.setQueryString(pair);

		int status = -1;

		try {
			status = client.executeMethod(method);
		} catch (HttpException e) {
			logger.error("rename(String, String)", e);

			throw new BatchException(e);
		} catch (IOException e) {
			logger.error("rename(String, String)", e);

			throw new BatchException(e);
		}

		if (status == HttpStatus.SC_OK) {
			method.releaseConnection();

			if (logger.isDebugEnabled()) {
				logger.debug("rename(srcfilename = " + srcfilename
						+ ", desfilename = " + desfilename + ") - end");
			}
		} else {
			method.releaseConnection();

			throw new BatchException(method.getStatusText());
		}
	}

	// 判断文件是否存在
	public boolean fileExist(String filename) throws BatchException {
		if (logger.isDebugEnabled()) {
			logger.debug("fileExist(filename = " + filename + ") - start");
		}

		// Existence is reported through the status code of a GET to /exist; the body is never
		// read.
		String url = config.getUrl() + "/exist";
		GetMethod method = new GetMethod(url);

		method.addRequestHeader("Accept-Language", "zh-cn");
		method.setRequestHeader("Content-Type", "text/html;charset=UTF8");

		NameValuePair[] pair = new NameValuePair[1];
		pair[0] = new NameValuePair("filename", filename);
		method.setQueryString(pair);

		int status = -1;

		try {
			status = client.executeMethod(method);
		} catch (HttpException e) {
			logger.error("fileExist(String)", e);

			throw new BatchException(e);
		} catch (IOException e) {
			logger.error("fileExist(String)", e);

			throw new BatchException(e);
		}

		// 200 means the file exists. Any other status, including server errors, returns false, and
		// only transport failures throw.
		if (status == HttpStatus.SC_OK) {
			method.releaseConnection();

			if (logger.isDebugEnabled()) {
				logger.debug("fileExist(filename = " + filename + ") - end");
			}

			return true;
		} else {
			method.releaseConnection();

			if (logger.isDebugEnabled()) {
				logger.debug("fileExist(filename = " + filename + ") - end");
			}

			return false;
		}

	}

	// 判断路径是否为文件夹
	public boolean isDirectory(String path) throws BatchException {
		if (logger.isDebugEnabled()) {
			logger.debug("isDirectory(path = " + path + ") - start");
		}

		// Uses the query parameter name path, unlike the directory methods, which send dirname.
		String url = config.getUrl() + "/isDir";
		GetMethod method = new GetMethod(url);

		method.addRequestHeader("Accept-Language", "zh-cn");
		method.setRequestHeader("Content-Type", "text/html;charset=UTF8");

		NameValuePair[] pair = new NameValuePair[1];
		pair[0] = new NameValuePair("path", path);
		method.setQueryString(pair);

		int status = -1;

		try {
			status = client.executeMethod(method);
		} catch (HttpException e) {
			logger.error("isDirectory(String)", e);

			throw new BatchException(e);
		} catch (IOException e) {
			logger.error("isDirectory(String)", e);

			throw new BatchException(e);
		}

		// As in fileExist, 200 means a directory and any other status means false.
		if (status == HttpStatus.SC_OK) {
			method.releaseConnection();

			if (logger.isDebugEnabled()) {
				logger.debug("isDirectory(path = " + path + ") - end");
			}

			return true;
		} else {
			method.releaseConnection();

			if (logger.isDebugEnabled()) {
				logger.debug("isDirectory(path = " + path + ") - end");
			}

			return false;
		}
	}

	/*
	 * cp文件
	 */
	public void copyTo(String srcfilename, String desfilename)
			throws BatchException {
		if (logger.isDebugEnabled()) {
			logger.debug("copyTo(srcfilename = " + srcfilename
					+ ", desfilename = " + desfilename + ") - start");
		}

		// Copies on the server side by sending both names in a GET to /cp. No file content passes
		// through the client.
		String url = config.getUrl() + "/cp";
		GetMethod method = new GetMethod(url);

		method.addRequestHeader("Accept-Language", "zh-cn");
		method.setRequestHeader("Content-Type", "text/html;charset=UTF8");

		NameValuePair[] pair = new NameValuePair[2];
		pair[0] = new NameValuePair("srcfilename", srcfilename);
		pair[1] = new NameValuePair("desfilename", desfilename);
		method.setQueryString(pair);

		int status = -1;

		try {
			status = client.executeMethod(method);
		} catch (HttpException e) {
			logger.error("copyTo(String, String)", e);

			throw new BatchException(e);
		} catch (IOException e) {
			logger.error("copyTo(String, String)", e);

			throw new BatchException(e);
		}

		if (status == HttpStatus.SC_OK) {
			method.releaseConnection();

			if (logger.isDebugEnabled()) {
				logger.debug("copyTo(srcfilename = " + srcfilename
						+ ", desfilename = " + desfilename + ") - end");
			}
		} else {
			method.releaseConnection();

			throw new BatchException(method.getStatusText());
		}
	}

	//create file with file content
	public void addFile(String filename) throws BatchException {
		if (logger.isDebugEnabled()) {
			logger.debug("addFile(filename = " + filename + ") - start");
		}

		String url=config.getUrl()+"/addfile";
		// Uploads a local file as a multipart POST to /addfile.
		MultipartPostMethod method=new MultipartPostMethod(url);

		method.addRequestHeader("Accept-Language", "zh-cn");
		// This header replaces the Content-Type that MultipartPostMethod would otherwise generate
		// for the multipart body.
		method.setRequestHeader("Content-Type", "text/html;charset=GBK");

		client.setConnectionTimeout(8000);

		// The File refers to the local file, whose bytes are read from disk when the request is
		// sent.
		File file=new File(filename);

		try {
			NameValuePair[] pair = new NameValuePair[1];
			// The full local path string is sent in the query as filename, while the multipart
			// part is named after the file's last path component only.
			pair[0] = new NameValuePair("filename", filename);
			method.setQueryString(pair);
			// addParameter throws FileNotFoundException if the local file does not exist or is not
			// a regular file. The outer catch wraps that exception in BatchException.
			method.addParameter(file.getName(),file);

			int status = -1;

			try {
				status = client.executeMethod(method);
			} catch (HttpException e) {
				logger.error("addFile(String)", e);

				throw new BatchException(e);
			} catch (IOException e) {
				logger.error("addFile(String)", e);

				throw new BatchException(e);
			}

			// A non-200 status throws from inside the outer try. Only FileNotFoundException is
			// caught there, so this BatchException reaches the caller unchanged.
			if (status == HttpStatus.SC_OK) {
				method.releaseConnection();

			} else {
				method.releaseConnection();

				throw new BatchException(method.getStatusText());
			}
		} catch (FileNotFoundException e) {
			logger.error("addFile(String)",e);

			e.printStackTrace();
			throw new BatchException(e);
		}

		if(logger.isDebugEnabled()) {
			logger.debug("addFile(filename = " + filename + ") - end");
		}

	}

	//update file with file content
	public void updateFile(String filename) throws BatchException {
		if (logger.isDebugEnabled()) {
			logger.debug("updateFile(filename = " + filename + ") - start");
		}

		// Same multipart upload as addFile, but to /updatefile. The query carries the parent
		// directory instead of the full name.
		String url=config.getUrl()+"/updatefile";
		MultipartPostMethod method=new MultipartPostMethod(url);

		method.addRequestHeader("Accept-Language", "zh-cn");
		method.setRequestHeader("Content-Type", "text/html;charset=GBK");

		client.setConnectionTimeout(8000);

		File file=new File(filename);

		try {
			NameValuePair[] pair = new NameValuePair[1];

			int index = -1;
			String path = ".";

			// path becomes everything before the last '/'. For example, "conf/app/a.xml" gives
			// "conf/app", and "a.xml" keeps ".". Only '/' is searched for, so a
			// backslash-separated path also gives ".".
			if((index = filename.lastIndexOf("/")) != -1) {
				path = filename.substring(0,index);
			}

			pair[0] = new NameValuePair("path", path);
			method.setQueryString(pair);
			// The part name is the local file's last component. Together with the path parameter,
			// it identifies the target on the server.
			method.addParameter(file.getName(),file);

			int status=-1;

			try{
				status=client.executeMethod(method);
			} catch(HttpException e) {logger.error("updateFile(String)", e);throw new BatchException(e); }
			catch (IOException e){ logger.error("updateFile(String)", e);throw new BatchException(e);}

			if(status==HttpStatus.SC_OK){
				method.releaseConnection();

			} else {
				method.releaseConnection();
				throw new BatchException(method.getStatusText());
			}
		} catch (FileNotFoundException e) {
			logger.error("updateFile(String)",e);

			e.printStackTrace();
			throw new BatchException(e);
		}

		if(logger.isDebugEnabled()) {
			logger.debug("updateFile(filename = " + filename + ") - end");
		}
	}

	//append file content
	public void appendFile(String filename) throws BatchException {
		if (logger.isDebugEnabled()) {
			logger.debug("appendFile(filename = " + filename + ") - start");
		}

		// Same shape as updateFile, but posted to /appendfile.
		String url = config.getUrl() + "/appendfile";
		MultipartPostMethod method = new MultipartPostMethod(url);

		method.addRequestHeader("Accept-Language", "zh-cn");
		method.setRequestHeader("Content-Type", "text/html;charset=GBK");

		client.setConnectionTimeout(8000);

		File file = new File(filename);

		try {
			NameValuePair[] pair = new NameValuePair[1];

			int index = -1;
			String path = ".";

			// Derives the directory the same way as updateFile: the text before the last '/', or
			// "." when there is none.
			if ((index = filename.lastIndexOf("/")) != -1) {
				path = filename.substring(0,index);
			}

			pair[0] = new NameValuePair("path", path);
			method.setQueryString(pair);
			method.addParameter(file.getName(),file);

			int status = -1;

			try {
				status = client.executeMethod(method);
			} catch (HttpException e) {
				logger.error("appendFile(String)",e);

				throw new BatchException(e);
			} catch (IOException e) {
				logger.error("appendFile(String)",e);

				throw new BatchException(e);
			}

			if (status == HttpStatus.SC_OK) {
				method.releaseConnection();

			} else {
				method.releaseConnection();

				throw new BatchException(method.getStatusText());
			}
		} catch (FileNotFoundException e) {
			logger.error("appendFile(String)",e);

			throw new BatchException(e);
		}

		if (logger.isDebugEnabled()) {
			logger.debug("appendFile(filename = " + filename + ") - end");
		}
	}

	public Architecture loadArchitecture() throws BatchException{
		// Fetches the architecture description with a parameterless GET to /loadArchitecture.
		// Unlike most methods, it does no logging.
		String url = config.getUrl() + "/loadArchitecture";
		GetMethod method = new GetMethod(url);
		method.addRequestHeader("Accept-Language", "zh-cn");
		method.setRequestHeader("Content-Type", "text/html;charset=UTF8");

		int status = -1;

		try {
			status = client.executeMethod(method);
		} catch (HttpException e) {
			throw new BatchException(e);
		} catch (IOException e) {
			throw new BatchException(e);
		}

		// Stays null when the status is not 200. Unlike loadRootNode, read and parse failures here
		// throw BatchException instead of being swallowed.
		Architecture architecture = null;

		if (status == HttpStatus.SC_OK) {
			try {
				InputStream in = method.getResponseBodyAsStream();
				BufferedReader br = new BufferedReader(new InputStreamReader(in));
				StringBuffer xmlString = new StringBuffer();
				String line = null;

				while ((line = br.readLine()) != null) {
					xmlString.append(line);
				}

				StringReader reader = new StringReader(xmlString.toString());
				// Architecture.unmarshal parses the joined response text, whose line breaks were
				// removed by the readLine loop.
				architecture = Architecture.unmarshal(reader);
			} catch (IOException e) {
				throw new BatchException(e);
			} catch (MarshalException e) {
				throw new BatchException(e);
			} catch (ValidationException e) {
				throw new BatchException(e);
			}

			method.releaseConnection();
		} else {
			method.releaseConnection();
		}
		return architecture;
	}

	public void unzip(String filename, String destDir) throws BatchException{
		// Asks the server to extract an archive by sending the archive name and target directory
		// in a GET to /unzip.
		String url = config.getUrl() + "/unzip";
		GetMethod method = new GetMethod(url);

		method.addRequestHeader("Accept-Language", "zh-cn");
		method.setRequestHeader("Content-Type", "text/html;charset=UTF8");

		NameValuePair[] pair = new NameValuePair[2];
		pair[0] = new NameValuePair("filename", filename);
		pair[1] = new NameValuePair("destdir", destDir);

		method.setQueryString(pair);

		int status = -1;

		try {
			status = client.executeMethod(method);
		} catch (HttpException e) {
			throw new BatchException(e);
		} catch (IOException e) {
			throw new BatchException(e);
		}

		// The outcome depends only on the status: 200 returns normally, and anything else throws
		// with the reason phrase.
		if (status == HttpStatus.SC_OK) {
			method.releaseConnection();
		} else {
			method.releaseConnection();

			throw new BatchException(method.getStatusText());
		}
	}

	public void initPlanFile(String planFilename, String manageDir, String appDir, String appName) throws BatchException {
		if (logger.isDebugEnabled()) {
			logger.debug("initPlanFile(String, String, String, String) - start");
		}

		// Sends the four values that set up a plan file as query parameters of a GET to
		// /initPlanFile.
		String url = config.getUrl() + "/initPlanFile";
		GetMethod method = new GetMethod(url);

		method.addRequestHeader("Accept-Language", "zh-cn");
		method.setRequestHeader("Content-Type", "text/html;charset=UTF8");

		NameValuePair[] pair = new NameValuePair[4];
		pair[0] = new NameValuePair("planFilename", planFilename);
		pair[1] = new NameValuePair("manageDir", manageDir);
		pair[2] = new NameValuePair("appDir", appDir);
		pair[3] = new NameValuePair("appName", appName);
		method.setQueryString(pair);

		int status = -1;

		try {
			status = client.executeMethod(method);
		} catch(HttpException e) {
			logger.error("initPlanFile(String, String, String, String)", e);

			throw new BatchException(e);
		} catch(IOException e) {
			logger.error("initPlanFile(String, String, String, String)", e);

			throw new BatchException(e);
		}

		if (status == HttpStatus.SC_OK) {
			method.releaseConnection();

			if (logger.isDebugEnabled()) {
				logger.debug("initPlanFile(String, String, String, String) - end");
			}
		} else {
			method.releaseConnection();

			throw new BatchException(method.getStatusText());
		}
	}

	public void newFileFromTemplate(String template, String destFile) throws BatchException {
		// Asks the server to create destFile from a named template with a GET to
		// /newfilefromtemplate. Both names are passed as they are.
		String url = config.getUrl() + "/newfilefromtemplate";
		GetMethod method = new GetMethod(url);

		method.addRequestHeader("Accept-Language", "zh-cn");
		method.setRequestHeader("Content-Type", "text/html;charset=UTF8");

		NameValuePair[] pair = new NameValuePair[2];
		pair[0] = new NameValuePair("template", template);
		pair[1] = new NameValuePair("destFile", destFile);

		method.setQueryString(pair);

		int status = -1;

		try {
			status = client.executeMethod(method);
		} catch (HttpException e) {
			throw new BatchException(e);
		} catch (IOException e) {
			throw new BatchException(e);
		}

		if (status == HttpStatus.SC_OK) {
			method.releaseConnection();
		} else {
			method.releaseConnection();

			throw new BatchException(method.getStatusText());
		}
	}

	public void buildJar(String path, String targetFileName)
			throws BatchException {
		if (logger.isDebugEnabled()) {
			logger.debug("buildJar(path = " + path + ", targetFileName = "
					+ targetFileName + ") - start");
		}

		// Asks the server to build a jar from a path and saves the returned bytes to a local file.
		String url = config.getUrl() + "/buildjar";
		GetMethod method = new GetMethod(url);

		method.addRequestHeader("Accept-Language", "zh-cn");
		method.setRequestHeader("Content-Type", "text/html;charset=UTF8");

		// Only the path is sent. targetFileName is used locally as the destination file name and
		// never reaches the server.
		NameValuePair[] pair = new NameValuePair[1];
		pair[0] = new NameValuePair("path", path);
		method.setQueryString(pair);

		int status = -1;

		try {
			status = client.executeMethod(method);
		} catch (HttpException e) {
			logger.error("downloadFile(String)", e);

			throw new BatchException(e);
		} catch (IOException e) {
			logger.error("downloadFile(String)", e);
			throw new BatchException(e);
		}

		if (status == HttpStatus.SC_OK) {
			try {
				InputStream in = method.getResponseBodyAsStream();
				FileOutputStream fos = new FileOutputStream(targetFileName);

				// Streams the body in 4096-byte chunks, so a large jar is never held in memory as
				// a whole.
				byte[] buffer = new byte[4096];
				int len = 0;
				while((len = in.read(buffer)) != -1) {
					fos.write(buffer, 0, len);
				}

				fos.flush();
				fos.close();
			} catch (FileNotFoundException e) {
				logger.error("buildJar(String, String)", e);

				throw new BatchException(e);
			} catch (IOException e) {
				logger.error("buildJar(String, String)", e);

				throw new BatchException(e);
			}

			method.releaseConnection();

			if (logger.isDebugEnabled()) {
				logger.debug("buildJar(path = " + path + ", targetFileName = "
						+ targetFileName + ") - end");
			}
		} else {
			method.releaseConnection();

			throw new BatchException(method.getStatusText());
		}
	}

	public Dirs getManageredNodes() throws BatchException{
		if(logger.isDebugEnabled()){
			logger.debug("getManagedNodeDirs() - start");
		}

		// POSTs to /appDir with parameters in the query only; the request has no body.
		String url = config.getUrl() + "/appDir";
		PostMethod method = new PostMethod(url);

		method.addRequestHeader("Accept-Language", "zh-cn");
		method.setRequestHeader("Content-Type", "text/html;charset=UTF8");

		NameValuePair[] pair = new NameValuePair[1];
		// The mode value manNode selects the managed-node listing. getAppNodes uses the same
		// endpoint with mode appNode.
		pair[0] = new NameValuePair("mode", "manNode");
		method.setQueryString(pair);

		int status=-1;
		try {
			status=client.executeMethod(method);
		} catch(HttpException e) { logger.error("getManNodesDirs()",e); throw new BatchException(e); }
		 catch(IOException e) { logger.error("getManNodesDirs()",e); throw new BatchException(e); }

		 if(status==HttpStatus.SC_OK){
			 try {
				InputStream in = method.getResponseBodyAsStream();
				// XmlAccesser.readXml is given the response stream, the target class and UTF-8,
				// and its result is cast to Dirs.
				Dirs dirs = (Dirs) XmlAccesser.readXml(in, Dirs.class ,"UTF-8");

				if(logger.isDebugEnabled()){
					logger.debug("getManagedNodeDirs() - end");
				}

				// The connection is released only after parsing, because the stream reads from
				// that connection.
				method.releaseConnection();
				return dirs;
			} catch (Exception e) {
				method.releaseConnection();

				if(logger.isDebugEnabled()){
					logger.debug("getManagedNodeDirs() - failure");
				}

				// Any parse failure is rethrown with the HTTP status text, which after a 200 is
				// the success reason phrase, and not with the parse exception.
				throw new BatchException(method.getStatusText());
			}
		 } else {
			 method.releaseConnection();

			 throw new BatchException(method.getStatusText());
		 }
	}

	public Dirs getAppNodes(String manPath) throws BatchException{
		if(logger.isDebugEnabled()){
			logger.debug("getAppNodeDirs() - start");
		}

		// Shares the /appDir endpoint with getManageredNodes but sends mode appNode.
		String url = config.getUrl() + "/appDir";

		PostMethod method = new PostMethod(url);
		method.addRequestHeader("Accept-Language", "zh-cn");
		method.setRequestHeader("Content-Type", "text/html;charset=UTF8");

		NameValuePair[] pair = new NameValuePair[2];
		pair[0] = new NameValuePair("mode", "appNode");
		// The managed-node path the caller passes is sent as the name parameter to select whose
		// application nodes are listed.
		pair[1] = new NameValuePair("name", manPath);
		method.setQueryString(pair);

		int status=-1;
		try {
			status=client.executeMethod(method);
		} catch(HttpException e) { logger.error("getAppNodeDirs()",e); throw new BatchException(e); }
		 catch(IOException e) { logger.error("getAppNodeDirs()",e); throw new BatchException(e); }

		 if(status==HttpStatus.SC_OK){
			 try {
				InputStream in = method.getResponseBodyAsStream();
				Dirs dirs = (Dirs) XmlAccesser.readXml(in, Dirs.class ,"UTF-8");

				if(logger.isDebugEnabled()){
					logger.debug("getAppNodeDirs() - end");
				}

				return dirs;
			} catch (Exception e) {
				method.releaseConnection();
				if(logger.isDebugEnabled()){
					logger.debug("getAppNodeDirs() - failure");
				}

				// As in getManageredNodes, a parse failure surfaces as a BatchException carrying
				// the status text.
				throw new BatchException(method.getStatusText());
			}
		 } else {
			 method.releaseConnection();

			 throw new BatchException(method.getStatusText());
		 }
	}

	public void doJar(String jarFilename) throws BatchException {
		if (logger.isDebugEnabled()) {
			logger.debug("doJar(jarFilename = " + jarFilename + ") - start");
		}

		// Uploads a local jar as a multipart POST to /dojar. Unlike addFile, no query parameters
		// are sent.
		String url=config.getUrl()+"/dojar";
		MultipartPostMethod method = new MultipartPostMethod(url);

		method.addRequestHeader("Accept-Language", "zh-cn");
		method.setRequestHeader("Content-Type", "text/html;charset=GBK");
		client.setConnectionTimeout(8000);

		File file = new File(jarFilename);

		try {
			// Throws FileNotFoundException when the jar is missing, and the catch below wraps it
			// in BatchException.
			method.addParameter(file.getName(),file);

			int status=-1;
			try {
				status=client.executeMethod(method);
			} catch(HttpException e) {logger.error("doJar(String)", e);throw new BatchException(e);}
			catch(IOException e){logger.error("doJar(String)", e);throw new BatchException(e);}

			if(status==HttpStatus.SC_OK){
				method.releaseConnection();

			} else {
				method.releaseConnection();

				throw new BatchException(method.getStatusText());
			}
		} catch (FileNotFoundException e) {
			logger.error("doJar(String)", e);

			e.printStackTrace();
			throw new BatchException(e);
		}

		if(logger.isDebugEnabled()) {
			logger.debug("doJar(jarFilename = " + jarFilename + ") - end");
		}
	}

	public void generateWsdlRcdFile(String rcdFolder, String path,
			String modelFile) throws BatchException{

		// The record type is always WSDL for this path. It is passed to sendConfigGenerateCommand
		// at the end.
		String type = "WSDL";
		FileInputStream fis = null;
		ByteArrayOutputStream bos = new ByteArrayOutputStream();
		String[] relatedFiles = null;
		// Files beside the model file are the candidates for related uploads.
		File parent = new File(modelFile).getParentFile();
		URLCodec codec = new URLCodec();

		if(parent.isDirectory()){
			FilenameFilter filter = new FilenameFilter() {
				public boolean accept(File dir, String name) {
					// Keeps names ending in xsd or wsdl. No dot is required, so "schema.myxsd"
					// also passes. The model file itself is also listed if its name ends that way.
					if(!name.endsWith("xsd")&&!name.endsWith("wsdl")){
						return false;
					}
					return true;
				}
			};
			// list returns bare names, not paths, and returns null if the directory cannot be
			// read. Null skips the related-file uploads later.
			relatedFiles = parent.list(filter);
		}
		PostMethod method = null;
		String tmpFile = null;
		String tmpDir = null;
		try{
			//读取WSDL刻录模板文件数据
			fis = new FileInputStream(modelFile);
			// Reads the whole model file into memory in 8192-byte chunks; the result becomes the
			// request body.
			byte[] write = new byte[8192];
			int length = 0;
			while((length = fis.read(write)) != -1){
				bos.write(write, 0, length);
			}

			String url = config.getUrl()+"/configGenerate";
			NameValuePair[] pair = new NameValuePair[2];
			// createWithDirctory, spelled as the server expects it, asks for both a temporary file
			// and a temporary directory. Their names come back in response headers.
			pair[0] = new NameValuePair("command", "createWithDirctory");
			pair[1] = new NameValuePair("loginid", "default");
			method = new PostMethod(url);
			method.setQueryString(pair);
			ByteArrayRequestEntity entity = new ByteArrayRequestEntity(bos.toByteArray());
			method.setRequestEntity(entity);
			method.addRequestHeader("Accept-Language", "zh-cn");
			method.setRequestHeader("Content-Type", "text/html;charset=utf-8");
			client.setConnectionTimeout(8000);
			int status=-1;

			status=client.executeMethod(method);
			bos.close();

			// Status 402 is treated as a lost session. It is thrown with a message asking the user
			// to log in again.
			if(status == HttpStatus.SC_PAYMENT_REQUIRED){
				BatchException e = new BatchException("与服务器失去连接,请重新登陆!");
				throw e;
			}else if(status==HttpStatus.SC_OK || status == HttpStatus.SC_FORBIDDEN){
				// Both headers must be present. A missing header makes getValue fail, and the
				// outer catch turns that failure into a BatchException.
				tmpFile = method.getResponseHeader("tmp").getValue();
				tmpDir = method.getResponseHeader("tmpDir").getValue();

				//将WSDL相关的引用文件刻录到服务器
				if(relatedFiles != null){
					// Each related schema or WSDL file is uploaded into the temporary directory
					// before the generate command, so the server has every referenced file when it
					// generates.
					for(int i = 0; i < relatedFiles.length; i++){
						String file = parent.getPath() + File.separator + relatedFiles [i];
						this.sendCreateUnderDiretoryCommand(tmpDir, file);
					}
				}
				//将部署文件刻录到服务器
				this.sendConfigGenerateCommand(type, rcdFolder, path, tmpFile);


			}else{
				throw new BatchException(method.getStatusText());
			}

		}catch(Exception e){
			// Every failure is printed and rethrown as a new BatchException with only its message,
			// including the BatchExceptions thrown above. The original cause is not chained.
			e.printStackTrace();
			throw new BatchException(e.getMessage());
		}finally{
			// The first request's connection is released only here, after the follow-up requests
			// on the same client have finished.
			if(method != null) method.releaseConnection();
			if(fis != null){
				try {
					fis.close();
				} catch (IOException e) {}
			}
			// 临时文件夹已由 /configGenerate 的 generate 命令删除
		}
	}
	/**
	 * Uploads one file into a server-side temporary directory. This method declares Exception, so
	 * callers receive checked and unchecked failures unwrapped.
	 */
	public void sendCreateUnderDiretoryCommand(String directory, String file) throws Exception{

		URLCodec codec = new URLCodec();
		FileInputStream fis = null;
		ByteArrayOutputStream bou = null;
		PostMethod method = null;
		// Only the file's last name component is sent, so files from different directories with
		// the same name map to the same name on the server.
		String filename = new File(file).getName();
		try{
			fis = new FileInputStream(file);
			bou = new ByteArrayOutputStream();
			byte[] write = new byte[8192];
			int length = 0;
			while((length = fis.read(write)) != -1){
				bou.write(write, 0, length);
			}

			String url = config.getUrl()+"/configGenerate";
			NameValuePair[] pair = new NameValuePair[4];
			pair[0] = new NameValuePair("command", "createUnderDirctory");
			pair[1] = new NameValuePair("loginid", "default");
			pair[2] = new NameValuePair("dir", directory);
			// The name is URL-encoded here and again by setQueryString. For example, "a b.xsd"
			// becomes "a+b.xsd" and then "a%2Bb.xsd" on the wire.
			pair[3] = new NameValuePair("filename", codec.encode(filename));

			method = new PostMethod(url);
			method.setQueryString(pair);
			ByteArrayRequestEntity entity = new ByteArrayRequestEntity(bou.toByteArray());
			method.setRequestEntity(entity);
			method.addRequestHeader("Accept-Language", "zh-cn");
			method.setRequestHeader("Content-Type", "text/html;charset=utf-8");
			client.setConnectionTimeout(8000);

			int status=-1;

			status=client.executeMethod(method);

			// Status handling matches generateWsdlRcdFile: 402 means a lost session, while 200 and
			// 403 both count as success.
			if(status == HttpStatus.SC_PAYMENT_REQUIRED){
				BatchException e = new BatchException("与服务器失去连接,请重新登陆!");
				throw e;
			}else if(status==HttpStatus.SC_OK || status == HttpStatus.SC_FORBIDDEN){
				return ;
			}else{
				throw new BatchException(method.getStatusText());
			}
		}finally{
			//关闭文件流
			if(bou != null){
				try {
					bou.close();
				} catch (IOException ee) {}
			}
			if(fis != null){
				try {
					fis.close();
				} catch (IOException ee) {}
			}
			//关闭连接
			if(method != null) method.releaseConnection();
		}
	}
	/**
	 * Generates a record file in two steps: it uploads the template, then sends the generate
	 * command naming the temporary file the server returned.
	 */
	public void generateRcdFile(String type, String rcdFile, String path, String modelFile) throws BatchException{
		FileInputStream fis = null;
		ByteArrayOutputStream bos = new ByteArrayOutputStream();
		PostMethod method = null;
		String tmpFile = null;
		try{
			//读取刻录模板文件数据
			fis = new FileInputStream(modelFile);
			byte[] write = new byte[8192];
			int length = 0;
			while((length = fis.read(write)) != -1){
				bos.write(write, 0, length);
			}
			//第一步刻录模板文件流
			String url = config.getUrl()+"/configGenerate";
			NameValuePair[] pair = new NameValuePair[2];
			// The create command asks only for a temporary file, unlike createWithDirctory, which
			// also creates a directory.
			pair[0] = new NameValuePair("command", "create");
			pair[1] = new NameValuePair("loginid", "default");
			method = new PostMethod(url);
			method.setQueryString(pair);
			ByteArrayRequestEntity entity = new ByteArrayRequestEntity(bos.toByteArray());
			method.setRequestEntity(entity);
			method.addRequestHeader("Accept-Language", "zh-cn");
			method.setRequestHeader("Content-Type", "text/html;charset=utf-8");
			client.setConnectionTimeout(8000);
			int status=-1;

			status=client.executeMethod(method);
			bos.close();

			// Uses the same status rules as the WSDL path: 402 throws a session message, and 200
			// and 403 proceed.
			if(status == HttpStatus.SC_PAYMENT_REQUIRED){
				BatchException e = new BatchException("与服务器失去连接,请重新登陆!");
				throw e;
			}else if(status==HttpStatus.SC_OK || status == HttpStatus.SC_FORBIDDEN){
				// Only the tmp header is read here. Its value is the server-side name that the
				// generate step receives as infoFile.
				tmpFile = method.getResponseHeader("tmp").getValue();
				this.sendConfigGenerateCommand(type, rcdFile, path, tmpFile);
			}else{
				throw new BatchException(method.getStatusText());
			}

		}catch(Exception e){
			// As in generateWsdlRcdFile, any failure is printed and rethrown carrying only its
			// message.
			e.printStackTrace();
			throw new BatchException(e.getMessage());
		}finally{
			//关闭连接
			if(method != null) method.releaseConnection();
		}
	}
	//第二步刻录脚本文件
	public void sendCreateWithDirectoryCommand(String type, String rcdFile, String path,String tmpFile) throws BatchException{
		// Sends the createWithDirctory command with six query parameters and no body.
		NameValuePair[] pair = null;
		pair = new NameValuePair[6];
		pair[0] = new NameValuePair("command", "createWithDirctory");
		pair[1] = new NameValuePair("loginid", "default");
		pair[2] = new NameValuePair("rcd", rcdFile);
		pair[3] = new NameValuePair("type", type);
		pair[4] = new NameValuePair("infoFile", tmpFile);
		pair[5] = new NameValuePair("path", path);

		PostMethod method=new PostMethod(config.getUrl()+"/configGenerate");//发送请求
		method.setQueryString(pair);

		try{
			client.setConnectionTimeout(8000);
			int status=-1;

			status=client.executeMethod(method);

			// The empty branch makes 200 a silent success; any other status throws with the reason
			// phrase.
			if(status==HttpStatus.SC_OK){

			}else{
				throw new BatchException(method.getStatusText());
			}
		}catch(Exception e){
			// Failures, including the BatchException above, are rewrapped with only their message.
			throw new BatchException(e.getMessage());
		}finally{
			//关闭连接
			method.releaseConnection();
		}
	}
	//第二步刻录文件
	public void sendConfigGenerateCommand(String type, String rcdFile, String path, String tmpFile) throws BatchException{
		NameValuePair[] pair = null;

		pair = new NameValuePair[6];
		// The generate command names the record file, type and target path, and passes the
		// uploaded temporary file as infoFile.
		pair[0] = new NameValuePair("command", "generate");
		pair[1] = new NameValuePair("loginid", "default");
		pair[2] = new NameValuePair("rcd", rcdFile);
		pair[3] = new NameValuePair("type", type);
		pair[4] = new NameValuePair("infoFile", tmpFile);
		pair[5] = new NameValuePair("path", path);

		PostMethod method=new PostMethod(config.getUrl()+"/configGenerate");//发送请求
		method.setQueryString(pair);

		try{
			client.setConnectionTimeout(8000);
			int status=-1;

			// Unlike the create steps, status 402 and 403 get no special handling here; any status
			// other than 200 throws.
			status=client.executeMethod(method);
			if(status==HttpStatus.SC_OK){

			}else{
				throw new BatchException(method.getStatusText());
			}
		}catch(Exception e){
			// Every failure is rewrapped as a BatchException carrying only the message. The
			// finally block always releases the connection.
			throw new BatchException(e.getMessage());
		}finally{
			//关闭连接
			method.releaseConnection();
		}
	}
}
