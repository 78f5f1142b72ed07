/*
 * Extends log4j's Logger with two extra levels from AfeLevel. It also adds (message, Throwable)
 * overloads that append the stack trace lines to the message text instead of passing the throwable
 * on. Every method logs through Category.log with FQCN as the caller class name log4j uses to find
 * the calling location. The static getters create loggers through an AfeLoggerFactory, so a name
 * first requested here becomes an AfeLogger. Level lookups and flushing are delegated to the
 * static state of AfeRollingFileAppender.
 */
package cn.com.drabevia.afe.log;

import org.apache.log4j.Category;
import org.apache.log4j.Level;
import org.apache.log4j.Logger;
import org.apache.log4j.spi.ThrowableInformation;

public class AfeLogger extends Logger
{

	public AfeLogger(String name)
	{
		super(name);
	}

	static String FQCN = AfeLogger.class.getName() + ".";

	private static AfeLoggerFactory myFactory = new AfeLoggerFactory();

    public int Level_Int;

	public void detail(Object message)
	{
		super.log(FQCN, AfeLevel.DETAIL, message, null);
	}

	public void detail(Object message, Throwable t)
	{
		super.log(FQCN, AfeLevel.DETAIL, getMessageAndThrowable(message, t), null);
	}

	public void trace(Object message)
	{
		super.log(FQCN, AfeLevel.TRACE, message, null);
	}

	public void trace(Object message, Throwable t)
	{
		super.log(FQCN, AfeLevel.TRACE, getMessageAndThrowable(message, t), null);
	}

	public void debug(Object message, Throwable t)
	{
		super.log(FQCN, Level.DEBUG, getMessageAndThrowable(message, t), null);
	}

	public void info(Object message, Throwable t)
	{
		super.log(FQCN, Level.INFO, getMessageAndThrowable(message, t), null);
	}

	public void warn(Object message, Throwable t)
	{
		super.log(FQCN, Level.WARN, getMessageAndThrowable(message, t), null);
	}

	public void error(Object message, Throwable t)
	{
		super.log(FQCN, Level.ERROR, getMessageAndThrowable(message, t), null);
	}

	public void fatal(Object message, Throwable t)
	{
		super.log(FQCN, Level.FATAL, getMessageAndThrowable(message, t), null);
	}

	/**
	 * Joins the message and each rendered stack line with "\n". A null message becomes the text
	 * "null", and if the trace has no lines the message object is returned unchanged. Because the
	 * throwable is then logged as null, an appender that writes throwables separately does not
	 * print the trace a second time.
	 */
	private Object getMessageAndThrowable(Object o, Throwable th)
	{
		ThrowableInformation tm = new ThrowableInformation(th);

		for (int i = 0; i < tm.getThrowableStrRep().length; i++)
		{
			o = o + "\n" + tm.getThrowableStrRep()[i];
		}
		return o;
	}

	/**
	 * Logger.getLogger with a factory returns an existing logger of that name unchanged, which may
	 * be a plain Logger; the factory only shapes loggers created by this call.
	 */
	public static Category getInstance(String name)
	{
		return Logger.getLogger(name, myFactory);
	}

	public static Category getInstance(String name, String exchnm)
	{
		return Logger.getLogger(name, myFactory);
	}

	public static Logger getLogger(String name)
	{
		return Logger.getLogger(name, myFactory);

	}

	public int  getLevel_Int(){
		return AfeRollingFileAppender.getCurrentLoggerLevel(this);
	}

	public static void flushAllLogFile(){
		AfeRollingFileAppender.flushAllLogFile();
	}
}
