/*
 * Models one user with string fields, a boolean flag, one Role reference and an ordered, growable
 * list of LogNode entries, and converts the user to and from XML with Castor. The constructor
 * creates the list, and every list method works on that same Vector, so these methods never see a
 * null list. Entries keep insertion order, duplicates and null entries are allowed, and indices
 * shift down after a removal.
 */
package cn.com.drabevia.eci.config.usermanager.usermanager;

/**
 * Class User.
 * 
 */
public class User implements java.io.Serializable {

    // --------------------------/
    // - Class/Member Variables -
    // --------------------------/

    private static final long serialVersionUID = 1L;

    private java.lang.String _id;

    private java.lang.String _name;

    private java.lang.String _password;

    private java.lang.String _realname;

    private java.lang.String _status;

    /**
     * A primitive flag, so it defaults to false rather than null.
     */
    private boolean _pwdflg;

    /**
     * Holds a reference to a Role, not a copy, and is null until set.
     */
    private Role _role;

    private java.util.Vector _logNodeList;

    // ----------------/
    // - Constructors -
    // ----------------/

    public User() {
        super();
        // Creating the list here lets addLogNode and the getters work without a null check.
        _logNodeList = new java.util.Vector();
    } // -- cn.com.drabevia.eci.config.usermanager.usermanager.User()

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

    public java.lang.String getPassword() {
        return this._password;
    } // -- java.lang.String getPassword()

    public void setPassword(java.lang.String password) {
        this._password = password;
    } // -- void setPassword(java.lang.String)

    public java.lang.String getRealname() {
        return this._realname;
    } // -- java.lang.String getRealname()

    public void setRealname(java.lang.String realname) {
        this._realname = realname;
    } // -- void setRealname(java.lang.String)

    public java.lang.String getStatus() {
        return this._status;
    } // -- java.lang.String getStatus()

    public void setStatus(java.lang.String status) {
        this._status = status;
    } // -- void setStatus(java.lang.String)

    public boolean getPwdflg() {
        return this._pwdflg;
    } // -- boolean getPwdflg()

    public void setPwdflg(boolean pwdflg) {
        this._pwdflg = pwdflg;
    } // -- void setPwdflg(boolean)

    public Role getRole() {
        return this._role;
    } // -- Role getRole()

    public void setRole(Role role) {
        this._role = role;
    } // -- void setRole(Role)

    public void addLogNode(LogNode vLogNode) {
        _logNodeList.addElement(vLogNode);
    } // -- void addLogNode(LogNode)

    public LogNode getLogNode(int index) throws java.lang.IndexOutOfBoundsException {
        // check bounds for index
        if ((index < 0) || (index >= _logNodeList.size())) {
            throw new IndexOutOfBoundsException();
        }
        return (LogNode) _logNodeList.elementAt(index);
    } // -- LogNode getLogNode(int)

    public LogNode[] getLogNode() {
        int size = _logNodeList.size();
        // Each call copies into a new array. Reordering the array leaves the list unchanged, but
        // the LogNode objects are shared.
        LogNode[] mArray = new LogNode[size];
        for (int index = 0; index < size; index++) {
            mArray[index] = (LogNode) _logNodeList.elementAt(index);
        }
        return mArray;
    } // -- LogNode[] getLogNode()

    public int getLogNodeCount() {
        return _logNodeList.size();
    } // -- int getLogNodeCount()

    public LogNode removeLogNode(int index) {
        // There is no bounds check here. Vector.remove throws ArrayIndexOutOfBoundsException for a
        // bad index, and later entries move down one place.
        return (LogNode) _logNodeList.remove(index);
    } // -- LogNode removeLogNode(int)

    public void removeAllLogNode() {
        _logNodeList.removeAllElements();
    } // -- void removeAllLogNode()

    public void setLogNode(LogNode[] logNodeArray) {
        //-- copy array
        _logNodeList.removeAllElements();
        for (int i = 0; i < logNodeArray.length; i++) {
            _logNodeList.addElement(logNodeArray[i]);
        }
    } // -- void setLogNode(LogNode[])


    public void marshal(java.io.Writer out)
    throws org.exolab.castor.xml.MarshalException, org.exolab.castor.xml.ValidationException {
        // Throws instead of writing when Castor rejects the object; nothing is caught here.
        org.exolab.castor.xml.Marshaller.marshal(this, out);
    } // -- void marshal(java.io.Writer)

    public static cn.com.drabevia.eci.config.usermanager.usermanager.User unmarshal(java.io.Reader reader)
    throws org.exolab.castor.xml.MarshalException, org.exolab.castor.xml.ValidationException {
        return (cn.com.drabevia.eci.config.usermanager.usermanager.User) org.exolab.castor.xml.Unmarshaller.unmarshal(cn.com.drabevia.eci.config.usermanager.usermanager.User.class, reader);
    } // -- cn.com.drabevia.eci.config.usermanager.usermanager.User unmarshal(java.io.Reader)

    public void validate() throws org.exolab.castor.xml.ValidationException {
        org.exolab.castor.xml.Validator validator = new org.exolab.castor.xml.Validator();
        validator.validate(this);
    } // -- void validate()

}
