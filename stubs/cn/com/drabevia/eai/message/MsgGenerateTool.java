/*
 * Stand-in for the AFE engine's message generator (loaded by name through the
 * baseServer GBean's class loader): writes the record file <path>/<rcd> with
 * one Field for each element of the info file that has a name attribute.
 */
package cn.com.drabevia.eai.message;

import java.io.File;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class MsgGenerateTool {
	public void generateRcdFile(String rcd, String infoFile, String type, String path) throws Exception {
		DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
		Document info = factory.newDocumentBuilder().parse(new File(infoFile));
		Document record = factory.newDocumentBuilder().newDocument();
		Element message = record.createElement("Message");
		message.setAttribute("ClassName", type);
		message.setAttribute("Type", type);
		record.appendChild(record.createElement("MessageMap")).appendChild(message);
		NodeList elements = info.getElementsByTagName("*");
		for (int i = 0; i < elements.getLength(); i++) {
			Element element = (Element) elements.item(i);
			if (element.hasAttribute("name") && element != info.getDocumentElement()) {
				Element field = record.createElement("Field");
				field.setAttribute("FieldName", "#" + element.getAttribute("name"));
				String fieldType = element.getAttribute("type");
				field.setAttribute("FieldType", fieldType.length() == 0 ? "String"
						: fieldType.substring(fieldType.indexOf(':') + 1));
				message.appendChild(field);
			}
		}
		File target = new File(path, rcd);
		target.getParentFile().mkdirs();
		Transformer transformer = TransformerFactory.newInstance().newTransformer();
		transformer.setOutputProperty(OutputKeys.ENCODING, "GBK");
		transformer.setOutputProperty(OutputKeys.INDENT, "yes");
		transformer.transform(new DOMSource(record), new StreamResult(target));
	}
}
