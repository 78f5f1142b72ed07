package cn.com.drabevia.eci.ide.pub.method.architecture;

/**
 * A named type with a className and an ordered list of Function entries. FunctionFormatLib keeps a
 * list of these.
 */
public class Type
implements java.io.Serializable
{

	private static final long serialVersionUID = 1L;
    private String _name;    
    private String _description;
    private String _className;
    private java.util.Vector<Function> _functionList;

    public Type()
    {
        super();
        _functionList = new java.util.Vector<Function>();
    }

    public void addFunction(Function vFunction)
        throws java.lang.IndexOutOfBoundsException
    {
        _functionList.addElement(vFunction);
    }

    public void addFunction(int index, Function vFunction)
        throws java.lang.IndexOutOfBoundsException
    {
        // An index equal to the count appends. A larger index throws
        // ArrayIndexOutOfBoundsException, and later entries shift up.
        _functionList.insertElementAt(vFunction, index);
    }

    public java.util.Enumeration enumerateFunction()
    {
        // Reads the live Vector, so changes made during iteration show through.
        return _functionList.elements();
    }

    /**
     * Returns the value of field 'className'.
     * 
     * @return the value of field 'className'.
     */
    public java.lang.String getClassName()
    {
        return this._className;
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
     * Method getFunction.Returns the contents of the collection in
     * an Array.
     * 
     * @return this collection as an Array
     */
    public Function[] getFunction()
    {
        // A new array on each call. The Function objects are shared, not copied.
        int size = _functionList.size();
        Function[] mArray = new Function[size];
        for (int index = 0; index < size; index++) {
            mArray[index] = _functionList.elementAt(index);
        }
        return mArray;
    }

    /**
     * Method getFunction.
     * 
     * @param index
     */
    public Function getFunction(int index)
        throws java.lang.IndexOutOfBoundsException
    {
        // check bounds for index
        if (index < 0 || index > _functionList.size()) {
            throw new IndexOutOfBoundsException();
        }

        return _functionList.elementAt(index);
    }

    /**
     * Method getFunctionCount.
     * 
     * @return the size of this collection
     */
    public int getFunctionCount()
    {
        return _functionList.size();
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

    public void removeAllFunction()
    {
        _functionList.removeAllElements();
    }

    public Function removeFunction(int index)
    {
        // elementAt throws for a bad index before the removal, leaving the list unchanged.
        Object obj = _functionList.elementAt(index);
        _functionList.removeElementAt(index);
        return (Function) obj;
    }

    /**
     * Sets the value of field 'className'.
     * 
     * @param className the value of field 'className'.
     */
    public void setClassName(java.lang.String className)
    {
        this._className = className;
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

    public void setFunction(int index, Function vFunction)
        throws java.lang.IndexOutOfBoundsException
    {
        // check bounds for index
        if (index < 0 || index > _functionList.size()) {
            throw new IndexOutOfBoundsException();
        }
        _functionList.setElementAt(vFunction, index);
    }

    public void setFunction(Function[] functionArray)
    {
        //-- copy array
        _functionList.removeAllElements();
        // After clearing, the list mirrors the array in order. References are stored as given, and
        // null entries are kept.
        for (int i = 0; i < functionArray.length; i++) {
            _functionList.addElement(functionArray[i]);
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

}
