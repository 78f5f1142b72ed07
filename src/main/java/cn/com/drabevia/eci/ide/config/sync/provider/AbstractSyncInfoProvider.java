/*
 * Turns an HTTP request into an AfeSyncRequest: the user comes from the loginid parameter, and the
 * resource comes from the subclass's getResource, which receives the same request and response.
 */
package cn.com.drabevia.eci.ide.config.sync.provider;

import cn.com.drabevia.eci.ide.config.sync.IRequestInfoProvider;
import cn.com.drabevia.eci.ide.config.sync.IResource;
import cn.com.drabevia.eci.ide.config.sync.ISyncRequest;
import cn.com.drabevia.eci.ide.config.sync.impl.AfeSyncRequest;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public abstract class AbstractSyncInfoProvider implements IRequestInfoProvider {
	@Override
	public ISyncRequest getRequestInfo(HttpServletRequest req, HttpServletResponse resp) {

		// Null when loginid is absent; it is stored unchecked.
		String user = req.getParameter("loginid");

		AfeSyncRequest afeRequest = new AfeSyncRequest();

		afeRequest.setUser(user);

		afeRequest.setResource(getResource(req, resp));

		return afeRequest;
	}

	public abstract IResource getResource(HttpServletRequest req, HttpServletResponse resp);
}
