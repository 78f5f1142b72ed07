/*
 * Holds four string properties of a resource (app group, app name, status and a parameter value)
 * and converts them to and from XML through Castor. marshal writes this object to a Writer, and
 * the static unmarshal builds a new one from a Reader. validate and isValid run Castor's
 * validation on the current field values. Every setter stores its argument as given, null
 * included, with no checks.
 */
package cn.com.drabevia.eci.ide.pub.resources;

/**
 * Class Resource.
 * 
 */
public class Resource implements java.io.Serializable {

    // --------------------------/
    // - Class/Member Variables -
    // --------------------------/

    private static final long serialVersionUID = 1L;

    private java.lang.String _appgroup;

    private java.lang.String _appname;

    private java.lang.String _status;

    private java.lang.String _paravalue;

    // ----------------/
    // - Constructors -
    // ----------------/

    public Resource() {
        super();
    } // -- cn.com.drabevia.eci.ide.pub.resources.Resource()

    // -----------/
    // - Methods -
    // -----------/

    public java.lang.String getAppgroup() {
        return this._appgroup;
    } // -- java.lang.String getAppgroup()

    public void setAppgroup(java.lang.String appgroup) {
        this._appgroup = appgroup;
    } // -- void setAppgroup(java.lang.String)

    public java.lang.String getAppname() {
        return this._appname;
    } // -- java.lang.String getAppname()

    public void setAppname(java.lang.String appname) {
        this._appname = appname;
    } // -- void setAppname(java.lang.String)

    public java.lang.String getStatus() {
        return this._status;
    } // -- java.lang.String getStatus()

    public void setStatus(java.lang.String status) {
        this._status = status;
    } // -- void setStatus(java.lang.String)

    public java.lang.String getParavalue() {
        return this._paravalue;
    } // -- java.lang.String getParavalue()

    public void setParavalue(java.lang.String paravalue) {
        this._paravalue = paravalue;
    } // -- void setParavalue(java.lang.String)

    /**
     * Turns the exception-based check of validate into a boolean: a ValidationException yields
     * false and a normal return yields true. Any other exception from validate is not caught and
     * propagates to the caller.
     */
    public boolean isValid() {
        try {
            validate();
        } catch (org.exolab.castor.xml.ValidationException vex) {
            return false;
        }
        return true;
    } // -- boolean isValid()


    public void marshal(java.io.Writer out)
    throws org.exolab.castor.xml.MarshalException, org.exolab.castor.xml.ValidationException {
        // Castor's static Marshaller looks up the mapping for this object's class and writes the
        // XML to out. Failures surface as the declared MarshalException or ValidationException.
        org.exolab.castor.xml.Marshaller.marshal(this, out);
    } // -- void marshal(java.io.Writer)

    public static cn.com.drabevia.eci.ide.pub.resources.Resource unmarshal(java.io.Reader reader)
    throws org.exolab.castor.xml.MarshalException, org.exolab.castor.xml.ValidationException {
        // Castor creates the Resource and fills it from the XML read from reader. The cast matches
        // the class passed in, so it returns that new object.
        return (cn.com.drabevia.eci.ide.pub.resources.Resource) org.exolab.castor.xml.Unmarshaller.unmarshal(cn.com.drabevia.eci.ide.pub.resources.Resource.class, reader);
    } // -- cn.com.drabevia.eci.ide.pub.resources.Resource unmarshal(java.io.Reader)

    /**
     * A new Validator is built on every call, so no validation state carries over between calls or
     * between objects.
     */
    public void validate() throws org.exolab.castor.xml.ValidationException {
        org.exolab.castor.xml.Validator validator = new org.exolab.castor.xml.Validator();
        validator.validate(this);
    } // -- void validate()

}
