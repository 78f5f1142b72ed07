/*
 * Serializable holder for two strings, a name and a display name, with Castor methods to write it
 * as XML, read one back and validate it. Both fields stay null until their setters run, and the
 * setters accept null.
 */
package cn.com.drabevia.eci.ide.pub.plan.architecture;

/**
 * Class Nodetype.
 * 
 */
public class Nodetype implements java.io.Serializable {

    // --------------------------/
    // - Class/Member Variables -
    // --------------------------/

    private static final long serialVersionUID = 1L;

    /**
     * Set only through setName; no check is made on its content.
     */
    private java.lang.String _name;

    private java.lang.String _displayName;

    // ----------------/
    // - Constructors -
    // ----------------/

    public Nodetype() {
        super();
    } // -- cn.com.drabevia.eci.ide.pub.plan.architecture.Nodetype()

    // -----------/
    // - Methods -
    // -----------/

    public java.lang.String getName() {
        return this._name;
    } // -- java.lang.String getName()

    public void setName(java.lang.String name) {
        this._name = name;
    } // -- void setName(java.lang.String)

    public java.lang.String getDisplayName() {
        return this._displayName;
    } // -- java.lang.String getDisplayName()

    public void setDisplayName(java.lang.String displayName) {
        this._displayName = displayName;
    } // -- void setDisplayName(java.lang.String)


    public void marshal(java.io.Writer out)
    throws org.exolab.castor.xml.MarshalException, org.exolab.castor.xml.ValidationException {
        // Castor's static marshal writes this object's current field values to the writer and
        // throws MarshalException if writing fails.
        org.exolab.castor.xml.Marshaller.marshal(this, out);
    } // -- void marshal(java.io.Writer)

    public static cn.com.drabevia.eci.ide.pub.plan.architecture.Nodetype unmarshal(java.io.Reader reader)
    throws org.exolab.castor.xml.MarshalException, org.exolab.castor.xml.ValidationException {
        return (cn.com.drabevia.eci.ide.pub.plan.architecture.Nodetype) org.exolab.castor.xml.Unmarshaller.unmarshal(cn.com.drabevia.eci.ide.pub.plan.architecture.Nodetype.class, reader);
    } // -- cn.com.drabevia.eci.ide.pub.plan.architecture.Nodetype unmarshal(java.io.Reader)

    /**
     * A new Validator checks this object against the constraints Castor knows for Nodetype and
     * throws ValidationException when one fails.
     */
    public void validate() throws org.exolab.castor.xml.ValidationException {
        org.exolab.castor.xml.Validator validator = new org.exolab.castor.xml.Validator();
        validator.validate(this);
    } // -- void validate()

}
