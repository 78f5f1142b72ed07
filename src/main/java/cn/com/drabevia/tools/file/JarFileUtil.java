/*
 * Unpacks each entry of a jar into a directory, creating folders as it meets them and overwriting
 * files that already exist. The jar and each entry stream are closed even when a step fails.
 */
package cn.com.drabevia.tools.file;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.Enumeration;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;

import cn.com.drabevia.eci.config.file.FileHandler;

public class JarFileUtil {
	/** Unpacks the jar into the directory. */
	public static void extractJar(String jarPath, String destDir) throws IOException {
		JarFile jar = new JarFile(jarPath);
		try {
			for (Enumeration<JarEntry> entries = jar.entries(); entries.hasMoreElements();) {
				JarEntry entry = entries.nextElement();
				File file = new File(destDir, entry.getName());
				// When FileHandler.isInside reports that the resolved file is not inside destDir,
				// extraction stops with an IOException; entries written before that stay on disk.
				if (!FileHandler.isInside(new File(destDir), file)) {
					throw new IOException("invalid jar entry: " + entry.getName());
				}
				if (entry.isDirectory()) {
					file.mkdirs();
					continue;
				}
				file.getParentFile().mkdirs();
				InputStream in = jar.getInputStream(entry);
				try {
					Files.copy(in, file.toPath(), StandardCopyOption.REPLACE_EXISTING);
				} finally {
					in.close();
				}
			}
		} finally {
			jar.close();
		}
	}
}
