/*
 * Unchecked exception AfeSyncManager throws when the server file is newer than the client's
 * recorded update time; AfeSyncController maps it to status 801.
 */
package cn.com.drabevia.eci.ide.config.sync.impl;

/***
 * 操作冲突异常,通常出现在服务器端资源的最后修改时间晚于客户端记录的更新时间
 * 
 */
public class OperateConflictException extends RuntimeException {
	/**
	 * serialVersionUID
	 */
	private static final long serialVersionUID = 1L;

	public OperateConflictException() {

	}

	public OperateConflictException(String message) {
		super(message);
	}

	public OperateConflictException(Throwable cause) {
		super(cause);
	}

	public OperateConflictException(String message, Throwable cause) {
		super(message, cause);
	}

}
