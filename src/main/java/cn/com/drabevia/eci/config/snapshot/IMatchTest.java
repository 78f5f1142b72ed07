/*
 * Pair of checks that SearchSnapshot runs on each tree node: match adds map entries, filter
 * removes them.
 */
package cn.com.drabevia.eci.config.snapshot;

import java.util.Map;

public interface IMatchTest {
	
	public void  match( Map ret, String src, String[] comment );
	
 	public void  filter( Map ret, String src, String[] comment );
	 

	 
}
