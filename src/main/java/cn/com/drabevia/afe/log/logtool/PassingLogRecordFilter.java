/*
 * A LogRecordFilter that keeps every record, null included, and whose reset does nothing.
 */
package cn.com.drabevia.afe.log.logtool;

/**
 *logtool插件：让所有日志记录通过的过滤器
 */
public class PassingLogRecordFilter implements LogRecordFilter {

  /**
   *
   * <br><br>@param r
   * <br><br>@return true
   */
  public boolean passes(LogRecord r) {
    return true;
  }

  public void reset() {

  }
}
