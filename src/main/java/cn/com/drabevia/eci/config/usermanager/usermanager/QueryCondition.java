/*
 * Carries three string criteria, a username, a role and a lognode value, and converts them to and
 * from XML with Castor. Nothing here applies the criteria. Each field is stored exactly as given,
 * including null, and is read back unchanged. UserManager keeps one instance of this class next to
 * its user list.
 */
package cn.com.drabevia.eci.config.usermanager.usermanager;

/**
 * Class QueryCondition.
 * 
 */
public class QueryCondition implements java.io.Serializable {

    // --------------------------/
    // - Class/Member Variables -
    // --------------------------/

    private static final long serialVersionUID = 1L;

    /**
     * All three criteria default to null, and the setters accept null and empty strings without
     * checks.
     */
    private java.lang.String _username;

    private java.lang.String _role;

    private java.lang.String _lognode;

    // ----------------/
    // - Constructors -
    // ----------------/

    public QueryCondition() {
        super();
    } // -- cn.com.drabevia.eci.config.usermanager.usermanager.QueryCondition()

    // -----------/
    // - Methods -
    // -----------/

    public java.lang.String getUsername() {
        return this._username;
    } // -- java.lang.String getUsername()

    public void setUsername(java.lang.String username) {
        this._username = username;
    } // -- void setUsername(java.lang.String)

    public java.lang.String getRole() {
        return this._role;
    } // -- java.lang.String getRole()

    public void setRole(java.lang.String role) {
        this._role = role;
    } // -- void setRole(java.lang.String)

    public java.lang.String getLognode() {
        return this._lognode;
    } // -- java.lang.String getLognode()

    public void setLognode(java.lang.String lognode) {
        this._lognode = lognode;
    } // -- void setLognode(java.lang.String)


    public void marshal(java.io.Writer out)
    throws org.exolab.castor.xml.MarshalException, org.exolab.castor.xml.ValidationException {
        // Any MarshalException or ValidationException from Castor reaches the caller unchanged.
        org.exolab.castor.xml.Marshaller.marshal(this, out);
    } // -- void marshal(java.io.Writer)

    public static cn.com.drabevia.eci.config.usermanager.usermanager.QueryCondition unmarshal(java.io.Reader reader)
    throws org.exolab.castor.xml.MarshalException, org.exolab.castor.xml.ValidationException {
        // Returns a new instance built from the Reader's XML; the cast narrows Castor's Object
        // result.
        return (cn.com.drabevia.eci.config.usermanager.usermanager.QueryCondition) org.exolab.castor.xml.Unmarshaller.unmarshal(cn.com.drabevia.eci.config.usermanager.usermanager.QueryCondition.class, reader);
    } // -- cn.com.drabevia.eci.config.usermanager.usermanager.QueryCondition unmarshal(java.io.Reader)

    public void validate() throws org.exolab.castor.xml.ValidationException {
        // A new Validator is created on each call, so no validation state is kept between calls.
        org.exolab.castor.xml.Validator validator = new org.exolab.castor.xml.Validator();
        validator.validate(this);
    } // -- void validate()

}
