/*
 * Tests WSDL generation from the application tree. The test adds a second trade with node.xml and
 * a request.rcd, plus a folder holding plan.pml but no node.xml. It then runs this class's main in
 * a separate process through server.run, which writes demo.wsdl in the server's home. The checks
 * cover one operation per trade, the field and TradeCode elements, and that findServiceByPath sees
 * both trades.
 */
package cn.com.drabevia.eci.esb.tools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.FileWriter;
import java.io.Writer;
import java.nio.file.Files;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import cn.com.drabevia.eci.config.ServerProcess;
import cn.com.drabevia.eci.esb.bean.EciConfigBean;

public class EsbFileToolsTest {
	private static ServerProcess server;

	@BeforeClass
	public static void start() throws Exception {
		server = new ServerProcess();
	}

	@AfterClass
	public static void stop() {
		server.stop();
	}

	/** Writes the WSDL of each application under args[0] to args[1]; runs in the server's home. */
	public static void main(String[] args) throws Exception {
		// The search runs over the folder given in args[0]; its result is a tree of nodes.
		EciConfigBean all = EsbFileTools.findAllServiceByDir(args[0]);
		try (Writer out = new FileWriter(args[1])) {
			// Only the first node of the search result is written, as GBK text read back by the
			// test.
			EsbFileTools.generatWSDL((EciConfigBean) all.getNodes().get(0), out);
		}
	}

	@Test
	public void writesOneOperationPerTrade() throws Exception {
		new File(server.home, "base/demo/demoApp/trade2").mkdirs();
		Files.write(server.file("base/demo/demoApp/trade2/node.xml").toPath(),
				"<node type=\"trade\"><properties><property name=\"name\" value=\"query\"/><property name=\"directory\" value=\"trade2\"/></properties></node>".getBytes());
		new File(server.home, "base/demo/demoApp/trade2/message").mkdirs();
		Files.write(server.file("base/demo/demoApp/trade2/message/request.rcd").toPath(),
				"<MessageMap><Message><Category name=\"g\"><Field FieldName=\"#gName\" FieldType=\"String\"/></Category></Message></MessageMap>".getBytes());
		new File(server.home, "base/demo/noNode").mkdirs();
		Files.write(server.file("base/demo/noNode/plan.pml").toPath(), "<module/>".getBytes());
		// Exit code 0 means the run got past the folder that has plan.pml but no node.xml.
		assertEquals("a plan in a folder without node.xml is passed over", 0,
				server.run(getClass().getName(), new File(server.home, "base").getAbsolutePath(), "demo.wsdl"));
		String wsdl = new String(Files.readAllBytes(server.file("demo.wsdl").toPath()), "GBK");
		// Each operation name is "M_" followed by the trade name: 开户 from the demo trade and query
		// from trade2's name property.
		assertTrue(wsdl, wsdl.contains("<operation name=\"M_开户\">") && wsdl.contains("<operation name=\"M_query\">"));
		assertTrue(wsdl, wsdl.contains("<xsd:element name=\"custNo\" type=\"xsd:string\"/>"));
		assertTrue(wsdl, wsdl.contains("<xsd:element maxOccurs=\"1\" minOccurs=\"1\" name=\"TradeCode\" type=\"xsd:string\"/>"));
		// Splitting on the text and subtracting one counts its occurrences: exactly 2.
		assertEquals(wsdl, 2, wsdl.split("name=\"gName\"").length - 1);

		EciConfigBean app = EsbFileTools.findServiceByPath(server.file("base/demo/demoApp").getAbsolutePath());
		// demoApp now holds trade1 and trade2, so the application has two nodes.
		assertEquals(2, app.getNodes().size());
	}
}
