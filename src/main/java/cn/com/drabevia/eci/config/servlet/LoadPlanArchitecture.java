/*
 * Answers GET requests with a merged plan Architecture of node types, which Castor writes as GBK
 * XML. With no path, it reads ./config/planArchitecture.xml and appends the node types of every
 * ./config file starting with planArchitecture_. With a path, it appends the node types of each
 * file in that directory whose name starts with planArchitecture into an empty Architecture. A
 * result with zero node types, from either branch, ends in 410 with no body. A missing base file
 * gives 500 with a message, and any other exception gives 500 with its text.
 */
package cn.com.drabevia.eci.config.servlet;

import cn.com.drabevia.eci.ide.pub.plan.architecture.Architecture;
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

import org.exolab.castor.xml.Marshaller;
import org.exolab.castor.xml.ValidationException;

/**
 * 客户端从服务器端读取plan架构参数
 */
public class LoadPlanArchitecture extends HttpServlet {
	private static final long serialVersionUID = 1L;

	/*
	 * (non-Javadoc)
	 * @see javax.servlet.http.HttpServlet#doGet(javax.servlet.http.HttpServletRequest,javax.servlet.http.HttpServletResponse)
	 */
	public void doGet(HttpServletRequest request, HttpServletResponse response)
			throws ServletException, IOException {
		Architecture architecture=null;
		try {
			ServletOutputStream out = response.getOutputStream();
			String path = request.getParameter("path");
			if(path==null){//没有指定path，服务端直接检索config目录下planArchitecture.xml
				String fullFileName ="./config/planArchitecture.xml";
				if	(new File(fullFileName).exists()) {
					// Base architecture; the child files' node types are appended after its own.
					architecture=(Architecture)XmlAccesser.readXml(fullFileName, Architecture.class);
					//服务端加载planArchitecture_开头的xml
					File file = new File("./config");
					String[] children = file.list();
					List childList = new ArrayList();
					if (children != null) {
						for (int i=0; i<children.length; i++) {
							// The underscore keeps planArchitecture.xml itself out of this list,
							// so it is read only once, as the base.
							if (children[i].startsWith("planArchitecture_")) {
								childList.add(children[i]);
							}
						}
						for (int i=0; i<childList.size(); i++){
							String fileName = "./config/"+childList.get(i);
							Architecture childArchitecture= (Architecture)XmlAccesser.readXml(fileName, Architecture.class);
							for (int j=0; j<childArchitecture.getNodetypeCount(); j++) {
								architecture.addNodetype(childArchitecture.getNodetype(j));
							}
						}
					}
				}else {
					response.sendError(HttpServletResponse.SC_INTERNAL_SERVER_ERROR, "config目录中的planArchitecture.xml不存在");
					return;
				}
			}else{//指定了path，检索该目录下所有planArchitecture开头的xml
				architecture=new Architecture();
				File[] files = new File(path).listFiles();
				// When the path is not a readable directory, files is null, the Architecture stays
				// empty and the check below answers 410.
				if(files != null && files.length >0){
					for(int i=0;i<files.length;i++){
						File config = files[i];
						if(config.getName().startsWith("planArchitecture")){
							// Here readXml is handed the File object itself rather than a path
							// string.
							Architecture childArchitecture = (Architecture)XmlAccesser.readXml(config, Architecture.class);
							for(int k=0;k<childArchitecture.getNodetypeCount();k++){
								architecture.addNodetype(childArchitecture.getNodetype(k));
							}
						}
					}
				}
			}
			// A ValidationException serves as the signal here: its catch only sets 410, so neither
			// an empty result nor a Castor validation failure sends a message body.
			if(architecture.getNodetypeCount()==0){
				throw new ValidationException("没有找到对应的plan文件:"+path);
			}
			// Both the writer and Castor's declared encoding are GBK, so the XML header matches
			// the bytes.
			OutputStreamWriter writer=new OutputStreamWriter(out,"GBK");
			Marshaller marshaller = new Marshaller(writer);
		    marshaller.setEncoding("GBK");
		    marshaller.marshal(architecture);
		    response.setStatus(HttpServletResponse.SC_OK);
		} catch  (ValidationException e) {
			response.setStatus(HttpServletResponse.SC_GONE);
		} catch  (Exception e) {
			// Everything else, including XmlAccesser and IO failures, becomes 500 with the
			// exception's toString.
			response.sendError(HttpServletResponse.SC_INTERNAL_SERVER_ERROR,e.toString());
		}
	}
}
