/*
 * Keeps an ordered list of Property entries, with XML reading and writing through Castor. Entries
 * are appended one by one or replaced together, and are read back by position or as a new array in
 * the same order. The Vector is the only state, and the marshal, unmarshal and validate calls hand
 * the whole object to Castor.
 */
package cn.com.drabevia.eci.ide.pub.architecture;

/**
 * Class Properties.
 * 
 */
public class Properties implements java.io.Serializable {

    // --------------------------/
    // - Class/Member Variables -
    // --------------------------/

    private static final long serialVersionUID = 1L;

    /**
     * Created once in the constructor and never replaced, so it is never null. It receives entries
     * only through addProperty and setProperty.
     */
    private java.util.Vector _propertyList;

    // ----------------/
    // - Constructors -
    // ----------------/

    public Properties() {
        super();
        _propertyList = new java.util.Vector();
    } // -- cn.com.drabevia.eci.ide.pub.architecture.Properties()

    // -----------/
    // - Methods -
    // -----------/

    public void addProperty(Property vProperty) {
        _propertyList.addElement(vProperty);
    } // -- void addProperty(Property)

    /**
     * Valid indexes run from 0 to size minus 1. With two entries, getProperty(2) or
     * getProperty(-1) throws IndexOutOfBoundsException.
     */
    public Property getProperty(int index) throws java.lang.IndexOutOfBoundsException {
        // check bounds for index
        if ((index < 0) || (index >= _propertyList.size())) {
            throw new IndexOutOfBoundsException();
        }
        return (Property) _propertyList.elementAt(index);
    } // -- Property getProperty(int)

    /**
     * Returns a new array each call, so modifying it leaves the list unchanged, while the Property
     * objects in it are shared. An empty list yields a zero-length array.
     */
    public Property[] getProperty() {
        int size = _propertyList.size();
        Property[] mArray = new Property[size];
        for (int index = 0; index < size; index++) {
            mArray[index] = (Property) _propertyList.elementAt(index);
        }
        return mArray;
    } // -- Property[] getProperty()

    public int getPropertyCount() {
        return _propertyList.size();
    } // -- int getPropertyCount()

    public void removeAllProperty() {
        _propertyList.removeAllElements();
    } // -- void removeAllProperty()

    /**
     * Removes every current entry before adding the array's elements in order, so passing an empty
     * array empties the list.
     */
    public void setProperty(Property[] propertyArray) {
        //-- copy array
        _propertyList.removeAllElements();
        for (int i = 0; i < propertyArray.length; i++) {
            _propertyList.addElement(propertyArray[i]);
        }
    } // -- void setProperty(Property[])


    public void marshal(java.io.Writer out)
    throws org.exolab.castor.xml.MarshalException, org.exolab.castor.xml.ValidationException {
        // Castor serialises this list to the writer as XML and passes any marshalling or
        // validation failure back to the caller.
        org.exolab.castor.xml.Marshaller.marshal(this, out);
    } // -- void marshal(java.io.Writer)

    public static cn.com.drabevia.eci.ide.pub.architecture.Properties unmarshal(java.io.Reader reader)
    throws org.exolab.castor.xml.MarshalException, org.exolab.castor.xml.ValidationException {
        return (cn.com.drabevia.eci.ide.pub.architecture.Properties) org.exolab.castor.xml.Unmarshaller.unmarshal(cn.com.drabevia.eci.ide.pub.architecture.Properties.class, reader);
    } // -- cn.com.drabevia.eci.ide.pub.architecture.Properties unmarshal(java.io.Reader)

    public void validate() throws org.exolab.castor.xml.ValidationException {
        org.exolab.castor.xml.Validator validator = new org.exolab.castor.xml.Validator();
        // Castor's Validator checks the object against the constraints it holds for this class and
        // throws ValidationException on the first failure.
        validator.validate(this);
    } // -- void validate()

}
