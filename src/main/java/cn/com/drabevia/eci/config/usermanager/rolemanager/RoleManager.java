/*
 * Serializable container for an ordered list of Role objects, backed by a Vector, with Castor XML
 * marshal, unmarshal and validate methods. Roles are added, read by index or as an array snapshot,
 * removed one at a time or all at once, or replaced wholesale from an array.
 */
package cn.com.drabevia.eci.config.usermanager.rolemanager;

/**
 * Class RoleManager.
 * 
 */
public class RoleManager implements java.io.Serializable {

    // --------------------------/
    // - Class/Member Variables -
    // --------------------------/

    private static final long serialVersionUID = 1L;

    /**
     * Kept in insertion order; duplicates and null entries are accepted because addRole stores
     * whatever it is given.
     */
    private java.util.Vector _roleList;

    // ----------------/
    // - Constructors -
    // ----------------/

    public RoleManager() {
        super();
        _roleList = new java.util.Vector();
    } // -- cn.com.drabevia.eci.config.usermanager.rolemanager.RoleManager()

    // -----------/
    // - Methods -
    // -----------/

    public void addRole(Role vRole) {
        _roleList.addElement(vRole);
    } // -- void addRole(Role)

    /**
     * Explicit bounds check: with three roles, index 3 or -1 throws an IndexOutOfBoundsException
     * with no message.
     */
    public Role getRole(int index) throws java.lang.IndexOutOfBoundsException {
        // check bounds for index
        if ((index < 0) || (index >= _roleList.size())) {
            throw new IndexOutOfBoundsException();
        }
        return (Role) _roleList.elementAt(index);
    } // -- Role getRole(int)

    /**
     * Builds a new array on each call, so resizing it or reassigning its slots does not alter the
     * list; the Role objects themselves are shared.
     */
    public Role[] getRole() {
        int size = _roleList.size();
        Role[] mArray = new Role[size];
        for (int index = 0; index < size; index++) {
            mArray[index] = (Role) _roleList.elementAt(index);
        }
        return mArray;
    } // -- Role[] getRole()

    public int getRoleCount() {
        return _roleList.size();
    } // -- int getRoleCount()

    /**
     * Has no explicit check; an out-of-range index fails inside Vector.remove, and the later
     * elements shift down by one.
     */
    public Role removeRole(int index) {
        return (Role) _roleList.remove(index);
    } // -- Role removeRole(int)

    public void removeAllRole() {
        _roleList.removeAllElements();
    } // -- void removeAllRole()

    /**
     * The list is cleared before copying, so a null roleArray leaves it empty and then throws
     * NullPointerException.
     */
    public void setRole(Role[] roleArray) {
        //-- copy array
        _roleList.removeAllElements();
        for (int i = 0; i < roleArray.length; i++) {
            _roleList.addElement(roleArray[i]);
        }
    } // -- void setRole(Role[])


    /**
     * Writes this manager and its roles as XML to out through Castor's static Marshaller.
     */
    public void marshal(java.io.Writer out)
    throws org.exolab.castor.xml.MarshalException, org.exolab.castor.xml.ValidationException {
        org.exolab.castor.xml.Marshaller.marshal(this, out);
    } // -- void marshal(java.io.Writer)

    /**
     * Static factory: Castor reads the XML from reader and builds a new RoleManager, which is cast
     * back from the returned Object.
     */
    public static cn.com.drabevia.eci.config.usermanager.rolemanager.RoleManager unmarshal(java.io.Reader reader)
    throws org.exolab.castor.xml.MarshalException, org.exolab.castor.xml.ValidationException {
        return (cn.com.drabevia.eci.config.usermanager.rolemanager.RoleManager) org.exolab.castor.xml.Unmarshaller.unmarshal(cn.com.drabevia.eci.config.usermanager.rolemanager.RoleManager.class, reader);
    } // -- cn.com.drabevia.eci.config.usermanager.rolemanager.RoleManager unmarshal(java.io.Reader)

    public void validate() throws org.exolab.castor.xml.ValidationException {
        org.exolab.castor.xml.Validator validator = new org.exolab.castor.xml.Validator();
        validator.validate(this);
    } // -- void validate()

}
