package cn.com.drabevia.afap.servlet.upload.multipart;

import java.io.File;

/**
 * Callers use the returned File, which may differ from the argument.
 */
public interface FileRenamePolicy {
	/**
	 * Take the given file object, rename it, and return a new file object.
	 *
	 * @param f the file to rename.
	 * @return the modified file.
	 */
	public File rename(File f);
}
