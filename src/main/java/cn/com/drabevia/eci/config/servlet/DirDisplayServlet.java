/*
 * Serves the node tree under ./base as XML: manager nodes, the application nodes of a manager, and
 * the trade nodes of an application. doPost chooses the level from the mode parameter and marshals
 * the resulting Dirs with Castor in UTF-8. Each listed directory must contain a node.xml, whose
 * "name" property becomes the display name. Names are cached in a static map keyed by path
 * relative to ./base until clearCaches or clearPathCache removes them.
 */
package cn.com.drabevia.eci.config.servlet;

import cn.com.drabevia.eci.ide.pub.dir.Dir;
import cn.com.drabevia.eci.ide.pub.dir.Dirs;
import cn.com.drabevia.eci.ide.pub.node.Node;
import cn.com.drabevia.eci.ide.pub.node.Property;
import cn.com.drabevia.eci.tools.XmlAccesser;

import java.io.File;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.servlet.ServletException;
import javax.servlet.ServletOutputStream;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.exolab.castor.xml.Marshaller;

public class DirDisplayServlet extends HttpServlet
{
	private static final long serialVersionUID = 1L;
	/**
	 * Directory names under ./base that are never listed as manager nodes.
	 */
	private static List toHidden = new ArrayList();
	/**
	 * Display names keyed by relative path, such as "man" or "man/app"; static, so all instances
	 * and requests share it.
	 */
	private static Map nameCache = new HashMap();
	private static final Log logger = LogFactory.getLog(DirDisplayServlet.class);
	private static final String MAN_NODE_DISPLAY = "manNode";
	private static final String APP_NODE_DISPLAY = "appNode";
	private static final String TRADE_NODE_DISPLAY = "tradeNode";
	private static final String MAN_NODE_PATH = "name";

	public DirDisplayServlet()
	{
		toHidden.add("SystemServer");
		toHidden.add("template");
		toHidden.add("verify");
		toHidden.add("datadict");
		toHidden.add("sqldatadict");
	}

	@Override
	protected void doPost(HttpServletRequest req, HttpServletResponse resp) throws ServletException, IOException
	{
		// Each mode matches at most one branch; any other mode writes nothing and leaves the
		// default status.
		String operate = req.getParameter("mode");
		ServletOutputStream out = resp.getOutputStream();
		if ("manNode".equals(operate))
			try
			{
				Dirs manDirs = getManagerNodes();
				// The Dirs tree is written as XML straight into the response stream.
				OutputStreamWriter writer = new OutputStreamWriter(out, "UTF-8");
				Marshaller marshaller = new Marshaller(writer);
				marshaller.setEncoding("UTF-8");
				marshaller.marshal(manDirs);
				resp.setStatus(HttpServletResponse.SC_OK);
			}
			catch (Exception e)
			{
				if (logger.isErrorEnabled())
					logger.error("管理节点显示servlet@ 显示管理节点错误", e);
				resp.sendError(HttpServletResponse.SC_INTERNAL_SERVER_ERROR);
			}
		if ("appNode".equals(operate))
		{
			String manName = req.getParameter("name");
			try
			{
				Dirs appDirs = getAppNodes(manName);
				OutputStreamWriter writer = new OutputStreamWriter(out, "UTF-8");
				Marshaller marshaller = new Marshaller(writer);
				marshaller.setEncoding("UTF-8");
				marshaller.marshal(appDirs);
				resp.setStatus(HttpServletResponse.SC_OK);
			}
			catch (Exception e)
			{
				if (logger.isErrorEnabled())
					logger.error(new StringBuilder("管理节点显示servlet@ 显示管理节点 ").append(manName).append(" 错误").toString(), e);
				resp.sendError(HttpServletResponse.SC_INTERNAL_SERVER_ERROR);
			}
		}
		if ("tradeNode".equals(operate))
		{
			String appName = req.getParameter("name");
			try
			{
				Dirs tradeDirs = getTradeNodes(appName);
				OutputStreamWriter writer = new OutputStreamWriter(out, "UTF-8");
				Marshaller marshaller = new Marshaller(writer);
				marshaller.setEncoding("UTF-8");
				marshaller.marshal(tradeDirs);
				resp.setStatus(HttpServletResponse.SC_OK);
			}
			catch (Exception e)
			{
				if (logger.isErrorEnabled())
					logger.error(new StringBuilder("交易显示显示servlet@ 显示交易 ").append(appName).append(" 错误").toString(), e);
				resp.sendError(HttpServletResponse.SC_INTERNAL_SERVER_ERROR);
			}
		}
	}

	public Dirs getManagerNodes()
			throws Exception
	{
		Dirs manDirs = new Dirs();
		// Resolved against the process working directory.
		File base = new File("./base");
		File[] children = base.listFiles();
		if (children != null)
			if (children.length > 0)
			{
				for (int i = 0; i < children.length; i++)
				{
					File man = children[i];
					if (toHidden.contains(man.getName()))
						continue;
					Dir manDir = new Dir();
					String path = man.getName();
					File nodeXML = new File(man, "node.xml");
					Node node = null;
					// Directories without node.xml are skipped, so they never appear in the
					// listing.
					if (nodeXML.exists())
					{
						manDir.setPath(path);
						String displayName = (String) nameCache.get(path);
						if (displayName == null)
						{
							// The property loop has no break, so the last "name" property wins;
							// with none, null is cached and the file is read again on the next
							// request.
							node = (Node) XmlAccesser.readXml(nodeXML.getCanonicalPath(), Node.class, "GBK");
							for (int j = 0; j < node.getProperties().getPropertyCount(); j++)
								if (!node.getProperties().getProperty(j).getName().equals("name"))
									continue;
								else
								{
									Property prop = node.getProperties().getProperty(j);
									displayName = prop.getValue();
								}
							nameCache.put(path, displayName);
						}
						manDir.setDisplayName(displayName);
						manDirs.addDir(manDir);
					}
				}

				return manDirs;
			}
		return manDirs;
	}

	public Dirs getAppNodes(String manName)
			throws Exception
	{
		Dirs appDirs = new Dirs();
		File man = new File(new StringBuilder("./base/").append(manName).toString());
		// The canonical-path check refuses names such as "../x" that leave ./base and returns an
		// empty listing.
		if (!isInside(new File("./base"), man))
			return appDirs;
		File[] apps = man.listFiles();
		if (apps != null)
			if (apps.length > 0)
			{
				for (int i = 0; i < apps.length; i++)
				{
					Dir appDir = new Dir();
					// "man/app" is both the cache key and the path returned, so it can be passed
					// back as the name for tradeNode.
					String path = new StringBuilder(String.valueOf(manName)).append("/").append(apps[i].getName()).toString();
					String canoPath = apps[i].getCanonicalPath();
					File nodeXML = new File(canoPath, "node.xml");
					if (nodeXML.exists())
					{
						appDir.setPath(path);
						String displayName = (String) nameCache.get(path);
						if (displayName == null)
						{
							Node node = (Node) XmlAccesser.readXml(nodeXML.getCanonicalPath(), Node.class, "GBK");
							for (int j = 0; j < node.getProperties().getPropertyCount(); j++)
								if (!node.getProperties().getProperty(j).getName().equals("name"))
									continue;
								else
								{
									Property prop = node.getProperties().getProperty(j);
									displayName = prop.getValue();
								}
							nameCache.put(path, displayName);
						}
						appDir.setDisplayName(displayName);
						appDirs.addDir(appDir);
					}
				}

				return appDirs;
			}
		return appDirs;
	}

	/**
	 * appName is a path under ./base, such as the "man/app" value from getAppNodes, and trade
	 * cache keys become "man/app/code".
	 */
	public Dirs getTradeNodes(String appName)
			throws Exception
	{
		Dirs tradeDirs = new Dirs();
		File man = new File(new StringBuilder("./base/").append(appName).toString());
		if (!isInside(new File("./base"), man))
			return tradeDirs;
		File[] trades = man.listFiles();
		if (trades != null)
			if (trades.length > 0)
			{
				for (int i = 0; i < trades.length; i++)
				{
					String tradeCode = trades[i].getName();
					String path = new StringBuilder(String.valueOf(appName)).append("/").append(tradeCode).toString();
					// "error" and "input" directories are never listed as trades.
					if ("error".equals(tradeCode) || "input".equals(tradeCode))
						continue;
					String canoPath = trades[i].getCanonicalPath();
					File nodeXML = new File(canoPath, "node.xml");
					if (nodeXML.exists())
					{
						Dir tradeDir = new Dir();
						// The returned path is just the trade code, while the cache key is the
						// full path.
						tradeDir.setPath(tradeCode);
						String displayName = (String) nameCache.get(path);
						// This branch reads the cache but never stores into it, so each miss reads
						// node.xml again.
						if (displayName == null)
						{
							Node node = (Node) XmlAccesser.readXml(nodeXML.getCanonicalPath(), Node.class, "GBK");
							for (int j = 0; j < node.getProperties().getPropertyCount(); j++)
							{
								if (!node.getProperties().getProperty(j).getName().equals("name"))
									continue;
								Property prop = node.getProperties().getProperty(j);
								displayName = prop.getValue();
							}

						}
						tradeDir.setDisplayName(displayName);
						tradeDirs.addDir(tradeDir);
					}
				}

				return tradeDirs;
			}
		return tradeDirs;
	}

	private static boolean isInside(File base, File target) throws IOException
	{
		String b = base.getCanonicalPath();
		String t = target.getCanonicalPath();
		// The separator is added before the prefix test, so with base "/srv/base" the target
		// "/srv/base2" is rejected while "/srv/base/x" and the base itself pass.
		return t.equals(b) || t.startsWith(b.endsWith(File.separator) ? b : b + File.separator);
	}

	public static void clearCaches()
	{
		nameCache.clear();
	}

	/**
	 * Drops one cached display name, keyed as built above, such as "man/app".
	 */
	public static void clearPathCache(String path)
	{
		nameCache.remove(path);
	}
}
