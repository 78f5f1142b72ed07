/*
 * Answers two questions about node directories. GET reports by status alone: 200 when "dirname"
 * holds a node.xml file plus at least one other entry, and 500 otherwise. POST applies the same
 * test to each direct child of "dirname" and writes the names that pass as a Java-serialized
 * ArrayList.
 */
package cn.com.drabevia.eci.config.servlet;

import java.io.File;
import java.io.FileFilter;
import java.io.IOException;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.List;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * @note 判断目录下是否有子目录
 */
public class HasChildren extends HttpServlet{

	private static final long serialVersionUID = 1L;
	public HasChildren(){
		super();
	}
	
	public void doGet(HttpServletRequest request, HttpServletResponse response) throws ServletException,IOException{
		String directoryName = request.getParameter("dirname");
		try{
			File nodefile = new File(directoryName + "/" + "node.xml");
			if (nodefile.isFile()){
				nodefile = new File(directoryName);
				String[] files = nodefile.list();
				// node.xml itself is one of the listed entries, so a length above 1 means at least
				// one other entry exists.
				if (files.length > 1 ){
					response.setStatus(HttpServletResponse.SC_OK);
				}else{
					response.setStatus(HttpServletResponse.SC_INTERNAL_SERVER_ERROR);
				}
			}else{
				response.setStatus(HttpServletResponse.SC_INTERNAL_SERVER_ERROR);
			}			
		}catch (Exception e) {
			response.sendError(HttpServletResponse.SC_INTERNAL_SERVER_ERROR,e.toString());
		}		
	}
	
	@Override
	public void doPost(HttpServletRequest request, HttpServletResponse response) throws ServletException,IOException{
		String directoryName = request.getParameter("dirname");
		try{			
			List fileList = new ArrayList();
			File file = new File(directoryName);
			// When dirname is not a directory, an empty list is still serialized with status 200.
			if (file.isDirectory()){
				File[] files = file.listFiles(new FileFilter(){
					@Override
					public boolean accept(File pathname) {
						if(new File(pathname.getAbsolutePath()+"/"+"node.xml").isFile()){
							// Same test as doGet: the child must contain a node.xml file and at
							// least one other entry.
							if(new File(pathname.getAbsolutePath()).list().length>1){	
								return true;
							}
							else{
								return false;
							}
						}
						else{
							return false;
						}
					}
					
				});
				for (int i = 0; i < files.length; i++) {
					fileList.add(files[i].getName());
				}
			}
			// Clients must read the body with ObjectInputStream to get the list of names.
			ObjectOutputStream oos = new ObjectOutputStream(response.getOutputStream());
			oos.writeObject(fileList);
			response.setStatus(HttpServletResponse.SC_OK);
		}catch (Exception e){
			response.sendError(HttpServletResponse.SC_INTERNAL_SERVER_ERROR, e.getMessage());
		}
	}
	
}
