/*
 * Stand-in for the simulator's message searcher (loaded by name through the
 * simIndexerGBean's class loader): finds the simulation message files (*.sim)
 * under the path whose name or decoded body holds the text of the request.
 */
package cn.com.drabevia.simulated.mockServer.search;

import java.io.File;
import java.io.InputStream;

import org.apache.commons.codec.binary.Base64;
import org.apache.commons.io.FileUtils;
import org.apache.commons.io.IOUtils;

import cn.com.drabevia.fastxmltools.XmlTool;

public class DefaultEciMsgSearcher {
	public String search(InputStream request, String path) throws Exception {
		String text = IOUtils.toString(request, "GBK").trim();
		StringBuilder result = new StringBuilder("<SearchResult>");
		for (File file : FileUtils.listFiles(new File(path), new String[] { "sim" }, true)) {
			XmlTool xml = new XmlTool();
			xml.xmlDocumentCreate(file);
			String body = xml.xmlQueryElementValue("/Message/Body");
			if (file.getName().contains(text)
					|| body != null && new String(Base64.decodeBase64(body.trim()), "GBK").contains(text)) {
				result.append("<Message path=\"").append(file.getPath()).append("\"/>");
			}
		}
		return result.append("</SearchResult>").toString();
	}
}
