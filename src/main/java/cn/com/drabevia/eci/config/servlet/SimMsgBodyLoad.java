/*
 * Returns the body of one stored simulated message file. It parses the XML at the path parameter,
 * takes the text of /Message/Body, Base64-decodes it and writes the result as the response. Bad
 * input ends early with custom statuses and no body: 9002 for an empty path and 9003 for a file
 * that does not exist. The home-directory check runs between those two.
 */
package cn.com.drabevia.eci.config.servlet;

import cn.com.drabevia.fastxmltools.XmlTool;

import java.io.File;
import java.io.IOException;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.codec.binary.Base64;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * 模拟报文加载servlet
 * 
 * 
 */
public class SimMsgBodyLoad extends HttpServlet {

	private static final long serialVersionUID = 7582441477973252723L;
	
	private static final Log logger = LogFactory.getLog(SimMsgBodyLoad.class);

	public SimMsgBodyLoad() {
		super();
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * javax.servlet.http.HttpServlet#doPost(javax.servlet.http.HttpServletRequest
	 * , javax.servlet.http.HttpServletResponse)
	 */
	@Override
	protected void doPost(HttpServletRequest req, HttpServletResponse resp)
			throws ServletException, IOException {
		
		
		resp.setContentType("text/xml;charset=GBK");
		
		String path = req.getParameter("path");
		if(path == null || path.length() == 0){
			resp.setStatus(9002);
			return;
		}
		
		if(logger.isDebugEnabled()){
			logger.debug("模拟报文内容获取servlet@ 准备获取模拟报文：" + path +" 体内容");
		}
		
		if (Tools.refuseOutOfHome(path, resp))
			return;
		File msg = new File(path);
		
		if(!msg.exists()){
			resp.setStatus(9003);
			return;
		}
		
		int status = HttpServletResponse.SC_OK;
		
		try{
			XmlTool xtl = new XmlTool();
			xtl.xmlDocumentCreate(msg);
			String value = xtl.xmlQueryElementValue("/Message/Body");
			
			if(logger.isDebugEnabled()){
				logger.debug("模拟报文内容获取servlet@ 准备获取模拟报文：" + path +" 体成功");
			}
			
			// The decoded bytes become a String with the platform default charset, and the writer
			// then encodes them as the GBK set above.
			String ret = new String(Base64.decodeBase64(value.getBytes()));
			resp.getWriter().write(ret);
		
		}catch (Exception e) {
			
			if(logger.isErrorEnabled()){
				logger.error("模拟报文内容获取servlet@ 准备获取模拟报文："+ path +" 体失败：" + e.getMessage(), e);
			}
			
			// Any exception from parsing, querying, decoding or writing answers 500 with its
			// message.
			status = HttpServletResponse.SC_INTERNAL_SERVER_ERROR;
			resp.sendError(status, e.getMessage());
		}
	}

}
