/*
 * Stand-in for the simulator's message operator (loaded by name through the
 * simIndexerGBean's class loader): makes a simulation message named by the
 * parameter "name" whose Body is the request bytes in Base64, and saves it to
 * the parameter "path" when one is given.
 */
package cn.com.drabevia.simulated.mockServer.msg.operation;

import java.io.File;
import java.nio.file.Files;
import java.util.Map;

import org.apache.commons.codec.binary.Base64;

public class DefaultMsgOperator {
	public Object process(byte[] request, Map parameters) throws Exception {
		String[] name = (String[]) parameters.get("name");
		String[] path = (String[]) parameters.get("path");
		byte[] message = ("<?xml version=\"1.0\" encoding=\"GBK\"?>\n<Message name=\""
				+ (name == null ? "" : name[0]) + "\"><Body>" + Base64.encodeBase64String(request)
				+ "</Body></Message>\n").getBytes("GBK");
		if (path != null) {
			Files.write(new File(path[0]).toPath(), message);
		}
		return message;
	}
}
