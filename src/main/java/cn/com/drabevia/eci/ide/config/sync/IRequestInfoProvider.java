package cn.com.drabevia.eci.ide.config.sync;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/***
 * 请求中包含的具体业务信息抽取接口，用于外部请求与内部状态机通讯
 *  
 */
public interface IRequestInfoProvider {
	/***
	 * 获取请求的真实业务成分,便于资源同步管理器与sync_id无关的判定
	 * @param req
	 * @param resp
	 * @return 请求，内部业务
	 */
	public ISyncRequest getRequestInfo(HttpServletRequest req, HttpServletResponse resp);
}
