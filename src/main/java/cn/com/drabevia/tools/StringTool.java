package cn.com.drabevia.tools;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class StringTool {
	/** Copies the stream to the end; neither stream is closed. */
	public static void streamCopy(InputStream in, OutputStream out) throws IOException {
		byte[] buffer = new byte[4096];
		for (int n; (n = in.read(buffer)) > 0;) {
			out.write(buffer, 0, n);
		}
		out.flush();
	}
}
