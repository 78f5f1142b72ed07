/*
 * Handles POST requests that fetch a batch node. It resolves the "path" parameter through
 * Tools.handleFullPath, reads that directory's node.xml as a GBK-encoded Batchnode, and adds a
 * "_sync_last_update" property holding the file's last-modified time. The node is then marshalled
 * back to the response in GBK. Any Exception sets status 500.
 */
package cn.com.drabevia.eci.config.servlet;

import cn.com.drabevia.eci.ide.pub.transfer.Batchnode;
import cn.com.drabevia.eci.ide.pub.transfer.Property;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class GetBatchNode extends HttpServlet {

	private static final long serialVersionUID = 1L;

	@Override
	protected void doPost(HttpServletRequest req,
			HttpServletResponse resp) throws ServletException, IOException {
		InputStreamReader reader = null;
		try {
			String path = req.getParameter("path");
			String realpath = Tools.handleFullPath(path) + "/node.xml";
			reader = new InputStreamReader(
					new FileInputStream(realpath), "GBK");
			Batchnode node = Batchnode.unmarshal(reader);
			Property prop = new Property();
			prop.setName("_sync_last_update");
			// The value is milliseconds since the epoch; File.lastModified returns 0 when the time
			// cannot be read.
			prop.setValue(String.valueOf(new File(realpath).lastModified()));
			node.getProperties().addProperty(prop);
			OutputStreamWriter writer = new OutputStreamWriter(
					resp.getOutputStream(), "GBK");
			node.marshal(writer);
		} catch (Exception e) {
			resp.setStatus(HttpServletResponse.SC_INTERNAL_SERVER_ERROR);
		} finally {
			if (reader != null) {
				reader.close();
			}
		}
	}
}
