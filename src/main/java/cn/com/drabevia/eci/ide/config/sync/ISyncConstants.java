/*
 * Constants for the sync code: response status codes for failed checks, label names, and codes for
 * operation mode and resource type.
 */
package cn.com.drabevia.eci.ide.config.sync;

/***
 * 服务器端同步管理器所需要用到的常量定义
 */
public interface ISyncConstants {

	/**
	 * AfeSyncController sets 801 on a timestamp conflict and 803 when the resource is gone.
	 */
	public static int SYNC_CONFLICT_ERROR = 801;
	public static int SYNC_LOCK_FAILURE_ERROR = 802;

	public static int SYNC_ALREADY_DELETED_ERROR = 803;

	public static String SYNC_LAST_UPDATE = "_sync_last_update";
	public static String SYNC_STATE = "_sync_state";
	public static String SYNC_ERROR_DETAIL = "_sync_error_detail";

	public static String SYNC_CONFLICT_LABEL = "_sync_confilict_label";
	public static String SYNC_DELETED_LABEL = "_sync_deleted_label";
	public static String SYNC_NORMAL_LABEL = "_sync_normal_label";

	// 定义文件的操作方式，修改，删除，重命名
	public final static int UPDATE=0;
	public final static int REMOVE=2;
	public final static int RENAME=4;
    // 定义文件的类型，文件或者目录
	public final static int FILE=0;
	public final static int DIRECTORY=2;
}
