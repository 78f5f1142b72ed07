/*
 * Receives jar uploads and checks them against existing files. With mode "judgeDuplicate" it reads
 * a Java-serialized List of entry names from the request body and maps each onto the target node
 * path with transformPath. It then writes back a serialized List of the names that already exist
 * as files. In any other mode it parses a multipart upload into ./tmp, passes each uploaded file
 * to JarHandle.releaseJar with the URL-decoded "path" and the override list, and then deletes the
 * temporary file. Any exception becomes a 500 error carrying its message.
 */
package cn.com.drabevia.eci.config.servlet;

import cn.com.drabevia.afap.servlet.upload.MultipartRequest;
import cn.com.drabevia.eci.config.jar.JarHandle;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.ObjectOutputStream;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;
import java.util.jar.JarEntry;
import java.util.jar.JarInputStream;

import javax.servlet.ServletException;
import javax.servlet.ServletOutputStream;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class DoJar extends HttpServlet {
	private static final Log logger = LogFactory.getLog(DoJar.class);
	private static final long serialVersionUID = 1L;

	public void doPost(HttpServletRequest request, HttpServletResponse response)
			throws ServletException, IOException {
		String mode = request.getParameter("mode");
		List realNames = new ArrayList();
		try {
	        if ("judgeDuplicate".equals(mode)) {
				String nodePath = request.getParameter("path");
				// The body must be a serialized List as read by Tools.readObject, not form data; a
				// read failure is rethrown and ends in the 500 branch below.
				List entryNames = this.extractEntryNames(request);
				for (int i = 0; i < entryNames.size(); i++) {
					String entryName = (String)entryNames.get(i);
					String pathName = this.transformPath(entryName, nodePath);
					realNames.add(pathName);
				}
				List existJars = this.checkIfDuplicated(realNames);
				ServletOutputStream out = response.getOutputStream();
				// The response body is Java serialization of a List of path strings, so the client
				// has to read it with an ObjectInputStream.
				ObjectOutputStream os = new ObjectOutputStream(out);
				response.setStatus(HttpServletResponse.SC_OK);
				response.setHeader("content-type", "text/plain");
				os.writeObject(existJars);
				os.flush();
				response.setStatus(HttpServletResponse.SC_OK);
				return;
			}
			String tmpDir = "./tmp";
			// Uploads are staged in ./tmp relative to the working directory, with a size limit of
			// 31457280 bytes (30 MiB).
			MultipartRequest mreq = new MultipartRequest(request, tmpDir,
					31457280);
			Enumeration nameEnum = mreq.getFileNames();
			String originPath = mreq.getParameter("path");
			String filesToOverride = mreq.getParameter("override");
			if(filesToOverride == null){
				filesToOverride = "";
			}
			// files to override are sent as one string separated by "####"
			String[] files = filesToOverride.split("####", -1);
			// A missing "path" stays null and is passed to releaseJar as is.
			String path = (originPath != null) ? URLDecoder.decode(originPath, "UTF-8") : originPath;
			logger.info("远程IP:" + request.getRemoteAddr() + " 用户:"
					+ request.getParameter("loginid") + " 执行收包解压操作");
			while (nameEnum.hasMoreElements()) {
				String filename = (String) nameEnum.nextElement();
				File tmpJar = mreq.getFile(filename);
				JarHandle jh = new JarHandle();
				jh.releaseJar(tmpJar.getAbsolutePath(), path, files);
				tmpJar.delete();
			}
			response.setStatus(HttpServletResponse.SC_OK);
			logger.info("远程IP:" + request.getRemoteAddr() + " 用户:"
					+ request.getParameter("loginid") + " 执行收包解压操作成功");

		} catch (Exception e) {
			response.sendError(HttpServletResponse.SC_INTERNAL_SERVER_ERROR, e
					.getMessage());
		}
	}
	
	/**
	 * Keeps the names that already exist as files, resolved against the working directory, and
	 * skips names containing "CVS" or ending in "node.xml". For ["./x/a.jar", "./CVS/b",
	 * "./n/node.xml"] only the first can be returned, and only if that file exists.
	 */
	public List checkIfDuplicated(List entryNames) {
		List existFiles = new ArrayList();
		String entryName = null;
		for(int i = 0; i< entryNames.size(); i++) {
			entryName = (String) entryNames.get(i);
			if (((entryName == null)||(entryName.indexOf("CVS") == -1))
					&&(!entryName.endsWith("node.xml"))) {
				File file = new File(entryName);
				if (file.exists()) {
					existFiles.add(entryName);
				}
			}
		}
		return existFiles;
	}
	
	/**
	 * Maps a jar entry name onto the target node. A null or empty nodePath leaves the name
	 * unchanged. Otherwise backslashes become slashes, and the leading segments of the entry are
	 * replaced by the segments of nodePath, position by position. For example, "./x/y/z.jar" with
	 * nodePath "./node/a" gives "./node/a/z.jar".
	 */
	public String transformPath(String path, String nodePath) {
		if (nodePath == null || "".equals(nodePath)) {
			return path;
		}
		
		StringBuffer result = new StringBuffer();
		StringBuffer sb = new StringBuffer(path);
		// Each backslash is swapped for a slash at the same index, so the length and loop index
		// stay aligned.
		for (int i = 0; i < sb.length(); i++) {
			if (sb.charAt(i) == '\\') {
				sb.delete(i, i + 1);
				sb.insert(i, '/');
			}
		}
		path = sb.toString();
		if (path.startsWith("./repository")) {
			return path;
		} else if (path.startsWith("./repository")
				|| path.startsWith("META-INF")) {
			// Entries under META-INF map to an empty string because result is still empty at this
			// point.
			return result == null ? null : result.toString();
		}
		String[] pathSegs = path.split("/");
		String[] nodePathSegs = nodePath.split("/");
		int pathLength = pathSegs.length;
		int nodePathLength = nodePathSegs.length;
		// a "base" path placed under an "sbase" node gets an extra "service" segment
		if (nodePathLength >= 5 && pathLength >= 4
				&& nodePathSegs[1].equals("sbase") && pathSegs[1].equals("base")) {
			// Index 4 of the result still comes from nodePath, which has at least five segments
			// here, so the net effect is that entry segments from index 4 onward move one place
			// later. "./base/a/b/c.xml" under "./sbase/s1/s2/s3" becomes "./sbase/s1/s2/s3/c.xml";
			// without the shift the file name would be overwritten by "s3".
			String[] newPathSegs = new String[pathSegs.length + 1];
			System.arraycopy(pathSegs, 0, newPathSegs, 0, 4);
			newPathSegs[4] = "service";
			System.arraycopy(pathSegs, 4, newPathSegs, 5, pathLength - 4);
			pathSegs = newPathSegs;
			pathLength = pathLength + 1;
		}
		// Segment i comes from nodePath while nodePath has one and from the entry otherwise, so
		// the output has as many segments as the (possibly extended) entry; a nodePath longer than
		// the entry is cut off.
		for (int i = 0; i < pathLength; i++) {
			String toAppend = (i < nodePathLength) ? nodePathSegs[i]
					: pathSegs[i];
			result.append(toAppend);
			if (i != pathLength - 1) {
				result.append("/");
			}
		}
		return result == null ? null : result.toString();
	}
	
	/**
	 * Lists the entry names of a jar file in stream order; on any read error it prints the stack
	 * trace and returns null instead of a list.
	 */
	public List getEntryList(File file) {
		List entryNames = new ArrayList();
		JarInputStream jis = null;
		try {
			jis = new JarInputStream(new FileInputStream(file));
			JarEntry entry = null;
			while ((entry = jis.getNextJarEntry()) != null) {
				entryNames.add(entry.getName());
			}
		} catch (Exception e) {
			e.printStackTrace();
			entryNames = null;
		}
		return entryNames;
	}
	
	/**
	 * Prints the entries of a jar at a fixed local path, one per line.
	 */
	public static void main(String[] args) {
		File file = new File("E:\\test\\hello.jar");
		List list = new DoJar().getEntryList(file);
		for(int i=0; i<list.size(); i++) {
			System.out.println(list.get(i));
		}
	}
	
	/**
	 * 返回压缩文件的entryNames
	 * @param request
	 * @return
	 * @throws Exception 
	 */
	public List extractEntryNames(HttpServletRequest request) throws Exception {
		// A read failure is logged at error level and rethrown, so doPost answers with a 500.
		List list = new ArrayList();
		try {
			list = (List)Tools.readObject(request.getInputStream());
		} catch (Exception e) {
			if (logger.isErrorEnabled()){
				logger.error("获取压缩文件信息失败", e);
			}
			throw e;
		}
		return list;
	}

}
