/*
 * Checks a resource tree depth first against the server file state, throwing
 * FileAlreadyDeletedException or OperateConflictException to stop the request.
 */
package cn.com.drabevia.eci.ide.config.sync.impl;

import cn.com.drabevia.eci.ide.config.sync.IResource;
import cn.com.drabevia.eci.ide.config.sync.ISyncManager;
import cn.com.drabevia.eci.ide.config.sync.ISyncRequest;

import java.util.Date;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class AfeSyncManager implements ISyncManager {
	private static final Log logger = LogFactory.getLog(AfeSyncManager.class);

	public void checkResConflict(ISyncRequest request) {
		// 利用剥洋葱法去除所有请求有关联的资源,进行资源校验
		IResource res = request.getOperateResource();
		recursivelyCheckConflict(res, request);
	}

	/**
	 * Related resources are checked before the resource itself, so the first failing one in that
	 * order ends the walk by exception; nothing is returned on success.
	 */
	public void recursivelyCheckConflict(IResource resource, ISyncRequest request) {
		for (int i = 0; i < resource.getRelatedResources().length; i++) {
			IResource res = resource.getRelatedResources()[i];
			recursivelyCheckConflict(res, request);
		}
		long clientLastUpdate = resource.getClientLastUpdate();
		if (logger.isDebugEnabled())
			logger.debug("\u8d44\u6e90\u5904\u7406\u5668@ \u5ba2\u6237\u7aef\u8d44\u6e90[" + resource.getName() + "]\u6700\u540e\u66f4\u65b0\u65f6\u95f4\u4e3a\uff1a" + resource.getClientLastUpdate());
		long resLastUpdated = resource.getLastUpdateDate();
		if (logger.isDebugEnabled())
			logger.debug("\u8d44\u6e90\u5904\u7406\u5668@ \u670d\u52a1\u5668\u7aef\u8d44\u6e90[" + resource.getName() + "]\u6700\u540e\u66f4\u65b0\u65f6\u95f4\u4e3a\uff1a" + resLastUpdated);
		// A server time of 0 is read as the file being gone, and this test comes first so a
		// deleted file is never reported as a conflict.
		if (resLastUpdated == 0)
			throw new FileAlreadyDeletedException();
		else if (clientLastUpdate > 0 && resLastUpdated > clientLastUpdate) {
			
			if (logger.isErrorEnabled())
				logger.error("\u8d44\u6e90\u7ba1\u7406\u5668@ \u53d1\u73b0\u8d44\u6e90[" + resource.getPath() + "]\u66f4\u65b0\u51b2\u7a81\uff0c\u5ba2\u6237\u7aef\u6700\u540e\u4fee\u6539\u65f6\u95f4\u4e3a\uff1a"
						+ new Date(clientLastUpdate) + " \u670d\u52a1\u7aef\u6587\u4ef6\u6700\u540e\u4fee\u6539\u65f6\u95f4\u4e3a\uff1a" + new Date(resLastUpdated));
			throw new OperateConflictException("\u8d44\u6e90\u7ba1\u7406\u5668@ \u53d1\u73b0\u8d44\u6e90[" + resource.getPath() 
					+ "]\u66f4\u65b0\u51b2\u7a81\uff0c\u5ba2\u6237\u7aef\u6700\u540e\u4fee\u6539\u65f6\u95f4\u4e3a\uff1a"+ new Date(clientLastUpdate) + " \u670d\u52a1\u7aef\u6587\u4ef6\u6700\u540e\u4fee\u6539\u65f6\u95f4\u4e3a\uff1a" + new Date(resLastUpdated));
		}

	}

}
