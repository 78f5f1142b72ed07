/*
 * Packs directory trees into jar archives, unpacks such jars under the working directory, and
 * bundles log files into jars. Export walks the source with lister, writes one entry per path
 * (directory names end in "/") and records the source in the manifest; the single-path form also
 * stores each ancestor's node.xml under ./tmp through setTempFile. Import writes each entry,
 * optionally rerouted by transformPath and skipped by filters, then reads the manifest's PATH
 * attribute so updateFile can copy those saved node.xml files back wherever one is missing.
 */
package cn.com.drabevia.eci.config.jar;

import cn.com.drabevia.eci.config.file.FileHandleException;
import cn.com.drabevia.eci.config.file.FileHandler;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;
import java.util.jar.JarOutputStream;
import java.util.jar.Manifest;
import java.util.zip.ZipException;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

//导出/导入
public class JarHandle {

	private static final Log logger = LogFactory.getLog(JarHandle.class);

	/**
	 * "0 <source dir> <jar file>" exports and "1 <jar file>" imports; any other argument count or
	 * first value prints the help text. Export exceptions leave main, while import exceptions are
	 * only printed.
	 */
	public static void main(String[] args)	throws Exception		{
		JarHandle jh = new JarHandle();
		if(args.length==0){			
			printHelpMessage();
		}else{
			if(args[0].equals("0")){ // "导出数据"
				if(args.length==3){
					jh.generateJar(args[1],args[2]);
				}else{
					printHelpMessage();
				}
			}else if(args[0].equals("1")){ // "导入数据"
				if(args.length==2){
					try {
						jh.releaseJar(args[1]);
					} catch (Exception e) {
						e.printStackTrace();
					}
				}else{
					printHelpMessage();
				}
			}else{
				printHelpMessage();
			}
		}
	}

	public static void printHelpMessage(){
		System.out.println("参数不正确! 参数格式如下:");
		System.out.println("0(表示导出业务) 业务路径(如./application/业务目录) 导出jar包名及存放目录(如./tmp/test.jar)");
		System.out.println("1(表示导入业务) 需要导入的jar包名及存放目录(./tmp/test.jar)");
	}

	/**
	 * 将文件内容写入输出流
	 */
    public static void writeFileToStream(String file, OutputStream stream){
		// Copies in 1024-byte chunks and leaves the target open so a jar caller can keep adding
		// entries; any failure, including a missing file, is rethrown as a RuntimeException
		// carrying only the message.
		InputStream in = null;
		try {
			in = new FileInputStream(file);
			byte[] readBuff = new byte[1024];
			int readed = 0;
			while ((readed = in.read(readBuff)) > 0) {
				stream.write(readBuff, 0, readed);
			}
		} catch (Exception e) {
			throw new RuntimeException(e.getMessage());
		} finally {
			try {
				if (in != null) {
					in.close();
				}
			} catch (IOException e) {
			}
		}
    }    
	
	/**
	 * Walks each source path separately into one jar whose manifest holds EXPORTTYPE and PATH0,
	 * PATH1 and so on but no PATH key, so releaseJar skips updateFile for these jars, and no ./tmp
	 * node.xml copies are added.
	 */
	public void generateJar(String[] sourcePaths,String jarName, String exportType){
    	//write
		Manifest manifest = getManifestFile(sourcePaths, exportType);
   		File jarFile = new File(jarName);
		OutputStream out = null;
		JarOutputStream jarout = null;
		try {
			out = new FileOutputStream(jarFile);
			jarout = new JarOutputStream(out, manifest);

			String subFile = "";
			JarEntry entry = null;
			for(int count=0;count<sourcePaths.length;count++){
				ArrayList dir = lister(sourcePaths[count], (new ArrayList<String>()));
				for (int i = 0; i < dir.size() ; i++) {
				subFile = (String)dir.get(i);
				entry = new JarEntry(subFile);
				try{
					jarout.putNextEntry(entry);	
					if (!subFile.endsWith("/")){
						writeFileToStream(subFile,jarout);
						jarout.flush();	
					}	
				}catch(ZipException e){
					throw new RuntimeException(e.getMessage());
				}
				}
				dir.clear();			
			}
		} catch (Exception e) {
			throw new RuntimeException(e);
		} finally {
			try {
				if (jarout != null)
					jarout.close();
			} catch (IOException e) {
				e.printStackTrace();
			}       
			try {	
				if (out != null)
					out.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}
	
	/**
	 * Writes entries in lister's walk order, then lets setTempFile append the ancestor node.xml
	 * copies; a failure is logged and rethrown, and the finally block closes the jar stream, which
	 * finishes the archive, before the file stream.
	 */
	public void generateJar(String fileName, String jarName) throws Exception {
   		File jarFile = new File(jarName);
		Manifest manifest = getManifestFile(fileName);
		OutputStream out = null;
		JarOutputStream jarout = null;
		try {
			out = new FileOutputStream(jarFile);
			jarout = new JarOutputStream(out, manifest);
			String subFile = "";
			JarEntry entry = null;
			ArrayList dir = lister(fileName, (new ArrayList<String>()));
			for(int i=0;i<dir.size();i++){
				subFile = (String)dir.get(i);
				entry = new JarEntry(subFile);
				jarout.putNextEntry(entry);
				if (!subFile.endsWith("/")){
					writeFileToStream(subFile,jarout);
					jarout.flush();	
				}
			}
			
			setTempFile(jarout, fileName);
		} catch (Exception e) {
			logger.error("打JAR异常", e);
			throw e;
		} finally {
			if (jarout != null)
				jarout.close();
			if (out != null)
				out.close();
		}
	}
	
	/**
	 * 生成manifest文件
	 * @param path String
	 * @return Manifest
	 */
	private Manifest getManifestFile(String path){
		// The manifest is built as text and parsed so PATH lands in the main section; if parsing
		// fails, the empty Manifest created first is returned and the jar carries no PATH.
		StringBuffer sbuf = new StringBuffer();
		sbuf.append("Manifest-Version: 1.0\n");
		sbuf.append("PATH: "+path + "\n");
		Manifest manifest = new Manifest();
		InputStream is = new ByteArrayInputStream(sbuf.toString().getBytes());
		try {
			manifest =  new Manifest(is);
		} catch (IOException e) {
			e.printStackTrace();
		} finally{
			try {
				is.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		return manifest;
	}
	
	/**
	 * 生成manifest文件(批量)
	 * @param path String[]
	 * @param type String
	 * @return Manifest
	 */
	private Manifest getManifestFile(String[] path, String type){

		// With paths {"./base/a", "./base/b"} and type "x", the main section holds EXPORTTYPE: x,
		// PATH0: ./base/a and PATH1: ./base/b.
		StringBuffer sbuf = new StringBuffer();
		sbuf.append("Manifest-Version: 1.0\n");
		sbuf.append("EXPORTTYPE: "+type + "\n");
		for(int i=0;i<path.length;i++){
			sbuf.append("PATH"+i+": "+path[i] + "\n");			
		}
		Manifest manifest = new Manifest();
		InputStream is = new ByteArrayInputStream(sbuf.toString().getBytes());
		try {
			manifest =  new Manifest(is);
		} catch (IOException e) {
			e.printStackTrace();
		} finally{
			try {
				is.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		return manifest;
	}
	
	
	
	  /**
	   * Depth-first walk that appends to and returns the given list: a directory as its path plus
	   * "/", then its children; plain files ending in ".bin" are left out, and a directory ending
	   * in "/log" or "/tmp" is listed but not entered. The exact argument "./base" also drops its
	   * children named like SystemServer or repository, but only at that top level, since
	   * recursive calls pass longer paths.
	   */
	  public ArrayList lister(String fileName, ArrayList list){
	    	File file = new File(fileName);
	    	boolean isExportRoot = false;
			if ("./base".equals(fileName)) {
				isExportRoot = true;
			}
	    	if (!file.isDirectory()) {
				if (fileName.endsWith(".bin")) { 
					return list;
				}
				list.add(file.getPath());
	    	}
		   	if(file.isDirectory()){
				list.add(file.getPath()+"/");

				if (fileName.endsWith("/log") 
					|| fileName.endsWith("/tmp")) {
					return list;
				}
				String[] dirList = file.list();
		    	for(int i=0;i<dirList.length;i++) {
					// ./base下的SystemServer和repository目录不导出
					if (isExportRoot && (dirList[i].endsWith("SystemServer") 
						|| dirList[i].endsWith("repository"))) {
						continue;
					}
		    		lister(file.getPath()+"/"+dirList[i],list);
		    	}
		    	return list;
	    	}
	    	return list;
	    }
	

	/**
	 * Entries are written relative to the current directory in archive order; a file entry
	 * overwrites any existing file after its parent directories are made.
	 */
	public void releaseJar(String jarPath) throws Exception {
		JarFile jarfile = new JarFile(jarPath);
		try {
			Enumeration<JarEntry> entries = jarfile.entries();
			while (entries.hasMoreElements()) {
				JarEntry entry = entries.nextElement();
				String entryPath = entry.getName();

				// 目标文件路径
				StringBuffer sb = new StringBuffer(entryPath);
				// Each backslash becomes "/", so ".\base\a.txt" resolves to "./base/a.txt".
				for (int i = 0; i < sb.length(); i++) {
					if (sb.charAt(i) == '\\') {
						sb.delete(i, i + 1);
						sb.insert(i, '/');
					}
				}
				entryPath = sb.toString();
				File file = new File(entryPath);
				// The manifest entry is not extracted; getManifest reads it after the loop.
				if (entry.getName().equals("META-INF/MANIFEST.MF")) {
					continue;
				}
				// The first entry whose target FileHandler.isInside rejects against the current
				// directory ends the import with an exception; files written before it stay on
				// disk.
				if (!FileHandler.isInside(new File("."), file)) {
					throw new Exception("invalid jar entry: " + entry.getName());
				}
				if (!entry.isDirectory()) {
					File parentFile = new File(file.getParent());
					if (!parentFile.exists()) {
						parentFile.mkdirs();
					}

					InputStream in = null;
					byte[] data = new byte[1024];
					FileOutputStream fos = null;
					try {
						in = jarfile.getInputStream(entry);
						fos = new FileOutputStream(file);
						int len = 0;
						while ((len = in.read(data)) > 0) {
							fos.write(data, 0, len);
						}
						fos.flush();
					} finally {
						if (fos != null) {
							fos.close();
						}
						if (in != null) {
							in.close();
						}
					}
				} else {
					file.mkdirs();
				}
			}
			// updateFile runs after the loop because it copies from the ./tmp node.xml files this
			// loop has just extracted.
			Manifest manifest = jarfile.getManifest();
			if (manifest != null) {
				String path = manifest.getMainAttributes().getValue("PATH");
				if (path != null) {
					updateFile(path);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
			throw e;
		} finally {
			if (jarfile != null) {
				jarfile.close();
			}
		}
	}

	/**
	 * Each normalized name is first rewritten by transformPath, then skipped if it equals a filter
	 * whose backslashes became "/"; a null filters array skips nothing.
	 */
	public void releaseJar(String jarPath, String nodePath, String[] filters) throws Exception {
		JarFile jarfile = new JarFile(jarPath);
		try {
			Enumeration<JarEntry> entries = jarfile.entries();
			while (entries.hasMoreElements()) {
				JarEntry entry = entries.nextElement();
				String entryPath = entry.getName();

				// 目标文件路径
				StringBuffer sb = new StringBuffer(entryPath);
				for (int i = 0; i < sb.length(); i++) {
					if (sb.charAt(i) == '\\') {
						sb.delete(i, i + 1);
						sb.insert(i, '/');
					}
				}
				entryPath = sb.toString();

				// 针对sbase导入
				entryPath = transformPath(entryPath, nodePath);

				File file = new File(entryPath);
				
				// 跳过与过滤路径相同的条目，不进行导入
				boolean isJump = false;
				// Filters are compared with the rewritten path, so they must name the destination,
				// not the name stored in the jar.
				for (int i = 0; filters != null && i < filters.length; i++) {
					String filter = filters[i];
					filter = filter.replace("\\", "/");
					if (entryPath.equals(filter)) {
						isJump = true;
						break;
					}
				}
				if (isJump || entry.getName().equals("META-INF/MANIFEST.MF")) {
					continue;
				}
				if (!FileHandler.isInside(new File("."), file)) {
					throw new Exception("invalid jar entry: " + entry.getName());
				}
				if (!entry.isDirectory()) {
					File parentFile = new File(file.getParent());
					if (!parentFile.exists()) {
						parentFile.mkdirs();
					}

					InputStream in = null;
					byte[] data = new byte[1024];
					FileOutputStream fos = null;
					try {
						in = jarfile.getInputStream(entry);
						fos = new FileOutputStream(file);
						int len = 0;
						while ((len = in.read(data)) > 0) {
							fos.write(data, 0, len);
						}
						fos.flush();
					} finally {
						if (in != null) {
							in.close();
						}
						if (fos != null) {
							fos.close();
						}
					}
				} else {
					file.mkdirs();
				}
			}
			Manifest manifest = jarfile.getManifest();
			if (manifest != null) {
				String path = manifest.getMainAttributes().getValue("PATH");
				if (path != null) {
					updateFile(path);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
			throw e;
		} finally {

			if (jarfile != null) {
				jarfile.close();
			}
		}
	}
	
	/**
	 * 解包到指定的节点下
	 * @param jarPath 被解包文件
	 * @param nodePath 目标节点路径
	 * @throws Exception
	 */
	public void releaseJar(String jarPath, String nodePath) throws Exception {
		releaseJar(jarPath, nodePath, null);
	}

	/**
	 * sbase导入：除公共部分外其他文件要放在节点服务目录下
	 * ./base/sbase/ -> ./base/sbase/service/
	 * /sbase/开头的路径转换为/sbase/service/开头
	 */
	public String transformPath(String path, String nodePath) {
		// A null node path leaves names unchanged, so releaseJar(jarPath, null) extracts like the
		// one-argument form apart from the rewrite step.
		if (nodePath == null) {
			return path;
		}
		StringBuffer result = new StringBuffer();
		if (path.startsWith("./repository") || path.startsWith("META-INF")) {
			result = result.append(path);
		} else {
			String[] pathSegs = path.split("/");
			String[] nodePathSegs = nodePath.split("/");
			int pathLength = pathSegs.length;
			int nodePathLength = nodePathSegs.length;

			// With a node path like "./sbase/..." of at least five segments and an entry under
			// "./base/" of at least four, "service" is inserted as the fifth segment before the
			// merge.
			if (nodePathLength >= 5 && pathLength >= 4 && nodePathSegs[1].equals("sbase") && pathSegs[1].equals("base")) {
				String[] newPathSegs = new String[pathSegs.length + 1];
				System.arraycopy(pathSegs, 0, newPathSegs, 0, 4);
				newPathSegs[4] = "service";
				System.arraycopy(pathSegs, 4, newPathSegs, 5, pathLength - 4);
				pathSegs = newPathSegs;
				pathLength = pathLength + 1;
			}

			// Leading segments come from nodePath, the rest from the entry, and the count stays
			// the entry's: with nodePath "./base/node1", "./base/x/f.txt" becomes
			// "./base/node1/f.txt", and "./base/x" becomes "./base/node1".
			for (int i = 0; i < pathLength; i++) {
				String toAppend = null;
				if (i < nodePathLength) {
					toAppend = nodePathSegs[i];
				} else {
					toAppend = pathSegs[i];
				}

				result.append(toAppend);
				if (i != pathLength - 1) {
					result.append("/");
				}
			}
		}

		return result == null ? null : result.toString();
	}
	
	/**
	 * 设置tmp目录下子节点临时文件
	 * @param jarout JarOutputStream
	 * @param fileName String
	 */
	private void setTempFile(JarOutputStream jarout, String fileName) {
		// For "./base/sbase/svc1" the loop covers "/base" and "/base/sbase" but not the last
		// segment, adding ./tmp/base/node.xml and ./tmp/base/sbase/node.xml, each after its
		// directory entry.
		String[] paths = fileName.split("/");
		if (paths.length < 2) {
			return;
		}
		
		String currentPath = "";
		try {
			for (int i = 1; i < paths.length - 1; i++) {
				currentPath += "/" + paths[i];
				JarEntry entry = new JarEntry("./tmp" + currentPath + "/");
				jarout.putNextEntry(entry);
				entry = new JarEntry("./tmp" + currentPath + "/" + "node.xml");
				jarout.putNextEntry(entry);
				// A missing node.xml surfaces as writeFileToStream's RuntimeException, which this
				// IOException catch does not take, so generateJar fails.
				writeFileToStream("." + currentPath + "/" + "node.xml", jarout);
				jarout.flush();
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/**
	 * One entry per regular file under fileName, named by its path; if listLogs finds nothing, no
	 * jar file is created.
	 */
	public void generateLogJar(String fileName, String jarName) throws Exception {
		File jarFile = new File(jarName);
		OutputStream out = null;
		JarOutputStream jarout = null;
		try {
			File logDir = new File(fileName);
			List dir = listLogs(logDir, (new ArrayList()));
			if (dir.size() > 0) {
				out = new FileOutputStream(jarFile);
				jarout = new JarOutputStream(out);
				String subFile = "";
				JarEntry entry = null;
				for (int i = 0; i < dir.size(); i++) {
					subFile = ((File) dir.get(i)).getPath();
					entry = new JarEntry(subFile);

					jarout.putNextEntry(entry);
					if (!subFile.endsWith("/")) {
						writeFileToStream(subFile, jarout);
						jarout.closeEntry();
						jarout.flush();
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
			throw e;
		} finally {
			if (jarout != null) {
				try {
					jarout.close();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			if (out != null) {
				try {
					out.close();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
	}
	
	/**
	 * 生成全局日志文件
	 * @param fileName
	 * @param jarName
	 * @throws Exception
	 */
	public void generateGlobalSysLogJar(String fileName, String jarName) throws Exception {
		// Only files directly inside ./log are scanned, and entries are named by canonical, hence
		// absolute, paths of the exporting machine.
		File logDir = new File("./log");
		OutputStream out = null;
		JarOutputStream jarout = null;
		try {
			out = new FileOutputStream(jarName);
			jarout = new JarOutputStream(out);
			File[] logs = logDir.listFiles();
			if (logs != null) {
				for (int i = 0; i < logs.length; i++) {
					File logFile = logs[i];
					String subFile = null;

					// 导出系统运行日志：eai*.log、configServer*.log和activemq*.log 
					if (logFile.getName().startsWith("eai") 
						|| logFile.getName().startsWith("activemq") 
						|| logFile.getName().startsWith("configServer")) {
						subFile = logFile.getCanonicalPath();
						JarEntry entry = new JarEntry(subFile);
						jarout.putNextEntry(entry);
						writeFileToStream(subFile, jarout);
						jarout.flush();
						jarout.closeEntry();
					}
				}
			}
			jarout.close();
			out.close();
		} catch (Exception e) {
			e.printStackTrace();
			throw e;
		} finally {
			if (jarout != null) {
				jarout.close();
			}
			if (out != null) {
				out.close();
			}
		}
	}

	/**
	 * 生成全局日志文件
	 * @param jarName
	 * @throws Exception
	 */
	public void generateGlobalLogJar(String jarName) throws Exception {
		// Keeps only the files directly in ./log whose names start with "all".
		File logDir = new File("./log");
		OutputStream out = null;
		JarOutputStream jarout = null;
		try {
			out = new FileOutputStream(jarName);
			jarout = new JarOutputStream(out);
			File[] logs = logDir.listFiles();
			if (logs != null) {
				for (int i = 0; i < logs.length; i++) {
					File logFile = logs[i];
					String subFile = null;
					
					// 导出所有的运行日志LOG
					if (logFile.getName().startsWith("all")) {
						subFile = logFile.getCanonicalPath();
						JarEntry entry = new JarEntry(subFile);
						jarout.putNextEntry(entry);
						writeFileToStream(subFile, jarout);
						jarout.flush();
						jarout.closeEntry();
					}
				}
			}
			jarout.close();
			out.close();
		} catch (Exception e) {
			e.printStackTrace();
			throw e;
		} finally {
			if (jarout != null) {
				jarout.close();
			}
			if (out != null) {
				out.close();
			}
		}
	}
	
	/**
	 * Collects regular files only, descending into directories; a directory that cannot be listed
	 * adds nothing.
	 */
	public List listLogs(File file, List list) {
		if (file.isFile() && file.exists()) {
			list.add(file);
		}
		if (file.isDirectory()) {
			File[] files = file.listFiles();
			if (files != null) {
				for (int i = 0; i < files.length; i++) {
					listLogs(files[i], list);
				}
			} else {
				return list;
			}
		}
		return list;
	}
	/**
	 * For PATH "./base/sbase/svc1", checks ./base/node.xml and ./base/sbase/node.xml and copies
	 * any missing one from its ./tmp counterpart; it returns at the first ancestor
	 * FileHandler.isInside rejects, and copy errors are only printed.
	 */
	private void updateFile(String path) {
		String[] paths = path.split("/");
		if (paths.length < 2) {
			return;
		}
		
		String currentPath = "";
		try {
			for (int i = 1; i < paths.length - 1; i++) {
				currentPath += "/" + paths[i];
				if (!FileHandler.isInside(new File("."), new File("." + currentPath))) {
					return;
				}
				if (!FileHandler.exists("." + currentPath + "/" + "node.xml")) {
					FileHandler.cp("./tmp" + currentPath + "/" + "node.xml", 
						"." + currentPath + "/" + "node.xml", null);
				}
			}
		} catch (FileHandleException | IOException e) {
			e.printStackTrace();
		}
	}
}
