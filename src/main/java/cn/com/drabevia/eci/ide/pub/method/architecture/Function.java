package cn.com.drabevia.eci.ide.pub.method.architecture;

/**
 * A named function with a funcName and an ordered list of FuncParameter entries. Type keeps a list
 * of these.
 */
public class Function
implements java.io.Serializable
{

	private static final long serialVersionUID = 1L;
	
	private String _name;    
    private String _description;
    private String _funcName;
	private java.util.Vector<FuncParameter>  _funcParameterList;

    
    public Function()
    {
        super();
        _funcParameterList = new java.util.Vector<FuncParameter>();
    }

    public void addFuncParameter(FuncParameter vFuncParameter)
        throws java.lang.IndexOutOfBoundsException
    {
        _funcParameterList.addElement(vFuncParameter);
    }

    public void addFuncParameter(int index, FuncParameter vFuncParameter)
        throws java.lang.IndexOutOfBoundsException
    {
        // An index equal to the count appends. A larger index throws
        // ArrayIndexOutOfBoundsException.
        _funcParameterList.insertElementAt(vFuncParameter, index);
    }

    public java.util.Enumeration enumerateFuncParameter()
    {
        // Reads the live Vector, so changes made during iteration show through.
        return _funcParameterList.elements();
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
     * Returns the value of field 'funcName'.
     * 
     * @return the value of field 'funcName'.
     */
    public java.lang.String getFuncName()
    {
        return this._funcName;
    }

    /**
     * Method getFuncParameter.Returns the contents of the
     * collection in an Array.
     * 
     * @return this collection as an Array
     */
    public FuncParameter[] getFuncParameter()
    {
        // A new array on each call. The FuncParameter objects themselves are shared, not copied.
        int size = _funcParameterList.size();
        FuncParameter[] mArray = new FuncParameter[size];
        for (int index = 0; index < size; index++) {
            mArray[index] = _funcParameterList.elementAt(index);
        }
        return mArray;
    }

    /**
     * Method getFuncParameter.
     * 
     * @param index
     */
    public FuncParameter getFuncParameter(int index)
        throws java.lang.IndexOutOfBoundsException
    {
        // check bounds for index
        if (index < 0 || index > _funcParameterList.size()) {
            throw new IndexOutOfBoundsException();
        }

        return _funcParameterList.elementAt(index);
    }

    /**
     * Method getFuncParameterCount.
     * 
     * @return the size of this collection
     */
    public int getFuncParameterCount()
    {
        return _funcParameterList.size();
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

    public void removeAllFuncParameter()
    {
        _funcParameterList.removeAllElements();
    }

    public FuncParameter removeFuncParameter(int index)
    {
        // elementAt throws for a bad index before the removal, leaving the list unchanged.
        Object obj = _funcParameterList.elementAt(index);
        _funcParameterList.removeElementAt(index);
        return (FuncParameter) obj;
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
     * Sets the value of field 'funcName'.
     * 
     * @param funcName the value of field 'funcName'.
     */
    public void setFuncName(java.lang.String funcName)
    {
        this._funcName = funcName;
    }

    public void setFuncParameter(int index, FuncParameter vFuncParameter)
        throws java.lang.IndexOutOfBoundsException
    {
        // check bounds for index
        if (index < 0 || index > _funcParameterList.size()) {
            throw new IndexOutOfBoundsException();
        }
        _funcParameterList.setElementAt(vFuncParameter, index);
    }

    public void setFuncParameter(FuncParameter[] funcParameterArray)
    {
        //-- copy array
        _funcParameterList.removeAllElements();
        // After clearing, the list mirrors the array in order. References are stored as given, and
        // null entries are kept.
        for (int i = 0; i < funcParameterArray.length; i++) {
            _funcParameterList.addElement(funcParameterArray[i]);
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
