/*
 * Packages a configuration path, together with the repository jars its plan.pml files depend on,
 * into one jar. The jar is either streamed to an HTTP client or returned as bytes. doGet and
 * getExportedBytes both strip "Group:" segments with parsePath, then call searchPlanFile, which
 * walks the tree through searchPlanFileRecursively and extractArtifacts and maps the artifacts to
 * existing repository files. That list, with the path itself at index 0, goes to
 * JarHandle.generateJar, which writes a temporary file under ./tmp that is read back and deleted.
 */
package cn.com.drabevia.eci.config.servlet;

import cn.com.drabevia.eci.config.jar.JarHandle;
import cn.com.drabevia.fastxmltools.CantCreateXmlDocException;
import cn.com.drabevia.fastxmltools.XmlTool;
import cn.com.drabevia.fastxmltools.XmlToolException;

import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.servlet.ServletException;
import javax.servlet.ServletOutputStream;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.apache.geronimo.kernel.repository.Artifact;

public class BuildJar extends HttpServlet {

	private static final Log logger = LogFactory.getLog(BuildJar.class);
	private static final long serialVersionUID = 1L;
	private static final String REPO_ROOT = "./repository";
	/**
	 * Entries with exactly this name are skipped at every level of the plan search.
	 */
	private static final String SYS_CONFIG = "SystemServer";

	public BuildJar() {
	}

	public void doGet(HttpServletRequest httpServletRequest,
			HttpServletResponse httpServletResponse) throws ServletException,
			IOException {

		String path = httpServletRequest.getParameter("path");
		String type = httpServletRequest.getParameter("type");
		String query = httpServletRequest.getParameter("query");
		String isExportJar = httpServletRequest.getParameter("isExprotJar");
		
		logger.info("远程IP:"+httpServletRequest.getRemoteAddr()+" 用户:"+httpServletRequest.getParameter("loginid")+" 执行打包文件"+path+"操作");
		if (Tools.refuseOutOfHome(path, httpServletResponse)) {
			return;
		}
		try {
			path = parsePath(path);
		} catch (Exception e) {
			logger.error("远程IP:"+httpServletRequest.getRemoteAddr()+" 用户:"+httpServletRequest.getParameter("loginid")+" 执行打包文件"+path+"操作失败");
			httpServletResponse
					.sendError(HttpServletResponse.SC_INTERNAL_SERVER_ERROR);
			return;
		}

		Map context = searchPlanFile(path);
		List toAddJarFiles = (List) context.get("jarFiles");

		// In query mode nothing is packed; the status alone reports the search result: 403 when at
		// least one dependency jar exists, 401 when none does.
		if (!"query".equals(query)) {

			// Only "true", in any letter case, keeps the dependency jars; any other value, or no
			// value, packs the path alone.
			if(!Boolean.valueOf(isExportJar))
				toAddJarFiles.clear();

			// The requested path always comes first in the array handed to generateJar.
			toAddJarFiles.add(0, path);

			String[] jarComposedPath =new String[toAddJarFiles.size()];
			for(int i = 0;i<jarComposedPath.length;i++){
				jarComposedPath[i] = (String)toAddJarFiles.get(i);
			}
			
			JarHandle jh = new JarHandle();

			// createTempFile throws if ./tmp does not exist; the file is opened for reading before
			// generateJar fills it, and once the try is entered it is closed and deleted in
			// finally.
			File tmpFile = File.createTempFile("isbp", ".tmp",new File("./tmp"));
			InputStream in = new FileInputStream(tmpFile);
			try {
				jh.generateJar(jarComposedPath, tmpFile.getAbsolutePath(), type);
				ServletOutputStream out = httpServletResponse.getOutputStream();
				byte buffer[] = new byte[4096];
				int len = 0;
				while ((len = in.read(buffer)) != -1) {
					out.write(buffer, 0, len);
				}
				httpServletResponse.setStatus(HttpServletResponse.SC_OK);
				logger.info("远程IP:"+httpServletRequest.getRemoteAddr()+" 用户:"+httpServletRequest.getParameter("loginid")+" 执行打包文件"+path+"操作成功");
			} finally {
				if (in != null)
					in.close();
				if (tmpFile != null)
					tmpFile.delete();
			}

		} else {
			if (toAddJarFiles.size() > 0)
				httpServletResponse.setStatus(HttpServletResponse.SC_FORBIDDEN);
			else
				httpServletResponse
						.setStatus(HttpServletResponse.SC_UNAUTHORIZED);
		}

		return;
	}
	
	
	/**
	 * Maps the depth of an export path to an entity type: 3 segments give applicationManage, 4
	 * give application and 5 give trade; a null path, or fewer than 3 or more than 5 segments,
	 * throws.
	 */
	public String getExportedEntityType(String path) throws Exception {
		
		if(path==null){
			throw new Exception("导出路径不可为空，传入的路径为："+path);
		}
		
		String result = null;
		
		// String.split keeps a leading empty segment and drops trailing ones, so "/a/b" has 3
		// segments while "a/b/" has 2.
		String[] segments = path.split("/");
		switch(segments.length){
			case 0 :
				throw new Exception("导出路径不正确，传入的路径为："+path);
			case 1 :
				throw new Exception("导出路径不正确，传入的路径为："+path);
			case 2 :
				throw new Exception("导出路径不正确，传入的路径为："+path);
			case 3 :
				result = "applicationManage";
				break;
			case 4 :
				result = "application";
				break;
			case 5 :
				result = "trade";
				break;
			default :
				throw new Exception("导出路径不支持, ："+path+"目前支持管理节点,应用节点,交易节点导出");
			
		}

		return result;
	}
	
	
	/**
	 * Builds the same jar as doGet's export branch but always includes dependency jars, and
	 * returns its bytes; the type is computed before parsePath runs, so Group: segments count
	 * toward the depth.
	 */
	public byte[] getExportedBytes(String path) throws Exception {
		
		String type = getExportedEntityType(path);
		
		BufferedOutputStream bufos = null;
		ByteArrayOutputStream bos = null;
		InputStream in = null;
		if(logger.isErrorEnabled())
			logger.debug("导出文件工具@ 开始获取导出文件"+path+"字节数组，导出类型为："+type);
		File tmpFile = null;
		try {
			path = parsePath(path);
		
			bos = new ByteArrayOutputStream();
			bufos = new BufferedOutputStream(bos);
			
			Map context = searchPlanFile(path);
			List toAddJarFiles = (List) context.get("jarFiles");
			
			//将自身添加到jar文件列表的0位置
			toAddJarFiles.add(0, path);
			String[] jarComposedPath =new String[toAddJarFiles.size()];
			for(int i = 0;i<jarComposedPath.length;i++){
				jarComposedPath[i] = (String)toAddJarFiles.get(i);
			}
			JarHandle jh = new JarHandle();
			
			tmpFile = File.createTempFile("isbp", ".tmp",new File("./tmp"));
			jh.generateJar(jarComposedPath,tmpFile.getAbsolutePath(),type);
			byte buffer[] = new byte[4096];
			int len = 0;
			in = new FileInputStream(tmpFile);
			while ((len = in.read(buffer)) != -1) {
				bufos.write(buffer, 0, len);
			}
			if(logger.isErrorEnabled())
				logger.error("导出文件工具@ 开始获取导出文件"+path+"字节数组成功，导出类型为："+type);
			bufos.flush();
			return bos.toByteArray();
		} catch (Exception e) {
			if(logger.isErrorEnabled())
				logger.error("导出文件工具@ 开始获取导出文件"+path+"字节数组失败，导出类型为："+type,e);
			// Only the message is carried on; the cause is logged above but not chained.
			throw new Exception(e.getMessage());
		}finally{
			if(in!=null)
				in.close();

			if(tmpFile!=null)
				tmpFile.delete();

			if(bos!=null)
				bos.close();
		}
		
	}
	/**
	 * solve path
	 */
	public static String parsePath(String path) {
		// Removes each segment containing "Group:" and recurses until none is left: in
		// "a/b/Group:x/c" the slashes around it sit at 3 and 11, giving "a/b" + "/c" = "a/b/c",
		// and a trailing "a/b/Group:x" becomes "a/b".
		int index = path.indexOf("Group:");
		if (index == -1)
			return path;
		int preIndex = path.lastIndexOf(deli, index);
		int sufIndex = path.indexOf(deli, index);
		if (sufIndex != -1)
			path = path.substring(0, preIndex) + path.substring(sufIndex);
		else {
			path = path.substring(0, preIndex);

		}

		path = parsePath(path);
		return path;
	}

	/**
	 * recursively search the plan.pml under the path
	 */
	public static Map searchPlanFile(String path) {
		// A missing path is only logged; the recursive search then finds nothing, and an empty
		// jarFiles list is returned.
		File file = new File(path);
		if (!file.exists())
		if (logger.isErrorEnabled())
			logger.error("目标文件不存在");

		List toAddJars = new ArrayList();

		Map context = new HashMap();
		// A HashSet, so dependencies equal under Artifact.equals are resolved only once even when
		// several plans declare them.
		Set set = new HashSet();
		context.put("artifacts", set);

		int layer = 0;
		searchPlanFileRecursively(file, context, layer);

		Iterator iter = set.iterator();
		while (iter.hasNext()) {
			Artifact fact = (Artifact) iter.next();
			// Repository layout: groupId "org.foo", artifactId "bar", version "1.0" and type "jar"
			// resolve to ./repository/org/foo/bar/1.0/bar-1.0.jar.
			File artiFile = new File(REPO_ROOT, fact.getGroupId().replace('.',
					File.separatorChar));
			artiFile = new File(artiFile, fact.getArtifactId());
			artiFile = new File(artiFile, fact.getVersion().toString());
			artiFile = new File(artiFile, fact.getArtifactId() + "-"
					+ fact.getVersion() + "." + fact.getType());

			String canonicalPath = null;
			try {
				canonicalPath = artiFile.getCanonicalPath();
			} catch (IOException e) {
				if (logger.isWarnEnabled())
					logger.warn("打包servlet@ 错误", e);

			}
			if (canonicalPath != null) {
				// The canonical path is cut at its first "repository" and prefixed with ./ to give
				// an entry relative to the working directory; only files that exist are listed.
				int index = canonicalPath.indexOf("repository");
				String jarFilePath = "./"
						+ canonicalPath.substring(index, canonicalPath.length());
				if (artiFile.exists()) {
					toAddJars.add(jarFilePath);
				}
			}
		}

		context.put("jarFiles", toAddJars);
		return context;
	}

	/**
	 * protected to searchPlanFile.
	 */
	public static void searchPlanFileRecursively(File path, Map context,
			int layer) {
		// The root starts at 0 and each directory passes layer+1 to its children, so entries up to
		// three levels below the root are examined, and anything at the fourth level returns here.
		int currLayer = layer;
		if (currLayer > 3)
			return;

		// Any file whose name ends with plan.pml, such as app-plan.pml, adds its jar dependencies
		// to the shared artifacts set.
		if (path.exists() && path.isFile()
				&& path.getName().endsWith("plan.pml")) {
			List artifacts = extractArtifacts(path);
			((Set) context.get("artifacts")).addAll(artifacts);
			layer = 3;
		}

		if (path.isDirectory()) {

			File[] files = path.listFiles();
			layer++;
			// listFiles returns null for a directory it cannot read, and that case is treated like
			// an empty directory.
			if (files != null && files.length > 0) {
				for (int i = 0; i < files.length; i++) {
					if (SYS_CONFIG.equals(files[i].getName())) {
						continue;
					}
					searchPlanFileRecursively(files[i], context, layer);
				}
			}
		}
	}

	/**
	 * extract the artifacts from plan.pml file
	 * 
	 * @return List Artifact实例集合
	 */
	public static List extractArtifacts(File path) {

		// Each dependency element is read by its 1-based index, so the first is dependency[1]; an
		// XmlToolException ends the scan, and the entries gathered so far are returned.
		List artifacts = new ArrayList();
		XmlTool xtl;
		try {
			xtl = new XmlTool();
			try {
				xtl.xmlDocumentCreate(path);
			} catch (CantCreateXmlDocException e) {
				e.printStackTrace();
			}

			String basePath = "/module/environment/dependencies/dependency";
			int count = xtl.xmlCountElement(basePath);
			for (int i = 0; i < count; i++) {
				String childProperPath = basePath + "[" + (i + 1) + "]";
				String moduleId = xtl.xmlQueryElementValue(childProperPath
						+ "/groupId");
				String artifactId = xtl.xmlQueryElementValue(childProperPath
						+ "/artifactId");
				String version = xtl.xmlQueryElementValue(childProperPath
						+ "/version");
				String type = xtl.xmlQueryElementValue(childProperPath
						+ "/type");
				
				// Dependencies of any type other than jar are ignored.
				if ("jar".equals(type))
					artifacts.add(new Artifact(moduleId, artifactId, version,
							type));
			}

			return artifacts;
		} catch (XmlToolException e) {
		}
		return artifacts;
	}
	/**
	 * The separator used by parsePath; it is public and not final, so changing it alters how later
	 * paths are split.
	 */
	public static String deli = "/";

}
