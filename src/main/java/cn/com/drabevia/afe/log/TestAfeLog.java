/*
 * Exercises AfeLogger from many threads. main obtains loggers through the AfeLogger factory, loads
 * an XML log4j configuration, then starts ten threads for each of four loggers. Each thread is
 * named from a running counter, logs one message at each of the seven levels under a two-part NDC,
 * and prints its name. main waits a fixed five seconds without joining the threads, then flushes
 * every AfeRollingFileAppender writer.
 */
package cn.com.drabevia.afe.log;

import org.apache.log4j.NDC;
import org.apache.log4j.xml.DOMConfigurator;

/**
 * 多线程测试AfeLogger各级别的日志输出
 *
 */
public class TestAfeLog extends Thread
{

	private static int threadCount = 0;
	private int nId;
	private AfeLogger cat;

	public TestAfeLog(AfeLogger name)
	{
		// The name comes from the static counter (1, 2, 3 ...). The thread starts inside the
		// constructor, so cat must be assigned before start.
		super(++threadCount + "");
		cat = name;
		this.start();
	}

	public String toString()
	{
		return "#" + this.getName();
	}


	public void run()
	{
		// Set the NDC
		NDC.push(Thread.currentThread().getName());

		// Runs once, so the inner NDC value is always "80000".
		for (int i = 0; i < 1; i++)
		{
			NDC.push("8000" + i);
			cat.detail("DETAIL:Got here");
			cat.debug("Just testing a log message with priority set to debug ");
			cat.trace("TRACE:Got here");
			cat.info("Just testing a log message with priority set to INFO ");
			cat.warn("Just testing a log message with priority set to WARN ");
			cat.error("Just testing a log message with priority set to ERROR ");
			cat.fatal("Just testing a log message with priority set to FATAL ");
			NDC.pop();
		}
		NDC.pop();
		System.out.println(this);

	}

	public static void main(String[] args)
	{
		// Loggers are created through the AfeLogger factory before configure runs; each cast needs
		// the name not to exist yet as a plain Logger.
		AfeLogger doug = (AfeLogger)AfeLogger.getInstance("exchange");

		AfeLogger t = (AfeLogger)AfeLogger.getInstance("exchange1");

		AfeLogger t1 = (AfeLogger)AfeLogger.getInstance("exchange2");

		AfeLogger t2 = (AfeLogger)AfeLogger.getInstance("exchange3");

		AfeLogger t3 = (AfeLogger)AfeLogger.getInstance("exchange4");

		AfeLogger t4 = (AfeLogger)AfeLogger.getInstance("exchange5");

		AfeLogger t5 = (AfeLogger)AfeLogger.getInstance("./zd/card");
		DOMConfigurator.configure("./config/log4j.xml");
		System.out.println(doug.getEffectiveLevel());
	System.out.println(t5.getLevel_Int());

		for (int i = 0; i < 10; i++)
		{
			new TestAfeLog(doug);
			new TestAfeLog(t);
			new TestAfeLog(t1);
			new TestAfeLog(t2);
		}
		try
		{
			Thread.sleep(5000);

		}catch (InterruptedException e)
		{
			e.printStackTrace();
		} finally{
			AfeLogger.flushAllLogFile();
			System.out.println("hello");
		}

	}
}
