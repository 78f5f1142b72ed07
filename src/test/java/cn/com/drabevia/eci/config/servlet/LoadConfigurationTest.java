/*
 * Tests the servlets that load configuration: each answer is decoded (GBK unless stated) and then
 * matched as text or parsed with Castor. get requires status 200 and puts the body in the failure
 * message. The tests also write a locale bundle, add an untyped folder and rewrite plan.pml in the
 * shared server home, and they briefly rename a configuration file that is put back in finally.
 */
package cn.com.drabevia.eci.config.servlet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.StringReader;
import java.nio.file.Files;

import org.apache.commons.httpclient.HttpClient;
import org.apache.commons.httpclient.HttpMethod;
import org.apache.commons.httpclient.methods.GetMethod;
import org.apache.commons.httpclient.methods.PostMethod;
import org.exolab.castor.xml.Unmarshaller;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import cn.com.drabevia.eci.config.ServerProcess;
import cn.com.drabevia.eci.ide.pub.afemessage.architecture.AllMessageFormat;
import cn.com.drabevia.eci.ide.pub.config.Library;

public class LoadConfigurationTest {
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

	/** The status, then the body as text. */
	private static String[] call(HttpMethod method, String charset) throws Exception {
		try {
			int status = http.executeMethod(method);
			return new String[] { String.valueOf(status), new String(method.getResponseBody(), charset) };
		} finally {
			method.releaseConnection();
		}
	}

	private static String get(String url) throws Exception {
		String[] answer = call(new GetMethod(server.url(url)), "GBK");
		assertEquals(answer[1], "200", answer[0]);
		return answer[1];
	}

	private static AllMessageFormat formats(String xml) throws Exception {
		return (AllMessageFormat) new Unmarshaller(AllMessageFormat.class).unmarshal(new StringReader(xml));
	}

	@Test
	public void loadersMergeMainFileWithExtensions() throws Exception {
		// (?s) lets "." cross lines, so the three names must simply appear in this order anywhere
		// in the answer.
		assertTrue(get("/loadPlanArchitecture").matches("(?s).*<name>gbean</name>.*<name>dependency</name>.*<name>adaptor</name>.*"));
		assertTrue(get("/loadSimPlanArchitecture").contains("<name>simulator</name>"));
		Library library = Library.unmarshal(new StringReader(get("/loadConfig")));
		assertEquals(2, library.getCategoryCount());
		assertEquals("connector", library.getCategory(0).getName());
		assertEquals("httpServer", library.getCategory(0).getComponent(1).getName());
		assertEquals("adaptor", library.getCategory(1).getName());
		// With path=./sconfig the library has one category instead of the default two.
		assertEquals(1, Library.unmarshal(new StringReader(get("/loadConfig?path=./sconfig"))).getCategoryCount());
		assertTrue(get("/loadSimConf").contains("<name>mockServer</name>"));
		assertTrue(get("/loadFuncFormat?filename=FuncFormat").contains("<funcName>substring</funcName>"));
		AllMessageFormat formats = formats(get("/loadAllMessageFormat"));
		// The second parameter of the first format, its second enumeration value.
		assertEquals("right", formats.getMessageFormat(0).getParameter(1).getEnumeration(1).getValue());
		assertEquals(1, formats(get("/loadAllMessageFormat?path=./config")).getMessageFormatCount());
		assertTrue(get("/loadStep").contains("<step name=\"send\">"));
		assertTrue(get("/loadSimArchitecture").contains("simMessage"));
		assertTrue(get("/loadBundle?locale=zh_CN").contains("base=\\u5E94\\u7528\\u7CFB\\u7EDF"));
		assertTrue(get("/loadBundle?locale=en_US").contains("base=Applications"));
		// A de_DE bundle is added so the checks can show that neither fr nor a request without a
		// locale picks it up; both get the default English bundle.
		Files.write(server.file("i18n/messages_de_DE.properties").toPath(), "de=Deutsch".getBytes());
		String fallback = get("/loadBundle?locale=fr");
		assertTrue(fallback.contains("base=Applications") && !fallback.contains("de=Deutsch"));
		String none = get("/loadBundle");
		assertTrue("no locale loads the default", none.contains("base=Applications") && !none.contains("de=Deutsch"));
	}

	@Test
	public void missingOrEmptyConfigurationAnswersItsStatusOnly() throws Exception {
		// ./i18n holds no library configuration, and the answer is 410.
		String[] empty = call(new GetMethod(server.url("/loadConfig?path=./i18n")), "GBK");
		assertEquals("410", empty[0]);
		File conf = server.file("config/planArchitecture.xml");
		// The renamed file makes the loader fail with 500 and a body free of "MarshalException";
		// finally renames it back so later tests find it.
		assertTrue(conf.renameTo(server.file("config/planArchitecture.bak")));
		try {
			String[] missing = call(new GetMethod(server.url("/loadPlanArchitecture")), "GBK");
			assertEquals("500", missing[0]);
			assertFalse(missing[1], missing[1].contains("MarshalException"));
		} finally {
			server.file("config/planArchitecture.bak").renameTo(conf);
		}
	}

	@Test
	public void refreshResourceListsTreeWithModificationTimes() throws Exception {
		String[] tree = call(new PostMethod(server.url("/refreshResource")), "UTF-8");
		assertEquals("200", tree[0]);
		// The tree is UTF-8 XML whose Category elements carry display, mtime, name and path in
		// that order, as the regex requires.
		assertTrue(tree[1], tree[1].matches("(?s).*<Category display=\"演示应用\" mtime=\"[^\"]+\" name=\"demoApp\" path=\"base/demo/demoApp\".*"));
		assertTrue(tree[1], tree[1].matches("(?s).*<Category display=\"流程模板\" mtime=\"[^\"]+\" name=\"template\".*"));
		// type=wizard keeps demoApp and leaves out the template category.
		String[] wizard = call(new PostMethod(server.url("/refreshResource?type=wizard")), "UTF-8");
		assertTrue(wizard[1].contains("name=\"demoApp\"") && !wizard[1].contains("name=\"template\""));

		File untyped = server.file("base/demo/demoApp/untyped");
		untyped.mkdir();
		// A node.xml with name and directory but no type; the tree must still answer 200 and list
		// the folder.
		Files.write(new File(untyped, "node.xml").toPath(), ("<node><properties><property name=\"name\" value=\"untyped\"/>"
				+ "<property name=\"directory\" value=\"untyped\"/></properties></node>").getBytes());
		tree = call(new PostMethod(server.url("/refreshResource")), "UTF-8");
		assertEquals("a folder whose node.xml has no type", "200", tree[0]);
		assertTrue(tree[1], tree[1].contains("name=\"untyped\" path=\"base/demo/demoApp/untyped\""));
	}

	@Test
	public void initPlanFileRewritesModuleIdAndGbeans() throws Exception {
		// Must set groupId and artifactId in moduleId and the serverId and name attributes, read
		// back as GBK.
		server.client().getFileDirService().initPlanFile("./base/demo/demoApp/plan.pml", "bank", "loan", "贷款");
		String plan = new String(Files.readAllBytes(server.file("base/demo/demoApp/plan.pml").toPath()), "GBK");
		assertTrue(plan, plan.matches("(?s).*<moduleId>\\s*<groupId>bank</groupId>\\s*<artifactId>loan</artifactId>.*"));
		assertTrue(plan, plan.contains("<attribute name=\"serverId\">bank</attribute>"));
		assertTrue(plan, plan.contains("<attribute name=\"name\">贷款</attribute>"));
	}
}
