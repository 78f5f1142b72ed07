/*
 * Reads one log file on its own thread, starting at the byte offset startPoint, cuts it into
 * records ending with "--->", and adds those that pass the LogManager's filter to the manager's
 * shared vector. Large input is read in chunks of MemorySize bytes, each stretched to end on a
 * full terminator. Once the shared vector holds _recordSize records, the thread stores the offset
 * of the first unread record under the file path and stops; when the file ends, it stores -1
 * instead. The end-of-file, record-limit and bad-format exits each call decreaseFileNumber, which
 * is how LogManager.loadLogFile learns the threads are done.
 */
package cn.com.drabevia.afe.log.logtool.server;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

/**
 * logtool插件：解析日志文件，在文件内容不大于预定义的内存字节大小，一次性调入内存；
 * 如果大于预定义内存字节大小，则分段调入内存；
 */
public class LogFileParser implements Runnable {
	/**
	 * Compared with the size of the shared vector, which every parser thread fills, before each
	 * record is parsed.
	 */
	private int _recordSize=500;//一次最长允许向vector添加500条记录
	private File fileName;//文件名字
	public static final String _endFlag = "--->";
	private InputStream _in = null;
	private boolean isFileEnd=false;//判断所选择日志文件是否结束
	private boolean isStop=false;//停止日志搜索标志
	private int MemorySize=100*1024;//默认最大100k内存,当logRecords字符串大于设定的内存值时，则分段调入内存
	/**
	 * Byte offset where reading starts; run moves it forward by each chunk's length and, when the
	 * record limit is hit, back to the first unread record.
	 */
	private long startPoint=0L;

	
	private LogManager _lm;
	
	/**
	 * l is the byte offset to resume from, as stored earlier through addFilenameAndPosition.
	 */
	public LogFileParser(File file,long l) throws IOException, FileNotFoundException {
		this(new FileInputStream(file));
        this.fileName=file;
        startPoint=l;
	}

	public LogFileParser(InputStream stream) throws IOException {
		_in = stream;
	}

	private LogRecord createLogRecord(String record) {
		if (record == null || record.trim().length() == 0) {
			return null;
		}
		record = record.trim();
		LogRecord lr = new LogRecord();
		lr.setDate(distillDate(record));
		lr.setLevel(distillLevel(record));
		lr.setSerial(distillSerial(record));
		lr.setMessage(distillMessage(record));
		lr.setLogFileName(this.fileName.getName());//：设置日志文件名字
		return lr;
	}

	private String distillDate(String record) {
		return record.substring(0, 18);
	}

	private String distillLevel(String record) {
		return record.substring(19, 25).trim();
	}

	private String distillMessage(String record) {
		int counter = record.indexOf("<!---");
		return record.substring(counter + 5).trim();
	}

	private String distillSerial(String record) {
		int counter = record.indexOf(" ", 26);
		return record.substring(26, counter).trim();
	}
	
	/**
	 * 通过线程，分块调入日志文件，
	 * 1.判断是否是需要解析的文件，如果不是抛出异常格式不正确
	 * 2.判断是否超出了最大值，如果超过最大值读取到>,然后退出循环
	 */
	public void parse(LogManager lm) throws RuntimeException {
        this._lm=lm;
		Thread t = new Thread(this);
		t.start();
	}

	/**
	 * 从startPoint开始分段读取日志文件，记录数达到上限时保存当前位置后退出
	 */
	public void run() {
		int index = 0;
		int counter = 0;
		boolean isLogFile=false;//判断所选择的文件是否为合符合日志记录的文件
		
		BufferedInputStream br = new BufferedInputStream(_in);
		try {
			// Positions the stream at the resume offset before the first chunk is read.
			br.skip(startPoint);
		} catch (IOException e1) {
			e1.printStackTrace();
		}

		
		
		String logRecords=null;//用来存放剩下来的字符串变量
		
        int pointer = 0;//标记Manager中line的位置
		isFileEnd=false;
		while (!isFileEnd) {
			try {
				int count=0;
				int size = br.available();
				//当剩余的字节数大于最大的内存阀值时
				if(size>this.MemorySize){
					StringBuffer sb=new StringBuffer();
					byte[] b = new byte[MemorySize];
					br.read( b );
					// 记录在 "--->" 处结束: 数清末尾连续的 '-'
					int dashes = 0;
					// Trailing dashes count toward a terminator split at the chunk boundary; a
					// chunk ending in "---" needs only a following '>'.
					for (int i = b.length - 1; i >= 0 && b[i] == '-'; i--) dashes++;
					count=br.read();
					// Stops after a '>' that follows at least three dashes, or at end of stream;
					// the '>' itself is appended after the loop so that the chunk ends on the
					// whole terminator.
					while( !(count=='>' && dashes>=3) && count!=-1){
						sb.append((char)count);
						dashes = count=='-' ? dashes + 1 : 0;
						count=br.read();
					}
					//主动添加为">"一个字符
				    sb.append((char)count);
				    byte[] tempB=new byte[MemorySize+sb.length()];
				      //将数组赋值到新数组里面
				    for(int i=0;i<MemorySize;i++)
				    	tempB[i]=b[i];
				      //将StringBuffer的字符串赋值到Byte数组
				    for(int i=MemorySize;i<MemorySize+sb.length();i++)
				    	tempB[i]=(byte)sb.charAt(i-MemorySize);
				      
				    sb=null;//清楚内存
					logRecords=new String(tempB);
					// Advances by all bytes consumed: the chunk plus its extension.
					startPoint=startPoint+tempB.length;
				}
				//如果文件内容过小，低于最大的最大内存阀值，一次性调入内存
				else{
					byte[] b = new byte[ size ];
					br.read( b );
					logRecords=new String( b );
					isFileEnd=true;
					startPoint=startPoint+size;
					br.close();
					br=null;//清楚内存
				}
				for ( boolean notDone = true; notDone; ) {
					counter = logRecords.indexOf( _endFlag, index );//indexOf(String,int index);
					if ( counter == -1 ) {
						// A file with no terminator in its first chunk is marked -1, like a
						// finished file, and the thread count drops before the exception ends this
						// thread.
						if(!isLogFile){//当文件不符合所需日志记录的格式的时候，记录该文件已结束，并报异常
							//表示没有文件被找到
							_lm.addFilenameAndPosition(this.fileName.getPath(), -1);
							_lm.decreaseFileNumber();
							throw new RuntimeException(this.fileName.getName()+" 文件不符合日志记录的格式！");
						}
						index = 0;
						break;//跳出循环
					}else {//获得相应的息
						// Example: with startPoint at 102,410 after the first chunk, if the limit
						// is hit while index is 102,000, the 410-byte tail is subtracted and
						// 102,000 is stored as the resume offset.
						if(_lm.getVector().size()>=_recordSize){//>=
							String tmpStr=logRecords.substring(index);
							int len=tmpStr.getBytes().length;
							startPoint=startPoint-len;
							_lm.addFilenameAndPosition(this.fileName.getPath(), startPoint);
							_lm.decreaseFileNumber();
							// br is already null here when the final chunk was read and closed in
							// the else branch.
							if (br != null) {
								br.close();
							}
							return;
						}
						String line = logRecords.substring( index, counter );
						LogRecord temp = createLogRecord( line );
						index = counter + _endFlag.length();
						// Records that fail the filter are dropped, but index still moves past
						// them.
						if(_lm.getLogRecordFilter().passes(temp))
							_lm.getVector().add(temp);
					isLogFile=true;	
					}
				}
			} catch (IOException e) {
				e.printStackTrace();
				isFileEnd=true;// 读不下去: 结束这个文件
			}
		}
		_lm.addFilenameAndPosition(this.fileName.getPath(), -1);
		_lm.decreaseFileNumber();
	}
	
	public static void main(String[] args) {
		
	}
}
