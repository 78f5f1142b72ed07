package cn.com.drabevia.eci.ide.pub.afemessage.architecture;

import java.util.Vector;

/**
 * Class ParameterType.
 */
public abstract class ParameterType implements java.io.Serializable {


      //--------------------------/
     //- Class/Member Variables -/
    //--------------------------/

    /**
     * 参数的注册名称。
     */
    private java.lang.String _name;

    /**
     * 参数的描述。
     */
    private java.lang.String _description;

    /**
     * 参数的默认值。
     */
    private java.lang.String _defaultValue;

    /**
     * 参数的编辑器。
     */
    private java.lang.String _editor;

    /**
     * Field _enumerationList
     */
    private java.util.Vector _enumerationList;


      //----------------/
     //- Constructors -/
    //----------------/

    public ParameterType() {
        super();
        // Only the enumeration list is created. name, description, defaultValue and editor stay
        // null until set.
        _enumerationList = new Vector();
    } //-- cn.com.drabevia.eci.ide.pub.afemessage.architecture.ParameterType()


      //-----------/
     //- Methods -/
    //-----------/

    /**
     * Method addEnumeration
     * 
     * @param vEnumeration
     * @throws java.lang.IndexOutOfBoundsException if the index
     * given is outside the bounds of the collection
     */
    public void addEnumeration(final cn.com.drabevia.eci.ide.pub.afemessage.architecture.Enumeration vEnumeration)
        throws java.lang.IndexOutOfBoundsException
    {
        // Appends at the end. Null is stored like any element.
        _enumerationList.addElement(vEnumeration);
    } //-- void addEnumeration(Enumeration) 

    /**
     * Method addEnumeration
     * 
     * @param index
     * @param vEnumeration
     * @throws java.lang.IndexOutOfBoundsException if the index
     * given is outside the bounds of the collection
     */
    public void addEnumeration(final int index, final cn.com.drabevia.eci.ide.pub.afemessage.architecture.Enumeration vEnumeration)
        throws java.lang.IndexOutOfBoundsException
    {
        // index may equal the size to append. A negative or larger index makes Vector throw
        // ArrayIndexOutOfBoundsException.
        _enumerationList.insertElementAt(vEnumeration, index);
    } //-- void addEnumeration(int, Enumeration) 

    /**
     * Method enumerateEnumeration
     * 
     * @return Enumeration
     */
    public java.util.Enumeration enumerateEnumeration(
    ) {
        // A java.util.Enumeration over the live list. Its elements are this package's Enumeration
        // class, which is why the return type is fully qualified.
        return _enumerationList.elements();
    } //-- java.util.Enumeration enumerateEnumeration() 

    /**
     * 返回参数的默认值。
     * 
     * @return String
     */
    public java.lang.String getDefaultValue(
    ) {
        // Null when no default was set. Nothing here substitutes a value.
        return this._defaultValue;
    } //-- java.lang.String getDefaultValue() 

    /**
     * 返回参数的描述。
     * 
     * @return String
     */
    public java.lang.String getDescription(
    ) {
        return this._description;
    } //-- java.lang.String getDescription() 

    /**
     * 返回参数的编辑器。
     * 
     * @return String
     */
    public java.lang.String getEditor(
    ) {
        return this._editor;
    } //-- java.lang.String getEditor() 

    /**
     * Method getEnumeration
     * 
     * @param index
     * @return Enumeration
     * @throws java.lang.IndexOutOfBoundsException if the index
     * given is outside the bounds of the collection
     */
    public cn.com.drabevia.eci.ide.pub.afemessage.architecture.Enumeration getEnumeration(final int index)
        throws java.lang.IndexOutOfBoundsException
    {
        //-- check bounds for index
        if (index < 0 || index > _enumerationList.size()) {
            throw new IndexOutOfBoundsException();
        }
        
        return (Enumeration) _enumerationList.elementAt(index);
    } //-- Enumeration getEnumeration(int) 

    /**
     * Method getEnumeration
     * 
     * @return Enumeration[]
     */
    public cn.com.drabevia.eci.ide.pub.afemessage.architecture.Enumeration[] getEnumeration(
    ) {
        final int size = _enumerationList.size();
        // A fresh array holding the same Enumeration objects. Editing the array leaves the list
        // unchanged.
        final Enumeration[] mArray = new Enumeration[size];
        for (int index = 0; index < size; index++) {
            mArray[index] = (Enumeration) _enumerationList.elementAt(index);
        }
        return mArray;
    } //-- Enumeration[] getEnumeration() 

    /**
     * Method getEnumerationCount
     * 
     * @return int
     */
    public int getEnumerationCount(
    ) {
        return _enumerationList.size();
    } //-- int getEnumerationCount() 

    /**
     * 返回参数的注册名称。
     * 
     * @return String
     */
    public java.lang.String getName(
    ) {
        return this._name;
    } //-- java.lang.String getName() 

    /**
     * Method removeAllEnumeration
     */
    public void removeAllEnumeration(
    ) {
        _enumerationList.removeAllElements();
    } //-- void removeAllEnumeration() 

    /**
     * Method removeEnumeration
     * 
     * @param index
     * @return Enumeration
     */
    public cn.com.drabevia.eci.ide.pub.afemessage.architecture.Enumeration removeEnumeration(final int index)
    {
        // The element is read before removal, so an out-of-range index throws with the list
        // untouched.
        final Object obj = _enumerationList.elementAt(index);
        _enumerationList.removeElementAt(index);
        return (Enumeration) obj;
    } //-- Enumeration removeEnumeration(int) 

    /**
     * 设置参数的默认值。
     * 
     * @param defaultValue
     */
    public void setDefaultValue(final java.lang.String defaultValue) {
        this._defaultValue = defaultValue;
    } //-- void setDefaultValue(java.lang.String) 

    /**
     * 设置参数的描述。
     * 
     * @param description
     */
    public void setDescription(final java.lang.String description) {
        this._description = description;
    } //-- void setDescription(java.lang.String) 

    /**
     * 设置参数的编辑器。
     * 
     * @param editor
     */
    public void setEditor(final java.lang.String editor) {
        this._editor = editor;
    } //-- void setEditor(java.lang.String) 

    /**
     * Method setEnumeration
     * 
     * @param index
     * @param vEnumeration
     * @throws java.lang.IndexOutOfBoundsException if the index
     * given is outside the bounds of the collection
     */
    public void setEnumeration(final int index, final cn.com.drabevia.eci.ide.pub.afemessage.architecture.Enumeration vEnumeration)
        throws java.lang.IndexOutOfBoundsException
    {
        //-- check bounds for index
        if (index < 0 || index > _enumerationList.size()) {
            throw new IndexOutOfBoundsException();
        }
        _enumerationList.setElementAt(vEnumeration, index);
    } //-- void setEnumeration(int, Enumeration) 

    /**
     * Method setEnumeration
     * 
     * @param enumerationArray
     */
    public void setEnumeration(final cn.com.drabevia.eci.ide.pub.afemessage.architecture.Enumeration[] enumerationArray) {
        //-- copy array
        _enumerationList.removeAllElements();
        // The list is cleared before the array is read. A null array throws NullPointerException
        // with the list already empty.
        for (int i = 0; i < enumerationArray.length; i++) {
            _enumerationList.addElement(enumerationArray[i]);
        }
    } //-- void setEnumeration(Enumeration[]) 

    /**
     * 设置参数的注册名称。
     * 
     * @param name
     */
    public void setName(final java.lang.String name) {
        // Stored as is. Nothing here checks for null, empty or duplicate names.
        this._name = name;
    } //-- void setName(java.lang.String) 

}
