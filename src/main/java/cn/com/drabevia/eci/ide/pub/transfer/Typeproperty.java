/*
 * Has no fields, so an instance carries no data beyond its class. It can still be written to XML,
 * read back and validated through Castor's Marshaller, Unmarshaller and Validator, each of which
 * takes the whole object.
 */
package cn.com.drabevia.eci.ide.pub.transfer;

/**
 * Class Typeproperty.
 * 
 */
public class Typeproperty implements java.io.Serializable {

    // --------------------------/
    // - Class/Member Variables -
    // --------------------------/

    private static final long serialVersionUID = 1L;

    // ----------------/
    // - Constructors -
    // ----------------/

    public Typeproperty() {
        super();
    } // -- cn.com.drabevia.eci.ide.pub.transfer.Typeproperty()

    // -----------/
    // - Methods -
    // -----------/


    public void marshal(java.io.Writer out)
    throws org.exolab.castor.xml.MarshalException, org.exolab.castor.xml.ValidationException {
        org.exolab.castor.xml.Marshaller.marshal(this, out);
    } // -- void marshal(java.io.Writer)

    /**
     * Builds a new Typeproperty from the XML read from reader; since the class has no fields, the
     * result differs from any other instance only by identity.
     */
    public static cn.com.drabevia.eci.ide.pub.transfer.Typeproperty unmarshal(java.io.Reader reader)
    throws org.exolab.castor.xml.MarshalException, org.exolab.castor.xml.ValidationException {
        return (cn.com.drabevia.eci.ide.pub.transfer.Typeproperty) org.exolab.castor.xml.Unmarshaller.unmarshal(cn.com.drabevia.eci.ide.pub.transfer.Typeproperty.class, reader);
    } // -- cn.com.drabevia.eci.ide.pub.transfer.Typeproperty unmarshal(java.io.Reader)

    public void validate() throws org.exolab.castor.xml.ValidationException {
        org.exolab.castor.xml.Validator validator = new org.exolab.castor.xml.Validator();
        validator.validate(this);
    } // -- void validate()

}
