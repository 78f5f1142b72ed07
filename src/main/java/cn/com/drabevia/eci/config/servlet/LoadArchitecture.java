/*
 * Copies ./config/architecture.xml, resolved against the working directory, to the client byte for
 * byte without parsing it. It answers 500 with a message when the file is absent or when any
 * exception occurs.
 */
package cn.com.drabevia.eci.config.servlet;

import cn.com.drabevia.tools.StringTool;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

import javax.servlet.ServletException;
import javax.servlet.ServletOutputStream;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * 客户端从服务器端读取AFE架构参数
 */
public class LoadArchitecture extends HttpServlet {
	private static final long serialVersionUID = 1L;

	/*
	 * (non-Javadoc)
	 * @see javax.servlet.http.HttpServlet#doGet(javax.servlet.http.HttpServletRequest,javax.servlet.http.HttpServletResponse)
	 */
	public void doGet(HttpServletRequest request, HttpServletResponse response)
			throws ServletException, IOException {
		try{
			ServletOutputStream out = response.getOutputStream();
			String fullFileName ="./config/architecture.xml";
			if	(new File(fullFileName).exists()) {
				   // The stream is opened only after the existence check, and the finally block
				   // closes it even when the copy throws.
				   InputStream in=new FileInputStream(fullFileName);  
				   try{
					   StringTool.streamCopy(in, out);	
				   }finally{
					   if(in!=null){
						   in.close();
					   }
				   }
				   // The status is set only after the whole file has been copied.
				   response.setStatus(HttpServletResponse.SC_OK);
			}else {
				response.sendError(HttpServletResponse.SC_INTERNAL_SERVER_ERROR, "config目录中的architecture.xml不存在");
			}
		}catch (Exception e) {
			// Any exception, including an IOException from the copy, is printed to standard error
			// and reported as 500 with its message, which may be null.
			e.printStackTrace();
			response.sendError(HttpServletResponse.SC_INTERNAL_SERVER_ERROR, e.getMessage());
		}
	}
}
