/*
 * Tests saving files on the server three ways: through the client FileDirService (add, update,
 * append), through the multipart /upload servlet, and through /updatefile, whose sync check
 * refuses a stale time with 801 and a missing folder with 803. Files are written as GBK under
 * target/upload and read back from the server's home. The client is given the local relative path,
 * and the file lands under the same relative path on the server.
 */
package cn.com.drabevia.eci.config.servlet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;

import org.apache.commons.httpclient.HttpClient;
import org.apache.commons.httpclient.methods.GetMethod;
import org.apache.commons.httpclient.methods.MultipartPostMethod;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import cn.com.drabevia.eci.client.service.FileDirService;
import cn.com.drabevia.eci.config.ServerProcess;

public class UploadAndSyncTest {
	private static ServerProcess server;

	private static FileDirService fds;

	/**
	 * Local staging folder. Each test rewrites its files here before sending them.
	 */
	private static File local = new File("target/upload");

	@BeforeClass
	public static void start() throws Exception {
		server = new ServerProcess();
		fds = server.client().getFileDirService();
		local.mkdirs();
	}

	@AfterClass
	public static void stop() {
		server.stop();
	}

	private static File write(String name, String text) throws Exception {
		File file = new File(local, name);
		Files.write(file.toPath(), text.getBytes("GBK"));
		return file;
	}

	private static String read(String path) throws Exception {
		return new String(Files.readAllBytes(server.file(path).toPath()), "GBK");
	}

	/**
	 * Sends the file as one multipart part named after the file, using a fresh HttpClient, and
	 * returns the HTTP status.
	 */
	private static int post(String url, File file) throws Exception {
		MultipartPostMethod method = new MultipartPostMethod(server.url(url));
		method.addParameter(file.getName(), file);
		try {
			return new HttpClient().executeMethod(method);
		} finally {
			method.releaseConnection();
		}
	}

	@Test
	public void addUpdateAndAppendThroughClient() throws Exception {
		write("a.txt", "第一");
		fds.addFile("target/upload/a.txt");
		assertEquals("第一", read("target/upload/a.txt"));
		write("a.txt", "第二");
		fds.addFile("target/upload/a.txt");
		assertEquals("an existing file is kept by addFile", "第一", read("target/upload/a.txt"));
		fds.updateFile("target/upload/a.txt");
		assertEquals("第二", read("target/upload/a.txt"));
		write("a.txt", "续");
		// Appending adds the new local text to what the server already holds: "第二" + "续".
		fds.appendFile("target/upload/a.txt");
		assertEquals("第二续", read("target/upload/a.txt"));
	}

	@Test
	public void uploadSavesMultipartFiles() throws Exception {
		new File(server.home, "base/up").mkdirs();
		assertEquals(200, post("/upload?path=./base/up", write("u.txt", "上传")));
		assertEquals("上传", read("base/up/u.txt"));
	}

	@Test
	public void syncFilterRefusesConflictsAndGonePaths() throws Exception {
		File dir = server.file("base/sync");
		dir.mkdirs();
		File old = write("s.txt", "旧");
		// A _sync_last_update equal to the folder's modification time is accepted.
		assertEquals(200, post("/updatefile?path=./base/sync&_sync_last_update=" + dir.lastModified(), old));
		assertEquals("旧", read("base/sync/s.txt"));
		// The folder's time is moved 10 s ahead, so a sent time 5 s older than it counts as stale.
		// The answer is 801 and the file keeps its old text.
		dir.setLastModified(System.currentTimeMillis() + 10000);
		assertEquals(801, post("/updatefile?path=./base/sync&_sync_last_update=" + (dir.lastModified() - 5000),
				write("s.txt", "新")));
		assertEquals("旧", read("base/sync/s.txt"));
		// Without _sync_last_update, a folder that does not exist gives 803, and the folder is not
		// created.
		assertEquals(803, post("/updatefile?path=./base/gone", old));
		assertFalse(server.file("base/gone").exists());

		HttpClient client = new HttpClient();
		// Renaming a source that does not exist also gives 803.
		assertEquals(803, client.executeMethod(new GetMethod(server.url("/rename?srcfilename=./base/gone.txt&desfilename=./base/g2.txt"))));
		assertEquals(200, client.executeMethod(new GetMethod(server.url("/rename?srcfilename=./base/sync/s.txt&desfilename=./base/sync/t.txt"))));
		assertTrue(server.file("base/sync/t.txt").exists());
	}
}
