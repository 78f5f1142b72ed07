/*
 * Tests user management with its managed mode switched on: login, roles, login nodes, users, the
 * login filter, the name-pattern matcher and the version endpoints. The server gets a callback
 * with its home folder, which turns managed=false into managed=true in
 * config/usermanager.properties. The shared client then logs in as admin, and because the client
 * keeps its cookies, every later post(url, document) acts in that admin session. Requests are
 * Castor-marshalled documents sent as UTF-8 XML. answer requires status 200 and unmarshals the
 * body. Tests that use another HttpClient get a separate session, which is how refusals by session
 * are shown.
 */
package cn.com.drabevia.eci.config.usermanager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.ObjectInputStream;
import java.io.StringReader;
import java.io.StringWriter;
import java.nio.file.Files;
import java.util.List;

import org.apache.commons.httpclient.HttpClient;
import org.apache.commons.httpclient.methods.ByteArrayRequestEntity;
import org.apache.commons.httpclient.methods.GetMethod;
import org.apache.commons.httpclient.methods.PostMethod;
import org.exolab.castor.xml.Marshaller;
import org.exolab.castor.xml.Unmarshaller;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import cn.com.drabevia.eci.config.ServerProcess;
import cn.com.drabevia.eci.config.usermanager.nodemanager.Node;
import cn.com.drabevia.eci.config.usermanager.nodemanager.NodeManager;
import cn.com.drabevia.eci.config.usermanager.rolemanager.RoleManager;
import cn.com.drabevia.eci.config.usermanager.usermanager.LogNode;
import cn.com.drabevia.eci.config.usermanager.usermanager.QueryCondition;
import cn.com.drabevia.eci.config.usermanager.usermanager.Role;
import cn.com.drabevia.eci.config.usermanager.usermanager.User;
import cn.com.drabevia.eci.config.usermanager.usermanager.UserManager;

public class UserManagerTest {
	private static ServerProcess server;

	private static HttpClient http = new HttpClient();

	@BeforeClass
	public static void start() throws Exception {
		// Reads the whole properties file with the platform charset, replaces the text and writes
		// it back; any failure is rethrown unchecked.
		server = new ServerProcess(home -> {
			try {
				File settings = new File(home, "config/usermanager.properties");
				Files.write(settings.toPath(), new String(Files.readAllBytes(settings.toPath()))
						.replace("managed=false", "managed=true").getBytes());
			} catch (Exception e) {
				throw new IllegalStateException(e);
			}
		});
		// Logging in once here gives every test the admin session; the server's answer must be
		// 200.
		assertEquals(200, post("/userlogin?newVersion=newVersion", login("admin", "admin", "127.0.0.1"))[0]);
	}

	@AfterClass
	public static void stop() {
		server.stop();
	}

	/** The status and the answer, over the session that logged in as admin. */
	private static Object[] post(String url, Object document) throws Exception {
		return post(http, url, document);
	}

	/**
	 * Marshals with UTF-8 declared and sends UTF-8 bytes. Returns the status as a boxed Integer
	 * and the body as a UTF-8 string.
	 */
	private static Object[] post(HttpClient http, String url, Object document) throws Exception {
		StringWriter xml = new StringWriter();
		Marshaller marshaller = new Marshaller(xml);
		marshaller.setEncoding("UTF-8");
		marshaller.marshal(document);
		PostMethod method = new PostMethod(server.url(url));
		method.setRequestEntity(new ByteArrayRequestEntity(xml.toString().getBytes("UTF-8"), "text/xml"));
		try {
			int status = http.executeMethod(method);
			return new Object[] { status, new String(method.getResponseBody(), "UTF-8") };
		} finally {
			method.releaseConnection();
		}
	}

	/**
	 * The body is the failure message, so a refused request shows the server's answer. The status
	 * compares as Integer against the boxed 200.
	 */
	private static <T> T answer(Object[] reply, Class<T> type) throws Exception {
		assertEquals((String) reply[1], 200, reply[0]);
		return type.cast(new Unmarshaller(type).unmarshal(new StringReader((String) reply[1])));
	}

	/**
	 * A login is one User with name and password plus one LogNode carrying the IP address the user
	 * claims to come from.
	 */
	private static UserManager login(String name, String password, String ip) {
		User user = new User();
		user.setName(name);
		user.setPassword(password);
		LogNode node = new LogNode();
		node.setIp(ip);
		user.addLogNode(node);
		UserManager manager = new UserManager();
		manager.addUser(user);
		return manager;
	}

	/**
	 * Builds the rolemanager Role, a type separate from the usermanager Role that user() sets by
	 * id.
	 */
	private static RoleManager role(String name, String set) {
		cn.com.drabevia.eci.config.usermanager.rolemanager.Role role = new cn.com.drabevia.eci.config.usermanager.rolemanager.Role();
		role.setName(name);
		role.setSet(set);
		RoleManager manager = new RoleManager();
		manager.addRole(role);
		return manager;
	}

	/**
	 * Port and system are fixed; the description repeats the name.
	 */
	private static NodeManager node(String name, String ip, String status) {
		Node node = new Node();
		node.setName(name);
		node.setIp(ip);
		node.setPort("3780");
		node.setSystem("linux");
		node.setStatus(status);
		node.setDesc(name);
		NodeManager manager = new NodeManager();
		manager.addNode(node);
		return manager;
	}

	/**
	 * The role is given by id only, and each node id becomes a LogNode. Empty strings are passed
	 * when a field should not be set.
	 */
	private static UserManager user(String name, String password, String roleId, String status, String... nodeIds) {
		User user = new User();
		user.setName(name);
		user.setRealname("用户" + name);
		user.setPassword(password);
		user.setStatus(status);
		Role role = new Role();
		role.setId(roleId);
		user.setRole(role);
		for (String id : nodeIds) {
			LogNode node = new LogNode();
			node.setId(id);
			user.addLogNode(node);
		}
		UserManager manager = new UserManager();
		manager.addUser(user);
		return manager;
	}

	/**
	 * Empty strings are passed for the conditions that should not filter.
	 */
	private static UserManager query(String name, String role, String node) {
		QueryCondition condition = new QueryCondition();
		condition.setUsername(name);
		condition.setRole(role);
		condition.setLognode(node);
		UserManager manager = new UserManager();
		manager.setQueryCondition(condition);
		return manager;
	}

	@Test
	public void adminLogsInAndBadLoginsAreRefused() throws Exception {
		User admin = answer(post("/userlogin?newVersion=newVersion", login("admin", "admin", "10.0.0.9")), UserManager.class).getUser(0);
		assertEquals("111111111111111", admin.getRole().getSet());
		assertEquals(500, post("/userlogin?newVersion=newVersion", login("admin", "wrong", "127.0.0.1"))[0]);
		// Any newVersion value other than "newVersion" gives 509, even with correct credentials.
		assertEquals(509, post("/userlogin?newVersion=old", login("admin", "admin", "127.0.0.1"))[0]);
	}

	@Test
	public void rolesAreAddedModifiedQueriedAndDeleted() throws Exception {
		answer(post("/addRole?loginid=admin", role("auditor", "0101")), RoleManager.class);
		answer(post("/modifyRole?loginid=admin", role("auditor", "0111")), RoleManager.class);
		RoleManager found = answer(post("/queryRole?loginid=admin", role("auditor", "")), RoleManager.class);
		assertEquals("0111", found.getRole(0).getSet());
		// An empty name lists every role: at least two, with auditor still among them at this
		// point.
		assertTrue(answer(post("/queryRole?loginid=admin", role("", "")), RoleManager.class).getRoleCount() >= 2);
		answer(post("/deleteRole?loginid=admin", role("auditor", "")), RoleManager.class);
		assertEquals(0, answer(post("/queryRole?loginid=admin", role("auditor", "")), RoleManager.class).getRoleCount());
	}

	@Test
	public void namePatternsMatch() {
		// The suffix after "*" must match the end of the name, even when it also occurs earlier.
		assertTrue("a suffix that also occurs earlier", UserManagerTool.matchTest("*.xml", "a.xml.xml"));
		assertFalse(UserManagerTool.matchTest("*.xml", "a.xml.bak"));
		assertTrue(UserManagerTool.matchTest("a*", "abc") && UserManagerTool.matchTest("*b*", "abc"));
	}

	@Test
	public void loginNodesAreAddedModifiedQueriedAndDeleted() throws Exception {
		answer(post("/addLogNode?loginid=admin", node("desk", "10.1.1.1", "1")), NodeManager.class);
		answer(post("/modifyLogNode?loginid=admin", node("desk", "10.1.1.2", "1")), NodeManager.class);
		NodeManager found = answer(post("/queryLogNode?loginid=admin", node("desk", "", "")), NodeManager.class);
		assertEquals("10.1.1.2", found.getNode(0).getIp());
		answer(post("/deleteLogNode?loginid=admin", node("desk", "", "")), NodeManager.class);
		assertEquals(0, answer(post("/queryLogNode?loginid=admin", node("desk", "", "")), NodeManager.class).getNodeCount());
	}

	@Test
	public void usersAreManagedAndLogInOnlyFromTheirNodes() throws Exception {
		answer(post("/addRole?loginid=admin", role("operator", "0011")), RoleManager.class);
		// Role and node ids are assigned by the server, so they are read back through queries
		// before the users refer to them.
		String roleId = answer(post("/queryRole?loginid=admin", role("operator", "")), RoleManager.class).getRole(0).getId();
		answer(post("/addLogNode?loginid=admin", node("branch", "10.2.2.2", "1")), NodeManager.class);
		String nodeId = answer(post("/queryLogNode?loginid=admin", node("branch", "", "")), NodeManager.class).getNode(0).getId();
		answer(post("/addUser?loginid=admin", user("zhang", "pw1", roleId, "1", nodeId)), UserManager.class);
		answer(post("/addUser?loginid=admin", user("li", "pw2", roleId, "1", nodeId)), UserManager.class);

		assertEquals("用户zhang", answer(post("/queryUser?loginid=admin", query("zhang", "", "")), UserManager.class).getUser(0).getRealname());
		// Querying by role name or by node IP finds both users added above.
		assertEquals(2, answer(post("/queryUser?loginid=admin", query("", "operator", "")), UserManager.class).getUserCount());
		assertEquals(2, answer(post("/queryUser?loginid=admin", query("", "", "10.2.2.2")), UserManager.class).getUserCount());
		assertTrue(answer(post("/queryUser?loginid=admin", query("", "", "")), UserManager.class).getUserCount() >= 3);
		// Scans the server's output for the text that would show a query left its transaction
		// open.
		String output = new String(Files.readAllBytes(server.file("server.out").toPath()));
		assertFalse("a query frees its connection", output.contains("transaction is still active"));

		HttpClient desk = new HttpClient();
		User zhang = answer(post(desk, "/userlogin?newVersion=newVersion", login("zhang", "pw1", "10.2.2.2")), UserManager.class).getUser(0);
		// The set returned at login is "10011", not the role's stored "0011".
		assertEquals("10011", zhang.getRole().getSet());
		assertEquals("another node is refused", 500, post(desk, "/userlogin?newVersion=newVersion", login("zhang", "pw1", "10.9.9.9"))[0]);

		answer(post("/modifyUser?loginid=admin", user("zhang", "pw3", "", "0")), UserManager.class);
		assertEquals("a disabled user is refused", 500, post(desk, "/userlogin?newVersion=newVersion", login("zhang", "pw3", "10.2.2.2"))[0]);
		// An empty password keeps pw3; status "1" re-enables the user.
		answer(post("/modifyUser?loginid=admin", user("zhang", "", "", "1")), UserManager.class);
		assertEquals(200, post(desk, "/userlogin?newVersion=newVersion", login("zhang", "pw3", "10.2.2.2"))[0]);
		assertEquals("a session acts only as the user who logged in within it", 402,
				post(desk, "/queryUser?loginid=admin", query("zhang", "", ""))[0]);
		assertEquals(200, post(desk, "/queryUser?loginid=zhang", query("zhang", "", ""))[0]);

		answer(post("/deleteUser?loginid=admin", user("li", "", "", "")), UserManager.class);
		// The status is not checked; the body must report the deleted user as absent.
		String gone = (String) post("/queryUser?loginid=admin", query("li", "", ""))[1];
		assertTrue(gone, gone.contains("Not exists"));
	}

	@Test
	public void loginFilterAndVersions() throws Exception {
		// An unknown loginid, a missing loginid, and a fresh client without a session all give
		// 402.
		GetMethod hello = new GetMethod(server.url("/hello?loginid=nobody"));
		assertEquals(402, http.executeMethod(hello));
		hello.releaseConnection();
		GetMethod anonymous = new GetMethod(server.url("/hello"));
		assertEquals(402, http.executeMethod(anonymous));
		anonymous.releaseConnection();
		assertEquals("the name of a logged-in user is no login", 402, post(new HttpClient(), "/queryRole?loginid=admin", role("", ""))[0]);
		GetMethod version = new GetMethod(server.url("/version"));
		assertEquals(200, http.executeMethod(version));
		assertTrue(version.getResponseBodyAsString().contains("version=4.0"));
		version.releaseConnection();
		// The body is a Java-serialized List, read back with ObjectInputStream. For 3.5 it holds
		// exactly "3.5" and "4.0".
		PostMethod validate = new PostMethod(server.url("/validateVersion?version=3.5"));
		assertEquals(200, http.executeMethod(validate));
		List<?> versions = (List<?>) new ObjectInputStream(new ByteArrayInputStream(validate.getResponseBody())).readObject();
		validate.releaseConnection();
		assertEquals(2, versions.size());
		assertTrue(versions.contains("3.5") && versions.contains("4.0"));
	}
}
