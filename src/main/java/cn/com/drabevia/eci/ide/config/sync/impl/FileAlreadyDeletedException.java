/*
 * Unchecked exception AfeSyncManager throws when the server file's modification time is 0;
 * AfeSyncController maps it to status 803.
 */
package cn.com.drabevia.eci.ide.config.sync.impl;

/***
 * 同步的文件或目录在服务器端中并不存在
 */
public class FileAlreadyDeletedException extends RuntimeException {
	/**
	 * serialVersionUID
	 */
	private static final long serialVersionUID = 1L;

	public FileAlreadyDeletedException() {

	}

	public FileAlreadyDeletedException(String message) {
		super(message);
	}

	public FileAlreadyDeletedException(Throwable cause) {
		super(cause);
	}

	public FileAlreadyDeletedException(String message, Throwable cause) {
		super(message, cause);
	}

}
