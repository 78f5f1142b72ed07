/*
 * Serves a POST request by describing, as one XML document, the directories and files under the
 * "base" and "config" folders of the process working directory. doPost builds an empty DOM
 * document, getResourceCategory fills it, and a Transformer streams it to the response as UTF-8.
 * The filling is done by a family of directory walkers: each lists one folder, skips its own
 * excluded names, turns plain files into Resource elements typed by file extension, and turns
 * subfolders into Category elements, usually recursing into them. Category names and labels come
 * from a node.xml in the subfolder, read with the shared StAX inputFactory by getNodeProperty and
 * getNodeType. A request with type "wizard" gets only the application-base branch, and any
 * exception during building or writing becomes an HTTP 500 reply.
 */
package cn.com.drabevia.eci.config.servlet;

import cn.com.drabevia.eci.tools.ConfigServerManager;
import cn.com.drabevia.fastxmltools.CantCreateXmlDocException;
import cn.com.drabevia.fastxmltools.XmlTool;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.stream.XMLInputFactory;
import javax.xml.stream.XMLOutputFactory;
import javax.xml.stream.XMLStreamConstants;
import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamReader;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.apache.geronimo.kernel.repository.Artifact;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * 获取流程资源
 */
public class RefreshResource extends HttpServlet {
	/**
	 * Shared by getNodeProperty and getNodeType for every node.xml read; the static block below
	 * turns off external entity support once, at class initialisation, before any request can use
	 * it.
	 */
	static XMLInputFactory inputFactory = XMLInputFactory.newInstance();
	static XMLOutputFactory outputFactory = XMLOutputFactory.newInstance();
	private static final long serialVersionUID = -1434161510472512577L;
	/**
	 * Records one info line per successful request and one error line per failed request, plus
	 * warnings for node.xml files that cannot be parsed.
	 */
	private static final Log logger = LogFactory.getLog(RefreshResource.class);

	static {
		// 禁止解析外部实体
		inputFactory.setProperty(XMLInputFactory.IS_SUPPORTING_EXTERNAL_ENTITIES, Boolean.FALSE);
	}

	 /**
	  * Builds the whole tree in memory before writing anything, so a failure inside
	  * getResourceCategory happens before any byte of XML is sent and leads to the sendError
	  * branch; the "type" parameter selects the reduced "wizard" tree, and "loginid" is read only
	  * for the log lines.
	  */
	 @Override
	 protected void doPost(HttpServletRequest req, HttpServletResponse resp) throws ServletException, IOException{
		 // A new factory and builder per request, so no DOM builder state is shared between
		 // concurrent requests.
		 DocumentBuilderFactory docBuilderFactory = DocumentBuilderFactory.newInstance();
		 try {
			 String type = req.getParameter("type");
			 DocumentBuilder docBuilder = docBuilderFactory.newDocumentBuilder();
			 Document document = docBuilder.newDocument();
			 // Must run before the transform: without it the document has no root and the output
			 // holds no content.
			 this.getResourceCategory(document,type);
			 TransformerFactory tFactory = TransformerFactory.newInstance();
		     DOMSource source = new DOMSource();
		     source.setNode(document);
		     StreamResult dest = new StreamResult();
			 dest.setOutputStream(resp.getOutputStream());
		     Transformer transformer = tFactory.newTransformer();
		     // Sets the encoding declared in the XML header and used for the bytes written to the
		     // response stream.
		     transformer.setOutputProperty(OutputKeys.ENCODING,"UTF-8"); 
		     transformer.transform(source, dest);
		     resp.setStatus(HttpURLConnection.HTTP_OK);
		     logger.info("远程IP:"+req.getRemoteAddr()+" "+"用户:"+req.getParameter("loginid")+" "+"版本管理 @ 获取资源成功");
		 } catch(Exception e){
			 // The exception message is sent as the error text; the full stack trace goes only to
			 // the log on the next line.
			 resp.sendError(HttpURLConnection.HTTP_INTERNAL_ERROR, e.getMessage()); 
			 logger.error("远程IP:"+req.getRemoteAddr()+" "+"用户:"+req.getParameter("loginid")+" "+"版本管理 @ 获取资源异常",e);
		 }
	 }
	 
	 
 
	/**
	 * Adds a single ProductResource root to the given document, so the document must be empty: a
	 * DOM Document accepts only one document element, and a second call on the same document fails
	 * on the final appendChild. A null type is treated like any non-"wizard" value, because
	 * "wizard".equals(null) is false, so it yields the full tree with seven Category children.
	 */
	public void getResourceCategory(Document document, String type){
		Element root = document.createElement("ProductResource");
		root.setAttribute("product", "afe");

		//应用基本设置
		Element appBase = document.createElement("Category");
		appBase.setAttribute("name", "base");	
		appBase.setAttribute("display", "应用系统");	
		appBase.setAttribute("path", "base");
		appBase.setAttribute("type", "channelManage");
		// getModifyTime returns an empty string when the "base" folder does not exist, so the
		// attribute is present but blank rather than missing.
		appBase.setAttribute("mtime", getModifyTime("base"));
		
		
		//把具体业务管理加入到应用管理中
		getAppBaseResource(document, appBase);
		//加入到应用管理节点
		root.appendChild(appBase);
			
		// With type "wizard" only the application-base Category is emitted; otherwise six further
		// Category elements follow it, in the append order below.
		if(!"wizard".equals(type)){					
			// 创建system服务节点
			Element server = document.createElement("Category");			
			// Shares the name "base" with the application-base Category; the two are told apart
			// only by their path and display attributes.
			server.setAttribute("name", "base");	
			server.setAttribute("display", "系统服务");	
			server.setAttribute("path", "base/SystemServer");
			server.setAttribute("type", "channelManage");
			server.setAttribute("mtime", getModifyTime("base/SystemServer"));
			
			// 创建configs配置节点
			Element config = document.createElement("Category");			
			config.setAttribute("name", "config");	
			config.setAttribute("display", "配置文件");	
			config.setAttribute("path", "config");
			config.setAttribute("type", "configManage");
			config.setAttribute("mtime", getModifyTime("config"));
		
			// 流程化配置
			Element template = document.createElement("Category");
			template.setAttribute("name", "template");
			template.setAttribute("display", "流程模板");
			template.setAttribute("path", "base/template");
			template.setAttribute("type", "templateManage");
			template.setAttribute("mtime", getModifyTime("base/template"));
			
			// 校验配置
			Element verify = document.createElement("Category");
			verify.setAttribute("name", "verify");
			verify.setAttribute("display", "校验配置");
			verify.setAttribute("path", "base/verify");
			verify.setAttribute("type", "verifyManage");
			verify.setAttribute("mtime", getModifyTime("base/verify"));
			
			// 数据字典
			Element datadict = document.createElement("Category");
			datadict.setAttribute("name", "datadict");
			datadict.setAttribute("display", "数据字典");
			datadict.setAttribute("path", "base/datadict");
			datadict.setAttribute("type", "datadictManage");
			datadict.setAttribute("mtime", getModifyTime("base/datadict"));
			
			// sql字典
			Element sqldatadict = document.createElement("Category");
			sqldatadict.setAttribute("name", "sqldatadict");
			sqldatadict.setAttribute("display", "DB字典");
			sqldatadict.setAttribute("path", "base/sqldatadict");
			sqldatadict.setAttribute("type", "sqldatadictManage");
			sqldatadict.setAttribute("mtime", getModifyTime("base/sqldatadict"));
			
			
			// Each Category is filled with its children before being attached to the root; the six
			// fill calls touch separate elements, so their order does not matter, but the
			// appendChild order below fixes the order of the categories in the output.
			getSystemServer(document, server);
			getConfigResource(document, config);
			getTemplateResource(document, template);
			getVerifyResource(document, verify);
			getDatadictResource(document, datadict);
			getSQLDatadictResource(document, sqldatadict);
			
			
			root.appendChild(server);
			root.appendChild(config);
			root.appendChild(template);
			root.appendChild(verify);
			root.appendChild(datadict);
			root.appendChild(sqldatadict);
		}
		
		// The root is attached last, after its whole subtree is built.
		document.appendChild(root);
		
	}
	
	 /**
	  * Lists the "base" folder and emits one Category per application subfolder. The names
	  * excluded here are either tool folders or the folders that getResourceCategory already shows
	  * as their own categories, so they do not appear twice. Plain files directly under "base" are
	  * ignored. A subfolder counts only if its node.xml yields both a "name" and a "directory"
	  * property. For example, base/loan/node.xml with name=Loans and directory=loan gives a
	  * Category with name loan, display Loans and path base/loan.
	  */
	 private void getAppBaseResource(Document document, Element appBase){
			String path = "base";
			List<String> exclude = new ArrayList<String>();
			exclude.add("CVS");
			exclude.add(".settings");
			exclude.add(".project");
			exclude.add("datadict");
			exclude.add("template");
			exclude.add("verify");
			exclude.add("sqldatadict");
			exclude.add("SystemServer");
			
			File dir = new File(path);
			if(!dir.exists() || !dir.isDirectory()){
				return;
			} 
			// File.list does not promise any order, so the order of Category elements follows
			// whatever the file system returns.
			String[] files = dir.list();
			for(int i = 0; i < files.length; i++){
				// indexOf uses String.equals, so the match is exact and case-sensitive: "cvs" is
				// not excluded, only "CVS".
				if(exclude.indexOf(files[i]) == -1){
					String appManPath = path + "/" + files[i];
					File app = new File(appManPath);
					if(app.exists() && app.isDirectory()){
						String nodePath = appManPath + "/" + "node.xml";
						String display = getNodeProperty(nodePath,"name");
						String name = getNodeProperty(nodePath,"directory");
						// At this level a missing node.xml makes getNodeProperty return null, so
						// such a folder is dropped with its whole subtree; getAppResource instead
						// falls back to the folder name.
						if(name == null || display == null){
							continue;
						}
						String type = getNodeType(nodePath);
						Element category = document.createElement("Category");
						category.setAttribute("name", name);
						category.setAttribute("display", display);
						category.setAttribute("path", appManPath);
						category.setAttribute("type", type);
						category.setAttribute("mtime", getModifyTime(appManPath));
						
						// Fills the application's Category with its own children before it is
						// attached to appBase.
						getAppResource(document, category, appManPath);
						
						appBase.appendChild(category);
					}
				}
			}
	    } 
			
			
	 /**
	  * Uses the same listing as an application folder, but on the fixed base/SystemServer path, so
	  * no node.xml is needed at this top level; the caller has already set the Category
	  * attributes.
	  */
	 private void getSystemServer(Document document, Element server){
		 
			String appManPath = "base/SystemServer";
			getAppResource(document, server, appManPath);
			
		}
	 
	 /**
	  * Produces a flat list: only regular files directly inside "config" become Resource elements,
	  * and subfolders are neither shown nor entered.
	  */
	 private void getConfigResource(Document document, Element config){
	          String path = "config";
	             
	          List<String> exclude = new ArrayList<String>();
			  exclude.add("CVS");
			             
			  File dir = new File(path);
			  if(!dir.exists() || !dir.isDirectory()){
			     return;
			  } 
			             
			  String[] files = dir.list();
			  for(int i = 0; i < files.length; i++){
			    if(exclude.indexOf(files[i]) == -1){
                    String configPath = path + "/" +files[i];
			        File fileConfig = new File(configPath);
			        if(fileConfig.exists() && !fileConfig.isDirectory()){
			           String type = "file";
			           // The type is the text after the last dot: "app.properties" gives
			           // "properties", "a.tar.gz" gives "gz", "README" has no dot and keeps
			           // "file", and "name." gives an empty type, because substring starts at the
			           // end of the string.
			           int index  = files[i].lastIndexOf(".");
			           if(index != -1){
			              type = files[i].substring(index + 1, files[i].length());
			            }
			           Element resource = document.createElement("Resource");
			           resource.setAttribute("name", files[i]);
			           resource.setAttribute("display", files[i]);
			           resource.setAttribute("path", path + "/"+files[i]);
			           resource.setAttribute("container", "no");
			           resource.setAttribute("type", type);
			           resource.setAttribute("mtime", getModifyTime(path + "/"+files[i]));
			           config.appendChild(resource);
			         }
			        }
			       }
			     }
		
	 
	 /**
	  * Entry point for the template tree, rooted at base/template.
	  */
	 private void getTemplateResource(Document document, Element template){
			String path = "base/template";
			getTemplateResource(document, template, path);
		}
		
		/**
		 * Recursive walker: files become Resource elements, and each subfolder becomes a Category
		 * of type "template" that is filled by a recursive call on that subfolder before being
		 * attached. A subfolder whose node.xml lacks either the "name" or the "directory" property
		 * is skipped together with everything below it.
		 */
		private void getTemplateResource(Document document, Element template, String path){

	        List<String> exclude = new ArrayList<String>();
			exclude.add("CVS");
			
			File dir = new File(path);
			if(!dir.exists() || !dir.isDirectory()){
				return;
			} 
			
			String[] files = dir.list();
			for(int i = 0; i < files.length; i++){
				if(exclude.indexOf(files[i]) == -1){
					File file = new File(path+"/"+files[i]);
					if(file.exists()){
						if(file.isFile()){
							String type = "file";
							int index  = files[i].lastIndexOf(".");
							if(index != -1){
								type = files[i].substring(index + 1, files[i].length());
							}
							Element resource = document.createElement("Resource");
							resource.setAttribute("name", files[i]);
							resource.setAttribute("display", files[i]);
							resource.setAttribute("path", path + "/"+files[i]);
							resource.setAttribute("container", "no");
							resource.setAttribute("type", type);
							resource.setAttribute("mtime", getModifyTime(path + "/"+files[i]));
							
							template.appendChild(resource);
						}else{
							String nodePath = path+"/"+files[i]+"/node.xml";
							Element category = document.createElement("Category");
							String display = getNodeProperty(nodePath,"name");
							String name = getNodeProperty(nodePath,"directory");	
							if(name == null || display == null){
								continue;
							}
							category.setAttribute("name", name);
							category.setAttribute("display", display);
							category.setAttribute("path", path+"/"+files[i]);
							category.setAttribute("type", "template");
							category.setAttribute("mtime", getModifyTime(path));
		 
							// Recursion depth follows the folder nesting; the nested Category is
							// complete before it is appended to its parent.
							getTemplateResource(document, category,path+"/"+files[i]);	
	                        template.appendChild(category);
						}						
					}
				}
			}
		}
		
		/**
		 * Entry point for the verification tree, rooted at base/verify.
		 */
		private void getVerifyResource(Document document, Element verify){
			String path = "base/verify";
			getVerifyResource(document, verify, path);
		}
		/**
		 * Same walk as the template walker, except that nested Category elements get type
		 * "verify"; subfolders still need a node.xml with both properties to appear.
		 */
		private void getVerifyResource(Document document, Element verify, String path){

	        List<String> exclude = new ArrayList<String>();
			exclude.add("CVS");
			
			File dir = new File(path);
			if(!dir.exists() || !dir.isDirectory()){
				return;
			} 
			
			String[] files = dir.list();
			for(int i = 0; i < files.length; i++){
				if(exclude.indexOf(files[i]) == -1){
					File file = new File(path+"/"+files[i]);
					if(file.exists()){
						if(file.isFile()){
							String type = "file";
							int index  = files[i].lastIndexOf(".");
							if(index != -1){
								type = files[i].substring(index + 1, files[i].length());
							}
							Element resource = document.createElement("Resource");
							resource.setAttribute("name", files[i]);
							resource.setAttribute("display", files[i]);
							resource.setAttribute("path", path + "/"+files[i]);
							resource.setAttribute("container", "no");
							resource.setAttribute("type", type);
							resource.setAttribute("mtime", getModifyTime(path + "/"+files[i]));
							
							verify.appendChild(resource);
						}else{
							String nodePath = path+"/"+files[i]+"/node.xml";
							Element category = document.createElement("Category");
							String display = getNodeProperty(nodePath,"name");
							String name = getNodeProperty(nodePath,"directory");	
							if(name == null || display == null){
								continue;
							}
							category.setAttribute("name", name);
							category.setAttribute("display", display);
							category.setAttribute("path", path+"/"+files[i]);
							category.setAttribute("type", "verify");
							category.setAttribute("mtime", getModifyTime(path));
		 
							getVerifyResource(document, category,path+"/"+files[i]);	
							verify.appendChild(category);
						}						
					}
				}
			}
		}
	
		
	/**
	 * Entry point for the data dictionary tree, rooted at base/datadict.
	 */
	private void getDatadictResource(Document document, Element datadict){
		String path = "base/datadict";
		getDatadictResource(document, datadict, path);
	}
	/**
	 * Entry point for the database dictionary tree, rooted at base/sqldatadict.
	 */
	private void getSQLDatadictResource(Document document, Element datadict){
		String path = "base/sqldatadict";
		getSQLDatadictResource(document, datadict, path);
	}
	
		/**
		 * Recursive walker for data dictionary folders, with the same file and subfolder rules as
		 * the template walker; nested Category elements get type "datadict".
		 */
		private void getDatadictResource(Document document, Element datadict, String path){

	        List<String> exclude = new ArrayList<String>();
			exclude.add("CVS");
			
			File dir = new File(path);
			if(!dir.exists() || !dir.isDirectory()){
				return;
			} 
			
			String[] files = dir.list();
			for(int i = 0; i < files.length; i++){
				if(exclude.indexOf(files[i]) == -1){
					File file = new File(path+"/"+files[i]);
					if(file.exists()){
						if(file.isFile()){
							String type = "file";
							int index  = files[i].lastIndexOf(".");
							if(index != -1){
								type = files[i].substring(index + 1, files[i].length());
							}
							Element resource = document.createElement("Resource");
							resource.setAttribute("name", files[i]);
							resource.setAttribute("display", files[i]);
							resource.setAttribute("path", path + "/"+files[i]);
							resource.setAttribute("container", "no");
							resource.setAttribute("type", type);
							resource.setAttribute("mtime", getModifyTime(path + "/"+files[i]));
							
							datadict.appendChild(resource);					
						}else{
							String nodePath = path+"/"+files[i]+"/node.xml";
							Element category = document.createElement("Category");
							String display = getNodeProperty(nodePath,"name");
							String name = getNodeProperty(nodePath,"directory");	
							if(name == null || display == null){
								continue;
							}
							category.setAttribute("name", name);
							category.setAttribute("display", display);
							category.setAttribute("path", path+"/"+files[i]);
							category.setAttribute("type", "datadict");
							category.setAttribute("mtime", getModifyTime(path));
		 
							getDatadictResource(document, category,path+"/"+files[i]);	
							datadict.appendChild(category);
						}						
					}
				}
			}
		}
		
		
		
		/**
		 * Lists one database dictionary folder: files become Resource elements and each subfolder
		 * with a usable node.xml becomes a Category of type "datadict".
		 */
		private void getSQLDatadictResource(Document document, Element datadict, String path){

	        List<String> exclude = new ArrayList<String>();
			exclude.add("CVS");
			
			File dir = new File(path);
			if(!dir.exists() || !dir.isDirectory()){
				return;
			} 
			
			String[] files = dir.list();
			for(int i = 0; i < files.length; i++){
				if(exclude.indexOf(files[i]) == -1){
					File file = new File(path+"/"+files[i]);
					if(file.exists()){
						if(file.isFile()){
							String type = "file";
							int index  = files[i].lastIndexOf(".");
							if(index != -1){
								type = files[i].substring(index + 1, files[i].length());
							}
							Element resource = document.createElement("Resource");
							resource.setAttribute("name", files[i]);
							resource.setAttribute("display", files[i]);
							resource.setAttribute("path", path + "/"+files[i]);
							resource.setAttribute("container", "no");
							resource.setAttribute("type", type);
							resource.setAttribute("mtime", getModifyTime(path + "/"+files[i]));
							
							datadict.appendChild(resource);
						}else{
							String nodePath = path+"/"+files[i]+"/node.xml";
							Element category = document.createElement("Category");
							String display = getNodeProperty(nodePath,"name");
							String name = getNodeProperty(nodePath,"directory");	
							if(name == null || display == null){
								continue;
							}
							category.setAttribute("name", name);
							category.setAttribute("display", display);
							category.setAttribute("path", path+"/"+files[i]);
							category.setAttribute("type", "datadict");
							category.setAttribute("mtime", getModifyTime(path));
		 
							getDatadictResource(document, category,path+"/"+files[i]);	
							datadict.appendChild(category);
						}						
					}
				}
			}
		}

		
	    /**
	     * Lists one application folder. Each subfolder becomes a Category whose children come from
	     * getTradeResource, and each plain file becomes a Resource. Unlike getAppBaseResource, a
	     * subfolder without node.xml is still shown, using its folder name for both name and
	     * display.
	     */
	    private void getAppResource(Document document, Element appManager, String path){

	        List<String> exclude = new ArrayList<String>();
			exclude.add("CVS");
			
			File dir = new File(path);
			if(!dir.exists() || !dir.isDirectory()){
				return;
			} 
			
			String[] files = dir.list();
			for(int i = 0; i < files.length; i++){
				if(exclude.indexOf(files[i]) == -1){
					String appPath = path+"/"+files[i];
					File trade = new File(appPath);
					if(trade.exists()){
						if(trade.isDirectory()){
							String nodePath = appPath + "/" + "node.xml";
							File nodeFile = new File(nodePath);
							String display;
							String name;
							// When node.xml exists but lacks "name" or "directory",
							// getNodeProperty returns null and the check below drops the
							// subfolder; only a completely absent node.xml triggers the
							// folder-name fallback.
							if(nodeFile.exists()){
								display = getNodeProperty(nodePath,"name");
								name = getNodeProperty(nodePath,"directory");
							}else{
								display = files[i];
								name = files[i];
							}							
							if(name == null || display == null){
								continue;
							}
							
							// getNodeType returns "" when node.xml is absent or has no type, and
							// here that empty string is written as-is; getTradeResource and
							// getTradeDetails replace it with "folder".
							String type = getNodeType(nodePath);
							Element category = document.createElement("Category");						
							category.setAttribute("name", name);
							category.setAttribute("display", display);
							category.setAttribute("path", appPath);
							category.setAttribute("type", type);
							category.setAttribute("mtime", getModifyTime(path));
							
							getTradeResource(document, category,appPath);	
							appManager.appendChild(category);
						}else{
						   String type = "file";
					       int index  = files[i].lastIndexOf(".");
					       if(index != -1){
						     type = files[i].substring(index + 1, files[i].length());
					        }
					        Element resource = document.createElement("Resource");
					        resource.setAttribute("name", files[i]);
					        resource.setAttribute("display", files[i]);
					        resource.setAttribute("path", path + "/"+files[i]);
					        resource.setAttribute("container", "no");
					        resource.setAttribute("type", type);
					        resource.setAttribute("mtime", getModifyTime(path + "/"+files[i]));
					        appManager.appendChild(resource);  
						}
						
					}
				}
			}
		}
	    
	    
	    /**
	     * Lists one level inside an application's subfolder, skipping "CVS" and "log". Subfolders
	     * become container Category elements filled by getTradeDetails, and files become Resource
	     * elements. After the listing, at most one Jar element is added, depending on the plan.pml
	     * in this folder.
	     */
	    private void getTradeResource(Document document, Element app, String path){
	        List<String> exclude = new ArrayList<String>();
			exclude.add("CVS");
			exclude.add("log");
			
			File dir = new File(path);
			if(!dir.exists() || !dir.isDirectory()){
				return;
			} 
			
			String[] files = dir.list();
			for(int i = 0; i < files.length; i++){
				if(exclude.indexOf(files[i]) == -1){
					String tradePath = path+"/"+files[i];
					File trade = new File(tradePath);
					if(trade.exists()){
						if(trade.isDirectory()){
							String nodePath = tradePath + "/" + "node.xml";
							File nodeFile = new File(nodePath);
							String display;
							String name;
							if(nodeFile.exists()){
								display = getNodeProperty(nodePath,"name");
								name = getNodeProperty(nodePath,"directory");
							}else{
								display = files[i];
								name = files[i];
							}
							if(name == null || display == null){
								continue;
							}
							String type = getNodeType(nodePath);
					        Element resource = document.createElement("Category");
					        resource.setAttribute("name", name);
					        resource.setAttribute("display", display);
					        resource.setAttribute("path", tradePath);
					        resource.setAttribute("container", "yes");
					        resource.setAttribute("mtime", getModifyTime(tradePath));
					        // An empty type means node.xml is missing or has no type attribute on
					        // its node element; for example, a plain folder "scripts" with no
					        // node.xml becomes name scripts, display scripts, type folder.
					        if(type.length() == 0){
					        	resource.setAttribute("type", "folder");
					        }else{
					        	resource.setAttribute("type", type);
					        }
					        getTradeDetails(document, resource,tradePath);	
					        app.appendChild(resource);
						}else{
						   String type = "file";
					       int index  = files[i].lastIndexOf(".");
					       if(index != -1){
						     type = files[i].substring(index + 1, files[i].length());
					        }
					        Element resource = document.createElement("Resource");
					        resource.setAttribute("name", files[i]);
					        resource.setAttribute("display", files[i]);
					        resource.setAttribute("path", path + "/"+files[i]);
					        resource.setAttribute("container", "no");
					        resource.setAttribute("type", type);
					        resource.setAttribute("mtime", getModifyTime(path + "/"+files[i]));
					        app.appendChild(resource); 
						}
						
					}
				}
			}
			// 添加jars，plan.pml中有jar依赖时加入jar节点
			List artifacts=extractArtifacts(new File(path + "/plan.pml"));
			// extractArtifacts returns an empty list, never null, for a missing, unparsable or
			// jar-free plan.pml, so this size check alone decides whether the Jar element is
			// added; the element marks that jar dependencies exist but does not list them.
			if(artifacts.size()>0){
				Element resource = document.createElement("Jar");
				resource.setAttribute("name", "jars");
				resource.setAttribute("display", "jar包");
				resource.setAttribute("path", path);
				resource.setAttribute("container", "no");
				resource.setAttribute("type", "jar");
				resource.setAttribute("mtime", "teim");
				app.appendChild(resource); 
			}
		} 
	
        /**
         * Recursive walker for everything below getTradeResource's level. It also skips "config"
         * folders at every depth, and it builds Category and Resource elements by the same rules,
         * with "folder" as the type for untyped subfolders.
         */
        private void getTradeDetails(Document document, Element parent, String path){
        	List<String> exclude = new ArrayList<String>();
        	exclude.add("CVS");
        	exclude.add("config");
        	exclude.add("log");
        	File dir = new File(path);
        	if(!dir.exists() || !dir.isDirectory()){
        		return;
        	} 
			
        	String[] files = dir.list();
        	for(int i = 0; i < files.length; i++){
        		if(exclude.indexOf(files[i]) == -1){
        			String tradePath = path+"/"+files[i];
        			File trade = new File(tradePath);
        			if(trade.exists()){
        				if(trade.isDirectory()){
        					String nodePath = tradePath + "/" + "node.xml";
        					File nodeFile = new File(nodePath);
        					String display;
        					String name;
        					if(nodeFile.exists()){
        						display = getNodeProperty(nodePath,"name");
								name = getNodeProperty(nodePath,"directory");
        					}else{
        						display = files[i];
        						name = files[i];
        					}
        					if(name == null || display == null){
        						continue;
        					}
							String type = getNodeType(nodePath);
        					Element category = document.createElement("Category");
        	        		category.setAttribute("name", name);
        	        		category.setAttribute("display", display);
        	        		category.setAttribute("path", tradePath);
        	        		category.setAttribute("container", "yes");
        	        		category.setAttribute("mtime", getModifyTime(tradePath));
        	        		if(type.length() == 0){
        	        			category.setAttribute("type", "folder");
        	        		}else{
        	        			category.setAttribute("type", type);
        	        		}
        	        		// Each subfolder is walked in full before its Category is attached, so
        	        		// the tree is built depth-first.
        	        		getTradeDetails(document, category,tradePath);	
        	        		parent.appendChild(category);
        				}else{
        				    String type = "file";
        				    int index  = files[i].lastIndexOf(".");
        				    if(index != -1){
        					  type = files[i].substring(index + 1, files[i].length());
        					}
        					Element resource = document.createElement("Resource");
        					resource.setAttribute("name", files[i]);
        					resource.setAttribute("display", files[i]);
        					resource.setAttribute("path", path + "/"+files[i]);
        					resource.setAttribute("container", "no");
        					resource.setAttribute("type", type);
        					resource.setAttribute("mtime", getModifyTime(path + "/"+files[i]));
        					parent.appendChild(resource); 
        				}
        			}
        		}
        	}
	} 
   /**
    * Streams node.xml and returns the "value" attribute of the first property element whose "name"
    * attribute equals the requested property. For example, with property "directory" and the
    * element property name="directory" value="loan", the result is "loan". The result is null when
    * the file is absent, no element matches, the matching element has no value attribute, or
    * parsing throws; a parse failure is logged as a warning and not rethrown. Element names are
    * compared by local part, so a namespace prefix does not stop a match.
    */
   private String getNodeProperty(String filePath, String property){
	   String value = null;
 	   File file = new File(filePath);
 	   if(!file.exists()){		
		return null;
 	}
 	XMLStreamReader reader = null;
 	FileInputStream fis = null;
 	try {
			 	
		fis = new FileInputStream(filePath);
		// Decodes the file with the encoding constant held by ConfigServerManager instead of
		// relying only on the XML declaration.
		reader = inputFactory.createXMLStreamReader(fis,ConfigServerManager.G_ENCODING);
		// The current event is examined before the first next(), so the event the reader starts on
		// is handled too.
		int event = reader.getEventType();
		boolean completed = false;
		
		while (true) {
			switch (event) {
				case XMLStreamConstants.START_ELEMENT: {	
					String name = reader.getName().getLocalPart();
					if(name.equals("property")){
						String attName = reader.getAttributeValue(null, "name");	
						if(attName.equals(property)){
							completed = true;
							value = reader.getAttributeValue(null, "value");	
						}
					}
					break;
				}
				default:
			    	break;
			}
						
			// Stops at the first match, so a later property with the same name is never read, or
			// stops at the end of the document when nothing matches.
			if (!reader.hasNext() || completed) {
				break;
			}				
			event = reader.next();
			
		}
		
	} catch (Exception e) {
		logger.warn("解析node分析异常:"+filePath, e);	
	} finally {
		// XMLStreamReader.close does not close the underlying stream, so the FileInputStream is
		// closed on its own; each close has its own catch, so a failure in one does not skip the
		// other.
		if (fis != null) {
			try {
				fis.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		if (reader != null) {
			try {
				reader.close();
			} catch (XMLStreamException e) {
			 e.printStackTrace();
			}
		}
	}
 	return value;
  }
  /**
   * Returns the "type" attribute of the first element named "node" met while streaming the file,
   * at whatever depth it appears. An absent file, no such element, no type attribute, or a parse
   * error (logged as a warning) all give "".
   */
  private String getNodeType(String filePath){
	String value = null;
    File file = new File(filePath);
    if(!file.exists()){
	   return "";
    	}
    XMLStreamReader reader = null;
    FileInputStream fis = null;
    try {
	   fis = new FileInputStream(filePath);
	   reader = inputFactory.createXMLStreamReader(fis,ConfigServerManager.G_ENCODING);
	   int event = reader.getEventType();
	   boolean completed = false;
       while (true) {
		  switch (event) {
		      case XMLStreamConstants.START_ELEMENT: {	
		      String name = reader.getName().getLocalPart();
		           if(name.equals("node")){	
			         value = reader.getAttributeValue(null, "type");
			         completed = true;
		             }
		      break;
		     }
		    default:
	     	break;
     	}      				
	  if (!reader.hasNext() || completed) {
		break;
	  }				
	    // Advancing happens only after the checks above, so reading ends right after the first
	    // node element is seen.
	    event = reader.next();		
	}		
   } catch (Exception e) {
	   logger.warn("解析node分析异常:"+filePath, e);	
   } finally {
	  if (fis != null) {
		try {
			fis.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
	  }
	 if (reader != null) {
		try {
			reader.close();
		} catch (XMLStreamException e) {
			e.printStackTrace();
		}
	 }
   }
   return value == null ? "" : value; // 没有 type 属性的节点按文件夹处理
 }
  

  /**
   * Formats a file's last-modified time with the JVM default locale's default date-time style, in
   * the fixed GMT+8 zone, so the text depends on the server locale but not on its time zone; a
   * missing path gives "". A new DateFormat is built on each call because DateFormat instances are
   * not thread-safe, and this method runs inside concurrent requests.
   */
  private String getModifyTime(String path){
	  File file = new File(path);
	  if(!file.exists()){
		  return "";
	  }
	  long ltime = file.lastModified();	 
	  if(ltime != -1){
		  Date date = new Date(ltime);
		  DateFormat df = DateFormat.getDateTimeInstance();
		  TimeZone tz = TimeZone.getTimeZone("GMT+8");  
		  df.setTimeZone(tz);	  
		  return df.format(date);	  
	  }
	  return "";
  }
  /**
   * Reads a plan.pml and returns one geronimo Artifact per dependency entry whose type is "jar".
   * For example, three dependency entries typed jar, car and jar give a list of two. The result is
   * an empty list, never null, when the path is not a regular file, when XmlTool cannot load it,
   * or when any later query throws, and each failure is logged as an error.
   */
  public static List extractArtifacts(File path) {
	  
		if (!path.isFile()) {
			return new ArrayList();
		}
		List artifacts = new ArrayList();
		try {
			XmlTool xtl = new XmlTool();
			try {
				xtl.xmlDocumentCreate(path);
			} catch (CantCreateXmlDocException e) {
				logger.error("文件不合法:" + path, e);
				return new ArrayList();
			}
			// 获取依赖节点的值
			String basePath = "/module/environment/dependencies/dependency";
			// Counts the dependency elements under module/environment/dependencies; a file without
			// that structure gives a count of zero and an empty result.
			int count = xtl.xmlCountElement(basePath);
			for (int i = 0; i < count; i++) {
				// The element positions in these path queries start at 1, hence i + 1: the loop's
				// i = 0 reads dependency[1].
				String childProperPath = basePath + "[" + (i + 1) + "]";
				String moduleId = xtl.xmlQueryElementValue(childProperPath+ "/groupId");
				String artifactId = xtl.xmlQueryElementValue(childProperPath+ "/artifactId");
				String version = xtl.xmlQueryElementValue(childProperPath + "/version");
				String type = xtl.xmlQueryElementValue(childProperPath + "/type");
				// Written as "jar".equals(type), so an entry with no type value is simply left
				// out.
				if ("jar".equals(type)) {
					artifacts.add(new Artifact(moduleId, artifactId, version,type));
				}
			}
		} catch (Exception e) {
			logger.error("解析文件异常:" + path, e);
			return new ArrayList();
		}
		return artifacts;
	}

	
	
}
