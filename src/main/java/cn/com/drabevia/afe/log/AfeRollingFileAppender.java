/*
 * Routes each log event to a file chosen by its logger name, with one counting writer per file
 * inside a single log4j rolling appender. setFile, called by log4j from activateOptions, pairs the
 * comma-separated file list with the AllExchName list to fill the name-to-file, name-to-level and
 * name-to-position maps, then opens the writers in list order. subAppend looks up the writer by
 * position, applies the per-file level and calls rollOver when that file reaches maxFileSize. A
 * logger without an entry gets a file created on its first event. When dated names are on, every
 * file is reopened under the new date at each day boundary. A static appender list and
 * logger-level map are shared with AfeLogger for flushing and level queries.
 */
package cn.com.drabevia.afe.log;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.Writer;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Properties;
import java.util.StringTokenizer;
import java.util.Vector;

import org.apache.log4j.Layout;
import org.apache.log4j.Level;
import org.apache.log4j.RollingFileAppender;
import org.apache.log4j.helpers.CountingQuietWriter;
import org.apache.log4j.helpers.LogLog;
import org.apache.log4j.helpers.QuietWriter;
import org.apache.log4j.spi.LoggingEvent;

public class AfeRollingFileAppender extends RollingFileAppender
{
	/**
	 * Comma-separated logger names; the n-th name is paired with the n-th file entry, and
	 * subAppend appends new names at the end.
	 */
	private String AllExchName;
	/**
	 * Comma-separated file entries, each a path optionally followed by |level, e.g.
	 * "a.log|warn,b.log"; reSetAllFile reopens every entry in it.
	 */
	private String AllFileName;
	/**
	 * Logger name of the event being written. It is set at the start of subAppend and read by
	 * rollOver and afterRollingSetFile, so those two act only on the current event's file.
	 */
	private String ExchName;
	private Properties exchFiles = new Properties();
	/**
	 * Logger name to threshold int; 0 means no per-file threshold.
	 */
	private HashMap exchLevels = new HashMap();
	/**
	 * Values are 1-based indexes into quietWriters, so a logger's writer is
	 * quietWriters.get(position - 1).
	 */
	private HashMap exchPositions = new HashMap();// 文件标识
	/**
	 * One CountingQuietWriter per file in list order; the inherited qw only points at the most
	 * recently opened one.
	 */
	private Vector quietWriters = new Vector();

	// 所有已配置的 appender, flushAllLogFile 逐个刷新
	private static Vector appenders = new Vector();

	// logger名到文件级别的映射
	private static HashMap loggerLevels = new HashMap();

	// 文件后缀名
	public String postfix = ".log";
	/**
	 * Compared with the exact string "true"; any other value, including "TRUE", keeps plain file
	 * names.
	 */
	private String AppendDateToFilename = "false";
	/**
	 * SimpleDateFormat pattern; it must be set whenever AppendDateToFilename is "true", because
	 * appendDateToFilename builds its formatter from it.
	 */
	private String DateFormat;
	/**
	 * Epoch-millisecond bounds of the current day; subAppend switches files once the time reaches
	 * currentdateEnd.
	 */
	private long currentdateStart;
	private long currentdateEnd;

	public AfeRollingFileAppender()
	{
		super();
	}

	public AfeRollingFileAppender(Layout layout, String filename)
			throws IOException
	{
		super(layout, filename);
	}

	public AfeRollingFileAppender(Layout layout, String filename,
			boolean append) throws IOException
	{
		super(layout, filename, append);
	}


	/**
	 * Pairs the two lists token by token and stops at the shorter one. For example, files
	 * "a.log|debug,b.log" with names "x,y" map x to a.log at position 1 with DEBUG_INT, and y to
	 * b.log at position 2 with level 0.
	 */
	public void fileToExch(String allFileName)
	{
		int i = 1;
		String fm = null;
		String em = null;
		String tmpFileName = null; // 文件名
		String tmpLevel = null; // 文件级别

		StringTokenizer t1 = new StringTokenizer(allFileName, ",");
		StringTokenizer t2 = new StringTokenizer(getAllExchName(), ",");

		while (t1.hasMoreElements() && t2.hasMoreElements())
		{
			fm = t1.nextToken();
			em = t2.nextToken();
			StringTokenizer stf = new StringTokenizer(fm, "|");
			tmpFileName = stf.nextToken(); // 文件名
			exchFiles.setProperty(em, tmpFileName);
			exchPositions.put(em, new Integer(i++));

			// 加文件级别
			if (stf.hasMoreTokens())
			{
				tmpLevel = stf.nextToken(); // 文件级别
				// Unrecognised or differently cased level names give 0 from getFileLevel, the same
				// as giving no level.
				exchLevels.put(em, new Integer(getFileLevel(tmpLevel)));
			}
			else
			{
				exchLevels.put(em, new Integer(0));
			}
		}

		// loggerLevels is made to refer to this instance's exchLevels map itself, not a copy, so
		// later puts here are visible to getCurrentLoggerLevel.
		if (loggerLevels.size() == 0)
		{
			loggerLevels = exchLevels;
		}

	}
    
	public String getAllExchName()
	{
		return AllExchName;
	}

    /**
     * Reopens the current logger's file after a rollover and stores the new writer in that
     * logger's slot. The slot is found by counting AllExchName tokens up to ExchName, which equals
     * exchPositions minus one because both follow the same order. The new writer counts from 0,
     * matching the append false that rollOver passes.
     */
    public synchronized void afterRollingSetFile(String fileName,
			boolean append, boolean bufferedIO, int bufferSize)
			throws IOException
	{
		if (bufferedIO)
		{
			setImmediateFlush(false);
		}

		int k = 0;
		StringTokenizer t = new StringTokenizer(AllExchName, ",");
		String str = null;
		while (t.hasMoreElements())
		{
			str = t.nextToken();
			if (str.equals(ExchName))
			{
				break;
			}
			k++;
		}

		Writer fw = createWriter(new FileOutputStream(fileName, append));
		if (bufferedIO)
		{
			fw = new BufferedWriter(fw, bufferSize);

		}
		qw = new CountingQuietWriter(fw, errorHandler);
		quietWriters.set(k, qw);

		writeHeader();

	}
    
    /**
     * Opens only the last entry of the list, which subAppend has just appended for a new logger,
     * and adds its writer at the end of quietWriters. This matches the position size()+1 that
     * subAppend assigned only while quietWriters and exchPositions have the same size beforehand.
     */
    public synchronized void reSetFile(String fileName, boolean append,
			boolean bufferedIO, int bufferSize) throws IOException
	{
		if (bufferedIO)
		{
			setImmediateFlush(false);
		}

		StringTokenizer t = new StringTokenizer(fileName, ",");
		String tempname = null;

		while (t.hasMoreElements())
		{
			tempname = t.nextToken();
		}
		name = tempname;
		if (AppendDateToFilename.equals("true"))
		{
			name = appendDateToFilename(name);
		}
		
		Writer fw = createWriter(new FileOutputStream(name, append));
		if (bufferedIO)
		{
			fw = new BufferedWriter(fw, bufferSize);
		}
		qw = new CountingQuietWriter(fw, errorHandler);
		quietWriters.add(qw);

		writeHeader();
		// The count starts at the existing file length, so a file left from before rolls over once
		// its total size reaches maxFileSize.
		if (append)
		{
			File f = new File(name);
			((CountingQuietWriter) qw).setCount(f.length());
		}
	}
    
    /**
     * Called from subAppend at the day boundary to reopen every configured file under the new date
     * and then close the old writers. The window moves forward exactly one day (86,400,000 ms) per
     * call. After an idle gap of three days, each of the next events triggers another reopen until
     * currentdateEnd passes the current time. The window moves before any file opens, so a failed
     * open is retried only when the time again reaches currentdateEnd.
     */
    public synchronized void reSetAllFile(String fileName, boolean append,
    		boolean bufferedIO, int bufferSize) throws IOException
    {
    		currentdateEnd += 60*60*24*1000;
        if (bufferedIO)
        {
            setImmediateFlush(false);
        }

        StringTokenizer t = new StringTokenizer(fileName, ",");
        String tempname = null;
        
        // 当天的文件都打开了才换下前一天的; 有一个打不开时仍写前一天的文件
        Vector opened = new Vector();
        while (t.hasMoreElements())
        {
        	tempname = t.nextToken();
        	name = tempname;
			// The entry is passed whole, so for "a.log|warn" the cut at the first postfix drops
			// "|warn"; an entry without postfix makes substring throw.
			name = appendDateToFilename(name);
            Writer fw = createWriter(new FileOutputStream(name, append));
            if (bufferedIO)
            {
                fw = new BufferedWriter(fw, bufferSize);
            }
            qw = new CountingQuietWriter(fw, errorHandler);
            opened.add(qw);
            // writeHeader writes to the inherited qw, which was just set to this file's writer.
            writeHeader();
            if (append)
            {
                File f = new File(name);
                ((CountingQuietWriter) qw).setCount(f.length());
            }
        }
        // Closing the previous writers also writes out anything still held in their
        // BufferedWriter.
        Iterator it = quietWriters.iterator();
        while(it.hasNext()){
            ((QuietWriter)it.next()).close();   
        } 
        quietWriters = opened;
    }
    

    /**
     * Size-based rollover of the current logger's file only, using numbered backups. With
     * maxBackupIndex 3 it deletes name.3, renames name.2 to name.3 and name.1 to name.2, closes
     * this logger's writer and renames name to name.1. With maxBackupIndex 0 no backup is kept,
     * and the file is reopened with append false, which truncates it.
     */
    public void rollOver()
	{
		fileName = exchFiles.getProperty(ExchName);

		if(AppendDateToFilename.equals("true")){
			fileName = appendDateToFilename(fileName);
		}
		
		if (maxBackupIndex > 0)
		{
			// Delete the oldest file
			File file = new File(fileName + '.' + maxBackupIndex);
			if (file.exists())
			{
				file.delete();
			}

			// Map {(maxBackupIndex - 1), ..., 2, 1} to {maxBackupIndex, ..., 3,
			// 2}
			for (int i = maxBackupIndex - 1; i >= 1; i--)
			{
				file = new File(fileName + "." + i);
				if (file.exists())
				{
					File target = new File(fileName + '.' + (i + 1));
					LogLog.debug("Renaming file " + file + " to " + target);
					file.renameTo(target);
				}
			}

			// Rename fileName to fileName.1
			File target = new File(fileName + "." + 1);

			// exchPositions is 1-based, so k is this logger's index in quietWriters.
			int k = ((Integer) exchPositions.get(ExchName)).intValue() - 1;
			if (quietWriters.get(k) != null)
			{
				try
				{
					((QuietWriter) quietWriters.get(k)).close();
				}
				catch (IOException e)
				{
					LogLog.error("Could not close " + quietWriters.get(k), e);
				}
			}

			file = new File(fileName);
			file.renameTo(target);
		}

		// An IOException here is only logged through LogLog; the event that triggered the rollover
		// was already written.
		try
		{
			afterRollingSetFile(fileName, false, bufferedIO, bufferSize);
		}
		catch (IOException e)
		{
			LogLog.error("setFile(" + fileName + ", false) call failed.", e);
		}
	}

	public void setAllExchName(String value)
	{
		AllExchName = value;
	}

	/**
	 * Overrides FileAppender.setFile to open one writer per comma-separated entry instead of a
	 * single file. The maps are filled only while exchFiles is still empty. k indexes quietWriters
	 * from 0, so the count set below refers to the writer just added only when quietWriters was
	 * empty on entry.
	 */
	public synchronized void setFile(String fileName, boolean append,
			boolean bufferedIO, int bufferSize) throws IOException
	{
		AllFileName = fileName;
		
		AppendDateToFilename = getAppendDateToFilename();

		if (exchFiles.isEmpty())
		{
			fileToExch(fileName);
		}

		if (bufferedIO)
		{
			setImmediateFlush(false);
		}

		// FileAppender.reset closes the inherited qw and clears fileName; writers already in
		// quietWriters are left open.
		reset();
		int k =0;
		StringTokenizer t = new StringTokenizer(fileName, ",");
		while (t.hasMoreElements())
		{
			String fileEntry = t.nextToken();
			// Only the part before | is a path; the level part was read by fileToExch.
			StringTokenizer st = new StringTokenizer(fileEntry, "|");
			name = st.nextToken();
			if (AppendDateToFilename.equals("true")) {
				name = appendDateToFilename(name);
				DateFormat = getDateFormat();
				long currentdate =  System.currentTimeMillis();//精确到毫秒
            long offset = (long)(24-8) * 60*60 * 1000;//东八区零点对应的UTC偏移
            // Milliseconds since the last UTC+8 midnight are subtracted: at 10:00 UTC+8 (02:00
            // UTC) the remainder is 10 h, so the start is that midnight and the end is 24 h later.
            currentdateStart = currentdate - (currentdate - offset) % (60*60*24*1000);
				currentdateEnd = currentdateStart+60*60*24*1000;
			}
			
			Writer fw = createWriter(new FileOutputStream(name, append));
			if (bufferedIO)
			{
				fw = new BufferedWriter(fw, bufferSize);
			}
			setQWForFiles(fw);

			writeHeader();
			if (append)
			{
				File f = new File(name);
				((CountingQuietWriter) quietWriters.get(k)).setCount(f
						.length());
			}
			k++;
		}
		// Registered once, so flushAllLogFile reaches this appender's writers.
		if (!appenders.contains(this)) appenders.add(this);
		// Stored because subAppend passes these values to reSetAllFile and reSetFile when it
		// reopens files later.
		this.fileAppend = append;
		this.bufferedIO = bufferedIO;
		this.bufferSize = bufferSize;

	}

	/**
	 * Keeps qw pointing at the newest writer: writeHeader writes to qw, and WriterAppender rejects
	 * events while qw is null, so adding to quietWriters alone would not be enough.
	 */
	protected void setQWForFiles(Writer writer)
	{
		this.qw = new CountingQuietWriter(writer, errorHandler);
		quietWriters.add(qw);
	}

	/**
	 * Called for each event that passed the appender's threshold and filters.
	 * AppenderSkeleton.doAppend is synchronized, which keeps the shared ExchName field consistent
	 * between this method and rollOver. The order is: pick the logger, switch day files if due,
	 * create a file for an unknown logger, apply the per-file level, write, then maybe roll over.
	 */
	protected void subAppend(LoggingEvent event)
	{
		ExchName = event.getLoggerName();
		String tempExchName = null;
		
		fileName = exchFiles.getProperty(ExchName);
		
		if(AppendDateToFilename.equals("true")){
	       long currenttime =  System.currentTimeMillis();//精确到毫秒
	       // Checked before the write, so the first event at or after currentdateEnd already goes
	       // to the new day's file.
	       if(currenttime>=currentdateEnd){
				try
				{
					reSetAllFile(AllFileName, this.fileAppend, this.bufferedIO, this.bufferSize);
				
				}catch (IOException e)
				{
					// A failed switch only prints the stack trace, and the event is written to the
					// previous day's writer.
					e.printStackTrace();
				}
	       }
	    }

		if (fileName == null)
		{
			// "./zd/card" gives ./zd/card/log/card plus postfix, and "exchange9" gives
			// ./log/exchange9 plus postfix. FileOutputStream does not create the log directory, so
			// a missing one makes reSetFile fail.
			int i = ExchName.lastIndexOf("/");
			if (i != -1){
				tempExchName = ExchName + "/log/" + ExchName.substring(i + 1);
			}
			else{
				tempExchName = "./log/" + ExchName;
			}

			// The old lists are kept so the catch block can restore them.
			String allExchName = AllExchName;
			String allFileName = AllFileName;
			setAllExchName(AllExchName + "," + ExchName);
			AllFileName = AllFileName + "," + tempExchName + postfix;

			exchFiles.setProperty(ExchName, tempExchName + postfix);
			
			exchLevels.put(ExchName, new Integer(0));

			// From here getCurrentLoggerLevel reads this appender's map, which now includes the
			// new logger with level 0.
			loggerLevels = exchLevels;

			exchPositions.put(ExchName, new Integer(exchPositions.size() + 1));

			try
			{
				// append is true, so a file left from an earlier run keeps its content.
				reSetFile(this.AllFileName, true, this.bufferedIO, this.bufferSize);
			}
			catch(IOException e)
			{
				LogLog.error("setFile(" + AllFileName + ", false) call failed.", e);
				// 文件建不成: 撤下这个 logger 的登记, 它的事件不写
				setAllExchName(allExchName);
				AllFileName = allFileName;
				exchFiles.remove(ExchName);
				exchPositions.remove(ExchName);
				// With the entry removed, the next event from this logger tries again to create
				// the file.
				return;
			}

			fileName = ExchName + postfix;
		}

		int level = ((Integer) exchLevels.get(ExchName)).intValue();
		// Level 0 lets everything through. With "a.log|warn" the threshold is 30000 (WARN_INT), so
		// an INFO event (20000) returns below.
		if (level != 0)
		{
			if (event.getLevel().toInt() < level) {
				return;
			}
		}

		int k = ((Integer) exchPositions.get(ExchName)).intValue() - 1;
		
		((QuietWriter) quietWriters.get(k)).write(layout.format(event));

		// When the layout does not render throwables, the stack lines are written after the
		// formatted event. AfeLogger's (message, Throwable) overloads log no throwable, so their
		// events skip this.
		if (layout.ignoresThrowable())
		{
			String[] s = event.getThrowableStrRep();
			if (s != null)
			{
				int len = s.length;
				for (int i = 0; i < len; i++)
				{
					((QuietWriter) quietWriters.get(k)).write(s[i]);
					((QuietWriter) quietWriters.get(k)).write(Layout.LINE_SEP);
				}
			}
		}

		if (immediateFlush)
		{
			((QuietWriter) quietWriters.get(k)).flush();
		}

		// The count includes the length set at open time, so the limit applies to the whole file,
		// not only to this run's output.
		if (ExchName != null
				&& ((CountingQuietWriter) quietWriters.get(k)).getCount() >= maxFileSize)
		{
			fileName = exchFiles.getProperty(ExchName);
			
			rollOver();
		}
	}

	/*
	 * 定义日志的级别，用来动态定义日志的输出级别。
	 */
	protected static int getFileLevel(String mylevel)
	{
		if (mylevel.equals("detail"))
		{
			return AfeLevel.DETAIL_INT;
		}
		if (mylevel.equals("debug"))
		{
			return Level.DEBUG_INT;
		}
		if (mylevel.equals("trace"))
		{
			return AfeLevel.TRACE_INT;
		}
		if (mylevel.equals("info"))
		{
			return Level.INFO_INT;
		}
		if (mylevel.equals("warn"))
		{
			return Level.WARN_INT;
		}
		if (mylevel.equals("error"))
		{
			return Level.ERROR_INT;
		}
		if (mylevel.equals("fatal"))
		{
			return Level.FATAL_INT;
		}
		// Matching is exact and case-sensitive; anything else, such as "WARN", gives 0, which
		// subAppend and getCurrentLoggerLevel treat as no file level.
		return 0;
	}

	/* 在日志文件名上添加时间
	 */
	protected String appendDateToFilename(String str){
		// Cuts at the first occurrence of postfix and inserts the current date, formatted with
		// DateFormat, before it. "./log/a.log" becomes ./log/a<date>.log, and anything after the
		// first postfix is dropped.
		String tmpName = str.substring(0, str.indexOf(postfix));
		SimpleDateFormat date = new SimpleDateFormat(DateFormat);
		str = tmpName+date.format(new Date());
		str = str+postfix;
		return str;
	}
	
	/**
	 * 返回logger在配置中指定的文件级别，未指定时返回其有效级别
	 */
	public static int getCurrentLoggerLevel(AfeLogger al)
	{
		// loggerLevels belongs to one appender only: the first to fill it in fileToExch, or the
		// last one whose subAppend registered a new logger.
		if (loggerLevels.containsKey(al.getName()))
		{
			int level = ((Integer) loggerLevels.get(al.getName())).intValue();
			if (level != 0)
			{
				return level;
			}
		}
		return al.getEffectiveLevel().toInt();
	}
	/**
	 * Flushes every writer of every appender registered in setFile, pushing out output held back
	 * by bufferedIO.
	 */
	public static void flushAllLogFile(){
		for (Iterator a = appenders.iterator(); a.hasNext();) {
		Iterator it = ((AfeRollingFileAppender) a.next()).quietWriters.iterator();
		while(it.hasNext()){
		    ((QuietWriter)it.next()).flush();   
		}
		}
	}
	
	public String getAppendDateToFilename()
	{
		return AppendDateToFilename;
	}
	
	public String getDateFormat()
	{
		return DateFormat;
	}
	
	public void setAppendDateToFilename(String value)
	{
		AppendDateToFilename = value;
	}
	
	public void setDateFormat(String value)
	{
		DateFormat = value;
	}
}
