/*
 * Builds one FileDirService and one ArchitectureService, loads the architecture through the file
 * service into the architecture service, and publishes itself for getInstance.
 */
package cn.com.drabevia.eci.client.service;

import cn.com.drabevia.eci.pub.exception.BatchException;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class BCMain
{
	private static final Log logger = LogFactory.getLog(BCMain.class);
	/**
	 * Holds the most recently constructed BCMain; getInstance returns null before any
	 * construction.
	 */
	private static BCMain main;
	private FileDirService fds;
	private ArchitectureService as;
	public BCMain()
	{
		fds = new FileDirService();
		as = new ArchitectureService();
		main=this;
	}
	public BCMain(CommConfig config) throws BatchException
	{
		fds = new FileDirService();
		as = new ArchitectureService();
		main=this;
		this.setCommConfig(config);
	}
	/**
	 * fds receives the config before the architecture is loaded through it; a null config skips
	 * loading, and a load failure is logged and rethrown wrapped.
	 */
	public void setCommConfig(CommConfig config) throws BatchException
	{
		fds.setCommConfig(config);
		if(config!=null)
		{
			try
			{
				as.setArchitecture(fds.loadArchitecture());
			} 
			catch (BatchException e)
			{
				logger.error("BCMain(CommConfig)", e);
				throw new BatchException(e);
			}
		}
	}
	public FileDirService getFileDirService()
	{
		return fds;
	}
	public ArchitectureService getArchitectureService()
	{
		return as;
	}
	public static BCMain getInstance(){
		return main;
	}
}
