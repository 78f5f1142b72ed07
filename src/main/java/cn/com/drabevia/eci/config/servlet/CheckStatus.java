/*
 * Serves an HTML page that lists, for one parameter name taken from the "para" request value
 * (default "port"), each application's group, name, deployment state and that parameter's value.
 * doGet collects plan.pml files two directory levels under the base directory and loads
 * var/ext/ResourcesDef_<para>.xml through a per-path cache into a map of class name to parameter
 * name. extractArtifacts then walks each plan's gbean elements and turns every gbean whose class
 * is in that map into a Resource row. DeployTool.listModules is called before any plan is read,
 * because extractArtifacts takes each application's state from the static DeployTool.moduleMap.
 * Errors are logged and their escaped message is written into the body, and the closing tags are
 * written in a finally block.
 */
package cn.com.drabevia.eci.config.servlet;

import cn.com.drabevia.eai.util.FileUtil;
import cn.com.drabevia.eci.ide.pub.node.Node;
import cn.com.drabevia.eci.ide.pub.resources.Resource;
import cn.com.drabevia.eci.ide.pub.resourcesDef.ResourcesDef;
import cn.com.drabevia.eci.tools.XmlAccesser;
import cn.com.drabevia.fastxmltools.XmlTool;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.StringTokenizer;
import java.util.concurrent.ConcurrentHashMap;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class CheckStatus extends HttpServlet {


	/**
	 * Root directory with a trailing slash, read once at class load from the Geronimo server.dir
	 * system property, or "." when that property is unset; every path in this class is built from
	 * it.
	 */
	private static String G_ROOT_DIR = System.getProperty("org.apache.geronimo.server.dir", ".") + "/";

	/**
	 * Reserved key that getResourcesMap stores next to the class-name keys, holding the
	 * definition's name; doGet uses its value as the header of the fourth column.
	 */
	private static final String CHECK_NAME = "__T_CHECK_NAME__";

	private static final Log logger = LogFactory.getLog(CheckStatus.class);

	/**
	 * Cache of parsed resource definitions keyed by file path and shared by all requests to this
	 * servlet instance; each value maps class names to the parameter name and also holds the
	 * CHECK_NAME entry.
	 */
	private Map ResourceMap = new ConcurrentHashMap();

	private static final long serialVersionUID = 1L;

	public CheckStatus() {
	}

	public List getListFiles(String path, String suffix) {
		File file = new File(path);
		File[] dirs = file.listFiles();
		List fileList = new ArrayList();

		for (int i = 0; i < dirs.length; ++i) {
			if (dirs[i].isDirectory()) {
				File[] subDirs = dirs[i].listFiles();
				int j = 0;

				while (j < subDirs.length) {
					if (subDirs[j].isDirectory()) {
						File[] files = subDirs[j].listFiles();
						for (int k = 0; k < files.length; ++k) {
							String fitem = files[k].getAbsolutePath();
							int begIndex = fitem.lastIndexOf(suffix);

							if (begIndex != -1) {
								fileList.add(fitem);
							}
						}
					}
					++j;
				}
			}
		}
		return fileList;
	}

	/**
	 * 以HTML表格输出各应用中指定参数的资源信息及服务状态
	 * 
	 * @param request
	 * @param response
	 * @throws ServletException
	 * @throws IOException
	 * @see javax.servlet.http.HttpServlet#doGet(HttpServletRequest,
	 *      HttpServletResponse)
	 */
	public void doGet(final HttpServletRequest request,
			final HttpServletResponse response) throws ServletException,
			IOException {
		// The charset must be set before getWriter is first called, because after that call it no
		// longer applies to the writer.
		response.setCharacterEncoding("GB2312");
		response.setStatus(HttpServletResponse.SC_OK);
		response
				.getWriter()
				.write(
						"<!DOCTYPE html PUBLIC \"-//W3C//DTD XHTML 1.0 Transitional//EN\" \"http://www.w3.org/TR/xhtml1/DTD/xhtml1-transitional.dtd\">\n");
		response.getWriter().write("<html>\n");
		response.getWriter().write("<head>\n");
		response
				.getWriter()
				.write(
						"<meta http-equiv=\"Content-Type\" content=\"text/html; charset=GB2312\" />\n");
		response.getWriter().write("<title>CheckStatus</title>\n");
		response.getWriter().write("</head>");
		response
				.getWriter()
				.write(
						"<body text=#000000 bgColor='#ffffff' leftMargin=10 topMargin=10 marginheight=0 marginwidth=0>");

		// The parameter name picks both the resource definition file and the gbean attribute read
		// from each plan.
		String sPara = request.getParameter("para");
		if (sPara == null || sPara.length() == 0) {
			sPara = "port";
		}

		try {
			// Called before extractArtifacts runs, since that method reads the state of each
			// module from the static DeployTool.moduleMap.
			DeployTool dt = new DeployTool();
			dt.listModules();
			/**
			 * 该方法完成从指定目录获得对应字符串的文件列表。
			 */
			List arrayList = this.getListFiles(G_ROOT_DIR + "base", "plan.pml");
			String filenameGbeans = G_ROOT_DIR + "var/ext/ResourcesDef_" + sPara
					+ ".xml";
			Map mGBeans = this.getResources(filenameGbeans, sPara);
			String sCheckName = (String) mGBeans.get(CHECK_NAME);
			if (arrayList.isEmpty())
				throw new Exception("未配置应用!");
			if (mGBeans.isEmpty()) {
				throw new Exception("未配置资源定义:" + filenameGbeans);
			}

			List list = new ArrayList();
			for (Iterator iterator = arrayList.iterator(); iterator.hasNext();) {
				String temp = (String) iterator.next();
				// Each plan adds one row for every gbean that matches the definition, so a plan
				// can add none or several rows.
				extractArtifacts(temp, list, sPara, mGBeans);
			}
			if (!list.isEmpty()) {
				response.getWriter().write(
						"<table border='1' cellSpacing=0 cellPadding=0");
				response.getWriter().write(
						"<tr><td>管理节点</td><td>应用名称</td><td>服务状态</td><td>"
								+ sCheckName + "</td></tr>");
				for (Iterator iterList = list.iterator(); iterList.hasNext();) {
					Resource rs = (Resource) iterList.next();
					// Only rows whose isValid returns true are printed, so a list with no valid
					// rows yields a table with only its header row.
					if (rs.isValid()) {
						response.getWriter().write(
								"<tr><td>" + rs.getAppgroup() + "</td>");
						response.getWriter().write(
								"<td>" + rs.getAppname() + "</td>");
						response.getWriter().write(
								"<td>" + rs.getStatus() + "</td>");
						response.getWriter().write(
								"<td>" + rs.getParavalue() + "</td></tr>");
					}
				}
				response.getWriter().write("</table>");
				arrayList.clear();
			} else
				throw new Exception("列表为空");
		} catch (Exception e) {
			if (logger.isErrorEnabled())
				logger.error("CheckStatus查询异常", e);
			// The message can contain the definition file name built from the para request value,
			// so it is escaped before it is written into the page.
			response.getWriter().write(escapeHtml(e.getMessage()));
		} finally {
			response.getWriter().write("</body>\n");
			response.getWriter().write("</html>\n");
			response.getWriter().flush();
		}
	}

	/**
	 * 转义HTML特殊字符，防止请求参数原样输出到页面
	 */
	private static String escapeHtml(String s) {
		// Replaces the five characters &, <, >, " and ' with entities and copies every other
		// character unchanged, so "a<b" becomes "a&lt;b". A null input returns null.
		if (s == null) {
			return null;
		}
		StringBuilder sb = new StringBuilder(s.length());
		for (int i = 0; i < s.length(); i++) {
			char c = s.charAt(i);
			switch (c) {
			case '&':
				sb.append("&amp;");
				break;
			case '<':
				sb.append("&lt;");
				break;
			case '>':
				sb.append("&gt;");
				break;
			case '"':
				sb.append("&quot;");
				break;
			case '\'':
				sb.append("&#39;");
				break;
			default:
				sb.append(c);
			}
		}
		return sb.toString();
	}

	/**
	 * 此方法执行时需要获取配置文件和资源定义中进行对比和映射提取到该资源的信息：应用组，应用名称，应用状态，参数的值
	 * 
	 * @param temp
	 *            应用配置文件绝对路径
	 * @param list
	 *            用来存放出去信息的列表
	 * @param sPara
	 *            对比的参数名称
	 * @param mGeans
	 *            资源定义中提取到信息形成的map键值对
	 * @throws Exception
	 */
	public void extractArtifacts(String temp, List list, String sPara,
			Map mGeans) throws Exception {
		// 读取配置文件信息
		File path = new File(temp);
		// XmlTool holds the parsed plan between the queries below, and the finally block calls
		// xmlStructDestroy even when a query throws.
		XmlTool xmlTool = new XmlTool();
		try {
			xmlTool.xmlDocumentCreate(path);
			String basePath = "/module/gbean";
			int count = xmlTool.xmlCountElement(basePath);
			for (int i = 0; i < count; ++i) {
				// XPath positions start at 1, so loop index i addresses gbean [i+1].
				String childProperPath = basePath + "[" + (i + 1) + "]";
				String sClass = xmlTool.xmlQueryElementAttr(childProperPath
						+ "/@class");
				// 在资源map中获取attr，这个属性为对应的map的键值
				String attr = (String) mGeans.get(sClass);
				// attr is non-null only for gbeans whose class is named in the resource
				// definition; every other gbean is skipped.
				if (attr != null) {
					Object o = xmlTool.xmlQuery(childProperPath
							+ "/attribute[@name='" + attr + "']");
					if (o != null) {
						String sValue = o.toString();
						StringTokenizer st = new StringTokenizer(temp, "/",
								false);
						while (st.hasMoreElements()) {
							String sGroupName = st.nextToken();
							if (st.countTokens() == 2) {
								String filenameGroup = G_ROOT_DIR + "base/"
										+ sGroupName + "/node.xml";
								Node noGroup = XmlAccesser
										.readNodeXml(filenameGroup);
								// The display text is the value of the node.xml's first property
								// followed by the directory name in parentheses, e.g.
								// "value(grp1)".
								String sNode = noGroup.getProperties().getProperty(0).getValue()
										+ "(" + sGroupName + ")";

								String sAppName = st.nextToken();
								String filenameApp = G_ROOT_DIR + "base/"
										+ sGroupName + "/" + sAppName
										+ "/node.xml";
								Node noApp = XmlAccesser
										.readNodeXml(filenameApp);
								String sApplication = noApp.getProperties().getProperty(0).getValue()
										+ "(" + sAppName + ")";

								// The key "group/app/1.0/car" must match the form of the keys in
								// DeployTool.moduleMap; a module with no entry is shown as
								// "undeloy".
								String sConfigId = sGroupName + "/" + sAppName
										+ "/1.0/car";
								String sState = (String) DeployTool.moduleMap
										.get(sConfigId);
								if (sState == null) {
									sState = "undeloy";
								}
								Resource rs = new Resource();
								rs.setAppgroup(sNode);
								rs.setAppname(sApplication);
								rs.setStatus(sState);
								rs.setParavalue(sValue);
						
								list.add(rs);
								// Stops tokenizing once the row is added, so each matching gbean
								// gives exactly one row.
								break;
							}
						}
					}
				}
			}
		} finally {
			xmlTool.xmlStructDestroy();
		}
	}

	/**
	 * 执行到此方法时，path对应名称的资源定义被读入缓存Map中并返回该对应资源的map，其返回的 Map中包含<resourceName,
	 * sPara>这个键值对，其中resourceName是类名；path 资源文件路径，sPara 比较的参数名称
	 * 
	 * @return Map返回指定名称的资源文件缓存
	 * @throws Exception
	 */
	public Map getResources(String path, String sPara) throws Exception {
		// Map 中是否有数据,以及是否更改
		boolean modify = FileUtil.isChanged(path);

		// FileUtil.isChanged is checked once, before the lock. The second read inside the lock
		// lets a waiting thread skip loading when another thread has just stored the entry and the
		// file is unchanged. When modify is true, every thread that saw it reloads the file.
		Map cached = (Map) ResourceMap.get(path);
		if (cached == null || modify) {
			synchronized (ResourceMap) {
				cached = (Map) ResourceMap.get(path);
				if (cached == null || modify) {
					cached = getResourcesMap(path, sPara);
					ResourceMap.put(path, cached);
				}
			}
		}

		return cached;
	}

	/**
	 * getResourcesMap 从指定的资源定义文件中提取资源并将其放置到map中去
	 * 
	 * @param filenameGbeans
	 *            资源定义文件的绝对路径
	 * @param sPara
	 *            比较的参数名称
	 * @return Map 资源定义
	 * @throws Exception
	 */
	private Map getResourcesMap(String filenameGbeans, String sPara)
			throws Exception {
		// Builds the map from the definition. With resource names A and B and sPara "port", the
		// result is {CHECK_NAME: definition name, A: "port", B: "port"}. Resource names are
		// compared with each gbean's @class in extractArtifacts, and duplicate names collapse into
		// one key.
		Map mResources = new HashMap();
		ResourcesDef resourcesDef = (ResourcesDef) XmlAccesser.readXml(
				filenameGbeans, ResourcesDef.class);
		// 在获取资源定义文件中的resource节点的数量
		int iRsize = resourcesDef.getResourceDefCount();
		mResources.put(CHECK_NAME, resourcesDef.getName());
		for (int i = 0; i < iRsize; ++i) {
			String sResourcesName = resourcesDef.getResourceDef(i).getName();
			mResources.put(sResourcesName, sPara);
		}
		return mResources;
	}

}
