package cn.com.drabevia.eci.ide.pub.method.architecture;

/**
 * Outer holder of the method library: a formatName and an ordered list of Type entries, each
 * listing its Functions.
 */
public class FunctionFormatLib
implements java.io.Serializable
{
	private static final long serialVersionUID = 1L;
	
    private String _formatName;
    private java.util.Vector<Type> _typeList;
    

    public FunctionFormatLib()
    {
        super();
        _typeList = new java.util.Vector<Type>();
    }

    public void addType(Type vType)
        throws java.lang.IndexOutOfBoundsException
    {
        _typeList.addElement(vType);
    }

    public void addType(int index, Type vType)
        throws java.lang.IndexOutOfBoundsException
    {
        // An index equal to the count appends. A larger index throws
        // ArrayIndexOutOfBoundsException.
        _typeList.insertElementAt(vType, index);
    }

    public java.util.Enumeration enumerateType()
    {
        // Reads the live Vector, not a copy.
        return _typeList.elements();
    }

    /**
     * Returns the value of field 'formatName'.
     * 
     * @return the value of field 'formatName'.
     */
    public java.lang.String getFormatName()
    {
        return this._formatName;
    }

    /**
     * Method getType.Returns the contents of the collection in an
     * Array.
     * 
     * @return this collection as an Array
     */
    public Type[] getType()
    {
        // A new array on each call. The Type objects are shared with the list.
        int size = _typeList.size();
        Type[] mArray = new Type[size];
        for (int index = 0; index < size; index++) {
            mArray[index] = _typeList.elementAt(index);
        }
        return mArray;
    }

    /**
     * Method getType.
     * 
     * @param index
     */
    public Type getType(int index)
        throws java.lang.IndexOutOfBoundsException
    {
        // check bounds for index
        if (index < 0 || index > _typeList.size()) {
            throw new IndexOutOfBoundsException();
        }

        return _typeList.elementAt(index);
    }

    /**
     * Method getTypeCount.
     * 
     * @return the size of this collection
     */
    public int getTypeCount()
    {
        return _typeList.size();
    }

    public void removeAllType()
    {
        _typeList.removeAllElements();
    }

    public Type removeType(int index)
    {
        // elementAt throws for a bad index before the removal, so nothing is lost.
        Object obj = _typeList.elementAt(index);
        _typeList.removeElementAt(index);
        return (Type) obj;
    }

    /**
     * Sets the value of field 'formatName'.
     * 
     * @param formatName the value of field 'formatName'.
     */
    public void setFormatName(java.lang.String formatName)
    {
        this._formatName = formatName;
    }

    public void setType(int index, Type vType)
        throws java.lang.IndexOutOfBoundsException
    {
        // check bounds for index
        if (index < 0 || index > _typeList.size()) {
            throw new IndexOutOfBoundsException();
        }
        _typeList.setElementAt(vType, index);
    }

    public void setType(Type[] typeArray)
    {
        //-- copy array
        _typeList.removeAllElements();
        // After clearing, the list holds exactly the array's references in order. An empty array
        // leaves it empty.
        for (int i = 0; i < typeArray.length; i++) {
            _typeList.addElement(typeArray[i]);
        }
    }

}
