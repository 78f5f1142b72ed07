/*
 * Holds an ordered list of MethodDesc entries that can be read and written as XML through Castor.
 * Entries are appended one at a time with addMethodDesc or replaced in bulk with setMethodDesc.
 * They are read back in insertion order, either by index or as a fresh array. The single Vector is
 * the only state, and marshal, unmarshal and validate each pass the whole object to Castor.
 */
package cn.com.drabevia.eci.ide.pub.architecture;

/**
 * Class MethodsDesc.
 * 
 */
public class MethodsDesc implements java.io.Serializable {

    // --------------------------/
    // - Class/Member Variables -
    // --------------------------/

    private static final long serialVersionUID = 1L;

    /**
     * Created in the constructor and never reassigned, so it is never null. The casts in the
     * getters rely on it receiving entries only through the typed add and set methods.
     */
    private java.util.Vector _methodDescList;

    // ----------------/
    // - Constructors -
    // ----------------/

    public MethodsDesc() {
        super();
        _methodDescList = new java.util.Vector();
    } // -- cn.com.drabevia.eci.ide.pub.architecture.MethodsDesc()

    // -----------/
    // - Methods -
    // -----------/

    public void addMethodDesc(MethodDesc vMethodDesc) {
        _methodDescList.addElement(vMethodDesc);
    } // -- void addMethodDesc(MethodDesc)

    /**
     * Rejects negative indexes and indexes equal to or above the size. With three entries, index 3
     * throws an IndexOutOfBoundsException that carries no message.
     */
    public MethodDesc getMethodDesc(int index) throws java.lang.IndexOutOfBoundsException {
        // check bounds for index
        if ((index < 0) || (index >= _methodDescList.size())) {
            throw new IndexOutOfBoundsException();
        }
        return (MethodDesc) _methodDescList.elementAt(index);
    } // -- MethodDesc getMethodDesc(int)

    /**
     * Copies the entries into a new array sized to the current count, so an empty list gives a
     * zero-length array. Changes to the returned array do not affect the list, but the MethodDesc
     * objects themselves are shared.
     */
    public MethodDesc[] getMethodDesc() {
        int size = _methodDescList.size();
        MethodDesc[] mArray = new MethodDesc[size];
        for (int index = 0; index < size; index++) {
            mArray[index] = (MethodDesc) _methodDescList.elementAt(index);
        }
        return mArray;
    } // -- MethodDesc[] getMethodDesc()

    public int getMethodDescCount() {
        return _methodDescList.size();
    } // -- int getMethodDescCount()

    public void removeAllMethodDesc() {
        _methodDescList.removeAllElements();
    } // -- void removeAllMethodDesc()

    /**
     * Clears the list before copying, so the old entries are dropped even when the array is empty.
     * A null array throws NullPointerException after the list has already been cleared.
     */
    public void setMethodDesc(MethodDesc[] methodDescArray) {
        //-- copy array
        _methodDescList.removeAllElements();
        for (int i = 0; i < methodDescArray.length; i++) {
            _methodDescList.addElement(methodDescArray[i]);
        }
    } // -- void setMethodDesc(MethodDesc[])


    public void marshal(java.io.Writer out)
    throws org.exolab.castor.xml.MarshalException, org.exolab.castor.xml.ValidationException {
        // Castor writes this object to the writer as XML, and its MarshalException or
        // ValidationException passes straight to the caller.
        org.exolab.castor.xml.Marshaller.marshal(this, out);
    } // -- void marshal(java.io.Writer)

    /**
     * Castor builds a new MethodsDesc from the XML on the reader, and the result is cast back to
     * this class.
     */
    public static cn.com.drabevia.eci.ide.pub.architecture.MethodsDesc unmarshal(java.io.Reader reader)
    throws org.exolab.castor.xml.MarshalException, org.exolab.castor.xml.ValidationException {
        return (cn.com.drabevia.eci.ide.pub.architecture.MethodsDesc) org.exolab.castor.xml.Unmarshaller.unmarshal(cn.com.drabevia.eci.ide.pub.architecture.MethodsDesc.class, reader);
    } // -- cn.com.drabevia.eci.ide.pub.architecture.MethodsDesc unmarshal(java.io.Reader)

    /**
     * A new Castor Validator checks this object on each call and throws ValidationException when a
     * constraint fails.
     */
    public void validate() throws org.exolab.castor.xml.ValidationException {
        org.exolab.castor.xml.Validator validator = new org.exolab.castor.xml.Validator();
        validator.validate(this);
    } // -- void validate()

}
