/*
 * Runs the conflict check and the rest of the filter chain under one lock per resource path, and
 * turns the manager's two failure exceptions into custom response status codes.
 */
package cn.com.drabevia.eci.ide.config.sync.impl;

import cn.com.drabevia.eci.ide.config.sync.IResource;
import cn.com.drabevia.eci.ide.config.sync.ISyncConstants;
import cn.com.drabevia.eci.ide.config.sync.ISyncController;
import cn.com.drabevia.eci.ide.config.sync.ISyncManager;
import cn.com.drabevia.eci.ide.config.sync.ISyncRequest;

import java.io.IOException;

import javax.servlet.FilterChain;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class AfeSyncController implements ISyncController, ISyncConstants {
	private static final Log logger = LogFactory.getLog(AfeSyncController.class);

	public ISyncManager getSyncManager() {
		return this.manager;
	}

	private ISyncManager manager = new AfeSyncManager();

	public void process(ISyncRequest request) throws IOException, ServletException {
		HttpServletRequest req = request.getServletRequest();
		HttpServletResponse resp = request.getServletResponse();
		FilterChain chain = request.getFilterChain();
		IResource resource = request.getOperateResource();
		try {
			// 按资源路径串行化对同一资源的检查与更新
			synchronized (resource.getPath().intern()) {
				// The check comes before doFilter so the update runs only when no conflict was
				// found; both stay inside the lock so another request on the same path can't
				// change the file between them.
				manager.checkResConflict(request);
				chain.doFilter(req, resp);
			}
		} catch (FileAlreadyDeletedException e) {
			if (logger.isErrorEnabled())
				logger.error("\u540c\u6b65\u63a7\u5236\u5668@ \u66f4\u65b0\u8d44\u6e90[" + request.getOperateResource().getPath() + "]\u5931\u8d25, \u8d44\u6e90\u5df2\u88ab\u5220\u9664");
			resp.setStatus(SYNC_ALREADY_DELETED_ERROR);
		} catch (OperateConflictException e) {
			if (logger.isErrorEnabled())
				logger.error("\u540c\u6b65\u63a7\u5236\u5668@ \u66f4\u65b0\u8d44\u6e90\u9501[" + request.getOperateResource().getPath() + "]\u5931\u8d25");
			resp.setStatus(SYNC_CONFLICT_ERROR);
		}
	}

	public void setSyncManager(ISyncManager manager) {
		this.manager = manager;

	}

}
