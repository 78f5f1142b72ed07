/*
 * Tests generating record (.rcd) files from uploaded models through the client's file-dir service,
 * exporting messages and the data dictionary over HTTP, and copying dictionary entries into record
 * fields. All tests share one server process, its FileDirService and one HttpClient, held in
 * static fields. start must run before any test, and stop runs after all of them. Each result is
 * checked in one of two ways: by reading files back from the server's home as GBK, or by the HTTP
 * status and UTF-8 body that get returns.
 */
package cn.com.drabevia.eci.config.servlet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;

import org.apache.commons.httpclient.HttpClient;
import org.apache.commons.httpclient.methods.GetMethod;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import cn.com.drabevia.eci.client.service.FileDirService;
import cn.com.drabevia.eci.config.ServerProcess;

public class MessageConfigurationTest {
	/**
	 * Folder below the server's home that receives the generated record files; the tests read them
	 * back through the same relative path without the leading "./".
	 */
	private static final String MESSAGES = "./base/demo/demoApp/trade1/message";

	private static ServerProcess server;

	private static FileDirService fds;

	private static HttpClient http = new HttpClient();

	@BeforeClass
	public static void start() throws Exception {
		server = new ServerProcess();
		fds = server.client().getFileDirService();
	}

	@AfterClass
	public static void stop() {
		server.stop();
	}

	/**
	 * Returns the status as text at index 0 and the body decoded as UTF-8 at index 1. The
	 * connection is released in finally, so the shared client gets it back even when reading the
	 * body throws.
	 */
	private static String[] get(String url) throws Exception {
		GetMethod method = new GetMethod(server.url(url));
		try {
			int status = http.executeMethod(method);
			return new String[] { String.valueOf(status), new String(method.getResponseBody(), "UTF-8") };
		} finally {
			method.releaseConnection();
		}
	}

	private static String read(String path) throws Exception {
		// Server-side files are decoded as GBK, unlike the UTF-8 HTTP bodies that get returns.
		return new String(Files.readAllBytes(server.file(path).toPath()), "GBK");
	}

	/**
	 * Writes a model on the test side under target/models/<dir>, creating the parent folders
	 * first. Its path is what the client service is given to upload.
	 */
	private static File model(String dir, String name, String xml) throws Exception {
		File file = new File("target/models/" + dir, name);
		file.getParentFile().mkdirs();
		Files.write(file.toPath(), xml.getBytes("UTF-8"));
		return file;
	}

	@Test
	public void generatesRecordFilesThroughTheEngine() throws Exception {
		File model = model("plain", "model.xml", "<model><field name=\"custNo\" type=\"string\"/><field name=\"amount\" type=\"xsd:decimal\"/></model>");
		fds.generateRcdFile("fixed", "reply.rcd", MESSAGES, model.getPath());
		String rcd = read("base/demo/demoApp/trade1/message/reply.rcd");
		assertTrue(rcd, rcd.contains("<Field FieldName=\"#custNo\" FieldType=\"string\"/>"));
		assertTrue(rcd, rcd.contains("<Field FieldName=\"#amount\" FieldType=\"decimal\"/>"));
		// Generation must leave no file whose name starts with "RCD" in the server's tmp folder.
		assertEquals("the uploaded model is removed", 0, server.file("tmp").list((d, n) -> n.startsWith("RCD")).length);

		File wsdl = model("wsdl", "service.wsdl", "<definitions><part name=\"request\" type=\"xsd:string\"/></definitions>");
		// The schema is placed in the same local folder as the WSDL.
		model("wsdl", "types.xsd", "<schema/>");
		fds.generateWsdlRcdFile("service.rcd", MESSAGES, wsdl.getPath());
		assertTrue(read("base/demo/demoApp/trade1/message/service.rcd").contains("FieldName=\"#request\""));
		// After WSDL generation, tmp may still hold files, but no folders.
		for (File tmp : server.file("tmp").listFiles()) {
			assertFalse("the upload directory is removed: " + tmp, tmp.isDirectory());
		}
	}

	@Test
	public void exportsMessagesAndDataDictionary() throws Exception {
		String[] messages = get("/exportMessage?path=./base/demo/demoApp");
		assertEquals("200", messages[0]);
		assertTrue(messages[1], messages[1].contains("<h2>开户</h2>"));
		// "(?s)" lets "." cross line breaks, so matches() finds the row anywhere in the multi-line
		// page.
		assertTrue(messages[1], messages[1].matches("(?s).*<td>custNo</td><td>String</td><td>客户号</td><td>8</td><td>left</td>.*"));
		String[] dictionary = get("/exportDataDict?path=./base/datadict");
		assertTrue(dictionary[1], dictionary[1].matches("(?s).*<td>custNo</td><td>String</td><td>0000000000</td><td>客户号</td><td>10</td><td>right</td>.*"));
		assertEquals("a path outside the dictionaries fails", "500", get("/exportDataDict?path=./base/demo")[0]);
	}

	@Test
	public void dictOverloadCopiesDictionaryIntoRecordFields() throws Exception {
		File copy = server.file("base/overload/message/request.rcd");
		copy.getParentFile().mkdirs();
		// The overload works on a copy under base/overload, so the demo request.rcd that other
		// tests read stays unchanged.
		Files.copy(server.file("base/demo/demoApp/trade1/message/request.rcd").toPath(), copy.toPath());
		assertEquals("200", get("/dictOverload?filename=./base/overload")[0]);
		String rcd = read("base/overload/message/request.rcd");
		// The dictionary supplies the type, default value, length 10, right alignment and the trim
		// method for custNo.
		assertTrue(rcd, rcd.contains("<Field FieldName=\"#custNo\" FieldType=\"String\" FieldDefaultValue=\"0000000000\"><Parameter Name=\"length\" Value=\"10\"/><Parameter Name=\"align\" Value=\"right\"/><Method Name=\"trim\" Parameter=\"both\"/></Field>"));
		assertTrue(rcd, rcd.contains("<Field FieldName=\"#amount\" FieldType=\"Double\" FieldDefaultValue=\"0.00\">"));
	}

	@Test
	public void assertDictFileExistsAnswers200Or201() throws Exception {
		// Only the status differs: customer.dict answers 200 and supplier.dict answers 201.
		assertEquals("200", get("/assertDictFileExists?filename=any/customer.dict")[0]);
		assertEquals("201", get("/assertDictFileExists?filename=any/supplier.dict")[0]);
	}
}
