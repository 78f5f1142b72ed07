/*
 * Starts one config server through ServerProcess for the whole class and drives it two ways:
 * FileDirService calls from its client for module deployment, and HTTP requests on a shared
 * HttpClient for the status page, the service list, BRM deployment and shutdown. The tests share
 * that server and JUnit does not promise their order. So each test that deploys the demo module
 * uninstalls it again, and the others expect it to be uninstalled. The shutdown test starts a
 * second server of its own, so the shared one stays up.
 */
package host;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.file.Files;
import java.util.jar.JarEntry;
import java.util.jar.JarOutputStream;

import org.apache.commons.httpclient.HttpClient;
import org.apache.commons.httpclient.methods.ByteArrayRequestEntity;
import org.apache.commons.httpclient.methods.GetMethod;
import org.apache.commons.httpclient.methods.PostMethod;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import cn.com.drabevia.eci.client.service.FileDirService;
import cn.com.drabevia.eci.config.ServerProcess;
import cn.com.drabevia.eci.pub.exception.BatchException;

public class HostTest {
	private static final String PLAN = "./base/demo/demoApp/plan.pml";

	/**
	 * This is the full module id with version and type; the tests also pass the short id
	 * "demo/demoApp", and the server accepts both.
	 */
	private static final String MODULE = "demo/demoApp/1.0/car";

	private static ServerProcess server;

	private static FileDirService fds;

	/**
	 * The client is reused by every request. Each method releases its connection in a finally
	 * block, so later requests can get one.
	 */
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
	 * The request must return 200, and the body is decoded with the caller's charset: GB2312 for
	 * /CheckStatus and UTF-8 for /queryAFEServices.
	 */
	private static String text(String url, boolean post, String charset) throws Exception {
		org.apache.commons.httpclient.HttpMethod method = post ? new PostMethod(server.url(url)) : new GetMethod(server.url(url));
		try {
			assertEquals(200, http.executeMethod(method));
			return new String(method.getResponseBody(), charset);
		} finally {
			method.releaseConnection();
		}
	}

	@Test
	public void deploysStopsStartsRedeploysAndUninstalls() throws Exception {
		// This holds only while no other test has left the module deployed.
		assertEquals("uninstalled", fds.queryModule("demo/demoApp"));
		fds.deploy("deploy", "demo/demoApp", PLAN);
		assertEquals("running", fds.queryModule("demo/demoApp"));
		try {
			fds.deploy("deploy", "demo/demoApp", PLAN);
			throw new AssertionError("an installed module is not installed twice");
		} catch (BatchException e) {
		}
		fds.deploy("stop", MODULE, null);
		// The list output carries each module's full id and its status as attributes.
		assertTrue(fds.deploy("list", null, null).contains("name=\"" + MODULE + "\" status=\"stopped\""));
		fds.deploy("start", MODULE, null);
		assertEquals("running", fds.queryModule("demo/demoApp"));
		fds.deploy("redeploy", MODULE, PLAN);
		assertEquals("running", fds.queryModule("demo/demoApp"));
		// Redeploying also works when given the short id.
		fds.deploy("redeploy", "demo/demoApp", PLAN);
		assertEquals("a short module id", "running", fds.queryModule("demo/demoApp"));
		fds.deploy("uninstall", MODULE, null);
		assertEquals("uninstalled", fds.queryModule("demo/demoApp"));
		try {
			fds.deploy("start", MODULE, null);
			throw new AssertionError("an uninstalled module does not start");
		} catch (BatchException e) {
		}
	}

	@Test
	public void checkStatusAndServicesShowEachApplication() throws Exception {
		String page = text("/CheckStatus", false, "GB2312");
		// An app that is not deployed shows the status text exactly as the page writes it, next to
		// its port 9001.
		assertTrue(page, page.contains("<tr><td>演示(demo)</td><td>演示应用(demoApp)</td><td>undeloy</td><td>9001</td></tr>"));
		String services = text("/queryAFEServices", true, "UTF-8");
		assertTrue(services, services.contains("<ID>base.demo/demoApp</ID>") && !services.contains("<status>"));
		assertTrue(services, services.contains("<name>演示</name>"));
		// A plan that cannot be parsed is put in a new folder beside the demo app. The listing
		// must still show demoApp, and the plan is deleted even if the check fails.
		File broken = server.file("base/demo/broken");
		broken.mkdir();
		Files.write(new File(broken, "plan.pml").toPath(), "<module".getBytes());
		try {
			assertTrue("a plan that does not parse", text("/queryAFEServices", true, "UTF-8").contains("<ID>base.demo/demoApp</ID>"));
		} finally {
			new File(broken, "plan.pml").delete();
		}
		assertTrue(text("/CheckStatus?para=none", false, "GB2312").contains("ResourcesDef_none.xml"));

		// After deploying, both pages must report running. Uninstalling in finally returns the
		// server to the state the other tests expect.
		fds.deploy("deploy", "demo/demoApp", PLAN);
		try {
			assertTrue(text("/CheckStatus", false, "GB2312").contains("<td>running</td><td>9001</td>"));
			assertTrue(text("/queryAFEServices", true, "UTF-8").contains("<status>running</status>"));
		} finally {
			fds.deploy("uninstall", MODULE, null);
		}
	}

	/**
	 * Returns the status code without checking it. In these tests, type 0 is a metamodel, 1 a
	 * model and 2 a jar of models; deploy 1 deploys and 0 undeploys. Each result file is named
	 * after its root element's name attribute, not after the filename.
	 */
	private static int brm(String type, String deploy, byte[] body) throws Exception {
		PostMethod method = new PostMethod(server.url("/brmDeploy?type=" + type + "&deploy=" + deploy + "&filename=m.xml"));
		method.setRequestEntity(new ByteArrayRequestEntity(body));
		try {
			return http.executeMethod(method);
		} finally {
			method.releaseConnection();
		}
	}

	@Test
	public void brmDeploysAndUndeploysModels() throws Exception {
		byte[] meta = "<metamodel name=\"account\"/>".getBytes();
		assertEquals(200, brm("0", "1", meta));
		assertTrue(server.file("brm/metamodel/account.xml").exists());
		assertEquals(200, brm("0", "0", meta));
		assertFalse(server.file("brm/metamodel/account.xml").exists());
		// The metamodel file is already gone, so this second undeploy fails with 500.
		assertEquals("undeploying what is not deployed fails", 500, brm("0", "0", meta));

		assertEquals(200, brm("1", "1", "<model name=\"loan\"/>".getBytes()));
		assertTrue(server.file("brm/model/loan.xml").exists());

		// A jar holding a.xml and b.xml is built in memory. Undeploying it removes only those
		// models, so loan.xml, deployed on its own, stays.
		ByteArrayOutputStream archive = new ByteArrayOutputStream();
		try (JarOutputStream jar = new JarOutputStream(archive)) {
			for (String name : new String[] { "a", "b" }) {
				jar.putNextEntry(new JarEntry(name + ".xml"));
				jar.write(("<model name=\"" + name + "\"/>").getBytes());
			}
		}
		assertEquals(200, brm("2", "1", archive.toByteArray()));
		assertTrue(server.file("brm/model/a.xml").exists() && server.file("brm/model/b.xml").exists());
		assertEquals(200, brm("2", "0", archive.toByteArray()));
		assertFalse(server.file("brm/model/a.xml").exists());
		assertTrue(server.file("brm/model/loan.xml").exists());
	}

	@Test
	public void byeEndsTheServer() throws Exception {
		// A separate server is used, so shutting it down leaves the shared one running.
		ServerProcess other = new ServerProcess();
		try {
			// The server may close the connection before it answers, so an IOException here is
			// expected and ignored.
			other.get("/bye").getResponseCode();
		} catch (java.io.IOException e) {
		}
		// Polls every 100 ms for up to 20 seconds, then requires that the server has ended.
		long end = System.currentTimeMillis() + 20000;
		while (other.isAlive() && System.currentTimeMillis() < end) {
			Thread.sleep(100);
		}
		assertFalse(other.isAlive());
	}
}
