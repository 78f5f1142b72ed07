/*
 * Maps a file extension to a node type name, using architecture definitions read once from XML
 * when the class is initialized. The optional sim file is read first, then the main file; lookups
 * search the main definitions before the sim ones. Paths are relative to the process's working
 * directory.
 */
package cn.com.drabevia.eci.ide.server.data;

import cn.com.drabevia.eci.ide.pub.architecture.Architecture;
import cn.com.drabevia.eci.ide.pub.architecture.Nodetype;
import cn.com.drabevia.eci.tools.XmlAccessException;
import cn.com.drabevia.eci.tools.XmlAccesser;

import java.io.File;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class ArchitectureOperate {

	private static final Log logger = LogFactory
			.getLog(ArchitectureOperate.class);
	private static Architecture architecture;
	private static Architecture simArchitecture;
	static {
		try {
		    File simFile = new File("./sconfig/architecture.xml");
		    if(simFile.exists()) {
		        simArchitecture = (Architecture) XmlAccesser.readXml(
                        "./sconfig/architecture.xml", Architecture.class);
		    }
			architecture = (Architecture) XmlAccesser.readXml(
					"./config/architecture.xml", Architecture.class);
		} catch (XmlAccessException e) {
			logger.error("xml access error", e);
		}

	}

	/**
	 * Returns the name of the first non-directory node type having an "ext" property equal to ext,
	 * or null when neither definition set matches.
	 */
	public static  String getNodetypeName(String ext) {

		for (int i = 0; i < architecture.getNodetypeCount(); i++) {
			Nodetype nodetype = architecture.getNodetype(i);
			if (nodetype.getIsDir()) {
				continue;
			}

			if (nodetype.getProperties() == null) {
				continue;
			}

			for(int j=0;j<nodetype.getProperties().getPropertyCount();j++) {
				if(nodetype.getProperties().getProperty(j).getName().equals("ext") && nodetype.getProperties().getProperty(j).getValue().equals(ext)) {
					return nodetype.getName();
				}
			}


		}

		// Reached only when the main definitions had no match, and skipped when no sim file
		// existed at startup.
		if (simArchitecture != null) {

			for (int i = 0; i < simArchitecture.getNodetypeCount(); i++) {
				Nodetype nodetype = simArchitecture.getNodetype(i);
				if (nodetype.getIsDir()) {
					continue;
				}

				if (nodetype.getProperties() == null) {
					continue;
				}

				for(int j=0;j<nodetype.getProperties().getPropertyCount();j++) {
					if(nodetype.getProperties().getProperty(j).getName().equals("ext") && nodetype.getProperties().getProperty(j).getValue().equals(ext)) {
						return nodetype.getName();
					}
				}


			}

		}

		return null;
	}
}
