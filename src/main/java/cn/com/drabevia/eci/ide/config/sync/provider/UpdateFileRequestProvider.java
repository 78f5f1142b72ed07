/*
 * Describes the file being updated as an AfeResource whose path and data source are both the path
 * parameter.
 */
package cn.com.drabevia.eci.ide.config.sync.provider;

import cn.com.drabevia.eci.ide.config.sync.IResource;
import cn.com.drabevia.eci.ide.config.sync.impl.AfeResource;

import java.io.File;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class UpdateFileRequestProvider extends AbstractSyncInfoProvider {

	@Override
	public IResource getResource(HttpServletRequest req, HttpServletResponse resp) {
		// Unlike the other providers, this value skips Tools.handleFullPath; if path is absent,
		// new File below throws NullPointerException.
		String filename = req.getParameter("path");

		AfeResource res = new AfeResource();

		String lastUpdate = req.getParameter("_sync_last_update");

		// 未传入最后更新时间时记为 -1
		long clientLastUpdate = (lastUpdate == null || lastUpdate.length() == 0) ? -1 : Long.parseLong(lastUpdate);

		res.setClientLastUpdate(clientLastUpdate);

		res.setDataSource(new File(filename));

		res.setPath(filename);

		return res;
	}

}
