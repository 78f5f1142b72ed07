/*
 * Rewrites message files (".rcd") under the server root using data dictionary files (".dict")
 * under base/datadict. doGet collects both file lists through the shared static fileList, then
 * calls overload on every rcd/dict pair. overload parses both documents with the two
 * extractArtifacts methods. When their class names match, it copies the dictionary's field type,
 * default, parameter values and method parameters onto matching message fields, then writes the
 * rcd file back. doGet is synchronized because every listing call clears and refills the one
 * fileList.
 */
package cn.com.drabevia.eci.config.servlet;

import cn.com.drabevia.eci.config.file.FileHandler;
import cn.com.drabevia.eci.ide.pub.datadict.DataDictionary;
import cn.com.drabevia.eci.ide.pub.datadict.DataField;
import cn.com.drabevia.eci.ide.pub.datadict.DataMethod;
import cn.com.drabevia.eci.ide.pub.rcd.Field;
import cn.com.drabevia.eci.ide.pub.rcd.Message;
import cn.com.drabevia.eci.ide.pub.rcd.MessageItem;
import cn.com.drabevia.eci.ide.pub.rcd.MessageMap;
import cn.com.drabevia.eci.ide.pub.rcd.Method;
import cn.com.drabevia.eci.ide.pub.rcd.Parameter;
import cn.com.drabevia.eci.tools.XmlAccesser;
import cn.com.drabevia.fastxmltools.CantCreateXmlDocException;
import cn.com.drabevia.fastxmltools.XmlTool;
import cn.com.drabevia.fastxmltools.XmlToolException;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class DictOverload extends HttpServlet {
	
	private static final Log logger = LogFactory.getLog(DictOverload.class);
	private static final long serialVersionUID = 1L;
	/**
	 * Root for all file lookups: the org.apache.geronimo.server.dir system property, or the
	 * current directory when that property is unset.
	 */
	private static String G_ROOT_DIR = System.getProperty("org.apache.geronimo.server.dir",".");
    
	
	// 一次只处理一个请求: 文件列表 fileList 是共用的
	public synchronized void doGet(HttpServletRequest request, HttpServletResponse response) throws ServletException, IOException {
		response.setStatus(HttpServletResponse.SC_OK);
		
		
		String sAppPath;
		
		// A path relative to G_ROOT_DIR; a missing parameter is concatenated as the text "null".
		sAppPath=request.getParameter("filename");
		
		
		try{
			//应用文件目录Group##File
			
			String fileApp =G_ROOT_DIR+"/"+sAppPath;
			// Requests whose path resolves outside the root, such as "../etc", end here with an
			// empty 200 response.
			if (!FileHandler.isInside(new File(G_ROOT_DIR), new File(fileApp)))
			{
				logger.debug("fileApp不在根目录下");
				return;
			}
			
			// getListFiles returns fileList itself rather than a copy, so the paths are copied
			// into sApp before the dictionary listing clears that list.
			List arrayListApp=getListFiles(fileApp, "rcd", true);
			String[] sApp = new String[arrayListApp.size()];
			if (!arrayListApp.isEmpty()) {
				int i1=0;
				for (Iterator iApp = arrayListApp.iterator(); iApp.hasNext();) {  
		              String temp = (String) iApp.next();  
		              sApp[i1++] = temp;
		          } 
				// This empties the list that arrayListApp refers to; sApp already holds the paths.
				fileList.clear();
			}
			else
			{
				logger.debug("fileApp没有符号要求的文件");
			}
			//字典目录Group##File
			String fileDict= G_ROOT_DIR+"/base/datadict";
			
			List arrayListDict=getListFiles(fileDict, "dict", true);
			String[] sDict = new String[arrayListDict.size()];
			if (!arrayListDict.isEmpty()) {
				int i2=0;
				for (Iterator iDict = arrayListDict.iterator(); iDict.hasNext();) {  
		              String temp = (String) iDict.next();  
		              sDict[i2++] = temp;
		          } 
				fileList.clear();
			}
			else
			{
				logger.debug("fileDict没有符号要求的文件");
			}
			// Every rcd file is paired with every dict file, so 3 rcd files and 2 dict files make
			// 6 overload calls; only pairs with equal class names change anything.
			for(int i=0;i<sApp.length;i++)
			{
				for(int j=0;j<sDict.length;j++)
				{					
					overload(sApp[i],sDict[j]);
				}
			}
		}catch(Exception e){
			e.printStackTrace();
		}
		
	}
	
	/**
	 * Merges dictionary data from filename2 into the message file filename and saves it in place;
	 * any exception is printed and the file is then not written.
	 */
	public static void overload(String filename,String filename2)
	{
		try {
			MessageMap mm =extractArtifactsMessage(new File(filename));
			String mmName =mm.getMessage().getClassName();
			
			DataDictionary dd = extractArtifactsData(new File (filename2));
			String ddName = dd.getClassname();
			
			// With different class names the message file is left untouched.
			if(mmName.equals(ddName))
			{
				
				int iFieldNum = mm.getMessage().getMessageItemCount();//消息组实体文件中字段总数
				int iDataFieldNum =dd.getDataFieldCount();//数据字典中字段总数
				
				for(int i=0;i<iFieldNum;i++)//i遍历消息结构树中的field
				{
					
					Field fNow=mm.getMessage().getMessageItem(i).getField();
					
					String fName = fNow.getFieldName();
					
					for(int j=0;j<iDataFieldNum;j++)//j遍历数据字典中的Field
					{
						
						// Message field names carry a leading "#", so dictionary field "amount"
						// matches message field "#amount".
						String dName="#"+dd.getDataField(j).getName();//dName in form #fieldname
						
						if(fName.equals(dName))
						{
							
							System.out.println(fName);//打印出匹配的字段名
							
							String sDataFieldType = dd.getDataField(j).getType();
							
							String sDataFieldDefault = dd.getDataField(j).getDefault();
							
							fNow.setFieldType(sDataFieldType);
							fNow.setFieldDefaultValue(sDataFieldDefault);
							
							int dParametercount = dd.getDataField(j).getParameterCount();//数据字典Field/parameter数
							
							int mParametercount = fNow.getParameterCount();//消息组实体文件中字段parameter数
							
							// A dictionary parameter changes a message parameter only when their
							// names are equal; dictionary parameters with no counterpart are
							// ignored, and every message parameter with that name gets the value.
							for(int k=0;k<dParametercount;k++)//k为数据字典中.dict文件中parameter的遍历
							{
								
								//Parameter两个属性
								String pname = dd.getDataField(j).getParameter(k).getPname();
								String pvalue = dd.getDataField(j).getParameter(k).getPvalue();
								
								
								for(int k1=0;k1<mParametercount;k1++)//k1为消息组实体文件中parameter的遍历
								{
									String mPName = fNow.getParameter(k1).getName();
									if(mPName.equals(pname))
									{
										fNow.getParameter(k1).setValue(pvalue);
									}
								}
							}
							
							
							int dDataMethodcount = dd.getDataField(j).getDataMethodCount();
							int mDataMethodcount = fNow.getMethodCount();
							
							// Methods follow the same rule: matched by name, and only the
							// Parameter text is replaced.
							for(int h=0;h<dDataMethodcount;h++)//h为数据字典中DataMethod的遍历
							{
								
								String sDataMethodName = dd.getDataField(j).getDataMethod(h).getName();
								String sDataMethodParameter = dd.getDataField(j).getDataMethod(h).getParameter();
								
								for(int h1=0;h1<mDataMethodcount;h1++)//h1为消息组实体文件中Method的遍历
								{
									String mMName = fNow.getMethod(h1).getName();
									if(mMName.equals(sDataMethodName))
									{
										fNow.getMethod(h1).setParameter(sDataMethodParameter);
									}
								}
							}
						}
						
					}
				
					
				}
				
				// Written once, after all fields are merged, overwriting the source rcd file.
				XmlAccesser.writeXml(mm, filename);
				
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
		
	}
	
	/**
	 * Builds a MessageMap from an rcd document: Message attributes, then each Field with its
	 * Parameter and Method children.
	 */
	public static MessageMap extractArtifactsMessage(File path) {
		MessageMap  mm= new MessageMap();
		Message  m= new  Message();
		try {
			XmlTool xtl = new XmlTool();
			try {
				// If the document cannot be created, the trace is printed and the queries below
				// still run against xtl.
				xtl.xmlDocumentCreate(path);
			} catch (CantCreateXmlDocException e) {
				e.printStackTrace();
			}

			String sClassName=xtl.xmlQueryElementAttr("/MessageMap/Message/@ClassName");
			m.setClassName(sClassName);
			String sType=xtl.xmlQueryElementAttr("/MessageMap/Message/@Type");
			m.setType(sType);
			String basePath="/MessageMap/Message/Field";
			int iFieldcount=xtl.xmlCountElement(basePath);//Field总数
			
			for(int i=0;i<iFieldcount;i++)
			{
				
				// XPath positions start at 1, so loop index 0 selects Field[1].
				String sField = basePath + "[" + (i + 1) + "]";
				//Field的三种属性
				String sFieldName = xtl.xmlQueryElementAttr(sField
						+ "/@FieldName");
				String sFieldType = xtl.xmlQueryElementAttr(sField
						+ "/@FieldType");
				String sFieldDefaultValue = xtl.xmlQueryElementAttr(sField
						+ "/@FieldDefaultValue");
				Field f= new  Field();
				f.setFieldName(sFieldName);
				f.setFieldType(sFieldType);
				f.setFieldDefaultValue(sFieldDefaultValue);
				
				String pbasePath = sField + "/Parameter";
				int pCount = xtl.xmlCountElement(pbasePath);
				for(int j=0;j<pCount;j++)
				{
					String sParameter = pbasePath+"[" + (j+1) + "]";
					String sParameterName=xtl.xmlQueryElementAttr(sParameter+"/@Name");
					String sParameterValue=xtl.xmlQueryElementAttr(sParameter+"/@Value");
					Parameter pf= new Parameter();
					pf.setName(sParameterName);
					pf.setValue(sParameterValue);
					f.addParameter(pf);
				}
				String mbasePath = sField + "/Method";
				int mCount = xtl.xmlCountElement(mbasePath);
				for(int k=0;k<mCount;k++)
				{
					String sMethod = mbasePath+"[" + (k+1) + "]";
					String sMethodName=xtl.xmlQueryElementAttr(sMethod+"/@Name");
					String sMethodParameter=xtl.xmlQueryElementAttr(sMethod+"/@Parameter");
					Method mt= new Method();
					mt.setName(sMethodName);
					mt.setParameter(sMethodParameter);
					f.addMethod(mt);
				}
				
				MessageItem mi= new  MessageItem();
				mi.setField(f);
				m.addMessageItem(mi);
			}
			
			// The message is attached only here; if an XmlToolException is thrown earlier, the
			// caller gets a MessageMap with no message set.
			mm.setMessage(m);
			xtl.xmlStructDestroy();
			return mm;
			
		} catch (XmlToolException e) {

		}
		return mm;
	}
	
	/**
	 * Builds a DataDictionary from a dict document; its attribute names (classname, name, type,
	 * default, pname, pvalue) differ from the rcd format's.
	 */
	public static DataDictionary extractArtifactsData(File path) {
		DataDictionary dd = new DataDictionary();
		try {
			XmlTool xtl = new XmlTool();
			try {
				xtl.xmlDocumentCreate(path);
			} catch (CantCreateXmlDocException e) {

				e.printStackTrace();
			}
			//.dict文件的classname属性
			String sClassName = xtl.xmlQueryElementAttr("/DataDictionary/@classname");
			dd.setClassname(sClassName);
			String basePath = "/DataDictionary/DataField";
			int iDataFieldcount = xtl.xmlCountElement(basePath);
			for (int i = 0; i < iDataFieldcount; i++) {

				String sDataField = basePath + "[" + (i + 1) + "]";
				//Field的三种属性
				String sDataFieldName = xtl.xmlQueryElementAttr(sDataField
						+ "/@name");
				String sDataFieldType = xtl.xmlQueryElementAttr(sDataField
						+ "/@type");
				String sDataFieldDefault = xtl.xmlQueryElementAttr(sDataField
						+ "/@default");
				DataField df= new  DataField();
				df.setName(sDataFieldName);
				df.setType(sDataFieldType);
				df.setDefault(sDataFieldDefault);
				
				String pbasePath = sDataField + "/Parameter";
				int pCount = xtl.xmlCountElement(pbasePath);
				for(int j=0;j<pCount;j++)
				{
					String sParameter = pbasePath+"[" + (j+1) + "]";
					String sParameterName=xtl.xmlQueryElementAttr(sParameter+"/@pname");
					String sParameterValue=xtl.xmlQueryElementAttr(sParameter+"/@pvalue");
					// Fully qualified because the rcd Parameter type is the imported one.
					cn.com.drabevia.eci.ide.pub.datadict.Parameter p= new cn.com.drabevia.eci.ide.pub.datadict.Parameter();
					p.setPname(sParameterName);
					p.setPvalue(sParameterValue);
					df.addParameter(p);
				}
				String dbasePath = sDataField + "/DataMethod";
				int dCount = xtl.xmlCountElement(dbasePath);
				for(int k=0;k<dCount;k++)
				{
					String sDataMethod = dbasePath+"[" + (k+1) + "]";
					String sDataMethodName=xtl.xmlQueryElementAttr(sDataMethod+"/@Name");
					String sDataMethodParameter=xtl.xmlQueryElementAttr(sDataMethod+"/@Parameter");
					DataMethod dm= new DataMethod();
					dm.setName(sDataMethodName);
					dm.setParameter(sDataMethodParameter);
					df.addDataMethod(dm);
				}
				dd.addDataField(df);
			}
			xtl.xmlStructDestroy();
			return dd;
			
		} catch (XmlToolException e) {}
		return dd;
	}
	
	/**
	 * Shared result buffer for listFile's recursion; each getListFiles call clears it, and it is
	 * also the list returned to callers.
	 */
	public static List<String> fileList = new ArrayList<String>();

	/**
	 * 遍历文件夹下符合要求的所有文件,并将路径存入list
	 * @param path  文件夹路径
	 * @param suffix 后缀名，为空则不过滤文件名
	 * @param isdepth 是否递归查询子文件夹
	 * @return fileList 路径list
	 */
	public static List getListFiles(String path, String suffix, boolean isdepth) {
		// Cleared first so results from a previous listing are not mixed in.
		fileList.clear();
		File file = new File(path);
		return listFile(file, suffix, isdepth);
	}

	/**
	 * Appends matching file paths to fileList and returns that same list; the recursive calls'
	 * return values are not needed because they all fill fileList.
	 */
	public static List listFile(File f, String suffix, boolean isdepth) {
		// 是目录，同时需要遍历子文件夹
		if (f.isDirectory() && isdepth) {
			File[] t = f.listFiles();
			for (int i = 0; i < t.length; i++) {
				listFile(t[i], suffix, isdepth);
			}
		} else {
			String filePath = f.getAbsolutePath();
			if (suffix != null) {
				// For "/srv/a/b.rcd" the text after the last dot is "rcd"; a path without a dot
				// gives "", which never equals a non-empty suffix.
				int begIndex = filePath.lastIndexOf("."); // 最后一个.(即后缀名前面的.)的索引
				String tempsuffix = "";

				if (begIndex != -1) {
					tempsuffix = filePath.substring(begIndex + 1,
							filePath.length());
				}

				if (tempsuffix.equals(suffix)) {
					fileList.add(filePath);
				}
			} else {
				// A null suffix accepts every file.
				fileList.add(filePath);
			}
		}
		return fileList;
	}
}
