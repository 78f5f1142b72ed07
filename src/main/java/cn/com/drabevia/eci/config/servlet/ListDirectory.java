/*
 * Lists a configuration directory as Castor-marshalled Batchnodes XML in GBK. GET takes one of
 * three views from dirname. A last path segment carrying a tradeGroup: or applicationGroup: marker
 * lists only the member nodes of that group. Any other path lists files and nodes, but replaces
 * each group with one synthetic entry, deduplicated through isListed. POST uses a FilenameFilter
 * as a per-entry callback: processChildFile builds each entry into a Batchnodes shared by the
 * whole request, and processGroup decides whether a grouped node is kept, converted into a group
 * entry, or dropped.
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
import cn.com.drabevia.eci.tools.XmlAccesser;

import java.io.File;
import java.io.FilenameFilter;
import java.io.IOException;
import java.io.OutputStreamWriter;

import javax.servlet.ServletException;
import javax.servlet.ServletOutputStream;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.exolab.castor.xml.MarshalException;
import org.exolab.castor.xml.ValidationException;

public class ListDirectory extends HttpServlet
{

	private static final long serialVersionUID = 1L;

	public static void main(String[] args)
	{

	}

	/**
	 * The branch is chosen by where a group marker sits in dirname. Only the marker's position is
	 * checked, so any text before it in the last segment is ignored.
	 */
	@SuppressWarnings("unchecked")
	public void doGet(HttpServletRequest request, HttpServletResponse response) throws ServletException, IOException
	{
		OutputStreamWriter writer = null;
		String directoryName = request.getParameter("dirname");
		File f;
		Batchnodes batchnodes = new Batchnodes();
		// The marker must sit after position 0 and after the last slash. For proj/tradeGroup:T1,
		// indexOf is 5 and lastIndexOf("/") is 4, so the branch is taken.
		if (directoryName.indexOf("tradeGroup:") > 0 && directoryName.lastIndexOf("/") < directoryName.indexOf("tradeGroup:")) {

			// tradeGroup: has 11 characters, so the substring starts right after it: 5 + 11 = 16
			// gives T1. Tools.handleFullPath then receives the full dirname, marker included.
			String groupname = directoryName.substring(directoryName.indexOf("tradeGroup:") + 11);

			directoryName = Tools.handleFullPath(directoryName);
			try {
				// List Directory
				String[] ls = FileHandler.ls(directoryName);

				ServletOutputStream out = response.getOutputStream();

				for (int i = 0; i < ls.length; i++) {
					if (ls[i].indexOf(".") == 0) {// 不显示隐藏目录
					} else {
						boolean ishidden = false;
						for (int j = 0; j < IConstants.HIDDENNODELIST.size(); j++) {
							if (ls[i].equals(IConstants.HIDDENNODELIST.get(j))) {
								ishidden = true;
								break;
							}
						}
						if (ishidden)
							continue;
						Batchnode batchnode = new Batchnode();
						Properties properties = new Properties();
						f = new File(directoryName + "/" + ls[i]);
						// Only subdirectories with node.xml can appear in a group view; plain
						// files build a batchnode that is never added.
						if (f.isDirectory()) {
							File f_temp = new File(directoryName + "/" + ls[i] + "/" + "node.xml");
							if (!f_temp.exists())
								continue;
							Node node = XmlAccesser.readNodeXml(directoryName + "/" + ls[i] + "/" + "node.xml");
							batchnode.setType(node.getType());
							boolean isChild = false;
							// A node joins this listing only if its tradeGroupName equals the
							// requested group. A node with no properties skips the test and is
							// listed with an empty property set.
							if (node.getProperties() != null) {
								for (int j = 0; j < node.getProperties().getPropertyCount(); j++) {
									if (node.getProperties().getProperty(j).getName().equals("tradeGroupName")) {
										if (node.getProperties().getProperty(j).getValue().equals(groupname)) {
											isChild = true;
											break;
										}
									}
								}
								if (!isChild) {
									continue;
								}
							}
							// Unlike the general view, every property is copied here, group
							// properties included.
							if (node.getProperties() != null) {
								for (int j = 0; j < node.getProperties().getPropertyCount(); j++) {
									Property property = new Property();
									property.setName(node.getProperties().getProperty(j).getName());
									property.setValue(node.getProperties().getProperty(j).getValue());
									properties.addProperty(property);
								}
							}
							batchnode.setProperties(properties);
							batchnodes.addBatchnode(batchnode);
						}
					}
				}

				// GBK is set on both the writer and the marshaller so the XML header matches the
				// bytes.
				writer = new OutputStreamWriter(out, "GBK");
				org.exolab.castor.xml.Marshaller marshaller = new org.exolab.castor.xml.Marshaller(writer);
				marshaller.setEncoding("GBK");
				marshaller.marshal(batchnodes);
				response.setStatus(HttpServletResponse.SC_OK);
			} catch (FileHandleException e) {
				response.sendError(HttpServletResponse.SC_INTERNAL_SERVER_ERROR, e.toString());
			} catch (MarshalException e) {
				response.sendError(HttpServletResponse.SC_INTERNAL_SERVER_ERROR, e.toString());
			} catch (ValidationException e) {
				response.sendError(HttpServletResponse.SC_INTERNAL_SERVER_ERROR, e.toString());
			}
		} 
		else if (directoryName.indexOf("applicationGroup:") > 0 && directoryName.lastIndexOf("/") < directoryName.indexOf("applicationGroup:")) {

			String groupname = directoryName.substring(directoryName.indexOf("applicationGroup:") + 17);

			directoryName = Tools.handleFullPath(directoryName);
			try {
				// List Directory
				String[] ls = FileHandler.ls(directoryName);
				ServletOutputStream out = response.getOutputStream();
				for (int i = 0; i < ls.length; i++) {
					if (ls[i].indexOf(".") == 0) {// 不显示隐藏目录
					} else {
						boolean ishidden = false;
						for (int j = 0; j < IConstants.HIDDENNODELIST.size(); j++) {
							if (ls[i].equals(IConstants.HIDDENNODELIST.get(j))) {
								ishidden = true;
								break;
							}
						}
						if (ishidden)
							continue;
						Batchnode batchnode = new Batchnode();
						Properties properties = new Properties();
						f = new File(directoryName + "/" + ls[i]);
						if (f.isDirectory()) {
							File f_temp = new File(directoryName + "/" + ls[i] + "/" + "node.xml");
							if (!f_temp.exists())
								continue;
							Node node = XmlAccesser.readNodeXml(directoryName + "/" + ls[i] + "/" + "node.xml");
							batchnode.setType(node.getType());
							boolean isChild = false;
							if (node.getProperties() != null) {
								for (int j = 0; j < node.getProperties().getPropertyCount(); j++) {
									if (node.getProperties().getProperty(j).getName().equals("applicationGroupName")) {
										if (node.getProperties().getProperty(j).getValue().equals(groupname)) {
											isChild = true;
											break;
										}
									}
								}
								if (!isChild) {
									continue;
								}
							}
							if (node.getProperties() != null) {
								for (int j = 0; j < node.getProperties().getPropertyCount(); j++) {
									Property property = new Property();
									property.setName(node.getProperties().getProperty(j).getName());
									property.setValue(node.getProperties().getProperty(j).getValue());
									properties.addProperty(property);
								}
							}
							batchnode.setProperties(properties);
							batchnodes.addBatchnode(batchnode);
						}
					}
				}
				writer = new OutputStreamWriter(out, "GBK");
				org.exolab.castor.xml.Marshaller marshaller = new org.exolab.castor.xml.Marshaller(writer);
				marshaller.setEncoding("GBK");
				marshaller.marshal(batchnodes);
				response.setStatus(HttpServletResponse.SC_OK);
			} catch (FileHandleException e) {
				e.printStackTrace();
				response.sendError(HttpServletResponse.SC_INTERNAL_SERVER_ERROR, e.toString());
			} catch (MarshalException e) {
				response.sendError(HttpServletResponse.SC_INTERNAL_SERVER_ERROR, e.toString());
			} catch (ValidationException e) {
				response.sendError(HttpServletResponse.SC_INTERNAL_SERVER_ERROR, e.toString());
			}
		} 
		else
		{
			// General view: grouped nodes collapse into one entry per group, ungrouped nodes and
			// plain files are listed individually.
			directoryName = Tools.handleFullPath(directoryName);
			try
			{
				// List Directory
				String[] ls = FileHandler.ls(directoryName);
				ServletOutputStream out = response.getOutputStream();
				for (int i = 0; i < ls.length; i++)
				{
					if (ls[i].indexOf(".")== 0)
					{// 不显示隐藏目录
						continue;
					}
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
						if (!f_temp.exists())
							continue;
						Node node =XmlAccesser.readNodeXml(directoryName + "/" + ls[i] + "/" + "node.xml");
						// Only the first tradeGroupName property counts. A non-empty value turns
						// this node into a tradeGroup entry, or drops it if that group is already
						// listed. An empty value breaks out without setting breakflag, so the
						// applicationGroupName check runs next.
						if (node.getProperties() != null)
						{
							boolean breakflag = false;
							for (int j = 0; j < node.getProperties().getPropertyCount(); j++)
							{
								if (node.getProperties().getProperty(j).getName().equals("tradeGroupName"))
								{
									if (node.getProperties().getProperty(j).getValue().length() != 0)
									{
										// The stored value carries the tradeGroup: prefix, so the
										// lookup adds it too. The first node of each group, in
										// FileHandler.ls order, becomes the group entry.
										if (isListed(batchnodes, "tradeGroupName", "tradeGroup:" + node.getProperties().getProperty(j).getValue()))
										{
											breakflag = true;
											break;
										}
										batchnode.setType("tradeGroup");
										Property property = new Property();
										property.setName("name");
										property.setValue(node.getProperties().getProperty(j).getValue());
										properties.addProperty(property);
										Property property1 = new Property();
										property1.setName("tradeGroupName");
										// The prefixed value is the same marker form that the
										// first GET branch looks for in dirname.
										property1.setValue("tradeGroup:" + node.getProperties().getProperty(j).getValue());
										properties.addProperty(property1);
										Property property2 = new Property();
										property2.setName("description");
										property2.setValue("");
										properties.addProperty(property2);
										batchnode.setProperties(properties);
										batchnodes.addBatchnode(batchnode);
										breakflag = true;
										break;
									}
									else
									{
										break;
									}
								}
							}
							// continue is required: a synthetic entry has already been added
							// inside the loop, and a duplicate was meant to be dropped; falling
							// through would add the batchnode again at the bottom.
							if (breakflag)
								continue;
							// Checked only when the node has no trade group, so a trade group
							// takes precedence over an application group.
							for (int j = 0; j < node.getProperties().getPropertyCount(); j++)
							{
								if (node.getProperties().getProperty(j).getName().equals("applicationGroupName"))
								{
									if (node.getProperties().getProperty(j).getValue().length() != 0)
									{
										if (isListed(batchnodes, "applicationGroupName", "applicationGroup:" + node.getProperties().getProperty(j).getValue()))
										{
											breakflag = true;
											break;
										}

										batchnode.setType("applicationGroup");
										Property property = new Property();
										property.setName("name");
										property.setValue(node.getProperties().getProperty(j).getValue());
										properties.addProperty(property);
										Property property1 = new Property();
										property1.setName("applicationGroupName");
										property1.setValue("applicationGroup:" + node.getProperties().getProperty(j).getValue());
										properties.addProperty(property1);
										Property property2 = new Property();
										property2.setName("description");
										property2.setValue("");
										properties.addProperty(property2);
										batchnode.setProperties(properties);
										batchnodes.addBatchnode(batchnode);
										breakflag = true;
										break;
									}
									else
									{
										break;
									}
								}
							}
							if (breakflag)
								continue;
							// An ungrouped node keeps its own type, and its group-prefixed
							// properties are left out as in ListActualDirectory.
							batchnode.setType(node.getType());
							for (int j = 0; j < node.getProperties().getPropertyCount(); j++)
							{
								if (!node.getProperties().getProperty(j).getName().startsWith("group"))
								{
									Property property = new Property();
									property.setName(node.getProperties().getProperty(j).getName());
									property.setValue(node.getProperties().getProperty(j).getValue());
									properties.addProperty(property);
								}
							}
						}
						// A node.xml with no properties still yields an entry, with empty
						// properties and no type set.
						batchnode.setProperties(properties);
					}
					else
					{
						// The extension is taken after the last dot; a name with no dot uses the
						// whole name.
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

				writer = new OutputStreamWriter(out, "GBK");
				org.exolab.castor.xml.Marshaller marshaller = new org.exolab.castor.xml.Marshaller(writer);
				marshaller.setEncoding("GBK");
				marshaller.marshal(batchnodes);

				response.setStatus(HttpServletResponse.SC_OK);
			}
			catch (Exception e)
			{
				e.printStackTrace();
				response.sendError(HttpServletResponse.SC_INTERNAL_SERVER_ERROR, e.toString());
			}
		}

	}




	/**
	 * Linear scan over every property of every listed batchnode, matching name and value exactly.
	 * It relies on each added batchnode having a non-null Properties, which every caller in this
	 * class sets before adding.
	 */
	private boolean isListed(Batchnodes batchnodes, String name, String value)
	{
		for (int i = 0; i < batchnodes.getBatchnodeCount(); i++)
		{
			Properties props = batchnodes.getBatchnode(i).getProperties();
			for (int j = 0; j < props.getPropertyCount(); j++)
			{
				if (props.getProperty(j).getName().equals(name) && props.getProperty(j).getValue().equals(value))
					return true;
			}
		}
		return false;
	}

	/**
	 * Decides for processChildFile whether a node carrying a group property stays in the listing.
	 * prop is the copy already attached to batchnode, so changing it changes the output. type 0
	 * means an application group, anything else a trade group. A false result makes the caller
	 * drop the node.
	 */
	private boolean processGroup(String groupname, String grouptype, int type, Property prop, Batchnode batchnode, Batchnodes batchnodes)
	{

		// With a group requested, only matching members pass, and their group value is blanked.
		// For groupname G1, a prop of G1 becomes "" and true is returned, while G2 returns false.
		if (prop.getValue() != null && prop.getValue().length() != 0)
		{
			if (groupname != null && groupname.length() != 0)
			{
				if (groupname.equals(prop.getValue()))
				{
					prop.setValue("");
					return true;
				}
				else
					return false;
			}
			else
			{
				// With no group requested and grouptype appManage, grouped nodes are listed as
				// ordinary nodes.
				if ("appManage".equals(grouptype))
					return true;
				else
				{

					// Otherwise the first node of each group stands in for the group. Values here
					// have no prefix, and both group kinds are searched, so an application group
					// and a trade group with the same name collide. The current batchnode is not
					// yet in batchnodes.
					if (isListed(batchnodes, "applicationGroupName", prop.getValue()) || isListed(batchnodes, "tradeGroupName", prop.getValue()))
						return false;
					if (type == 0)
					{
						batchnode.setType("applicationGroup");
						// Only a name property copied before this group property is renamed to the
						// group value; one that appears later in node.xml keeps the node's own
						// name.
						Properties props = batchnode.getProperties();
						int n = props.getPropertyCount();
						for (int i = 0; i < n; i++)
						{
							if (props.getProperty(i).getName().equals("name"))
								props.getProperty(i).setValue(prop.getValue());
						}
					}
					else
					{
						batchnode.setType("tradeGroup");
						Properties props = batchnode.getProperties();
						int n = props.getPropertyCount();
						for (int i = 0; i < n; i++)
						{
							if (props.getProperty(i).getName().equals("name"))
								props.getProperty(i).setValue(prop.getValue());
						}
					}
					return true;
				}
			}
		}
		else if (groupname == null || groupname.length() == 0)
			return true;
		else
			return false;

	}

	/**
	 * Builds the entry for one child of directoryName and adds it to batchnodes when kept. The
	 * boolean result is the filter's accept value.
	 */
	private boolean processChildFile(String directoryName, String name, String groupname, String grouptype, Batchnodes batchnodes)
	{


		String childdirname = directoryName + "/" + name;
		File childdir = new File(childdirname);
		Batchnode batchnode = new Batchnode();
		Properties props = new Properties();
		batchnode.setProperties(props);

		if (childdir.isDirectory())
		{
			// get group info.
			String nodefilepath = childdirname + "/" + "node.xml";
			// A subdirectory without a node.xml file returns false and adds nothing.
			if (new File(nodefilepath).isFile())
			{
				Node node = XmlAccesser.readNodeXml(nodefilepath);
				batchnode.setType(node.getType());
				cn.com.drabevia.eci.ide.pub.node.Properties properties = node.getProperties();

				boolean groupinfo = false;
				Property synprop = new Property();
				synprop.setName("_sync_last_update");
				// The node.xml modification time in milliseconds is sent as _sync_last_update. It
				// is appended after all copied properties.
				synprop.setValue(String.valueOf(new File(nodefilepath).lastModified()));
				int count = properties.getPropertyCount();
				for (int i = 0; i < count; i++)
				{
					Property prop = new Property();
					prop.setName(properties.getProperty(i).getName());
					prop.setValue(properties.getProperty(i).getValue());
					batchnode.getProperties().addProperty(prop);
					// processGroup runs as soon as each group property is copied, so properties
					// after it are not yet in batchnode. A false result returns before the
					// batchnode is added.
					if (prop.getName().equals("applicationGroupName"))
					{
						groupinfo = true;
						boolean b = processGroup(groupname, grouptype, 0, prop, batchnode, batchnodes);
						if (b == false)
							return b;
						continue;
					}

					if (prop.getName().equals("tradeGroupName"))
					{
						groupinfo = true;
						boolean b = processGroup(groupname,

						grouptype, 1, prop, batchnode, batchnodes);
						if (b == false)
							return b;
						continue;
					}
				}
				batchnode.getProperties().addProperty(synprop);
				// When a group is requested, a node with neither group property is excluded.
				if (groupinfo == false && (groupname != null && groupname.length() != 0))
					return false;
				batchnodes.addBatchnode(batchnode);
				return true;
			}
			else
			{
				return false;
			}

		}
		else
		{
			// Plain files appear only when no group is requested. Their type comes from the
			// extension, and the timestamp is the file's own modification time.
			if ((groupname == null || groupname.equals("")))
			{
				String fn = childdir.getName();
				String ext = fn.substring(fn.lastIndexOf(".") + 1, fn.length());
				String nodeTypeName = ArchitectureOperate.getNodetypeName(ext);
				if (nodeTypeName == null)
					nodeTypeName = "file";
				batchnode.setType(nodeTypeName);
				Property property = new Property();
				property.setName("filename");
				property.setValue(fn);
				props.addProperty(property);
				Property synprop = new Property();
				synprop.setName("_sync_last_update");
				synprop.setValue(String.valueOf(new File(childdirname).lastModified()));
				batchnode.getProperties().addProperty(synprop);
				batchnodes.addBatchnode(batchnode);
			}
			// Files are always reported as accepted, even when skipped for a group listing.
			return true;
		}

	}

	/**
	 * POST lists dirname filtered by groupname and grouptype. An empty or absent groupname lists
	 * everything, and grouped nodes collapse unless grouptype is appManage.
	 */
	@Override
	public void doPost(HttpServletRequest request, HttpServletResponse response) throws ServletException, IOException
	{

		String dirname = request.getParameter("dirname");
		OutputStreamWriter writer = null;
		// These locals are final so the anonymous filter below can read them.
		final String directoryName = Tools.handleFullPath(dirname);
		final String grouptype = request.getParameter("grouptype");
		final String groupname = request.getParameter("groupname"); 
		File dirfile = new File(directoryName);
		final Batchnodes batchnodes = new Batchnodes();
		if (dirfile.isDirectory())
		{
			// The array that list returns is not used. The filter runs only to fill batchnodes, in
			// whatever order File.list yields names, and that order decides which node becomes a
			// group's entry.
			dirfile.list(new FilenameFilter() {
				@Override
				public boolean accept(File dir, String name) 
				{
					// Dot-prefixed names and the directory's own node.xml are skipped before
					// processChildFile sees them.
					if(name.indexOf(".")==0)
						return false;
					if(name.equals("node.xml"))
						return false;
					return processChildFile(directoryName, name, groupname, grouptype, batchnodes);
				}
			});
		}
		try
		{
			ServletOutputStream out = response.getOutputStream();

			// If dirname is not a directory, an empty Batchnodes is still marshalled and sent with
			// status 200.
			writer = new OutputStreamWriter(out, "GBK");
			org.exolab.castor.xml.Marshaller marshaller = new org.exolab.castor.xml.Marshaller(writer);
			marshaller.setEncoding("GBK");
			marshaller.marshal(batchnodes);

			response.setStatus(HttpServletResponse.SC_OK);
		}
		catch (Exception e)
		{
			e.printStackTrace();
			response.sendError(HttpServletResponse.SC_INTERNAL_SERVER_ERROR, e.toString());
		}
		catch (Throwable e)
		{
			e.printStackTrace();
			response.sendError(HttpServletResponse.SC_INTERNAL_SERVER_ERROR, e.toString());

		}
		finally
		{
			// Closing the writer also closes the response output stream under it.
			if(writer!=null){
			writer.close();
			}
		}

	}

}
