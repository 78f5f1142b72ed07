/*
 * Drives the simulation-message servlets, the efs command endpoint, snapshot building and
 * searching, and the scheduler job file on a server started once per class. Every request goes
 * through call, which decodes the body as GBK and releases the connection. post sends raw bytes as
 * text/xml. efs builds on post: it wraps a command in a marshalled EciRequest and turns the reply
 * back into an EciResponse. The tests change files in the shared server home. For example, the
 * snapshot test rewrites reply.rcd and moves the whole base folder aside for a moment.
 */
package cn.com.drabevia.eci.config.servlet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.StringReader;
import java.io.StringWriter;
import java.nio.file.Files;

import org.apache.commons.httpclient.HttpClient;
import org.apache.commons.httpclient.HttpMethod;
import org.apache.commons.httpclient.methods.ByteArrayRequestEntity;
import org.apache.commons.httpclient.methods.GetMethod;
import org.apache.commons.httpclient.methods.PostMethod;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import cn.com.drabevia.eci.config.ServerProcess;
import cn.com.drabevia.eci.config.snapshot.SearchSnapshot;
import cn.com.drabevia.eci.ide.pub.efs.Argument;
import cn.com.drabevia.eci.ide.pub.efs.EciRequest;
import cn.com.drabevia.eci.ide.pub.efs.EciResponse;
import cn.com.drabevia.eci.ide.pub.efs.FileInfo;
import cn.com.drabevia.eci.ide.pub.efs.types.ArgumentEnum;
import cn.com.drabevia.eci.ide.pub.efs.types.CommandEnum;
import cn.com.drabevia.eci.ide.pub.schedule.Job;
import cn.com.drabevia.eci.ide.pub.schedule.JobList;

public class SimulationAndToolsTest {
	/**
	 * Simulation folder of the demo trade; the search results report it with this exact "./"
	 * prefix.
	 */
	private static final String SIM = "./base/demo/demoApp/trade1/sim";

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

	/** The status, then the body as GBK text. */
	private static String[] call(HttpMethod method) throws Exception {
		// Releasing in finally keeps the shared client usable after a failed read.
		try {
			int status = http.executeMethod(method);
			return new String[] { String.valueOf(status), new String(method.getResponseBody(), "GBK") };
		} finally {
			method.releaseConnection();
		}
	}

	/**
	 * The body bytes are sent unchanged; callers choose their encoding, which is GBK for text
	 * here.
	 */
	private static String[] post(String url, byte[] body) throws Exception {
		PostMethod method = new PostMethod(server.url(url));
		method.setRequestEntity(new ByteArrayRequestEntity(body, "text/xml"));
		return call(method);
	}

	@Test
	public void simulationMessagesAreSearchedMadeDecodedAndRenamed() throws Exception {
		// Only request.sim under ./base contains the GBK bytes of the search text, so exactly one
		// Message comes back.
		assertEquals("<SearchResult><Message path=\"" + SIM + "/request.sim\"/></SearchResult>",
				post("/searchSimMsg?path=./base", "开户".getBytes("GBK"))[1]);
		assertEquals("<SearchResult></SearchResult>", post("/searchSimMsg?path=./base", "销户".getBytes("GBK"))[1]);
		assertEquals("991 is overwritten by 901", "901", post("/searchSimMsg", new byte[0])[0]);
		// Searching a folder that does not exist also gives 901, and the body names that folder.
		String[] failed = post("/searchSimMsg?path=./base/nosuchdir", "开户".getBytes("GBK"));
		assertEquals("a search that fails", "901", failed[0]);
		assertTrue(failed[1], failed[1].contains("nosuchdir"));

		// Stores the posted body as greet.sim under the given name; the reply carries that body in
		// encoded form.
		String[] reply = post("/simMsgOper?name=greet&path=" + SIM + "/greet.sim", "问候".getBytes("GBK"));
		assertTrue(reply[1], reply[1].contains("<Message name=\"greet\"><Body>zsq68g==</Body></Message>"));
		// Loading the body gives back the original GBK text, not the encoded form.
		assertEquals("问候", post("/simMsgBodyLoad?path=" + SIM + "/greet.sim", new byte[0])[1]);
		assertEquals("开户请求 custNo=001", post("/simMsgBodyLoad?path=" + SIM + "/request.sim", new byte[0])[1]);

		// Writes a copy of open.scn as open2.mst in the same folder, with the scenario renamed to
		// open2.
		assertEquals("200", call(new GetMethod(server.url("/configSituTestName?path=" + SIM + "/open.scn&name=open2")))[0]);
		String scenario = new String(Files.readAllBytes(server.file(SIM + "/open2.mst").toPath()), "GBK");
		assertTrue(scenario, scenario.contains("<scenario name=\"open2\">"));
	}

	/**
	 * Sets the command and, only when name is non-null, a single argument. Content and info are
	 * set even when null. The request is marshalled to XML, sent as GBK to /efs with the target
	 * path, and must answer HTTP 200, with the body as the failure message. The command's own
	 * result is the response code inside the unmarshalled EciResponse.
	 */
	private static EciResponse efs(CommandEnum command, String path, ArgumentEnum name, String value, byte[] content,
			FileInfo info) throws Exception {
		EciRequest request = new EciRequest();
		request.setCommand(command);
		if (name != null) {
			Argument argument = new Argument();
			argument.setName(name);
			argument.setValue(value);
			request.addArgument(argument);
		}
		request.setFileContent(content);
		request.setFileInfo(info);
		StringWriter xml = new StringWriter();
		request.marshal(xml);
		String[] answer = post("/efs?path=" + path, xml.toString().getBytes("GBK"));
		assertEquals(answer[1], "200", answer[0]);
		return EciResponse.unmarshal(new StringReader(answer[1]));
	}

	@Test
	public void efsRunsEachCommandOnRealFiles() throws Exception {
		assertEquals(200, efs(CommandEnum.MAKEDIR, "efs/a", null, null, null, null).getResponseCode());
		assertTrue(server.file("efs/a").isDirectory());
		efs(CommandEnum.WRITE, "efs/a/f.txt", null, null, "one".getBytes(), null);
		// With APPEND set to true, the write adds to the file instead of replacing it, so READ
		// yields "onetwo", 6 bytes long.
		efs(CommandEnum.WRITE, "efs/a/f.txt", ArgumentEnum.APPEND, "true", "two".getBytes(), null);
		assertEquals("onetwo", new String(efs(CommandEnum.READ, "efs/a/f.txt", null, null, null, null).getFileContent()));
		FileInfo info = efs(CommandEnum.GETINFO, "efs/a/f.txt", null, null, null, null).getFileInfo();
		assertEquals(6, info.getLength());
		// The changed time is sent back with PUTINFO and must land on the real file.
		info.setLastModified(1000000000000L);
		efs(CommandEnum.PUTINFO, "efs/a/f.txt", null, null, null, info);
		assertEquals(1000000000000L, server.file("efs/a/f.txt").lastModified());
		efs(CommandEnum.COPY, "efs/a/f.txt", ArgumentEnum.DESTINATION, "efs/a/g.txt", null, null);
		efs(CommandEnum.MOVE, "efs/a/g.txt", ArgumentEnum.DESTINATION, "efs/h.txt", null, null);
		assertTrue(server.file("efs/h.txt").exists() && !server.file("efs/a/g.txt").exists());
		// After the move, efs holds folder a (still containing f.txt) and h.txt: 2 entries.
		assertEquals(2, efs(CommandEnum.LISTDIR, "efs", null, null, null, null).getFileInfoList().getFileInfoCount());
		efs(CommandEnum.REMOVE, "efs/a", null, null, null, null);
		assertFalse(server.file("efs/a").exists());
		// A failed command still answers HTTP 200, because efs asserts it; the failure shows only
		// in the response code.
		assertTrue("a missing file", 200 != efs(CommandEnum.READ, "efs/none", null, null, null, null).getResponseCode());
	}

	@Test
	public void snapshotListsTreeAndIsSearchedBySuffix() throws Exception {
		String[] snapshot = call(new GetMethod(server.url("/getSnapshot")));
		assertTrue("built when missing", snapshot[1].contains("<name>request.rcd</name>"));
		// reply.rcd is written after the first snapshot, so it appears only once /buildSnapshot
		// runs again.
		Files.write(server.file("base/demo/demoApp/trade1/message/reply.rcd").toPath(), "<MessageMap/>".getBytes());
		assertEquals("200", post("/buildSnapshot", new byte[0])[0]);
		assertTrue(call(new GetMethod(server.url("/getSnapshot")))[1].contains("<name>reply.rcd</name>"));
		// Runs SearchSnapshot in a separate process, which must exit 0; its output is read from
		// server.out.
		assertEquals(0, server.run(SearchSnapshot.class.getName()));
		String found = new String(Files.readAllBytes(server.file("server.out").toPath()), "GBK");
		assertTrue(found, found.contains("./base/demo/demoApp/trade1/message/reply.rcd=F"));
		assertFalse(found, found.contains("plan.pml=F"));

		// base is moved aside and replaced by an empty folder. The finally block can delete that
		// folder only because it is still empty, and then puts the tree back for later tests.
		File base = server.file("base"), aside = server.file("base-aside");
		assertTrue(base.renameTo(aside) && base.mkdir());
		try {
			assertEquals("a tree without managed nodes", "500", post("/buildSnapshot", new byte[0])[0]);
		} finally {
			assertTrue(base.delete() && aside.renameTo(base));
		}
	}

	@Test
	public void jobListIsWrittenAndReadBack() throws Exception {
		// One job, marshalled to XML and posted in modify mode, must end up in config/jobs.xml and
		// read back unchanged.
		JobList jobs = new JobList();
		Job job = new Job();
		job.setName("清理日志");
		job.setExpression("0 0 2 * * ?");
		job.setClassName("cn.com.drabevia.eai.job.CleanLog");
		jobs.addJob(job);
		StringWriter xml = new StringWriter();
		jobs.marshal(xml);
		assertEquals("200", post("/schedularJobModify?mode=modify&configPath=./config/jobs.xml", xml.toString().getBytes("GBK"))[0]);
		JobList read = (JobList) cn.com.drabevia.eci.tools.XmlAccesser.readXml(server.file("config/jobs.xml").getPath(), JobList.class);
		assertEquals("清理日志", read.getJob(0).getName());
		assertEquals("0 0 2 * * ?", read.getJob(0).getExpression());
	}
}
