/*
 * Serializable type with no fields of its own; it exists so an element of this class can be
 * written, read and validated through Castor's static Marshaller, Unmarshaller and Validator.
 */
package cn.com.drabevia.eci.ide.pub.rcd;

/**
 * Class Import.
 * 
 */
public class Import implements java.io.Serializable {

    // --------------------------/
    // - Class/Member Variables -
    // --------------------------/

    private static final long serialVersionUID = 1L;

    // ----------------/
    // - Constructors -
    // ----------------/

    public Import() {
        super();
    } // -- cn.com.drabevia.eci.ide.pub.rcd.Import()

    // -----------/
    // - Methods -
    // -----------/


    public void marshal(java.io.Writer out)
    throws org.exolab.castor.xml.MarshalException, org.exolab.castor.xml.ValidationException {
        org.exolab.castor.xml.Marshaller.marshal(this, out);
    } // -- void marshal(java.io.Writer)

    public static cn.com.drabevia.eci.ide.pub.rcd.Import unmarshal(java.io.Reader reader)
    throws org.exolab.castor.xml.MarshalException, org.exolab.castor.xml.ValidationException {
        // Unmarshaller.unmarshal returns Object, so the result is cast; it is a new Import built
        // from the reader's XML.
        return (cn.com.drabevia.eci.ide.pub.rcd.Import) org.exolab.castor.xml.Unmarshaller.unmarshal(cn.com.drabevia.eci.ide.pub.rcd.Import.class, reader);
    } // -- cn.com.drabevia.eci.ide.pub.rcd.Import unmarshal(java.io.Reader)

    public void validate() throws org.exolab.castor.xml.ValidationException {
        org.exolab.castor.xml.Validator validator = new org.exolab.castor.xml.Validator();
        validator.validate(this);
    } // -- void validate()

}
