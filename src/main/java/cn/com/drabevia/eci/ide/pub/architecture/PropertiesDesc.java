/*
 * Collects PropertyDesc entries in order and reads or writes them as XML through Castor. Callers
 * either append entries singly or replace the whole list with an array. They read entries back by
 * position, as a count, or as a new array in insertion order. The single Vector holds all state,
 * and the Castor methods pass the whole object to the library.
 */
package cn.com.drabevia.eci.ide.pub.architecture;

/**
 * Class PropertiesDesc.
 * 
 */
public class PropertiesDesc implements java.io.Serializable {

    // --------------------------/
    // - Class/Member Variables -
    // --------------------------/

    private static final long serialVersionUID = 1L;

    /**
     * Initialised in the constructor and never reassigned, so every method can use it without a
     * null check.
     */
    private java.util.Vector _propertyDescList;

    // ----------------/
    // - Constructors -
    // ----------------/

    public PropertiesDesc() {
        super();
        _propertyDescList = new java.util.Vector();
    } // -- cn.com.drabevia.eci.ide.pub.architecture.PropertiesDesc()

    // -----------/
    // - Methods -
    // -----------/

    public void addPropertyDesc(PropertyDesc vPropertyDesc) {
        _propertyDescList.addElement(vPropertyDesc);
    } // -- void addPropertyDesc(PropertyDesc)

    /**
     * Checks both ends before the lookup. With four entries, indexes 0 to 3 succeed and 4 throws
     * IndexOutOfBoundsException with no message.
     */
    public PropertyDesc getPropertyDesc(int index) throws java.lang.IndexOutOfBoundsException {
        // check bounds for index
        if ((index < 0) || (index >= _propertyDescList.size())) {
            throw new IndexOutOfBoundsException();
        }
        return (PropertyDesc) _propertyDescList.elementAt(index);
    } // -- PropertyDesc getPropertyDesc(int)

    /**
     * Builds the array from the size read at the start, copying each entry by position. The array
     * is new, but the PropertyDesc objects inside it are shared with the list.
     */
    public PropertyDesc[] getPropertyDesc() {
        int size = _propertyDescList.size();
        PropertyDesc[] mArray = new PropertyDesc[size];
        for (int index = 0; index < size; index++) {
            mArray[index] = (PropertyDesc) _propertyDescList.elementAt(index);
        }
        return mArray;
    } // -- PropertyDesc[] getPropertyDesc()

    public int getPropertyDescCount() {
        return _propertyDescList.size();
    } // -- int getPropertyDescCount()

    public void removeAllPropertyDesc() {
        _propertyDescList.removeAllElements();
    } // -- void removeAllPropertyDesc()

    /**
     * The clear comes before the copy, so the list ends up holding exactly the array's elements in
     * the array's order. A null array throws NullPointerException once the list has already been
     * cleared.
     */
    public void setPropertyDesc(PropertyDesc[] propertyDescArray) {
        //-- copy array
        _propertyDescList.removeAllElements();
        for (int i = 0; i < propertyDescArray.length; i++) {
            _propertyDescList.addElement(propertyDescArray[i]);
        }
    } // -- void setPropertyDesc(PropertyDesc[])


    public void marshal(java.io.Writer out)
    throws org.exolab.castor.xml.MarshalException, org.exolab.castor.xml.ValidationException {
        // Castor writes this object to the writer as XML, and its exceptions are passed on
        // unchanged.
        org.exolab.castor.xml.Marshaller.marshal(this, out);
    } // -- void marshal(java.io.Writer)

    public static cn.com.drabevia.eci.ide.pub.architecture.PropertiesDesc unmarshal(java.io.Reader reader)
    throws org.exolab.castor.xml.MarshalException, org.exolab.castor.xml.ValidationException {
        // Castor reads the reader's XML into a new PropertiesDesc, which is then cast back from
        // Object.
        return (cn.com.drabevia.eci.ide.pub.architecture.PropertiesDesc) org.exolab.castor.xml.Unmarshaller.unmarshal(cn.com.drabevia.eci.ide.pub.architecture.PropertiesDesc.class, reader);
    } // -- cn.com.drabevia.eci.ide.pub.architecture.PropertiesDesc unmarshal(java.io.Reader)

    public void validate() throws org.exolab.castor.xml.ValidationException {
        org.exolab.castor.xml.Validator validator = new org.exolab.castor.xml.Validator();
        // A fresh Castor Validator checks this object and throws ValidationException if any
        // constraint fails.
        validator.validate(this);
    } // -- void validate()

}
