package cn.com.drabevia.afe.log;

import org.apache.log4j.Level;

/**
 * The two levels below DEBUG that AfeLogger adds: DETAIL (1000) and TRACE
 * (5000), as AfeRollingFileAppender.getFileLevel maps them.
 */
public class AfeLevel extends Level {
	private static final long serialVersionUID = 1L;

	public static final int DETAIL_INT = 1000;

	public static final int TRACE_INT = 5000;

	public static final AfeLevel DETAIL = new AfeLevel(DETAIL_INT, "DETAIL", 7);

	public static final AfeLevel TRACE = new AfeLevel(TRACE_INT, "TRACE", 7);

	protected AfeLevel(int level, String levelStr, int syslogEquivalent) {
		super(level, levelStr, syslogEquivalent);
	}

	/** For configurators: DETAIL and TRACE, else log4j's own levels. */
	public static Level toLevel(String name) {
		return toLevel(name, Level.DEBUG);
	}

	public static Level toLevel(String name, Level defaultLevel) {
		if ("DETAIL".equalsIgnoreCase(name)) {
			return DETAIL;
		}
		if ("TRACE".equalsIgnoreCase(name)) {
			return TRACE;
		}
		return Level.toLevel(name, defaultLevel);
	}
}
