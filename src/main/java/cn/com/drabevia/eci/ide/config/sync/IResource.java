/*
 * A resource the sync manager checks, giving its backing object, path, client and server update
 * times, and related resources.
 */
package cn.com.drabevia.eci.ide.config.sync;

/***
 * 同步管理器管理的资源对象，可用来描述不同类型不同格式的资源，系统类的资源一般都是以文件方式存放，可以把文件api和文件句柄抽象成一种资源类型
 * 
 */
public interface IResource {
	
	public Object getDataSource();
	
	public int getType();
	public String getPath();
	public String getName();
	public long getClientLastUpdate();
	public long getLastUpdateDate();
	public IResource[] getRelatedResources();
}
