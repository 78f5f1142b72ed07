/*
 * Checked exception that the file helpers throw, carrying either a message or a cause.
 */
package cn.com.drabevia.eci.config.file;

public class FileHandleException extends Exception{

	private static final long serialVersionUID = 1L;
 
	public FileHandleException(){
		super();
	}
	
	public FileHandleException(String msg){
		super(msg);
	}
	
	public FileHandleException(Throwable t){
		super(t);
	}
}
