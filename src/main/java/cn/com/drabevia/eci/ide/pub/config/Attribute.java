package cn.com.drabevia.eci.ide.pub.config;

import java.util.Vector;

/**
 * Castor-bound bean for one attribute, holding ordered lists of DisableWhen and Enumeration
 * objects. Only Vector is imported, so the bare name Enumeration means the class in this package.
 * The enumerate* methods return java.util.Enumeration instead.
 */
public class Attribute implements java.io.Serializable {
	
	private static final long serialVersionUID = 1L;

	private java.lang.String _name;

    private java.lang.String _type;

    private java.lang.String _displayName;

    private java.lang.String _description;

    private java.lang.String _defaultValue;

    /**
     * The editor is "String" before the constructor body runs. setEditor stores null as given.
     */
    private java.lang.String _editor = "String";

    private java.util.Vector _enumerationList;

    private java.util.Vector _disableWhenList;


      //----------------/
     //- Constructors -/
    //----------------/

    public Attribute() {
        super();
        // Sets the same value as the field initialiser, so every new instance starts with editor
        // "String".
        setEditor("String");
        // Both lists are created here so add, get, count and enumerate never meet a null list. A
        // new attribute reports zero entries.
        this._enumerationList = new Vector();
        this._disableWhenList = new Vector();
    }


      //-----------/
     //- Methods -/
    //-----------/

    public void addDisableWhen(final DisableWhen vDisableWhen)
        throws java.lang.IndexOutOfBoundsException
    {
        // Appends at the end. Null and duplicate entries are kept as given.
        this._disableWhenList.addElement(vDisableWhen);
    }

    /**
     * 
     * 
     * @param index
     * @param vDisableWhen
     * @throws java.lang.IndexOutOfBoundsException if the index
     * given is outside the bounds of the collection
     */
    public void addDisableWhen(
            final int index,
            final DisableWhen vDisableWhen)
        throws java.lang.IndexOutOfBoundsException
    {
        // The index may run from 0 to the current size; size appends. Anything else throws
        // ArrayIndexOutOfBoundsException, a subclass of the declared exception.
        this._disableWhenList.insertElementAt(vDisableWhen, index);
    }

    public void addEnumeration(final Enumeration vEnumeration)
        throws java.lang.IndexOutOfBoundsException
    {
        this._enumerationList.addElement(vEnumeration);
    }

    /**
     * 
     * 
     * @param index
     * @param vEnumeration
     * @throws java.lang.IndexOutOfBoundsException if the index
     * given is outside the bounds of the collection
     */
    public void addEnumeration(
            final int index,
            final Enumeration vEnumeration)
        throws java.lang.IndexOutOfBoundsException
    {
        this._enumerationList.insertElementAt(vEnumeration, index);
    }

    /**
     * Method enumerateDisableWhen.
     * 
     * @return an Enumeration over all java.lang.Object elements
     */
    public java.util.Enumeration enumerateDisableWhen(
    ) {
        // The enumeration reads the live list, so changes made while iterating show through.
        return this._disableWhenList.elements();
    }

    /**
     * Method enumerateEnumeration.
     * 
     * @return an Enumeration over all java.lang.Object elements
     */
    public java.util.Enumeration enumerateEnumeration(
    ) {
        return this._enumerationList.elements();
    }

    /**
     * Returns the value of field 'defaultValue'.
     * 
     * @return the value of field 'defaultValue'.
     */
    public java.lang.String getDefaultValue(
    ) {
        return this._defaultValue;
    }

    /**
     * Returns the value of field 'description'.
     * 
     * @return the value of field 'description'.
     */
    public java.lang.String getDescription(
    ) {
        return this._description;
    }

    /**
     * 
     * 
     * @param index
     * @throws java.lang.IndexOutOfBoundsException if the index
     * given is outside the bounds of the collection
     */
    public DisableWhen getDisableWhen(
            final int index)
        throws java.lang.IndexOutOfBoundsException
    {
        //check bounds for index
        if (index < 0 || index > this._disableWhenList.size()) {
            throw new IndexOutOfBoundsException();
        }
        
        return (DisableWhen) _disableWhenList.elementAt(index);
    }

    /**
     * Method getDisableWhen.Returns the contents of the collection
     * in an Array.
     * 
     * @return this collection as an Array
     */
    public DisableWhen[] getDisableWhen(
    ) {
        final int size = this._disableWhenList.size();
        // Each call returns a new array sized to the list; an empty list gives a zero-length
        // array, never null. The elements themselves are shared with the list.
        final DisableWhen[] mArray = new DisableWhen[size];
        for (int index = 0; index < size; index++) {
            mArray[index] = (DisableWhen) this._disableWhenList.elementAt(index);
        }
        return mArray;
    }

    /**
     * Method getDisableWhenCount.
     * 
     * @return the size of this collection
     */
    public int getDisableWhenCount(
    ) {
        return this._disableWhenList.size();
    }

    /**
     * Returns the value of field 'displayName'.
     * 
     * @return the value of field 'displayName'.
     */
    public java.lang.String getDisplayName(
    ) {
        return this._displayName;
    }

    /**
     * Returns the value of field 'editor'.
     * 
     * @return the value of field 'editor'.
     */
    public java.lang.String getEditor(
    ) {
        return this._editor;
    }

    /**
     * 
     * 
     * @param index
     * @throws java.lang.IndexOutOfBoundsException if the index
     * given is outside the bounds of the collection
     */
    public Enumeration getEnumeration(
            final int index)
        throws java.lang.IndexOutOfBoundsException
    {
        //check bounds for index
        if (index < 0 || index > this._enumerationList.size()) {
            throw new IndexOutOfBoundsException();
        }
        
        return (Enumeration) _enumerationList.elementAt(index);
    }

    /**
     * Method getEnumeration.Returns the contents of the collection
     * in an Array.
     * 
     * @return this collection as an Array
     */
    public Enumeration[] getEnumeration(
    ) {
        final int size = this._enumerationList.size();
        final Enumeration[] mArray = new Enumeration[size];
        for (int index = 0; index < size; index++) {
            mArray[index] = (Enumeration) this._enumerationList.elementAt(index);
        }
        return mArray;
    }

    /**
     * Method getEnumerationCount.
     * 
     * @return the size of this collection
     */
    public int getEnumerationCount(
    ) {
        return this._enumerationList.size();
    }

    /**
     * Returns the value of field 'name'.
     * 
     * @return the value of field 'name'.
     */
    public java.lang.String getName(
    ) {
        return this._name;
    }

    /**
     * Returns the value of field 'type'.
     * 
     * @return the value of field 'type'.
     */
    public java.lang.String getType(
    ) {
        return this._type;
    }

    /**
     * Method isValid.
     * 
     * @return true if this object is valid according to the
     * schema
     */
    public boolean isValid(
    ) {
        try {
            // Only ValidationException becomes false. Runtime exceptions thrown during validation
            // still propagate.
            validate();
        } catch (final org.exolab.castor.xml.ValidationException vex) {
            return false;
        }
        return true;
    }

    public void marshal(
            final java.io.Writer out)
        throws org.exolab.castor.xml.MarshalException, org.exolab.castor.xml.ValidationException
    {
        // Castor may validate while writing, which is why ValidationException is declared
        // alongside MarshalException.
        org.exolab.castor.xml.Marshaller.marshal(this, out);
    }

    public void marshal(
            final org.xml.sax.ContentHandler handler)
        throws java.io.IOException, org.exolab.castor.xml.MarshalException, org.exolab.castor.xml.ValidationException
    {
        org.exolab.castor.xml.Marshaller.marshal(this, handler);
    }

    public void removeAllDisableWhen(
    ) {
        this._disableWhenList.removeAllElements();
    }

    public void removeAllEnumeration(
    ) {
        this._enumerationList.removeAllElements();
    }

    public DisableWhen removeDisableWhen(
            final int index) {
        // The element is read first because removeElementAt returns nothing. An index outside
        // 0..size-1 throws here, before the list changes.
        final Object obj = this._disableWhenList.elementAt(index);
        this._disableWhenList.removeElementAt(index);
        return (DisableWhen) obj;
    }

    public Enumeration removeEnumeration(
            final int index) {
        final Object obj = this._enumerationList.elementAt(index);
        this._enumerationList.removeElementAt(index);
        return (Enumeration) obj;
    }

    /**
     * Sets the value of field 'defaultValue'.
     * 
     * @param defaultValue the value of field 'defaultValue'.
     */
    public void setDefaultValue(
            final java.lang.String defaultValue) {
        this._defaultValue = defaultValue;
    }

    /**
     * Sets the value of field 'description'.
     * 
     * @param description the value of field 'description'.
     */
    public void setDescription(
            final java.lang.String description) {
        this._description = description;
    }

    /**
     * 
     * 
     * @param index
     * @param vDisableWhen
     * @throws java.lang.IndexOutOfBoundsException if the index
     * given is outside the bounds of the collection
     */
    public void setDisableWhen(
            final int index,
            final DisableWhen vDisableWhen)
        throws java.lang.IndexOutOfBoundsException
    {
        //check bounds for index
        if (index < 0 || index > this._disableWhenList.size()) {
            throw new IndexOutOfBoundsException();
        }
        // Replaces in place, so the count does not change.
        this._disableWhenList.setElementAt(vDisableWhen, index);
    }

    public void setDisableWhen(
            final DisableWhen[] disableWhenArray) {
        //-- copy array
        _disableWhenList.removeAllElements();
        // The list is emptied before copying, so a null array throws NullPointerException after
        // the old entries are gone. A zero-length array leaves the list empty.
        for (int i = 0; i < disableWhenArray.length; i++) {
            _disableWhenList.addElement(disableWhenArray[i]);
        }
    }

    /**
     * Sets the value of field 'displayName'.
     * 
     * @param displayName the value of field 'displayName'.
     */
    public void setDisplayName(
            final java.lang.String displayName) {
        this._displayName = displayName;
    }

    /**
     * Sets the value of field 'editor'.
     * 
     * @param editor the value of field 'editor'.
     */
    public void setEditor(
            final java.lang.String editor) {
        this._editor = editor;
    }

    /**
     * 
     * 
     * @param index
     * @param vEnumeration
     * @throws java.lang.IndexOutOfBoundsException if the index
     * given is outside the bounds of the collection
     */
    public void setEnumeration(
            final int index,
            final Enumeration vEnumeration)
        throws java.lang.IndexOutOfBoundsException
    {
        //check bounds for index
        if (index < 0 || index > this._enumerationList.size()) {
            throw new IndexOutOfBoundsException();
        }
        this._enumerationList.setElementAt(vEnumeration, index);
    }

    public void setEnumeration(
            final Enumeration[] enumerationArray) {
        //-- copy array
        _enumerationList.removeAllElements();
        for (int i = 0; i < enumerationArray.length; i++) {
            _enumerationList.addElement(enumerationArray[i]);
        }
    }

    /**
     * Sets the value of field 'name'.
     * 
     * @param name the value of field 'name'.
     */
    public void setName(
            final java.lang.String name) {
        this._name = name;
    }

    /**
     * Sets the value of field 'type'.
     * 
     * @param type the value of field 'type'.
     */
    public void setType(
            final java.lang.String type) {
        this._type = type;
    }

    /**
     * Method unmarshal.
     * 
     * @param reader
     * @return the unmarshaled Attribute
     */
    public static cn.com.drabevia.eci.ide.pub.config.Attribute unmarshal(
            final java.io.Reader reader)
        throws org.exolab.castor.xml.MarshalException, org.exolab.castor.xml.ValidationException
    {
        // Castor creates the instance through the public no-argument constructor, so that
        // constructor has to stay.
        return (cn.com.drabevia.eci.ide.pub.config.Attribute) org.exolab.castor.xml.Unmarshaller.unmarshal(cn.com.drabevia.eci.ide.pub.config.Attribute.class, reader);
    }

    /**
     * 
     * 
     * @throws org.exolab.castor.xml.ValidationException if this
     * object is an invalid instance according to the schema
     */
    public void validate(
    )
        throws org.exolab.castor.xml.ValidationException
    {
        // A fresh Validator is made on each call, so nothing carries over between validations.
        org.exolab.castor.xml.Validator validator = new org.exolab.castor.xml.Validator();
        validator.validate(this);
    }

}
