/*
 * Carries no data of its own; its instances serve as the PackExpr child of a Field, which
 * FieldDescriptor creates with new PackExpr() while reading and fetches through getPackExpr while
 * writing. The three methods hand the object to Castor's static marshaller, unmarshaller and
 * validator.
 */
package cn.com.drabevia.eci.ide.pub.rcd;

/**
 * Class PackExpr.
 * 
 */
public class PackExpr implements java.io.Serializable {

    // --------------------------/
    // - Class/Member Variables -
    // --------------------------/

    private static final long serialVersionUID = 1L;

    // ----------------/
    // - Constructors -
    // ----------------/

    public PackExpr() {
        super();
    } // -- cn.com.drabevia.eci.ide.pub.rcd.PackExpr()

    // -----------/
    // - Methods -
    // -----------/


    public void marshal(java.io.Writer out)
    throws org.exolab.castor.xml.MarshalException, org.exolab.castor.xml.ValidationException {
        org.exolab.castor.xml.Marshaller.marshal(this, out);
    } // -- void marshal(java.io.Writer)

    public static cn.com.drabevia.eci.ide.pub.rcd.PackExpr unmarshal(java.io.Reader reader)
    throws org.exolab.castor.xml.MarshalException, org.exolab.castor.xml.ValidationException {
        // The cast is needed since Unmarshaller.unmarshal returns Object.
        return (cn.com.drabevia.eci.ide.pub.rcd.PackExpr) org.exolab.castor.xml.Unmarshaller.unmarshal(cn.com.drabevia.eci.ide.pub.rcd.PackExpr.class, reader);
    } // -- cn.com.drabevia.eci.ide.pub.rcd.PackExpr unmarshal(java.io.Reader)

    public void validate() throws org.exolab.castor.xml.ValidationException {
        org.exolab.castor.xml.Validator validator = new org.exolab.castor.xml.Validator();
        validator.validate(this);
    } // -- void validate()

}
