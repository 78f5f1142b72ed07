/*
 * Answers GET requests with one merged AllMessageFormat document, which Castor writes as
 * GBK-encoded XML. With no path parameter, it reads ./config/AllMessageFormat.xml as the base. It
 * then appends every message format from the ./config files whose names start with
 * AllMessageFormat_. With a path, it starts from an empty AllMessageFormat and appends the formats
 * of each file in that directory whose name starts with AllMessageFormat. A missing base file
 * gives 500 with a message, and a path with no matching file gives 410 with no body. Castor and
 * XmlAccesser failures give 500 with the exception text.
 */
package cn.com.drabevia.eci.config.servlet;

import cn.com.drabevia.eci.ide.pub.afemessage.architecture.AllMessageFormat;
import cn.com.drabevia.eci.tools.XmlAccessException;
import cn.com.drabevia.eci.tools.XmlAccesser;

import java.io.File;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.util.ArrayList;
import java.util.List;

import javax.servlet.ServletException;
import javax.servlet.ServletOutputStream;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.exolab.castor.xml.MarshalException;
import org.exolab.castor.xml.Marshaller;
import org.exolab.castor.xml.ValidationException;

/**
 * 客户端从服务器端读取所有的二代报文参数
 * 
 */
public class LoadAllMessageFormat extends HttpServlet {
	private static final long serialVersionUID = 1L;

	/*
	 * (non-Javadoc)
	 * 
	 * @see javax.servlet.http.HttpServlet#doGet(javax.servlet.http.HttpServletRequest,
	 *      javax.servlet.http.HttpServletResponse)
	 */
	public void doGet(HttpServletRequest request, HttpServletResponse response)
			throws ServletException, IOException {
		// Only the two branches below fill this, and each leaves it non-null or returns before
		// marshalling.
		AllMessageFormat allMessageFormat = null;
		try {
			ServletOutputStream out = response.getOutputStream();
			String path = request.getParameter("path");
			// When Tools.refuseOutOfHome returns true for the path, the method returns at once and
			// writes nothing more. That call is also handed the response.
			if (Tools.refuseOutOfHome(path, response))
				return;
			if(path==null){//没有指定path，服务端直接检索config目录下AllMessageFormat.xml
				String fullFileName ="./config/AllMessageFormat.xml";
				if	(new File(fullFileName).exists()) {
					// Base document; the child files' formats are appended after its own, in
					// whatever order File.list returns the names.
					allMessageFormat=(AllMessageFormat)XmlAccesser.readXml(fullFileName, AllMessageFormat.class);
					//服务端加载AllMessageFormat_开头的xml
					File file = new File("./config");
					String[] children = file.list();
					List childList = new ArrayList();
					if (children != null) {
						for (int i=0; i<children.length; i++) {
							// The trailing underscore keeps the base file out of this list, so
							// AllMessageFormat_x.xml is merged but AllMessageFormat.xml is not
							// read a second time.
							if (children[i].startsWith("AllMessageFormat_")) {
								childList.add(children[i]);
							}
						}
						// Each child's formats are passed one by one to addMessageFormat; no check
						// is made here for a format already present.
						for (int i=0; i<childList.size(); i++){
							String fileName = "./config/"+childList.get(i);
							AllMessageFormat childAllMessageFormat= (AllMessageFormat)XmlAccesser.readXml(fileName, AllMessageFormat.class);
							for (int j=0; j<childAllMessageFormat.getMessageFormatCount(); j++) {
								allMessageFormat.addMessageFormat(childAllMessageFormat.getMessageFormat(j));
							}
						}
					}
				}else {
					response.sendError(HttpServletResponse.SC_INTERNAL_SERVER_ERROR, "config目录中的AllMessageFormat.xml不存在");
					return;
				}
			}else{//指定了path，检索该目录下所有AllMessageFormat开头的xml，可能有多个
				// This branch has no base file, so the result holds only what the matching files
				// contribute.
				allMessageFormat = new AllMessageFormat();
				// Records whether any file matched. A directory with matching files that hold no
				// formats still answers 200 with an empty document.
				boolean appConfigExists = false;
				File[] files = new File(path).listFiles();
				if(files != null && files.length >0){
					for(int i=0;i<files.length;i++){
						File config = files[i];
						// This prefix has no underscore, so both AllMessageFormat.xml and
						// AllMessageFormat_x.xml in the given directory are read.
						if(config.getName().startsWith("AllMessageFormat")){
							appConfigExists=true;
							AllMessageFormat childAllMessageFormat = (AllMessageFormat)XmlAccesser.readXml(config.getCanonicalPath(), AllMessageFormat.class);
							for(int j=0;j<childAllMessageFormat.getMessageFormatCount();j++){
								allMessageFormat.addMessageFormat(childAllMessageFormat.getMessageFormat(j));
							}
						}
					}
				}
				if(!appConfigExists){
					// Answers 410 with no body when nothing matched. This includes a path that is
					// not a directory, for which listFiles returns null.
					response.setStatus(HttpServletResponse.SC_GONE);
					return;
				}
			}
			// The writer charset and the encoding Castor declares in the XML header are both GBK,
			// so the declared and actual encodings agree.
			OutputStreamWriter writer=new OutputStreamWriter(out,"GBK");
		    Marshaller	marshaller = new Marshaller(writer);
		    marshaller.setEncoding("GBK");
		    marshaller.marshal(allMessageFormat);
		    response.setStatus(HttpServletResponse.SC_OK);
		} catch  (MarshalException e) {
			// Each caught failure becomes 500 with the exception's toString as the message;
			// IOException is not caught and leaves doGet.
			response.sendError(HttpServletResponse.SC_INTERNAL_SERVER_ERROR, e.toString());
		} catch  (ValidationException e) {
			response.sendError(HttpServletResponse.SC_INTERNAL_SERVER_ERROR, e.toString());
		} catch (XmlAccessException e) {
			response.sendError(HttpServletResponse.SC_INTERNAL_SERVER_ERROR, e.toString());
		}
	}
}
