/*
 * Exports the data dictionaries under a directory of ./base/datadict as an XSL-transformed
 * document written to the HTTP response. Each subdirectory becomes a group named from its
 * node.xml, and each other file in it is read as one dictionary. A single XmlTool holding the
 * message-format config is passed down through addGroup, addFileToGroup, parseDataDict and
 * setColumnValue, where getDictColumns looks up column names for each dictionary class. The filled
 * DataDictMap is marshalled by Castor to GB2312 XML in a temp file, which the stylesheet then
 * transforms straight into the output stream.
 */
package cn.com.drabevia.eci.config.servlet;

import cn.com.drabevia.eci.ide.pub.datadict.ColumnName;
import cn.com.drabevia.eci.ide.pub.datadict.ColumnValue;
import cn.com.drabevia.eci.ide.pub.datadict.DataDictGroup;
import cn.com.drabevia.eci.ide.pub.datadict.DataDictMap;
import cn.com.drabevia.eci.ide.pub.datadict.DataDictionary;
import cn.com.drabevia.eci.ide.pub.datadict.DataField;
import cn.com.drabevia.eci.ide.pub.datadict.Parameter;
import cn.com.drabevia.eci.tools.XmlAccesser;
import cn.com.drabevia.fastxmltools.XmlTool;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.StringWriter;

import javax.servlet.ServletException;
import javax.servlet.ServletOutputStream;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.stream.StreamResult;
import javax.xml.transform.stream.StreamSource;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.exolab.castor.xml.Marshaller;

public class ExportDataDict extends HttpServlet {
	private static final long serialVersionUID = -285764851189488382L;
	private static final Log logger = LogFactory.getLog(ExportDataDict.class);

	@Override
	protected void doGet(HttpServletRequest req, HttpServletResponse resp)
			throws ServletException, IOException {
		String path = req.getParameter("path");
		DataDictMap dataDictMap = new DataDictMap();
		// The temp file is created in ./tmp before the try block, so if it cannot be created the
		// IOException leaves doGet instead of producing the 500 response below.
		File file = File.createTempFile("OutputDataDict.xml", ".tmp", new File("./tmp"));
		OutputStream fos = null;
		try {
			// A null path, or one whose canonical form lies outside ./base/datadict (for example
			// ./base/datadict/../other), is rejected here and ends in the 500 response below.
			if (!isWithinDataDictBase(path))
				throw new IOException("Invalid data dictionary path: " + path);
			// If this node.xml is missing, getAppName falls back to "Application" as the map name.
			String nodeXml = path + "/" + "node.xml";
			String appName = getAppName(nodeXml);
			dataDictMap.setName(appName);
			dataDictMap.setDescription("Description");
			// 设置数据字典源文件描述信息
			String configFile = "./config/xsl/OutputDataDict.xml";
			XmlTool xtl = new XmlTool();
			// This config document is the one XmlTool that every column lookup queries.
			xtl.xmlDocumentCreate(new FileInputStream(configFile));
			xtl.setEncoding("gbk");
			addGroup(path, dataDictMap, xtl);
			String xslFile = "./config/xsl/OutputDataDict.xsl";
			TransformerFactory tFactory = TransformerFactory.newInstance();
			StringWriter writer = new StringWriter();
			Marshaller marshal = new Marshaller(writer);
			marshal.setEncoding("GB2312");
			marshal.marshal(dataDictMap);

			fos = new FileOutputStream(file);
			// The bytes are encoded as GB2312, matching the encoding the marshaller was set to.
			fos.write(writer.toString().getBytes("GB2312"));
			// The data is flushed before the transformer reopens the file by its path.
			fos.flush();
			ServletOutputStream out = resp.getOutputStream();
			Transformer transformer = tFactory.newTransformer(new StreamSource(xslFile));
			transformer.transform(new StreamSource(file.getAbsolutePath()), new StreamResult(out));
			resp.setStatus(HttpServletResponse.SC_OK);
			logger.info("远程IP:" + req.getRemoteAddr() + " 用户:" + req.getParameter("loginid") + " 执行导出数据字典操作成功");
		} catch (Throwable t) {
			logger.warn("远程IP:" + req.getRemoteAddr() + " 用户:" + req.getParameter("loginid") + " 执行导出数据字典操作失败", t);
			// Any Throwable, including the path rejection, is logged and returned as status 500
			// with its text.
			resp.sendError(HttpServletResponse.SC_INTERNAL_SERVER_ERROR, t.toString());
		} finally {
			// This cleanup runs on both success and failure.
			if (file != null)
				file.delete();
			if (fos != null)
				fos.close();
		}

	}

	private boolean isWithinDataDictBase(String path) throws IOException {
		if (path == null)
			return false;
		// Both paths are relative to the working directory, and canonicalisation resolves ".." and
		// symbolic links before the comparison.
		File base = new File("./base/datadict").getCanonicalFile();
		File target = new File(path).getCanonicalFile();
		// Path.startsWith compares whole name elements, so ./base/datadictX does not count as
		// inside ./base/datadict.
		return target.toPath().startsWith(base.toPath());
	}

	/**
	 * Returns the value attribute of the first property whose name attribute is "name". For
	 * example, a property with name "name" and value "Billing" yields "Billing"; otherwise the
	 * default is kept.
	 */
	private String getAppName(String nodeName) throws Throwable {
		String appName = "Application";
		XmlTool xtl = new XmlTool();
		File file = new File(nodeName);
		if (!file.exists())
			return appName;
		xtl.xmlDocumentCreate(file);
		xtl.setEncoding("gbk");
		int count = xtl.xmlCountElement("/node/properties/property");
		for (int i = 0; i < count; i++) {
			// XPath positions are 1-based, hence i + 1.
			String name = xtl.xmlQuery("/node/properties/property[" + (i + 1) + "]" + "/@name");
			String value = xtl.xmlQuery("/node/properties/property[" + (i + 1) + "]" + "/@value");
			if (name.equals("name")) {
				appName = value;
				break;
			}
		}
		return appName;
	}

	/**
	 * 增加数据字典组
	 * 
	 * @param path
	 * @param dataDictMap
	 * @throws Throwable
	 */
	private void addGroup(String path, DataDictMap dataDictMap, XmlTool xmlTool) throws Throwable {
		File file = new File(path);
		// A non-directory path adds no groups, so the export still succeeds with an empty map.
		if (file.isDirectory()) {
			String[] dirList = file.list();
			for (int i = 0; i < dirList.length; i++) {
				// Any entry whose name contains "CVS", and node.xml itself, is skipped at both
				// directory levels.
				if (dirList[i].contains("CVS"))
					continue;
				if (dirList[i].equals("node.xml"))
					continue;
				DataDictGroup group = new DataDictGroup();
				// A directory "pay" whose node.xml names "Payments" gives the group name
				// "Payments(pay)".
				group.setName(getAppName("./base/datadict/" + dirList[i] + "/node.xml") + "(" + dirList[i] + ")");
				dataDictMap.addDataDictGroup(group);
				// Entry names listed from path are resolved under ./base/datadict, not under path
				// itself.
				File group_file = new File("./base/datadict/" + dirList[i]);
				String[] group_dirList = group_file.list();
				for (int k = 0; k < group_dirList.length; k++) {
					if (group_dirList[k].contains("CVS"))
						continue;
					if (group_dirList[k].equals("node.xml"))
						continue;
					addFileToGroup("./base/datadict/" + dirList[i] + "/" + group_dirList[k], group, xmlTool);
				}
			}
		} else {
			return;
		}
	}

	/**
	 * 增加数据字典
	 * 
	 * @param fileName
	 * @param group
	 * @throws Throwable
	 */
	private void addFileToGroup(String fileName, DataDictGroup group, XmlTool xmlTool) throws Throwable {
		// Each remaining file is read as one DataDictionary and added to the group before its
		// columns are filled in.
		DataDictionary dataDictionary = (DataDictionary) XmlAccesser.readXml(fileName, DataDictionary.class);
		group.addDataDictionary(dataDictionary);
		parseDataDict(dataDictionary, xmlTool);
	}

	/**
	 * 步骤1：解析数据字典，增加相应的列名字，数据字典列值
	 * 
	 * @param dictionary
	 * @throws Throwable
	 */
	private void parseDataDict(DataDictionary dictionary, XmlTool xmlTool) throws Throwable {
		// Column names are added before field values, so the header and every field's values
		// follow the same column order.
		setColumnName(dictionary, xmlTool);// 设置列名
		for (int i = 0; i < dictionary.getDataFieldCount(); i++) {
			parseField(dictionary.getClassname(), dictionary.getDataField(i), xmlTool);
		}
	}

	/**
	 * 步骤2：增加自己的列值
	 * 
	 * @param clazz
	 * @param dataField
	 * @throws Throwable
	 */
	private void parseField(String clazz, DataField dataField, XmlTool xmlTool) throws Throwable {
		setColumnValue(clazz, dataField, xmlTool);
	}

	/**
	 * 设置列名
	 * 
	 * @param dictionary
	 * @throws Throwable
	 */
	private void setColumnName(DataDictionary dictionary, XmlTool xmlTool) throws Throwable {
		String clazz = dictionary.getClassname();
		String[] columns = getDictColumns(clazz, xmlTool);
		if (columns == null)
			return;
		for (int i = 0; i < columns.length; i++) {
			ColumnName name = new ColumnName();
			name.setName(columns[i]);
			dictionary.addColumnName(name);
		}
	}

	/**
	 * 设置列值
	 * 
	 * @param clazz
	 * @param dataField
	 * @throws Throwable
	 */
	private void setColumnValue(String clazz, DataField dataField, XmlTool xmlTool) throws Throwable {
		Parameter[] params = dataField.getParameter();
		// The config is searched again for every field of the same class.
		String[] columns = getDictColumns(clazz, xmlTool);
		if (columns == null)
			return;
		// Because the outer loop runs over columns, values come out in column order. A column with
		// no matching parameter gets no value, and a parameter name that appears twice adds two
		// values.
		for (int i = 0; i < columns.length; i++) {
			for (int j = 0; j < params.length; j++) {
				if (params[j].getPname().equals(columns[i])) {
					ColumnValue col = new ColumnValue();
					col.setName(columns[i]);
					col.setValue(params[j].getPvalue());
					dataField.addColumnValue(col);
				}
			}
		}
	}

	/**
	 * 取与类名匹配的第一个报文格式的参数名，未找到或无参数时返回null
	 * 
	 * @param clazz
	 * @param xmlTool
	 * @throws Throwable
	 */
	private String[] getDictColumns(String clazz, XmlTool xmlTool) throws Throwable {
		String[] columns = null;
		// Only the first MessageFormat whose ClassName equals clazz is used. If it has no
		// Parameter elements, the loop breaks and null is returned, even when a later format has
		// the same class.
		int count = xmlTool.xmlCountElement("/AllMessageFormat/MessageFormat");
		for (int i = 0; i < count; i++) {
			String base = "/AllMessageFormat/MessageFormat[" + (i + 1) + "]";
			String name = xmlTool.xmlQuery(base + "/@ClassName");
			if (!name.equals(clazz))
				continue;
			int n = xmlTool.xmlCountElement(base + "/Parameter");
			if (n == 0)
				break;
			columns = new String[n];
			for (int j = 0; j < n; j++) {
				columns[j] = xmlTool.xmlQuery(base + "/Parameter[" + (j + 1) + "]/@Name");
			}
			break;
		}
		return columns;
	}
}
