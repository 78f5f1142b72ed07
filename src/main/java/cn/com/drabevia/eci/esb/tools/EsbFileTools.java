package cn.com.drabevia.eci.esb.tools;

import cn.com.drabevia.eci.esb.bean.EciConfigBean;
import cn.com.drabevia.eci.ide.pub.node.Node;
import cn.com.drabevia.eci.tools.XmlAccesser;
import cn.com.drabevia.util.EciConstants;

import com.ibm.wsdl.extensions.soap.SOAPAddressImpl;
import com.ibm.wsdl.extensions.soap.SOAPBindingImpl;
import com.ibm.wsdl.extensions.soap.SOAPBodyImpl;
import com.ibm.wsdl.extensions.soap.SOAPHeaderImpl;
import com.ibm.wsdl.extensions.soap.SOAPOperationImpl;

import java.io.File;
import java.io.FileFilter;
import java.io.FileInputStream;
import java.io.Writer;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.wsdl.Binding;
import javax.wsdl.BindingInput;
import javax.wsdl.BindingOperation;
import javax.wsdl.BindingOutput;
import javax.wsdl.Definition;
import javax.wsdl.Input;
import javax.wsdl.Message;
import javax.wsdl.Operation;
import javax.wsdl.OperationType;
import javax.wsdl.Output;
import javax.wsdl.Part;
import javax.wsdl.Port;
import javax.wsdl.PortType;
import javax.wsdl.Service;
import javax.wsdl.Types;
import javax.wsdl.extensions.ExtensibilityElement;
import javax.wsdl.extensions.soap.SOAPAddress;
import javax.wsdl.extensions.soap.SOAPBinding;
import javax.wsdl.extensions.soap.SOAPBody;
import javax.wsdl.extensions.soap.SOAPHeader;
import javax.wsdl.extensions.soap.SOAPOperation;
import javax.wsdl.factory.WSDLFactory;
import javax.wsdl.xml.WSDLWriter;
import javax.xml.namespace.QName;
import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.stream.XMLInputFactory;
import javax.xml.stream.XMLStreamConstants;
import javax.xml.stream.XMLStreamReader;

import org.apache.commons.io.FileUtils;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class EsbFileTools {
   
	/**
	 * Directory names that are never treated as trades. Only the keys are checked, and the match
	 * is case-sensitive, so "log" is skipped but "LOG" is not.
	 */
	private static Map<String, String> excludeMap = new HashMap<String, String>();
	static {
	   excludeMap.put("cvs", "cvs".toUpperCase());
	   excludeMap.put("log", "log".toUpperCase());
	   excludeMap.put("config", "config".toUpperCase());
	   excludeMap.put("input", "input".toUpperCase());
	   excludeMap.put("default", "default".toUpperCase());
	   excludeMap.put("error", "error".toUpperCase());
	}
	
	enum  FieldEnum {
		HEAD("heade"),HEADREQUEST("headRequest")
		;
		private String value;
		
		FieldEnum(String value) {
			this.value = value;
		}
		public String getValue() {
			return value;
		}
	}
	private static String NAME = "name";
	private static String DIC = "directory";
	private static String DIS = "description";
	/**
	 * One StAX factory is shared by every parseReader call in the process.
	 */
	private static XMLInputFactory inputFactory = XMLInputFactory.newInstance();
	static {
		// external entities are not resolved when reading message files
		inputFactory.setProperty(XMLInputFactory.IS_SUPPORTING_EXTERNAL_ENTITIES, Boolean.FALSE);
	}
	/**
	 * Map key under which parseReader stores, in each open element's map, a link back to the
	 * enclosing map; the link is removed when the element closes.
	 */
	private static final String G_PARENT_MAP = "T_SOAP_ANALYZER_PARENT_MAP";
	/**
	 * Map key under which parseReader stores an element's trimmed text content.
	 */
	private static String fieldValueVar = "value";
	/**
	 * Map key holding an open element's dotted path from the root, such as "MessageMap.Message";
	 * it is removed when the element closes.
	 */
	private static final String G_XML_PATH = "T_SOAP_XML_PATH";
	/**
	 * Static and shared across calls: a path found here makes parseReader store even a single
	 * element as a one-item List, and each path is removed the first time it matches.
	 */
	private static List loopPaths = new ArrayList();
   /**
    * Each .pml file found anywhere under base marks an application directory, which is the file's
    * parent. Applications without a usable node.xml are dropped. The result is a wrapper bean
    * named "test" whose nodes are all the applications found.
    */
   public static EciConfigBean findAllServiceByDir(String base) {
	   String[] extensions = new String[]{"pml"};
	   File baseDir = new File(base);
	   // The search is recursive, and each .pml file adds one application, so a directory holding
	   // two .pml files is processed twice.
	   List<File> fileList = (List<File>) FileUtils.listFiles(baseDir, extensions, true);
	   //app
	   List<EciConfigBean> appList = new ArrayList<EciConfigBean>();
	   for (File plan : fileList) {
		   File nodeFile = plan.getParentFile();
		   EciConfigBean  bean = process(nodeFile);
		   if (bean == null) {
			   continue; // 没有有效 node.xml 的目录, 同 findTrades
		   }
		   EciConfigBean  parent = new EciConfigBean();
		   // The application's grandparent directory names its parent node, which generatWSDL
		   // later uses in the target namespace.
		   parent.setDirectory(plan.getParentFile().getParentFile().getName());
		   parent.setName(plan.getParentFile().getParentFile().getName());
		   bean.setParent(parent);
		   bean.setDirName(bean.getDirectory());
		   String path =plan.getAbsolutePath();
		   // The directory is rewritten relative to the first "base" in the absolute path, with
		   // the file name and its separator cut off. For example, C:\ws\base\n1\app1\a.pml
		   // becomes "base/n1/app1". If the path has no "base", the directory read from node.xml
		   // is kept.
		   if(path.indexOf("base")!=-1){
			   String d = path.substring(path.indexOf("base"),path.indexOf(plan.getName())-1);
			   d = d.replaceAll("\\\\", "/");
			   bean.setDirectory(d);
		   }
		   //trade
		   File[] tradeArr = plan.getParentFile().listFiles(new FileFilter() {
			public boolean accept(File pathname) {
				// Trades are the sub-directories of the application directory, except those named
				// in excludeMap.
				return pathname.isDirectory() && !excludeMap.containsKey(pathname.getName());
			}
		});
		   findTrades(tradeArr, bean);
		   appList.add(bean);
	   }
	   // Wrapper returned even when no application was found; its nodes list is then empty.
	   EciConfigBean bean = new EciConfigBean();
	   bean.setName("test");
	   bean.setNodes(appList);
	   return bean;
   }
   
   
   
   /**
    * 
    * @param appPath ：app dir absolute path
    * @return
    */
   public static EciConfigBean findServiceByPath(String appPath) {
	   // Returns null when appPath does not exist or has no usable node.xml. Otherwise the
	   // returned bean's directory is appPath itself, and its parent is named after appPath's
	   // parent directory.
	   File appFile = new File(appPath);
	   EciConfigBean app = null;
	   if(appFile.exists()) {
		   app = process(appFile);
		   File[] tradeArr = appFile.listFiles(new FileFilter() {
			public boolean accept(File pathname) {
				return pathname.isDirectory() && !excludeMap.containsKey(pathname.getName());
			}
		});
		   if(app != null) {
			   EciConfigBean parent = new EciConfigBean();
			   parent.setName(appFile.getParentFile().getName());
			   app.setParent(parent);
			   app.setDirectory(appPath);
			   // With no trade sub-directories, the application keeps whatever nodes it already
			   // had.
			   if(tradeArr != null && tradeArr.length > 0) {
				   findTrades(tradeArr, app);   //call findTrades()
			   }
		   }
	   }
	   return app;
   }
   
   
   /**
    * Each trade directory is read through process, and invalid ones are skipped. The app's nodes
    * are replaced only when at least one trade is valid. The same app object is returned in every
    * case, so callers may ignore the return value.
    */
   public static EciConfigBean findTrades(File[] tradeFiles, EciConfigBean app) {
	   if(tradeFiles != null && tradeFiles.length > 0) {
		   List<EciConfigBean> tradeList = new ArrayList<EciConfigBean>();
		   for (File trade : tradeFiles) {
			EciConfigBean bean = process(trade);
			if(bean != null) {
				bean.setParent(app);
				tradeList.add(bean);
			}
		}
		   if(!tradeList.isEmpty()) {
			   app.setNodes(tradeList);
		   }
		   return app;
	   }
	   return app;
   }
   
   /**
    * Only a file named exactly node.xml directly inside dir is used. The result is null when that
    * file is absent, cannot be read, or has no properties.
    */
   private static EciConfigBean process(File dir) {
	   File nodeFiles[] = dir.listFiles(new FileFilter() {
		public boolean accept(File pathname) {
			 return pathname.getName().equals("node.xml");
		}
	   });
	   if (nodeFiles != null && nodeFiles.length > 0) {
		   Node nodeApp = XmlAccesser.readNodeXml(nodeFiles[0].getAbsolutePath());
		   EciConfigBean bean = new EciConfigBean();
		   if(null != nodeApp && nodeApp.getProperties().getPropertyCount() >= 1) {
			   bean.setType(nodeApp.getType());
			   // Only the first three properties are examined, so name, directory or description
			   // placed after the third one is ignored and its bean field stays unset.
			   for (int i = 0; i < nodeApp.getProperties().getPropertyCount() && i < 3; i++) {
				   if(nodeApp.getProperties().getProperty(i).getName().equals(NAME)) {
					   bean.setName(nodeApp.getProperties().getProperty(i).getValue());
				   }else if(nodeApp.getProperties().getProperty(i).getName().equals(DIC)) {
					   bean.setDirectory(nodeApp.getProperties().getProperty(i).getValue());
				   }else if(nodeApp.getProperties().getProperty(i).getName().equals(DIS)) {
					   bean.setDescription(nodeApp.getProperties().getProperty(i).getValue());
				   }
			   }
			// dirName keeps the directory value from node.xml, because callers may later overwrite
			// directory with a filesystem path.
			bean.setDirName(bean.getDirectory());   
			   return bean;
		   }else {
			   return null;
		   }
	   }
	return null;   
   }
   
   /**
    * 根据应用名称生成wsdl文件, bean 包含應用路徑
    * @param bean
    * @return
    * @throws Exception 
    */
	public static String generatWSDL(EciConfigBean bean,Writer out) throws Exception {
		WSDLFactory factory = WSDLFactory.newInstance();
		Definition definition = factory.newDefinition();
		String node = bean.getParent().getName();
		String app = bean.getDirName();
		
		List<EciConfigBean> tradeList = bean.getNodes();
		
		String tns = "http://drabevia.com.cn/base/"+node+"/"+app+"/";
		definition.setTargetNamespace(tns);
		definition.setQName(new QName(app));
		definition.addNamespace("wsdl", "http://schemas.xmlsoap.org/wsdl/");
		definition.addNamespace("tns", tns);
		definition.addNamespace("xsd", "http://www.w3.org/2001/XMLSchema");
		definition.addNamespace("soap", "http://schemas.xmlsoap.org/wsdl/soap/");
		definition.addNamespace("xs", "http://www.w3.org/2001/XMLSchema");
		definition.addNamespace(null, "http://schemas.xmlsoap.org/wsdl/");
		
		Types types = definition.createTypes();
		definition.setTypes(types);
		PortType portType = definition.createPortType();
		portType.setQName(new QName(tns,app));
		// Without trades, nothing is written to out and null is returned; "ok" means the WSDL has
		// been written.
		if(tradeList != null && tradeList.size() != 0) {
			DocumentBuilderFactory docFactory = DocumentBuilderFactory.newInstance();
			DocumentBuilder docBuilder = docFactory.newDocumentBuilder();
			Document doc = docBuilder.newDocument();
			doc.setDocumentURI("http://www.w3.org/2001/XMLSchema");
			Element root = doc.createElement("xsd:schema");
			root.setAttribute("targetNamespace",tns);
			// The hand-built xsd:schema element is attached to the Types section through its
			// documentation element, and the writer emits it from there.
			types.setDocumentationElement(root);
			Binding binding = definition.createBinding();
			binding.setQName(new QName(tns,app+"SOAP"));
			Message headerMessage=definition.createMessage();
			headerMessage.setQName(new QName("HeadRequest"));
			
			Part headerPart=definition.createPart();
			headerPart.setName("parameters");
			// One SOAP header object is shared by every operation's binding input, so all
			// operations require the same HeadRequest header.
			SOAPHeader soapHeader=new SOAPHeaderImpl();
			soapHeader.setMessage(new QName(tns,"HeadRequest"));
			soapHeader.setUse("literal");
			soapHeader.setPart("parameters");
			headerPart.setElementName(new QName(tns,"HeadRequest"));
			headerMessage.addPart(headerPart);
			headerMessage.setUndefined(false);
			definition.addMessage(headerMessage);

			// The HeadRequest schema element must exist before the trade elements that the header
			// refers to.
			processHeaderSchema(doc,root);
			for (EciConfigBean trade : tradeList) {
				// Each trade bean is changed in place so that its directory is under the
				// application's directory. Calling this method twice on the same beans would
				// therefore add the prefix twice.
				trade.setDirectory(bean.getDirectory()+"/"+trade.getDirectory());
				StringBuffer req = new StringBuffer();
				processElement(doc, root, trade ,"_Request");
				processElement(doc, root, trade ,"_Response");
				// Message names must equal the schema element names made by processElement, for
				// example M_Pay_Request, because processMessage points each message part at an
				// element of the same name.
				req.append("M_").append(trade.getName()).append("_Request");
				StringBuffer resp = new StringBuffer();
				resp.append("M_").append(trade.getName()).append("_Response");
				
				Message requestMessage = processMessage(tns, req.toString(), definition);
				Message responseMessage = processMessage(tns, resp.toString(), definition);
				processOperation("M_"+trade.getName(), requestMessage, responseMessage, portType, definition);
				BindingOperation bop = processBindingOperation(tns, "M_"+trade.getName(), binding, definition);
				// The binding operation is returned with its input already created, so the shared
				// header can be added to it.
				bop.getBindingInput().addExtensibilityElement(soapHeader);
			}
			portType.setUndefined(false);
			definition.addPortType(portType);
			SOAPBinding soapBinding = new SOAPBindingImpl();
			soapBinding.setStyle("document");
			soapBinding.setTransportURI("http://schemas.xmlsoap.org/soap/http");
			binding.addExtensibilityElement(soapBinding);
			binding.setPortType(portType);
			binding.setUndefined(false);
			definition.addBinding(binding);
			
			
			Service service = definition.createService();
			service.setQName(new QName(tns,app));
			
			Port port = definition.createPort();
			port.setBinding(binding);
			// The port name is the binding's local name, for example app1SOAP.
			port.setName(binding.getQName().getLocalPart());
			
			SOAPAddress add = new SOAPAddressImpl();
			// Every generated service uses this fixed address, whatever the application.
			add.setLocationURI("http://drabevia.com.cn/");
			port.addExtensibilityElement(add);
			service.addPort(port);
			
			definition.addService(service);
			WSDLWriter writer = factory.newWSDLWriter();
			writer.writeWSDL(definition, out);
			return "ok";
		}else {
			return null;
		}
	}
	/**
	 * 
	 * @param doc
	 * @param root
	 * @param trade
	 * @param req "_Request | _Response" 
	 */
	@SuppressWarnings({ "rawtypes", "unchecked" })
	public  static Element processElement(Document doc, Element root , EciConfigBean trade ,String req) {
		// The element name is M_<trade name><suffix>, for example M_Pay_Request. generatWSDL
		// builds the same string for the matching message.
		StringBuffer sb = new StringBuffer();
		sb.append("M_").append(trade.getName()).append(req);
		Element ele = doc.createElement("xsd:element");
		root.appendChild(ele);
		ele.setAttribute("name", sb.toString());
		
		Element complexType = doc.createElement("xsd:complexType");
		Element sequence = doc.createElement("xsd:sequence");
		ele.appendChild(complexType);
		complexType.appendChild(sequence);
		StringBuffer temp = new StringBuffer();
		// The message file is looked for in <trade directory>/message. If that directory is
		// missing, the element keeps an empty sequence.
		String path = temp.append(trade.getDirectory()).append(File.separator).append("message").toString();
		File mes =new File(path);
		if(!mes.exists()) {
			return root;
		}
		// Only the first .rcd file returned is used; File.listFiles gives no set order, so which
		// one is picked is not fixed when several exist.
		File[] files = mes.listFiles(new FileFilter() {
			
			public boolean accept(File pathname) {
				if(pathname.isFile() && pathname.getName().endsWith(".rcd")) {
					return true;
				}
				return false;
			}
		});
		if(files != null && files.length > 0) {
			try {
				// The .rcd file must have a MessageMap root with a Message child; parseReader keys
				// the maps by element local names.
				Map msgMap    = parseReader(files[0].getAbsolutePath());
				
				Map messageMap = (Map)msgMap.get("MessageMap");
				Map message = (Map)messageMap.get("Message");
				//Field Category Loop
				categoryAndLoop(message, root ,sequence, doc, "tns", sb.toString());
			} catch (Exception e) {
				// Any parse or cast failure is printed and swallowed. The element then stays in
				// the schema with whatever children were added before the failure.
				e.printStackTrace();
			}
		}
		return root;
	}
	
	
	/**
	 * category
	 * @param message
	 * @param schema
	 * @param requestEle the element which set the request or response
	 * @param doc
	 * @param nameSpace
	 * @param eleName
	 */
	@SuppressWarnings({ "unchecked", "rawtypes" })
	public static void categoryAndLoop(Map message,Element schema,Element requestEle ,Document doc,String nameSpace,String eleName) {
		
		// Entries come from HashMap iteration, so the order of Field, Category and Loop groups in
		// the output does not follow their order in the file. Items within one repeated group keep
		// file order, because they are stored in a List.
		for (Iterator iterator = message.entrySet().iterator(); iterator.hasNext();) {
			Map.Entry entry = (Map.Entry) iterator.next();
			String key = (String) entry.getKey();
			Object value = entry.getValue();
			if("Field".equalsIgnoreCase(key)) {
				Object obj = value;   //map or list<map>
				processField(obj, doc, requestEle);
			}else if("Category".equalsIgnoreCase(key) || "Loop".equalsIgnoreCase(key)) {
				// parseReader stores one child as a Map and repeated children as a List, so both
				// shapes are handled here.
				if(value instanceof Map) {
					processCategoryAndLoop(doc, schema, requestEle, value, nameSpace, eleName);
				}else if(value instanceof List) {
					List temp = (List)value;
					for (Object obj : temp) {
						Map objMap = (Map)obj;
						processCategoryAndLoop(doc, schema, requestEle, objMap, nameSpace, eleName);
					}
				}
			}
		}
		
	}
	
	/**
	 * Each Category or Loop becomes a named top-level complexType plus a reference to it in the
	 * enclosing sequence. Its own fields and nested groups are then added to the new type by
	 * recursion.
	 */
	private static void processCategoryAndLoop(Document doc, Element schema,
			Element requestEle, Object value, String nameSpace, String eleName) {
		Element complexType = doc.createElement("xsd:complexType");
		Element sequence = doc.createElement("xsd:sequence");
		complexType.appendChild(sequence);
		// Named types go straight under the schema root, not inside the parent type, so nesting is
		// expressed only through the type references.
		schema.appendChild(complexType);
		Map category = (Map)value;
		String name = (String)category.get("name");
		// The group's name is read from the attribute "name", or from "Name" when the first is
		// null or empty.
		if(StringUtil.empty(name)) {
			name = (String)category.get("Name");
		}
		Element elementSub = doc.createElement("xsd:element");
		// Type names chain the parent name and the group name. For example, eleName M_Pay_Request
		// with group Acct gives M_Pay_Request_Acct, and an inner group Sub gives
		// M_Pay_Request_Acct_Sub.
		StringBuilder sb  = new StringBuilder(eleName);
		sb.append("_").append(name);
		elementSub.setAttribute("name", sb.toString());
		elementSub.setAttribute("type", nameSpace+":"+sb);
		// Every group is declared as repeating from zero to unbounded times, whether it came from
		// a Category or a Loop.
		elementSub.setAttribute("maxOccurs", "unbounded");
		elementSub.setAttribute("minOccurs", "0");
		complexType.setAttribute("name", sb.toString());
		requestEle.appendChild(elementSub);
		eleName = sb.toString();
		// The new name becomes the prefix for everything nested inside this group.
		categoryAndLoop(category, schema, sequence, doc, nameSpace, eleName);
	}
	
	
	
	/**
	 * field in category or loop
	 * @param obj
	 * @param doc
	 * @param sequence
	 */
	@SuppressWarnings({ "rawtypes", "unchecked" })
	private static void processField(Object obj,Document doc ,Element sequence) {
		// A single Field is a Map and repeated Fields are a List; both branches build identical
		// elements.
		if(obj instanceof Map) {
			Map fieldMap = (Map)obj;
			Element fieldElement = doc.createElement("xsd:element");
			String fName = (String)fieldMap.get("FieldName");
			String fType = (String)fieldMap.get("FieldType");
			String fieldUse = (String)fieldMap.get("FieldUse");
			// The first character of FieldName is dropped, so "xAmt" becomes "Amt". FieldName and
			// FieldType must be present and FieldName must not be empty, or a runtime exception is
			// thrown.
			fieldElement.setAttribute("name", fName.substring(1));
			// The field type is lowercased and given the xsd prefix, so String becomes xsd:string.
			fieldElement.setAttribute("type", "xsd:"+fType.toLowerCase());
			// Only required fields get explicit occurrence bounds of 1. Other fields get no bounds
			// and so take the XSD default of 1.
			if(fieldUse != null && "required".equalsIgnoreCase(fieldUse)) {
				fieldElement.setAttribute("maxOccurs", "1");
				fieldElement.setAttribute("minOccurs", "1");
			}
			sequence.appendChild(fieldElement);
		}else if(obj instanceof List) {
			List tempList = (List)obj;
			for (Object temp : tempList) {
				Map fieldMap = (Map)temp;
				Element fieldElement = doc.createElement("xsd:element");
				String fName = (String)fieldMap.get("FieldName");
				String fType = (String)fieldMap.get("FieldType");
				String fieldUse = (String)fieldMap.get("FieldUse");
				fieldElement.setAttribute("name", fName.substring(1));
				fieldElement.setAttribute("type", "xsd:"+fType.toLowerCase());
				if(fieldUse != null && "required".equalsIgnoreCase(fieldUse)) {
					fieldElement.setAttribute("maxOccurs", "1");
					fieldElement.setAttribute("minOccurs", "1");
				}
				sequence.appendChild(fieldElement);
			}
		}
	}
	
	/**
	 * Streams an XML file into nested HashMaps. Each element becomes a map holding its attributes
	 * as keys and its text under "value", and is stored in its parent map under its local name.
	 * Returns a top map whose only key is the root element's name, or null when the file does not
	 * exist.
	 */
	@SuppressWarnings({"rawtypes","unchecked"})
	private static Map parseReader(String msgPath) throws Exception {
		File dir = new File(msgPath);
		if(!dir.exists()) {
			return null;
		}
		FileInputStream fis = null;
        XMLStreamReader reader = null;
       
        fis = new FileInputStream(dir);
        try {
        reader = inputFactory.createXMLStreamReader(fis);
        int event = reader.getEventType();
        // parentMap is the map children are added to. It starts as a synthetic top map and moves
        // down on each start tag and back up on each end tag.
        Map parentMap = new HashMap();
        Map currentMap = null;
        // The root element is always stored as a single map, even though it is the first element
        // seen.
        boolean isFirst = true;
        while (true) {
            if (!reader.hasNext()){
                break;
            }
            event = reader.next();

            switch (event) {
                case XMLStreamConstants.START_ELEMENT: {
					String name = reader.getName().getLocalPart();
                    currentMap = new HashMap();
                    // The back-link lets the end tag restore the enclosing map without keeping a
                    // separate stack.
                    currentMap.put(G_PARENT_MAP, parentMap);
                    Object oldContext = parentMap.get(name);
                    // A second sibling with the same name turns the stored map into a List of
                    // both. Any later ones are appended to that List.
                    if (oldContext != null && !isFirst) {// 同一级别的属性，直接存入MAP中
                        if (oldContext instanceof Map) {// 如果有多个则转为list
                            List list = new ArrayList();
                            list.add(0, oldContext);
                            list.add(1, currentMap);
                            parentMap.put(name, list);
                            parentMap = currentMap;
                        } else if (oldContext instanceof List) {// 如果已有多个则直接放入即可
                            List list = (List) oldContext;
                            list.add(list.size(), currentMap);
                            parentMap = currentMap;
                        }else{
							// Reached when the existing value under this name is neither a Map nor
							// a List, such as an attribute or text value with the same name; the
							// child map then replaces it.
							String path = "";
							if(isFirst){
								path = name ;
								currentMap.put(G_XML_PATH,path);
							}else{
								path = parentMap.get(G_XML_PATH)+"."+name;
								currentMap.put(G_XML_PATH,path);
							}
							   
							   // A path listed in loopPaths is stored as a List even for its first
							   // occurrence, so readers can treat it as repeating.
							   boolean isloop = loopPaths.contains(path);
							   if(isloop){
								   loopPaths.remove(path);
								   List list = new ArrayList();

								   list.add(0,currentMap);
								   parentMap.put(name,list);
								   parentMap = currentMap;
							   }else {
								   parentMap.put(name, currentMap);
								   parentMap = currentMap;
							   }
                            
                        }
                    } else {
						// First occurrence of a name under this parent; the path extends the
						// parent's path, for example MessageMap then MessageMap.Message.
						String path = "";
						if(isFirst){
							path = name ;
							currentMap.put(G_XML_PATH,path);
						}else{
							path = parentMap.get(G_XML_PATH)+"."+name;
							currentMap.put(G_XML_PATH,path);
						}
						
						   boolean isloop = loopPaths.contains(path);
						   if(isloop){
							   loopPaths.remove(path);
							   List list = new ArrayList();

							   list.add(0,currentMap);
							   parentMap.put(name,list);
							   parentMap = currentMap;
						   }else {
							   parentMap.put(name, currentMap);
							   parentMap = currentMap;
						   }
						
                    }
                    // The flag is cleared after the first start tag, so only the root takes the
                    // root-only path.
                    isFirst = false;
                    // Attributes are stored in the element's own map as plain strings, next to its
                    // child maps.
                    if (reader.getAttributeCount()>0) {// 处理属性
                        int n = reader.getAttributeCount();
                        for (int i=0;i<n;i++) {
							String attrName = reader.getAttributeName(i).getLocalPart();
                            String attrValue = reader.getAttributeValue(i);
                            currentMap.put(attrName, attrValue);
                        }
                    }
                    break;
                }
                case XMLStreamConstants.END_ELEMENT:
					// Guards an end tag seen before any start tag has created a map.
					if (currentMap == null) {
						continue;
					}
					// Removing the helper keys leaves only attributes, text and children in the
					// finished map.
					parentMap = (Map) currentMap.remove(G_PARENT_MAP);
					currentMap.remove(G_XML_PATH);
					currentMap =parentMap;
                    break;
                case XMLStreamConstants.CHARACTERS: {
                String text = reader.getText();
                // Whitespace-only text between tags is skipped, so layout indentation never
                // overwrites "value".
                if (reader.isWhiteSpace()){
					continue;
				}
                if (text != null) {
					text = text.trim();
				}
				else {
					text = "";
				}

                // Text is stored on the innermost open element. When an element's text comes in
                // several pieces, the last piece wins.
                currentMap.put(fieldValueVar, text);
                    break;
                }
                default:
            }
        }

        // After the root closes, parentMap has climbed back to the synthetic top map.
        return parentMap;
        } finally {
            // The reader and the stream are closed whether parsing succeeds or throws.
            if (reader != null) {
                reader.close();
            }
            fis.close();
        }
	}
	
	
	public static BindingOperation processBindingOperation(String namespace,String trade,Binding binding,Definition definition) {
		
		BindingOperation bop = definition.createBindingOperation();
		bop.setName(trade);
		
		SOAPOperation soapOperation = new SOAPOperationImpl();
		soapOperation.setSoapActionURI(new StringBuilder(String.valueOf(namespace)).append(trade).toString());
		bop.addExtensibilityElement(soapOperation);
		//setting SOAPBody of input and output
		BindingInput binput = definition.createBindingInput();
		// Input and output each get their own literal SOAP body.
		SOAPBody sobody = new SOAPBodyImpl();
		sobody.setUse("literal");
		binput.addExtensibilityElement(sobody);
		
		BindingOutput boutput = definition.createBindingOutput();
		SOAPBody sobody2 = new SOAPBodyImpl();
		sobody2.setUse("literal");
		boutput.addExtensibilityElement(sobody2);
		bop.setBindingInput(binput);
		bop.setBindingOutput(boutput);
		binding.addBindingOperation(bop);
		return bop;
	}
	
	/**
	 * Creates a message with a single part named "parameters" that points at the schema element of
	 * the same qualified name, and registers it in the definition.
	 */
	public static Message processMessage(String namespaceURI,String tradeName,Definition definition) {
		Message message = definition.createMessage();
		message.setQName(new QName(namespaceURI,tradeName));
		Part parameters = definition.createPart();
		parameters.setElementName(new QName(namespaceURI, tradeName));
		parameters.setName("parameters");
		message.addPart(parameters);
		message.setUndefined(false);
		definition.addMessage(message);
		return message;
	}
	
	
	/**
	 * Adds a request-response operation to portType, with inMessage as input and outMessage as
	 * output.
	 */
	public static Operation processOperation(String tradeName,Message inMessage ,Message outMessage ,PortType portType,Definition definition) {
		
		Operation operation = definition.createOperation();
		operation.setName(tradeName);
		Input input = definition.createInput();
		input.setMessage(inMessage);
		Output output = definition.createOutput();
		output.setMessage(outMessage);
		operation.setInput(input);
		operation.setOutput(output);
		operation.setUndefined(false); 
		operation.setStyle(OperationType.REQUEST_RESPONSE);
		portType.addOperation(operation);
		
		return operation;
	}
	
	
	/**
	 * Adds a HeadRequest element to the schema, with one xsd:string child for each element listed
	 * in the Header complexType of config/esb/EsbMessage.xsd under the root directory.
	 */
	@SuppressWarnings({ "rawtypes",  "unchecked" })
	private static void processHeaderSchema(Document doc,Element root) {
		StringBuilder sb = new StringBuilder(EciConstants.G_ROOT_DIR);
		sb.append("config").append(File.separator).append("esb");
		sb.append(File.separator);
		sb.append("EsbMessage.xsd");
		String path = sb.toString(); //xsd path
		Element ele = doc.createElement("xsd:element");
		root.appendChild(ele);
		ele.setAttribute("name", "HeadRequest");
		
		Element complexType = doc.createElement("xsd:complexType");
		Element sequence = doc.createElement("xsd:sequence");
		ele.appendChild(complexType);
		complexType.appendChild(sequence);
	
		try {
			// Maps are keyed by local name, so an xs:schema or xsd:schema root is found under
			// "schema".
			Map map = parseReader(path);
			Map schema = (Map)map.get("schema");
			// Header types are looked for only when complexType is a List, which parseReader
			// produces when the file has several complexType siblings.
			if(schema != null && schema.containsKey("complexType")) {
				Object obj = schema.get("complexType");
				if(obj instanceof List) {
					List objList = (List)obj;
					for (Object comObj : objList) {
						Map allMap = (Map)comObj;
						// A complexType matches when any of its stored values equals "Header",
						// such as its name attribute.
						if(allMap.containsValue("Header")) {
							Map allValue = (Map)allMap.get("all");
							// The element children are read as a List, which parseReader produces
							// when there are several of them.
							List elementList = (List)allValue.get("element");
							for (Object eleObj : elementList) {
								Map eleMap = (Map)eleObj;
								String name = (String)eleMap.get("name");
								String min = (String)eleMap.get("minOccurs"); //minOccurs
								Element element = doc.createElement("xsd:element");
								element.setAttribute("type", "xsd:string");
								element.setAttribute("name", name);
								// minOccurs is copied only when given; maxOccurs is always 1.
								if(!StringUtil.empty(min)) {
									element.setAttribute("minOccurs", min);
								}
								element.setAttribute("maxOccurs", "1");
								sequence.appendChild(element);
							}
						}
					}
				}
			}
			
		} catch (Exception e) {
			// A missing file or an unexpected layout is printed and swallowed, and HeadRequest
			// keeps whatever children were added before the failure.
			e.printStackTrace();
		}
	}

	
}
