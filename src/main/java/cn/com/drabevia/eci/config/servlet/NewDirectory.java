/*
 * Handles a POST that creates a directory and writes its node.xml description. The directory named
 * by "dirname" is created first. The body is then read as GBK text, unmarshalled into a Batchnode
 * and converted by toNode into a Node. The Node may get a tradeGroupName property from
 * "groupname", and is then written to dirname/node.xml. Each outcome is logged with the caller's
 * remote address and "loginid" parameter, and file, unmarshal, validation and XML write errors
 * each become a 500 carrying the exception text.
 */
package cn.com.drabevia.eci.config.servlet;

import cn.com.drabevia.eci.config.file.FileHandleException;
import cn.com.drabevia.eci.config.file.FileHandler;
import cn.com.drabevia.eci.ide.pub.node.Node;
import cn.com.drabevia.eci.ide.pub.node.Properties;
import cn.com.drabevia.eci.ide.pub.node.Property;
import cn.com.drabevia.eci.ide.pub.transfer.Batchnode;
import cn.com.drabevia.eci.tools.XmlAccessException;
import cn.com.drabevia.eci.tools.XmlAccesser;

import java.io.IOException;
import java.io.InputStreamReader;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.exolab.castor.xml.MarshalException;
import org.exolab.castor.xml.ValidationException;

public class NewDirectory extends HttpServlet {


	private static final Log logger = LogFactory.getLog(NewDirectory.class);

	private static final long serialVersionUID = 1L;

	public static void main(String[] args) {

	}

	/** 根据批处理报文生成目录的 node */
	static Node toNode(Batchnode batchnode) {
		// Builds a fresh Node. The type is copied, and each batch property is copied in index
		// order as a new Property with the same name and value. When the batch has no properties
		// the node still gets an empty Properties object, so doPost can add to it.
		Node node = new Node();
		Properties properties = new Properties();
		node.setType(batchnode.getType());
		if(batchnode.getProperties() != null){
			for(int i = 0;i<batchnode.getProperties().getPropertyCount();i++){
				Property property = new Property();
				property.setName(batchnode.getProperties().getProperty(i).getName());
				property.setValue(batchnode.getProperties().getProperty(i).getValue());
				properties.addProperty(property);
			}
		}
		node.setProperties(properties);
		return node;
	}

	@Override
	@SuppressWarnings("deprecation")
	public void doPost(HttpServletRequest request, HttpServletResponse response)
			throws ServletException, IOException {
		
		String directoryName = request.getParameter("dirname");
		String tradeGroupName = request.getParameter("groupname");
		logger.info(new StringBuilder("\u8fdc\u7a0bIP:").append(request.getRemoteAddr()).append(
				" \u7528\u6237:").append(request.getParameter("loginid")).append(
				" \u6267\u884c\u65b0\u5efa\u76ee\u5f55 ").append(directoryName).append(" \u64cd\u4f5c").toString());
		InputStreamReader reader = null;
		try {
			// The directory is created before the body is parsed, so a later parse or write
			// failure leaves it in place without node.xml.
			FileHandler.newFile(directoryName, true);
			/** 根据请求中的批处理报文生成目录的node.xml */
			reader = new InputStreamReader(request.getInputStream(), "GBK");
		
			// The body has already been decoded as GBK text by the reader when Castor unmarshals
			// it.
			Batchnode batchnode = Batchnode.unmarshal(reader);
			Node node = toNode(batchnode);
			Properties properties = node.getProperties();
			// An empty groupname adds nothing. The parameter is dereferenced directly, so a
			// request without it ends in a NullPointerException that none of the catch blocks
			// handles.
			if(tradeGroupName.length()>0){
				Property property = new Property();
				property.setName("tradeGroupName");
				property.setValue(tradeGroupName);
				properties.addProperty(property);
			}
			node.setProperties(properties);
			// node.xml is placed directly inside the new directory, joined with "/".
			XmlAccesser.writeXml(node, new StringBuilder(String.valueOf(directoryName))
					.append("/").append("node.xml").toString());
			response.setStatus(HttpServletResponse.SC_OK);
			logger.info(new StringBuilder("\u8fdc\u7a0bIP:").append(request.getRemoteAddr())
					.append(" \u7528\u6237:").append(request.getParameter("loginid"))
					.append(" \u6267\u884c\u65b0\u5efa\u76ee\u5f55 ").append(directoryName).append(" \u64cd\u4f5c\u6210\u529f")
					.toString());
		} catch (FileHandleException e) {
			logger.error(new StringBuilder("\u8fdc\u7a0bIP:").append(request.getRemoteAddr())
					.append(" \u7528\u6237:").append(request.getParameter("loginid"))
					.append(" \u6267\u884c\u65b0\u5efa\u76ee\u5f55 ").append(directoryName).append(" \u64cd\u4f5c\u5931\u8d25")
					.toString());
			response.sendError(HttpServletResponse.SC_INTERNAL_SERVER_ERROR, e
					.toString());
			// Returning early still runs the finally block, which closes the reader.
			return;
		}catch (MarshalException e) {
			logger.error(new StringBuilder("\u8fdc\u7a0bIP:").append(request.getRemoteAddr())
					.append(" \u7528\u6237:").append(request.getParameter("loginid"))
					.append(" \u6267\u884c\u65b0\u5efa\u76ee\u5f55 ").append(directoryName).append(" \u64cd\u4f5c\u5931\u8d25")
					.toString());
			response.sendError(HttpServletResponse.SC_INTERNAL_SERVER_ERROR, e
					.toString());
			return;
		}catch (ValidationException e) {
			logger.error(new StringBuilder("\u8fdc\u7a0bIP:").append(request.getRemoteAddr())
					.append(" \u7528\u6237:").append(request.getParameter("loginid"))
					.append(" \u6267\u884c\u65b0\u5efa\u76ee\u5f55 ").append(directoryName).append(" \u64cd\u4f5c\u5931\u8d25")
					.toString());
			response.sendError(HttpServletResponse.SC_INTERNAL_SERVER_ERROR, e
					.toString());
			return;
		}catch (XmlAccessException e) {
			logger.error(new StringBuilder("\u8fdc\u7a0bIP:").append(request.getRemoteAddr())
					.append(" \u7528\u6237:").append(request.getParameter("loginid"))
					.append(" \u6267\u884c\u65b0\u5efa\u76ee\u5f55 ").append(directoryName).append(" \u64cd\u4f5c\u5931\u8d25")
					.toString());
			response.sendError(HttpServletResponse.SC_INTERNAL_SERVER_ERROR, e
					.toString());
			return;
		}  finally {
			// Closing the reader also closes the request input stream it wraps.
			if (reader != null) {
				reader.close();
			}
		}
	}
}
