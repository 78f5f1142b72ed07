/*
 * Tests the log servlets over HTTP: viewing and downloading logs, listing backups, reporting how
 * logs grew, filtering records, managing application log levels, and storing sensitive fields and
 * variables. Every request goes through call, which gives the status and the body and always
 * releases the connection. read requires status 200 and then deserializes the body as a Java
 * object, while serialized makes such bodies for requests. Tests write files into the shared
 * server home (log/, backup/) that the following requests must see.
 */
package cn.com.drabevia.eci.config.logmanager;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.StringReader;
import java.io.StringWriter;
import java.nio.file.Files;
import java.nio.file.StandardOpenOption;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Vector;
import java.util.jar.JarInputStream;

import org.apache.commons.httpclient.HttpClient;
import org.apache.commons.httpclient.HttpMethod;
import org.apache.commons.httpclient.methods.ByteArrayRequestEntity;
import org.apache.commons.httpclient.methods.GetMethod;
import org.apache.commons.httpclient.methods.PostMethod;
import org.exolab.castor.xml.Unmarshaller;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import cn.com.drabevia.afe.log.logtool.server.LogRecord;
import cn.com.drabevia.eci.config.ServerProcess;
import cn.com.drabevia.eci.ide.pub.log.transfer.AppLogInfo;
import cn.com.drabevia.eci.ide.pub.log.transfer.AppLogInfos;
import cn.com.drabevia.eci.ide.pub.log.transfer.types.AppLogInfoLevelType;

public class LogsTest {
	private static ServerProcess server;

	private static HttpClient http = new HttpClient();

	@BeforeClass
	public static void start() throws Exception {
		server = new ServerProcess();
	}

	@AfterClass
	public static void stop() {
		server.stop();
	}

	/** The status, then the body. */
	private static Object[] call(HttpMethod method) throws Exception {
		// The status is boxed into an Integer at index 0, so assertEquals(200, answer[0]) compares
		// two Integers; index 1 holds the body bytes.
		try {
			int status = http.executeMethod(method);
			return new Object[] { status, method.getResponseBody() };
		} finally {
			method.releaseConnection();
		}
	}

	private static Object[] get(String url) throws Exception {
		return call(new GetMethod(server.url(url)));
	}

	private static Object[] post(String url, byte[] body) throws Exception {
		PostMethod method = new PostMethod(server.url(url));
		// Every POST body is sent as text/xml, even an empty one or a serialized Java object.
		method.setRequestEntity(new ByteArrayRequestEntity(body, "text/xml"));
		return call(method);
	}

	private static Object read(Object[] answer) throws Exception {
		// Checked first, so an error status fails the assertion instead of breaking the
		// deserialization.
		assertEquals(200, answer[0]);
		return new ObjectInputStream(new ByteArrayInputStream((byte[]) answer[1])).readObject();
	}

	private static byte[] serialized(Object o) throws Exception {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		new ObjectOutputStream(bytes).writeObject(o);
		return bytes.toByteArray();
	}

	@Test
	public void logViewerListsAndShowsLogs() throws Exception {
		// The page is decoded as GB2312; each log file must appear as a link, an application's log
		// under its display name.
		String page = new String((byte[]) get("/LogViewer")[1], "GB2312");
		assertTrue(page, page.contains("LogViewer?path=./log/all.log>"));
		assertTrue(page, page.contains("LogViewer?path=./base/demo/demoApp/log/demoApp.log>演示应用</a>"));
		byte[] log = Files.readAllBytes(server.file("base/demo/demoApp/log/demoApp.log").toPath());
		assertArrayEquals(log, (byte[]) get("/LogViewer?path=./base/demo/demoApp/log/demoApp.log")[1]);
	}

	@Test
	public void logsAreDownloadedAloneAndAsJar() throws Exception {
		assertArrayEquals(Files.readAllBytes(server.file("log/all.log").toPath()), (byte[]) get("/downloadLog?name=./log/all.log")[1]);
		// An empty POST; the answer is a jar whose first entry is the application's log.
		Object[] jar = post("/downloadArchieveLogs?path=./base/demo/demoApp/log", new byte[0]);
		assertEquals(200, jar[0]);
		try (JarInputStream in = new JarInputStream(new ByteArrayInputStream((byte[]) jar[1]))) {
			assertTrue(in.getNextJarEntry().getName().endsWith("demoApp.log"));
		}
	}

	@Test
	public void backupLogsAreListedAndLogFoldersAnswered() throws Exception {
		new File(server.home, "backup/20261210").mkdirs();
		Files.write(server.file("backup/20261210/all.log").toPath(), "x".getBytes());
		File[] backups = (File[]) read(post("/downLoadBackLogMune?path=./backup", new byte[0]));
		assertEquals("20261210", backups[0].getName());
		File[] logs = (File[]) read(post("/downLoadBackLogMune?path=./log", new byte[0]));
		// The listed File objects carry paths like "./log/all.log", and File.equals compares those
		// paths.
		assertTrue(Arrays.asList(logs).contains(new File("./log/all.log")));
		// hasLogs answers 200 for a folder with logs and 500 for ./config; with isback=true the
		// name is looked up among backup folders, so a name with no folder gives 500.
		assertEquals(200, get("/hasLogs?dirname=./log")[0]);
		assertEquals(500, get("/hasLogs?dirname=./config")[0]);
		assertEquals(200, get("/hasLogs?dirname=20261210&isback=true")[0]);
		assertEquals(500, get("/hasLogs?dirname=20261211&isback=true")[0]);
	}

	@Test
	public void growthOfLogsIsReportedAndReturned() throws Exception {
		File log = server.file("log/all.log");
		// The length before the append stands for what the client already holds.
		int length = (int) log.length();
		Files.write(log.toPath(), "12-10 10:00:00.000 WARN   T-3 [x] <!---more--->\n".getBytes(), StandardOpenOption.APPEND);
		// The answer is a map keyed by file name; the client's own file all.log is expected to map
		// to 0 even though it grew.
		Map<?, ?> delta = (Map<?, ?>) read(post("/logDirDelta?path=./log&clientFile=all.log&clientLength=" + length, new byte[0]));
		assertEquals(0, delta.get("all.log"));
		Files.write(server.file("log/all.log.1").toPath(), new byte[0]);
		Files.write(server.file("log/b.log").toPath(), "b".getBytes());
		// After an empty all.log.1 and a one-byte b.log are added, b.log must map to 1.
		assertEquals(1, ((Map<?, ?>) read(post("/logDirDelta?path=./log&clientFile=all.log&clientLength=" + length, new byte[0]))).get("b.log"));
		// Must return exactly the bytes after clientLength, that is the one line appended above.
		Object[] added = post("/incrementLogUpdate?path=./log/all.log&clientLength=" + length, new byte[0]);
		assertEquals("12-10 10:00:00.000 WARN   T-3 [x] <!---more--->\n", new String((byte[]) added[1]));
	}

	@Test
	public void buildLogFiltersRecordsWithXmlInMessages() throws Exception {
		StringBuilder log = new StringBuilder();
		String[] levels = { "DEBUG", "INFO", "WARN", "ERROR" };
		// Levels cycle by i % 4 (1 INFO, 2 WARN, 3 ERROR, 4 DEBUG), so 400 of the 800 records are
		// ERROR or WARN. The message has "needle" only when i % 100 == 7, and the time is
		// 11:(i/60):(i%60), e.g. record 107 at 11:01:47.
		for (int i = 1; i <= 800; i++) {
			log.append(String.format("12-10 11:%02d:%02d.000 %-6s T-%d 8000 [demo] <!---<msg id=\"%d\"><body>%s</body></msg>--->%n",
					i / 60, i % 60, levels[i % 4], i, i, i % 100 == 7 ? "needle" : "padding padding padding padding padding padding padding padding padding padding padding padding padding padding padding padding padding padding padding padding padding padding"));
		}
		// Guards that the file is big enough to span several of the parser's chunks.
		assertTrue("larger than the parser's 100 KiB chunks", log.length() > 200 * 1024);
		Files.write(server.file("log/big.log").toPath(), log.toString().getBytes());
		// "|" is sent as %7C; "0|0" bounds and an empty match filter only by level. The answer's
		// element 0 maps each file to a number and element 1 holds the records.
		Vector<?> answer = (Vector<?>) read(get(("/buildLog?date=0|0&serial=0|0&level=ERROR|WARN&match=&fileinfo=./log/big.log*0").replace("|", "%7C")));
		assertEquals(400, ((Vector<?>) answer.get(1)).size());
		// Of the needle records 7, 107 and 207, all lie inside 11:00 to 11:05, but only T-107 lies
		// in the serial range 100 to 200.
		answer = (Vector<?>) read(get("/buildLog?date=12-10%2011:00:00.000|12-10%2011:05:00.000&serial=100|200&level=DEBUG|INFO|WARN|ERROR&match=needle&fileinfo=./log/big.log*0".replace("|", "%7C")));
		List<String> found = new ArrayList<String>();
		for (Object r : (Vector<?>) answer.get(1)) {
			found.add(((LogRecord) r).getSerial());
		}
		assertEquals(Arrays.asList("T-107"), found);
		assertEquals(-1L, ((Map<?, ?>) answer.get(0)).get("./log/big.log"));
	}

	private static AppLogInfo app(String path, AppLogInfoLevelType level) {
		AppLogInfo info = new AppLogInfo();
		info.setAppPath(path);
		info.setLevel(level);
		info.setFilename("log.log");
		return info;
	}

	/**
	 * The setting is marshalled to UTF-8 XML; with null the body is empty, which display and reset
	 * accept and modify must answer with 500.
	 */
	private static Object[] manage(String mode, AppLogInfo info) throws Exception {
		StringWriter xml = new StringWriter();
		if (info != null) {
			info.marshal(xml);
		}
		return post("/logManager?mode=" + mode, xml.toString().getBytes("UTF-8"));
	}

	private static AppLogInfos display() throws Exception {
		Object[] answer = manage("display", null);
		return (AppLogInfos) new Unmarshaller(AppLogInfos.class).unmarshal(new StringReader(new String((byte[]) answer[1], "UTF-8")));
	}

	/**
	 * Paths are compared exactly, and null means no entry has that path.
	 */
	private static String level(String path) throws Exception {
		for (AppLogInfo info : display().getAppLogInfo()) {
			if (info.getAppPath().equals(path)) {
				return String.valueOf(info.getLevel());
			}
		}
		return null;
	}

	@Test
	public void applicationLogLevelsAreManaged() throws Exception {
		assertEquals("INFO", level("base/demo/demoApp"));
		// Added as "demo/app2" but listed as "base/demo/app2", so the lookups use that form.
		assertEquals(200, manage("add", app("demo/app2", AppLogInfoLevelType.WARN))[0]);
		assertEquals("WARN", level("base/demo/app2"));
		assertEquals("a duplicate is refused", 403, manage("add", app("demo/app2", AppLogInfoLevelType.WARN))[0]);
		assertEquals(200, manage("modify", app("base/demo/app2", AppLogInfoLevelType.DEBUG))[0]);
		assertEquals("DEBUG", level("base/demo/app2"));
		// With app2 at DEBUG, the server's level must be debug; the header is lowercased before
		// the comparison.
		assertEquals("the server's level follows the lowest", "debug", levelOfServer());
		assertEquals(200, manage("delete", app("base/demo/app2", AppLogInfoLevelType.DEBUG))[0]);
		assertEquals(null, level("base/demo/app2"));
		assertEquals(200, manage("reset", null)[0]);
		// After reset the demo app, INFO at the start, is expected at ERROR.
		assertEquals("ERROR", level("base/demo/demoApp"));
		assertEquals("a body that is no log setting fails", 500, manage("modify", null)[0]);
	}

	/**
	 * Reads the server's level from the logLevel response header; the body is not used.
	 */
	private static String levelOfServer() throws Exception {
		PostMethod method = new PostMethod(server.url("/logManager?mode=getLevel"));
		try {
			assertEquals(200, http.executeMethod(method));
			return method.getResponseHeader("logLevel").getValue().toLowerCase();
		} finally {
			method.releaseConnection();
		}
	}

	@Test
	public void sensitiveFieldsAndVariablesRoundTrip() throws Exception {
		Map<String, List<String>> fields = new HashMap<String, List<String>>();
		// A map from the key "false" to field names; it must come back equal after being
		// serialized both ways.
		fields.put("false", Arrays.asList("password", "cardNo"));
		assertEquals(200, post("/modifySubtleFields", serialized(fields))[0]);
		assertEquals(fields, read(get("/querySubtleFields")));
		Map<String, String> variables = new HashMap<String, String>();
		variables.put("bankCode", "0200");
		variables.put("branch", "上海");
		// type=parameter stores a separate variable map; a logItem in a folder that does not exist
		// must give 500.
		assertEquals(200, post("/modifySubtleFields?type=parameter", serialized(variables))[0]);
		assertEquals(variables, read(get("/querySubtleFields?type=parameter")));
		assertEquals("a file that cannot be written fails", 500,
				post("/modifySubtleFields?type=parameter&logItem=nosuchdir/VarMap.xml", serialized(variables))[0]);
	}
}
