/*
 * Answers GET requests by writing one Java-serialized map to the response body, choosing its
 * source from the request parameters. A logItem of "Version" returns the eci_log_client system
 * property. A type of "parameter" returns the key/value pairs of an XML file under ./config/ named
 * by logItem, or VarMap.xml when logItem is absent or empty. Any other request returns the names
 * listed in ./config/PwdInfo.xml. These are keyed by its filter message.
 */
package cn.com.drabevia.eci.config.logmanager;

import cn.com.drabevia.eci.client.service.SubtleModel.PwdInfo;
import cn.com.drabevia.eci.client.service.VarModel.VarMap;
import cn.com.drabevia.eci.tools.XmlAccessException;
import cn.com.drabevia.eci.tools.XmlAccesser;

import java.io.File;
import java.io.IOException;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.servlet.ServletException;
import javax.servlet.ServletOutputStream;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class QuerySubtleFieldsServlet extends HttpServlet{
	private static final long serialVersionUID = -1493385801886321167L;

	@SuppressWarnings("unchecked")
	@Override
	protected void doGet(HttpServletRequest request, HttpServletResponse response)
			throws ServletException, IOException {
		
		String type = request.getParameter("type");
		String logItem = request.getParameter("logItem");
		
		String platConfigPath = "./config/";
		// Tested before type, so "Version" takes this branch whatever type is sent.
		if("Version".equals(logItem)){
			// An unset property yields the string "false".
			String data = System.getProperty("eci_log_client", "false");
			Map nameList = new HashMap();
			nameList.put("Version", data);
			ServletOutputStream out = response.getOutputStream();
			ObjectOutputStream os = new ObjectOutputStream(out);
			response.setHeader("content-type", "text/plain");
			response.setStatus(HttpServletResponse.SC_OK);
			os.writeObject(nameList);
		}else if("parameter".equals(type)){
			
			String varConfigPath = "";
			if(logItem!=null && logItem.length()>0){
				// For example logItem "A.xml" gives "./config/A.xml", which the check below
				// resolves to a canonical path.
				varConfigPath = platConfigPath + logItem;
			}else{
				varConfigPath = platConfigPath +  "VarMap.xml";
			}
			
			File pwdFile = new File(varConfigPath);
			// only files inside the config directory may be read
			if(!pwdFile.exists()
					|| !pwdFile.getCanonicalPath().startsWith(new File(platConfigPath).getCanonicalPath() + File.separator)){
				// A file outside the config directory gets the same 403 and message text as a
				// missing file.
				response.sendError(HttpServletResponse.SC_FORBIDDEN, "File Not Found");
				return;
			}
			
			VarMap varMap = null;
			Map nameList = new HashMap();
			
			try {
				varMap = (VarMap)XmlAccesser.readXml(pwdFile, VarMap.class);
				
				// The map is a HashMap, so a key repeated in the file keeps only its last value.
				for(int i=0;i<varMap.getVarCount();i++){
					nameList.put(varMap.getVar(i).getKey(), varMap.getVar(i).getValue());
				}
				
				
			} catch (XmlAccessException e) {
				// On a read failure the map stays empty and is still sent with status 200.
				e.printStackTrace();
			}

			ServletOutputStream out = response.getOutputStream();
			
			
			ObjectOutputStream os = new ObjectOutputStream(out);
			response.setStatus(HttpServletResponse.SC_OK);
			response.setHeader("content-type", "text/plain");
			os.writeObject(nameList);
		}else{
			
			String pwdInfoConfigPath = platConfigPath +  "PwdInfo.xml";
			
			File pwdFile = new File(pwdInfoConfigPath);
			if(!pwdFile.exists()){
				response.sendError(HttpServletResponse.SC_FORBIDDEN, "File Not Found");
				return;
			}
			
			PwdInfo pwdInfo = null;
			Map pwdMap = new HashMap();
			List nameList = new ArrayList();
			
			try {
				pwdInfo = (PwdInfo)XmlAccesser.readXml(pwdFile, PwdInfo.class);
				
				for(int i=0;i<pwdInfo.getPwdCount();i++){
					nameList.add(pwdInfo.getPwd(i).getName());
				}
				// The one key is the filter message converted by String.valueOf. Its value is the
				// names in file order.
				pwdMap.put(String.valueOf(pwdInfo.getFilterMessage()), nameList);
				
			} catch (XmlAccessException e) {
				// As with the parameter branch, a failed read sends an empty map with status 200.
				e.printStackTrace();
			}

			ServletOutputStream out = response.getOutputStream();
			
			
			ObjectOutputStream os = new ObjectOutputStream(out);
			response.setStatus(HttpServletResponse.SC_OK);
			response.setHeader("content-type", "text/plain");
			os.writeObject(pwdMap);
		}
		
	}

}
