/*
 * Static helpers for local file work: create, list, read, overwrite, append, delete recursively,
 * copy with name filters, rename, unzip, and turning a module plan's jar dependencies into
 * repository paths. There is no shared state, so each method stands alone. Most failures are
 * rethrown as FileHandleException with a fixed message and no cause. unzip is the exception: it
 * keeps the cause, and it checks every entry path before writing.
 */
package cn.com.drabevia.eci.config.file;

import cn.com.drabevia.fastxmltools.CantCreateXmlDocException;
import cn.com.drabevia.fastxmltools.XmlTool;
import cn.com.drabevia.fastxmltools.XmlToolException;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.zip.ZipEntry;
import java.util.zip.ZipException;
import java.util.zip.ZipFile;

import org.apache.geronimo.kernel.repository.Artifact;

public class FileHandler {
	public static void main(String[] args) throws IOException,
			FileHandleException {
		String[] ss = FileHandler.ls("./");
		for (int i = 0; i < ss.length; i++) {
			System.out.println(ss[i]);
		}
	}

	public static void newFile(String fileName, boolean isDirectory)
			throws FileHandleException {
		File newfile = new File(fileName);
		if (isDirectory) {
			newfile.mkdirs();
		} else {
			int index = 0;
			// Only a forward slash counts as a separator, so for "a/b/c.txt" the directory "a/b"
			// is created first.
			if ((index = fileName.lastIndexOf("/")) != -1) {
				File theDir = new File(fileName.substring(0, index));
				theDir.mkdirs();
			}
			try {

				// An existing file makes createNewFile return false, which is ignored, so it is
				// left unchanged without an error.
				newfile.createNewFile();
			} catch (IOException e) {
				throw new FileHandleException("the file already exists ");
			}
		}
	}

	public static String[] ls(String directoryName) throws FileHandleException {
		String[] ret = (String[]) null;
		File file = new File(directoryName);
		// File.list returns null when the path does not exist or is not a directory. Otherwise it
		// returns bare names, not full paths, in no set order.
		ret = file.list();
		if (ret == null) {
			throw new FileHandleException("directory not found ");
			// is a file
		}
		return ret;
	}

	public static boolean hasChildren(String directoryName)
			throws FileHandleException {
		File file = new File(directoryName);
		String[] ret = file.list();
		if (ret == null) {
			throw new FileHandleException("directory not found ");
			// is a file
		} else if (ret.length > 0) {
			return true;
		} else {
			return false;
		}

	}
 
	public static byte[] cat(String fileName) throws FileHandleException {
		InputStream in = null;
		try {
			in = new FileInputStream(fileName);
		} catch (FileNotFoundException e) {
			throw new FileHandleException("file not found!");
		}
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] data = new byte[1024];
		int readed = 0;

		try {
			// Reads the whole file into memory in 1024-byte chunks. Closing the byte stream
			// afterwards does not stop toByteArray from returning the data.
			while ((readed = in.read(data)) > 0) {
				out.write(data, 0, readed);// 将本次读取到的数据写入到输出流中
			}
		} catch (IOException e) {
			throw new FileHandleException("IO exception occured!");
		} finally {
			if (in != null) {
				try {
					in.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}

			if (out != null) {
				try {
					out.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		return out.toByteArray();
	}

	public static void add(String fileName, byte[] data)
			throws FileHandleException {
		File file = new File(fileName);
		// Create-only: an existing path, file or directory, returns silently and its content is
		// never overwritten.
		if (file.exists()) {
			return;
		}
		BufferedOutputStream out = null;
		try {
			out = new BufferedOutputStream(new FileOutputStream(fileName));
			out.write(data);
		} catch (FileNotFoundException e) {
			// FileOutputStream raises this for any path it cannot open, for example a directory or
			// a missing parent.
			throw new FileHandleException("filename is a directory!");
		} catch (IOException e) {
			throw new FileHandleException("IO exception occured!");
		} finally {
			if (out != null) {
				try {
					out.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
	}

	public static void update(String fileName, byte[] data)
			throws FileHandleException {
		BufferedOutputStream out = null;
		try {
			// Truncates an existing file before writing, so the old content is lost.
			out = new BufferedOutputStream(new FileOutputStream(fileName));
			out.write(data);
		} catch (FileNotFoundException e) {
			throw new FileHandleException("filename is a directory!");
		} catch (IOException e) {
			throw new FileHandleException("IO exception occured!");
		} finally {
			if (out != null) {
				try {
					out.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
	}

	/**
	 * Copies the stream in 2048-byte blocks. It also closes the caller's stream, because closing
	 * the buffered wrapper closes the stream it wraps.
	 */
	public static void update(String fileName, InputStream in)
			throws FileHandleException {
		BufferedInputStream bis = null;
		BufferedOutputStream out = null;
		try {
			bis = new BufferedInputStream(in);
			out = new BufferedOutputStream(new FileOutputStream(fileName));

			byte[] buffer = new byte[2048];
			int i;
			while ((i = bis.read(buffer, 0, buffer.length)) != -1) {
				out.write(buffer, 0, i);
			}
		} catch (FileNotFoundException e) {
			throw new FileHandleException("filename is a directory!");
		} catch (IOException e) {
			throw new FileHandleException("IO exception occured!");
		} finally {
			if (bis != null) {
				try {
					bis.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
			if (out != null) {
				try {
					out.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
	}

	public static void append(String fileName, byte[] data)
			throws FileHandleException {
		BufferedOutputStream out = null;
		try {
			// Append mode creates the file if it is missing and otherwise writes after the
			// existing bytes.
			out = new BufferedOutputStream(new FileOutputStream(fileName, true));
			out.write(data);
		} catch (FileNotFoundException e) {
			throw new FileHandleException("filename is a directory!");
		} catch (IOException e) {
			throw new FileHandleException("IO exception occured!");
		} finally {
			if (out != null) {
				try {
					out.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
	}

	public static void rm(String fileName) throws FileHandleException {
		File file = new File(fileName);
		// A missing path is a no-op. File.delete fails on a non-empty directory, and that failure
		// throws.
		if (!file.exists()) {
			return;
		}

		if (!file.delete()) {
			throw new FileHandleException("file " + fileName + " delete fail");
			// is a directory
		}
	}

	public static void rmDir(String fileName) throws FileHandleException {
		File file = new File(fileName);
		rmDir(file);
	}

	public static void rmDir(File file) throws FileHandleException {
		if (!file.exists()) {
			return;
		}

		if (file.isDirectory()) {
			// delete children until the directory itself can be removed
			while (!file.delete()) {
				File[] files = file.listFiles();
				if (files == null || files.length == 0) {
					throw new FileHandleException(
							"unknown exception, delete failed");
				}
				for (int i = 0; i < files.length; i++) {
					rmDir(files[i]);
				}
			}
			return;
		}

		if (!file.delete()) {
			throw new FileHandleException("file " + file + " delete fail");
		}
	}

	public static void cp(String src, String dec, String[] filters)
			throws FileHandleException {
		int index;
		// Makes the parent of the destination before copying, again splitting only on "/".
		if ((index = dec.lastIndexOf("/")) != -1) {
			File dir = new File(dec.substring(0, index));
			if (!dir.exists()) {
				dir.mkdirs();
			}
		}

		File source = new File(src);
		if (source.isDirectory()) {
			String[] dirs = source.list();
			for (int i = 0; i < dirs.length; i++) {
				// Filters are matched by bare name, ignoring case, at every depth. With filters
				// {"CVS"}, any entry named cvs anywhere is skipped. An empty source directory
				// copies nothing and creates nothing.
				if (!strInArray(dirs[i], filters)) {
					cp(src + "/" + dirs[i], dec + "/" + dirs[i], filters);
				}
			}
			return;
		}

		InputStream in = null;
		OutputStream out = null;
		try {
			in = new FileInputStream(src);
		} catch (FileNotFoundException e) {
			throw new FileHandleException("file not found");
		}
		try {
			// An existing destination file is overwritten.
			out = new FileOutputStream(dec);
			byte[] data = new byte[1024];
			int read = 0;
			while ((read = in.read(data)) > 0) {
				out.write(data, 0, read);
			}
		} catch (FileNotFoundException e) {
			throw new FileHandleException("file not found");
		} catch (IOException e) {
			throw new FileHandleException("IO exception occured");
		} finally {
			if (in != null) {
				try {
					in.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
			if (out != null) {
				try {
					out.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
	}

	private static boolean strInArray(String str, String[] arr) {
		// A null filter array matches nothing, so everything is copied.
		if (arr == null) {
			return false;
		}
		for (int i = 0; i < arr.length; i++) {
			if (arr[i].equalsIgnoreCase(str)) {
				return true;
			}
		}
		return false;
	}

	public static void rename(String srcname, String desName)
			throws FileHandleException {
		File file = new File(srcname);
		if (!file.exists()) {
			throw new FileHandleException("the file does not exist");
		}
		File descFile = new File(desName);
		File parentFile = descFile.getParentFile();
		if (parentFile != null) {
			// Rejects the rename if any entry in the target's folder has the same name ignoring
			// case. This includes the source itself, so "a.txt" to "A.txt" in the same folder
			// throws. A target with no parent skips this check.
			String[] files = parentFile.list();
			if (files != null) {
				for (String string : files) {
					if (descFile.getName().toLowerCase()
							.equals(string.toLowerCase())) {
						throw new FileHandleException(
								"This name has already existed!");
					}
				}
			}
		}
		if (!file.renameTo(new File(desName))) {
			throw new FileHandleException("rename failed");
		}
	}

	public static boolean exists(String fileName) {
		File file = new File(fileName);
		File parentFile = file.getParentFile();
		if (parentFile != null) {
			String[] files = parentFile.list();
			if (files != null) {
				for (String string : files) {
					// Case-insensitive match against the parent's entries, so "./Config" is found
					// when "config" exists. With no parent, plain File.exists decides.
					if (file.getName().toLowerCase().equals(string.toLowerCase())) {
						return true;
					}
				}
			}

		}
		return file.exists();
	}

	public static boolean isDirectory(String path) {
		File file = new File(path);
		return file.isDirectory();
	}

	public static void unzip(String filename, String destDir)
			throws FileHandleException {
		ZipFile zipFile = null;
		try {
			zipFile = new ZipFile(new File(filename));
			Enumeration enume = zipFile.entries();
			while (enume.hasMoreElements()) {
				ZipEntry entry = (ZipEntry) enume.nextElement();
				// Validated before anything is written, so an entry that would land outside
				// destDir aborts the extraction.
				String entryPath = entryPath(destDir, entry.getName());
				if (entry.isDirectory()) {
					newFile(entryPath, true);
					continue;
				} else {
					new File(entryPath).getParentFile().mkdirs();
					// Overwrites any existing file of the same path; update closes this entry
					// stream after copying.
					update(entryPath, zipFile
							.getInputStream(entry));
				}
			}
		} catch (ZipException e) {
			throw new FileHandleException(e);
		} catch (IOException e) {
			throw new FileHandleException(e);
		} finally {
			try {
				if (zipFile != null)
					zipFile.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}

	private static String entryPath(String destDir, String entryName)
			throws IOException, FileHandleException {
		// For destDir "out" and an entry "../x", the canonical path falls outside out, so the
		// entry is rejected.
		String path = destDir + "/" + entryName;
		if (!isInside(new File(destDir + "/"), new File(path))) {
			throw new FileHandleException("invalid zip entry: " + entryName);
		}
		return path;
	}

	/** Whether target is the folder base or lies below it. */
	public static boolean isInside(File base, File target) throws IOException {
		String b = base.getCanonicalPath();
		String t = target.getCanonicalPath();
		// The separator is appended so that base "/data/out" does not accept "/data/output/x" just
		// because the string starts the same.
		return t.equals(b) || t.startsWith(b.endsWith(File.separator) ? b : b + File.separator);
	}

	public static Set extractDependenciesFromPlan(File file) {
		Set files = new HashSet();
		List artifacts = new ArrayList();
		try {
			XmlTool xtl = new XmlTool();
			try {
				xtl.xmlDocumentCreate(file);
			} catch (CantCreateXmlDocException e) {
				e.printStackTrace();
			}
			String basePath = "/module/environment/dependencies/dependency";
			int count = xtl.xmlCountElement(basePath);
			for (int i = 0; i < count; i++) {
				// Element indices in the query path start at 1, so the loop counter is shifted.
				String childProperPath = basePath + "[" + (i + 1) + "]";
				String moduleId = xtl
						.xmlQueryElementValue(childProperPath + "/groupId");
				String artifactId = xtl
						.xmlQueryElementValue(childProperPath + "/artifactId");
				String version = xtl
						.xmlQueryElementValue(childProperPath + "/version");
				String type = xtl
						.xmlQueryElementValue(childProperPath + "/type");
				// Only dependencies whose type is exactly "jar" are kept; the others are dropped.
				if ("jar".equals(type))
					artifacts.add(new Artifact(moduleId, artifactId, version,
							type));
			}
		} catch (XmlToolException e) {
			// Callers must check for null: a query failure returns null, not an empty set.
			files = null;
			return files;
		}
		Iterator iter = artifacts.iterator();
		while (iter.hasNext()) {
			Artifact fact = (Artifact) iter.next();
			// repository layout: group/artifact/version/artifact-version.type
			File artiFile = new File("./repository", fact.getGroupId()
					.replace('.', File.separatorChar));
			artiFile = new File(artiFile, fact.getArtifactId());
			artiFile = new File(artiFile, fact.getVersion().toString());
			artiFile = new File(artiFile, fact.getArtifactId() + "-"
					+ fact.getVersion() + "." + fact.getType());
			files.add(artiFile);
		}
		return files;
	}

}
