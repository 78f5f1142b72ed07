/*
 * Parses one search request from pipe-separated strings into a LogRecordFilter and a list of files
 * with resume offsets; loadLogFile then starts one LogFileParser thread per file. The threads
 * share this object: they add matching records to vector, store each file's next offset or -1 in
 * hashmap, and decrement fileNumber as they finish. loadLogFile polls fileNumber once a second and
 * returns a Vector holding the hashmap and then the record vector.
 */
package cn.com.drabevia.afe.log.logtool.server;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.HashMap;
import java.util.StringTokenizer;
import java.util.Vector;

/**
 * logtool插件：管理主类
 * 
 */
public class LogManager {
	private String[] _fileName;
	
	public static void main(String[] args) {
		LogManager lm=new LogManager("0|0","0|99999999","debug|info","","d:/test.log*0");
         lm.loadLogFile();	
	}
	
	private LogRecordFilter _logRecordFilter = new LogRecordFilter();//存储用户选择信息的对象，如：时间段/序号段/日志等级/错误信息

	/**
	 * Resume offset for each file, at the same index as in _fileName.
	 */
	private long[] _startPoint;
	
	// 存放vector显示的对象。每次的vector都不应该超过500个。
	private Vector vector=new Vector();
	// 存放上次操作得到的最后一个信息的文件和位置。老的将会被覆盖掉。
	private HashMap hashmap=new HashMap();
	// 返回的数据。数据是有两个对象。其中一个是HashMap，另一个是Vector
	private Vector result=new Vector();
	
	/**
	 * Number of parser threads still expected to report; loadLogFile waits for it to reach zero.
	 */
	private int fileNumber=0;
	
	/**
	 * date and serial must each contain "|"; "0|0" gives a start and an end of "0", which
	 * LogRecordFilter treats as special markers.
	 */
	public LogManager(String date,String serial,String level,String message,String filename){
	    //如果date为：0|0,则不按日期和时间选择
		int posd=date.indexOf("|");
		_logRecordFilter.setStartTime(date.substring(0,posd));
		_logRecordFilter.setEndTime(date.substring(posd+1));
				
		int poss=serial.indexOf("|");
		_logRecordFilter.setStartSerial(serial.substring(0,poss));
		_logRecordFilter.setEndSerial(serial.substring(poss+1));

		//日志等级以"|"分隔
		StringTokenizer st=new StringTokenizer(level,"|");
		// StringTokenizer skips empty tokens, so "debug|info" gives two levels and "" gives none,
		// in which case no record passes the level check.
		int posl=st.countTokens();
		String[] str=new String[posl];
		int i=0;
		while(st.hasMoreTokens()){
			str[i]=st.nextToken();
			i=i+1;
		}
		_logRecordFilter.set_level(str);
		
		//如果message为空,则不按错误信息选择
		_logRecordFilter.setMessage(message);
		
		// Each entry has the form path*offset: "a.log*120|b.log*0" yields two files resuming at
		// bytes 120 and 0, and a missing "*" or a non-numeric offset throws.
		st=new StringTokenizer(filename,"|");//获取选择的文件的总个数
		int posf=st.countTokens();
		this._fileName=new String[posf];
		this._startPoint=new long[posf];
		i=0;
		while(st.hasMoreTokens()){
			String strTmp=st.nextToken();
			int pos=strTmp.indexOf("*");
			this._fileName[i]=strTmp.substring(0,pos);
			this._startPoint[i]=Long.parseLong(strTmp.substring(pos+1));
			
			i=i+1;
		}
	}

	
	public LogRecordFilter getLogRecordFilter() {
		return _logRecordFilter;
	}

	public synchronized void addLogRecord( LogRecord lr ) {
		vector.add(lr);
	}
	/**
	 * 将文件路径和位置点(startPoint)放进map
	 * @param filename 文件名字
	 * @param point 位置点(如果等于-1，表示文件结束，如果大于等于0表示还有机会向某个vector继续添加记录)
	 */
	public void addFilenameAndPosition(String filename,long point){
		// A later call for the same path replaces the earlier offset.
		hashmap.put(filename,new Long(point));
	}
	/**
	 * 返回一个Vector。Vector里面有两个对象。
	 * 一个是HashMap。
	 * 一个是Vector。
	 */
	public Vector loadLogFile() {
		
		// Set before any thread starts, so early decrements are counted against the full total.
		this.fileNumber=this._fileName.length;
		
		for (int i=0;i<this._fileName.length;i++) {
			try {
				LogFileParser lfp = new LogFileParser(new File(this._fileName[i]),_startPoint[i]);
				lfp.parse(this);
			} catch (FileNotFoundException e) {
				// 把线程减掉
				this.fileNumber--;
				// The file never got a thread, so it is taken off the count here.
				e.printStackTrace();
			} catch (IOException e) {
				// 把线程减掉
				this.fileNumber--;
				e.printStackTrace();
			}
		}
		// 判断所有的线程是否全部处理完了。
		int timeout = 0;
		// Sleeps before each check, up to 61 times, so it returns after about a minute even if
		// threads are still running, and those threads may keep filling the map and vector after
		// the return.
		while ( timeout <= 60 ) {
			System.out.println("剩余文件个数为:"+this.fileNumber);
			try { 
				timeout++;
				Thread.sleep( 1000 );
			} catch ( InterruptedException ex ) { ex.printStackTrace(); }
			if ( this.fileNumber == 0 ) {
				break;
			}
		}

		
		// Element 0 is the map of offsets; element 1 is the record vector.
		result.add(hashmap);
		result.add(vector);
		return result;
	}
	/**
	 * 设置filter信息
	 * @param filter LogRecordFilter
	 */
	public void setLogRecordFilter(LogRecordFilter filter) {
		_logRecordFilter = filter;
	}


	/**
	 * 获取Vector
	 * @return vector
	 */
	public Vector getVector() {
		return vector;
	}


	/**
	 * 设置Vector
	 * @param vector The vector to set.
	 */
	public void setVector(Vector vector) {
		// Parser threads call getVector for every record, so a new vector takes effect from their
		// next record.
		this.vector = vector;
	}

/**
 * 获取HashMap对象
 * @return hashmap
 */
	public HashMap getHashmap() {
		return hashmap;
	}


	/**
	 * 设置HashMap
	 * @param hashmap The hashmap to set.
	 */
	public void setHashmap(HashMap hashmap) {
		this.hashmap = hashmap;
	}
	/**
	 * 获取文件个数
	 * @return Returns the fileNumber.
	 */
	public int getFileNumber() {
		return fileNumber;
	}
	/**
	 * 设置文件个数 
	 * @param fileNumber The fileNumber to set.
	 */
	public void setFileNumber(int fileNumber) {
		this.fileNumber = fileNumber;
	}
	public void decreaseFileNumber(){
		this.fileNumber--;
	}
}
