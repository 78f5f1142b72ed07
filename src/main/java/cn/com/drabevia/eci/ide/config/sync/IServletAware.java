/*
 * Lets a sync request carry the servlet request, response, filter and filter chain of the current
 * call, so the controller can later pass the call on down the chain.
 */
package cn.com.drabevia.eci.ide.config.sync;

import javax.servlet.Filter;
import javax.servlet.FilterChain;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/***
 * 检测点需要关心web容器类能够可有附加数据信息,有的Servlet会使用包装后的Response对象传递数据
 * 
 *  
 */
public interface IServletAware {
	public HttpServletRequest getServletRequest();
	public HttpServletResponse getServletResponse();
	public Filter getFilter();
	public  FilterChain getFilterChain();
	public void setReq(HttpServletRequest req);
	public void setResp(HttpServletResponse resp);
	public void setChain(FilterChain chain);
	public void setFilter(Filter filter);
}
