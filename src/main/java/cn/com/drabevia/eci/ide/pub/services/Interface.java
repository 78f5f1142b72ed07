/*
 * Holds an interface record as three strings (an ID, a name and a description) and converts it to
 * and from XML through Castor. Setters store values as given without checks. marshal writes to a
 * Writer, and the static unmarshal builds a new Interface from a Reader. validate runs Castor's
 * validation on the current values.
 */
package cn.com.drabevia.eci.ide.pub.services;

/**
 * Class Interface.
 * 
 */
public class Interface implements java.io.Serializable {

    // --------------------------/
    // - Class/Member Variables -
    // --------------------------/

    private static final long serialVersionUID = 1L;

    /**
     * Stored as a plain string; nothing in this class checks that IDs are unique or non-null.
     */
    private java.lang.String _ID;

    private java.lang.String _name;

    private java.lang.String _description;

    // ----------------/
    // - Constructors -
    // ----------------/

    public Interface() {
        super();
    } // -- cn.com.drabevia.eci.ide.pub.services.Interface()

    // -----------/
    // - Methods -
    // -----------/

    public java.lang.String getID() {
        return this._ID;
    } // -- java.lang.String getID()

    public void setID(java.lang.String ID) {
        this._ID = ID;
    } // -- void setID(java.lang.String)

    public java.lang.String getName() {
        return this._name;
    } // -- java.lang.String getName()

    public void setName(java.lang.String name) {
        this._name = name;
    } // -- void setName(java.lang.String)

    public java.lang.String getDescription() {
        return this._description;
    } // -- java.lang.String getDescription()

    public void setDescription(java.lang.String description) {
        this._description = description;
    } // -- void setDescription(java.lang.String)


    /**
     * Castor looks up how to map Interface by this object's class and writes the XML to out.
     */
    public void marshal(java.io.Writer out)
    throws org.exolab.castor.xml.MarshalException, org.exolab.castor.xml.ValidationException {
        org.exolab.castor.xml.Marshaller.marshal(this, out);
    } // -- void marshal(java.io.Writer)

    /**
     * Returns a new Interface built by Castor from the reader's XML; the cast matches the class
     * requested.
     */
    public static cn.com.drabevia.eci.ide.pub.services.Interface unmarshal(java.io.Reader reader)
    throws org.exolab.castor.xml.MarshalException, org.exolab.castor.xml.ValidationException {
        return (cn.com.drabevia.eci.ide.pub.services.Interface) org.exolab.castor.xml.Unmarshaller.unmarshal(cn.com.drabevia.eci.ide.pub.services.Interface.class, reader);
    } // -- cn.com.drabevia.eci.ide.pub.services.Interface unmarshal(java.io.Reader)

    /**
     * Uses a new Validator on every call; a failed check is reported by throwing
     * ValidationException, not by a return value.
     */
    public void validate() throws org.exolab.castor.xml.ValidationException {
        org.exolab.castor.xml.Validator validator = new org.exolab.castor.xml.Validator();
        validator.validate(this);
    } // -- void validate()

}
