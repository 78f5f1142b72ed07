/*
 * Lets a caller decide, record by record, whether a LogRecord is kept; true keeps it.
 */
package cn.com.drabevia.afe.log.logtool;

/**
 *logtool插件：日志记录过过滤对象封装
 */
public interface LogRecordFilter {
  boolean passes(LogRecord r);
}
