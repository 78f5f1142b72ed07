/*
 * Holds one sync request: the resource acted on, the user, and the servlet request, response,
 * filter chain and filter it came through. Each is set by its setter and read back through the
 * ISyncRequest getters.
 */
package cn.com.drabevia.eci.ide.config.sync.impl;

import cn.com.drabevia.eci.ide.config.sync.IResource;
import cn.com.drabevia.eci.ide.config.sync.ISyncConstants;
import cn.com.drabevia.eci.ide.config.sync.ISyncRequest;

import javax.servlet.Filter;
import javax.servlet.FilterChain;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/***
 * 同步请求: 请求所操作的资源、用户及其 web 容器对象
 */
public class AfeSyncRequest implements ISyncRequest {
	private IResource resource;

	private String user;

	private HttpServletRequest req;

	private HttpServletResponse resp;

	private FilterChain chain;

	private Filter filter;

	public IResource getOperateResource() {
		return resource;
	}

	public void setResource(IResource resource) {
		this.resource = resource;
	}

	public String getUser() {
		return user;
	}

	public void setUser(String user) {
		this.user = user;
	}

	/**
	 * Always reports UPDATE, whatever resource or user is set.
	 */
	public int getOperateMode() {
		return ISyncConstants.UPDATE;
	}

	/**
	 * Returns null until setReq is called; the same holds for the response, chain and filter.
	 */
	public HttpServletRequest getServletRequest() {
		return req;
	}

	public HttpServletResponse getServletResponse() {
		return resp;
	}

	public Filter getFilter() {
		return filter;
	}

	public FilterChain getFilterChain() {
		return chain;
	}

	public void setReq(HttpServletRequest req) {
		this.req = req;
	}

	public void setResp(HttpServletResponse resp) {
		this.resp = resp;
	}

	public void setChain(FilterChain chain) {
		this.chain = chain;
	}

	public void setFilter(Filter filter) {
		this.filter = filter;
	}
}
