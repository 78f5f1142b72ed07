package cn.com.drabevia.tools;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import org.apache.commons.io.IOUtils;

public class StringTool {
	/** Copies the stream to the end; neither stream is closed. */
	public static void streamCopy(InputStream in, OutputStream out) throws IOException {
		IOUtils.copy(in, out);
		out.flush();
	}
}
