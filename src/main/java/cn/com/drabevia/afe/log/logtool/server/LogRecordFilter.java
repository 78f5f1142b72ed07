/*
 * Decides whether a record matches one search. Its date must lie between startTime and endTime as
 * strings, its message must contain message unless message is empty, its serial number must fall
 * in the range built from _startSerial and _endSerial, and its level must equal one of _level,
 * ignoring case. The result of each check is kept in instance fields, so passes is synchronized
 * for the parser threads that share one filter. set_level must be called before passes.
 */
package cn.com.drabevia.afe.log.logtool.server;

/**
 *logtool插件：日志记录过过滤对象封装(主要判断日志是否在用户选择的条件当中就是了
 */
public class LogRecordFilter  {
	private String _startSerial="T-";
	private String _endSerial="T-";
	private String endTime="";
	private int MemorySize=0;
	private String message="";
	private String startTime="";
	private boolean _isSelectTime=true;
	private boolean _isSubMessage=true;
	private boolean _isSerial=true;
	private String[] _level;
	private boolean _isLevel=false;
	
	public  synchronized boolean passes(LogRecord r) {
		// Replaces the "0" marker permanently, so getEndTime returns the replacement afterwards.
		if(endTime.equals("0")){//endTime为"0"时表示不限结束时间
			endTime="99-00 00:00:00.000";
		}
		// Dates are compared as strings, so they must share one fixed-width form; a start of "0"
		// is not after any date that begins with a digit.
		if(startTime.compareTo(r.getDate())<=0 && endTime.compareTo(r.getDate())>=0){
			_isSelectTime=true;
		}else{
			_isSelectTime=false;
		}
		//判断是否包含错误信息
		if(message.equals("") || r.getMessage().indexOf(message)!=-1){
			_isSubMessage=true;
		}else{
			_isSubMessage=false;
		}
		
		//判断序列号
		int min=Integer.MIN_VALUE;
		// Worked cases: "0|0" keeps every serial, "5|9" keeps 5 to 9, "5|0" keeps only 5 because
		// max starts equal to min, and "0|9" keeps everything up to 9.
		int max=Integer.MAX_VALUE;
		int middle=0;
		if(!_startSerial.equals("0")){
			min=Integer.parseInt(_startSerial);
		    max=min;
		}
		if(!_endSerial.equals("0")){
		    max=Integer.parseInt(_endSerial);
		}
		
		// A bare "T-" serial rejects the record; otherwise the number after the first two
		// characters is used, so "T-17" gives 17, and unparsable text leaves middle at 0.
		if(!r.getSerial().equals("T-")){
			try{
			    middle=Integer.parseInt(r.getSerial().substring(2));
			}catch (Exception e) {
					e.printStackTrace();
            }
			if(min<=middle && middle<=max){
			   _isSerial=true;
		    }else{
			   _isSerial=false;
		    }
		}else{
			return false;
		}		
				

	// Reset on every call, since the loop below only ever sets it to true.
	this._isLevel=false;
	for(int i=0;i<_level.length;i++){
		if(_level[i].equalsIgnoreCase(r.getLevel())){
		    _isLevel=true;
			break;
		}
	}
	if(this._isSerial && this._isSelectTime &&this._isSubMessage && _isLevel){
		return true;
	}else{
		return false;
	}
	}
	
	/**
	 * 获取终止序列号 
	 * @return _endSerial:_endSerial
	 */
	public String getEndSerial() {
		return _endSerial;
	}
	/**
	 * 获取起始序列号 
	 * @return _startSerial:startSerial
	 */
	public String getStartSerial() {
		return _startSerial;
	}
	/**
	 * 获取终止时间 
	 * @return endTime
	 */
	public String getEndTime() {
		return endTime;
	}
	/**
	 * 错误信息
	 * @return message
	 */
	public String getMessage() {
		return message;
	}
	/**
	 * 获取起始时间 
	 * @return startTime
	 */
	public String getStartTime() {
		return startTime;
	}
	/**
	 * 设置终止序列号 
	 * @param serial
	 */
	public void setEndSerial(String serial) {
		_endSerial = serial;
	}
	/**
	 * 设置起始序列号 
	 * @param serial
	 */
	public void setStartSerial(String serial) {
		_startSerial = serial;
	}
	/**
	 * 设置终止时间 
	 * @param time
	 */
	public void setEndTime(String time) {
		endTime = time;
	}
	/**
	 * 设置错误信息
	 * @param message
	 */
	public void setMessage(String message) {
		this.message = message;
	}
	/**
	 * 设置起始时间 
	 * @param time
	 */
	public void setStartTime(String time) {
		startTime= time;
	}
	
	/**
	 * @return Returns the _level.
	 */
	public String[] get_level() {
		return _level;
	}
	/**
	 * @param levels The _level to set.
	 */
	public void set_level(String[] levels) {
		_level = levels;
	}	
	
}
