/*
 * Reads a log stream on a background thread, cuts the text into records that end with "--->", and
 * turns each record into a LogRecord by fixed character positions before passing it to
 * LogConsole.addMessage for filtering and printing. Input is read in chunks of MemorySize bytes,
 * or the console's size when that is non-zero. Each chunk is extended byte by byte up to the next
 * end marker so that no record is cut in half. Call parse after construction: it stores the
 * console that run reports to and starts the thread.
 */
package cn.com.drabevia.afe.log.logtool;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

/**
 * 用于在DOS窗口下输出日志信息解析类
 */

public class ConsleLogFileParser implements Runnable {

	public static final String _endFlag = "--->";

	/**
	 * Set only by the File constructor; createLogRecord reads its name, so records need a parser
	 * built from a File.
	 */
	private File fileName;

	private InputStream _in = null;

	private LogConsole _logConsole;

	/**
	 * Default chunk size of 1 MB; run overrides it with the console's -M value when that value is
	 * non-zero.
	 */
	private int MemorySize = 1024 * 1024;

	private boolean isFileEnd = false;

	public ConsleLogFileParser(File file) throws IOException,
			FileNotFoundException {
		this(new FileInputStream(file));
		this.fileName = file;
	}

	public ConsleLogFileParser(InputStream stream) throws IOException {
		_in = stream;

	}

	/**
	 * 创建日志单元
	 * 
	 * @param record
	 *            日志条
	 * @return LogRecord 日志单元
	 */
	private LogRecord createLogRecord(String record) {
		if (record == null || record.trim().length() == 0)
			return null;
		else
			record = record.trim();
		LogRecord lr = new LogRecord();
		lr.setDate(distillDate(record));
		lr.setLevel(distillLevel(record));
		lr.setSerial(distillSerial(record));
		lr.setMessage(distillMessage(record));
		lr.setLogFileName(fileName.getName());
		return lr;
	}

	/**
	 * 提取日期
	 * 
	 * @param record
	 *            日志条
	 * @return String 日期
	 */
	private String distillDate(String record) {
		// Records use fixed columns: the date is characters 0 to 17, the level is 19 to 24, and
		// the serial starts at 26.
		return record.substring(0, 18);
	}

	/**
	 * 提取日志级别
	 * 
	 * @param record
	 *            日志条
	 * @return String 日志级别
	 */
	private String distillLevel(String record) {
		return record.substring(19, 25).trim();
	}

	/**
	 * 提取消息
	 * 
	 * @param record
	 *            日志条
	 * @return String 消息
	 */
	private String distillMessage(String record) {
		int counter = record.indexOf("<!---");
		// If "<!---" is absent, indexOf gives -1 and the message starts at index 4.
		return record.substring(counter + 5).trim();
	}

	/**
	 * 提取流水
	 * 
	 * @param record
	 *            日志条
	 * @return String 流水
	 */
	private String distillSerial(String record) {
		// The serial runs from column 26 up to the next space.
		int counter = record.indexOf(" ", 26);
		return record.substring(26, counter).trim();
	}

	/**
	 * 获取占用内存的大小
	 * 
	 * @return
	 */
	public int getMemorySize() {
		return this.MemorySize;
	}

	/**
	 * 开始解析日志文件
	 * 
	 * @param logConsole
	 *            控制台对象
	 */
	public void parse(LogConsole logConsole) throws RuntimeException {
		_logConsole = logConsole;
		Thread t = new Thread(this);
		t.start();
	}

	public void run() {
		int counter, index = 0;
		boolean isLogFile = false;
		BufferedInputStream br = new BufferedInputStream(_in);
		String sub = null;
		String logRecords = null;
		int pointer = 0;

		// A console size of 0 means no -M option was given, so the default chunk size stays.
		if(_logConsole.getMemorySize() != 0){
			setMemorySize(_logConsole.getMemorySize());
		}
		this.isFileEnd = false;
		while (!this.isFileEnd) {
			try {
				int count = 0;
				br.available();
				// Streams larger than one chunk are read a chunk at a time; the rest is read in
				// one piece, and that ends the loop.
				if (br.available() > MemorySize) {
					StringBuffer sb = new StringBuffer();
					byte[] b = new byte[MemorySize];
					br.read(b);
					// 继续读到记录结束的 "--->" 为止，避免截断日志条
					int dashes = 0;
					// Counts the dashes at the end of the chunk so that a marker split across the
					// boundary is still found. For example, a chunk ending in "--" gives 2, one
					// more '-' makes 3, and the next '>' stops the read.
					for (int i = b.length - 1; i >= 0 && b[i] == '-'; i--) dashes++;
					// Stops on a '>' that follows at least three dashes, or at end of stream.
					while (!((count = br.read()) == '>' && dashes >= 3) && count != -1) {
						sb.append((char) count);
						dashes = count == '-' ? dashes + 1 : 0;
					}
					sb.append((char) count);
					byte[] tempB = new byte[MemorySize + sb.length()];
					for (int i = 0; i < MemorySize; i++) {
						tempB[i] = b[i];
					}
					for (int i = MemorySize; i < MemorySize + sb.length(); i++) {
						// Chars taken from single bytes are narrowed back to bytes to join the
						// chunk.
						tempB[i] = (byte) sb.charAt(i - MemorySize);
					}
					sb = null;
					logRecords = new String(tempB);

				} else {
					byte[] b = new byte[br.available()];
					br.read(b);
					logRecords = new String(b);
					this.isFileEnd = true;
					br.close();
					br = null;
				}

				// index marks where the next record starts; it goes back to 0 after each chunk.
				while ((counter = logRecords.indexOf(_endFlag, index)) != -1) {
					String line = logRecords.substring(index, counter);

					LogRecord temp = createLogRecord(line);
					index = counter + _endFlag.length();
					if (temp != null) {
						_logConsole.addMessage(temp);
					}
					isLogFile = true;
				}
				// isLogFile never goes back to false, so this fails only if no marker has been
				// found in any chunk read so far.
				if (isLogFile == false) {
					//日志文件格式不正确
					LogMonitor.fileCount--;
					LogMonitor.fileVector.remove(this.fileName);
					throw new RuntimeException("日志文件格式不正确！");
				} else {
					index = 0;
				}
			} catch (IOException e) {
				e.printStackTrace();
				this.isFileEnd = true;// 读不下去: 结束这个文件
			}
		}
	}

	/**
	 * 设置占用内存的大小
	 * 
	 * @param i
	 */
	public void setMemorySize(int i) {
		MemorySize = i;
	}

}
