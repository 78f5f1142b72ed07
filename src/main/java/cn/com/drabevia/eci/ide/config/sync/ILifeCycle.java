package cn.com.drabevia.eci.ide.config.sync;

/**
 * ILifeCycle interface
 */
public interface ILifeCycle {
	/**
	 * 初始化方法，用于在实例构建后执行一些工作
	 */
	public void initialize();

	/**
	 * 销毁方法，在Jvm退出前执行一些清理工作
	 */
	public void destroy();
}
