/*
 * Holds one node of a tree of named entries, each with a directory, a parent link and a list of
 * child nodes. The parent and child links are set separately, so nothing keeps them consistent
 * with each other.
 */
package cn.com.drabevia.eci.esb.bean;

import java.util.List;

/** A node of the service tree (application, trade) that a WSDL is generated from. */
public class EciConfigBean {
	private String name;

	private String directory;

	private String dirName;

	private String description;

	private String type;

	private EciConfigBean parent;

	private List nodes;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getDirectory() {
		return directory;
	}

	public void setDirectory(String directory) {
		this.directory = directory;
	}

	public String getDirName() {
		return dirName;
	}

	public void setDirName(String dirName) {
		this.dirName = dirName;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public void setType(String type) {
		this.type = type;
	}

	public EciConfigBean getParent() {
		return parent;
	}

	public void setParent(EciConfigBean parent) {
		this.parent = parent;
	}

	public List getNodes() {
		return nodes;
	}

	public void setNodes(List nodes) {
		// Keeps the given list itself, not a copy. It is a raw List, so its elements are not
		// type-checked.
		this.nodes = nodes;
	}
}
