/*
 * Answers questions about a loaded Architecture's node types by scanning its node type list on
 * each call. It can look up a type by name or file extension, list a type's method and property
 * descriptions, and decide which child types may be created or copied under a parent type.
 * setArchitecture must be called before any lookup, because every scan reads the architecture
 * directly.
 */
package cn.com.drabevia.eci.client.service;

import cn.com.drabevia.eci.ide.pub.architecture.Architecture;
import cn.com.drabevia.eci.ide.pub.architecture.MethodDesc;
import cn.com.drabevia.eci.ide.pub.architecture.MethodsDesc;
import cn.com.drabevia.eci.ide.pub.architecture.Nodetype;
import cn.com.drabevia.eci.ide.pub.architecture.PropertyDesc;

import java.util.ArrayList;
import java.util.List;

public class ArchitectureService
{
	/**
	 * Shared by all lookups; stays null until setArchitecture is called.
	 */
	private Architecture architecture;
	
	public Architecture getArchitecture()
	{
		return architecture;
	}
	public void setArchitecture(Architecture architecture)
	{
		this.architecture = architecture;
	}
	/**
	 * Expects typeName to name a declared node type; a type without a methods section yields an
	 * empty array rather than null.
	 */
	public MethodDesc[] loadMethodDesc(String typeName)
	{
		Nodetype nodetype = loadNodeType(typeName);
		if(nodetype.getMethodsDesc()!=null)
			return nodetype.getMethodsDesc().getMethodDesc();
		return new MethodDesc[0];
	}
	/**
	 * Same lookup as loadMethodDesc, for property descriptions; a type without a properties
	 * section yields an empty array.
	 */
	public PropertyDesc[] loadPropertyDesc(String typeName)
	{
		Nodetype nodetype = loadNodeType(typeName);
		if(nodetype.getPropertiesDesc()!=null)
			return nodetype.getPropertiesDesc().getPropertyDesc();
		return new PropertyDesc[0];
	}
	/**
	 * Returns the first node type whose name equals typeName, or null when none matches.
	 */
	public Nodetype loadNodeType(String typeName)
	{
		for(int i=0;i<architecture.getNodetypeCount();i++)
		{
			if(architecture.getNodetype(i).getName().equals(typeName))
			{
				return architecture.getNodetype(i);
			}
		}
		return null;
	}
	/**
	 * Gives the position of the first matching node type, or 1000 rather than a negative value
	 * when none matches.
	 */
	public int loadNodeTypeIndex(String typeName)
	{
		for(int i=0;i<architecture.getNodetypeCount();i++)
		{
			if(architecture.getNodetype(i).getName().equals(typeName))
			{
				return i;
			}
		}
		return 1000;
	}
	/**
	 * Collects, in architecture order, each creatable node type that lists parentTypeName among
	 * its parents.
	 */
	public Nodetype[] loadCanCreateNodeType(String parentTypeName)
	{
		List childrenType =  new ArrayList();
		for(int i=0;i<architecture.getNodetypeCount();i++)
		{
			// The parent field holds colon-separated type names, so "a:b" splits to [a, b] and the
			// type matches parent a or b.
			String[] parents= architecture.getNodetype(i).getParent().split(":");
			for(int j=0;j<parents.length;j++)
			{
				if(parents[j].equals(parentTypeName))
				{
					if(architecture.getNodetype(i).getCanCreate())
					{
						childrenType.add(architecture.getNodetype(i));
						// Stops at the first matching parent, so a type is added once even if its
						// parent list repeats the name.
						break;
					}
				}
			}
		}
		return (Nodetype[]) childrenType.toArray(new Nodetype[0]);
	}
	/**
	 * True when childTypeName is among the types creatable under parentTypeName.
	 */
	public boolean canCreateAndCopy(String parentTypeName,String childTypeName){
		Nodetype[]  types=loadCanCreateNodeType(parentTypeName);
		for(int i=0;i<types.length;i++){
			if(types[i].getName().equals(childTypeName)){
				return true;
			}
		}
		return false;
	}
	/**
	 * Collects node types listing parentTypeName as a parent that declare an enabled method named
	 * copy.
	 */
	public Nodetype[] loadCanCopyNodeType(String parentTypeName)
	{
		List childrenType =  new ArrayList();
		for(int i=0;i<architecture.getNodetypeCount();i++)
		{
			String[] parents= architecture.getNodetype(i).getParent().split(":");
			label:
			for(int j=0;j<parents.length;j++)
			{
				if(parents[j].equals(parentTypeName))
				{
					MethodsDesc methodsDesc = architecture.getNodetype(i).getMethodsDesc();
					// a node type without method descriptions cannot be copied
					if(methodsDesc==null)
						continue;
					for(int n=0;n<methodsDesc.getMethodDescCount();n++)
					{
						MethodDesc methodDesc = methodsDesc.getMethodDesc(n);
						if(methodDesc.getName().equals("copy")&&methodDesc.getEnable())
						{
							childrenType.add(architecture.getNodetype(i));
							// Leaves the labeled parents loop, so the type is added once and the
							// scan moves on to the next node type.
							break label;
						}
					}						
				}
			}
		}
		return (Nodetype[]) childrenType.toArray(new Nodetype[0]);
	}
	public boolean canPaste(String parentTypeName,String childTypeName){
		Nodetype[]  types=loadCanCopyNodeType(parentTypeName);
		for(int i=0;i<types.length;i++){
			if(types[i].getName().equals(childTypeName)){
				return true;
			}
		}
		return false;
	}
	/**
	 * Inside the parent, pasting follows the creatable list; otherwise it follows the copyable
	 * list.
	 */
	public boolean canPaste(String parentTypeName,String childTypeName,boolean isInParent){
		if(isInParent)
		{
			return canCreateAndCopy(parentTypeName,childTypeName);
		}
		else
		{
			return canPaste(parentTypeName,childTypeName);
		}
	}
	
	/**
	 * Maps a file extension to the first non-directory node type whose "ext" property equals it
	 * exactly, case included, or returns null when none does.
	 */
	public String loadNodetypeName(String ext)
	{
		for(int i=0;i<architecture.getNodetypeCount();i++)
		{
			Nodetype nodetype = architecture.getNodetype(i);
			if(nodetype.getIsDir()||(nodetype.getProperties()==null))
			{
				continue;
			}
			for(int j=0;j<nodetype.getProperties().getPropertyCount();j++)
			{
				if(nodetype.getProperties().getProperty(j).getName().equals("ext")&&
						(nodetype.getProperties().getProperty(j).getValue().equals(ext)))
				{
					return nodetype.getName();
				}
			}
		}
		return null;
	}
}
