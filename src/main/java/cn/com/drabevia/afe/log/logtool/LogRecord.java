/*
 * Holds one parsed log entry as strings plus a sequence number taken from a class-wide counter, so
 * records are numbered 1, 2, 3 in creation order across all instances until resetSequenceNumber
 * sets the counter back to zero. The constructor sets the string fields to empty, except the file
 * name, which stays null until setLogFileName is called.
 */
package cn.com.drabevia.afe.log.logtool;

/**
 *logtool插件：日志信息对象封装
 */
public class LogRecord {
  private long		    _sequenceNumber;
  private String	    _date;
  private String	    _logFileName;//：添加日志文件名字属性
  private String      _level;
  private String      _message;
  private String      _serial;

  private static long _seqCount = 0;

  /**
   * Pre-increments, so the first record after a reset gets 1.
   */
  private static long getNextId()
  {
    return (++_seqCount);
  }

  public static void resetSequenceNumber()
  {
    _seqCount = 0;
  }

  public LogRecord() {
    super();

    _sequenceNumber = getNextId();
    _message = "";
    _date = "";
    _level = "";
    _serial = "";
  }

  /**
   * @return _date
   */
  public String getDate() {
    return _date;
  }

  /**
   * @return _level
   */
  public String getLevel() {
    return _level;
  }

  /**
   * @return _message
   */
  public String getMessage() {
    return _message;
  }

  /**
   * @return _sequenceNumber
   */
  public long getSequenceNumber() {
    return _sequenceNumber;
  }

  /**
   * @return _serial
   */
  public String getSerial() {
    return _serial;
  }

  /**
   *
   * <br><br>@param date
   */
  public void setDate(String date) {
    _date = date;
  }

  /**
   *
   * <br><br>@param level
   */
  public void setLevel(String level) {
    _level = level;
  }

  /**
   *
   * <br><br>@param message
   */
  public void setMessage(String message) {
    _message = message;
  }

  /**
   *
   * <br><br>@param number
   */
  public void setSequenceNumber(long number) {
    // Overwrites the number given at construction without touching the shared counter.
    _sequenceNumber = number;
  }

  /**
   *
   * <br><br>@param serial
   */
  public void setSerial(String serial) {
    _serial = serial;
  }
/**
 * 获取日志文件名字
 * @return _logFileName
 */
public String getLogFileName() {
	return _logFileName;
}
/**
 * 设置日志文件名字
 * @param fileName 日志文件名字
 */
public void setLogFileName(String fileName) {
	_logFileName = fileName;
}
}
