/*
 * Holds a management record (an ID, a name and a description) plus an ordered list of Service
 * objects, and converts it all to and from XML through Castor. The list is a Vector created in the
 * constructor, so the list methods never meet null. The list methods append, read by index with a
 * bounds check, copy out to a new array, count, clear and replace the list. marshal, unmarshal and
 * validate pass the whole object to Castor's static entry points.
 */
package cn.com.drabevia.eci.ide.pub.services;

/**
 * Class Manage.
 * 
 */
public class Manage implements java.io.Serializable {

    // --------------------------/
    // - Class/Member Variables -
    // --------------------------/

    private static final long serialVersionUID = 1L;

    private java.lang.String _ID;

    private java.lang.String _name;

    private java.lang.String _description;

    /**
     * A raw Vector filled only through addService and setService. Both take Service values, so the
     * casts when reading back hold.
     */
    private java.util.Vector _serviceList;

    // ----------------/
    // - Constructors -
    // ----------------/

    public Manage() {
        super();
        _serviceList = new java.util.Vector();
    } // -- cn.com.drabevia.eci.ide.pub.services.Manage()

    // -----------/
    // - Methods -
    // -----------/

    public java.lang.String getID() {
        return this._ID;
    } // -- java.lang.String getID()

    public void setID(java.lang.String ID) {
        this._ID = ID;
    } // -- void setID(java.lang.String)

    public java.lang.String getName() {
        return this._name;
    } // -- java.lang.String getName()

    public void setName(java.lang.String name) {
        this._name = name;
    } // -- void setName(java.lang.String)

    public java.lang.String getDescription() {
        return this._description;
    } // -- java.lang.String getDescription()

    public void setDescription(java.lang.String description) {
        this._description = description;
    } // -- void setDescription(java.lang.String)

    /**
     * Appends at the end; duplicate and null entries are kept as given.
     */
    public void addService(Service vService) {
        _serviceList.addElement(vService);
    } // -- void addService(Service)

    /**
     * Checks 0 to size minus one before reading. With one service, only index 0 succeeds; index 1
     * throws IndexOutOfBoundsException.
     */
    public Service getService(int index) throws java.lang.IndexOutOfBoundsException {
        // check bounds for index
        if ((index < 0) || (index >= _serviceList.size())) {
            throw new IndexOutOfBoundsException();
        }
        return (Service) _serviceList.elementAt(index);
    } // -- Service getService(int)

    /**
     * Builds a new array of the current size on each call, so resizing or filling it leaves the
     * list alone; the Service objects are shared. An empty list yields a zero-length array.
     */
    public Service[] getService() {
        int size = _serviceList.size();
        Service[] mArray = new Service[size];
        for (int index = 0; index < size; index++) {
            mArray[index] = (Service) _serviceList.elementAt(index);
        }
        return mArray;
    } // -- Service[] getService()

    public int getServiceCount() {
        return _serviceList.size();
    } // -- int getServiceCount()

    public void removeAllService() {
        _serviceList.removeAllElements();
    } // -- void removeAllService()

    /**
     * Clears first, then copies in array order, so the list ends up matching the array exactly. A
     * null array throws NullPointerException after the clear, leaving no services.
     */
    public void setService(Service[] serviceArray) {
        //-- copy array
        _serviceList.removeAllElements();
        for (int i = 0; i < serviceArray.length; i++) {
            _serviceList.addElement(serviceArray[i]);
        }
    } // -- void setService(Service[])


    public void marshal(java.io.Writer out)
    throws org.exolab.castor.xml.MarshalException, org.exolab.castor.xml.ValidationException {
        org.exolab.castor.xml.Marshaller.marshal(this, out);
    } // -- void marshal(java.io.Writer)

    public static cn.com.drabevia.eci.ide.pub.services.Manage unmarshal(java.io.Reader reader)
    throws org.exolab.castor.xml.MarshalException, org.exolab.castor.xml.ValidationException {
        return (cn.com.drabevia.eci.ide.pub.services.Manage) org.exolab.castor.xml.Unmarshaller.unmarshal(cn.com.drabevia.eci.ide.pub.services.Manage.class, reader);
    } // -- cn.com.drabevia.eci.ide.pub.services.Manage unmarshal(java.io.Reader)

    /**
     * A fresh Validator checks the whole object on each call and reports failure by throwing
     * ValidationException.
     */
    public void validate() throws org.exolab.castor.xml.ValidationException {
        org.exolab.castor.xml.Validator validator = new org.exolab.castor.xml.Validator();
        validator.validate(this);
    } // -- void validate()

}
