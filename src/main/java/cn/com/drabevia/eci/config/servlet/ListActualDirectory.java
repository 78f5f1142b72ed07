/*
 * Serves a directory listing as XML. The dirname parameter is first checked by
 * Tools.refuseOutOfHome. Each visible entry of FileHandler.ls then becomes a Batchnode: a
 * subdirectory takes its type and properties from its node.xml, and a plain file takes a type
 * looked up from its extension. The whole Batchnodes collection is marshalled by Castor as UTF-8
 * into the response.
 */
package cn.com.drabevia.eci.config.servlet;

import cn.com.drabevia.eci.config.file.FileHandleException;
import cn.com.drabevia.eci.config.file.FileHandler;
import cn.com.drabevia.eci.ide.IConstants;
import cn.com.drabevia.eci.ide.pub.node.Node;
import cn.com.drabevia.eci.ide.pub.transfer.Batchnode;
import cn.com.drabevia.eci.ide.pub.transfer.Batchnodes;
import cn.com.drabevia.eci.ide.pub.transfer.Properties;
import cn.com.drabevia.eci.ide.pub.transfer.Property;
import cn.com.drabevia.eci.ide.server.data.ArchitectureOperate;
import cn.com.drabevia.eci.tools.XmlAccessException;
import cn.com.drabevia.eci.tools.XmlAccesser;

import java.io.File;
import java.io.IOException;
import java.io.OutputStreamWriter;

import javax.servlet.ServletException;
import javax.servlet.ServletOutputStream;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.exolab.castor.xml.MarshalException;
import org.exolab.castor.xml.ValidationException;

public class ListActualDirectory extends HttpServlet
{
	private static final long serialVersionUID = 1L;

	public static void main(String[] args)
	{

	}

	public void doGet(HttpServletRequest request, HttpServletResponse response) throws ServletException, IOException
	{
		// dirname is used directly as the path, with no Tools.handleFullPath call; when
		// refuseOutOfHome returns true the method returns before listing or writing anything.
		String directoryName = request.getParameter("dirname");
		if (Tools.refuseOutOfHome(directoryName, response))
			return;
		File f;
		Batchnodes batchnodes = new Batchnodes();
		try
		{
			//	List Directory
			String[] ls = FileHandler.ls(directoryName);

			ServletOutputStream out = response.getOutputStream();

			for (int i = 0; i < ls.length; i++)
			{
				// Names starting with a dot fall into the empty branch and are skipped; the loop
				// below then drops names that exactly equal, case-sensitively, an entry of
				// IConstants.HIDDENNODELIST.
				if (ls[i].indexOf(".")== 0){//不显示隐藏目录
				}else{	
				boolean ishidden = false;
				for (int j = 0; j < IConstants.HIDDENNODELIST.size(); j++)
				{
					if (ls[i].equals(IConstants.HIDDENNODELIST.get(j)))
					{
						ishidden = true;
						break;
					}
				}
				if (ishidden)
					continue;
				Batchnode batchnode = new Batchnode();
				Properties properties = new Properties();
				f = new File(directoryName + "/" + ls[i]);
				if (f.isDirectory())
				{
					File f_temp = new File(directoryName + "/" + ls[i] + "/" + "node.xml");
					// A subdirectory without node.xml is left out entirely; one with node.xml is
					// parsed into a Node.
					if (!f_temp.exists())
						continue;
					Node node = (Node)XmlAccesser.readXml(directoryName + "/" + ls[i] + "/" + "node.xml", Node.class);

					if (node.getProperties() != null)
					{
						batchnode.setType(node.getType());
						for (int j = 0; j < node.getProperties().getPropertyCount(); j++)
						{
							// Properties whose names begin with group are not copied, so group
							// membership is not sent to the client; the type is copied only when
							// the node has properties.
							if (!node.getProperties().getProperty(j).getName().startsWith("group"))
							{
								Property property = new Property();
								property.setName(node.getProperties().getProperty(j).getName());
								property.setValue(node.getProperties().getProperty(j).getValue());
								properties.addProperty(property);
							}
						}
					}
					batchnode.setProperties(properties);
				}
				else
				{
					// The extension is everything after the last dot, so report.v2.xml gives xml;
					// a name with no dot gives lastIndexOf -1, and the whole name becomes the
					// extension.
					String ext = ls[i].substring(ls[i].lastIndexOf(".") + 1, ls[i].length());
					String nodeTypeName = ArchitectureOperate.getNodetypeName(ext);
					if (nodeTypeName == null)
						nodeTypeName = "file";
					batchnode.setType(nodeTypeName);
					Property property = new Property();
					property.setName("filename");
					property.setValue(ls[i]);
					properties.addProperty(property);
					batchnode.setProperties(properties);
				}
				batchnodes.addBatchnode(batchnode);
				}
			}

			// The writer and the marshaller both use UTF-8, so the bytes written match the
			// encoding declared in the XML header.
			OutputStreamWriter writer = new OutputStreamWriter(out, "UTF-8");
			org.exolab.castor.xml.Marshaller marshaller = new org.exolab.castor.xml.Marshaller(writer);
			marshaller.setEncoding("UTF-8");
			marshaller.marshal(batchnodes);

			response.setStatus(HttpServletResponse.SC_OK);
		}
		catch (FileHandleException e)
		{
			// Each checked failure becomes a 500 carrying the exception text; an IOException from
			// the stream is not caught and passes to the container.
			response.sendError(HttpServletResponse.SC_INTERNAL_SERVER_ERROR, e.toString());
		}
		catch (MarshalException e)
		{
			response.sendError(HttpServletResponse.SC_INTERNAL_SERVER_ERROR, e.toString());
		}
		catch (ValidationException e)
		{
			response.sendError(HttpServletResponse.SC_INTERNAL_SERVER_ERROR, e.toString());
		}
		catch (XmlAccessException e)
		{
			response.sendError(HttpServletResponse.SC_INTERNAL_SERVER_ERROR, e.toString());
		}
	}

}
