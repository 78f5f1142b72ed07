/*
 * Reports whether a dictionary file name is already present under ./base/datadict, with the HTTP
 * status as the answer: 200 when it is found, 201 when it is not.
 */
package cn.com.drabevia.eci.config.servlet;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class AssertDictFileExists extends HttpServlet {
	
	private static final long serialVersionUID = 7487505691892591579L;

	/**
	 * 校验字典文件是否已拷贝至字典目录（./base/datadict）下
	 */
	public void doGet(HttpServletRequest request, HttpServletResponse response)
			throws ServletException, IOException {
		String file = request.getParameter("filename");
		// Only the final segment is compared, so "a/b/x.dict" is looked up as "x.dict" in any
		// subfolder.
		String fileName = file.substring(file.lastIndexOf("/")+1);
		File f = new File("./base/datadict");
		List dictFileList = new ArrayList();
		try {
			if (f.exists()) {
				File[] classFolders = f.listFiles();
				// Names are collected only one level down, so .dict files lying directly in
				// ./base/datadict or deeper are not seen.
				for(int i = 0; i < classFolders.length; i++) {
					if(classFolders[i].isDirectory()) {
						String[] dictFiles = classFolders[i].list();
						for(int j = 0; j < dictFiles.length; j++){
							if(dictFiles[j].endsWith(".dict")) {
								dictFileList.add(dictFiles[j]);
							}
						}
					}
				}		
			}
		} catch(Exception e) {
			e.printStackTrace();
		}
		boolean dictFileExists = dictFileList.contains(fileName);
		if(!dictFileExists) {
			response.setStatus(HttpServletResponse.SC_CREATED);
		} else {
			response.setStatus(HttpServletResponse.SC_OK);
		}
		return;
	}

}
