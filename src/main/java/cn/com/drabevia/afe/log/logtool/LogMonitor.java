/*
 * Builds and runs a Swing window for browsing log records read from one or more files, with a menu
 * bar for files, level toggles and sorting, and a row of fields for filtering by serial range,
 * time range and message substring. Files chosen in the open dialog are added to the shared static
 * fileVector and handed to a LogFileParser together with this monitor, and the table model is
 * given the filter built here. Filter inputs are copied from the text fields into fields only when
 * the confirm button is pressed, and the filter reads those fields. A search is tracked through
 * the static fileCount and the stop flag: actions reset them, countAddAuto advances fileCount, and
 * updateStatus ends the search once it equals the number of loaded files. Components are built
 * first, then config/logtool.xml sets the record limit and memory size.
 */
package cn.com.drabevia.afe.log.logtool;

import cn.com.drabevia.fastxmltools.AttrInvalidException;
import cn.com.drabevia.fastxmltools.CantCreateXmlDocException;
import cn.com.drabevia.fastxmltools.ElementNameInvalidException;
import cn.com.drabevia.fastxmltools.MultiResultException;
import cn.com.drabevia.fastxmltools.PathNotFoundException;
import cn.com.drabevia.fastxmltools.XmlTool;

import java.awt.BorderLayout;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JCheckBoxMenuItem;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;

import org.apache.log4j.lf5.viewer.TrackingAdjustmentListener;

/**
 * 通讯前置日志分析工具.
 */
public class LogMonitor {
	
	/**
	 * Static counter of files finished in the current search, shared by all instances; reset to 0
	 * whenever a search starts or files are unloaded, and compared with fileVector's size in
	 * updateStatus.
	 */
	public static int fileCount=0;
	/**
	 * Static list of loaded File objects; loadLogFile refuses a file already in it, every refresh
	 * call receives it, and unload clears it.
	 */
	public static Vector fileVector = new Vector();
	
	/**
	 * Makes a LogTool and starts it running.
	 */
	public static void main(String args[]) { new LogMonitor(); }
	/**
	 * Should we call System.exit when the window is closed?  Default is no.
	 */
	protected boolean _callSystemExitOnClose = false;
	/**
	 * What kind of view do we display?
	 */
	protected String _currentView = "";

	/**
	 * Where the log file that we loaded is located.
	 */
	protected File _fileLocation = null;	

	/**
	 * Start directory for the open dialog, read from the DefalutDirectoryPath attribute; stays
	 * null when the config file is absent.
	 */
	protected String filePath=null;
	/**
	 * We disallow calls to addMessage after the window is closed.
	 */
	protected boolean _isDisposed = false;

	/**
	 * This and the next two flags hold the results of the time, message and serial tests, written
	 * by passes for each record and read at its end; they live on the instance, so passes is
	 * synchronized to keep two calls from mixing them.
	 */
	private boolean _isSelectTime = true;

	private boolean _isSubMessage = true;

	private boolean _isSerial = true;
	/**
	 * These are the actual levels that appear in our menus.
	 */
	protected String[] _level = new String[] {
		"DETAIL", "DEBUG",
		"TRACE", "INFO", "WARN",
		"ERROR", "FATAL"
	};
	/**
	 * The menu choice object for each log level.
	 */
	protected Map _logLevelMenuItems = new HashMap();
	/**
	 * The main window.
	 */
	protected JFrame _logMonitorFrame;
	/**
	 * The height of the main window.
	 */
	protected int _logMonitorFrameHeight = 500;
	/**
	 * The width of the main window.
	 */
	protected int _logMonitorFrameWidth = 550;
	/**
	 * The scrollpane for the _table.
	 */
	protected JScrollPane _logTableScrollPane;
	/**
	 * The startting serial.
	 */
	private String _startSerial="T-";
	/**
	 * The ending serial.
	 */
	private String _endSerial="T-";
	/**
	* The area for displaying information about the current contents.
	*/
	public JLabel  _statusLabel;
	/**
	* The main table.
	*/
	protected LogTable _table;
	
	/**
	* Whether to track changes to the table scrollpane's scroll bar.
	*/
	protected boolean _trackTableScrollPane =true;
	/**
	 * End time.
	 */
	private String endTime="";
	/**
	 * End time text.
	 */
	private JTextField endTimeText=new JTextField("",5);
	/**
	 * Detail message.
	 */
	private JTextArea detailTextArea;
	/**
	 * Start serial text.
	 */
	private JTextField startSerialText=new JTextField("");
	/**
	 * End serial text.
	 */
	private JTextField endSerialText=new JTextField("");
	/**
	 * Reference to this monitor.
	 */
	private LogMonitor lm=this;
	/**
	 * Memory size.
	 */
	private int MemorySize=0;
	/**
	 * Message text field.
	 */
	private JTextField messageText=new JTextField("",5);
	/**
	 * Message.
	 */
	private String message="";
	/**
	 * Confirm button.
	 */
	private JButton resultConfirm=null;
	/**
	 * Stop button.
	 */
	private JButton resultStop=null;
	/**
	 * Start time text.
	 */
	private JTextField startTimeText=new JTextField("",5);
	/**
	 * Start time.
	 */
	private String startTime="";
	/**
	 * Stop value.
	 */
	private boolean stop=false;
	
	/**
	 * Components are built before the config is read, because initParameter sets the record limit
	 * on the table model that initComponents creates. The frame ignores its own close button, so
	 * the adaptor registered here is the only path that closes the window, through requestClose.
	 */
	public LogMonitor() {
		initComponents();
		initParameter();
		_logMonitorFrame.setVisible(true);
		_logMonitorFrame.addWindowListener(new LogMonitorWindowAdaptor(this));
	}
	
	/**
	 * Append a LogRecord to the table's data model.
	 */
	public void addMessage(LogRecord lr) {
		// Once dispose has run, incoming records are dropped silently instead of reaching the
		// table model.
		if (_isDisposed) {
			return;
		}
		_table.getFilteredLogTableModel().addLogRecord(lr);
	}
	
	protected void centerFrame(JFrame frame) {
		// Places the frame at the top left corner over the full screen width and the screen height
		// less 20 pixels, replacing the size set just before in updateFrameSize.
		Dimension screen = Toolkit.getDefaultToolkit().getScreenSize();
		frame.setBounds(0,0, screen.width, screen.height-20);
	}
	
	protected void closeAfterConfirm() {
		StringBuffer message = new StringBuffer();
		
		// The flag only picks the wording of prompt and title; an OK answer always disposes and
		// exits the process with status 0, whether it came from the close button or the exit menu
		// item.
		if (!_callSystemExitOnClose)
		  message.append("确定关闭通信前置日志分析工具吗？");
		else
		  message.append("确定退出通信前置日志分析工具吗？\n");
		String title="退出通信前置日志分析工具?";
		if(_callSystemExitOnClose)
			title="关闭通信前置日志分析工具";
		int value = JOptionPane.showConfirmDialog(_logMonitorFrame,
							  message.toString(),
							  title,
							  JOptionPane.OK_CANCEL_OPTION,JOptionPane.QUESTION_MESSAGE,null );
	
		if (value == JOptionPane.OK_OPTION) {
			dispose();
			System.exit(0);
		}
	}
	/**
	 * Synchronized on this monitor; advances the shared count of finished files that updateStatus
	 * compares with the loaded file count.
	 */
	public synchronized void countAddAuto(){
		fileCount++;
	}
	protected JMenuItem createAllLogLevelsMenuItem() {
		JMenuItem result =new JMenuItem("显示所有级别");
		result.setFont(new Font("Monospaced", Font.PLAIN, 13));
		// Selects every level, then reruns the filter over the loaded files; the search status and
		// stop button are armed only when at least one file is loaded.
		result.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				selectAllLogLevels(true);
				if(fileVector.size()>0){
					resultStop.setEnabled(true);
					fileCount=0;
					setStop(false);
					_statusLabel.setText("正在搜索......");
				}
				_table.getFilteredLogTableModel().refresh(lm,fileVector);
			}
		});
		return result;
	}

	protected JMenuItem createClearTable(){
		JMenuItem result=new JMenuItem("清除所有记录");
		result.setFont(new Font("Monospaced", Font.PLAIN, 13));
		// Empties the table model and detail area without touching fileVector, so the loaded files
		// can be searched again with confirm.
		result.addActionListener(new ActionListener(){
			public void actionPerformed(ActionEvent e) {
				_statusLabel.setText("没有日志记录显示");
				detailTextArea.setText("");
				_table.getFilteredLogTableModel().clear();
			}
		});
		return result;
	}
	
	protected  JButton createConfirm(){
		resultConfirm=new JButton("确定");
		resultConfirm.setFont(new Font("Monospaced", Font.PLAIN, 13));
		resultConfirm.addActionListener(new ActionListener(){
			public void actionPerformed(ActionEvent e) {
				// Copies each text field into the fields the filter reads, so edits have no effect
				// until this button is pressed. Serials get the "T-" prefix, so an empty field
				// becomes exactly "T-", which both the summary and the filter treat as no limit.
				String temp="您查询的记录满足以下条件:\n";
				endTime=endTimeText.getText().trim();
				message=messageText.getText().trim();
				_startSerial=startSerialText.getText().trim();
				_endSerial=endSerialText.getText().trim();
				_startSerial="T-"+_startSerial;
				_endSerial="T-"+_endSerial;
				startTime=startTimeText.getText().trim();
				lm.setStop(false);
				
				if(_startSerial.equals("T-")){temp=temp+"起始流水号不限\n";}
				else{temp=temp+"起始流水号为:"+_startSerial+"\n";}
				// Mirrors the filter: with only a start serial the range ends at that serial, so
				// start 5 and no end is reported as start T-5 and end T-5.
				if(_startSerial.equals("T-")&&_endSerial.equals("T-")){temp=temp+"终止流水号不限\n";}
				else if(!_startSerial.equals("T-")&&_endSerial.equals("T-")){temp=temp+"终止流水号为:"+_startSerial+"\n";}
				else{temp=temp+"终止流水号为:"+_endSerial+"\n";}
				if(startTime.equals("")||startTime.equals("0")||startTime==null){temp=temp+"起始时间不限\n";}
				else{temp=temp+"起始时间为:"+startTime+"\n";}
				if(endTime.equals("99-00 00:00:00.000")||endTime.equals("")||endTime==null){temp=temp+"结束时间不限\n";}
				else{temp=temp+"结束时间为:"+endTime+"\n";}
				if(message.equals("")||message==null){temp=temp+"所有信息\n";}
				else{temp=temp+"在信息中匹配的子字符串为:"+message+"\n";}
				detailTextArea.setText(temp);
				
				// The label becomes the search text once a file has been loaded and reverts on
				// unload; only then are the counter and stop button reset, though the refresh
				// below runs either way.
				if(resultConfirm.getText().equals("搜索")){
					fileCount=0;
					_statusLabel.setText("正在搜索......");
					resultStop.setEnabled(true);
					}
				
				_table.getFilteredLogTableModel().refresh(lm,fileVector);		
			}
		});
		return resultConfirm;
	}

	/**
	 * Builds the read-only wrapping area that LogTable receives in initComponents; the confirm
	 * handler also writes its query summary here.
	 */
	protected JTextArea createDetailTextArea() {
		detailTextArea = new JTextArea();
		detailTextArea.setFont(new Font("Monospaced", Font.PLAIN, 14));
		detailTextArea.setEditable(false);
		detailTextArea.setCursor(Cursor.getPredefinedCursor(Cursor.TEXT_CURSOR));
		detailTextArea.setTabSize(3);
		detailTextArea.setLineWrap(true);
		detailTextArea.setWrapStyleWord(false);
		return detailTextArea;
	}

	/**
	 * Returns the field created with the monitor, so the confirm handler reads the same instance
	 * that sits in the select bar; the other field getters below work the same way.
	 */
	protected JTextField createEndTime() {
		return endTimeText;
	}

	protected JMenu createEndTimeMenu() {
		JMenu result =new JMenu("~");
		result.setFont(new Font("Monospaced", Font.PLAIN, 15));
		return result;
	}

	protected JMenuItem createExitMI() {
		JMenuItem result =new JMenuItem("退出");
		result.setFont(new Font("Monospaced", Font.PLAIN, 13));
		result.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				requestExit();
			}
		});
		return result;
	}

	protected JMenu createFileMenu() {
		JMenu fileMenu =new JMenu("文件");
		fileMenu.setFont(new Font("Monospaced", Font.PLAIN, 15));

		fileMenu.add(createOpenMI());
		fileMenu.addSeparator();
		fileMenu.add(createExitMI());
		return fileMenu;
	}

	protected JMenu createLogLevelMenu() {
		JMenu result =new JMenu("日志级别");
		result.setFont(new Font("Monospaced", Font.PLAIN, 15));
		result.setMnemonic('l');
		// Each level's checkbox comes from getMenuItem, which caches it by name, so the filter's
		// lookup for that level finds this same item.
		for (int i = 0; i < _level.length; i++) {
			result.add(getMenuItem(_level[i]));
		}
		result.addSeparator();
		result.add(createAllLogLevelsMenuItem());
		result.add(createNoLogLevelsMenuItem());
		return result;
	}

	protected LogRecordFilter createLogRecordFilter() {
		LogRecordFilter result =new LogRecordFilter() {
			public synchronized boolean passes(LogRecord record) {
				// Empty bounds are replaced by "0" and the default end string. The test uses
				// String.compareTo, so bounds and record dates compare character by character and
				// order as times only when they share one fixed-width layout.
				if(startTime.equals("")||startTime==null){startTime="0";}
				if(endTime.equals("")||endTime==null){endTime="99-00 00:00:00.000";}
				if(startTime.compareTo(record.getDate())<=0&&endTime.compareTo(record.getDate())>=0){
					_isSelectTime=true;
				}else{
					_isSelectTime=false;
				}
				// An empty search string matches every record; otherwise the record message must
				// contain it as a plain, case-sensitive substring.
				if(!message.equals("")&&record.getMessage().indexOf(message)==-1){
					_isSubMessage=false;
				}else{
					_isSubMessage=true;
				}
				
				// The defaults leave the range open. Worked cases: start "T-5" and end "T-" give
				// 5..5; start "T-5" and end "T-9" give 5..9; start "T-" and end "T-9" give
				// MIN_VALUE..9.
				int sstart=Integer.MIN_VALUE;
				int send=Integer.MAX_VALUE;
				int serial=0;
				// A start serial alone selects exactly that serial
				try{
					if(!_startSerial.equals("T-")){
						sstart=Integer.parseInt(_startSerial.substring(2));
						send=sstart;
					}
					if(!_endSerial.equals("T-")){
						send=Integer.parseInt(_endSerial.substring(2));
					}
				} catch(NumberFormatException e){
					// A non-numeric start or end serial makes every record fail.
					return false;// 流水号不是数字: 没有记录符合
				}
				// A record whose serial is exactly "T-", or whose number fails to parse, keeps
				// serial 0, so it passes only when 0 lies inside the range, as it does with open
				// bounds.
				if(!record.getSerial().equals("T-")){
					try{
						serial=Integer.parseInt(record.getSerial().substring(2));	
					} catch(Exception e){
						System.out.println(record.getLogFileName());
						System.out.println(record.getSerial());
						e.printStackTrace();
					}
					
				}
				if(serial>=sstart && serial <=send){
					_isSerial=true;
				}else{
					_isSerial=false;
				}
				
				// For a level outside _level, getMenuItem creates and caches a selected checkbox
				// that sits in no menu, so records with such a level always pass the level test.
				if(getMenuItem(record.getLevel()).isSelected() && _isSerial && _isSelectTime && _isSubMessage){
					return true;
				}else{
				return false;
				}
			}
			
		};
		return result;
	}

	protected JMenu createMatchSubString() {
		JMenu result =new JMenu("匹配子字符串");
		result.setFont(new Font("Monospaced", Font.PLAIN, 15));
		return result;
	}
	
	protected JMenuBar createMenuBar() {
		  JMenuBar menuBar =new JMenuBar();
		  
		  menuBar.add(createFileMenu());
		  menuBar.add(createLogLevelMenu());
		  menuBar.add(createPropertyMenu());
		
		  return menuBar;
	  }
	
	/**
	 * Every level starts selected; toggling one reruns the filter over the loaded files, arming
	 * the search status only when files are loaded.
	 */
	protected JCheckBoxMenuItem createMenuItem(String level) {
		JCheckBoxMenuItem result =new JCheckBoxMenuItem(level);
		result.setSelected(true);
		result.setMnemonic(level.charAt(0));
		result.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				if(fileVector.size()>0){
					resultStop.setEnabled(true);
					fileCount=0;
					setStop(false);
					_statusLabel.setText("正在搜索......");
				}
				_table.getFilteredLogTableModel().refresh(lm,fileVector);
			}
		});
		return result;
	}
	protected JTextField createMessage(){
		return messageText;
	}

	protected JMenuItem createNoLogLevelsMenuItem() {
		JMenuItem result =new JMenuItem("隐藏所有级别");
		result.setFont(new Font("Monospaced", Font.PLAIN, 13));
		result.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				// Hides records by deselecting every level and emptying the model directly rather
				// than running a refresh.
				selectAllLogLevels(false);
				_statusLabel.setText("没有日志记录显示.");
				_table.getFilteredLogTableModel().clear();
			}
		});
		return result;
	}

	protected JMenuItem createOpenMI() {
		JMenuItem result=new JMenuItem("打开");
		result.setFont(new Font("Monospaced", Font.PLAIN, 13));
		result.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				requestOpen();
			}
		});
		return result;
	}

	protected JMenu createPropertyMenu() {
		JMenu result=new JMenu("操作");
		result.setFont(new Font("Monospaced", Font.PLAIN, 15));
		result.add(createLogSort());
		result.add(createUnloadFile());
		result.add(createClearTable());
		return result;
	}

	/**
	 * Builds the filter row; it also creates resultConfirm and resultStop, which the other
	 * handlers and loadLogFile use, so it must run before any of them fire.
	 */
	protected JMenuBar createSelectMenuBar() {
		JMenuBar menuBar=new JMenuBar();
		menuBar.add(createStartSerialMenu());
		menuBar.add(createStartSerialText());
		menuBar.add(createEndSerialMenu());
		menuBar.add(createEndSerialText());
		menuBar.add(createStartTimeMenu());
		menuBar.add(createStartTime());
		menuBar.add(createEndTimeMenu());
		menuBar.add(createEndTime());
		menuBar.add(createMatchSubString());
		menuBar.add(createMessage());
		menuBar.add(createConfirm());
		menuBar.add(createStop());
		return menuBar;
	}
	
	protected JMenu createStartSerialMenu() {
		JMenu result =new JMenu("流水号范围");
		result.setFont(new Font("Monospaced", Font.PLAIN, 15));
		return result;
	}

	protected JMenu createEndSerialMenu() {
	
		JMenu result =new JMenu("~");
		result.setFont(new Font("Monospaced", Font.PLAIN, 15));
		return result;
	}

	protected JTextField createStartSerialText(){
		return startSerialText;
	}

	protected JTextField createEndSerialText(){
		return endSerialText;
	}

	protected JTextField createStartTime(){
		return startTimeText;
	}

	protected JMenu createStartTimeMenu() {
		JMenu result =new JMenu("时间范围");
		result.setFont(new Font("Monospaced", Font.PLAIN, 15));
		return result;
	}

	protected JPanel createStatusArea() {
		JPanel statusArea =new JPanel();

		JLabel label =new JLabel(
			"没有日志记录显示.");
		label.setFont(new Font("Monospaced", Font.PLAIN, 12));
		_statusLabel=label;
		label.setHorizontalAlignment(JLabel.LEFT);
		statusArea.setBorder(BorderFactory.createEtchedBorder());
		statusArea.setLayout(new FlowLayout(FlowLayout.LEFT, 0, 0));
		statusArea.add(label);
		return statusArea;
	}

	protected JButton createStop(){
		resultStop=new JButton("停止");
		resultStop.setEnabled(false);
		resultStop.setFont(new Font("Monospaced", Font.PLAIN, 14));
		resultStop.addActionListener(new ActionListener(){
			public void actionPerformed(ActionEvent e) {
				setStop(true);
				resultStop.setEnabled(false);
				// Stopping sets the flag read through getStop. The count shown is capped at the
				// model's maximum: with a maximum of 1000 and 1200 rows, 1000 is reported.
				if(_table.getFilteredLogTableModel().getRowCount()<_table.getFilteredLogTableModel().getMaxNumberOfLogRecords()){
					_statusLabel.setText("搜索完毕,共找到["+_table.getFilteredLogTableModel().getRowCount()+"]记录");
				}else{
					_statusLabel.setText("搜索完毕,共找到["+_table.getFilteredLogTableModel().getMaxNumberOfLogRecords()+"]记录");
				}
			}
		});
		return resultStop;
	}
	protected JMenuItem createLogSort() {
		JMenuItem result =new JMenuItem("排序");
		result.setFont(new Font("Monospaced", Font.PLAIN, 13));
		result.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				logSort();
				// The sort rearranges the model's filtered list in place, so the no-argument
				// refresh redisplays it without rereading files.
				_table.getFilteredLogTableModel().refresh();
				_statusLabel.setText("排序完毕,共有["+_table.getFilteredLogTableModel().getRowCount()+"]记录");
		}});
		return result;
	}
	
	
	/** The number of a record's serial; 0 for a bare "T-", as the filter takes it. */
	private static int serialNumber(LogRecord record){
		try{
			// Trims, then drops the two-character prefix; a bare "T-" leaves an empty string that
			// parseInt rejects, giving 0.
			return Integer.parseInt(record.getSerial().trim().substring(2));
		} catch(NumberFormatException e){
			return 0;
		}
	}

	/**
	 * Bubble sort of the filtered records by serial, then by time.
	 */
	private void logSort(){
		int i;
		int j;
		int size = _table.getFilteredLogTableModel().getFilteredRecords().size();
		// Each outer pass bubbles the largest remaining record up to index j, so the sorted tail
		// grows by one each time; sizes 0 and 1 skip the loop. Example: serials 7, 3, 3 with dates
		// "b" and "a" on the two 3s end as 3 "a", 3 "b", 7.
		for(i = 0,j = size-1; j>0; j--){
			for(i = 0;i < j; i++){
				LogRecord lr1 =(LogRecord) _table.getFilteredLogTableModel().getFilteredRecords().get(i);
				LogRecord lr2 =(LogRecord) _table.getFilteredLogTableModel().getFilteredRecords().get(i+1);
				String lr1_time=lr1.getDate().trim();
				String lr2_time=lr2.getDate().trim();
				int lr1_serial=serialNumber(lr1);
				int lr2_serial=serialNumber(lr2);
				// Only a strictly greater serial, or an equal serial with a later date string,
				// swaps, so records equal in both keep their order.
				if(lr1_serial>lr2_serial||
						(lr1_serial==lr2_serial&&(lr1_time.compareTo(lr2_time)>0))){
					_table.getFilteredLogTableModel().getFilteredRecords().set(i,lr2);
					_table.getFilteredLogTableModel().getFilteredRecords().set(i+1,lr1);
				}	
			}
		}
	}
	protected JMenuItem createUnloadFile(){
		JMenuItem result=new JMenuItem("卸载文件");
		result.setFont(new Font("Monospaced", Font.PLAIN, 13));
		result.addActionListener(new ActionListener(){
			public void actionPerformed(ActionEvent e) {
				// Forgets the loaded files and resets the counter and button label, but leaves
				// rows already in the table.
				fileVector.clear();
				fileCount=0;
				resultConfirm.setText("确定");	
				_statusLabel.setText("文件已卸载,请重新读入文件.");
			}
		});
		return result;
	}


	/**
	* Destroy the application window.
	*/
	public void dispose() {
		// Marks the monitor disposed so later addMessage calls are ignored; exits here only when
		// the exit path set the flag.
		_logMonitorFrame.dispose();
		_isDisposed = true;

		if (_callSystemExitOnClose) {
			System.exit(0);
		}
	}

	protected JCheckBoxMenuItem getMenuItem(String level) {
		// Lazily creates a selected checkbox on the first lookup of a level and caches it by level
		// string, so the menus and the filter share one item per name.
		JCheckBoxMenuItem result=(JCheckBoxMenuItem) _logLevelMenuItems.get(level);
		if (result == null) {
			result = createMenuItem(level);
			_logLevelMenuItems.put(level, result);
		}
		return result;
	}

	/**
	 * Byte count from UseMemory; 0 when the config is absent or names neither unit.
	 */
	public int getMemorySize() {
		return MemorySize;
	}
	
	/**
	 * Set false at the start of each search and true by the stop button.
	 */
	public boolean getStop(){
		return stop;
	}

	protected void initComponents() {
		_logMonitorFrame = new JFrame("通讯前置日志分析工具");
		_logMonitorFrame.setDefaultCloseOperation(JFrame.DO_NOTHING_ON_CLOSE);
		updateFrameSize();

		// The detail area must exist before LogTable, which receives it in its constructor.
		JTextArea detailTA = createDetailTextArea();
		JScrollPane detailTAScrollPane = new JScrollPane(detailTA);

		_table = new LogTable(detailTA);
		setView(_currentView, _table);

		_logTableScrollPane = new JScrollPane(_table);
		if (_trackTableScrollPane) {
			_logTableScrollPane.getVerticalScrollBar().addAdjustmentListener(new TrackingAdjustmentListener());
		}

		JSplitPane tableViewerSplitPane = new JSplitPane();
		tableViewerSplitPane.setOneTouchExpandable(true);
		tableViewerSplitPane.setOrientation(JSplitPane.VERTICAL_SPLIT);
		tableViewerSplitPane.setLeftComponent(_logTableScrollPane);
		tableViewerSplitPane.setRightComponent(detailTAScrollPane);
		tableViewerSplitPane.setDividerLocation(500);
		_logMonitorFrame.getContentPane().add(tableViewerSplitPane, BorderLayout.CENTER);
		// The filter is installed on the model, which consults the menu items and query fields
		// built around it.
		_table.getFilteredLogTableModel().setLogRecordFilter(createLogRecordFilter());
		_logMonitorFrame.getRootPane().setJMenuBar(createMenuBar());
		_logMonitorFrame.getContentPane().add(createSelectMenuBar(),BorderLayout.NORTH);
		_logMonitorFrame.getContentPane().add(createStatusArea(), BorderLayout.SOUTH);
	}
	protected void initParameter(){
		// A missing config file leaves the defaults: filePath null, memory size 0 and the model's
		// own record limit.
		File file=new File("./config/logtool.xml");
		if(!file.isFile()){
			
			return ;
		}
	
		XmlTool xmlt = new XmlTool();

		
		try {
			xmlt.xmlDocumentCreate(file);
			String um=xmlt.xmlQueryElementAttr("/LogTool/Log[1]/@UseMemory");
			
			String dmr=xmlt.xmlQueryElementAttr("/LogTool/Log[1]/@DisplayMaxRecord");
			filePath=xmlt.xmlQueryElementAttr("/LogTool/Log[1]/@DefalutDirectoryPath");
			
			xmlt.xmlStructDestroy();
			String subStr=new String();
			int size=0;
			// Worked: "64MB" gives 64*1024*1024 = 67108864 and "512KB" gives 524288; a value
			// naming neither unit leaves 0. KB is checked after MB, so a value containing both
			// takes the KB result.
			if(um.indexOf("MB")!=-1){
				subStr=um.substring(0,um.indexOf("MB"));
				size=Integer.parseInt(subStr.trim())*1024*1024;
			}
			if(um.indexOf("KB")!=-1){
				subStr=um.substring(0,um.indexOf("KB"));
				size=Integer.parseInt(subStr.trim())*1024;
			}
			// DisplayMaxRecord must be an integer apart from surrounding spaces; it becomes the
			// model's record limit that the stop button caps counts at.
			_table.getFilteredLogTableModel().setMaxNumberOfLogRecords(Integer.parseInt(dmr.trim()));
		
			setMemorySize(size);
		
		}catch (CantCreateXmlDocException e2) {
			e2.printStackTrace();
		}catch (PathNotFoundException e) {
			e.printStackTrace();
		}catch (MultiResultException e) {
			e.printStackTrace();
		}catch (ElementNameInvalidException e) {
			e.printStackTrace();
		}catch (AttrInvalidException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Loads in a log file, displaying results along the way.
	 * Returns if the file was opened successfully or not.
	 */
	protected boolean loadLogFile(File file) {
		boolean ok = false;
		
		
		try {
			LogFileParser lfp = new LogFileParser(file);
			// Files compare by path through File.equals, so choosing the same file again prints a
			// notice on standard error and returns false.
			if(fileVector.contains(file)){
				System.err.println("文件已装载!");
				return false;
			}
			// Adding the file before parsing counts it toward the total that updateStatus waits
			// for; the label switch makes later confirms restart the search status.
			fileVector.add(file);
			setStop(false);
			_statusLabel.setText("正在搜索......");
			resultConfirm.setText("搜索");
			resultStop.setEnabled(true);
			// The parser receives this monitor; the method returns true only when parse finishes,
			// while an IOException is swallowed and yields false.
			lfp.parse(this);
			ok = true;
		} catch (IOException ioe) {
			
		}
		return ok;
	}

	protected void requestClose() {
		setCallSystemExitOnClose(false);
		closeAfterConfirm();
	}
	
	protected void requestExit() {
		setCallSystemExitOnClose(true);
		closeAfterConfirm();
	}

	/**
	 * User request to pick files.
	 * This lets the user navigate to the files, but does not have a filter.
	 */
	protected void requestOpen() {
		JFileChooser chooser =null;
		// The first open starts in the configured directory; later opens start from the chooser's
		// selection after a successful load.
		if(_fileLocation==null){
			chooser = new JFileChooser(filePath);
		}else{
			chooser = new JFileChooser(_fileLocation);
		}
		chooser.setMultiSelectionEnabled(true);
		int returnVal = chooser.showOpenDialog(_logMonitorFrame);
		if (returnVal == JFileChooser.APPROVE_OPTION) {
			// Loads each selected file in order; a duplicate or failed file is skipped without
			// stopping the rest.
			for(int i=0;i<chooser.getSelectedFiles().length;i++){
				File f = chooser.getSelectedFiles()[i];
				if (loadLogFile(f)) {
					_fileLocation = chooser.getSelectedFile();
				}
			}
		} else {
			return;
		}
	}

	/**
	 * Select or deselect all the log levels.
	 */
	protected void selectAllLogLevels(boolean selected) {
		// Touches only the seven built-in levels; setSelected does not fire the items' action
		// listeners, so callers refresh or clear the table themselves.
		for (int i = 0; i < _level.length; i++) {
			getMenuItem(_level[i]).setSelected(selected);
		}
	}


	public void setCallSystemExitOnClose(boolean callSystemExitOnClose) {
		_callSystemExitOnClose = callSystemExitOnClose;
	}
	public void setMemorySize(int i){
		MemorySize=i;
	}
	
	public void setStop(boolean b){
		stop=b;
	}
	
	protected void setView(String viewString, LogTable table) {
		// The view string is ignored; the table always gets its detailed view.
		table.setDetailedView();
	}

	protected void updateFrameSize() {
		_logMonitorFrame.setSize(
			_logMonitorFrameWidth,
			_logMonitorFrameHeight);
		centerFrame(_logMonitorFrame);
	}
	public void updateStatus(){
		// Ends a search once every loaded file is counted: with two files loaded, the stop button
		// is disabled and the final row count shown when fileCount reaches 2.
		if(fileCount==fileVector.size()){
			resultStop.setEnabled(false);
			_statusLabel.setText("搜索完毕,共找到["+_table.getFilteredLogTableModel().getRowCount()+"]记录");
		}
	}
	/**
	 * Return the stop Button.
	 */	
	public JButton getResultStop(){
		return resultStop;
	}
	/**
	 * Routes the window close button to requestClose, which asks for confirmation with the close
	 * wording before exiting.
	 */
	class LogMonitorWindowAdaptor extends WindowAdapter {
		protected LogMonitor _monitor;
		public LogMonitorWindowAdaptor(LogMonitor monitor) {
			_monitor = monitor;
		}
		public void windowClosing(WindowEvent ev) {
			_monitor.requestClose();
		}
	}
}
