package cn.com.drabevia.eci.ide.pub.afemessage.architecture;

/**
 * Class EnumerationType.
 */
public abstract class EnumerationType implements java.io.Serializable {


      //--------------------------/
     //- Class/Member Variables -/
    //--------------------------/

    /**
     * 枚举项的值。
     */
    private java.lang.String _value;


      //----------------/
     //- Constructors -/
    //----------------/

    public EnumerationType() {
        // Abstract, so only subclasses such as Enumeration can be created.
        super();
    } //-- cn.com.drabevia.eci.ide.pub.afemessage.architecture.EnumerationType()


      //-----------/
     //- Methods -/
    //-----------/

    /**
     * 返回枚举项的值。
     * 
     * @return String
     */
    public java.lang.String getValue(
    ) {
        // Null until setValue is called. No default is given.
        return this._value;
    } //-- java.lang.String getValue() 

    /**
     * 设置枚举项的值。
     * 
     * @param value
     */
    public void setValue(final java.lang.String value) {
        // Stored as is. Null and empty strings are not rejected.
        this._value = value;
    } //-- void setValue(java.lang.String) 

}
