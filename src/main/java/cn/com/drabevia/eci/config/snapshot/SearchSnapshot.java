/*
 * Walks a snapshot tree depth-first and collects each node's path under ./base, mapped to its
 * type, for nodes that a registered IMatchTest accepts. travel runs every test's match on a node
 * and then every test's filter, so filters override matches on the same node. It then recurses
 * into the children unless the node is a file.
 */
package cn.com.drabevia.eci.config.snapshot;

import cn.com.drabevia.eci.tools.XmlAccesser;

import java.util.ArrayList;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class SearchSnapshot {
	private ArrayList matchlist = null;
	
	public SearchSnapshot(){
		matchlist = new ArrayList();
		
	}
	public void addMatchFilter( IMatchTest match){
		if( match != null ){
			matchlist.add(match);
		}
	}
	
	protected void finalize() throws Throwable{
		super.finalize();
		matchlist.removeAll(matchlist);
		matchlist = null;
		
	}
	/**
	 * The tests receive comment as {currentPath, type}, for example {"./base/mgr1/app1/x.rcd",
	 * "F"} for a file two levels below manage node mgr1.
	 */
	public void travel(Map map,PathLeaf leaf, String currentPath) throws Exception{
		Object[] matchtests = matchlist.toArray();
		IMatchTest mt = null;
		for( int ii=0;ii<matchtests.length;ii++){
			
			((IMatchTest)matchtests[ii]).match(map, leaf.getDisplayname(), new String[]{currentPath,leaf.getType()} );
		}
		for( int ii=0;ii<matchtests.length;ii++){
			
			((IMatchTest)matchtests[ii]).filter(map, leaf.getDisplayname(), new String[]{currentPath,leaf.getType()} );
		}
		if( leaf.getType().equals( "F") ) return;
		PathLeaf[] childs = leaf.getPathLeaf();
		String path;
		for( int ii=0; ii<childs.length;ii++){
			path = currentPath+"/"+childs[ii].getName();
			travel( map,childs[ii],path);
		}		
	}
	public Map search(PathRoot root){
		Map map = new ConcurrentHashMap();
		try{
			String base = "./base";
			PathLeaf[] leafs = root.getPathLeaf();
			String currentPath = base;
			for( int ii=0;ii<leafs.length;ii++){
				currentPath =base+"/"+leafs[ii].getName();
				travel( map,leafs[ii], currentPath);
			}	
			return map;
		}catch( Exception e){
			e.printStackTrace();
		}
		return map;
	}
	
	
	
	/**
	 * Runs a suffix search for rcd over ./snapshot.xml; the file-name test has no names
	 * registered, so it adds nothing.
	 */
	public static void main(String[] argv){
		try{
			MatchFileName mf = new MatchFileName(false);
			MatchSuffix tt = new MatchSuffix();
			tt.addMatch("rcd");
			SearchSnapshot finder = new SearchSnapshot();
			finder.addMatchFilter(mf);
			finder.addMatchFilter(tt);
			PathRoot root = (PathRoot)XmlAccesser.readXml("./snapshot.xml",PathRoot.class);		
			Map ll = finder.search(root);
			System.out.println(ll.toString());
			finder = null;
		}catch(Exception e){
			System.out.println(e.toString());
		}
	}

}
