/*
 * Filters events in subAppend before the parent's per-logger routing runs. Events below ERROR
 * therefore never reach a file, and they never trigger the day switch, file creation for a new
 * logger or a size rollover.
 */
package cn.com.drabevia.afe.log;

import java.io.IOException;

import org.apache.log4j.Layout;
import org.apache.log4j.Level;
import org.apache.log4j.spi.LoggingEvent;

/**
 * 只记录ERROR及以上级别日志的appender
 * 默认构造时日志文件后缀为.err
 *
 */
public class AfeErrRollingFileAppender extends AfeRollingFileAppender
{
	public AfeErrRollingFileAppender()
	{
		super();
		// Assigned after super(), so it replaces the ".log" field initializer; auto-created and
		// dated file names then end in ".err".
		postfix = ".err";
	}

	public AfeErrRollingFileAppender(Layout layout, String filename)
			throws IOException
	{
		super(layout, filename);
	}

	public AfeErrRollingFileAppender(Layout layout, String filename,
			boolean append) throws IOException
	{
		super(layout, filename, append);
	}

	protected void subAppend(LoggingEvent event)
	{
		int level = event.getLevel().toInt();
		if (level < Level.ERROR_INT)
		{
			return;
		}

		super.subAppend(event);
	}

}
