package cn.com.drabevia.eci.ide.pub.method.architecture;

/**
 * One parameter of a Function. It holds a name, description, default value, optional flag, editor
 * and an ordered list of Enumeration entries.
 */
public class FuncParameter
implements java.io.Serializable
{

	private static final long serialVersionUID = 1L;

    private String _name;
    private String _description;
    private String _defaultValue;
    private boolean _optional;
    /**
     * setOptional sets this to true even when passed false. That lets hasOptional tell an explicit
     * false apart from the unset default.
     */
    private boolean _has_optional;
    private String _editor;
	private java.util.Vector<Enumeration> _enumerationList;

   
    public FuncParameter() {
        super();
        _enumerationList = new java.util.Vector<Enumeration>();
    }

    public void addEnumeration(Enumeration vEnumeration)
        throws java.lang.IndexOutOfBoundsException
    {
        _enumerationList.addElement(vEnumeration);
    }

    public void addEnumeration(int index, Enumeration vEnumeration)
        throws java.lang.IndexOutOfBoundsException
    {
        // insertElementAt accepts an index equal to the count, which appends. A larger index
        // throws ArrayIndexOutOfBoundsException. Later entries shift up by one.
        _enumerationList.insertElementAt(vEnumeration, index);
    }

    public java.util.Enumeration enumerateEnumeration()
    {
        // Reads the live Vector, not a snapshot, so changing the list while iterating changes what
        // it yields.
        return _enumerationList.elements();
    }

    /**
     * Returns the value of field 'defaultValue'.
     * 
     * @return the value of field 'defaultValue'.
     */
    public java.lang.String getDefaultValue()
    {
        return this._defaultValue;
    }

    /**
     * Returns the value of field 'description'.
     * 
     * @return the value of field 'description'.
     */
    public java.lang.String getDescription()
    {
        return this._description;
    }

    /**
     * Returns the value of field 'editor'.
     * 
     * @return the value of field 'editor'.
     */
    public java.lang.String getEditor()
    {
        return this._editor;
    }

    /**
     * Method getEnumeration.Returns the contents of the
     * collection in an Array.
     * 
     * @return this collection as an Array
     */
    public Enumeration[] getEnumeration()
    {
        // Builds a new array on each call. Changing the array leaves the list alone, but the
        // Enumeration objects are shared.
        int size = _enumerationList.size();
        Enumeration[] mArray = new Enumeration[size];
        for (int index = 0; index < size; index++) {
            mArray[index] = _enumerationList.elementAt(index);
        }
        return mArray;
    }

    /**
     * Method getEnumeration.
     * 
     * @param index
     */
    public Enumeration getEnumeration(int index)
        throws java.lang.IndexOutOfBoundsException
    {
        // check bounds for index
        if (index < 0 || index > _enumerationList.size()) {
            throw new IndexOutOfBoundsException();
        }

        return _enumerationList.elementAt(index);
    }

    /**
     * Method getEnumerationCount.
     * 
     * @return the size of this collection
     */
    public int getEnumerationCount()
    {
        return _enumerationList.size();
    }

    /**
     * Returns the value of field 'name'.
     * 
     * @return the value of field 'name'.
     */
    public java.lang.String getName()
    {
        return this._name;
    }

    /**
     * Returns the value of field 'optional'.
     * 
     * @return the value of field 'optional'.
     */
    public boolean getOptional()
    {
        return this._optional;
    }

    /**
     * Method hasOptional.
     * 
     * @return true if field 'optional' has been set
     */
    public boolean hasOptional()
    {
        return this._has_optional;
    }

    public void removeAllEnumeration()
    {
        _enumerationList.removeAllElements();
    }

    public Enumeration removeEnumeration(int index)
    {
        // elementAt throws for a bad index before anything is removed, so the list is left
        // unchanged.
        Object obj = _enumerationList.elementAt(index);
        _enumerationList.removeElementAt(index);
        return (Enumeration) obj;
    }

    /**
     * Sets the value of field 'defaultValue'.
     * 
     * @param defaultValue the value of field 'defaultValue'.
     */
    public void setDefaultValue(java.lang.String defaultValue)
    {
        this._defaultValue = defaultValue;
    }

    /**
     * Sets the value of field 'description'.
     * 
     * @param description the value of field 'description'.
     */
    public void setDescription(java.lang.String description)
    {
        this._description = description;
    }

    /**
     * Sets the value of field 'editor'.
     * 
     * @param editor the value of field 'editor'.
     */
    public void setEditor(java.lang.String editor)
    {
        this._editor = editor;
    }

    public void setEnumeration(int index, Enumeration vEnumeration)
        throws java.lang.IndexOutOfBoundsException
    {
        // check bounds for index
        if (index < 0 || index > _enumerationList.size()) {
            throw new IndexOutOfBoundsException();
        }
        _enumerationList.setElementAt(vEnumeration, index);
    }

    public void setEnumeration(Enumeration[] enumerationArray)
    {
        //-- copy array
        _enumerationList.removeAllElements();
        // The list is cleared first, so afterwards it holds exactly the array's references in
        // array order. An empty array leaves it empty.
        for (int i = 0; i < enumerationArray.length; i++) {
            _enumerationList.addElement(enumerationArray[i]);
        }
    }

    /**
     * Sets the value of field 'name'.
     * 
     * @param name the value of field 'name'.
     */
    public void setName(java.lang.String name)
    {
        this._name = name;
    }

    /**
     * Sets the value of field 'optional'.
     * 
     * @param optional the value of field 'optional'.
     */
    public void setOptional(boolean optional)
    {
        this._optional = optional;
        // Nothing in this class resets the flag to false once it is set.
        this._has_optional = true;
    }
	

}
