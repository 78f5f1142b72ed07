/*
 * Describes the target of a directory removal as an AfeResource built from the dirname parameter
 * after Tools.handleFullPath, along with the client's last-update time.
 */
package cn.com.drabevia.eci.ide.config.sync.provider;

import cn.com.drabevia.eci.config.servlet.Tools;
import cn.com.drabevia.eci.ide.config.sync.IResource;
import cn.com.drabevia.eci.ide.config.sync.impl.AfeResource;

import java.io.File;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class RemoveDirRequestProvider extends AbstractSyncInfoProvider {

	@Override
	public IResource getResource(HttpServletRequest req, HttpServletResponse resp) {
		String filename = Tools.handleFullPath(req.getParameter("dirname"));
		File target = new File(filename);

		AfeResource res = new AfeResource();

		String lastUpdate = req.getParameter("_sync_last_update");

		// 未传入最后更新时间时记为 -1
		long clientLastUpdate = (lastUpdate == null || lastUpdate.length() == 0) ? -1 : Long.parseLong(lastUpdate);

		res.setClientLastUpdate(clientLastUpdate);

		res.setPath(filename);
		// 目录以其下的 node.xml 作为数据源
		if (!target.isFile()) {
			// Reached when isFile is false, which holds both for a directory and for a path that
			// does not exist, so /a/b reads /a/b/node.xml.
			res.setDataSource(new File(filename + "/node.xml"));
		} else {
			// Only a regular file serves as its own data source.
			res.setDataSource(new File(filename));
		}
		return res;
	}

}
