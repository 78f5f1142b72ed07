package cn.com.drabevia.afe.log.logtool;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

import javax.swing.SwingUtilities;
import javax.swing.table.AbstractTableModel;

/**
 * The records of the log table: those that pass the filter, at most
 * getMaxNumberOfLogRecords() of them. Filtering again means parsing again.
 */
public class FilteredLogTableModel extends AbstractTableModel {
	private static final long serialVersionUID = 1L;

	private static final String[] COLUMNS = { "时间", "级别", "流水号", "信息", "文件" };

	private final List filteredRecords = new ArrayList();

	private LogRecordFilter filter = new PassingLogRecordFilter();

	private int maxNumberOfLogRecords = 5000;

	public void setLogRecordFilter(LogRecordFilter filter) {
		this.filter = filter;
	}

	/** Adds the record if it passes the filter and there is room. */
	public boolean addLogRecord(LogRecord record) {
		synchronized (filteredRecords) {
			if (filteredRecords.size() >= maxNumberOfLogRecords || !filter.passes(record)) {
				return false;
			}
			filteredRecords.add(record);
		}
		refresh();
		return true;
	}

	/** Shows the records as they are now, e.g. after sorting. */
	public void refresh() {
		SwingUtilities.invokeLater(new Runnable() {
			public void run() {
				fireTableDataChanged();
			}
		});
	}

	/** Parses the files again, each on its own thread, through the monitor. */
	public void refresh(LogMonitor monitor, Vector files) {
		clear();
		for (int i = 0; i < files.size(); i++) {
			try {
				new LogFileParser((File) files.get(i)).parse(monitor);
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}

	public void clear() {
		synchronized (filteredRecords) {
			filteredRecords.clear();
		}
		refresh();
	}

	public List getFilteredRecords() {
		return filteredRecords;
	}

	public LogRecord getFilteredRecord(int row) {
		synchronized (filteredRecords) {
			return row >= 0 && row < filteredRecords.size() ? (LogRecord) filteredRecords.get(row) : null;
		}
	}

	public int getMaxNumberOfLogRecords() {
		return maxNumberOfLogRecords;
	}

	public void setMaxNumberOfLogRecords(int maxNumberOfLogRecords) {
		this.maxNumberOfLogRecords = maxNumberOfLogRecords;
	}

	public int getRowCount() {
		synchronized (filteredRecords) {
			return filteredRecords.size();
		}
	}

	public int getColumnCount() {
		return COLUMNS.length;
	}

	public String getColumnName(int column) {
		return COLUMNS[column];
	}

	public Object getValueAt(int row, int column) {
		LogRecord record = getFilteredRecord(row);
		if (record == null) {
			return null;
		}
		switch (column) {
		case 0:
			return record.getDate();
		case 1:
			return record.getLevel();
		case 2:
			return record.getSerial();
		case 3:
			return record.getMessage();
		default:
			return record.getLogFileName();
		}
	}
}
