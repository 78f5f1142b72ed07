/*
 * Exercises the client-side file and directory service against a real server, which is started
 * once per class in its own JVM over a fresh copy of the server home. start builds the server,
 * gets the client from it and takes its file service, and all tests share these static fields and
 * so one server home. For that reason each test works in its own folders (mgr, work and copy,
 * mgr3, mgr4). node builds the descriptions passed to newDir and modifyDir, while types and
 * displayName turn the service's answers into maps and names the assertions compare. Server-side
 * effects are checked both through the service and by reading files in the server home directly.
 */
package cn.com.drabevia.eci.client.service;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import cn.com.drabevia.eci.config.ServerProcess;
import cn.com.drabevia.eci.ide.pub.dir.Dirs;
import cn.com.drabevia.eci.ide.pub.transfer.Batchnode;
import cn.com.drabevia.eci.ide.pub.transfer.Properties;
import cn.com.drabevia.eci.ide.pub.transfer.Property;
import cn.com.drabevia.eci.pub.exception.BatchException;
import cn.com.drabevia.eci.tools.XmlAccesser;

public class FileDirServiceTest {
	/**
	 * One server for the whole class; stop destroys its process after the last test.
	 */
	private static ServerProcess server;

	private static BCMain main;

	private static FileDirService fds;

	@BeforeClass
	public static void start() throws Exception {
		// The ServerProcess constructor polls /version until it answers 200, so the client below
		// is always built against a running server.
		server = new ServerProcess();
		main = server.client();
		fds = main.getFileDirService();
	}

	@AfterClass
	public static void stop() {
		server.stop();
	}

	/**
	 * Builds a node of the given type whose only property is "name". The assertions later read
	 * that value back as the node's display name, e.g. node("applicationManage", "管理四") shows up
	 * as "管理四" for path "mgr4".
	 */
	static Batchnode node(String type, String name) {
		Batchnode node = new Batchnode();
		node.setType(type);
		Properties properties = new Properties();
		Property property = new Property();
		property.setName("name");
		property.setValue(name);
		properties.addProperty(property);
		node.setProperties(properties);
		return node;
	}

	/**
	 * Maps each node's name to its type; a node with neither property is stored under a null key,
	 * and nodes with equal names keep only the last type.
	 */
	static Map<String, String> types(Batchnode[] nodes) {
		Map<String, String> types = new HashMap<String, String>();
		for (Batchnode node : nodes) {
			String name = null;
			for (int i = 0; i < node.getProperties().getPropertyCount(); i++) {
				// Because && binds tighter than ||, "filename" always overwrites, while "name" is
				// taken only while nothing has been found yet: properties name=x then filename=y
				// give y, and filename=y then name=x also give y.
				if ("filename".equals(node.getProperties().getProperty(i).getName())
						|| name == null && "name".equals(node.getProperties().getProperty(i).getName())) {
					name = node.getProperties().getProperty(i).getValue();
				}
			}
			types.put(name, node.getType());
		}
		return types;
	}

	/**
	 * Linear search for an exact path match; it returns null when nothing matches, so a missing
	 * node fails the caller's assertEquals instead of throwing.
	 */
	static String displayName(Dirs dirs, String path) {
		for (int i = 0; i < dirs.getDirCount(); i++) {
			if (path.equals(dirs.getDir(i).getPath())) {
				return dirs.getDir(i).getDisplayName();
			}
		}
		return null;
	}

	/**
	 * The third argument of canPaste turns the trade-into-datadict answer from false to true, so
	 * that case is checked both ways; an unknown node type name gives null rather than an
	 * exception.
	 */
	@Test
	public void loadsRootNodeAndArchitecture() throws Exception {
		Batchnode root = fds.loadRootNode();
		assertEquals("root", root.getType());
		assertEquals("base", root.getProperties().getProperty(0).getValue());
		ArchitectureService as = main.getArchitectureService();
		assertEquals(7, as.getArchitecture().getNodetypeCount());
		assertEquals("plan", as.loadNodetypeName("pml"));
		assertNull(as.loadNodetypeName("none"));
		assertEquals(2, as.loadPropertyDesc("application").length);
		assertEquals(0, as.loadPropertyDesc("plan").length);
		assertEquals(2, as.loadCanCreateNodeType("trade").length);
		assertTrue(as.canPaste("application", "trade", false));
		assertFalse(as.canPaste("trade", "datadict", false));
		assertTrue(as.canPaste("trade", "datadict", true));
		assertEquals("copy", as.loadMethodDesc("trade")[0].getName());
	}

	@Test
	public void createsListsRenamesAndRemovesDirectories() throws Exception {
		// The three-argument newDir takes a trade group name, here "group1", which later appears
		// as a tradeGroup child.
		fds.newDir("./base/mgr", node("applicationManage", "管理"));
		fds.newDir("./base/mgr/app", "group1", node("application", "应用"));
		fds.newFile("./base/mgr/app/plan.pml");
		// Written straight into the server home through server.file, bypassing the service, before
		// the listing is asked for.
		Files.write(server.file("base/mgr/app/plan.pml").toPath(), "<module/>".getBytes());
		Map<String, String> children = types(fds.loadActualChildren("./base/mgr/app"));
		assertEquals("plan", children.get("plan.pml"));
		fds.newDir("./base/mgr/appB", "group1", node("application", "应用B"));
		// The same node object is used for appC and appD; its applicationGroupName property puts
		// both into application group "AG1".
		Batchnode inGroup = node("application", "应用C");
		Property group = new Property();
		group.setName("applicationGroupName");
		group.setValue("AG1");
		inGroup.getProperties().addProperty(group);
		fds.newDir("./base/mgr/appC", inGroup);
		fds.newDir("./base/mgr/appD", inGroup);
		// loadChildren folds the four applications into their groups: "group1" (app, appB) and
		// "AG1" (appC, appD), hence exactly two children, while loadActualChildren below still
		// lists the real folders.
		Batchnode[] grouped = fds.loadChildren("./base/mgr");
		assertEquals(2, grouped.length);
		assertEquals("tradeGroup", types(grouped).get("group1"));
		assertEquals("applicationGroup", types(grouped).get("AG1"));
		// A "type:name" segment opens a group, so "./base/mgr/tradeGroup:group1/app" reaches the
		// same folder as "./base/mgr/app".
		assertEquals(2, fds.loadChildren("./base/mgr/tradeGroup:group1").length);
		assertEquals("plan", types(fds.loadChildren("./base/mgr/tradeGroup:group1/app")).get("plan.pml"));
		fds.newFile("./base/mgr/appC/plan.pml");
		assertEquals("plan", types(fds.loadChildren("./base/mgr/applicationGroup:AG1/appC")).get("plan.pml"));
		assertEquals("application", types(fds.loadActualChildren("./base/mgr")).get("应用"));
		assertTrue(fds.hasChildren("./base/mgr"));

		fds.getManageredNodes();
		// With equal source and target paths only the description changes; the next call with a
		// new path also moves the folder, so app must be gone and its node.xml must be found under
		// app2.
		fds.modifyDir("./base/mgr", "./base/mgr", node("applicationManage", "管理改"));
		assertEquals("管理改", displayName(fds.getManageredNodes(), "mgr"));
		fds.modifyDir("./base/mgr/app", "./base/mgr/app2", node("application", "应用二"));
		assertFalse(server.file("base/mgr/app").exists());
		assertEquals("application", XmlAccesser.readNodeXml(server.file("base/mgr/app2/node.xml").getPath()).getType());
		assertEquals("application", types(fds.loadActualChildren("./base/mgr")).get("应用二"));

		fds.removeDir("./base/mgr/app2");
		assertFalse(server.file("base/mgr/app2").exists());
	}

	@Test
	public void worksOnFiles() throws Exception {
		fds.newFile("./base/work/a.rcd");
		File a = server.file("base/work/a.rcd");
		// Written as GBK bytes so that the comparison after the download decodes with the same
		// charset.
		Files.write(a.toPath(), "报文".getBytes("GBK"));
		assertTrue(fds.fileExist("./base/work/a.rcd"));
		assertFalse(fds.isDirectory("./base/work/a.rcd"));
		assertTrue(fds.isDirectory("./base/work"));
		assertFalse(fds.fileExist("./base/work/b.rcd"));

		// copyTo copies the whole folder, so a.rcd must arrive under copy byte for byte.
		fds.copyTo("./base/work", "./base/copy");
		assertArrayEquals(Files.readAllBytes(a.toPath()),
				Files.readAllBytes(server.file("base/copy/a.rcd").toPath()));
		fds.rename("./base/copy/a.rcd", "./base/copy/b.rcd");
		assertTrue(fds.fileExist("./base/copy/b.rcd"));
		// The empty catch blocks mean the BatchException is the expected result; fail throws an
		// AssertionError, which these catches do not take, so a call that returns normally fails
		// the test.
		try {
			fds.rename("./base/work/a.rcd", "./base/work/A.rcd");
			fail("a name that exists in another case is refused");
		} catch (BatchException e) {
		}
		fds.downloadFile(server.file("base/copy/b.rcd").getAbsolutePath());
		assertEquals("报文", new String(Files.readAllBytes(server.file("base/copy/b.rcd").toPath()), "GBK"));
		fds.removeFile("./base/copy/b.rcd");
		assertFalse(fds.fileExist("./base/copy/b.rcd"));

		// Relative to the test's working directory, not the server home, and expected not to exist
		// there.
		String missing = "target/no-such-file.rcd";
		try {
			fds.addFile(missing);
			fail("a local file that is missing is not added");
		} catch (BatchException e) {
		}
		try {
			fds.updateFile(missing);
			fail("nor updated");
		} catch (BatchException e) {
		}
		try {
			fds.doJar(missing);
			fail("nor imported");
		} catch (BatchException e) {
		}
	}

	/**
	 * The zip is written into skeleton/ of the server home and unzip is given only its name, so
	 * unzip finds archives there by name.
	 */
	@Test
	public void unzipsSkeletonAndCopiesTemplate() throws Exception {
		fds.newDir("./base/mgr3/app", node("application", "应用三"));
		fds.unzip("application.zip", "./base/mgr3/app");
		assertEquals("application", XmlAccesser.readNodeXml(server.file("base/mgr3/app/node.xml").getPath()).getType());
		fds.newFileFromTemplate("./base/template/node.xml", "./base/mgr3/app/trade/node.xml");
		assertEquals("trade", XmlAccesser.readNodeXml(server.file("base/mgr3/app/trade/node.xml").getPath()).getType());

		// The archive holds one file entry and no folder entries, so unzip itself must create
		// message/deep before writing a.rcd.
		try (ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(server.file("skeleton/flat.zip")))) {
			zip.putNextEntry(new ZipEntry("message/deep/a.rcd"));
			zip.write("rcd".getBytes());
		}
		fds.unzip("flat.zip", "./base/mgr3/app");
		assertTrue("a file whose folders have no entries of their own", server.file("base/mgr3/app/message/deep/a.rcd").isFile());
	}

	/**
	 * getAppNodes takes the manage folder's name, not a path, and must list the one application
	 * made just above.
	 */
	@Test
	public void listsManagedAndApplicationNodes() throws Exception {
		fds.newDir("./base/mgr4", node("applicationManage", "管理四"));
		fds.newDir("./base/mgr4/app", node("application", "应用四"));
		assertEquals("管理四", displayName(fds.getManageredNodes(), "mgr4"));
		Dirs apps = fds.getAppNodes("mgr4");
		assertEquals(1, apps.getDirCount());
		assertEquals("应用四", apps.getDir(0).getDisplayName());
	}
}
