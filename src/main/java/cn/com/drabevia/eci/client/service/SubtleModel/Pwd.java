/*
 * Holds one name string as a serializable bean bound to XML through Castor: marshal writes it out,
 * the static unmarshal builds one from a reader, and validate checks it against the rules of its
 * Castor class descriptor.
 */
package cn.com.drabevia.eci.client.service.SubtleModel;

/**
 * Class Pwd.
 * 
 */
public class Pwd implements java.io.Serializable {

    // --------------------------/
    // - Class/Member Variables -
    // --------------------------/

    private static final long serialVersionUID = 1L;

    private java.lang.String _name;

    // ----------------/
    // - Constructors -
    // ----------------/

    public Pwd() {
        super();
    } // -- cn.com.drabevia.eci.client.service.SubtleModel.Pwd()

    // -----------/
    // - Methods -
    // -----------/

    public java.lang.String getName() {
        return this._name;
    } // -- java.lang.String getName()

    public void setName(java.lang.String name) {
        this._name = name;
    } // -- void setName(java.lang.String)


    /**
     * Writes this object as XML to out; ValidationException is declared because Castor can check
     * the object before writing it.
     */
    public void marshal(java.io.Writer out)
    throws org.exolab.castor.xml.MarshalException, org.exolab.castor.xml.ValidationException {
        org.exolab.castor.xml.Marshaller.marshal(this, out);
    } // -- void marshal(java.io.Writer)

    /**
     * Reads an XML document from reader and casts the result, so a root element that maps to
     * another class fails with ClassCastException, while malformed or empty input raises
     * MarshalException.
     */
    public static cn.com.drabevia.eci.client.service.SubtleModel.Pwd unmarshal(java.io.Reader reader)
    throws org.exolab.castor.xml.MarshalException, org.exolab.castor.xml.ValidationException {
        return (cn.com.drabevia.eci.client.service.SubtleModel.Pwd) org.exolab.castor.xml.Unmarshaller.unmarshal(cn.com.drabevia.eci.client.service.SubtleModel.Pwd.class, reader);
    } // -- cn.com.drabevia.eci.client.service.SubtleModel.Pwd unmarshal(java.io.Reader)

    /**
     * A new Validator on each call, so nothing is kept between checks; any rule the object breaks
     * surfaces as ValidationException.
     */
    public void validate() throws org.exolab.castor.xml.ValidationException {
        org.exolab.castor.xml.Validator validator = new org.exolab.castor.xml.Validator();
        validator.validate(this);
    } // -- void validate()

}
