/*
 * Maps request paths to the provider that reads a sync request for that path. newInstance builds
 * the factory and fills the map with four fixed entries; provideSynRequestInfo strips any query
 * part from the URI and looks the path up, returning null for paths with no entry.
 */
package cn.com.drabevia.eci.ide.config.sync.impl;

import cn.com.drabevia.eci.ide.config.sync.IRequestInfoProvider;
import cn.com.drabevia.eci.ide.config.sync.provider.RemoveDirRequestProvider;
import cn.com.drabevia.eci.ide.config.sync.provider.RenameDirRequestProvider;
import cn.com.drabevia.eci.ide.config.sync.provider.RenameFileRequestProvider;
import cn.com.drabevia.eci.ide.config.sync.provider.UpdateFileRequestProvider;

import java.util.HashMap;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/***
 * 请求信息提供工厂
 * 
 */
public class SyncInfoProviderFactory {

	private static final Log logger = LogFactory.getLog(SyncInfoProviderFactory.class);
	/**
	 * Raw HashMap from path string to provider; newInstance fills it, while the constructor alone
	 * leaves it empty, so every lookup would return null.
	 */
	private Map providerMap;

	public SyncInfoProviderFactory() {
		providerMap = new HashMap();
	}

	public void initProviderMap() {
		providerMap.put("/updatefile", new UpdateFileRequestProvider());
		providerMap.put("/rmdir", new RemoveDirRequestProvider());
		providerMap.put("/rename", new RenameFileRequestProvider());
		providerMap.put("/modifydir", new RenameDirRequestProvider());
	}

	public static SyncInfoProviderFactory newInstance() {
		SyncInfoProviderFactory fac = new SyncInfoProviderFactory();
		if (logger.isDebugEnabled())
			logger.debug("\u8d44\u6e90\u540c\u6b65\u4fe1\u606f\u63d0\u4f9b\u8005\u5de5\u5382@ \u5f00\u59cb\u521d\u59cb\u5316");
		fac.initProviderMap();
		if (logger.isDebugEnabled())
			logger.debug("\u8d44\u6e90\u540c\u6b65\u4fe1\u606f\u63d0\u4f9b\u8005\u5de5\u5382@ \u521d\u59cb\u5316\u5b8c\u6210");
		return fac;
	}

	public IRequestInfoProvider provideSynRequestInfo(HttpServletRequest req,
			HttpServletResponse resp) {
		String uri = req.getRequestURI();
		String key = uri;
		// getRequestURI normally excludes the query string, so this cut only matters if a '?'
		// appears in it; for example "/rename?x=1" becomes "/rename".
		if (uri != null && uri.length() != 0 && uri.indexOf("?") != -1) {
			key = uri.substring(0, uri.indexOf('?'));
		}
		if (logger.isDebugEnabled())
			logger.debug("\u540c\u6b65\u4fe1\u606f\u63d0\u4f9b\u8005\u5de5\u5382@ \u6b63\u5728\u4e3a\u8bf7\u6c42[" + uri + "]\u521b\u5efa\u540c\u6b65\u8bf7\u6c42\u4fe1\u606f\u63d0\u4f9b\u8005");
		// Keys are matched exactly, so a URI with a context path prefix, such as "/app/rename",
		// finds no provider.
		IRequestInfoProvider provider = (IRequestInfoProvider) providerMap.get(key);
		if (provider == null && logger.isDebugEnabled())
			logger.debug("\u540c\u6b65\u4fe1\u606f\u63d0\u4f9b\u8005\u5de5\u5382@ \u65e0\u6cd5\u627e\u5230[" + uri + "]\u540c\u6b65\u8bf7\u6c42\u4fe1\u606f\u63d0\u4f9b\u8005");
		return provider;
	}
}
