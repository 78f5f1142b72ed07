/*
 * Tests the export and import of node trees as jars in three ways: through the client's
 * FileDirService, through the /buildjar and /dojar servlets with commons-httpclient, and through
 * the JarHandle command line run in its own JVM inside the server home. All tests share one
 * server, so the tests that remove demoApp also bring it back by importing. plan keeps the
 * original bytes of demoApp's plan.pml, read before any test, so every import is checked against
 * them. Jars are written under target/jars in the test's working directory.
 */
package cn.com.drabevia.eci.config.jar;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.jar.JarFile;

import org.apache.commons.httpclient.HttpClient;
import org.apache.commons.httpclient.methods.ByteArrayRequestEntity;
import org.apache.commons.httpclient.methods.GetMethod;
import org.apache.commons.httpclient.methods.MultipartPostMethod;
import org.apache.commons.httpclient.methods.PostMethod;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import cn.com.drabevia.eci.client.service.FileDirService;
import cn.com.drabevia.eci.config.ServerProcess;

public class JarHandleTest {
	/**
	 * Jar entry names keep this "./" form, as the contains checks on entry names show.
	 */
	private static final String APP = "./base/demo/demoApp";

	/**
	 * A dependency jar's entry path, present in an export only when dependency jars are asked for.
	 */
	private static final String LIB = "./repository/cn/com/drabevia/demo-lib/1.0/demo-lib-1.0.jar";

	private static ServerProcess server;

	private static FileDirService fds;

	/**
	 * One client for all tests; every request made with it is released afterwards.
	 */
	private static HttpClient http = new HttpClient();

	private static byte[] plan;

	@BeforeClass
	public static void start() throws Exception {
		server = new ServerProcess();
		fds = server.client().getFileDirService();
		plan = Files.readAllBytes(server.file("base/demo/demoApp/plan.pml").toPath());
		new File("target/jars").mkdirs();
	}

	@AfterClass
	public static void stop() {
		server.stop();
	}

	/**
	 * Collects the name of every entry in the jar, folders included; the JarFile is closed even
	 * when reading fails.
	 */
	private static List<String> entries(File jar) throws Exception {
		List<String> names = new ArrayList<String>();
		try (JarFile file = new JarFile(jar)) {
			for (java.util.Enumeration<java.util.jar.JarEntry> e = file.entries(); e.hasMoreElements();) {
				names.add(e.nextElement().getName());
			}
		}
		return names;
	}

	/**
	 * Returns only the status; the connection is released in finally even when executeMethod
	 * throws.
	 */
	private static int get(String url) throws Exception {
		GetMethod method = new GetMethod(server.url(url));
		try {
			return http.executeMethod(method);
		} finally {
			method.releaseConnection();
		}
	}

	@Test
	public void exportedTreeComesBackWhole() throws Exception {
		File jar = new File("target/jars/app.jar");
		fds.buildJar(APP, jar.getPath());
		List<String> names = entries(jar);
		assertTrue(names.contains(APP + "/plan.pml"));
		assertFalse("no dependency jars unless asked", names.contains(LIB));

		// Removing the app also drops its entry from config/applog4j.xml, which is read as GBK to
		// check.
		fds.removeDir(APP);
		assertFalse(server.file("base/demo/demoApp").exists());
		assertFalse("its log setting goes with it", new String(Files.readAllBytes(server.file("config/applog4j.xml").toPath()), "GBK").contains("base/demo/demoApp"));
		// No target is given, so the import writes each entry back to the path in its name,
		// restoring demoApp.
		fds.doJar(jar.getPath());
		assertArrayEquals(plan, Files.readAllBytes(server.file("base/demo/demoApp/plan.pml").toPath()));
		assertTrue(server.file("base/demo/demoApp/node.xml").exists());
	}

	@Test
	public void dependencyJarsAreQueriedAndExported() throws Exception {
		// The query mode is expected to answer 403 for the demo app and 401 for ./config.
		assertEquals(403, get("/buildjar?query=query&path=" + APP));
		assertEquals(401, get("/buildjar?query=query&path=./config"));
		// isExprotJar=true asks for dependency jars and type ends up as the manifest's EXPORTTYPE
		// attribute; both are checked below.
		GetMethod method = new GetMethod(server.url("/buildjar?isExprotJar=true&type=application&path=" + APP));
		assertEquals(200, http.executeMethod(method));
		File jar = new File("target/jars/withLib.jar");
		Files.write(jar.toPath(), method.getResponseBody());
		method.releaseConnection();
		assertTrue(entries(jar).contains(LIB));
		assertEquals("application", new JarFile(jar).getManifest().getMainAttributes().getValue("EXPORTTYPE"));
	}

	@Test
	public void importsIntoAnotherNodeAndNamesDuplicates() throws Exception {
		File jar = new File("target/jars/other.jar");
		fds.buildJar(APP, jar.getPath());
		// The path parameter chooses the target node and the file part is named after the jar;
		// entries exported from demoApp must land under otherApp with the same plan bytes.
		MultipartPostMethod upload = new MultipartPostMethod(server.url("/dojar"));
		upload.addParameter("path", "./base/demo/otherApp");
		upload.addParameter(jar.getName(), jar);
		assertEquals(200, http.executeMethod(upload));
		upload.releaseConnection();
		assertArrayEquals(plan, Files.readAllBytes(server.file("base/demo/otherApp/plan.pml").toPath()));

		// judgeDuplicate takes a serialized ArrayList of entry names and answers a serialized List
		// of the target paths that already exist, rebased onto otherApp and without node.xml
		// files.
		ByteArrayOutputStream body = new ByteArrayOutputStream();
		new ObjectOutputStream(body).writeObject(new ArrayList<String>(entries(jar)));
		PostMethod judge = new PostMethod(server.url("/dojar?mode=judgeDuplicate&path=./base/demo/otherApp"));
		judge.setRequestEntity(new ByteArrayRequestEntity(body.toByteArray()));
		assertEquals(200, http.executeMethod(judge));
		List<?> existing = (List<?>) new ObjectInputStream(judge.getResponseBodyAsStream()).readObject();
		judge.releaseConnection();
		List<String> names = sorted(existing);
		assertTrue(names.toString(), names.contains("./base/demo/otherApp/plan.pml")
				&& names.contains("./base/demo/otherApp/trade1/message/request.rcd"));
		assertFalse("node.xml files are not named", names.toString().contains("node.xml"));

		// A target one level deeper than the entries' node must still be answered with 200.
		judge = new PostMethod(server.url("/dojar?mode=judgeDuplicate&path=./base/demo/otherApp/deeper"));
		judge.setRequestEntity(new ByteArrayRequestEntity(body.toByteArray()));
		assertEquals("entries shorter than the node map onto it", 200, http.executeMethod(judge));
		judge.releaseConnection();

		body.reset();
		// A single entry shorter than any node: transformPath maps "./base/" under
		// "./sbase/mgr/app/trade/x" to "./sbase", as the last assertion checks.
		new ObjectOutputStream(body).writeObject(new ArrayList<String>(Arrays.asList("./base/")));
		judge = new PostMethod(server.url("/dojar?mode=judgeDuplicate&path=./sbase/mgr/app/trade/x"));
		judge.setRequestEntity(new ByteArrayRequestEntity(body.toByteArray()));
		assertEquals("a short entry under a deep sbase node", 200, http.executeMethod(judge));
		judge.releaseConnection();
		assertEquals("./sbase", new JarHandle().transformPath("./base/", "./sbase/mgr/app/trade/x"));
	}

	/**
	 * Casts every element to String, so any other element type throws ClassCastException; sorting
	 * makes the result independent of the server's order.
	 */
	private static List<String> sorted(List<?> list) {
		List<String> result = new ArrayList<String>();
		for (Object o : list) {
			result.add((String) o);
		}
		Collections.sort(result);
		return result;
	}

	@Test
	public void commandLineExportsAndImports() throws Exception {
		// Mode "0" exports; run starts the JVM with the server home as working directory, so
		// "./base/..." and "./tmp/cli.jar" resolve there.
		assertEquals(0, server.run(JarHandle.class.getName(), "0", "./base/demo/demoApp", "./tmp/cli.jar"));
		assertTrue(entries(server.file("tmp/cli.jar")).contains("./base/demo/demoApp/plan.pml"));
		File app = server.file("base/demo/demoApp");
		for (File f : app.listFiles()) {
			f.delete();
		}
		app.delete();
		// Mode "1" imports the jar back, and the plan bytes must match the originals.
		assertEquals(0, server.run(JarHandle.class.getName(), "1", "./tmp/cli.jar"));
		assertArrayEquals(plan, Files.readAllBytes(server.file("base/demo/demoApp/plan.pml").toPath()));
	}
}
