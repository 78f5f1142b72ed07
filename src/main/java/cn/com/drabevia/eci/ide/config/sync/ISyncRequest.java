/*
 * One sync request: target resource, user and operation mode, plus servlet context.
 */
package cn.com.drabevia.eci.ide.config.sync;

/***
 * 将一个静态的请求抽象成一个对象
 * 
 *  
 */
public interface ISyncRequest extends IServletAware {
	public IResource getOperateResource();

	public String getUser();

	public int getOperateMode();
}
