/*
 * Holds the strings that subclasses compare against in match and filter. Fill them with addMatch
 * and addFilter before searching; duplicates are kept.
 */
package cn.com.drabevia.eci.config.snapshot;

import java.util.ArrayList;

abstract class MatchCheck {
	protected ArrayList namelist = null;
	protected ArrayList filterlist = null;
	
	public MatchCheck(){
		namelist = new ArrayList();
		filterlist = new ArrayList();
	}
	
	protected void finalize() throws Throwable{
		super.finalize();
		namelist.removeAll(namelist);
		namelist = null;
		filterlist.removeAll(filterlist);
		filterlist = null;
	}
	public void addMatch( String in){
		namelist.add(in);
	}
	public void addFilter( String in){
		filterlist.add(in);
	}
}
