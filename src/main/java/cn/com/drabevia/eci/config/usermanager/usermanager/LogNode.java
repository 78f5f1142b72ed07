/*
 * Holds two string values and reads and writes them as XML through Castor. marshal writes the
 * current field values to a Writer, the static unmarshal builds a new instance from a Reader, and
 * validate checks the instance against Castor's constraints. Both fields start null and change
 * only through their setters.
 */
package cn.com.drabevia.eci.config.usermanager.usermanager;

/**
 * Class LogNode.
 * 
 */
public class LogNode implements java.io.Serializable {

    // --------------------------/
    // - Class/Member Variables -
    // --------------------------/

    private static final long serialVersionUID = 1L;

    /**
     * A plain string with no default; it stays null until setId or unmarshalling sets it.
     */
    private java.lang.String _id;

    private java.lang.String _ip;

    // ----------------/
    // - Constructors -
    // ----------------/

    public LogNode() {
        super();
    } // -- cn.com.drabevia.eci.config.usermanager.usermanager.LogNode()

    // -----------/
    // - Methods -
    // -----------/

    public java.lang.String getId() {
        return this._id;
    } // -- java.lang.String getId()

    public void setId(java.lang.String id) {
        this._id = id;
    } // -- void setId(java.lang.String)

    public java.lang.String getIp() {
        return this._ip;
    } // -- java.lang.String getIp()

    public void setIp(java.lang.String ip) {
        this._ip = ip;
    } // -- void setIp(java.lang.String)


    public void marshal(java.io.Writer out)
    throws org.exolab.castor.xml.MarshalException, org.exolab.castor.xml.ValidationException {
        // Castor's static marshal also declares ValidationException, so a failed check surfaces
        // from this method.
        org.exolab.castor.xml.Marshaller.marshal(this, out);
    } // -- void marshal(java.io.Writer)

    public static cn.com.drabevia.eci.config.usermanager.usermanager.LogNode unmarshal(java.io.Reader reader)
    throws org.exolab.castor.xml.MarshalException, org.exolab.castor.xml.ValidationException {
        // The cast is needed because Castor returns Object; the Class argument picks the type to
        // build.
        return (cn.com.drabevia.eci.config.usermanager.usermanager.LogNode) org.exolab.castor.xml.Unmarshaller.unmarshal(cn.com.drabevia.eci.config.usermanager.usermanager.LogNode.class, reader);
    } // -- cn.com.drabevia.eci.config.usermanager.usermanager.LogNode unmarshal(java.io.Reader)

    public void validate() throws org.exolab.castor.xml.ValidationException {
        org.exolab.castor.xml.Validator validator = new org.exolab.castor.xml.Validator();
        validator.validate(this);
    } // -- void validate()

}
