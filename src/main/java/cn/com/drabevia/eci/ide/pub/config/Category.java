package cn.com.drabevia.eci.ide.pub.config;

import java.util.Vector;

/**
 * Castor-bound bean for a named category holding Component entries in insertion order.
 */
public class Category implements java.io.Serializable {
	
	private static final long serialVersionUID = 1L;

	private java.lang.String _name;

    private java.lang.String _displayName;

    private java.lang.String _description;

    private java.util.Vector _componentList;


      //----------------/
     //- Constructors -/
    //----------------/

    public Category() {
        super();
        // Created up front so a new category reports zero components instead of failing on a null
        // list.
        this._componentList = new Vector();
    }


      //-----------/
     //- Methods -/
    //-----------/

    public void addComponent(final Component vComponent)
        throws java.lang.IndexOutOfBoundsException
    {
        this._componentList.addElement(vComponent);
    }

    /**
     * 
     * 
     * @param index
     * @param vComponent
     * @throws java.lang.IndexOutOfBoundsException if the index
     * given is outside the bounds of the collection
     */
    public void addComponent(
            final int index,
            final Component vComponent)
        throws java.lang.IndexOutOfBoundsException
    {
        // The index may run from 0 to the current size; size appends, and anything larger throws
        // ArrayIndexOutOfBoundsException.
        this._componentList.insertElementAt(vComponent, index);
    }

    /**
     * Method enumerateComponent.
     * 
     * @return an Enumeration over all java.lang.Object elements
     */
    public java.util.Enumeration enumerateComponent(
    ) {
        return this._componentList.elements();
    }

    /**
     * 
     * 
     * @param index
     * @throws java.lang.IndexOutOfBoundsException if the index
     * given is outside the bounds of the collection
     */
    public Component getComponent(
            final int index)
        throws java.lang.IndexOutOfBoundsException
    {
        //check bounds for index
        if (index < 0 || index >= this._componentList.size()) {
            // Only 0..size-1 passes, and the exception carries no message.
            throw new IndexOutOfBoundsException();
        }
        
        return (Component) _componentList.elementAt(index);
    }

    /**
     * Method getComponent.Returns the contents of the collection
     * in an Array.
     * 
     * @return this collection as an Array
     */
    public Component[] getComponent(
    ) {
        final int size = this._componentList.size();
        // A new array on every call; an empty category yields a zero-length array.
        final Component[] mArray = new Component[size];
        for (int index = 0; index < size; index++) {
            mArray[index] = (Component) this._componentList.elementAt(index);
        }
        return mArray;
    }

    /**
     * Method getComponentCount.
     * 
     * @return the size of this collection
     */
    public int getComponentCount(
    ) {
        return this._componentList.size();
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
     * Returns the value of field 'displayName'.
     * 
     * @return the value of field 'displayName'.
     */
    public java.lang.String getDisplayName(
    ) {
        return this._displayName;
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
     * Method isValid.
     * 
     * @return true if this object is valid according to the
     * schema
     */
    public boolean isValid(
    ) {
        try {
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
        org.exolab.castor.xml.Marshaller.marshal(this, out);
    }

    public void marshal(
            final org.xml.sax.ContentHandler handler)
        throws java.io.IOException, org.exolab.castor.xml.MarshalException, org.exolab.castor.xml.ValidationException
    {
        org.exolab.castor.xml.Marshaller.marshal(this, handler);
    }

    public void removeAllComponent(
    ) {
        this._componentList.removeAllElements();
    }

    public Component removeComponent(
            final int index) {
        // Read before removal because removeElementAt returns nothing. A bad index throws before
        // any change.
        final Object obj = this._componentList.elementAt(index);
        this._componentList.removeElementAt(index);
        return (Component) obj;
    }

    /**
     * 
     * 
     * @param index
     * @param vComponent
     * @throws java.lang.IndexOutOfBoundsException if the index
     * given is outside the bounds of the collection
     */
    public void setComponent(
            final int index,
            final Component vComponent)
        throws java.lang.IndexOutOfBoundsException
    {
        //check bounds for index
        if (index < 0 || index > this._componentList.size()) {
            throw new IndexOutOfBoundsException();
        }
        // Replaces in place; the component count stays the same.
        this._componentList.setElementAt(vComponent, index);
    }

    public void setComponent(
            final Component[] componentArray) {
        //-- copy array
        _componentList.removeAllElements();
        // The list is cleared first, so a null array throws after the old components are already
        // gone.
        for (int i = 0; i < componentArray.length; i++) {
            _componentList.addElement(componentArray[i]);
        }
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
     * Sets the value of field 'displayName'.
     * 
     * @param displayName the value of field 'displayName'.
     */
    public void setDisplayName(
            final java.lang.String displayName) {
        this._displayName = displayName;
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
     * Method unmarshal.
     * 
     * @param reader
     * @return the unmarshaled Category
     */
    public static cn.com.drabevia.eci.ide.pub.config.Category unmarshal(
            final java.io.Reader reader)
        throws org.exolab.castor.xml.MarshalException, org.exolab.castor.xml.ValidationException
    {
        // Static: builds a new Category from the reader and never touches an existing instance.
        return (cn.com.drabevia.eci.ide.pub.config.Category) org.exolab.castor.xml.Unmarshaller.unmarshal(cn.com.drabevia.eci.ide.pub.config.Category.class, reader);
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
        org.exolab.castor.xml.Validator validator = new org.exolab.castor.xml.Validator();
        validator.validate(this);
    }

}
