package cn.com.drabevia.eci.ide.pub.step;

import java.util.Vector;

import org.exolab.castor.xml.Marshaller;
import org.exolab.castor.xml.Unmarshaller;

/**
 * Class Attribute.
 * 
 */
public class Attribute implements java.io.Serializable {

    // --------------------------/
    // - Class/Member Variables -
    // --------------------------/

    private String _name;

    private String _type;

    private String _displayName;

    private String _description;

    private String _defaultValue;

    /**
     * Editor and scope both start as "String". The other string fields stay null until set, so
     * callers must allow null from their getters.
     */
    private String _editor  = "String";

    private String _scope  = "String";;

    /**
     * Both lists are created in the constructor and never replaced, so they are never null. An
     * attribute with no entries reports a count of 0 and its array getters return an empty array.
     */
    private java.util.Vector _enumerationList;

    private java.util.Vector _disableWhenList;

    // ----------------/
    // - Constructors -
    // ----------------/

    public Attribute() {
        super();
        // These repeat the field initializers, so a new Attribute reports "String" for editor and
        // scope before any setter runs.
        setEditor("String");
        setScope("String");
        // Creating the lists here lets add, count and the array getters work on a fresh object
        // without null checks.
        _enumerationList = new Vector();
        _disableWhenList = new Vector();
    } // -- cn.com.drabevia.eci.ide.pub.step.Attribute()

    // -----------/
    // - Methods -
    // -----------/

    /**
     * 
     * 
     * @param vDisableWhen
     */
    public void addDisableWhen(DisableWhen vDisableWhen)
    throws java.lang.IndexOutOfBoundsException {
        // Appends at the end. Vector accepts null, and a null added here comes back as null from
        // the getters.
        _disableWhenList.addElement(vDisableWhen);
    } // -- void addDisableWhen(cn.com.drabevia.eci.ide.pub.step.DisableWhen) 

    /**
     * 
     * 
     * @param index
     * @param vDisableWhen
     * @throws java.lang.IndexOutOfBoundsException if the index
     * given is outside the bounds of the collection
     */
    public void addDisableWhen(int index, DisableWhen vDisableWhen)
            throws java.lang.IndexOutOfBoundsException {
        // The index may equal the current size, which appends. With 3 entries, index 3 appends and
        // index 4 throws ArrayIndexOutOfBoundsException. Entries at or after the index shift up by
        // one.
        _disableWhenList.insertElementAt(vDisableWhen, index);
    } // -- void addDisableWhen(int, cn.com.drabevia.eci.ide.pub.step.DisableWhen) 

    /**
     * 
     * 
     * @param vEnumeration
     */
    public void addEnumeration(Enumeration vEnumeration)
    throws java.lang.IndexOutOfBoundsException {
        _enumerationList.addElement(vEnumeration);
    } // -- void addEnumeration(cn.com.drabevia.eci.ide.pub.step.Enumeration) 

    /**
     * 
     * 
     * @param index
     * @param vEnumeration
     * @throws java.lang.IndexOutOfBoundsException if the index
     * given is outside the bounds of the collection
     */
    public void addEnumeration(int index, Enumeration vEnumeration)
            throws java.lang.IndexOutOfBoundsException {
        // As with addDisableWhen(int, ...), indexes 0 to size are allowed and later entries shift
        // up by one.
        _enumerationList.insertElementAt(vEnumeration, index);
    } // -- void addEnumeration(int, cn.com.drabevia.eci.ide.pub.step.Enumeration) 

    /**
     * Method enumerateDisableWhen.
     * 
     * @return an Enumeration over all possible elements of this collection
     */
    public java.util.Enumeration enumerateDisableWhen() {
        // The enumeration reads the live list, not a copy, so adds or removes made while iterating
        // are seen by it.
        return _disableWhenList.elements();
    } // -- java.util.Enumeration enumerateDisableWhen() 

    /**
     * Method enumerateEnumeration.
     * 
     * @return an Enumeration over all possible elements of this collection
     */
    public java.util.Enumeration enumerateEnumeration() {
        return _enumerationList.elements();
    } // -- java.util.Enumeration enumerateEnumeration() 

    /**
     * Returns the value of field 'defaultValue'.
     * 
     * @return the value of field 'defaultValue'.
     */
    public String getDefaultValue() {
        return _defaultValue;
    } // -- java.lang.String getDefaultValue() 

    /**
     * Returns the value of field 'description'.
     * 
     * @return the value of field 'description'.
     */
    public String getDescription() {
        return _description;
    } // -- java.lang.String getDescription() 

    /**
     * 
     * 
     * @param index
     * @throws java.lang.IndexOutOfBoundsException if the index
     * given is outside the bounds of the collection
     * @return the value of the DisableWhen at the given index
     */
    public DisableWhen getDisableWhen(int index)
    throws java.lang.IndexOutOfBoundsException {
        // check bounds for index
        if ((index < 0) || (index > _disableWhenList.size())) {
            // Only negative indexes and indexes past the size stop here. An index equal to the
            // size reaches elementAt, which throws ArrayIndexOutOfBoundsException, a subclass of
            // this exception, so callers see the same type either way.
            throw new IndexOutOfBoundsException();
        }

        return (DisableWhen) _disableWhenList.elementAt(index);
    } // -- cn.com.drabevia.eci.ide.pub.step.DisableWhen getDisableWhen(int) 

    /**
     * Method getDisableWhen.Returns the contents of the collection
     * in an Array.
     * 
     * @return this collection as an Array
     */
    public DisableWhen[] getDisableWhen() {
        int size = _disableWhenList.size();
        // A new array is built on each call, sized from the count read just above. Changing the
        // array leaves the list untouched, but the DisableWhen objects themselves are shared.
        DisableWhen[] mArray = new DisableWhen[size];
        for (int index = 0; index < size; index++) {
            // The cast holds as long as the list is filled only through the typed add and set
            // methods.
            mArray[index] = (DisableWhen) _disableWhenList.elementAt(index);
        }
        return mArray;
    } // -- cn.com.drabevia.eci.ide.pub.step.DisableWhen[] getDisableWhen() 

    /**
     * Method getDisableWhenCount.
     * 
     * @return the size of this collection
     */
    public int getDisableWhenCount() {
        return _disableWhenList.size();
    } // -- int getDisableWhenCount() 

    /**
     * Returns the value of field 'displayName'.
     * 
     * @return the value of field 'displayName'.
     */
    public String getDisplayName() {
        return _displayName;
    } // -- java.lang.String getDisplayName() 

    /**
     * Returns the value of field 'editor'.
     * 
     * @return the value of field 'editor'.
     */
    public String getEditor() {
        return _editor;
    } // -- java.lang.String getEditor() 

    /**
     * 
     * 
     * @param index
     * @throws java.lang.IndexOutOfBoundsException if the index
     * given is outside the bounds of the collection
     * @return the value of the Enumeration at the given index
     */
    public Enumeration getEnumeration(int index)
    throws java.lang.IndexOutOfBoundsException {
        // check bounds for index
        if ((index < 0) || (index > _enumerationList.size())) {
            // As in getDisableWhen(int), valid indexes are 0 to size minus 1. Index equal to size
            // fails in elementAt instead of here.
            throw new IndexOutOfBoundsException();
        }

        return (Enumeration) _enumerationList.elementAt(index);
    } // -- cn.com.drabevia.eci.ide.pub.step.Enumeration getEnumeration(int) 

    /**
     * Method getEnumeration.Returns the contents of the collection
     * in an Array.
     * 
     * @return this collection as an Array
     */
    public Enumeration[] getEnumeration() {
        int size = _enumerationList.size();
        // A new array each call. Its elements are the same Enumeration objects held in the list.
        Enumeration[] mArray = new Enumeration[size];
        for (int index = 0; index < size; index++) {
            mArray[index] = (Enumeration) _enumerationList.elementAt(index);
        }
        return mArray;
    } // -- cn.com.drabevia.eci.ide.pub.step.Enumeration[] getEnumeration() 

    /**
     * Method getEnumerationCount.
     * 
     * @return the size of this collection
     */
    public int getEnumerationCount() {
        return _enumerationList.size();
    } // -- int getEnumerationCount() 

    /**
     * Returns the value of field 'name'.
     * 
     * @return the value of field 'name'.
     */
    public String getName() {
        return _name;
    } // -- java.lang.String getName() 

    /**
     * Returns the value of field 'scope'.
     * 
     * @return the value of field 'scope'.
     */
    public String getScope() {
        return _scope;
    } // -- java.lang.String getScope() 

    /**
     * Returns the value of field 'type'.
     * 
     * @return the value of field 'type'.
     */
    public String getType() {
        return _type;
    } // -- java.lang.String getType() 

    /**
     * Method isValid.
     * 
     * @return true if this object is valid according to the schema
     */
    public boolean isValid() {
        try {
            // Only ValidationException becomes false. Any other exception from the validator still
            // reaches the caller.
            validate();
        } catch (org.exolab.castor.xml.ValidationException vex) {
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
        // Castor writes this object as XML to the writer. Per the declared exceptions, failures
        // arrive as MarshalException or ValidationException, not as IOException.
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
        // This variant sends SAX events to the handler instead of writing text, so no output
        // stream or encoding is chosen here.
        Marshaller.marshal(this, handler);
    } // -- void marshal(org.xml.sax.ContentHandler) 

    /**
     * Method removeAllDisableWhen.
     */
    public void removeAllDisableWhen() {
        // Clears in place. Enumerations already taken from enumerateDisableWhen see the list as
        // empty.
        _disableWhenList.removeAllElements();
    } // -- void removeAllDisableWhen() 

    /**
     * Method removeAllEnumeration.
     */
    public void removeAllEnumeration() {
        _enumerationList.removeAllElements();
    } // -- void removeAllEnumeration() 

    /**
     * Method removeDisableWhen.
     * 
     * @param index
     * @return the element removed from the collection
     */
    public DisableWhen removeDisableWhen(int index) {
        // The element is read before removal so it can be returned. An out-of-range index throws
        // from elementAt before the list changes. Later entries shift down by one.
        java.lang.Object obj = _disableWhenList.elementAt(index);
        _disableWhenList.removeElementAt(index);
        return (DisableWhen) obj;
    } // -- cn.com.drabevia.eci.ide.pub.step.DisableWhen removeDisableWhen(int) 

    /**
     * Method removeEnumeration.
     * 
     * @param index
     * @return the element removed from the collection
     */
    public Enumeration removeEnumeration(int index) {
        java.lang.Object obj = _enumerationList.elementAt(index);
        _enumerationList.removeElementAt(index);
        return (Enumeration) obj;
    } // -- cn.com.drabevia.eci.ide.pub.step.Enumeration removeEnumeration(int) 

    /**
     * Sets the value of field 'defaultValue'.
     * 
     * @param defaultValue the value of field 'defaultValue'.
     */
    public void setDefaultValue(String defaultValue) {
        this._defaultValue = defaultValue;
    } // -- void setDefaultValue(java.lang.String) 

    /**
     * Sets the value of field 'description'.
     * 
     * @param description the value of field 'description'.
     */
    public void setDescription(String description) {
        this._description = description;
    } // -- void setDescription(java.lang.String) 

    /**
     * 
     * 
     * @param index
     * @param vDisableWhen
     * @throws java.lang.IndexOutOfBoundsException if the index
     * given is outside the bounds of the collection
     */
    public void setDisableWhen(int index, DisableWhen vDisableWhen)
            throws java.lang.IndexOutOfBoundsException {
        // check bounds for index
        if ((index < 0) || (index > _disableWhenList.size())) {
            throw new IndexOutOfBoundsException();
        }
        // Replaces without shifting. An index equal to the size passes the guard, but setElementAt
        // then throws ArrayIndexOutOfBoundsException, so only existing positions can be replaced.
        _disableWhenList.setElementAt(vDisableWhen, index);
    } // -- void setDisableWhen(int, cn.com.drabevia.eci.ide.pub.step.DisableWhen) 

    /**
     * 
     * 
     * @param disableWhenArray
     */
    public void setDisableWhen(DisableWhen[] disableWhenArray) {
        //-- copy array
        _disableWhenList.removeAllElements();
        // The old entries are cleared before this loop, so a null array throws
        // NullPointerException with the list already empty. Null elements inside the array are
        // copied as they are, in array order.
        for (int i = 0; i < disableWhenArray.length; i++) {
            _disableWhenList.addElement(disableWhenArray[i]);
        }
    } // -- void setDisableWhen(cn.com.drabevia.eci.ide.pub.step.DisableWhen[]) 

    /**
     * Sets the value of field 'displayName'.
     * 
     * @param displayName the value of field 'displayName'.
     */
    public void setDisplayName(String displayName) {
        this._displayName = displayName;
    } // -- void setDisplayName(java.lang.String) 

    /**
     * Sets the value of field 'editor'.
     * 
     * @param editor the value of field 'editor'.
     */
    public void setEditor(String editor) {
        // A null argument is stored as given. The "String" default is not restored.
        this._editor = editor;
    } // -- void setEditor(java.lang.String) 

    /**
     * 
     * 
     * @param index
     * @param vEnumeration
     * @throws java.lang.IndexOutOfBoundsException if the index
     * given is outside the bounds of the collection
     */
    public void setEnumeration(int index, Enumeration vEnumeration)
            throws java.lang.IndexOutOfBoundsException {
        // check bounds for index
        if ((index < 0) || (index > _enumerationList.size())) {
            throw new IndexOutOfBoundsException();
        }
        _enumerationList.setElementAt(vEnumeration, index);
    } // -- void setEnumeration(int, cn.com.drabevia.eci.ide.pub.step.Enumeration) 

    /**
     * 
     * 
     * @param enumerationArray
     */
    public void setEnumeration(Enumeration[] enumerationArray) {
        //-- copy array
        _enumerationList.removeAllElements();
        // Same order and null handling as setDisableWhen(DisableWhen[]).
        for (int i = 0; i < enumerationArray.length; i++) {
            _enumerationList.addElement(enumerationArray[i]);
        }
    } // -- void setEnumeration(cn.com.drabevia.eci.ide.pub.step.Enumeration[]) 

    /**
     * Sets the value of field 'name'.
     * 
     * @param name the value of field 'name'.
     */
    public void setName(String name) {
        this._name = name;
    } // -- void setName(java.lang.String) 

    /**
     * Sets the value of field 'scope'.
     * 
     * @param scope the value of field 'scope'.
     */
    public void setScope(String scope) {
        this._scope = scope;
    } // -- void setScope(java.lang.String) 

    /**
     * Sets the value of field 'type'.
     * 
     * @param type the value of field 'type'.
     */
    public void setType(String type) {
        this._type = type;
    } // -- void setType(java.lang.String) 

    /**
     * Method unmarshal.
     * 
     * @param reader
     * @throws org.exolab.castor.xml.MarshalException if object is
     * null or if any SAXException is thrown during marshaling
     * @throws org.exolab.castor.xml.ValidationException if this
     * object is an invalid instance according to the schema
     * @return the unmarshaled cn.com.drabevia.eci.ide.pub.step.Attribute
     */
    public static cn.com.drabevia.eci.ide.pub.step.Attribute unmarshal(
            java.io.Reader reader)
            throws org.exolab.castor.xml.MarshalException, org.exolab.castor.xml.ValidationException {
        // Unmarshaller.unmarshal returns Object, so the cast is needed. The result is a new
        // Attribute built from the reader, not this instance.
        return (cn.com.drabevia.eci.ide.pub.step.Attribute) Unmarshaller
                .unmarshal(cn.com.drabevia.eci.ide.pub.step.Attribute.class, reader);
    } // -- cn.com.drabevia.eci.ide.pub.step.Attribute unmarshal(java.io.Reader) 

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
