/*
 * Reads a log stream on its own thread, cuts it into records that end with "--->", parses each
 * record's fixed-position fields into a LogRecord and hands it to the LogMonitor. parse stores the
 * monitor and then starts the thread, so run can only work after parse. Input larger than
 * MemorySize is read in chunks, and each chunk is stretched to end on a full terminator so that no
 * record is split between chunks. Before each record is handed over, the monitor's stop flag is
 * copied into isStop; once it is set, the thread quits early.
 */
package cn.com.drabevia.afe.log.logtool;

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

	private File fileName;//文件名字
	public static final String _endFlag = "--->";
	private InputStream _in = null;
	private boolean isFileEnd=false;//判断所选择日志文件是否结束
	private boolean isStop=false;//停止日志搜索标志
	private LogMonitor _monitor;
    /**
     * Chunk size in bytes; run replaces it with the monitor's value when that value is non-zero.
     */
    private int MemorySize=1048576;//默认最大1兆内存,当logRecords字符串大于设定的内存值时，则分段调入内存
	
	/**
	 * Only this constructor sets fileName, which createLogRecord reads for every record.
	 */
	public LogFileParser(File file) throws IOException, FileNotFoundException {
		this(new FileInputStream(file));
        this.fileName=file;
	}

	public LogFileParser(InputStream stream) throws IOException {
		_in = stream;
	}

	/**
	 * Returns null for blank text so callers skip it; otherwise it trims first, because the field
	 * offsets below count from the first non-blank character.
	 */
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

	/**
	 * The first 18 characters are taken as the date; distillLevel also needs the record to be at
	 * least 25 characters long.
	 */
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

	/**
	 * The serial runs from position 26 up to the next space, so a space must follow it.
	 */
	private String distillSerial(String record) {
		int counter = record.indexOf(" ", 26);
		return record.substring(26, counter).trim();
	}
	/**
	 * 获取预定义的内存字节大小
	 * @return int
	 */
	public int getMemorySize() {
		return MemorySize;
	}
	/**
	 * 获取停止日志搜索标志
	 * @return boolean: true---终止；false---继续
	 */
	public boolean getStop() {
		return isStop;
	}

	/**
	 * 启动线程解析日志文件
	 */
	public void parse(LogMonitor monitor) throws RuntimeException {
        // The monitor is stored before the thread starts so that run sees it; exceptions thrown in
        // run stay on that thread and never reach this caller.
        this._monitor=monitor;
		Thread t = new Thread(this);
		t.start();
	}

	/**
	 * 分段读取日志文件并逐条交给LogMonitor，停止标志置位时中途退出
	 */
	public void run() {
		long l=System.currentTimeMillis();
		int index = 0;
		int counter = 0;
		boolean isLogFile=false;//判断所选择的文件是否为合符合日志记录的文件
		BufferedInputStream br = new BufferedInputStream(_in);
		String sub=null;//每次随机读取内容的存放变量
		String logRecords=null;//用来存放剩下来的字符串变量
		
        int pointer = 0;//标记Manager中line的位置
		if(this._monitor.getMemorySize()!=0){//当界面选择了内存阀值大于0之后，就对MemorySize重新赋值。
			this.setMemorySize(this._monitor.getMemorySize());
		}
		isFileEnd=false;
		while (!isFileEnd) {
			try {
				int count=0;
				br.available();//剩下有效的字节数
                //当剩余的字节数大于最大的内存阀值时
				if(br.available()>this.MemorySize){
					StringBuffer sb=new StringBuffer();
					byte[] b = new byte[this.MemorySize];//按内存阀值大小读取
					br.read( b );
					// 记录在 "--->" 处结束: 数清末尾连续的 '-'
					int dashes = 0;
					// Counts the dashes at the end of the chunk so that a terminator split across
					// the boundary is still found: a chunk ending in "--" gives 2, a following '-'
					// makes 3, and a '>' after that ends the scan.
					for (int i = b.length - 1; i >= 0 && b[i] == '-'; i--) dashes++;
					// Reads single bytes until a '>' follows at least three dashes or the stream
					// ends; any other byte resets the dash count to zero.
					while(!((count=br.read())=='>' && dashes>=3) && count!=-1){
						sb.append((char)count);
						dashes = count=='-' ? dashes + 1 : 0;
					}
					//主动添加为">"一个字符
				      sb.append((char)count);
				      // Joins the chunk and the extra bytes; the appended chars came from
				      // single-byte read() calls, so casting them back to byte restores those
				      // values.
				      byte[] tempB=new byte[this.MemorySize+sb.length()];
				      //将数组赋值到新数组里面
				      for(int i=0;i<this.MemorySize;i++)
				    	  tempB[i]=b[i];
				      //将StringBuffer的字符串赋值到Byte数组
				      for(int i=this.MemorySize;i<this.MemorySize+sb.length();i++)
				    	  tempB[i]=(byte)sb.charAt(i-this.MemorySize);
				      sb=null;//清楚内存
					// Decoded with the platform default charset.
					logRecords=new String(tempB);
				}
				else{//如果文件内容过小，低于最大的最大内存阀值，一次性调入内存
					// Reads all that available() reports and marks the file finished, so this is
					// the last pass of the outer loop.
					byte[] b = new byte[ br.available() ];
					br.read( b );
					logRecords=new String( b );
					isFileEnd=true;
					br.close();
					br=null;//清楚内存
				}
				// Walks the text one terminator at a time; index holds the start of the next
				// record and is reset to 0 for each new chunk.
				for ( boolean notDone = true; notDone; ) {
					counter = logRecords.indexOf( _endFlag, index );//indexOf(String,int index);
					if ( counter == -1 ) {
						// at best, we have a partial record
						if(!isLogFile){//当文件不符合所需日志记录的格式的时候，从Vector中移除该文件名称，并报异常
							// Reached only when the first chunk holds no terminator, so the file
							// is dropped from the monitor and the exception ends this thread
							// before the end-of-search calls at the bottom of run.
							this._monitor.fileVector.remove(this.fileName);
				            this._monitor._statusLabel.setText("搜索完毕,共找到["+pointer+"]条记录.");
				            this._monitor.getResultStop().setEnabled(false);
							throw new RuntimeException("日志文件格式不正确！");
							
						}
						// Text after the last terminator is not carried over; large chunks always
						// end on a terminator, so only the final read can leave such a tail.
						index = 0;
						break;//打断break多层的循环控制体
					}
					else {
						String line = logRecords.substring( index, counter );
						LogRecord temp = createLogRecord( line );
						// Skips the four characters of "--->" so that the next search starts after
						// it.
						index = counter + _endFlag.length();
						if(temp!=null){
							// The monitor's stop flag is polled once per parsed record; on stop
							// the thread returns without calling updateStatus.
							this.setStop(this._monitor.getStop());
							if(this.getStop()){
								this._monitor.countAddAuto();
								return;
							}else{
								this._monitor.addMessage(temp);//:增加一条一条记录
							}
						}
					// Set after any terminator, even one that ends blank text, so later chunks are
					// accepted as part of a log file.
					isLogFile=true;	
					}
		
					
				}
			} catch (IOException e) {
				e.printStackTrace();
				// An I/O error ends this file, but the end-of-search calls below still run.
				isFileEnd=true;// 读不下去: 结束这个文件
			}
		}
		// Prints the milliseconds elapsed since run began.
		System.out.println("time ="+(System.currentTimeMillis()-l));
		_monitor.countAddAuto();//（停止标志）日志文件搜索完毕
        _monitor.updateStatus();
	}

	public void setMemorySize(int size) {
		MemorySize = size;
	}
	public void setStop(boolean b) {
		isStop = b;
	}
}
