/*
 * Copies a scene file to <name>.mst in the same folder and sets the root element's name attribute
 * to name; the source file is left unchanged. doGet rejects a missing path or name. It then
 * refuses a path outside the home through Tools.refuseOutOfHome, and a name whose target falls
 * outside the folder through FileHandler.isInside. Next it parses the source with external
 * entities and external DTD loading turned off, edits the root, serialises the document into
 * memory in GBK and writes the bytes. Any failure returns 500 with the exception message.
 */
package cn.com.drabevia.eci.config.servlet;

import cn.com.drabevia.eci.config.file.FileHandler;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.apache.xerces.parsers.DOMParser;
import org.apache.xml.serialize.OutputFormat;
import org.apache.xml.serialize.XMLSerializer;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.xml.sax.InputSource;

/**
 * 场景配置中配置场景测试时需要的测试名称为所配置的文件
 */
public class ConfigSituTestName extends HttpServlet {
	private static final long serialVersionUID = 1L;
	private static final Log logger = LogFactory.getLog(ConfigSituTestName.class);
	/**
	 * Used for both reading and writing, so the source is decoded as GBK and the output is written
	 * and declared as GBK.
	 */
	private String ENCODING = "GBK";
	
	protected void doGet(HttpServletRequest req, HttpServletResponse resp) throws ServletException, IOException
	{
		String path = req.getParameter("path");
		String name = req.getParameter("name");

		// A missing or empty value gets a 500 rather than a client error, and the method returns
		// before touching any file.
		if (path == null || "".equals(path) || name == null || "".equals(name)) {
			if (logger.isErrorEnabled())
				logger.error("场景测试名称初始化@ 文件路径或者测试名不可为空");
			resp.sendError(
					HttpServletResponse.SC_INTERNAL_SERVER_ERROR,
					"场景测试名称初始化@ 文件路径或者测试名不可为空");
			return;
		} 
		logger.info("远程IP:" + req.getRemoteAddr() + " 用户:" + req.getParameter("loginid") + " 执行设置场景测试名称操作");
		// 新场景文件与原文件在同一目录
		String dir = path.substring(0, path.lastIndexOf("/") + 1);
		if (Tools.refuseOutOfHome(path, resp)) {
			return;
		}
		// The target dir + name + ".mst" must lie inside dir according to FileHandler.isInside;
		// otherwise the request is answered with 403 and no file is written.
		if (!FileHandler.isInside(new File(dir), new File(dir + name + ".mst"))) {
			resp.sendError(HttpServletResponse.SC_FORBIDDEN, "name out of the folder of path");
			return;
		}
		InputStreamReader isr = null;
		OutputStreamWriter osw = null;

		try {
			DOMParser parser = new DOMParser();
			// 禁止解析外部实体和外部DTD
			parser.setFeature("http://xml.org/sax/features/external-general-entities", false);
			parser.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			parser.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
			isr = new InputStreamReader(new FileInputStream(path), ENCODING);
	        parser.parse(new InputSource(isr));
	        Document doc = parser.getDocument();
	        isr.close();
	        Element test = doc.getDocumentElement();
	        test.setAttribute("name", name);
	        
	        OutputFormat format = new OutputFormat(doc);
	        format.setEncoding(ENCODING);
	        format.setIndenting(true);
	        format.setIndent(4);

	        // The document is serialised into memory first, so the target file is opened only
	        // after serialisation has succeeded.
	        ByteArrayOutputStream baos = new ByteArrayOutputStream();
	        osw = new OutputStreamWriter(baos, ENCODING);
	        XMLSerializer serial = new XMLSerializer(osw, format);
	        serial.asDOMSerializer();
	        serial.serialize(doc.getDocumentElement());
	        
	        // Rebuilds the same target as the check above: path "a/b/c.mst" with name "t" gives
	        // "a/b/t.mst".
	        FileOutputStream fos = new FileOutputStream(path.substring(0, path.lastIndexOf("/")) + "/" + name + ".mst");
	        fos.write(baos.toByteArray());
	      	        
	        fos.close();
	        
	        resp.setStatus(HttpServletResponse.SC_OK);
	        logger.info("远程IP:" + req.getRemoteAddr() + " 用户:" + req.getParameter("loginid") + " 执行设置场景测试名称操作成功");
		}	catch (Exception e){
			resp.sendError(HttpServletResponse.SC_INTERNAL_SERVER_ERROR, e.getMessage());
			logger.error("远程IP:" + req.getRemoteAddr() + " 用户:" + req.getParameter("loginid") + " 执行设置场景测试名称操作失败");
		}
		finally{
			// The reader was already closed after parsing, so closing it again here only covers
			// the failure paths; errors from either close are ignored.
			try{
				if(isr!=null)isr.close();
				if(osw!=null)osw.close();
			}catch(Exception e){
				
			}
		}
		
	}
}
