/*
 * Checks a request's resource for update conflicts, signalling failure by exception.
 */
package cn.com.drabevia.eci.ide.config.sync;

/***
 * 对系统中资源的更新进行控制和管理，资源可以由IResource扩展丰富
 * 
 */
public interface ISyncManager {
	public void checkResConflict(ISyncRequest req);
}
