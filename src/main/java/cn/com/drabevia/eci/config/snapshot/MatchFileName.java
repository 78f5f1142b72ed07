/*
 * Tests a node by the file name that UserManagerTool.getFileName derives from src using isFlg.
 */
package cn.com.drabevia.eci.config.snapshot;

import cn.com.drabevia.eci.config.usermanager.UserManagerTool;

import java.util.Map;

public class MatchFileName extends MatchCheck implements IMatchTest{
	private boolean isFlg;

	public MatchFileName(boolean isFlg){
		this.isFlg = isFlg;
	}
	public void filter( Map ret, String src,String[] comment){
		Object[]  list = filterlist.toArray();
		
		String tmp = UserManagerTool.getFileName( src,isFlg);
		
		for( int ii=0;ii<list.length;ii++){
			if( tmp.equals((String)list[ii]) && ret.containsKey(comment[0]) ){
				ret.remove(comment[0]);
				return;
			}
		}
	}
	/**
	 * Puts comment[0] mapped to comment[1] when the name equals any namelist entry. An existing
	 * key is never overwritten, so SearchSnapshot keeps the first type recorded for a path.
	 */
	public void match( Map ret, String src, String[] comment){
			Object[] list = namelist.toArray();
			String tmp = UserManagerTool.getFileName( src, isFlg);
			
			for( int ii=0;ii<list.length;ii++){
				if( tmp.equals((String)list[ii]) && !ret.containsKey(comment[0]) ){ 
					
					ret.put(comment[0],comment[1]);
				}
			}
			
	}
}
