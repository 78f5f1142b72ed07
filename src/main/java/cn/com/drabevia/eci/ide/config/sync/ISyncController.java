/*
 * Holds an ISyncManager and processes one sync request, passing on the chain's IO and servlet
 * errors.
 */
package cn.com.drabevia.eci.ide.config.sync;

import java.io.IOException;

import javax.servlet.ServletException;

/**
 * 请求流程管理状态机
 * 
 * 
 */
public interface ISyncController {
	public ISyncManager getSyncManager();

	public void setSyncManager(ISyncManager manager);

	public void process(ISyncRequest req) throws IOException, ServletException;
}
