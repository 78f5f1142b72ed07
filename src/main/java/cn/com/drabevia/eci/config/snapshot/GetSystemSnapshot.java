/*
 * Serves ./snapshot.xml over GET and builds it first through BuildSystemSnapshot only when the
 * file does not exist.
 */
package cn.com.drabevia.eci.config.snapshot;

import cn.com.drabevia.eci.config.file.FileHandler;
import cn.com.drabevia.eci.config.usermanager.UserManagerTool;

import java.io.File;
import java.io.IOException;

import javax.servlet.ServletException;
import javax.servlet.ServletOutputStream;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class GetSystemSnapshot extends HttpServlet{

	
	public static final String ENCODE = UserManagerTool.getEncoding();
	
	public GetSystemSnapshot(){
		
		
	}
	
	public void doGet(HttpServletRequest request, HttpServletResponse response) throws ServletException, IOException {
		try{		
		 	
			request.getInputStream();
			
		 	response.setContentType("text/xml;charset="+ENCODE);
		 	response.setCharacterEncoding(ENCODE);
		 	File file = new File("./snapshot.xml");
		 	// This handler does not refresh an existing snapshot; a POST to BuildSystemSnapshot
		 	// rebuilds it.
		 	if( !file.exists() ) BuildSystemSnapshot.buildSnapShot();
		 	
		 	byte[] data = FileHandler.cat("./snapshot.xml");
		 	
		 	ServletOutputStream out = response.getOutputStream();
		 	
		 	out.write(data);
				
		 	response.setStatus(HttpServletResponse.SC_OK);
		}catch (Exception e){
			response.sendError(HttpServletResponse.SC_INTERNAL_SERVER_ERROR, e.toString());
		 	
		}
	}
}
