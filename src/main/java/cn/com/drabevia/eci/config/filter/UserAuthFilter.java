/*
 * Servlet filter that passes a request on when its servlet path is one of a fixed set of open
 * endpoints, or when UserSession.isLogin accepts the "loginid" parameter together with the
 * caller's existing session. Any other request is logged with its remote address and answered
 * through sendError with status 402 and the message "user not login".
 */
package cn.com.drabevia.eci.config.filter;

import cn.com.drabevia.eci.config.usermanager.UserSession;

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

/**
 * 过滤没登陆的用户操作
 *
 */
public class UserAuthFilter implements Filter {
	private static final Log logger = LogFactory
			.getLog(UserAuthFilter.class);

	@Override
	public void destroy() {
	}

	@Override
	public void doFilter(ServletRequest request, ServletResponse response,
			FilterChain chain) throws IOException, ServletException {
		boolean doFilterChain = false;
		
		if (isLoginRequest(request)) {
			doFilterChain = true;
		} else {
			String userName = ((HttpServletRequest) request).getParameter("loginid");
			// getSession(false) returns null instead of creating a session, so a caller who has no
			// session is checked against a null session.
			doFilterChain = UserSession.isLogin(userName, ((HttpServletRequest) request).getSession(false));
		}
		
		if (doFilterChain) {
			chain.doFilter(request, response);
		} else {
			logger.error("用户未登陆,不能进行操作:" + request.getRemoteAddr());
			response.setCharacterEncoding("UTF-8");
			response.setContentType("text/html;charset=UTF-8");
			((HttpServletResponse) response).sendError(HttpServletResponse.SC_PAYMENT_REQUIRED, "user not login");
		}
	}

	@Override
	public void init(FilterConfig arg0) throws ServletException {
		
	}
	
	public boolean isLoginRequest(ServletRequest request) {
		boolean isLogin = false;
		String requestURL = ((HttpServletRequest)request).getServletPath();
		
		// Only the servlet path is matched. The four endings must close the path, while
		// "/CheckStatus" may appear anywhere, so "/x/CheckStatus/y" also passes.
		if (requestURL != null
				&& (requestURL.endsWith("/userlogin") 
						|| requestURL.endsWith("/LogViewer")
						|| requestURL.endsWith("/validateVersion")
						|| requestURL.endsWith("/version")
						|| requestURL.indexOf("/CheckStatus") != -1)) {
			isLogin = true;
		}
		
		return isLogin;
	}

}
