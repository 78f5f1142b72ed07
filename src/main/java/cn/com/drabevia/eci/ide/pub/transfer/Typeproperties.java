package cn.com.drabevia.eci.ide.pub.transfer;

import java.util.Vector;

import org.exolab.castor.xml.Marshaller;
import org.exolab.castor.xml.Unmarshaller;

/**
 * Class Typeproperties.
 * 
 */
public class Typeproperties implements java.io.Serializable {

    // --------------------------/
    // - Class/Member Variables -
    // --------------------------/


    private static final long serialVersionUID = 1L;
    
    /**
     * Created in the constructor and never replaced, so it is never null. An empty Typeproperties
     * has count 0 and yields an empty array.
     */
    private java.util.Vector _typepropertyList;

    // ----------------/
    // - Constructors -
    // ----------------/

    public Typeproperties() {
        super();
        _typepropertyList = new Vector();
    } // -- cn.com.drabevia.eci.ide.pub.transfer.Typeproperties()

    // -----------/
    // - Methods -
    // -----------/

    /**
     * 
     * 
     * @param vTypeproperty
     */
    public void addTypeproperty(Typeproperty vTypeproperty)
            throws java.lang.IndexOutOfBoundsException {
        // Appends at the end. Null is accepted and comes back as null from the getters.
        _typepropertyList.addElement(vTypeproperty);
    } // -- void addTypeproperty(cn.com.drabevia.eci.ide.pub.transfer.Typeproperty) 

    /**
     * 
     * 
     * @param index
     * @param vTypeproperty
     * @throws java.lang.IndexOutOfBoundsException if the index
     * given is outside the bounds of the collection
     */
    public void addTypeproperty(int index, Typeproperty vTypeproperty)
            throws java.lang.IndexOutOfBoundsException {
        // The index may equal the size, which appends. With 4 entries, index 4 appends and index 5
        // throws ArrayIndexOutOfBoundsException. Later entries shift up by one.
        _typepropertyList.insertElementAt(vTypeproperty, index);
    } // -- void addTypeproperty(int, cn.com.drabevia.eci.ide.pub.transfer.Typeproperty) 

    /**
     * Method enumerateTypeproperty.
     * 
     * @return an Enumeration over all possible elements of this
     * collection
     */
    public java.util.Enumeration enumerateTypeproperty() {
        // A live view of the list, not a snapshot. Adds or removes during iteration are seen by
        // it.
        return _typepropertyList.elements();
    } // -- java.util.Enumeration enumerateTypeproperty() 

    /**
     * 
     * 
     * @param index
     * @throws java.lang.IndexOutOfBoundsException if the index
     * given is outside the bounds of the collection
     * @return the value of the Typeproperty at the given index
     */
    public Typeproperty getTypeproperty(int index)
            throws java.lang.IndexOutOfBoundsException {
        // check bounds for index
        if ((index < 0) || (index > _typepropertyList.size())) {
            // Only negative indexes and indexes past the size stop here. Index equal to size
            // reaches elementAt, which throws ArrayIndexOutOfBoundsException, a subclass of this
            // exception, so valid indexes are 0 to size minus 1.
            throw new IndexOutOfBoundsException();
        }

        return (Typeproperty) _typepropertyList.elementAt(index);
    } // -- cn.com.drabevia.eci.ide.pub.transfer.Typeproperty getTypeproperty(int) 

    /**
     * Method getTypeproperty.Returns the contents of the collection
     * in an Array.
     * 
     * @return this collection as an Array
     */
    public Typeproperty[] getTypeproperty() {
        int size = _typepropertyList.size();
        // A new array each call. Changing it does not touch the list, though the Typeproperty
        // objects are shared.
        Typeproperty[] mArray = new Typeproperty[size];
        for (int index = 0; index < size; index++) {
            mArray[index] = (Typeproperty) _typepropertyList.elementAt(index);
        }
        return mArray;
    } // -- cn.com.drabevia.eci.ide.pub.transfer.Typeproperty[] getTypeproperty() 

    /**
     * Method getTypepropertyCount.
     * 
     * @return the size of this collection
     */
    public int getTypepropertyCount() {
        return _typepropertyList.size();
    } // -- int getTypepropertyCount() 

    /**
     * Method isValid.
     * 
     * @return true if this object is valid according to the schema
     */
    public boolean isValid() {
        try {
            validate();
        } catch (org.exolab.castor.xml.ValidationException vex) {
            // Only ValidationException is turned into false. Other exceptions reach the caller.
            return false;
        }
        return true;
    } // -- boolean isValid() 

    /**
     * Method marshal.
     * 
     * @param out
     * @throws org.exolab.castor.xml.MarshalException if object is
     * null or if any SAXException is thrown during marshaling
     * @throws org.exolab.castor.xml.ValidationException if this
     * object is an invalid instance according to the schema
     */
    public void marshal(java.io.Writer out)
    throws org.exolab.castor.xml.MarshalException, org.exolab.castor.xml.ValidationException {
        Marshaller.marshal(this, out);
    } // -- void marshal(java.io.Writer) 

    /**
     * Method marshal.
     * 
     * @param handler
     * @throws java.io.IOException if an IOException occurs during
     * marshaling
     * @throws org.exolab.castor.xml.ValidationException if this
     * object is an invalid instance according to the schema
     * @throws org.exolab.castor.xml.MarshalException if object is
     * null or if any SAXException is thrown during marshaling
     */
    public void marshal(org.xml.sax.ContentHandler handler)
    throws java.io.IOException, org.exolab.castor.xml.MarshalException, org.exolab.castor.xml.ValidationException {
        // Emits SAX events to the handler rather than writing text.
        Marshaller.marshal(this, handler);
    } // -- void marshal(org.xml.sax.ContentHandler) 

    /**
     * Method removeAllTypeproperty.
     */
    public void removeAllTypeproperty() {
        _typepropertyList.removeAllElements();
    } // -- void removeAllTypeproperty() 

    /**
     * Method removeTypeproperty.
     * 
     * @param index
     * @return the element removed from the collection
     */
    public Typeproperty removeTypeproperty(int index) {
        // Read before removing so it can be returned. An out-of-range index throws from elementAt
        // before the list changes. Later entries shift down.
        java.lang.Object obj = _typepropertyList.elementAt(index);
        _typepropertyList.removeElementAt(index);
        return (Typeproperty) obj;
    } // -- cn.com.drabevia.eci.ide.pub.transfer.Typeproperty removeTypeproperty(int) 

    /**
     * 
     * 
     * @param index
     * @param vTypeproperty
     * @throws java.lang.IndexOutOfBoundsException if the index
     * given is outside the bounds of the collection
     */
    public void setTypeproperty(int index, Typeproperty vTypeproperty)
            throws java.lang.IndexOutOfBoundsException {
        // check bounds for index
        if ((index < 0) || (index > _typepropertyList.size())) {
            throw new IndexOutOfBoundsException();
        }
        // Replaces without shifting. Index equal to size passes the guard, but setElementAt
        // throws, so only existing positions can be replaced.
        _typepropertyList.setElementAt(vTypeproperty, index);
    } // -- void setTypeproperty(int, cn.com.drabevia.eci.ide.pub.transfer.Typeproperty) 

    /**
     * 
     * 
     * @param typepropertyArray
     */
    public void setTypeproperty(Typeproperty[] typepropertyArray) {
        //-- copy array
        _typepropertyList.removeAllElements();
        // The list was already cleared above, so a null array throws NullPointerException and
        // leaves the list empty. Array order is kept.
        for (int i = 0; i < typepropertyArray.length; i++) {
            _typepropertyList.addElement(typepropertyArray[i]);
        }
    } // -- void setTypeproperty(cn.com.drabevia.eci.ide.pub.transfer.Typeproperty[]) 

    /**
     * Method unmarshal.
     * 
     * @param reader
     * @throws org.exolab.castor.xml.MarshalException if object is
     * null or if any SAXException is thrown during marshaling
     * @throws org.exolab.castor.xml.ValidationException if this
     * object is an invalid instance according to the schema
     * @return the unmarshaled
     * cn.com.drabevia.eci.ide.pub.transfer.Typeproperties
     */
    public static cn.com.drabevia.eci.ide.pub.transfer.Typeproperties unmarshal(
            java.io.Reader reader)
            throws org.exolab.castor.xml.MarshalException, org.exolab.castor.xml.ValidationException {
        // Unmarshaller.unmarshal returns Object, so the cast is needed. The result is a new
        // Typeproperties.
        return (cn.com.drabevia.eci.ide.pub.transfer.Typeproperties) Unmarshaller
                .unmarshal(cn.com.drabevia.eci.ide.pub.transfer.Typeproperties.class, reader);
    } // -- cn.com.drabevia.eci.ide.pub.transfer.Typeproperties unmarshal(java.io.Reader) 

    /**
     * Method validate.
     * 
     * @throws org.exolab.castor.xml.ValidationException if this
     * object is an invalid instance according to the schema
     */
    public void validate() throws org.exolab.castor.xml.ValidationException {
        org.exolab.castor.xml.Validator validator = new org.exolab.castor.xml.Validator();
        validator.validate(this);
    } // -- void validate() 

}
