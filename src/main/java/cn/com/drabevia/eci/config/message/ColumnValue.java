/*
 * Holds a name and a value as a serializable bean bound to XML through Castor; in this document it
 * appears as repeated ColumnValue child elements of both Field and Import, where
 * ColumnValueDescriptor-style handlers create it with the no-argument constructor and fill it
 * through the setters. marshal, unmarshal and validate each hand the work to Castor.
 */
package cn.com.drabevia.eci.config.message;

/**
 * Class ColumnValue.
 * 
 */
public class ColumnValue implements java.io.Serializable {

    // --------------------------/
    // - Class/Member Variables -
    // --------------------------/

    private static final long serialVersionUID = 1L;

    private java.lang.String _name;

    private java.lang.String _value;

    // ----------------/
    // - Constructors -
    // ----------------/

    public ColumnValue() {
        super();
    } // -- cn.com.drabevia.eci.config.message.ColumnValue()

    // -----------/
    // - Methods -
    // -----------/

    public java.lang.String getName() {
        return this._name;
    } // -- java.lang.String getName()

    public void setName(java.lang.String name) {
        this._name = name;
    } // -- void setName(java.lang.String)

    public java.lang.String getValue() {
        return this._value;
    } // -- java.lang.String getValue()

    public void setValue(java.lang.String value) {
        this._value = value;
    } // -- void setValue(java.lang.String)


    /**
     * Writes this object as XML to out; ValidationException is declared because Castor can check
     * the object before writing.
     */
    public void marshal(java.io.Writer out)
    throws org.exolab.castor.xml.MarshalException, org.exolab.castor.xml.ValidationException {
        org.exolab.castor.xml.Marshaller.marshal(this, out);
    } // -- void marshal(java.io.Writer)

    /**
     * Parses a document whose root must map to ColumnValue, otherwise the cast throws
     * ClassCastException; bad XML raises MarshalException.
     */
    public static cn.com.drabevia.eci.config.message.ColumnValue unmarshal(java.io.Reader reader)
    throws org.exolab.castor.xml.MarshalException, org.exolab.castor.xml.ValidationException {
        return (cn.com.drabevia.eci.config.message.ColumnValue) org.exolab.castor.xml.Unmarshaller.unmarshal(cn.com.drabevia.eci.config.message.ColumnValue.class, reader);
    } // -- cn.com.drabevia.eci.config.message.ColumnValue unmarshal(java.io.Reader)

    /**
     * A new Validator per call; a broken rule is thrown as ValidationException.
     */
    public void validate() throws org.exolab.castor.xml.ValidationException {
        org.exolab.castor.xml.Validator validator = new org.exolab.castor.xml.Validator();
        validator.validate(this);
    } // -- void validate()

}
