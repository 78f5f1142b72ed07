/*
 * Copies <dirname>/node.xml from the directory given by the dirname request parameter to the
 * client unchanged. Unlike the other loaders here, it flushes and closes the response stream
 * itself once the copy ends. It logs any exception through commons-logging before answering 500.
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

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * 从服务器端加载根节点node.xml，包括默认的系统节点和APP节点
 */
public class LoadRootNode extends HttpServlet {
    Log logger = LogFactory.getLog(LoadRootNode.class);
	private static final long serialVersionUID = 1L;


	public void doGet(HttpServletRequest request, HttpServletResponse response)
			throws ServletException, IOException {
		String directoryName = request.getParameter("dirname");
		try {
			ServletOutputStream out = response.getOutputStream();
			// A missing dirname gives the string null/node.xml, resolved against the working
			// directory, so such a request goes to the 500 branch unless that path exists.
			String fullFileName = directoryName + "/" + "node.xml";
			if	(new File(fullFileName).exists()) {
				   InputStream in=new FileInputStream(fullFileName);  
				   try{
					   StringTool.streamCopy(in, out);	
				   }finally{
					   if(in!=null){
						   in.close();
					   }
					   // This runs in the finally block, so the response stream is flushed and
					   // closed even when the copy throws. The response is committed before the
					   // status below is set.
					   if(out!=null){
						   out.flush();
						   out.close();
					   }
				   }
				   response.setStatus(HttpServletResponse.SC_OK);
			}else {
				response.sendError(HttpServletResponse.SC_INTERNAL_SERVER_ERROR, "根目录中的node.xml不存在"); 
			}
		} catch (Exception e) {
			// The full stack trace goes to the log, while the client gets only the exception's
			// toString.
			logger.error("load root node error.", e);
			response.sendError(HttpServletResponse.SC_INTERNAL_SERVER_ERROR, e.toString());
		}
	}
}
