/*
 * Scans ./base for manage-node directories, turns each into a tree of PathLeaf nodes under a
 * PathRoot, and writes that tree as XML to ./snapshot.xml; a POST runs the build. buildSnapShot
 * first collects manage nodes with putManageNodes. travelPath then recurses through each one,
 * typing leaves by depth and taking display names from node.xml files. A static one-permit
 * semaphore makes concurrent builds run one at a time, including builds started by
 * GetSystemSnapshot.
 */
package cn.com.drabevia.eci.config.snapshot;

import cn.com.drabevia.eci.config.usermanager.UserManagerTool;
import cn.com.drabevia.eci.ide.IConstants;
import cn.com.drabevia.eci.ide.pub.node.Node;
import cn.com.drabevia.eci.ide.pub.node.Property;
import cn.com.drabevia.eci.tools.XmlAccesser;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.util.Vector;
import java.util.concurrent.Semaphore;

import javax.servlet.ServletException;
import javax.servlet.ServletOutputStream;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class BuildSystemSnapshot extends HttpServlet{
	
	
	public static final String ENCODE = UserManagerTool.getEncoding();
	
	
	/**
	 * Single permit shared by every caller of buildSnapShot; only buildSnapShot acquires and
	 * releases it.
	 */
	private static Semaphore sem = new Semaphore(1);

	/**
	 * Sets the leaf's display name to the value of the property called name in the node.xml at
	 * fileName. If the file cannot be read or has no such property, any exception is dropped and
	 * the display name set earlier stays.
	 */
	private static void getNodeXML( PathLeaf leaf,String fileName){
		Node node;
		
		try{
			node = (Node)XmlAccesser.readXml(fileName,Node.class);
			
			Property[] props = node.getProperties().getProperty();
			for( int ii = 0 ; ii<props.length;ii++){
				if( props[ii].getName().equals("name")){
					leaf.setDisplayname( props[ii].getValue());
					break;
				}
			}
			
		}catch(Exception e){}
	}
	





	/**
	 * Adds to managenodes the name of each subdirectory of dName that holds at least one entry
	 * whose name is in IConstants.HIDDENNODELIST. dName must be an existing directory, because
	 * list() returns null otherwise.
	 */
	private static void putManageNodes( Vector managenodes, String dName){
		
		File file = new File(dName);
		String[] fList = file.list();
		
		String CurrentPath = dName;
		String fName="";
		
		boolean bFlag = false;
		for(int ii=0;ii<fList.length;ii++){
			fName = dName+"/"+fList[ii];
			File fle = new File(fName);
			if(fle.isDirectory()){
				String[] tList = fle.list();
				bFlag = false;
				for( int mm = 0; mm<tList.length;mm++){
				
					{
						
						for( int j=0;j<IConstants.HIDDENNODELIST.size();j++){
							
							if( tList[mm].equals(IConstants.HIDDENNODELIST.get(j)) ){
								bFlag = true;
								break;
								
							}
						}
						
					}
				}
					
				if( bFlag==true ) 	managenodes.add( fList[ii]);
			}
		}
		int ii;
		for( ii=0 ;ii<managenodes.size();ii++){
			System.out.println("find managenode:"+ii+"  "+managenodes.get(ii));
		}
	}	
	/**
	 * Fills CurrentLeaf from the entry FN under CurrentPath. A directory gets a type by depth: MGR
	 * at 0, APP at 1, TRN at 2, and D for deeper levels and for a directory named log at levels 1
	 * or 2. It also gets one child leaf per entry, each recursed at lvl+1, while a plain file
	 * becomes type F.
	 */
	private static void travelPath(Vector managenodes, PathLeaf CurrentLeaf, String CurrentPath,String FN,int lvl){

		String fullname = CurrentPath+"/"+FN;
		
		File file = new File(fullname);
		String[] fList = file.list();
		String fName="";
		
		if( file.isDirectory()){
			// CVS directories are not descended into; the leaf the caller already attached stays
			// in the tree with no type or children.
			if( FN.equalsIgnoreCase("CVS")) return;
			
			if( lvl ==0 ) { 
				CurrentLeaf.setType("MGR");
			}else if( lvl ==1  && !FN.equals("log") ) {
				CurrentLeaf.setType("APP");
			}else if( lvl ==2   && !FN.equals("log") ) {
				CurrentLeaf.setType("TRN");
			}else {
				CurrentLeaf.setType("D");
			}	
			for(int ii=0;ii<fList.length;ii++){
				fName = fullname+"/"+fList[ii];
				
				// node.xml renames the current leaf instead of becoming a child of it.
				if( fList[ii].equals("node.xml") ){
					
					getNodeXML(CurrentLeaf,fName);					
						
				}	
				else if( fList[ii].equals("plan.pml")){
					// plan files are left out of the snapshot
					;
				}		
				else {				
					PathLeaf leaf = new PathLeaf();
					
					leaf.setName( fList[ii]);
					leaf.setDisplayname(fList[ii]);
					CurrentLeaf.addPathLeaf( leaf);					
					travelPath( managenodes,leaf,fullname,fList[ii],lvl+1);
				}	
			}
		}else {
			CurrentLeaf.setName( FN);
			CurrentLeaf.setDisplayname(FN);
			CurrentLeaf.setType("F");
		}
	}
	
	



	public static void buildSnapShot() throws Exception{
		Vector managenodes= null;
		
		managenodes=new Vector(); 
		int lvl = 0;
		try{
			sem.acquire();
			String directoryName = "./base";
			
			putManageNodes(managenodes, directoryName);
			
			if( managenodes.size()==0 ) throw new RuntimeException("No managernode!!!");
			PathRoot root = new PathRoot();
			PathLeaf leaf = null;
			// Each manage node gets type MGRNODE here, but travelPath at level 0 replaces that
			// with MGR when the node is a directory.
			for( int ii=0;ii<managenodes.size();ii++){
				leaf = new PathLeaf();
				root.addPathLeaf(leaf);
				leaf.setName(managenodes.get(ii).toString());
				leaf.setDisplayname(managenodes.get(ii).toString());
				leaf.setType("MGRNODE");
				travelPath( managenodes, leaf,"./base",managenodes.get(ii).toString(),lvl);
			}
			
			String retXML = XmlAccesser.writeXml(root);
			
			File snapshot = new File("./snapshot.xml");
			
		
			if (snapshot.exists()) {
				snapshot.delete();
			}
			FileWriter fw = new FileWriter(snapshot);
			fw.write(retXML);
			fw.flush();
			fw.close();
			
		}catch( Exception e){
			throw e;
				
		}finally{
			// Released in finally so that a failed build does not block later builds.
			sem.release();
			managenodes = null;
		}
		
		
	}
	
	

	public void doPost(HttpServletRequest request, HttpServletResponse response) throws ServletException, IOException {
		try{		
		 	
			request.getInputStream();
			
		 	response.setContentType("text/xml;charset="+ENCODE);
		 	response.setCharacterEncoding(ENCODE);
		 	buildSnapShot();
		 	
		 	ServletOutputStream out = response.getOutputStream();
		 	
		 	out.write("Build AFE Applications Environments Snapshot ok!!!".getBytes());
		 	response.setStatus(HttpServletResponse.SC_OK);
		 		 	
		}catch (Exception e){
			response.sendError(HttpServletResponse.SC_INTERNAL_SERVER_ERROR, e.toString());
		 	
		}		 
	  
	}



}
