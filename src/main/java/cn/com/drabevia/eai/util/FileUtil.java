package cn.com.drabevia.eai.util;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

public class FileUtil {
	private static final Map<String, Long> lastModified = new HashMap<String, Long>();

	/** Whether the file has changed since the last call for it (true on the first call). */
	public static synchronized boolean isChanged(String path) {
		Long now = Long.valueOf(new File(path).lastModified());
		return !now.equals(lastModified.put(path, now));
	}
}
