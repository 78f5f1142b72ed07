package cn.com.drabevia.eci.ide.pub.afemessage.architecture;

import java.util.Vector;

/**
 * Class MessageFormat.
 */
public class MessageFormat implements java.io.Serializable {


      //--------------------------/
     //- Class/Member Variables -/
    //--------------------------/

	private static final long serialVersionUID = 1L;
	/**
     * 格式的名称。
     */
    private java.lang.String _formatName;

    /**
     * 格式的类名。
     */
    private java.lang.String _className;

    /**
     * Field _parameterList
     */
    private java.util.Vector _parameterList;

    /**
     * Field _field
     */
    private cn.com.drabevia.eci.ide.pub.afemessage.architecture.Field _field;


      //----------------/
     //- Constructors -/
    //----------------/

    public MessageFormat() {
        super();
        // Only the parameter list is created here. formatName, className and field stay null until
        // set.
        _parameterList = new Vector();
    } //-- cn.com.drabevia.eci.ide.pub.afemessage.architecture.MessageFormat()


      //-----------/
     //- Methods -/
    //-----------/

    /**
     * Method addParameter
     * 
     * @param vParameter
     * @throws java.lang.IndexOutOfBoundsException if the index
     * given is outside the bounds of the collection
     */
    public void addParameter(final cn.com.drabevia.eci.ide.pub.afemessage.architecture.Parameter vParameter)
        throws java.lang.IndexOutOfBoundsException
    {
        // Appends at the end. Null is stored like any parameter.
        _parameterList.addElement(vParameter);
    } //-- void addParameter(Parameter) 

    /**
     * Method addParameter
     * 
     * @param index
     * @param vParameter
     * @throws java.lang.IndexOutOfBoundsException if the index
     * given is outside the bounds of the collection
     */
    public void addParameter(final int index, final cn.com.drabevia.eci.ide.pub.afemessage.architecture.Parameter vParameter)
        throws java.lang.IndexOutOfBoundsException
    {
        // index may equal the size to append. A negative or larger index makes Vector throw
        // ArrayIndexOutOfBoundsException.
        _parameterList.insertElementAt(vParameter, index);
    } //-- void addParameter(int, Parameter) 

    /**
     * Method enumerateParameter
     * 
     * @return Enumeration
     */
    public java.util.Enumeration enumerateParameter(
    ) {
        // Returns a java.util.Enumeration, not this package's Enumeration class. It reads the live
        // list, so changes to the list show through.
        return _parameterList.elements();
    } //-- java.util.Enumeration enumerateParameter() 

    /**
     * 返回格式的类名。
     * 
     * @return String
     */
    public java.lang.String getClassName(
    ) {
        return this._className;
    } //-- java.lang.String getClassName() 

    /**
     * 返回 field 属性的值。
     * 
     * @return Field
     */
    public cn.com.drabevia.eci.ide.pub.afemessage.architecture.Field getField(
    ) {
        // Null until setField is called. The Field object is shared, not copied.
        return this._field;
    } //-- cn.com.drabevia.eci.ide.pub.afemessage.architecture.Field getField() 

    /**
     * 返回格式的名称。
     * 
     * @return String
     */
    public java.lang.String getFormatName(
    ) {
        return this._formatName;
    } //-- java.lang.String getFormatName() 

    /**
     * Method getParameter
     * 
     * @param index
     * @return Parameter
     * @throws java.lang.IndexOutOfBoundsException if the index
     * given is outside the bounds of the collection
     */
    public cn.com.drabevia.eci.ide.pub.afemessage.architecture.Parameter getParameter(final int index)
        throws java.lang.IndexOutOfBoundsException
    {
        //-- check bounds for index
        if (index < 0 || index > _parameterList.size()) {
            throw new IndexOutOfBoundsException();
        }
        
        return (Parameter) _parameterList.elementAt(index);
    } //-- Parameter getParameter(int) 

    /**
     * Method getParameter
     * 
     * @return Parameter[]
     */
    public cn.com.drabevia.eci.ide.pub.afemessage.architecture.Parameter[] getParameter(
    ) {
        final int size = _parameterList.size();
        // A new array of the same references. Edits to its slots do not reach the list, but edits
        // to the Parameters do.
        final Parameter[] mArray = new Parameter[size];
        for (int index = 0; index < size; index++) {
            mArray[index] = (Parameter) _parameterList.elementAt(index);
        }
        return mArray;
    } //-- Parameter[] getParameter() 

    /**
     * Method getParameterCount
     * 
     * @return int
     */
    public int getParameterCount(
    ) {
        return _parameterList.size();
    } //-- int getParameterCount() 

    /**
     * Method removeAllParameter
     */
    public void removeAllParameter(
    ) {
        _parameterList.removeAllElements();
    } //-- void removeAllParameter() 

    /**
     * Method removeParameter
     * 
     * @param index
     * @return Parameter
     */
    public cn.com.drabevia.eci.ide.pub.afemessage.architecture.Parameter removeParameter(final int index)
    {
        // The element is read before removal, so a bad index throws and the list is left as it
        // was.
        final Object obj = _parameterList.elementAt(index);
        _parameterList.removeElementAt(index);
        return (Parameter) obj;
    } //-- Parameter removeParameter(int) 

    /**
     * 设置格式的类名。
     * 
     * @param className
     */
    public void setClassName(final java.lang.String className) {
        this._className = className;
    } //-- void setClassName(java.lang.String) 

    /**
     * 设置 field 属性的值。
     * 
     * @param field
     */
    public void setField(final cn.com.drabevia.eci.ide.pub.afemessage.architecture.Field field) {
        // Replaces any earlier Field. Passing null clears it.
        this._field = field;
    } //-- void setField(Field) 

    /**
     * 设置格式的名称。
     * 
     * @param formatName
     */
    public void setFormatName(final java.lang.String formatName) {
        this._formatName = formatName;
    } //-- void setFormatName(java.lang.String) 

    /**
     * Method setParameter
     * 
     * @param index
     * @param vParameter
     * @throws java.lang.IndexOutOfBoundsException if the index
     * given is outside the bounds of the collection
     */
    public void setParameter(final int index, final cn.com.drabevia.eci.ide.pub.afemessage.architecture.Parameter vParameter)
        throws java.lang.IndexOutOfBoundsException
    {
        //-- check bounds for index
        if (index < 0 || index > _parameterList.size()) {
            throw new IndexOutOfBoundsException();
        }
        _parameterList.setElementAt(vParameter, index);
    } //-- void setParameter(int, Parameter) 

    /**
     * Method setParameter
     * 
     * @param parameterArray
     */
    public void setParameter(final cn.com.drabevia.eci.ide.pub.afemessage.architecture.Parameter[] parameterArray) {
        //-- copy array
        _parameterList.removeAllElements();
        // The list is cleared first, so a null array throws NullPointerException after emptying
        // it. Null slots in the array are stored as they are.
        for (int i = 0; i < parameterArray.length; i++) {
            _parameterList.addElement(parameterArray[i]);
        }
    } //-- void setParameter(Parameter[]) 

}
