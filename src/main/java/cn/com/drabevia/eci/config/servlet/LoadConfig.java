/*
 * Answers GET requests with a merged Library of categories and components, which Castor writes as
 * GBK XML. With no path, it reads ./config/conf.xml as the base and folds in every ./config file
 * named conf_*.xml. With a path, it folds each file in that directory whose name starts with conf
 * into an empty Library. Folding matches categories by name: components of a child category go
 * into the existing category of that name, and a category with a new name is added whole. An empty
 * result or a ValidationException gives 410. A missing base file or a read or marshal failure
 * gives 500.
 */
package cn.com.drabevia.eci.config.servlet;

import cn.com.drabevia.eci.ide.pub.config.Category;
import cn.com.drabevia.eci.ide.pub.config.Library;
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
 * 客户端从服务器端读取所有的组件和方法
 * 
 */
public class LoadConfig extends HttpServlet {
	private static final long serialVersionUID = 1L;

	/* (non-Javadoc)
	 * @see javax.servlet.http.HttpServlet#doGet(javax.servlet.http.HttpServletRequest, javax.servlet.http.HttpServletResponse)
	 */
	public void doGet(HttpServletRequest request, HttpServletResponse response)
			throws ServletException, IOException {
		Library library = null;
		try {
			ServletOutputStream out = response.getOutputStream();
			String path = request.getParameter("path");
			// When Tools.refuseOutOfHome returns true for the path, the method returns at once;
			// that call is also handed the response.
			if (Tools.refuseOutOfHome(path, response))
				return;
			if(path==null){//没有指定path，服务端直接检索config目录下conf.xml
				String fullFileName ="./config/conf.xml";
				if	(new File(fullFileName).exists()) {
					// Base library that the conf_*.xml files are folded into.
					library=(Library)XmlAccesser.readXml(fullFileName, Library.class);
					//服务端加载conf_开头同时结尾是xml的文件
					File file = new File("./config");
					String[] children = file.list();
					List childList = new ArrayList();
					if (children != null) {
						for (int i=0; i<children.length; i++) {
							// Both the prefix and the .xml suffix are required, so conf_a.xml is
							// merged but conf_a.bak is not, and the underscore keeps conf.xml
							// itself out.
							if (children[i].startsWith("conf_") && children[i].endsWith(".xml")) {
								childList.add(children[i]);
							}
						}
						for (int i=0; i<childList.size(); i++){
							String fileName = "./config/"+childList.get(i);
							Library childLibrary= (Library)XmlAccesser.readXml(fileName, Library.class);
							for (int j=0; j<childLibrary.getCategoryCount(); j++) {
								// Records whether the child category matched one already in the
								// library; the break means only the first category with that name
								// receives the components.
								boolean flag = false;
								Category category = childLibrary.getCategory(j);
								// The library's categories include those added from earlier child
								// files, so two children that share a new category name have their
								// components combined.
								for (int k=0; k<library.getCategoryCount(); k++) {
									if (library.getCategory(k).getName().equals(category.getName())) {
										for (int index=0; index<category.getComponentCount(); index++) {
											// No check is made here for a component that is
											// already present in the target category.
											library.getCategory(k).addComponent(category.getComponent(index));
										}
										flag = true;
										break;
									}
								}
								if (flag == false) {
									// The child's own Category object is added, so later child
									// files add their components into that same object.
									library.addCategory(category);
								}
							}
						}
					}
				}else {
					response.sendError(HttpServletResponse.SC_INTERNAL_SERVER_ERROR, "config目录中的config.xml不存在");
					return;
				}
			}else{//指定了path，检索该目录下所有conf开头的xml，可能有多个
				library = new Library();
				// listFiles returns null when the path is not a readable directory. The Library
				// then stays empty and the check after the branches answers 410.
				File[] files = new File(path).listFiles();
				if(files != null && files.length >0){
					for(int i=0;i<files.length;i++){
						File config = files[i];
						// This check matches any name that begins with conf, such as conf.xml or
						// conf_a.xml, with no suffix test.
						if(config.getName().startsWith("conf")){
							Library childLibrary = (Library)XmlAccesser.readXml(config.getCanonicalPath(), Library.class);
							for(int j=0;j<childLibrary.getCategoryCount();j++){
								boolean flag=false;
								Category category = childLibrary.getCategory(j);
								for(int k=0;k<library.getCategoryCount();k++){
									if(library.getCategory(k).getName().equals(category.getName())){
										for(int p=0;p<category.getComponentCount();p++){
											library.getCategory(k).addComponent(category.getComponent(p));
										}
										flag=true;
										break;
									}
								}
								if(!flag){
									library.addCategory(category);
								}
							}
						}
					}
				}
			}

			// Applies to both branches: a base conf.xml without categories, or a path with no
			// usable files, is turned into a ValidationException so that the catch below answers
			// 410.
			if(library.getCategoryCount()==0){
				throw new ValidationException("没有找到对应的conf文件:"+path);
			}
			// Both the writer and Castor's declared encoding are GBK, so the XML header matches
			// the bytes.
			OutputStreamWriter writer=new OutputStreamWriter(out,"GBK");
		    Marshaller	marshaller = new Marshaller(writer);
		    marshaller.setEncoding("GBK");
		    marshaller.marshal(library);
		    response.setStatus(HttpServletResponse.SC_OK);
		} catch  (MarshalException e) {
			response.sendError(HttpServletResponse.SC_INTERNAL_SERVER_ERROR, e.toString());
		} catch  (ValidationException e) {
			// Validation failures, including the empty-library case above, answer 410 rather than
			// 500, unlike the other caught errors.
			response.sendError(HttpServletResponse.SC_GONE, e.toString());
		} catch (XmlAccessException e) {
			response.sendError(HttpServletResponse.SC_INTERNAL_SERVER_ERROR, e.toString());
		}
	}
}
