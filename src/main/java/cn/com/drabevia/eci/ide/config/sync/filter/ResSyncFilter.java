/*
 * Servlet filter that sends each request either straight down the chain or through the sync
 * controller. init builds a provider factory and an AfeSyncController; doFilter asks the factory
 * for a provider keyed by request path, and if one exists builds an ISyncRequest, attaches the
 * servlet objects and chain to it, and hands it to the controller, which decides whether the chain
 * runs.
 */
package cn.com.drabevia.eci.ide.config.sync.filter;

import cn.com.drabevia.eci.ide.config.sync.IRequestInfoProvider;
import cn.com.drabevia.eci.ide.config.sync.ISyncController;
import cn.com.drabevia.eci.ide.config.sync.ISyncRequest;
import cn.com.drabevia.eci.ide.config.sync.impl.AfeSyncController;
import cn.com.drabevia.eci.ide.config.sync.impl.SyncInfoProviderFactory;
import cn.com.drabevia.eci.tools.ConfigServerManager;

import java.io.IOException;

import javax.servlet.Filter;
import javax.servlet.FilterChain;
import javax.servlet.FilterConfig;
import javax.servlet.ServletException;
import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/***
 * 拦截所有的可能涉及到资源更新的HTTP请求,对请求中所持有的资源信息进行处理返回更新状态和错误信息。
 * 
 */
public class ResSyncFilter implements Filter {

	private SyncInfoProviderFactory factory;
	private ISyncController controller;

	private static final Log logger = LogFactory.getLog(ResSyncFilter.class);

	public void destroy() {

	}

	public void doFilter(ServletRequest req, ServletResponse resp, FilterChain chain) throws IOException, ServletException {

		// Set before the branch so the pass-through and controller paths write with the same
		// charset.
		resp.setCharacterEncoding(ConfigServerManager.G_ENCODING);

		HttpServletRequest request = (HttpServletRequest) req;
		HttpServletResponse response = (HttpServletResponse) resp;
		IRequestInfoProvider provider = factory.provideSynRequestInfo(request, response);

		// No provider means the path is not a sync endpoint, so no check is made.
		if (provider == null) {
			if (logger.isDebugEnabled()) {
				logger.debug(new StringBuilder("\u540c\u6b65\u8d44\u6e90\u62e6\u622a\u5668@ \u4e0d\u5bf9\u8bf7\u6c42[").append(request.getRequestURI()).append("]\u8fdb\u884c\u8d44\u6e90\u540c\u6b65\u9884\u5904\u7406").toString());
			}
			chain.doFilter(req, resp);
		} else {
			ISyncRequest synreq = provider.getRequestInfo(request, response);
			// The controller reads these back to call the chain, so they must be set before
			// process.
			synreq.setChain(chain);
			synreq.setFilter(this);
			synreq.setReq(request);
			synreq.setResp(response);
			controller.process(synreq);
		}
	}

	/**
	 * factory and controller are only set here, so doFilter relies on the container calling init
	 * first.
	 */
	public void init(FilterConfig filterConfig) throws ServletException {
		this.factory = SyncInfoProviderFactory.newInstance();
		this.controller = new AfeSyncController();
	}

}
