/*
 * Builds an XML catalog of the applications found under the relative "base" directory and returns
 * it for a POST request. doPost fills a Services object through getManages, which treats each
 * non-excluded subdirectory of base as a Manage. getApplications then walks each Manage directory
 * for service projects, and getTrades walks each service for interfaces. Names, IDs and
 * descriptions come from each directory's node.xml through getNodeProperty, a streaming read that
 * stops at the first matching property. The filled catalog is marshalled to a string and written
 * as UTF-8 text/xml.
 */
package cn.com.drabevia.eci.config.servlet.bpm;

import cn.com.drabevia.eci.config.servlet.DeployTool;
import cn.com.drabevia.eci.ide.pub.services.Interface;
import cn.com.drabevia.eci.ide.pub.services.Manage;
import cn.com.drabevia.eci.ide.pub.services.Service;
import cn.com.drabevia.eci.ide.pub.services.Services;
import cn.com.drabevia.eci.tools.ConfigServerManager;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.List;

import javax.servlet.ServletException;
import javax.servlet.ServletOutputStream;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.xml.stream.XMLInputFactory;
import javax.xml.stream.XMLStreamConstants;
import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamReader;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.apache.xerces.parsers.DOMParser;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

/**
 * AFE应用查询
 *
 */
public class QueryAFEServicesServlet extends HttpServlet {
	
	private static final Log logger = LogFactory.getLog(QueryAFEServicesServlet.class);

	/**
	 * Created once when the class loads and shared by every request; getNodeProperty creates a
	 * fresh reader from it on each call.
	 */
	static XMLInputFactory inputFactory = XMLInputFactory.newInstance();

	private static final long serialVersionUID = 7272939509802500856L;

	@Override
	protected void doPost(HttpServletRequest req, HttpServletResponse resp)
			throws ServletException, IOException {
		ServletOutputStream out = null;
		resp.setContentType("text/xml");

		Services services = new Services();
		// getManages fills services in place, and its return value is ignored; the call sits
		// outside the try, so only marshalling and writing failures below lead to the 500
		// response.
		getManages(services);
		StringWriter stringWriter = new StringWriter();

		try {
			services.marshal(stringWriter);
			out = resp.getOutputStream();
			// The marshalled text is always encoded as UTF-8, whatever encoding was used to read
			// node.xml and plan.pml.
			out.write(stringWriter.toString().getBytes("UTF-8"));
			resp.setStatus(HttpServletResponse.SC_OK);
		} catch (Exception e) {
			e.printStackTrace();
			resp.sendError(HttpServletResponse.SC_INTERNAL_SERVER_ERROR,"查询错误");
			logger.error("查询AFE应用错误",e);
		}
	}

	private Services getManages(Services services) {
		// The path is relative, so it resolves against the process working directory; the IDs
		// built in getApplications depend on this exact "base/" prefix.
		String path = "base";
		File base = new File(path);
		if (base.exists() && base.isDirectory()) {
			// Entries are matched exactly and case-sensitively against these names; any other
			// directory under base is treated as a manage directory.
			List exclude = new ArrayList();
			exclude.add("CVS");
			exclude.add(".settings");
			exclude.add(".project");
			exclude.add("datadict");
			exclude.add("template");
			exclude.add("verify");
			exclude.add("sqldatadict");
			exclude.add("SystemServer");

			String files[] = base.list();
			for (int i = 0; i < files.length; i++) {
				if (exclude.indexOf(files[i]) == -1) {
					String appManPath = path + "/" + files[i];
					File app = new File(appManPath);
					if (app.exists() && app.isDirectory()) {
						String nodePath = appManPath + "/" + "node.xml";
						String display = getNodeProperty(nodePath,
								"name");
						String name = getNodeProperty(nodePath,
								"directory");
						String description = getNodeProperty(
								nodePath, "description");
						// A manage is added only when node.xml yields both "name" and "directory";
						// a missing node.xml gives null for both, so that directory is skipped,
						// unlike applications and trades, which fall back to the folder name.
						if (name != null && display != null) {
							Manage manage = new Manage();
							// The "directory" property becomes the ID and the "name" property
							// becomes the display name.
							manage.setID(name);
							manage.setName(display);
							manage
									.setDescription(description == null ? ""
											: description);
							services.addManage(manage);
							// The manage is added before its children are collected, so it appears
							// even when it holds no service projects.
							getApplications(appManPath, manage);
						}
					}
				}
			}
			return services;
		}

		return services;
	}

	private void getApplications(String managePath, Manage manage) {
		List exclude = new ArrayList();
		exclude.add("CVS");

		File dir = new File(managePath);
		if (dir.exists() && dir.isDirectory()) {
			String files[] = dir.list();
			for (int i = 0; i < files.length; i++) {
				if (exclude.indexOf(files[i]) == -1) {
					String appPath = managePath + "/" + files[i];
					File trade = new File(appPath);
					if (trade.exists() && trade.isDirectory()) {
						String nodePath = appPath + "/" + "node.xml";
						String planPath = appPath + "/" + "plan.pml";
						// isServer stays false when plan.pml is absent, so a directory without
						// plan.pml is never listed as a service.
						boolean isServer = false;
						File planFile = new File(planPath);
						if(planFile.exists()) {
							DOMParser parser = new DOMParser();
							InputStream is  = null;
							try {
								is = new FileInputStream(planFile);
								// plan.pml is read as GBK text; a parse failure prints the stack
								// trace and skips this directory through continue, and the finally
								// block still closes the stream.
								parser.parse(new InputSource(new InputStreamReader(is,"GBK")));
							} catch (Exception e1) {
								e1.printStackTrace(); 
								continue; // 读不了的 plan 文件: 不是服务项目
							}finally{
								if(is != null){
									try {
										is.close();
									} catch (IOException e) {
										logger.warn("解析plan文件分析异常:"+planPath,e);
									}
								}
							}
							Document doc = parser.getDocument();
							Element e = doc.getDocumentElement();
							NodeList list = e.getChildNodes();
							// Only direct children of the root element are checked; the first
							// gbean whose class attribute equals the dispatcher class named below
							// marks the directory as a service project and ends the scan.
							for(int j = 0, len = list.getLength(); j < len; j++) {
								Node node = list.item(j);
								if(node instanceof Element) {
									if("gbean".equals(node.getNodeName())) {
										String beanClass = ((Element)node).getAttribute("class");
										if("cn.com.drabevia.eai.core.dispatcher.ServerMessageDispatcher".equals(beanClass)) {
											isServer = true;
											break;
										}
									}
								}
							}
						}
						
						// 如果是服务项目，才加入列表中
						if(!isServer) {
							continue;
						}
						
						String display = null;
						String name = null;
						String description = null;
						File nodeFile = new File(nodePath);
						if (nodeFile.exists()) {
							display = getNodeProperty(nodePath,
									"name");
							name = getNodeProperty(nodePath,
									"directory");
							description = getNodeProperty(
									nodePath, "description");
						} else {
							// 如果没有发布，则取工作空间的节点名称
							display = files[i];
							name = files[i];
						}
						if (name != null && display != null) {
							Service service = new Service();
							// Example: managePath "base/app1" and entry "svcA" give appPath
							// "base/app1/svcA", which becomes the ID "base.app1/svcA"; replace
							// changes every "base/" in the path, not only the first.
							String ID = appPath.replace("base/", "base.");
							service.setID(ID);
							// The service name is the "directory" property or the folder name;
							// display is used only in the null check above.
							service.setName(name);
							service
									.setDescription(description == null ? ""
											: description);
							
							// 部署状态以去掉"base/"前缀的car路径为键
							String key = appPath + "/1.0/car";
							// substring(5) drops the five characters of "base/", so
							// "base/app1/svcA/1.0/car" becomes "app1/svcA/1.0/car"; the status is
							// the value under that key in listModules, or null if the key is
							// absent.
							key = key.substring(5);
							service.setStatus((String)new DeployTool().listModules().get(key));
							
							manage.addService(service);
							getTrades(appPath, service);
						}
					}
				}
			}
		}
	}

	private void getTrades(String applicationPath, Service service) {
		List exclude = new ArrayList();
		exclude.add("CVS");
		exclude.add("log");
		exclude.add("config");

		File dir = new File(applicationPath);
		if (dir.exists() && dir.isDirectory()) {
			String files[] = dir.list();

			for (int i = 0; i < files.length; i++) {
				if (exclude.indexOf(files[i]) == -1) {
					String tradePath = applicationPath + "/" + files[i];
					File trade = new File(tradePath);
					if (trade.exists() && trade.isDirectory()) {
						String display = null;
						String name = null;
						String nodePath = tradePath + "/" + "node.xml";
						File nodeFile = new File(nodePath);
						if (nodeFile.exists()) {
							display = getNodeProperty(nodePath,
									"name");
							name = getNodeProperty(nodePath,
									"directory");
						} else {
							// 如果没有发布，则取工作空间的节点名称
							display = files[i];
							name = files[i];
						}
						if (name != null && display != null) {

							// When node.xml is absent, getNodeProperty returns null here, so the
							// description becomes an empty string.
							String description = getNodeProperty(
									nodePath, "description");
							Interface anInterface = new Interface();
							anInterface.setName(display);
							// As with manages, the "name" property is the display name and the
							// "directory" property is the ID.
							anInterface.setID(name);
							anInterface
									.setDescription(description == null ? ""
											: description);
							service.addInterface(anInterface);
						}
					}
				}
			}
		}
	}

	/**
	 * 解析节点文件，取得指定property的value。
	 * 
	 * @param filePath
	 * @param property
	 * @return 属性值，文件不存在或未找到时为null
	 */
	private String  getNodeProperty(String filePath, String property) {
		File file = new File(filePath);
		if (!file.exists())
			return null;

		String value = null;
		FileInputStream fis = null;
		XMLStreamReader reader = null;
		try {
			fis = new FileInputStream(filePath);
			// The encoding comes from ConfigServerManager.G_ENCODING, unlike plan.pml, which is
			// always read as GBK.
			reader = inputFactory.createXMLStreamReader(fis,
					ConfigServerManager.G_ENCODING);
			boolean completed = false;

			// Starts at the current event and advances with next() until a property element whose
			// name attribute equals the requested property is found, or the stream ends; the first
			// match wins, and later duplicates are never read.
			for (int event = reader.getEventType();; event = reader.next()) {
				switch (event) {
				case XMLStreamConstants.START_ELEMENT:
					String name = reader.getName().getLocalPart();
					if (name.equals("property")) {
						String attName = reader.getAttributeValue(null, "name");
						if (attName.equals(property)) {
							completed = true;
							value = reader.getAttributeValue(null, "value");
						}
					}
					break;
				default:
					break;
				}

				if (!reader.hasNext() || completed)
					break;
			}

		} catch (Exception e) {
			// Any parse error is logged as a warning, and the method returns the value found so
			// far, which is null unless a match was already reached.
			logger.warn("解析node分析异常:"+filePath,e);
		} finally {
			if (fis != null) {
				try {
					fis.close();
				} catch (IOException e1) {
					e1.printStackTrace();
				}
			}

			if (reader != null) {
				try {
					reader.close();
				} catch (XMLStreamException e) {
					e.printStackTrace();
				}
			}

		}
		return value;
	}

}
