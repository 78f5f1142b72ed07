/*
 * Saves settings posted as a map that Tools.readObject reads from the request body, choosing the
 * target by the type parameter. With type parameter, each key-value pair becomes a Var in a
 * VarMap, written as XML to ./config/VarMap.xml, or to the file that logItem names under
 * ./config/. Any other type writes a PwdInfo, holding a filter flag and a list of field names, to
 * ./config/PwdInfo.xml. Each branch logs the caller's address and loginid before and after the
 * write.
 */
package cn.com.drabevia.eci.config.logmanager;

import cn.com.drabevia.eci.client.service.SubtleModel.Pwd;
import cn.com.drabevia.eci.client.service.SubtleModel.PwdInfo;
import cn.com.drabevia.eci.client.service.VarModel.Var;
import cn.com.drabevia.eci.client.service.VarModel.VarMap;
import cn.com.drabevia.eci.config.file.FileHandler;
import cn.com.drabevia.eci.config.servlet.Tools;
import cn.com.drabevia.eci.tools.XmlAccessException;
import cn.com.drabevia.eci.tools.XmlAccesser;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class ModifySubtleFieldsServlet extends HttpServlet {
	private static final long serialVersionUID = 2497858377692283848L;
	private static final Log logger = LogFactory.getLog(ModifySubtleFieldsServlet.class);

	@Override
	protected void doPost(HttpServletRequest request,
			HttpServletResponse response) throws ServletException, IOException {
		String type = request.getParameter("type");
		String sLogItem = request.getParameter("logItem");
		Map fieldsMap = new HashMap();
		Map nameMap = new HashMap();
		try {
			if ("parameter".equals(type)) {
				logger.info("远程IP:" + request.getRemoteAddr() + " 用户:" + request.getParameter("loginid") + " 执行修改全局变量 操作");
				nameMap = (Map) Tools.readObject(request.getInputStream());
				VarMap map = new VarMap();
				for (int i = 0; i < nameMap.size(); i++) {
					Var var = new Var();
					// Pairs the i-th key with the i-th value from two array views. Keys and values
					// must be Strings, or storing them into the String arrays fails.
					var.setKey((String) nameMap.keySet().toArray(new String[0])[i]);
					var.setValue((String) nameMap.values().toArray(new String[0])[i]);
					map.addVar(var);
				}
				String platConfigPath = "./config/";
				String pwdInfoConfigPath = "";
				// A non-empty logItem names the target file relative to ./config/; otherwise
				// VarMap.xml is used.
				if(sLogItem != null && sLogItem.length() > 0){
					pwdInfoConfigPath = platConfigPath + sLogItem;
				}else {
					pwdInfoConfigPath = platConfigPath + "VarMap.xml";
				}
				// only files inside the config directory may be written
				if (!FileHandler.isInside(new File(platConfigPath), new File(pwdInfoConfigPath))) {
					response.sendError(HttpServletResponse.SC_FORBIDDEN, "File Not Found");
					return;
				}
				XmlAccesser.writeXml(map, pwdInfoConfigPath);
				response.setStatus(HttpServletResponse.SC_OK);
				logger.info("远程IP:" + request.getRemoteAddr() + " 用户:" + request.getParameter("loginid") + " 执行修改全局变量操作成功");
				return;
			} else {
				logger.info("远程IP:" + request.getRemoteAddr() + " 用户:" + request.getParameter("loginid") + " 执行修改敏感字段 操作");
				fieldsMap = (Map) Tools.readObject(request.getInputStream());
				// 唯一的键表示是否开启过滤，其值为敏感字段名列表
				String[] isOpen = new String[1];
				fieldsMap.keySet().toArray(isOpen);
				PwdInfo pwdInfo = new PwdInfo();
				if ("true".equals(isOpen[0])) {
					pwdInfo.setFilterMessage(true);
				} else {
					pwdInfo.setFilterMessage(false);
				}

				List nameList = (List) fieldsMap.get(isOpen[0]);
				for (int i = 0; i < nameList.size(); i++) {
					Pwd pwd = new Pwd();
					pwd.setName((String) nameList.get(i));
					pwdInfo.addPwd(pwd);
				}
				String platConfigPath = "./config/";
				String pwdInfoConfigPath = platConfigPath + "PwdInfo.xml";
				XmlAccesser.writeXml(pwdInfo, pwdInfoConfigPath);
				response.setStatus(HttpServletResponse.SC_OK);
				logger.info("远程IP:" + request.getRemoteAddr() + " 用户:" + request.getParameter("loginid") + " 执行修改敏感字段 操作成功");
				return;
			}
		} catch (XmlAccessException e) {
			e.printStackTrace();
			response.sendError(HttpServletResponse.SC_INTERNAL_SERVER_ERROR, e.toString());
		} catch (ClassNotFoundException e) {
			e.printStackTrace();
			response.sendError(HttpServletResponse.SC_INTERNAL_SERVER_ERROR, e.toString());
		}

	}

}
