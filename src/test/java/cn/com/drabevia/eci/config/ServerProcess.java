package cn.com.drabevia.eci.config;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.ServerSocket;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.Consumer;
import java.util.stream.Stream;

import host.Launcher;

import org.apache.commons.io.IOUtils;

import cn.com.drabevia.eci.client.service.BCMain;
import cn.com.drabevia.eci.client.service.CommConfig;
import cn.com.drabevia.eci.pub.exception.BatchException;

/**
 * Starts the server as the README does, in its own JVM, over a fresh copy of
 * server/ on free loopback ports.
 */
public class ServerProcess {
	public final File home;

	public final int port;

	public final int monitorPort;

	private final Process process;

	public ServerProcess() throws Exception {
		this(home -> {
		});
	}

	/** prepare changes the fresh copy of server/ before the start. */
	public ServerProcess(Consumer<File> prepare) throws Exception {
		// prepare must run before the start so the server reads the changed copy at startup.
		home = freshHome();
		prepare.accept(home);
		port = freePort();
		monitorPort = freePort();
		// The home property points the server at the copy, so tests never change server/ itself.
		process = java(home, "-Dorg.apache.geronimo.home.dir=" + home.getAbsolutePath(),
				Launcher.class.getName(), String.valueOf(port),
				String.valueOf(monitorPort));
		// Polls /version every 200 ms for up to 60 s. It gives up early if the process has died,
		// and destroys it before throwing.
		long end = System.currentTimeMillis() + 60000;
		while (true) {
			try {
				if (get("/version").getResponseCode() == 200) {
					break;
				}
			} catch (IOException e) {
				if (System.currentTimeMillis() > end || !process.isAlive()) {
					stop();
					throw new IllegalStateException("server did not start", e);
				}
				Thread.sleep(200);
			}
		}
	}

	/** A fresh copy of server/, the server's home as shipped. */
	public static File freshHome() throws IOException {
		File home = Files.createTempDirectory("eci-home").toFile();
		// Resolved against the working directory, so tests must run where server/ lies.
		Path source = Paths.get("server").toAbsolutePath();
		try (Stream<Path> paths = Files.walk(source)) {
			for (Path p : (Iterable<Path>) paths::iterator) {
				// Files.walk yields a folder before its contents, so the folder exists before
				// files are copied into it.
				Path target = home.toPath().resolve(source.relativize(p).toString());
				if (Files.isDirectory(p)) {
					Files.createDirectories(target);
				} else {
					Files.copy(p, target, StandardCopyOption.REPLACE_EXISTING);
				}
			}
		}
		return home;
	}

	/** Starts a program of the project in its own JVM, as the README runs it, in dir; output goes to dir/server.out. */
	public static Process java(File dir, String... args) throws IOException {
		// The child uses the same java binary and classpath as the tests. --add-opens is only
		// accepted by launchers from Java 9 on.
		List<String> command = new ArrayList<String>(Arrays.asList(
				System.getProperty("java.home") + "/bin/java", "-Dfile.encoding=GBK",
				"--add-opens", "java.base/java.lang=ALL-UNNAMED",
				"-cp", System.getProperty("java.class.path")));
		command.addAll(Arrays.asList(args));
		ProcessBuilder builder = new ProcessBuilder(command);
		builder.directory(dir);
		// Output is appended and stderr merged, so run() calls share server.out with the server
		// itself.
		builder.redirectErrorStream(true);
		builder.redirectOutput(ProcessBuilder.Redirect.appendTo(new File(dir, "server.out")));
		return builder.start();
	}

	/** Runs a program in the server's home and waits for it to end. */
	public int run(String... args) throws Exception {
		// Blocks until the program exits, with no time limit.
		return java(home, args).waitFor();
	}

	private static int freePort() throws IOException {
		// Port 0 lets the OS pick any free port. The socket is closed before the number is used.
		try (ServerSocket socket = new ServerSocket(0)) {
			return socket.getLocalPort();
		}
	}

	public String url(String path) {
		return "http://127.0.0.1:" + port + path;
	}

	public HttpURLConnection get(String path) throws IOException {
		// Opening sends nothing. The request goes out on the first getResponseCode or
		// getInputStream.
		return (HttpURLConnection) new URL(url(path)).openConnection();
	}

	public static byte[] body(HttpURLConnection connection) throws IOException {
		// HttpURLConnection throws here for statuses of 400 and up, so use this only on successful
		// replies.
		try (InputStream in = connection.getInputStream()) {
			return IOUtils.toByteArray(in);
		}
	}

	/** The client library, joined to this server as the IDE joins it. */
	public BCMain client() throws BatchException {
		CommConfig config = new CommConfig();
		config.setIp("127.0.0.1");
		config.setPort(port);
		return new BCMain(config);
	}

	public File file(String path) {
		return new File(home, path);
	}

	public boolean isAlive() {
		return process.isAlive();
	}

	public void stop() {
		// Does not wait for the process to exit.
		process.destroy();
	}
}
