/*
 * File-backed resource: name, type and server update time come from the File, while path and the
 * client's last known update time are set by whoever builds it.
 */
package cn.com.drabevia.eci.ide.config.sync.impl;

import cn.com.drabevia.eci.ide.config.sync.IResource;
import cn.com.drabevia.eci.ide.config.sync.ISyncConstants;

import java.io.File;

public class AfeResource implements IResource, ISyncConstants {
	private long clientLastUpdate;

	// 映射到磁盘上的实际资源，这里是文件，依据需求实况可以继承或者扩展接口，去包容更多类型的资
	// 源进行统一管理，每个资源的属性可根据自己项目的实际情况进行定义
	private File dataSource;
	private String path;

	/**
	 * Starts empty with no setter, so AfeSyncManager's recursive check visits only this resource.
	 */
	private IResource[] relatedRes = new IResource[0];

	public Object getDataSource() {
		return dataSource;
	}

	public long getLastUpdateDate() {
		// File.lastModified returns 0 for a missing file, which AfeSyncManager reads as deleted.
		return dataSource.lastModified();
	}

	public String getName() {
		return dataSource.getName();
	}

	public String getPath() {
		return path;
	}

	public void setPath(String path) {
		this.path = path;
	}

	public IResource[] getRelatedResources() {
		return relatedRes;
	}

	public int getType() {
		return dataSource.isDirectory() ? DIRECTORY : FILE;
	}

	public long getClientLastUpdate() {

		return clientLastUpdate;
	}

	public void setDataSource(File dataSource) {
		this.dataSource = dataSource;
	}

	public void setClientLastUpdate(long clientLastUpdate) {
		this.clientLastUpdate = clientLastUpdate;
	}

}
