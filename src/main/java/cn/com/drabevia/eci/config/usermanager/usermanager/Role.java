/*
 * Describes a role by three strings, id, name and set, and exchanges it as XML through Castor. A
 * User holds at most one Role, by reference, so changes made here are seen through that User.
 */
package cn.com.drabevia.eci.config.usermanager.usermanager;

/**
 * Class Role.
 * 
 */
public class Role implements java.io.Serializable {

    // --------------------------/
    // - Class/Member Variables -
    // --------------------------/

    private static final long serialVersionUID = 1L;

    /**
     * Each of the three fields starts null and is replaced whole by its setter; none is checked or
     * trimmed.
     */
    private java.lang.String _id;

    private java.lang.String _name;

    private java.lang.String _set;

    // ----------------/
    // - Constructors -
    // ----------------/

    public Role() {
        super();
    } // -- cn.com.drabevia.eci.config.usermanager.usermanager.Role()

    // -----------/
    // - Methods -
    // -----------/

    public java.lang.String getId() {
        return this._id;
    } // -- java.lang.String getId()

    public void setId(java.lang.String id) {
        this._id = id;
    } // -- void setId(java.lang.String)

    public java.lang.String getName() {
        return this._name;
    } // -- java.lang.String getName()

    public void setName(java.lang.String name) {
        this._name = name;
    } // -- void setName(java.lang.String)

    public java.lang.String getSet() {
        return this._set;
    } // -- java.lang.String getSet()

    public void setSet(java.lang.String set) {
        this._set = set;
    } // -- void setSet(java.lang.String)


    public void marshal(java.io.Writer out)
    throws org.exolab.castor.xml.MarshalException, org.exolab.castor.xml.ValidationException {
        // Exceptions from Castor pass straight through; nothing is caught or retried here.
        org.exolab.castor.xml.Marshaller.marshal(this, out);
    } // -- void marshal(java.io.Writer)

    public static cn.com.drabevia.eci.config.usermanager.usermanager.Role unmarshal(java.io.Reader reader)
    throws org.exolab.castor.xml.MarshalException, org.exolab.castor.xml.ValidationException {
        // Builds a new Role from the XML on the Reader rather than filling this one, hence the
        // static method and the cast.
        return (cn.com.drabevia.eci.config.usermanager.usermanager.Role) org.exolab.castor.xml.Unmarshaller.unmarshal(cn.com.drabevia.eci.config.usermanager.usermanager.Role.class, reader);
    } // -- cn.com.drabevia.eci.config.usermanager.usermanager.Role unmarshal(java.io.Reader)

    public void validate() throws org.exolab.castor.xml.ValidationException {
        // Throws ValidationException when Castor finds that the instance breaks a constraint, and
        // returns normally otherwise.
        org.exolab.castor.xml.Validator validator = new org.exolab.castor.xml.Validator();
        validator.validate(this);
    } // -- void validate()

}
