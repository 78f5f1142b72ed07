/*
 * Checks the log tools from end to end. TestAfeLog, run in a fresh server home, must leave
 * per-logger files with the right record counts; the rolling appender must keep writing when one
 * logger's file fails; LogConsole, run as a process, must print only the matching records and its
 * help. The table model and the Swing LogMonitor must cap, filter, sort and search records. A
 * helper writes synthetic logs in which level, second and needle follow from the record index, so
 * each test computes its expected set.
 */
package cn.com.drabevia.afe.log.logtool;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assume.assumeFalse;

import java.awt.Component;
import java.awt.Container;
import java.awt.GraphicsEnvironment;
import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.apache.log4j.Level;
import org.apache.log4j.Logger;
import org.apache.log4j.PatternLayout;
import org.apache.log4j.spi.LoggingEvent;
import org.junit.Test;

import cn.com.drabevia.afe.log.AfeRollingFileAppender;
import cn.com.drabevia.afe.log.TestAfeLog;
import cn.com.drabevia.eci.config.ServerProcess;

public class LogToolsTest {
	/**
	 * Counts records by their "--->" end markers and skips files that do not exist: "a--->b--->"
	 * split with limit -1 gives three parts, so it counts 2.
	 */
	private static int records(File... files) throws Exception {
		int count = 0;
		for (File file : files) {
			if (file.exists()) {
				count += new String(Files.readAllBytes(file.toPath())).split("--->", -1).length - 1;
			}
		}
		return count;
	}

	@Test
	public void testAfeLogWritesOneFilePerLoggerWithItsLevel() throws Exception {
		File home = ServerProcess.freshHome();
		assertEquals(0, ServerProcess.java(home, TestAfeLog.class.getName()).waitFor());
		File log = new File(home, "log");
		// A logger's records may be split between its current file and one rolled-over .1 file, so
		// both are summed.
		assertEquals("debug and up", 50, records(new File(log, "exchange.log"), new File(log, "exchange.log.1")));
		assertEquals("info and up", 40, records(new File(log, "exchange1.log"), new File(log, "exchange1.log.1")));
		assertEquals("detail and up", 70, records(new File(log, "exchange2.log"), new File(log, "exchange2.log.1")));
		assertEquals("an unlisted logger gets its own file", 70, records(new File(log, "exchange3.log"), new File(log, "exchange3.log.1")));
		assertEquals("errors only", 20, records(new File(log, "exchange1.err")));
		assertTrue("rolled at 4KB", new File(log, "exchange2.log").length() <= 4096);
	}

	@Test
	public void aLoggerWhoseFileCannotBeMadeLeavesTheOthersWriting() throws Exception {
		File file = new File("target/appender/a.log");
		file.getParentFile().mkdirs();
		file.delete();
		AfeRollingFileAppender appender = new AfeRollingFileAppender();
		appender.setLayout(new PatternLayout("%m%n"));
		appender.setAllExchName("a");
		appender.setFile(file.getPath());
		appender.activateOptions();
		// The name whose file cannot be made is sent twice, so a repeated failure must also leave
		// the appender writing the record for a.
		for (String name : new String[] { "target/no/such/dir", "target/no/such/dir", "a" }) {
			appender.doAppend(new LoggingEvent(Logger.class.getName(), Logger.getLogger(name), Level.INFO, name, null));
		}
		appender.close();
		assertEquals("a" + System.lineSeparator(), new String(Files.readAllBytes(file.toPath())));
	}

	private static File log(String name, int from, int count, String needle) throws Exception {
		StringBuilder text = new StringBuilder();
		// Record i gets level levels[i % 7], second i % 60, serial T-i, and the needle when i % 5
		// == 0; for example i = 130 is WARN at second 10 and holds the needle.
		String[] levels = { "DETAIL", "DEBUG", "TRACE", "INFO", "WARN", "ERROR", "FATAL" };
		for (int i = from; i < from + count; i++) {
			text.append(String.format("12-10 12:00:%02d.000 %-6s T-%d 8000 [x] <!---<m>%s %d</m>--->%n", i % 60,
					levels[i % 7], i, i % 5 == 0 ? needle : "text", i));
		}
		File file = new File("target/logtools/" + name);
		file.getParentFile().mkdirs();
		Files.write(file.toPath(), text.toString().getBytes());
		return file;
	}

	/** Runs LogConsole in target/logtools and gives what it printed. */
	private static String console(String... args) throws Exception {
		File dir = new File("target/logtools");
		// The output is read from server.out here, so any old file is removed first; it is decoded
		// as GBK so the Chinese texts compare.
		new File(dir, "server.out").delete();
		String[] command = new String[args.length + 1];
		command[0] = LogConsole.class.getName();
		System.arraycopy(args, 0, command, 1, args.length);
		assertEquals(0, ServerProcess.java(dir, command).waitFor());
		return new String(Files.readAllBytes(new File(dir, "server.out").toPath()), "GBK");
	}

	@Test
	public void logConsolePrintsMatchingRecordsAndHelp() throws Exception {
		log("console.log", 0, 3000, "needle");
		String out = console("-f", "console.log", "-l", "ERROR", "WARN", "-s", "100", "400", "-d", "12-10 12:00:10",
				"12-10 12:00:40", "-m", "needle", "-M", "16KB");
		List<String> serials = new ArrayList<String>();
		for (String line : out.split("\n")) {
			if (line.startsWith("12-10")) {
				// Field 3 is the serial: "12-10 12:00:10.000 WARN T-130 ..." splits into 12-10,
				// the time, WARN, then T-130.
				serials.add(line.split("\\s+")[3]);
			}
		}
		List<String> expected = new ArrayList<String>();
		for (int i = 100; i <= 400; i++) {
			// Mirrors the command line: serials 100 to 400, WARN (i % 7 == 4) or ERROR (i % 7 ==
			// 5), seconds from 10 up to but not including 40, and the needle. T-130 qualifies,
			// while T-110 is ERROR with the needle but falls at second 50.
			if (i % 5 == 0 && (i % 7 == 4 || i % 7 == 5) && i % 60 >= 10 && i % 60 < 40) {
				expected.add("T-" + i);
			}
		}
		assertEquals(expected, serials);
		assertTrue(console("-h").contains("-f 文件名1 文件名2"));
		assertTrue(console("-f", "-l", "ERROR").contains("请在-f后带上文件名参数"));
	}

	@Test
	public void tableModelKeepsRecordsThatPassItsFilter() {
		FilteredLogTableModel model = new FilteredLogTableModel();
		model.setLogRecordFilter(new LogRecordFilter() {
			public boolean passes(LogRecord record) {
				return record.getMessage().contains("needle");
			}
		});
		// With room for two rows, needle 0 and needle 2 are kept and hay 1 and hay 3 fail the
		// filter, so addLogRecord returns true only for even i.
		model.setMaxNumberOfLogRecords(2);
		for (int i = 0; i < 4; i++) {
			LogRecord record = new LogRecord();
			record.setMessage(i % 2 == 0 ? "needle " + i : "hay");
			assertEquals(i % 2 == 0, model.addLogRecord(record));
		}
		assertEquals(2, model.getRowCount());
		assertEquals("needle 2", model.getValueAt(1, 3));
		LogRecord last = new LogRecord();
		last.setMessage("needle 4");
		assertFalse("no room past the maximum", model.addLogRecord(last));
		model.clear();
		assertEquals(0, model.getRowCount());
	}

	/**
	 * Collects matches depth-first in getComponents order; the index used on the result below
	 * depends on this order.
	 */
	private static void find(Container container, Class<?> type, List<Component> found) {
		for (Component c : container.getComponents()) {
			if (type.isInstance(c)) {
				found.add(c);
			}
			if (c instanceof Container) {
				find((Container) c, type, found);
			}
		}
	}

	private static void waitForSearch(LogMonitor monitor) throws Exception {
		long end = System.currentTimeMillis() + 30000;
		// Polls every 50 ms for up to 30 s for the search-finished status, and fails showing the
		// label's text if it never appears.
		while (!monitor._statusLabel.getText().startsWith("搜索完毕") && System.currentTimeMillis() < end) {
			Thread.sleep(50);
		}
		assertTrue(monitor._statusLabel.getText(), monitor._statusLabel.getText().startsWith("搜索完毕"));
		// An empty invokeAndWait returns only after the events already queued on the Swing thread
		// have run, so the table updates posted by the search are in place.
		SwingUtilities.invokeAndWait(() -> {
		});
	}

	@Test
	public void logMonitorLoadsFilesAndFiltersTheirRecords() throws Exception {
		assumeFalse("needs a display", GraphicsEnvironment.isHeadless());
		// fileVector and fileCount are static, so they are reset to keep other monitors' state out
		// of this test.
		LogMonitor.fileVector.clear();
		LogMonitor.fileCount = 0;
		LogMonitor monitor = new LogMonitor();
		List<Throwable> thrown = new ArrayList<Throwable>();
		// Exceptions thrown on the Swing event thread are collected here so the test can assert
		// that none occurred.
		SwingUtilities.invokeAndWait(() -> Thread.currentThread().setUncaughtExceptionHandler((t, e) -> thrown.add(e)));
		try {
			File notALog = new File("target/notALog.txt");
			Files.write(notALog.toPath(), "hello".getBytes());
			monitor.loadLogFile(notALog);
			waitForSearch(monitor);
			monitor.loadLogFile(log("a.log", 0, 70, "needle"));
			monitor.loadLogFile(log("b.log", 70, 70, "needle"));
			waitForSearch(monitor);
			// a.log holds records 0 to 69 and b.log holds 70 to 139, so all 140 are listed.
			assertEquals(140, monitor._table.getFilteredLogTableModel().getRowCount());

			List<Component> fields = new ArrayList<Component>();
			find(monitor._logMonitorFrame.getContentPane(), JTextField.class, fields);
			List<Component> buttons = new ArrayList<Component>();
			find(monitor._logMonitorFrame.getContentPane(), JButton.class, buttons);
			SwingUtilities.invokeAndWait(() -> {
				monitor._table.setRowSelectionInterval(0, 0);
				// Turns off the ERROR item and puts needle in the fifth text field in component
				// order, then resets fileCount before clicking the search button.
				monitor.getMenuItem("ERROR").setSelected(false);
				((JTextField) fields.get(4)).setText("needle");
				LogMonitor.fileCount = 0;
				for (Component button : buttons) {
					if ("搜索".equals(((JButton) button).getText())) {
						((JButton) button).doClick();
					}
				}
			});
			waitForSearch(monitor);
			assertEquals(new ArrayList<Throwable>(), thrown);
			// every fifth record holds the needle; one in seven is ERROR
			int expected = 0;
			// Gives 24: 28 serials below 140 are multiples of 5, and 4 of them (5, 40, 75, 110)
			// are ERROR.
			for (int i = 0; i < 140; i++) {
				expected += i % 5 == 0 && i % 7 != 5 ? 1 : 0;
			}
			assertEquals(expected, monitor._table.getFilteredLogTableModel().getRowCount());

			File bare = new File("target/logtools/bare.log");
			// A serial written as a bare T- with no number; sorting must not throw on it, and the
			// record counts because it is INFO and holds the needle.
			Files.write(bare.toPath(), "12-10 12:00:59.000 INFO   T- 8000 [x] <!---<m>needle bare</m>--->\n".getBytes());
			monitor.loadLogFile(bare);
			waitForSearch(monitor);
			SwingUtilities.invokeAndWait(() -> monitor.createLogSort().doClick());
			assertEquals("a record with a bare serial sorts", new ArrayList<Throwable>(), thrown);
			assertEquals(expected + 1, monitor._table.getFilteredLogTableModel().getRowCount());
			SwingUtilities.invokeAndWait(() -> {
				monitor.createStartSerialText().setText("abc");
				LogMonitor.fileCount = 0;
				for (Component button : buttons) {
					if ("搜索".equals(((JButton) button).getText())) {
						((JButton) button).doClick();
					}
				}
			});
			waitForSearch(monitor);
			assertEquals("a serial that is no number selects nothing", 0, monitor._table.getFilteredLogTableModel().getRowCount());
		} finally {
			monitor.dispose();
		}
	}
}
