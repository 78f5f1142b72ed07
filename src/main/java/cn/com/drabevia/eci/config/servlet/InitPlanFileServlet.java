/*
 * Rewrites a deployment plan XML file in place from request parameters. It parses the file as GBK,
 * edits the environment moduleId, several gbean attributes and message subjects, then serializes
 * the tree back over the same file. doGet and doPost walk the root's children the same way. doPost
 * also reads a map from the request body and appends attribute elements to gbeans named by its
 * keys, and with type=check it makes only those additions. The type parameter picks which subjects
 * change: client, server, or compile for both; extra &&&&-separated message segments add cloned
 * client gbeans to the root.
 */
package cn.com.drabevia.eci.config.servlet;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.UnsupportedEncodingException;
import java.util.Iterator;
import java.util.Map;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.xerces.parsers.DOMParser;
import org.apache.xml.serialize.OutputFormat;
import org.apache.xml.serialize.XMLSerializer;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

public class InitPlanFileServlet extends HttpServlet {

	private static final long serialVersionUID = -7485902688073076178L;
	/**
	 * GBK decodes the plan through a Reader and encodes the rewritten file, so decoding is driven
	 * by this value rather than by any encoding named in the file's own XML declaration.
	 */
	private String ENCODING = "GBK";
	/**
	 * The gbean class whose serverId, moduleId and name attributes are rewritten from the request.
	 */
	private String applicationInfoClass = "cn.com.drabevia.eai.core.ApplicationInfo";
	private static final String BASE = "base.";
	
	public static void main(String[] args) {
	}
	

	/**
	 * Answers 200 once the plan file has been rewritten, and 500 with the exception text for
	 * encoding, XML parsing or I/O failures.
	 */
	public void doGet(HttpServletRequest request, HttpServletResponse response) throws ServletException, IOException {
		
		String planFilename = request.getParameter("planFilename");
		String manageDir = request.getParameter("manageDir");
		String appDir = request.getParameter("appDir");
		String appName = request.getParameter("appName");
		String type = request.getParameter("type");
		System.out.println(type);
		String message = request.getParameter("message");
		// With this empty default, split on &&&& yields one empty segment, so no clones are made
		// and client subjects become just _response and _request.
		if (message == null) message = ""; // FileDirService.initPlanFile sends no message
		System.out.println(message);
		// Nothing is read or written when Tools.refuseOutOfHome returns true for planFilename;
		// that call is also handed the response.
		if (Tools.refuseOutOfHome(planFilename, response))
			return;
		
		try {
			DOMParser parser = new DOMParser();
			// These three features keep the parser from resolving external general and parameter
			// entities and from loading an external DTD while it reads the plan.
			parser.setFeature("http://xml.org/sax/features/external-general-entities", false);
			parser.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			parser.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
			InputStream is = new FileInputStream(planFilename);
			parser.parse(new InputSource(new InputStreamReader(is, ENCODING)));
			Document doc = parser.getDocument();
			Element e = doc.getDocumentElement();
			// These hold deep copies of the ClientReplyDispatcher and DefaultMessageSender gbeans,
			// which serve as templates for the extra pairs made for each further message segment.
			Node replyNode = null;
			Node responseNode = null;
			NodeList list = e.getChildNodes();
			// Only direct element children of the root are examined here, and only environment and
			// gbean elements are acted on.
			for (int i = 0; i < list.getLength(); i++) {
				Node node = list.item(i);
				if (node instanceof Element) {
					// Inside environment, the groupId text of each moduleId is set to manageDir
					// and its artifactId text to appDir.
					if ("environment".equals(node.getNodeName())) {
						NodeList elist = node.getChildNodes();
						for (int j = 0; j < list.getLength(); j++) {
							Node n = elist.item(j);
							if (n instanceof Element && "moduleId".equals(n.getNodeName())) {
								NodeList moduleIdList = n.getChildNodes();
								for (int k = 0; k < moduleIdList.getLength(); k++) {
									Node mn = moduleIdList.item(k);
									if (mn instanceof Element) {
										if ("groupId".equals(mn.getNodeName())) {
											NodeList nnList  = mn.getChildNodes();
											for (int index = 0;index < nnList.getLength();index++){
												Node indexNode = nnList.item(index);
												mn.removeChild(indexNode);
											}
											// The new value goes in as a fresh text node created
											// from this document after the removeChild calls,
											// rather than by editing an existing text node.
											mn.appendChild(doc.createTextNode(manageDir));
										} else if ("artifactId".equals(mn.getNodeName())){
											NodeList nnList  = mn.getChildNodes();
											for (int index = 0;index < nnList.getLength();index++){
												Node indexNode = nnList.item(index);
												mn.removeChild(indexNode);
											}
											mn.appendChild(doc.createTextNode(appDir));
										}
									}
								}
							}
						}
					}
					if ("gbean".equals(node.getNodeName())) {
						String beanClass = ((Element)node).getAttribute("class");
						// In the ApplicationInfo gbean, serverId gets manageDir, moduleId gets
						// appDir, and name gets appName. When appName is null or empty, the
						// current name text is written back unchanged. Each edit sets the value of
						// the attribute element's first child, so that child must be a text node.
						if (beanClass.equals(applicationInfoClass)){
							NodeList l = node.getChildNodes();
							for (int j = 0; j < l.getLength(); j++) {
								Node n = l.item(j);
								if (n instanceof Element && "attribute".equals(n.getNodeName())) {
									String name = ((Element)n).getAttribute("name");
									if (name.equals("serverId")){
										((Element)n).getChildNodes().item(0).setNodeValue(manageDir);
									} else if (name.equals("moduleId")){
										((Element)n).getChildNodes().item(0).setNodeValue(appDir);
									} else if (name.equals("name")){
										String originalValue = ((Element)n).getChildNodes().item(0).getNodeValue();
										String value = ((appName == null || "".equals(appName)) ? originalValue : appName);
										((Element)n).getChildNodes().item(0).setNodeValue(value);
									}
								}
							}
						}
						String className = ((Element)node).getAttribute("class");
						// Any gbean whose class ends in InAdaptor gets appName as its name
						// attribute, and is left alone when appName is null or empty.
						if (className.endsWith("InAdaptor")) {
							NodeList l = node.getChildNodes();
							for (int j = 0; j < l.getLength(); j++) {
								Node n = l.item(j);
								if (n instanceof Element && "attribute".equals(n.getNodeName())) {
									String name = ((Element)n).getAttribute("name");
									if (name.equals("name") && (appName != null && !"".equals(appName))){
										((Element)n).getChildNodes().item(0).setNodeValue(appName);
									} 
								}
							}
						}	
						// For type client or compile, the ClientReplyDispatcher and
						// DefaultMessageSender subjects become the first &&&& segment plus
						// _response or _request. Example: message orders&&&&stock gives
						// orders_response and orders_request here.
						if (("client".equals(type) || "compile".equals(type)) &&
								("cn.com.drabevia.eai.core.dispatcher.ClientReplyDispatcher".equals(beanClass) || "cn.com.drabevia.eai.core.jms.sender.DefaultMessageSender".equals(beanClass))){
							if ("cn.com.drabevia.eai.core.dispatcher.ClientReplyDispatcher".equals(beanClass)){
								// The copy is taken before the subject loop below, so the template
								// still has the plan's original subject until the clones overwrite
								// it. If several gbeans share this class, the last one seen
								// becomes the template.
								replyNode = node.cloneNode(true);
							}
							if ("cn.com.drabevia.eai.core.jms.sender.DefaultMessageSender".equals(beanClass)){
								responseNode = node.cloneNode(true);
							}
							NodeList l = node.getChildNodes();
							for (int j = 0; j < l.getLength(); j++) {
								Node n = l.item(j);
								if (n instanceof Element && "attribute".equals(n.getNodeName())) {
									String name = ((Element)n).getAttribute("name");
									if (name.equals("subject")){
										((Element)n).getChildNodes().item(0).setNodeValue(message.split("&&&&")[0] +
												("cn.com.drabevia.eai.core.dispatcher.ClientReplyDispatcher".equals(beanClass) ? "_response" : "_request"));
									}
								}
							}
						}
						// For type server or compile, the MessageReplier and
						// ServerMessageDispatcher subjects become manageDir_appDir plus _response
						// or _request. With manageDir srv and appDir billing, MessageReplier gets
						// srv_billing_response.
						if (("server".equals(type) || "compile".equals(type)) &&
								("cn.com.drabevia.eai.core.jms.sender.MessageReplier".equals(beanClass) || "cn.com.drabevia.eai.core.dispatcher.ServerMessageDispatcher".equals(beanClass))){
							NodeList l = node.getChildNodes();
							for (int j = 0; j < l.getLength(); j++) {
								Node n = l.item(j);
								if (n instanceof Element && "attribute".equals(n.getNodeName())) {
									String name = ((Element)n).getAttribute("name");
									if (name.equals("subject")){
										((Element)n).getChildNodes().item(0).setNodeValue(
												manageDir + "_" + appDir +
												("cn.com.drabevia.eai.core.jms.sender.MessageReplier".equals(beanClass)? "_response" : "_request"));
									}
								}
							}
						}
					}
				}
			}
			// Each segment i from 1 adds one copy of each template, renamed clientReplyDispatcher
			// i and sender i, with subjects segment_response and segment_request, appended at the
			// end of the root. Continuing the example, stock yields clientReplyDispatcher1 with
			// stock_response and sender1 with stock_request. Both templates must have been
			// captured, which needs type client or compile and both gbeans present in the plan.
			for (int i = 1;i < message.split("&&&&").length;i++){
				Node toReplyNode = replyNode.cloneNode(true);
				Node toResponseNode = responseNode.cloneNode(true);
				((Element)toResponseNode).setAttribute("name","sender" + i);
				((Element)toReplyNode).setAttribute("name","clientReplyDispatcher" + i);
				NodeList l = toReplyNode.getChildNodes();
				for (int j = 0; j < l.getLength(); j++) {
					Node n = l.item(j);
					if (n instanceof Element && "attribute".equals(n.getNodeName())) {
						String name = ((Element)n).getAttribute("name");
						if (name.equals("subject")){
							((Element)n).getChildNodes().item(0).setNodeValue(message.split("&&&&")[i] + "_response");
						}
					}
				}
				NodeList l2 = toResponseNode.getChildNodes();
				for (int j = 0; j < l2.getLength(); j++) {
					Node n = l2.item(j);
					if (n instanceof Element && "attribute".equals(n.getNodeName())) {
						String name = ((Element)n).getAttribute("name");
						if (name.equals("subject")){
							((Element)n).getChildNodes().item(0).setNodeValue(message.split("&&&&")[i] + "_request");
						}
					}
				}
				e.appendChild(toReplyNode);
				e.appendChild(toResponseNode);
			}
			
			// The whole tree is serialized with 4-space indentation into memory first. This way
			// the plan file is opened, and truncated by FileOutputStream, only after serialization
			// has succeeded.
			OutputFormat format = new OutputFormat(doc);
			format.setEncoding(ENCODING);
			format.setIndenting(true);
			format.setIndent(4);
			ByteArrayOutputStream baos = new ByteArrayOutputStream();
			OutputStreamWriter writer = new OutputStreamWriter(baos, ENCODING);
			XMLSerializer serial = new XMLSerializer(writer, format);
			serial.asDOMSerializer();
			serial.serialize(doc.getDocumentElement());
			FileOutputStream fos = new FileOutputStream(planFilename);
			fos.write(baos.toByteArray());
			fos.close();
			
			response.setStatus(HttpServletResponse.SC_OK);
		} catch (UnsupportedEncodingException e) {
			response.sendError(HttpServletResponse.SC_INTERNAL_SERVER_ERROR, e.toString());
		} catch (SAXException e) {
			response.sendError(HttpServletResponse.SC_INTERNAL_SERVER_ERROR, e.toString());
		} catch (IOException e) {
			response.sendError(HttpServletResponse.SC_INTERNAL_SERVER_ERROR, e.toString());
		}
	}
	
	/**
	 * Performs the same rewrite as doGet, with two differences. Type check leaves the environment
	 * and all per-type gbean edits untouched. A map read from the request body adds attribute
	 * elements to gbeans.
	 */
	@Override
	public void doPost(HttpServletRequest request, HttpServletResponse response) throws ServletException, IOException {
		String planFilename = request.getParameter("planFilename");
		String manageDir = request.getParameter("manageDir");
		String appDir = request.getParameter("appDir");
		String appName = request.getParameter("appName");
		String type = request.getParameter("type");
		String message = request.getParameter("message");
		if (message == null) message = ""; // FileDirService.initPlanFile sends no message
		if (Tools.refuseOutOfHome(planFilename, response))
			return;
		try {
			// Tools.readObject must yield a Map keyed by gbean name, whose values are Maps from
			// attribute name to a string of the form text#type. A null or empty map adds nothing.
			Map attributeMap = (Map)Tools.readObject(request.getInputStream());
			DOMParser parser = new DOMParser();
			parser.setFeature("http://xml.org/sax/features/external-general-entities", false);
			parser.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			parser.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
			InputStream is = new FileInputStream(planFilename);
			parser.parse(new InputSource(new InputStreamReader(is, ENCODING)));
			Document doc = parser.getDocument();
			Element e = doc.getDocumentElement();
			Node replyNode = null;
			Node responseNode = null;
			NodeList list = e.getChildNodes();
			for (int i = 0; i < list.getLength(); i++) {
				Node node = list.item(i);
				if (node instanceof Element) {
					if (!"check".equals(type) && "environment".equals(node.getNodeName())) {
						NodeList elist = node.getChildNodes();
						for (int j = 0; j < list.getLength(); j++) {
							Node n = elist.item(j);
							if (n instanceof Element && "moduleId".equals(n.getNodeName())) {
								NodeList moduleIdList = n.getChildNodes();
								for (int k = 0; k < moduleIdList.getLength(); k++) {
									Node mn = moduleIdList.item(k);
									if (mn instanceof Element) {
										if ("groupId".equals(mn.getNodeName())) {
											NodeList nnList  = mn.getChildNodes();
											for (int index = 0;index < nnList.getLength();index++){
												Node indexNode = nnList.item(index);
												mn.removeChild(indexNode);
											}
											mn.appendChild(doc.createTextNode(manageDir));
										} else if ("artifactId".equals(mn.getNodeName())){
											NodeList nnList  = mn.getChildNodes();
											for (int index = 0;index < nnList.getLength();index++){
												Node indexNode = nnList.item(index);
												mn.removeChild(indexNode);
											}
											mn.appendChild(doc.createTextNode(appDir));
										}
									}
								}
							}
						}
					}
					if ("gbean".equals(node.getNodeName())) {
						// Everything in this block, including capturing the reply and sender
						// templates, is skipped for type check.
						if (!"check".equals(type)){
							String beanClass = ((Element)node).getAttribute("class");
							if (beanClass.equals(applicationInfoClass)){
								NodeList l = node.getChildNodes();
								for (int j = 0; j < l.getLength(); j++) {
									Node n = l.item(j);
									if (n instanceof Element && "attribute".equals(n.getNodeName())) {
										String name = ((Element)n).getAttribute("name");
										if (name.equals("serverId")){
											((Element)n).getChildNodes().item(0).setNodeValue(manageDir);
										} else if (name.equals("moduleId")){
											((Element)n).getChildNodes().item(0).setNodeValue(appDir);
										} else if (name.equals("name")){
											String originalValue = ((Element)n).getChildNodes().item(0).getNodeValue();
											String value = ((appName == null || "".equals(appName)) ? originalValue : appName);
											((Element)n).getChildNodes().item(0).setNodeValue(value);
										}
									}
								}
							}
							String className = ((Element)node).getAttribute("class");
							if (className.endsWith("InAdaptor")) {
								NodeList l = node.getChildNodes();
								for (int j = 0; j < l.getLength(); j++) {
									Node n = l.item(j);
									if (n instanceof Element && "attribute".equals(n.getNodeName())) {
										String name = ((Element)n).getAttribute("name");
										if (name.equals("name") && (appName != null && !"".equals(appName))){
											((Element)n).getChildNodes().item(0).setNodeValue(appName);
										} 
									}
								}
							}	
							if (("client".equals(type) || "compile".equals(type)) &&
									("cn.com.drabevia.eai.core.dispatcher.ClientReplyDispatcher".equals(beanClass) || "cn.com.drabevia.eai.core.jms.sender.DefaultMessageSender".equals(beanClass))){
								if ("cn.com.drabevia.eai.core.dispatcher.ClientReplyDispatcher".equals(beanClass)){
									// The copy is taken before the body-map attributes are
									// appended further down, so the extra clientReplyDispatcher
									// and sender copies do not receive those added attributes.
									replyNode = node.cloneNode(true);
								}
								if ("cn.com.drabevia.eai.core.jms.sender.DefaultMessageSender".equals(beanClass)){
									responseNode = node.cloneNode(true);
								}
								NodeList l = node.getChildNodes();
								for (int j = 0; j < l.getLength(); j++) {
									Node n = l.item(j);
									if (n instanceof Element && "attribute".equals(n.getNodeName())) {
										String name = ((Element)n).getAttribute("name");
										if (name.equals("subject")){
											((Element)n).getChildNodes().item(0).setNodeValue(message.split("&&&&")[0] +
													("cn.com.drabevia.eai.core.dispatcher.ClientReplyDispatcher".equals(beanClass) ? "_response" : "_request"));
										}
									}
								}
							}
							if (("server".equals(type) || "compile".equals(type)) &&
									("cn.com.drabevia.eai.core.jms.sender.MessageReplier".equals(beanClass) || "cn.com.drabevia.eai.core.dispatcher.ServerMessageDispatcher".equals(beanClass))){
								NodeList l = node.getChildNodes();
								for (int j = 0; j < l.getLength(); j++) {
									Node n = l.item(j);
									if (n instanceof Element && "attribute".equals(n.getNodeName())) {
										String name = ((Element)n).getAttribute("name");
										if (name.equals("subject")){
											((Element)n).getChildNodes().item(0).setNodeValue(
													manageDir + "_" + appDir +
													("cn.com.drabevia.eai.core.jms.sender.MessageReplier".equals(beanClass)? "_response" : "_request"));
										}
									}
								}
							}
						}
						// Body-map additions apply, whatever the type, to every gbean whose name
						// attribute matches a key. They are appended after existing attribute
						// elements and do not replace any, so a name already present ends up in
						// two elements.
						String gbeanName = ((Element)node).getAttribute("name");
						if (attributeMap != null && attributeMap.size() > 0){
							Iterator iterator = attributeMap.keySet().iterator();
							while (iterator.hasNext()){
								String name = (String)iterator.next();
								if (name.equals(gbeanName)){
									Map attributes = (Map)attributeMap.get(name);
									// Keys and values are paired by index k, which relies on
									// keySet and values iterating in the same order, as they do
									// for the standard maps.
									for (int k = 0;k < attributes.size();k ++){
										Element toAdd = doc.createElement("attribute");
										toAdd.setAttribute("name", (String)attributes.keySet().toArray(new String[0])[k]);
										// Example: 8080#int gives type int and text 8080, and
										// null#java.lang.String gives an empty text. A value
										// without # throws on index 1.
										String attType = ((String)attributes.values().toArray(new String[0])[k]).split("#")[1];
										toAdd.setAttribute("type", attType);
										String text = ((String)attributes.values().toArray(new String[0])[k]).split("#")[0];
										if ("null".equals(text)){
											text = "";
										}
										// Boolean texts are cut at their first parenthesis, so
										// true(on)#boolean is stored as true; a boolean text
										// without ( makes substring throw.
										if ("boolean".equals(attType)){
											text = text.substring(0,text.indexOf("("));
										}
										toAdd.appendChild(doc.createTextNode(text));
										node.appendChild(toAdd);
									}
									
								}
							}
						}
					}
				}
			}
			for (int i = 1;i < message.split("&&&&").length;i++){
				Node toReplyNode = replyNode.cloneNode(true);
				Node toResponseNode = responseNode.cloneNode(true);
				((Element)toResponseNode).setAttribute("name","sender" + i);
				((Element)toReplyNode).setAttribute("name","clientReplyDispatcher" + i);
				NodeList l = toReplyNode.getChildNodes();
				for (int j = 0; j < l.getLength(); j++) {
					Node n = l.item(j);
					if (n instanceof Element && "attribute".equals(n.getNodeName())) {
						String name = ((Element)n).getAttribute("name");
						if (name.equals("subject")){
							((Element)n).getChildNodes().item(0).setNodeValue(message.split("&&&&")[i] + "_response");
						}
					}
				}
				NodeList l2 = toResponseNode.getChildNodes();
				for (int j = 0; j < l2.getLength(); j++) {
					Node n = l2.item(j);
					if (n instanceof Element && "attribute".equals(n.getNodeName())) {
						String name = ((Element)n).getAttribute("name");
						if (name.equals("subject")){
							((Element)n).getChildNodes().item(0).setNodeValue(message.split("&&&&")[i] + "_request");
						}
					}
				}
				e.appendChild(toReplyNode);
				e.appendChild(toResponseNode);
			}
			
			OutputFormat format = new OutputFormat(doc);
			format.setEncoding(ENCODING);
			format.setIndenting(true);
			format.setIndent(4);
			ByteArrayOutputStream baos = new ByteArrayOutputStream();
			OutputStreamWriter writer = new OutputStreamWriter(baos, ENCODING);
			XMLSerializer serial = new XMLSerializer(writer, format);
			serial.asDOMSerializer();
			serial.serialize(doc.getDocumentElement());
			FileOutputStream fos = new FileOutputStream(planFilename);
			fos.write(baos.toByteArray());
			fos.close();
			
			response.setStatus(HttpServletResponse.SC_OK);
		} catch (UnsupportedEncodingException e) {
			response.sendError(HttpServletResponse.SC_INTERNAL_SERVER_ERROR, e.toString());
		} catch (SAXException e) {
			response.sendError(HttpServletResponse.SC_INTERNAL_SERVER_ERROR, e.toString());
		} catch (IOException e) {
			response.sendError(HttpServletResponse.SC_INTERNAL_SERVER_ERROR, e.toString());
		} catch (ClassNotFoundException e) {
			e.printStackTrace();
		}
	}
}
