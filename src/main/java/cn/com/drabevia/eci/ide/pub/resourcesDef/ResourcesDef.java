/*
 * Holds a name and an ordered list of ResourceDef entries, and converts the whole object to and
 * from XML through Castor. The list is a Vector created in the constructor, so the add, indexed
 * get, array get, count, clear and replace methods never see a null list. marshal, unmarshal and
 * validate pass the object to Castor's static Marshaller, Unmarshaller and a fresh Validator.
 */
package cn.com.drabevia.eci.ide.pub.resourcesDef;

/**
 * Class ResourcesDef.
 * 
 */
public class ResourcesDef implements java.io.Serializable {

    // --------------------------/
    // - Class/Member Variables -
    // --------------------------/

    private static final long serialVersionUID = 1L;

    private java.lang.String _name;

    /**
     * A raw Vector, filled only through addResourceDef and setResourceDef. Both accept only
     * ResourceDef values, so the casts to ResourceDef when reading hold.
     */
    private java.util.Vector _resourceDefList;

    // ----------------/
    // - Constructors -
    // ----------------/

    public ResourcesDef() {
        super();
        _resourceDefList = new java.util.Vector();
    } // -- cn.com.drabevia.eci.ide.pub.resourcesDef.ResourcesDef()

    // -----------/
    // - Methods -
    // -----------/

    public java.lang.String getName() {
        return this._name;
    } // -- java.lang.String getName()

    public void setName(java.lang.String name) {
        this._name = name;
    } // -- void setName(java.lang.String)

    /**
     * Appends at the end of the list; duplicates and null are kept as given.
     */
    public void addResourceDef(ResourceDef vResourceDef) {
        _resourceDefList.addElement(vResourceDef);
    } // -- void addResourceDef(ResourceDef)

    /**
     * Rejects indexes outside 0 to size minus one before reading. With two entries, index 2 or -1
     * throws IndexOutOfBoundsException with no message.
     */
    public ResourceDef getResourceDef(int index) throws java.lang.IndexOutOfBoundsException {
        // check bounds for index
        if ((index < 0) || (index >= _resourceDefList.size())) {
            throw new IndexOutOfBoundsException();
        }
        return (ResourceDef) _resourceDefList.elementAt(index);
    } // -- ResourceDef getResourceDef(int)

    /**
     * Copies the entries into a new array of the current size, so changing the array does not
     * change the list, though the ResourceDef objects themselves are shared. An empty list yields
     * a zero-length array.
     */
    public ResourceDef[] getResourceDef() {
        int size = _resourceDefList.size();
        ResourceDef[] mArray = new ResourceDef[size];
        for (int index = 0; index < size; index++) {
            mArray[index] = (ResourceDef) _resourceDefList.elementAt(index);
        }
        return mArray;
    } // -- ResourceDef[] getResourceDef()

    public int getResourceDefCount() {
        return _resourceDefList.size();
    } // -- int getResourceDefCount()

    public void removeAllResourceDef() {
        _resourceDefList.removeAllElements();
    } // -- void removeAllResourceDef()

    /**
     * Clears the list first, then appends each array element in order, so afterwards the list
     * matches the array. A null array throws NullPointerException after the clear and leaves the
     * list empty.
     */
    public void setResourceDef(ResourceDef[] resourceDefArray) {
        //-- copy array
        _resourceDefList.removeAllElements();
        for (int i = 0; i < resourceDefArray.length; i++) {
            _resourceDefList.addElement(resourceDefArray[i]);
        }
    } // -- void setResourceDef(ResourceDef[])


    public void marshal(java.io.Writer out)
    throws org.exolab.castor.xml.MarshalException, org.exolab.castor.xml.ValidationException {
        org.exolab.castor.xml.Marshaller.marshal(this, out);
    } // -- void marshal(java.io.Writer)

    public static cn.com.drabevia.eci.ide.pub.resourcesDef.ResourcesDef unmarshal(java.io.Reader reader)
    throws org.exolab.castor.xml.MarshalException, org.exolab.castor.xml.ValidationException {
        return (cn.com.drabevia.eci.ide.pub.resourcesDef.ResourcesDef) org.exolab.castor.xml.Unmarshaller.unmarshal(cn.com.drabevia.eci.ide.pub.resourcesDef.ResourcesDef.class, reader);
    } // -- cn.com.drabevia.eci.ide.pub.resourcesDef.ResourcesDef unmarshal(java.io.Reader)

    /**
     * A new Validator is created for each call and checks this object as it stands, entries
     * included as Castor's rules for them require.
     */
    public void validate() throws org.exolab.castor.xml.ValidationException {
        org.exolab.castor.xml.Validator validator = new org.exolab.castor.xml.Validator();
        validator.validate(this);
    } // -- void validate()

}
