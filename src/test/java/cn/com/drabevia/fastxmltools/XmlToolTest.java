/*
 * Checks XmlTool's path queries on small documents parsed from strings. The first test reads
 * values through attribute predicates, 1-based positions and names written with or without their
 * prefix, then changes one attribute and checks the rewritten text. The second test checks that
 * each kind of bad attribute query, and text that is not XML, raises its own exception.
 */
package cn.com.drabevia.fastxmltools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayInputStream;

import org.junit.Test;

public class XmlToolTest {
	/**
	 * The bytes are encoded as UTF-8, the same charset given to setEncoding, so the bytes and the
	 * encoding the tool is told about agree.
	 */
	private static XmlTool parse(String xml) throws Exception {
		XmlTool tool = new XmlTool();
		tool.setEncoding("UTF-8");
		tool.xmlDocumentCreate(new ByteArrayInputStream(xml.getBytes("UTF-8")));
		return tool;
	}

	@Test
	public void queriesPositionsPredicatesAndPrefixedNames() throws Exception {
		XmlTool tool = parse("<!DOCTYPE log4j:configuration SYSTEM \"./log4j.dtd\"><log4j:configuration>"
				+ "<appender name=\"all\"><param name=\"backupDir\" value=\"./backup/%d\"/></appender>"
				+ "<logger name=\"a\"><level value=\"INFO\"/></logger><logger name=\"cn.com.drabevia\"><level value=\"WARN\"/></logger>"
				+ "</log4j:configuration>");
		// The predicate picks the second logger, whose level is WARN, rather than the first, whose
		// level is INFO.
		assertEquals("WARN", tool.xmlQuery("/log4j:configuration/logger[@name='cn.com.drabevia']/level/@value"));
		assertEquals("the prefix may be left out", 2, tool.xmlCountElement("/configuration/logger"));
		// Positions start at 1, so this reads the first param of the first appender.
		assertEquals("./backup/%d", tool.xmlQueryElementAttr("/configuration/appender[1]/param[1]/@value"));
		// logger[1] is the logger named "a", so this gives INFO, and an attribute path works with
		// the element-value query too.
		assertEquals("INFO", tool.xmlQueryElementValue("/configuration/logger[1]/level/@value"));
		assertNull("absent path", tool.xmlQuery("/configuration/category"));

		tool.xmlSetElementAttr("/log4j:configuration/logger[@name='cn.com.drabevia']/level/@value", "debug");
		String written = tool.xmlToStream();
		// The serialized document keeps the prefixed root name and gives the changed level as an
		// empty element.
		assertTrue(written, written.contains("<log4j:configuration><appender") && written.contains("<level value=\"debug\"/>"));
	}

	@Test
	public void attributeQueriesTellMissingFromMany() throws Exception {
		// Only g lacks the name attribute and there are two f elements, so each of the queries
		// below reaches a different outcome.
		XmlTool tool = parse("<m><f name=\"a\"/><f name=\"b\"/><g/></m>");
		assertNull("an element without the attribute", tool.xmlQueryElementAttr("/m/g/@name"));
		try {
			tool.xmlQueryElementAttr("/m/h/@name");
			throw new AssertionError("no such element");
		} catch (PathNotFoundException e) {
		}
		try {
			tool.xmlQueryElementAttr("/m/f/@name");
			throw new AssertionError("two elements");
		} catch (MultiResultException e) {
		}
		try {
			tool.xmlQueryElementAttr("/m/f[1]");
			throw new AssertionError("not an attribute path");
		} catch (AttrInvalidException e) {
		}
		try {
			// The root element is never closed, so xmlDocumentCreate fails inside parse.
			parse("<m>");
			throw new AssertionError("not XML");
		} catch (CantCreateXmlDocException e) {
		}
	}
}
