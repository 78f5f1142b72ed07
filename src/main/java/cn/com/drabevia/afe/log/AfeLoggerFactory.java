/*
 * log4j factory that makes every logger it creates an AfeLogger; AfeLogger's static getters pass
 * it to Logger.getLogger.
 */
package cn.com.drabevia.afe.log;

import org.apache.log4j.Logger;
import org.apache.log4j.spi.LoggerFactory;

public class AfeLoggerFactory implements
		LoggerFactory
{

	public AfeLoggerFactory()
	{
	}

	public Logger makeNewLoggerInstance(String name)
	{
		return new AfeLogger(name);
	}
}
