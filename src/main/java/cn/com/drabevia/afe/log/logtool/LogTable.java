/*
 * Shows log records in a single-selection table backed by a FilteredLogTableModel; whenever the
 * selection settles on a row that has a record, the detail text area is rewritten with that
 * record's date, level, serial, file name and, on a new line, its message.
 */
package cn.com.drabevia.afe.log.logtool;

import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.ListSelectionModel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/** The table of log records; the selected record is shown in the detail area. */
public class LogTable extends JTable {
	private static final long serialVersionUID = 1L;

	/**
	 * Preferred widths in model column order (date, level, serial, message, file); the length must
	 * not exceed the model's five columns, or getColumn fails.
	 */
	private static final int[] DETAILED_WIDTHS = { 150, 60, 80, 700, 200 };

	public LogTable(final JTextArea detailTextArea) {
		super(new FilteredLogTableModel());
		setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		getSelectionModel().addListSelectionListener(new ListSelectionListener() {
			public void valueChanged(ListSelectionEvent e) {
				LogRecord record = getFilteredLogTableModel().getFilteredRecord(getSelectedRow());
				// Ignores events while the selection is still adjusting, and selections with no
				// record, such as row -1 when nothing is selected.
				if (!e.getValueIsAdjusting() && record != null) {
					detailTextArea.setText(record.getDate() + " " + record.getLevel() + " " + record.getSerial()
							+ " " + record.getLogFileName() + "\n" + record.getMessage());
				}
			}
		});
	}

	public FilteredLogTableModel getFilteredLogTableModel() {
		return (FilteredLogTableModel) getModel();
	}

	/** Shows every column. */
	public void setDetailedView() {
		setAutoResizeMode(AUTO_RESIZE_LAST_COLUMN);
		for (int i = 0; i < DETAILED_WIDTHS.length; i++) {
			getColumnModel().getColumn(i).setPreferredWidth(DETAILED_WIDTHS[i]);
		}
	}
}
