/*
 * Holds an ordered list of Manage entries, the object's only content, and converts it to and from
 * XML with Castor. The list is a Vector created in the constructor, so it is never null. Adding,
 * indexed reading, array reading, counting, clearing and replacing all act on it. marshal,
 * unmarshal and validate pass the whole object to Castor's Marshaller, Unmarshaller and Validator.
 */
package cn.com.drabevia.eci.ide.pub.services;

/**
 * Class Services.
 * 
 */
public class Services implements java.io.Serializable {

    // --------------------------/
    // - Class/Member Variables -
    // --------------------------/

    private static final long serialVersionUID = 1L;

    private java.util.Vector _manageList;

    // ----------------/
    // - Constructors -
    // ----------------/

    public Services() {
        super();
        _manageList = new java.util.Vector();
    } // -- cn.com.drabevia.eci.ide.pub.services.Services()

    // -----------/
    // - Methods -
    // -----------/

    public void addManage(Manage vManage) {
        _manageList.addElement(vManage);
    } // -- void addManage(Manage)

    /**
     * An index below 0, or at or past getManageCount(), throws IndexOutOfBoundsException; with
     * three entries only 0 to 2 return.
     */
    public Manage getManage(int index) throws java.lang.IndexOutOfBoundsException {
        // check bounds for index
        if ((index < 0) || (index >= _manageList.size())) {
            throw new IndexOutOfBoundsException();
        }
        return (Manage) _manageList.elementAt(index);
    } // -- Manage getManage(int)

    /**
     * Copies the entries into a new array of the current size, so an empty list yields a
     * zero-length array, never null.
     */
    public Manage[] getManage() {
        int size = _manageList.size();
        Manage[] mArray = new Manage[size];
        for (int index = 0; index < size; index++) {
            mArray[index] = (Manage) _manageList.elementAt(index);
        }
        return mArray;
    } // -- Manage[] getManage()

    public int getManageCount() {
        return _manageList.size();
    } // -- int getManageCount()

    public void removeAllManage() {
        _manageList.removeAllElements();
    } // -- void removeAllManage()

    /**
     * Clears the list first and then appends each array element in order, so the list ends up
     * holding exactly the array's contents.
     */
    public void setManage(Manage[] manageArray) {
        //-- copy array
        _manageList.removeAllElements();
        for (int i = 0; i < manageArray.length; i++) {
            _manageList.addElement(manageArray[i]);
        }
    } // -- void setManage(Manage[])


    public void marshal(java.io.Writer out)
    throws org.exolab.castor.xml.MarshalException, org.exolab.castor.xml.ValidationException {
        org.exolab.castor.xml.Marshaller.marshal(this, out);
    } // -- void marshal(java.io.Writer)

    public static cn.com.drabevia.eci.ide.pub.services.Services unmarshal(java.io.Reader reader)
    throws org.exolab.castor.xml.MarshalException, org.exolab.castor.xml.ValidationException {
        return (cn.com.drabevia.eci.ide.pub.services.Services) org.exolab.castor.xml.Unmarshaller.unmarshal(cn.com.drabevia.eci.ide.pub.services.Services.class, reader);
    } // -- cn.com.drabevia.eci.ide.pub.services.Services unmarshal(java.io.Reader)

    public void validate() throws org.exolab.castor.xml.ValidationException {
        org.exolab.castor.xml.Validator validator = new org.exolab.castor.xml.Validator();
        validator.validate(this);
    } // -- void validate()

}
