/*
 * Answers GET requests with a merged FunctionFormatLib, which Castor writes as GBK XML. The
 * filename parameter, FuncFormat when absent, names the base: with no path, it reads
 * ./config/<filename>.xml and appends the types of every ./config file whose name starts with
 * <filename>_. With a path, filename is not used. There the files in that directory whose names
 * start with FuncFormat supply both the types and the format name. A missing base file or a read
 * or marshal failure gives 500, and a path with no matching file gives 410 with no body.
 */
package cn.com.drabevia.eci.config.servlet;

import cn.com.drabevia.eci.ide.pub.method.architecture.FunctionFormatLib;
import cn.com.drabevia.eci.tools.XmlAccessException;
import cn.com.drabevia.eci.tools.XmlAccesser;

import java.io.File;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.util.ArrayList;
import java.util.List;

import javax.servlet.ServletException;
import javax.servlet.ServletOutputStream;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.exolab.castor.xml.MarshalException;
import org.exolab.castor.xml.Marshaller;
import org.exolab.castor.xml.ValidationException;

/**
 * 客户端从服务器端读取方法编辑控件的格式参数
 * 
 */
public class LoadFuncFormat extends HttpServlet {
	private static final long serialVersionUID = 1L;

	/*
	 * (non-Javadoc)
	 * @see javax.servlet.http.HttpServlet#doGet(javax.servlet.http.HttpServletRequest,javax.servlet.http.HttpServletResponse)
	 */
	public void doGet(HttpServletRequest request, HttpServletResponse response)
			throws ServletException, IOException {
		String filename = request.getParameter("filename");
		// For example, filename=Custom makes the base ./config/Custom.xml and the child prefix
		// Custom_.
		if(filename==null) filename="FuncFormat";
		FunctionFormatLib functionFormatLib=null;
		try {
			ServletOutputStream out = response.getOutputStream();
			String path = request.getParameter("path");
			if(path==null){//没有指定path，服务端直接检索config目录下filename.xml（默认FuncFormat.xml）
				String fullFileName ="./config/"+filename+".xml";
				if	(new File(fullFileName).exists()) {
					// Base library; the child files' types are appended after its own.
					functionFormatLib=(FunctionFormatLib)XmlAccesser.readXml(fullFileName, FunctionFormatLib.class);
					//服务端加载filename_开头的xml
					File file = new File("./config");
					String[] children = file.list();
					List childList = new ArrayList();
					if (children != null) {
						for (int i=0; i<children.length; i++) {
							// The prefix comes from the filename parameter, and the underscore
							// keeps the base file itself out of the list.
							if (children[i].startsWith(filename+"_")) {
								childList.add(children[i]);
							}
						}
						for (int i=0; i<childList.size(); i++){
							String fileName = "./config/"+childList.get(i);
							FunctionFormatLib childFunctionFormatLib= (FunctionFormatLib)XmlAccesser.readXml(fileName, FunctionFormatLib.class);
							for (int j=0; j<childFunctionFormatLib.getTypeCount(); j++) {
								functionFormatLib.addType(childFunctionFormatLib.getType(j));
							}
						}
					}
				}else {
					response.sendError(HttpServletResponse.SC_INTERNAL_SERVER_ERROR, "config目录中的FuncFormat.xml不存在");
					return;
				}
			}else{//指定了path，检索该目录下所有FuncFormat开头的xml
				functionFormatLib = new FunctionFormatLib();
				File[] files = new File(path).listFiles();
				// Records whether any file matched, so that an empty or unreadable directory
				// answers 410 instead of an empty document.
				boolean appConfigExists = false;
				if(files != null && files.length >0){
					for(int i=0;i<files.length;i++){
						File config = files[i];
						// This fixed prefix applies whatever the filename parameter says.
						if(config.getName().startsWith("FuncFormat")){
							appConfigExists=true;
							FunctionFormatLib childFunctionFormatLib = (FunctionFormatLib)XmlAccesser.readXml(config.getCanonicalPath(), FunctionFormatLib.class);
							// Each matching file overwrites the format name, so the last one in
							// listFiles order decides it, while the types of all the files
							// accumulate.
							functionFormatLib.setFormatName(childFunctionFormatLib.getFormatName());
							for(int j=0;j<childFunctionFormatLib.getTypeCount();j++){
								functionFormatLib.addType(childFunctionFormatLib.getType(j));
							}
						}
					}
				}
				if(!appConfigExists){
					// Answers 410 with no body, which covers a path that is not a directory and so
					// makes listFiles return null.
					response.setStatus(HttpServletResponse.SC_GONE);
					return;
				}
			}
			// Both the writer and Castor's declared encoding are GBK, so the XML header matches
			// the bytes.
			OutputStreamWriter writer = new OutputStreamWriter(out, "GBK");
			Marshaller marshaller = new Marshaller(writer);
			marshaller.setEncoding("GBK");
			marshaller.marshal(functionFormatLib);
			response.setStatus(HttpServletResponse.SC_OK);
		} catch  (MarshalException e) {
			response.sendError(HttpServletResponse.SC_INTERNAL_SERVER_ERROR, e.toString());
		} catch  (ValidationException e) {
			response.sendError(HttpServletResponse.SC_INTERNAL_SERVER_ERROR, e.toString());
		} catch (XmlAccessException e) {
			response.sendError(HttpServletResponse.SC_INTERNAL_SERVER_ERROR, e.toString());
		}
	}
}
