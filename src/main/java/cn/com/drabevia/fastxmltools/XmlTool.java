/*
 * Keeps one parsed DOM document at a time and answers path queries against it. xmlDocumentCreate
 * parses a file or stream, the query and set methods read or change nodes, xmlToStream serializes
 * the document and xmlStructDestroy drops it. Every query goes through select, which rewrites each
 * element step into a name() test and then evaluates the result as XPath. Before the first
 * successful create, or after destroy, queries throw CantCreateXmlDocException.
 */
package cn.com.drabevia.fastxmltools;

import java.io.File;
import java.io.InputStream;
import java.io.StringWriter;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;
import javax.xml.xpath.XPathConstants;
import javax.xml.xpath.XPathExpressionException;
import javax.xml.xpath.XPathFactory;

import org.w3c.dom.Attr;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

/**
 * XPath-style queries over a DOM: /a/b[2]/c, /a/@attr, /a/b[@name='x'],
 * prefixed names such as /log4j:configuration/logger, which /configuration/logger
 * finds too. The document is read without namespaces and without its external DTD.
 */
public class XmlTool {
	/** An element step's name: after the start or a '/', not in a predicate. */
	private static final Pattern STEP = Pattern
			.compile("(^|/)([A-Za-z_][\\w.-]*(:[A-Za-z_][\\w.-]*)?)(?=[/\\[]|$)");

	/**
	 * Replaced on each successful create; a failed parse leaves the previous document in place.
	 */
	private Document document;

	/**
	 * Used only when set: as the InputSource encoding for stream parsing and as the output
	 * encoding of xmlToStream. File parsing ignores it.
	 */
	private String encoding;

	public void setEncoding(String encoding) {
		this.encoding = encoding;
	}

	public void xmlDocumentCreate(File file) throws CantCreateXmlDocException {
		try {
			document = builder().parse(file);
		} catch (Exception e) {
			throw new CantCreateXmlDocException(file.getPath(), e);
		}
	}

	public void xmlDocumentCreate(InputStream in) throws CantCreateXmlDocException {
		InputSource source = new InputSource(in);
		if (encoding != null) {
			source.setEncoding(encoding);
		}
		try {
			document = builder().parse(source);
		} catch (Exception e) {
			throw new CantCreateXmlDocException("stream", e);
		}
	}

	private static DocumentBuilder builder() throws Exception {
		DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
		factory.setNamespaceAware(false);
		factory.setValidating(false);
		// Keeps the parser from fetching an external DTD named in the DOCTYPE. A parser without
		// this feature throws here, and the create methods report that as
		// CantCreateXmlDocException.
		factory.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
		return factory.newDocumentBuilder();
	}

	private NodeList select(String path) throws XmlToolException {
		if (document == null) {
			throw new CantCreateXmlDocException("no document");
		}
		// names match with or without a prefix: /configuration also finds log4j:configuration
		StringBuffer expression = new StringBuffer();
		Matcher m = STEP.matcher(path);
		// Bracket depth seen so far; a name inside a predicate such as [@name='x'] must keep its
		// text.
		int depth = 0;
		int from = 0;
		while (m.find()) {
			// Counts the brackets between the previous match and this one, so depth shows whether
			// this step sits inside a predicate.
			for (int i = from; i < m.start(); i++) {
				depth += path.charAt(i) == '[' ? 1 : path.charAt(i) == ']' ? -1 : 0;
			}
			from = m.start();
			String name = m.group(2);
			m.appendReplacement(expression, depth > 0 ? "$0" : m.group(1) + (name.indexOf(':') > 0
					? "*[name()='" + name + "']"
					: "*[name()='" + name + "' or substring-after(name(),':')='" + name + "']"));
		}
		m.appendTail(expression);
		try {
			// Invalid XPath, or a result that is not a node set, raises XPathExpressionException,
			// which is reported as ElementNameInvalidException.
			return (NodeList) XPathFactory.newInstance().newXPath().evaluate(
					expression.toString(), document, XPathConstants.NODESET);
		} catch (XPathExpressionException e) {
			throw new ElementNameInvalidException(path, e);
		}
	}

	public int xmlCountElement(String path) throws XmlToolException {
		return select(path).getLength();
	}

	/** The text of the first node on the path, null when there is none. */
	public String xmlQuery(String path) throws XmlToolException {
		NodeList nodes = select(path);
		// For an element the text is that of all its descendants joined; for an attribute it is
		// the attribute's value.
		return nodes.getLength() == 0 ? null : nodes.item(0).getTextContent();
	}

	public String xmlQueryElementValue(String path) throws XmlToolException {
		return xmlQuery(path);
	}

	/**
	 * The value of an attribute, path/@name, of the one element on the path;
	 * null when that element has no such attribute.
	 */
	public String xmlQueryElementAttr(String path) throws PathNotFoundException,
			MultiResultException, ElementNameInvalidException, AttrInvalidException {
		// Splits at the last /@, so /a/b/@id gives the element path /a/b and the attribute id. A
		// path with no /@, or one ending in /@, is rejected before any lookup.
		int at = path.lastIndexOf("/@");
		if (at < 0 || at + 2 == path.length()) {
			throw new AttrInvalidException(path);
		}
		NodeList nodes;
		try {
			nodes = select(path.substring(0, at));
		} catch (ElementNameInvalidException e) {
			throw e;
		} catch (XmlToolException e) {
			throw new PathNotFoundException(path, e);
		}
		if (nodes.getLength() == 0) {
			throw new PathNotFoundException(path);
		}
		if (nodes.getLength() > 1) {
			throw new MultiResultException(path);
		}
		// The element path must select an element node, because the match is cast to Element.
		Attr attr = ((Element) nodes.item(0)).getAttributeNode(path.substring(at + 2));
		return attr == null ? null : attr.getValue();
	}

	public void xmlSetElementAttr(String path, String value) throws XmlToolException {
		NodeList nodes = select(path);
		if (nodes.getLength() == 0) {
			throw new PathNotFoundException(path);
		}
		for (int i = 0; i < nodes.getLength(); i++) {
			// Every match gets the value. Under DOM rules setNodeValue changes attribute and text
			// nodes but has no effect on elements, so the path should end in an attribute such as
			// /a/b/@name.
			nodes.item(i).setNodeValue(value);
		}
	}

	public String xmlToStream() throws XmlToolException {
		try {
			// The default Transformer copies the DOM unchanged to text; when no encoding is set,
			// the transformer's own default is used.
			Transformer transformer = TransformerFactory.newInstance().newTransformer();
			if (encoding != null) {
				transformer.setOutputProperty(OutputKeys.ENCODING, encoding);
			}
			StringWriter writer = new StringWriter();
			transformer.transform(new DOMSource(document), new StreamResult(writer));
			return writer.toString();
		} catch (Exception e) {
			throw new XmlToolException("xmlToStream", e);
		}
	}

	public void xmlStructDestroy() {
		// Only drops the reference, so later queries throw CantCreateXmlDocException until a
		// document is created again.
		document = null;
	}
}
