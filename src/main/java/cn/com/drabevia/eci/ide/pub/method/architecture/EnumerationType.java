/*
 * Abstract holder of one string value, read and written through getValue and setValue.
 */
package cn.com.drabevia.eci.ide.pub.method.architecture;

public abstract class EnumerationType implements java.io.Serializable {

	/**
	 * Null until set.
	 */
	private String _value;
	
	/**
	 * Returns the value.
	 * 
	 */
	public String getValue(){
		return this._value;
	}
	
	
	/**
	 * Sets the value.
	 */
	public void setValue(String value){
		this._value=value;
	}
	

}
