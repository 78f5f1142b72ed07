package cn.com.drabevia.util;

import java.nio.charset.StandardCharsets;

import org.apache.commons.codec.binary.Base64;

/** The form in which passwords are stored: Base64 of their UTF-8 bytes. */
public class PwdBase64Tool {
	public static String encode(String password) {
		return Base64.encodeBase64String(password.getBytes(StandardCharsets.UTF_8));
	}

	public static String decode(String encoded) {
		return new String(Base64.decodeBase64(encoded), StandardCharsets.UTF_8);
	}
}
