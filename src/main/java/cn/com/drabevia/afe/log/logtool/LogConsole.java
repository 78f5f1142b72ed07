/*
 * A command-line tool that turns option flags into filter settings, then starts one
 * ConsleLogFileParser thread for each named file. Those threads call addMessage, which is
 * synchronized so that each record prints as one unit. Records are printed only if they fall in
 * the date range and the serial range, match one of the listed levels, and contain the substring.
 */
package cn.com.drabevia.afe.log.logtool;

import java.io.File;
import java.io.IOException;
import java.util.StringTokenizer;
import java.util.Vector;

public class LogConsole {
	/**
	 * "T-" with nothing after it means no bound; -s appends the number to it.
	 */
	private String _endSerial = "T-";

	private String _endTime = "";

	private String _fileName = "";

	Vector _fileVector = new Vector();

	private boolean _isLevel = true;

	private boolean _isSelectTime = true;

	private boolean _isSerial = true;

	private boolean _isSort = false;

	private boolean _isSubMessage = true;

	/**
	 * Up to seven level names; a null first slot means any level passes.
	 */
	private String[] _level = new String[7];

	private int _memorySize = 0;

	private String _startSerial = "T-";

	private String _startTime = "";

	private String _subMessage = "";

	public LogConsole(String[] args) {
		initParameter(args);
		queryRecord();
	}

	public synchronized void addMessage(LogRecord lr) {
		if (passes(lr)) {
			this.outPrint(lr.getDate(), 18);
			this.outPrint(lr.getLevel(), 6);
			this.outPrint(lr.getSerial(), 8);
			System.out.println(lr.getMessage());
		}
	}

	/**
	 * 获取占用内存的大小
	 * @return
	 */
	public int getMemorySize(){
		return this._memorySize;
	}

	private void initParameter(String[] args) {
		// Joins the arguments with "|" and adds a final "-", so each option's values end at the
		// next "|-". For example, "-f a.log b.log -l INFO" becomes "-f|a.log|b.log|-l|INFO|-".
		StringBuffer sbuffer = new StringBuffer();
		StringTokenizer st = null;
		int count = 0;
		if (args.length < 1) {
			System.out.println("参数不正确!");
			return;
		}
		for (int i = 0; i < args.length; i++) {
			sbuffer.append(args[i]);
			sbuffer.append("|");
		}
		sbuffer.append("-");
		String sb = sbuffer.toString();
		if ((count = sb.indexOf("-h|")) != -1) {
			System.out.println("-f 文件名1 文件名2 ...");
			System.out.println("-d 起始时间 结束时间");
			System.out.println("-s 起始流水号 结束流水号");
			System.out.println("-l 级别1 级别2 ... 级别7");
			System.out.println("-m 匹配的子字符串");
			System.out.println("-M 占用内存大小");
			System.out.println("-h(帮助)");
			return;
		}
		if ((count = sb.indexOf("-f|")) != -1) {
			int i = sb.indexOf("|-", count + 2);
			// A flag that comes right after -f puts "|-" at count+2, so this rejects -f with no
			// file names.
			if (i < count + 3) {
				System.out.println("请在-f后带上文件名参数");
				return;
			}
			String temp = sb.substring(count + 3, i);
			st = new StringTokenizer(temp, "|");
			while (st.hasMoreTokens()) {
				this._fileVector.add(st.nextToken());
			}
		} else {
			System.out
					.println("请在命令后加参数(-f 文件名)");
			return;
		}
		if ((count = sb.indexOf("-d|")) != -1) {
			int i = sb.indexOf("|-", count + 2);
			if (i >= count + 3) {
				String temp = sb.substring(count + 3, i);
				st = new StringTokenizer(temp, "|");
				for (int j = 0; st.hasMoreTokens(); j++) {
					if (j == 0)
						this._startTime = st.nextToken();
					else if (j == 1)
						this._endTime = st.nextToken();
					else {
						System.out.println("-s,日期带的参数不正确!");
						break;
					}

				}
			}
		}
		if ((count = sb.indexOf("-s|")) != -1) {
			int i = sb.indexOf("|-", count + 2);
			if (i >= count + 3) {
				String temp = sb.substring(count + 3, i);
				st = new StringTokenizer(temp, "|");
				for (int j = 0; st.hasMoreTokens(); j++) {
					if (j == 0)
						this._startSerial = this._startSerial
								+ st.nextToken();
					else if (j == 1)
						this._endSerial = this._endSerial + st.nextToken();
					else {
						System.out.println("-s,流水号带的参数不正确!");
						break;
					}

				}
			}
		}
		if ((count = sb.indexOf("-l|")) != -1) {
			int i = sb.indexOf("|-", count + 2);
			if (i >= count + 3) {
				String temp = sb.substring(count + 3, i);
				st = new StringTokenizer(temp, "|");

				for (int j = 0; st.hasMoreTokens(); j++) {
					if (j == 7) {
						System.out.println("-l,级别参数不正确!");
						break;
					} else {
						this._level[j] = st.nextToken();
					}
				}
			}
		}
		if ((count = sb.indexOf("-m|")) != -1) {
			int i = sb.indexOf("|-", count + 2);
			if (i >= count + 3) {
				String temp = sb.substring(count + 3, i);
				st = new StringTokenizer(temp, "|");
				while (st.hasMoreTokens()) {
					// Tokens are joined with no separator, so "-m a b" searches for "ab".
					this._subMessage = this._subMessage + st.nextToken();
				}
				this._subMessage = this._subMessage.trim();
			}
		}

		if ((count = sb.indexOf("-M|")) != -1) {
			// Searches for the next "-", and substring stops one before it to drop the "|". For
			// example, "-M|512KB|-" gives "512KB", which is 524288 bytes. Without a KB or MB
			// suffix the size stays 0.
			int i = sb.indexOf("-", count + 3);
			if (i >= count + 4) {
				String temp = sb.substring(count + 3, i - 1);
				if (temp.indexOf("KB") != -1) {
					this._memorySize = 1024 * Integer.parseInt(temp.substring(0,
							temp.indexOf("KB")));
				} else if (temp.indexOf("MB") != -1) {
					this._memorySize = 1024 * 1024
							* Integer.parseInt(temp.substring(0, temp
									.indexOf("MB")));
				}
			}
		}

		return;
	}

	private void loadLogFile(File file) {
		try {
			// Opens the file named by _fileName, not the parameter; queryRecord sets that field
			// just before each call. An IOException, such as a missing file, skips the file
			// without a message.
			ConsleLogFileParser cfp = new ConsleLogFileParser(new File(
					_fileName));
			cfp.parse(this);
		} catch (IOException e) {
			return;
		}
	}

	private void outPrint(String str, int width) {
		int j = 0;
		System.out.print(str);
		// Pads to width+1 columns. For example, "INFO" with width 6 gives i=2 and prints three
		// spaces. Text longer than the width is printed with no padding.
		int i = width - str.length();
		if (i >= 0) {
			for (; j <= i; j++)
				System.out.print(" ");
		} else
			return;
	}

	public boolean passes(LogRecord record) {
		// The first call replaces an empty start time with "0" and an empty end time with a high
		// bound. After that, dates are compared as strings.
		if (_startTime.equals("") || _startTime == null)
			_startTime = "0";
		if (_endTime.equals("") || _endTime == null)
			_endTime = "99-00 00:00:00.000";
		if ((_startTime.compareTo(record.getDate()) <= 0)
				&& (_endTime.compareTo(record.getDate()) >= 0)) {
			_isSelectTime = true;
		} else
			_isSelectTime = false;
		if (_subMessage.equals("") || record.getMessage().indexOf(_subMessage) != -1)
			_isSubMessage = true;
		else
			_isSubMessage = false;
		// An unset serial bound leaves the range open. A record serial of just "T-" counts as 0,
		// and "T-123" parses to 123.
		int min = Integer.MIN_VALUE, max = Integer.MAX_VALUE, middle = 0;
		if (!_startSerial.equals("T-"))
			min = Integer.parseInt(_startSerial.substring(2));
		if (!_endSerial.equals("T-"))
			max = Integer.parseInt(_endSerial.substring(2));
		if (!record.getSerial().equals("T-"))
			middle = Integer.parseInt(record.getSerial().substring(2));
		if (!(min > middle) && !(middle > max))
			_isSerial = true;
		else
			_isSerial = false;
		// The level check passes when the first slot is null, or when any slot equals the record's
		// level, ignoring case.
		for (int i = 0; i < this._level.length; i++) {
			if (this._level[0] == null) {
				_isLevel = true;
				break;
			}
			if (this._level[i] != null
					&& this._level[i].equalsIgnoreCase(record.getLevel())) {
				_isLevel = true;
				break;
			} else {
				_isLevel = false;
			}
		}
		if (_isLevel && _isSerial && _isSelectTime && _isSubMessage)
			return true;
		else
			return false;
	}

	private void queryRecord() {
		for (int i = 0; i < _fileVector.size(); i++) {
			this._fileName = (String) _fileVector.get(i);
			this.loadLogFile(new File(_fileName));
		}
	}

	/**
	 * 设置占用内存的大小
	 * @param i
	 */
	public void setMemorySize(int i){
		this._memorySize = i;
	}
	public static void main(String[] args) {
		new LogConsole(args);
	}
}
