/*
 * Parses a multipart/form-data request with Commons FileUpload, all inside the constructor. Form
 * fields are decoded to strings and stored by field name. Each file part that has a name is copied
 * into saveDirectory under the last segment of its client file name, then recorded by field name.
 * The accessors only read the two maps filled there, so all parsing, writing and IO failures
 * happen during construction.
 */
package cn.com.drabevia.afap.servlet.upload;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Collections;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;

import org.apache.commons.fileupload.FileItem;
import org.apache.commons.fileupload.FileUploadException;
import org.apache.commons.fileupload.disk.DiskFileItemFactory;
import org.apache.commons.fileupload.servlet.ServletFileUpload;

import cn.com.drabevia.tools.StringTool;

/**
 * A multipart/form-data request: constructing it saves each uploaded file
 * into the directory under its own file name; form fields become parameters.
 */
public class MultipartRequest {
	/**
	 * Maps field name to decoded value. A field name that is sent twice keeps only its last value.
	 */
	private Map parameters = new HashMap();

	/**
	 * Maps field name to the saved File, in upload order, which getFileNames follows. A repeated
	 * field name keeps its position but points to the last file.
	 */
	private Map files = new LinkedHashMap();

	public MultipartRequest(HttpServletRequest request, String saveDirectory,
			int maxPostSize) throws IOException {
		this(request, saveDirectory, maxPostSize, null, false);
	}

	public MultipartRequest(HttpServletRequest request, String saveDirectory,
			int maxPostSize, String encoding) throws IOException {
		this(request, saveDirectory, maxPostSize, encoding, false);
	}

	public MultipartRequest(HttpServletRequest request, String saveDirectory,
			int maxPostSize, boolean append) throws IOException {
		this(request, saveDirectory, maxPostSize, null, append);
	}

	private MultipartRequest(HttpServletRequest request, String saveDirectory,
			int maxPostSize, String encoding, boolean append) throws IOException {
		ServletFileUpload upload = new ServletFileUpload(new DiskFileItemFactory());
		// A body larger than maxPostSize makes parseRequest throw, and that reaches the caller as
		// an IOException through the catch below.
		upload.setSizeMax(maxPostSize);
		// With no encoding given, headers and field values use the library's default decoding.
		if (encoding != null) {
			upload.setHeaderEncoding(encoding);
		}
		List items;
		try {
			items = upload.parseRequest(request);
		} catch (FileUploadException e) {
			// The message and the cause are both kept, so callers see one exception type for both
			// parse failures and disk failures.
			throw new IOException(e.getMessage(), e);
		}
		for (Iterator it = items.iterator(); it.hasNext();) {
			FileItem item = (FileItem) it.next();
			if (item.isFormField()) {
				// Form fields never reach the file code below; they only fill parameters.
				parameters.put(item.getFieldName(), encoding == null ? item.getString()
						: item.getString(encoding));
				continue;
			}
			// This is the client's file name. For C:\docs\a.txt the backslashes become slashes and
			// only a.txt is kept, so the part is written to saveDirectory/a.txt.
			String name = item.getName();
			if (name == null || name.length() == 0) {
				// A file input left blank arrives with an empty name and is skipped, so its field
				// gets no entry in files.
				continue;
			}
			// the browser may send the client's whole path
			File file = new File(saveDirectory, new File(name.replace('\\', '/')).getName());
			InputStream in = item.getInputStream();
			OutputStream out = null;
			try {
				// With append true, an existing file of the same name is extended; otherwise it is
				// overwritten.
				out = new FileOutputStream(file, append);
				StringTool.streamCopy(in, out);
			} finally {
				in.close();
				if (out != null) {
					out.close();
				}
				// This runs even when the copy fails, so the item's temporary storage is always
				// released. out stays null only if the file could not be opened.
				item.delete();
			}
			files.put(item.getFieldName(), file);
		}
	}

	/** The names of the file fields. */
	public Enumeration getFileNames() {
		return Collections.enumeration(files.keySet());
	}

	public File getFile(String name) {
		return (File) files.get(name);
	}

	public String getParameter(String name) {
		return (String) parameters.get(name);
	}
}
