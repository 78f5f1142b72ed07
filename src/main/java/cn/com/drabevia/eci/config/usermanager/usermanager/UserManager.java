/*
 * Holds an ordered list of User objects together with one QueryCondition, and converts the whole
 * set to and from XML with Castor. The list is created in the constructor and never replaced, so
 * every list method works on the same Vector, and setUser swaps its contents. The QueryCondition
 * stays null until set.
 */
package cn.com.drabevia.eci.config.usermanager.usermanager;

/**
 * Class UserManager.
 * 
 */
public class UserManager implements java.io.Serializable {

    // --------------------------/
    // - Class/Member Variables -
    // --------------------------/

    private static final long serialVersionUID = 1L;

    private java.util.Vector _userList;

    private QueryCondition _queryCondition;

    // ----------------/
    // - Constructors -
    // ----------------/

    public UserManager() {
        super();
        // The list is non-null from construction on, so getUserCount returns 0 for a new instance.
        _userList = new java.util.Vector();
    } // -- cn.com.drabevia.eci.config.usermanager.usermanager.UserManager()

    // -----------/
    // - Methods -
    // -----------/

    public void addUser(User vUser) {
        _userList.addElement(vUser);
    } // -- void addUser(User)

    public User getUser(int index) throws java.lang.IndexOutOfBoundsException {
        // check bounds for index
        if ((index < 0) || (index >= _userList.size())) {
            throw new IndexOutOfBoundsException();
        }
        return (User) _userList.elementAt(index);
    } // -- User getUser(int)

    public User[] getUser() {
        int size = _userList.size();
        // Each call returns a new array, but the users inside are the same objects the list holds.
        User[] mArray = new User[size];
        for (int index = 0; index < size; index++) {
            mArray[index] = (User) _userList.elementAt(index);
        }
        return mArray;
    } // -- User[] getUser()

    public int getUserCount() {
        return _userList.size();
    } // -- int getUserCount()

    public User removeUser(int index) {
        // Bounds checking is left to Vector.remove, which throws ArrayIndexOutOfBoundsException.
        // The removed user is returned, and later users shift down.
        return (User) _userList.remove(index);
    } // -- User removeUser(int)

    public void removeAllUser() {
        _userList.removeAllElements();
    } // -- void removeAllUser()

    public void setUser(User[] userArray) {
        //-- copy array
        _userList.removeAllElements();
        for (int i = 0; i < userArray.length; i++) {
            _userList.addElement(userArray[i]);
        }
    } // -- void setUser(User[])

    public QueryCondition getQueryCondition() {
        return this._queryCondition;
    } // -- QueryCondition getQueryCondition()

    public void setQueryCondition(QueryCondition queryCondition) {
        // Stores the reference as given; null is accepted and clears the condition.
        this._queryCondition = queryCondition;
    } // -- void setQueryCondition(QueryCondition)


    public void marshal(java.io.Writer out)
    throws org.exolab.castor.xml.MarshalException, org.exolab.castor.xml.ValidationException {
        org.exolab.castor.xml.Marshaller.marshal(this, out);
    } // -- void marshal(java.io.Writer)

    public static cn.com.drabevia.eci.config.usermanager.usermanager.UserManager unmarshal(java.io.Reader reader)
    throws org.exolab.castor.xml.MarshalException, org.exolab.castor.xml.ValidationException {
        return (cn.com.drabevia.eci.config.usermanager.usermanager.UserManager) org.exolab.castor.xml.Unmarshaller.unmarshal(cn.com.drabevia.eci.config.usermanager.usermanager.UserManager.class, reader);
    } // -- cn.com.drabevia.eci.config.usermanager.usermanager.UserManager unmarshal(java.io.Reader)

    public void validate() throws org.exolab.castor.xml.ValidationException {
        org.exolab.castor.xml.Validator validator = new org.exolab.castor.xml.Validator();
        validator.validate(this);
    } // -- void validate()

}
