/*
 * Exports the message definitions under the directory named by the "path" parameter. doGet walks
 * that tree through outputMessage and loads each ".rcd" file into one shared MessageMap. Every
 * message, field, loop, switch, case, default and import gets column entries from the format
 * config held in a single XmlTool, and field names and types are filled from data dictionary
 * files. adjustTradeGroup then regroups the messages under Trade objects. Castor writes the map to
 * a GB2312 temp file, and an XSL stylesheet transforms that file straight into the response. The
 * XmlTool must be loaded before outputMessage runs, because every recursive call reads it.
 */
package cn.com.drabevia.eci.config.servlet;

import cn.com.drabevia.eci.config.message.Case;
import cn.com.drabevia.eci.config.message.ColumnName;
import cn.com.drabevia.eci.config.message.ColumnValue;
import cn.com.drabevia.eci.config.message.Default;
import cn.com.drabevia.eci.config.message.Field;
import cn.com.drabevia.eci.config.message.Import;
import cn.com.drabevia.eci.config.message.Loop;
import cn.com.drabevia.eci.config.message.Message;
import cn.com.drabevia.eci.config.message.MessageMap;
import cn.com.drabevia.eci.config.message.Parameter;
import cn.com.drabevia.eci.config.message.Switch;
import cn.com.drabevia.eci.config.message.Trade;
import cn.com.drabevia.eci.ide.pub.datadict.DataDictionary;
import cn.com.drabevia.eci.ide.pub.datadict.DataField;
import cn.com.drabevia.eci.tools.XmlAccesser;
import cn.com.drabevia.fastxmltools.XmlTool;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.StringWriter;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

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

/**
 * @note 导出报文
 */
public class ExportMessage extends HttpServlet {

	private static final long serialVersionUID = 1L;

	private static final Log logger = LogFactory.getLog(ExportMessage.class);

	public ExportMessage() {
		super();
	}

	public void doGet(HttpServletRequest request, HttpServletResponse response)
			throws ServletException, IOException {
		// The temp file is created before the try, so a missing ./tmp directory makes
		// createTempFile throw IOException out of doGet without being logged.
		File tmpFile = File
				.createTempFile("OutputMessage.xml", ".tmp", new File("./tmp"));
		OutputStream os = null;
		try {
			String path = request.getParameter("path");
			// When Tools.refuseOutOfHome returns true the request ends here, and the finally block
			// still deletes the temp file.
			if (Tools.refuseOutOfHome(path, response))
				return;
			path = parsePath(path);
			MessageMap app = new MessageMap();
			// node.xml is read from the already-flattened path, so a group segment never hides the
			// application's own node.xml.
			String appName = getAppName(path + "/" + "node.xml");
			app.setName("应用名称：" + appName);
			app.setDescription("Description");
			String configFile = "./config/xsl/OutputMessage.xml";
			XmlTool xtl = new XmlTool();
			// This XmlTool holds the column format config that getMessageColumns queries for every
			// node in the tree.
			xtl.xmlDocumentCreate(new FileInputStream(configFile));
			xtl.setEncoding("gbk");
			outputMessage(path, app, xtl);
			// Grouping must follow outputMessage because it consumes the flat message list that
			// outputMessage fills.
			adjustTradeGroup(app);
			String xslFile = "./config/xsl/OutputMessage.xsl";
			
			TransformerFactory tFactory = TransformerFactory.newInstance();
			StringWriter writer = new StringWriter();
			Marshaller marshaller = new Marshaller(writer);
			marshaller.setEncoding("GB2312");
			marshaller.marshal(app);
			os = new FileOutputStream(tmpFile);
			// The XML is encoded to GB2312 bytes to match the encoding declared to the Marshaller,
			// then flushed so the transformer, which reopens the file by path, sees all of it.
			os.write(writer.toString().getBytes("GB2312"));
			os.flush();
			
			ServletOutputStream out = response.getOutputStream();
			
			Transformer transformer = tFactory.newTransformer(new StreamSource(
					xslFile));
			transformer.transform(new StreamSource(tmpFile.getAbsolutePath()),
					new StreamResult(out));
			
			response.setStatus(HttpServletResponse.SC_OK);
			logger.info("远程IP:" + request.getRemoteAddr() + " 用户:"
					+ request.getParameter("loginid") + " 执行导出报文操作"
					+ "成功");
		} catch (Throwable e) {
			// Every failure, including Errors from the XML and marshalling layers, is logged with
			// the caller's address and loginid and is not rethrown.
			logger.error("远程IP:" + request.getRemoteAddr() + " 用户:"
					+ request.getParameter("loginid") + " 执行导出报文操作"
					+ "失败", e);
			return;
		} finally {
			if (tmpFile != null) {
				tmpFile.delete();
			}
			if(os != null){
				os.close();
			}
		}
	}

	/**
	 * Builds one Trade per distinct message description, then clears the flat list so only trades
	 * remain. For example, descriptions A, B, A give Trade A with two messages and Trade B with
	 * one. HashMap iteration order decides trade order, and messages with a null description share
	 * a Trade whose name is null.
	 */
	private void adjustTradeGroup(MessageMap app) {
		Message[] messages = app.getMessage();
		HashMap tradeMap = new HashMap();
		for (int i = 0; i < messages.length; i++) {
			String tradeName = messages[i].getDescription();
			Trade trade = (Trade) tradeMap.get(tradeName);
			if (trade == null) {
				trade = new Trade();
				trade.setName(tradeName);
				tradeMap.put(tradeName, trade);
			}
			trade.addMessage(messages[i]);
		}
		Iterator it = tradeMap.entrySet().iterator();
		while (it.hasNext()) {
			Map.Entry entry = (Map.Entry) it.next();
			Trade value = (Trade) entry.getValue();
			app.addTrade(value);
		}
		app.removeAllMessage();
	}

	/**取应用名称
	 * @param nodeName
	 * @return
	 * @throws Throwable
	 */
	private String getAppName(String nodeName) throws Throwable {
		String appName = "Application";
		XmlTool xtl = new XmlTool();
		File file = new File(nodeName);
		if (!file.exists()) {
			return appName;
		}
		xtl.xmlDocumentCreate(file);
		xtl.setEncoding("gbk");
		// Property elements are scanned in document order and the first whose name attribute is
		// "name" wins; XPath positions are 1-based, hence i + 1.
		int count = xtl.xmlCountElement("/node/properties/property");
		for (int i = 0; i < count; i++) {
			String name = xtl.xmlQuery("/node/properties/property[" + (i + 1)
					+ "]" + "/@name");
			String value = xtl.xmlQuery("/node/properties/property[" + (i + 1)
					+ "]" + "/@value");
			if (name.equals("name")) {
				appName = value;
				break;
			}
		}
		return appName;
	}
	
	//当输出报文的目录为分组的时候做处理，将分组目录字符串变成前一层目录名
	public static String parsePath(String path) {
		// Removes each segment containing "Group:" together with its leading separator, recursing
		// until none is left. Example: "a/b/Group:x/c" finds "Group:" at 4, the previous "/" at 3
		// and the next at 11, giving "a/b" + "/c" = "a/b/c"; "a/b/Group:x" becomes "a/b".
		int index = path.indexOf("Group:");
		if (index == -1){
			return path;
		}	
		int preIndex = path.lastIndexOf(deli, index);
		int sufIndex = path.indexOf(deli, index);
		if (sufIndex != -1) {
			path = path.substring(0, preIndex) + path.substring(sufIndex);
		} else {
			path = path.substring(0, preIndex);
		}
		path = parsePath(path);
		return path;
	}

	/**
	 * Depth-first walk. A non-directory ending in ".rcd" is parsed, a directory is descended entry
	 * by entry, and any other file is skipped. Entry order follows File.list, which is not
	 * guaranteed to be sorted.
	 */
	public void outputMessage(String fileName, MessageMap app, XmlTool xtl)
			throws Throwable {
		File file = new File(fileName);
		if (!file.isDirectory() && fileName.endsWith(".rcd")) {
			parseFile(fileName, app, xtl);
		}

		if (file.isDirectory()) {
			String[] dirList = file.list();
			for (int i = 0; i < dirList.length; i++) {
				outputMessage(file.getPath() + "/" + dirList[i], app, xtl);
			}// for
			return;
		}// if
	}

	private void parseFile(String fileName, MessageMap app, XmlTool xtl)
			throws Throwable {
		// The name is taken after whichever separator, "\" or "/", appears last. For example,
		// "x/message/pay.rcd" gives "pay".
		int pos1 = fileName.lastIndexOf('\\');
		int pos2 = fileName.lastIndexOf('/');
		int pos = pos1 > pos2 ? pos1 : pos2;
		int len = fileName.length() - ".rcd".length();
		String messageName = fileName.substring(pos + 1, len);
		MessageMap mm = (MessageMap) XmlAccesser.readXml(fileName,
				MessageMap.class);
		for (int i = 0; i < mm.getMessageCount(); i++) {
			parseMessage(mm.getMessage(i), xtl);
			// Every message in one .rcd file gets the same name, and its description is
			// overwritten only when a trade name is found.
			mm.getMessage(i).setName(messageName);
			String tradeName = getTradeName(fileName);
			if (tradeName != null) {
				mm.getMessage(i).setDescription(tradeName);
			}
			app.addMessage(mm.getMessage(i));
		}
	}

	/**
	 * Takes the directory before the last "/message" (or "\message") and reads its node.xml. For
	 * example, "root/t1/message/a.rcd" reads "root/t1/node.xml". A name is returned only when that
	 * node's type is "trade"; otherwise the result is null.
	 */
	private String getTradeName(String filePath) throws Throwable {
		int index = filePath.lastIndexOf("/message");
		if (index == -1) {
			index = filePath.lastIndexOf("\\message");
		}
		if (index == -1) {
			return null;
		}
		String nodeName = filePath.substring(0, index) + "/node.xml";
		XmlTool xtl = new XmlTool();
		xtl.xmlDocumentCreate(new FileInputStream(nodeName));
		String type = xtl.xmlQuery("/node/@type");
		if (type != null && type.equals("trade")) {
			int count = xtl.xmlCountElement("/node/properties/property");
			for (int i = 0; i < count; i++) {
				String name = xtl.xmlQuery("/node/properties/property["
						+ (i + 1) + "]" + "/@name");
				if (name.equals("name")) {
					return xtl.xmlQuery("/node/properties/property["
							+ (i + 1) + "]" + "/@value");
				}
			}
			return null;
		} else {
			return null;
		}
	}

	private void parseMessage(Message message, XmlTool xtl) throws Throwable {
		// The header columns are set first. Children are then visited in a fixed order (fields,
		// loops, switches, imports), and all of them use this message's class name to pick their
		// column format.
		setColumnName(message, xtl);
		for (int i = 0; i < message.getFieldCount(); i++) {
			parseField(message.getClassName(), message.getField(i), xtl);
		}
		for (int i = 0; i < message.getLoopCount(); i++) {
			parseLoop(message.getClassName(), message.getLoop(i), xtl);
		}
		for (int i = 0; i < message.get_switchCount(); i++) {
			parseSwitch(message.getClassName(), message.get_switch(i), xtl);
		}
		for (int i = 0; i < message.get_importCount(); i++) {
			parseImport(message.getClassName(), message.get_import(i), xtl);
		}
	}

	/**
	 * A field name has the form "dict#name". For example, "cust#acctNo" resolves to
	 * "./base/datadict/cust.dict", or "./base/datadict/grp/cust.dict" when the dictionary group is
	 * "grp". With an empty dictionary part, as in "#acctNo", the name becomes "acctNo" and no
	 * lookup happens.
	 */
	private void parseField(String clazz, Field field, XmlTool xtl)
			throws Throwable {
		setColumnValue(clazz, field, xtl);
		String fieldName = field.getFieldName();
		if (fieldName == null || fieldName.length() == 0) {
			field.setFieldName("");
		} else {
			String[] fields = fieldName.split("#");
			String groupName = field.getFieldDictGroup();
			String path = dataDictPath;
			if (groupName != null && groupName.length() != 0) {
				path += ("/" + groupName + "/" + fields[0] + ".dict");
			} else {
				path += ( "/" + fields[0] + ".dict");
			}
			if (fields[0] == null || fields[0].length() == 0) {
				field.setFieldName(fields[1]);
			} else {
				analyzeField(field, fields[0], path);
			}
			// Nested messages are processed with their own class name, and only when the field
			// name is non-empty.
			for (int i = 0; i < field.getMessageCount(); i++) {
				parseMessage(field.getMessage(i), xtl);
			}
		}
	}

	private void analyzeField(Field field, String groupName, String fileName)
			throws Throwable {
		String fieldNames = field.getFieldName();
		if("".equals(fieldNames) || fieldNames == null){
			return;
		}
		// The limit -1 keeps trailing empty parts. The second part is the identifier to match, or
		// the whole string when there is no "#": "cust#acctNo" gives "acctNo".
		String[] fields = fieldNames.split("#", -1);
		String fieldName = (fields.length > 1) ? fields[1] : fields[0];
		File file = new File(fileName);
		// A file is read as a DataDictionary, and its first entry whose name matches supplies the
		// field's name, type and description. A directory is searched entry by entry recursively.
		// A path that does not exist leaves the field unchanged.
		if (file.exists() && !file.isDirectory()) {
			DataDictionary dict = (DataDictionary) XmlAccesser.readXml(
					fileName, DataDictionary.class);
			for (int i = 0; i < dict.getDataFieldCount(); i++) {
				DataField dataField = dict.getDataField(i);
				String id = dataField.getName();
				if (id.equals(fieldName)) {
					field.setFieldName(id);
					field.setDictCName(dataField.getName());
					field.setFieldType(dataField.getType());
					field.setFieldDescription(dataField.getDescription());
					break;
				}
			}
		} else if (file.isDirectory()) {
			String[] dirList = file.list();
			for (int i = 0; i < dirList.length; i++) {
				analyzeField(field, groupName, file.getPath() + "/"
						+ dirList[i]);
			}
		}
	}

	/**
	 * Mirrors parseMessage but passes the enclosing message's class name down, because loops carry
	 * no class of their own.
	 */
	private void parseLoop(String clazz, Loop loop, XmlTool xtl)
			throws Throwable {
		setLoopColumn(loop, clazz, xtl);
		for (int i = 0; i < loop.getFieldCount(); i++) {
			parseField(clazz, loop.getField(i), xtl);
		}
		for (int i = 0; i < loop.getLoopCount(); i++) {
			parseLoop(clazz, loop.getLoop(i), xtl);
		}
		for (int i = 0; i < loop.get_switchCount(); i++) {
			parseSwitch(clazz, loop.get_switch(i), xtl);
		}
		for (int i = 0; i < loop.get_importCount(); i++) {
			parseImport(clazz, loop.get_import(i), xtl);
		}
	}

	private void parseSwitch(String clazz, Switch sw, XmlTool xtl)
			throws Throwable {
		// The switch, each case and the optional default receive blank columns before their
		// children are visited, at any depth of nesting.
		setSwitchColumn(sw, clazz, xtl);
		for (int i = 0; i < sw.get_caseCount(); i++) {
			Case c = sw.get_case(i);
			setCaseColumn(c, clazz, xtl);
			for (int j = 0; j < c.getFieldCount(); j++) {
				parseField(clazz, c.getField(j), xtl);
			}
			for (int j = 0; j < c.getLoopCount(); j++) {
				parseLoop(clazz, c.getLoop(j), xtl);
			}
			for (int j = 0; j < c.get_switchCount(); j++) {
				parseSwitch(clazz, c.get_switch(j), xtl);
			}
			for (int j = 0; j < c.get_importCount(); j++) {
				parseImport(clazz, c.get_import(j), xtl);
			}
		}
		Default d = sw.getDefault();
		if (d == null) {
			return;
		} else {
			setDefaultColumn(d, clazz, xtl);
			for (int i = 0; i < d.getFieldCount(); i++) {
				parseField(clazz, d.getField(i), xtl);
			}
			for (int i = 0; i < d.getLoopCount(); i++) {
				parseLoop(clazz, d.getLoop(i), xtl);
			}
			for (int i = 0; i < d.get_switchCount(); i++) {
				parseSwitch(clazz, d.get_switch(i), xtl);
			}
			for (int i = 0; i < d.get_importCount(); i++) {
				parseImport(clazz, d.get_import(i), xtl);
			}
		}
	}

	private void parseImport(String clazz, Import im, XmlTool xtl)
			throws Throwable {
		setImportColumn(im, clazz, xtl);
	}

	/**
	 * Returns the Name attributes of the Parameter children of the first MessageFormat whose
	 * ClassName equals clazz, in config order. The result is null when no format matches or the
	 * match has no parameters. The config is queried again on every call.
	 */
	private String[] getMessageColumns(String clazz, XmlTool xtl)
			throws Throwable {
		String[] columns = null;
		int count = xtl.xmlCountElement("/AllMessageFormat/MessageFormat");
		for (int i = 0; i < count; i++) {
			String base = "/AllMessageFormat/MessageFormat[" + (i + 1) + "]";
			String name = xtl.xmlQuery(base + "/@ClassName");
			if (!name.equals(clazz)) {
				continue;
			}
			int n = xtl.xmlCountElement(base + "/Parameter");
			if (n == 0) {
				break;
			} else {
				columns = new String[n];
			}
			for (int j = 0; j < n; j++) {
				columns[j] = xtl.xmlQuery(base + "/Parameter[" + (j + 1)
						+ "]/@Name");
			}
			break;
		}
		return columns;
	}

	/**
	 * Adds one ColumnName per configured column to the message header, in config order.
	 */
	private void setColumnName(Message message, XmlTool xtl) throws Throwable {
		String clazz = message.getClassName();
		String[] columns = getMessageColumns(clazz, xtl);
		if (columns == null) {
			return;
		}
		for (int i = 0; i < columns.length; i++) {
			ColumnName name = new ColumnName();
			name.setName(columns[i]);
			message.addColumnName(name);
		}
	}

	/**
	 * Walks the columns in config order and adds a ColumnValue for every field Parameter with the
	 * same name. For example, columns [len, type] and params [type=C, len=4] give len=4 then
	 * type=C. A column with no matching parameter produces no entry, and duplicate parameters
	 * produce repeated entries.
	 */
	private void setColumnValue(String clazz, Field field, XmlTool xtl)
			throws Throwable {
		Parameter[] params = field.getParameter();
		String[] columns = getMessageColumns(clazz, xtl);
		if (columns == null) {
			return;
		}
		for (int i = 0; i < columns.length; i++) {
			for (int j = 0; j < params.length; j++) {
				if (params[j].getName().equals(columns[i])) {
					ColumnValue col = new ColumnValue();
					col.setName(columns[i]);
					col.setValue(params[j].getValue());
					field.addColumnValue(col);
				}
			}
		}
	}

	/**
	 * Loops, switches, cases, defaults and imports get one ColumnValue per column, each with an
	 * empty value.
	 */
	private void setLoopColumn(Loop loop, String clazz, XmlTool xtl)
			throws Throwable {
		String[] columns = getMessageColumns(clazz, xtl);
		if (columns == null) {
			return;
		}
		for (int i = 0; i < columns.length; i++) {
			ColumnValue col = new ColumnValue();
			col.setName(columns[i]);
			col.setValue("");
			loop.addColumnValue(col);
		}
	}

	private void setSwitchColumn(Switch sw, String clazz, XmlTool xtl)
			throws Throwable {
		String[] columns = getMessageColumns(clazz, xtl);
		if (columns == null) {
			return;
		}
		for (int i = 0; i < columns.length; i++) {
			ColumnValue col = new ColumnValue();
			col.setName(columns[i]);
			col.setValue("");
			sw.addColumnValue(col);
		}
	}

	private void setCaseColumn(Case c, String clazz, XmlTool xtl)
			throws Throwable {
		String[] columns = getMessageColumns(clazz, xtl);
		if (columns == null) {
			return;
		}
		for (int i = 0; i < columns.length; i++) {
			ColumnValue col = new ColumnValue();
			col.setName(columns[i]);
			col.setValue("");
			c.addColumnValue(col);
		}
	}

	private void setDefaultColumn(Default d, String clazz, XmlTool xtl)
			throws Throwable {
		String[] columns = getMessageColumns(clazz, xtl);
		if (columns == null) {
			return;
		}
		for (int i = 0; i < columns.length; i++) {
			ColumnValue col = new ColumnValue();
			col.setName(columns[i]);
			col.setValue("");
			d.addColumnValue(col);
		}
	}

	private void setImportColumn(Import im, String clazz, XmlTool xtl)
			throws Throwable {
		String[] columns = getMessageColumns(clazz, xtl);
		if (columns == null) {
			return;
		}
		for (int i = 0; i < columns.length; i++) {
			ColumnValue col = new ColumnValue();
			col.setName(columns[i]);
			col.setValue("");
			im.addColumnValue(col);
		}
	}

	/**
	 * Both values are public, static and not final, so any change applies to every request. deli
	 * is the separator parsePath searches for, and dataDictPath is the dictionary root, resolved
	 * against the working directory.
	 */
	public static String deli = "/";
	public static String dataDictPath = "./base/datadict";

	public static void main(String[] args) {

	}

}
