/*
 * Holds a key and a value, both plain strings, as a serializable bean bound to XML through Castor.
 * marshal writes the pair to a writer, the static unmarshal rebuilds a Var from a reader, and
 * validate checks the object against its Castor class descriptor.
 */
package cn.com.drabevia.eci.client.service.VarModel;

/**
 * Class Var.
 * 
 */
public class Var implements java.io.Serializable {

    // --------------------------/
    // - Class/Member Variables -
    // --------------------------/

    private static final long serialVersionUID = 1L;

    /**
     * Either field may stay null until its setter is called.
     */
    private java.lang.String _key;

    private java.lang.String _value;

    // ----------------/
    // - Constructors -
    // ----------------/

    public Var() {
        super();
    } // -- cn.com.drabevia.eci.client.service.VarModel.Var()

    // -----------/
    // - Methods -
    // -----------/

    public java.lang.String getKey() {
        return this._key;
    } // -- java.lang.String getKey()

    public void setKey(java.lang.String key) {
        this._key = key;
    } // -- void setKey(java.lang.String)

    public java.lang.String getValue() {
        return this._value;
    } // -- java.lang.String getValue()

    public void setValue(java.lang.String value) {
        this._value = value;
    } // -- void setValue(java.lang.String)


    /**
     * Writes this pair as XML to out; ValidationException is declared because Castor can check the
     * object before writing it.
     */
    public void marshal(java.io.Writer out)
    throws org.exolab.castor.xml.MarshalException, org.exolab.castor.xml.ValidationException {
        org.exolab.castor.xml.Marshaller.marshal(this, out);
    } // -- void marshal(java.io.Writer)

    /**
     * Parses the whole document from reader; a root mapping to another class gives
     * ClassCastException at the cast, bad XML gives MarshalException.
     */
    public static cn.com.drabevia.eci.client.service.VarModel.Var unmarshal(java.io.Reader reader)
    throws org.exolab.castor.xml.MarshalException, org.exolab.castor.xml.ValidationException {
        return (cn.com.drabevia.eci.client.service.VarModel.Var) org.exolab.castor.xml.Unmarshaller.unmarshal(cn.com.drabevia.eci.client.service.VarModel.Var.class, reader);
    } // -- cn.com.drabevia.eci.client.service.VarModel.Var unmarshal(java.io.Reader)

    /**
     * A fresh Validator per call, so no state carries between calls; a failed rule is thrown as
     * ValidationException.
     */
    public void validate() throws org.exolab.castor.xml.ValidationException {
        org.exolab.castor.xml.Validator validator = new org.exolab.castor.xml.Validator();
        validator.validate(this);
    } // -- void validate()

}
