/*
 * Holds one service record, with ID, name, description and status strings and an ordered list of
 * Interface objects, and converts it to and from XML with Castor. The interface list is a Vector
 * created in the constructor, so it is never null. Adding, indexed reading, array reading,
 * counting, clearing and replacing all act on that one list. marshal writes this object to a
 * Writer through Castor's Marshaller, unmarshal builds a new Service from a Reader, and validate
 * checks the object with Castor's Validator.
 */
package cn.com.drabevia.eci.ide.pub.services;

/**
 * Class Service.
 * 
 */
public class Service implements java.io.Serializable {

    // --------------------------/
    // - Class/Member Variables -
    // --------------------------/

    private static final long serialVersionUID = 1L;

    private java.lang.String _ID;

    private java.lang.String _name;

    private java.lang.String _description;

    private java.lang.String _status;

    /**
     * A raw Vector, so elements are cast to Interface only when read; addInterface and
     * setInterface both take Interface values, which keeps those casts from failing.
     */
    private java.util.Vector _interfaceList;

    // ----------------/
    // - Constructors -
    // ----------------/

    public Service() {
        super();
        // Created here so that no list method needs a null check; a new Service starts with zero
        // interfaces.
        _interfaceList = new java.util.Vector();
    } // -- cn.com.drabevia.eci.ide.pub.services.Service()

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

    public java.lang.String getStatus() {
        return this._status;
    } // -- java.lang.String getStatus()

    public void setStatus(java.lang.String status) {
        this._status = status;
    } // -- void setStatus(java.lang.String)

    public void addInterface(Interface vInterface) {
        _interfaceList.addElement(vInterface);
    } // -- void addInterface(Interface)

    /**
     * An index below 0, or at or past getInterfaceCount(), throws IndexOutOfBoundsException with
     * no message; with two interfaces only 0 and 1 return.
     */
    public Interface getInterface(int index) throws java.lang.IndexOutOfBoundsException {
        // check bounds for index
        if ((index < 0) || (index >= _interfaceList.size())) {
            throw new IndexOutOfBoundsException();
        }
        return (Interface) _interfaceList.elementAt(index);
    } // -- Interface getInterface(int)

    /**
     * Fills a new array of the current size in list order, so an empty list gives a zero-length
     * array rather than null. Changing that array does not change the list, though the Interface
     * objects are shared.
     */
    public Interface[] getInterface() {
        int size = _interfaceList.size();
        Interface[] mArray = new Interface[size];
        for (int index = 0; index < size; index++) {
            mArray[index] = (Interface) _interfaceList.elementAt(index);
        }
        return mArray;
    } // -- Interface[] getInterface()

    public int getInterfaceCount() {
        return _interfaceList.size();
    } // -- int getInterfaceCount()

    public void removeAllInterface() {
        _interfaceList.removeAllElements();
    } // -- void removeAllInterface()

    /**
     * Empties the list first and then appends each array element in order, so afterwards the list
     * holds exactly the array's contents; null elements are stored as they are.
     */
    public void setInterface(Interface[] interfaceArray) {
        //-- copy array
        _interfaceList.removeAllElements();
        for (int i = 0; i < interfaceArray.length; i++) {
            _interfaceList.addElement(interfaceArray[i]);
        }
    } // -- void setInterface(Interface[])


    /**
     * Hands the whole object to Castor's static Marshaller, which writes it as XML to out; this
     * method does not close the writer.
     */
    public void marshal(java.io.Writer out)
    throws org.exolab.castor.xml.MarshalException, org.exolab.castor.xml.ValidationException {
        org.exolab.castor.xml.Marshaller.marshal(this, out);
    } // -- void marshal(java.io.Writer)

    /**
     * Castor returns Object, which is cast back to Service here.
     */
    public static cn.com.drabevia.eci.ide.pub.services.Service unmarshal(java.io.Reader reader)
    throws org.exolab.castor.xml.MarshalException, org.exolab.castor.xml.ValidationException {
        return (cn.com.drabevia.eci.ide.pub.services.Service) org.exolab.castor.xml.Unmarshaller.unmarshal(cn.com.drabevia.eci.ide.pub.services.Service.class, reader);
    } // -- cn.com.drabevia.eci.ide.pub.services.Service unmarshal(java.io.Reader)

    /**
     * Throws ValidationException when Castor finds a constraint broken and returns normally
     * otherwise.
     */
    public void validate() throws org.exolab.castor.xml.ValidationException {
        org.exolab.castor.xml.Validator validator = new org.exolab.castor.xml.Validator();
        validator.validate(this);
    } // -- void validate()

}
