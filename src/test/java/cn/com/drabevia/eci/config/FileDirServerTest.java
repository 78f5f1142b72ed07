/*
 * Checks the server's HTTP side directly with plain URL connections, on one server per class. A
 * declared servlet answers 200 and an undeclared path 404. /download returns the file's bytes with
 * a "_sync_last_update" header equal to its lastModified in milliseconds, and answers 500 for a
 * missing file. The monitor port accepts a connection.
 */
package cn.com.drabevia.eci.config;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.net.HttpURLConnection;
import java.net.Socket;
import java.nio.file.Files;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

public class FileDirServerTest {
	private static ServerProcess server;

	@BeforeClass
	public static void start() throws Exception {
		server = new ServerProcess();
	}

	@AfterClass
	public static void stop() {
		server.stop();
	}

	@Test
	public void declaredServletAnswers() throws Exception {
		HttpURLConnection connection = server.get("/hello?name=eci");
		assertEquals(200, connection.getResponseCode());
		// The servlet's text is decoded as GBK before the parameter echo is searched.
		String text = new String(ServerProcess.body(connection), "GBK");
		assertTrue(text, text.contains("Parameter = eci"));
		assertEquals(404, server.get("/undeclared").getResponseCode());
	}

	@Test
	public void downloadReturnsFileWithItsTime() throws Exception {
		File file = new File(server.home, "config/web.xml");
		HttpURLConnection connection = server.get("/download?filename=config/web.xml");
		assertEquals(200, connection.getResponseCode());
		assertEquals(String.valueOf(file.lastModified()),
				connection.getHeaderField("_sync_last_update"));
		assertArrayEquals(Files.readAllBytes(file.toPath()), ServerProcess.body(connection));
		assertEquals(500, server.get("/download?filename=config/none.xml").getResponseCode());
	}

	@Test
	public void monitorPortAnswers() throws Exception {
		try (Socket socket = new Socket("127.0.0.1", server.monitorPort)) {
			assertNotNull(socket.getInputStream());
			// read returning -1 means end of stream: the server sends nothing and closes its side.
			assertEquals(-1, socket.getInputStream().read());
		}
	}
}
