/*
 * Deletes a directory under the base tree or, in query mode, reports which jar files it depends
 * on. doPost resolves the directory to project and app paths with getAppsFromPath and clears their
 * cached display names through modifyCache. It then scans each app's plan files to collect the
 * jars they depend on. In delete mode it removes the jars that the client also lists in the
 * request body, pruning emptied folders with removeRepoJar, drops each path's log settings and
 * removes the directory. In query mode it serializes the collected jar set back to the client
 * instead.
 */
package cn.com.drabevia.eci.config.servlet;

import cn.com.drabevia.eci.config.file.FileHandleException;
import cn.com.drabevia.eci.config.file.FileHandler;
import cn.com.drabevia.eci.config.logmanager.LoggerService;
import cn.com.drabevia.eci.ide.pub.log.transfer.AppLogInfo;
import cn.com.drabevia.eci.ide.pub.log.transfer.types.AppLogInfoLevelType;

import java.io.File;
import java.io.IOException;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import javax.servlet.ServletException;
import javax.servlet.ServletOutputStream;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class RemoveDir extends HttpServlet {
	
	private static final Log logger =LogFactory.getLog(RemoveDir.class);
	private static final long serialVersionUID = 1L;
	private static final LoggerService service = LoggerService.getInstance();


	public static void main(String[] args) {
	}

	public void doPost(HttpServletRequest request, HttpServletResponse response) throws ServletException, IOException {
		String dirname = request.getParameter("dirname");
		String query = request.getParameter("query");
		// Any value of query other than the exact string "query", including a missing parameter,
		// means delete mode.
		boolean isDelete = !"query".equals(query);
		logger.info("远程IP:" + request.getRemoteAddr() + " 用户:" + request.getParameter("loginid") + " 执行删除目录 " + dirname + " 操作");
		try {
			List paths = getAppsFromPath(dirname);
			// A set, so a jar referenced by several plans is removed or reported once.
			Set artiFiles = new HashSet();
			// paths is null when dirname is too deep; the jar scan and log cleanup are then
			// skipped, but in delete mode the directory itself is still removed below.
			if (paths != null && paths.size() > 0) {
				this.modifyCache(paths);
				for (int i = 0; i < paths.size(); i++) {
					String path = (String) paths.get(i);
					// Entries without a slash are the project itself; only its app subpaths are
					// scanned for plan files.
					if (path.indexOf("/") == -1)
						continue;
					// 收集流程工程下 plan 文件所依赖的 jar
					String realPath = "./base/" + path;
					File[] files = new File(realPath).listFiles();
					if (files == null || files.length <= 0)
						continue;
					for (int j = 0; j < files.length; j++) {
						File file = files[j];
						if (file.getName().startsWith("plan")) {
							artiFiles.addAll(FileHandler.extractDependenciesFromPlan(file));
						}
					}
				}
				if (isDelete) {
					// 客户端提交需要一并删除的 jar 路径列表
					List toDelete = (List) Tools.readObject(request.getInputStream());
					if (toDelete == null)
						toDelete = new ArrayList();
					for (Iterator iterator = artiFiles.iterator(); iterator.hasNext();) {
						File file = (File) iterator.next();
						if (file.exists() && toDelete.contains(file.getPath())) {
							removeRepoJar(file);
						}
					}
					// Log settings are cleaned up only when the application log config file
					// exists, with one entry for each resolved path, including the project itself.
					if (FileHandler.exists("./config/applog4j.xml")) {
						for (int i = 0; i < paths.size(); i++) {
							String path = (String) paths.get(i);
							AppLogInfo info = new AppLogInfo();
							info.setAppPath("base/" + path);
							info.setAppDisplayName("");
							info.setLevel(AppLogInfoLevelType.DEBUG);
							info.setManageDisplayName("");
							info.setManagePath(path);
							service.deleteAppLog(info);
						}
					}
				}
			}
			if (isDelete) {
				FileHandler.rmDir(dirname);
				response.setStatus(HttpServletResponse.SC_OK);
				logger.info("远程IP:" + request.getRemoteAddr() + " 用户:" + request.getParameter("loginid") + " 执行删除目录 " + dirname
						+ " 操作成功");
			} else {
				ServletOutputStream out = response.getOutputStream();
				ObjectOutputStream os = new ObjectOutputStream(out);

				response.setStatus(HttpServletResponse.SC_OK);
				response.setHeader("content-type", "text/plain");
				// The whole set of File objects goes out as one Java-serialized object, so the
				// client reads it back with ObjectInputStream.
				os.writeObject(artiFiles);
				logger.info("远程IP:" + request.getRemoteAddr() + " 用户:" + request.getParameter("loginid") + " 执行查询关联jar "
						+ dirname + " 操作成功");
			}
		} catch (Exception e) {
			// In query mode a failure is only logged; no error status is sent.
			if (isDelete) {
				e.printStackTrace();
				response.sendError(HttpServletResponse.SC_INTERNAL_SERVER_ERROR, e.toString());
				logger.error("远程IP:" + request.getRemoteAddr() + " 用户:" + request.getParameter("loginid") + " 执行删除目录 "
						+ dirname + " 失败");
			} else {
				logger.warn("远程IP:" + request.getRemoteAddr() + " 用户:" + request.getParameter("loginid") + " 执行查询关联jar "
						+ dirname + " 操作失败");
			}
		}
	}

	public List getAppsFromPath(String path) {
		List appPaths = new ArrayList();
		// Example: "./base/proj/app" splits into 4 parts and yields ["proj/app"]; "./base/proj"
		// yields "proj" plus "proj/<child>" for each entry under that directory;
		// "./base/proj/app/x" has 5 parts and returns null.
		int length = path.split("/").length;
		if (length > 4)
			return null;
		int index = path.indexOf("./base/");
		String wholePath = path.substring(index + "./base/".length(), path.length());
		if (wholePath.indexOf("/") != -1) {
			appPaths.add(wholePath);
		} else {
			appPaths.add(wholePath);
			// 该项目下的哪些流程工程
			File[] apps = new File(path).listFiles();
			if (apps == null || apps.length <= 0)
				return appPaths;
			for (int i = 0; i < apps.length; i++) {
				File app = apps[i];
				appPaths.add(wholePath + "/" + app.getName());
			}
		}
		return appPaths;
	}

	// 更新缓存
	public void modifyCache(List appPaths) {
		if (logger.isDebugEnabled())
			logger.debug("更新目录名称缓存");
		for (Iterator iterator = appPaths.iterator(); iterator.hasNext();) {
			String path = (String) iterator.next();
			DirDisplayServlet.clearPathCache(path);
		}
	}

	/**
	 * Deletes the jar, then climbs the parent chain, removing each directory left empty and
	 * stopping at the first parent that is not a directory or still has entries. rmDir failures
	 * are ignored, so the climb goes on regardless. Example: removing repo/g/a/1.0/a.jar also
	 * removes 1.0 and a if they become empty, but keeps g if it still holds other folders.
	 */
	public void removeRepoJar(File file) {
		if (!file.exists())
			return;
		boolean goon = true;
		while (goon) {
			File parent = file.getParentFile();
			try {
				FileHandler.rmDir(file);
			} catch (FileHandleException e) {
			}
			goon = parent.isDirectory() && parent.listFiles().length == 0;
			file = parent;
		}
	}
}
