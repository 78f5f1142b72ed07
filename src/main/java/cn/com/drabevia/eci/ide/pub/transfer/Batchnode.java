/*
 * Holds a type string and one Properties object, both null until they are set, and converts them
 * to and from XML with Castor. The constructor does nothing, so callers must expect null from
 * either getter on a new instance. marshal writes this object to a Writer, unmarshal builds a new
 * Batchnode from a Reader, and validate checks it with Castor's Validator.
 */
package cn.com.drabevia.eci.ide.pub.transfer;

/**
 * Class Batchnode.
 * 
 */
public class Batchnode implements java.io.Serializable {

    // --------------------------/
    // - Class/Member Variables -
    // --------------------------/

    private static final long serialVersionUID = 1L;

    private java.lang.String _type;

    /**
     * Stays null until setProperties is called; the constructor does not create it.
     */
    private Properties _properties;

    // ----------------/
    // - Constructors -
    // ----------------/

    public Batchnode() {
        super();
    } // -- cn.com.drabevia.eci.ide.pub.transfer.Batchnode()

    // -----------/
    // - Methods -
    // -----------/

    public java.lang.String getType() {
        return this._type;
    } // -- java.lang.String getType()

    public void setType(java.lang.String type) {
        this._type = type;
    } // -- void setType(java.lang.String)

    public Properties getProperties() {
        return this._properties;
    } // -- Properties getProperties()

    public void setProperties(Properties properties) {
        this._properties = properties;
    } // -- void setProperties(Properties)


    public void marshal(java.io.Writer out)
    throws org.exolab.castor.xml.MarshalException, org.exolab.castor.xml.ValidationException {
        org.exolab.castor.xml.Marshaller.marshal(this, out);
    } // -- void marshal(java.io.Writer)

    /**
     * Castor returns Object, which is cast back to Batchnode here.
     */
    public static cn.com.drabevia.eci.ide.pub.transfer.Batchnode unmarshal(java.io.Reader reader)
    throws org.exolab.castor.xml.MarshalException, org.exolab.castor.xml.ValidationException {
        return (cn.com.drabevia.eci.ide.pub.transfer.Batchnode) org.exolab.castor.xml.Unmarshaller.unmarshal(cn.com.drabevia.eci.ide.pub.transfer.Batchnode.class, reader);
    } // -- cn.com.drabevia.eci.ide.pub.transfer.Batchnode unmarshal(java.io.Reader)

    /**
     * Throws ValidationException when Castor finds a constraint broken and returns normally
     * otherwise.
     */
    public void validate() throws org.exolab.castor.xml.ValidationException {
        org.exolab.castor.xml.Validator validator = new org.exolab.castor.xml.Validator();
        validator.validate(this);
    } // -- void validate()

}
