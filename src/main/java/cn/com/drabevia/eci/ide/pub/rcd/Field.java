package cn.com.drabevia.eci.ide.pub.rcd;

import java.util.Vector;

import org.exolab.castor.xml.Marshaller;
import org.exolab.castor.xml.Unmarshaller;

/**
 * Class Field.
 */
@SuppressWarnings("serial")
public class Field implements java.io.Serializable {

	// --------------------------/
	// - Class/Member Variables -
	// --------------------------/

	/**
	 * 域名
	 */
	private java.lang.String _fieldName;

	/**
	 * 域类型
	 */
	private java.lang.String _fieldType;

	/**
	 * 域的默认值
	 */
	private java.lang.String _fieldDefaultValue;

	/**
	 * 域描述
	 */
	private java.lang.String _fieldDescription;

	/**
	 * 域所属的字典组
	 */
	private java.lang.String _fieldDictGroup;

	/**
	 * 域的校验字符串
	 */
	private java.lang.String _fieldValidation;

	/**
	 * 域是否脱敏
	 */
	private java.lang.String _fieldSubtle;

	/**
	 * 值类（子类）列表
	 */
	private java.util.Vector<cn.com.drabevia.eci.ide.pub.rcd.Parameter> _parameterList;

	/**
	 * 值类（子类）
	 */
	private cn.com.drabevia.eci.ide.pub.rcd.PackExpr _packExpr;

	/**
	 * 类列表
	 */
	private java.util.Vector<cn.com.drabevia.eci.ide.pub.rcd.Method> _methodList;

	/**
	 * 消息类
	 */
	private cn.com.drabevia.eci.ide.pub.rcd.Message _message;

	/**
	 * 在域中，有许多属性的值是完全相同的，因此可以设计一组预定义的域类型
	 */
	private Object _choiceValue;

	// ----------------/
	// - Constructors -
	// ----------------/

	public Field() {
		// Both lists are created here and never reassigned, so the list accessors never see null.
		// A new Field starts with zero methods and zero parameters.
		super();
		this._parameterList = new Vector<Parameter>();
		this._methodList = new Vector<Method>();
	}

	// -----------/
	// - Methods -
	// -----------/

	/**
	 *
	 *
	 * @param vMethod
	 * @throws java.lang.IndexOutOfBoundsException
	 *             if the index given is outside the bounds of the collection
	 */
	public void addMethod(final cn.com.drabevia.eci.ide.pub.rcd.Method vMethod) throws java.lang.IndexOutOfBoundsException {
		// Appends at the end. Vector accepts null and duplicate entries, so neither is rejected
		// here.
		this._methodList.addElement(vMethod);
	}

	/**
	 *
	 *
	 * @param index
	 * @param vMethod
	 * @throws java.lang.IndexOutOfBoundsException
	 *             if the index given is outside the bounds of the collection
	 */
	public void addMethod(final int index, final cn.com.drabevia.eci.ide.pub.rcd.Method vMethod)
			throws java.lang.IndexOutOfBoundsException {
		// The index may be 0..size inclusive, and index == size appends. Any other index makes
		// Vector throw ArrayIndexOutOfBoundsException: with 2 methods, index 2 appends and index 3
		// throws.
		this._methodList.add(index, vMethod);
	}

	/**
	 *
	 *
	 * @param vParameter
	 * @throws java.lang.IndexOutOfBoundsException
	 *             if the index given is outside the bounds of the collection
	 */
	public void addParameter(final cn.com.drabevia.eci.ide.pub.rcd.Parameter vParameter)
			throws java.lang.IndexOutOfBoundsException {
		// Appends at the end, keeping null and duplicate parameters as given.
		this._parameterList.addElement(vParameter);
	}

	/**
	 *
	 *
	 * @param index
	 * @param vParameter
	 * @throws java.lang.IndexOutOfBoundsException
	 *             if the index given is outside the bounds of the collection
	 */
	public void addParameter(final int index, final cn.com.drabevia.eci.ide.pub.rcd.Parameter vParameter)
			throws java.lang.IndexOutOfBoundsException {
		// Same range rule as addMethod(int, Method): 0..size inclusive, where size appends.
		this._parameterList.add(index, vParameter);
	}

	/**
	 * Method enumerateMethod.
	 *
	 * @return an Enumeration over all possible elements of this collection
	 */
	public java.util.Enumeration<? extends cn.com.drabevia.eci.ide.pub.rcd.Method> enumerateMethod() {
		// The enumeration reads the live list, not a copy, so adding or removing methods while
		// walking it changes what it yields.
		return this._methodList.elements();
	}

	/**
	 * Method enumerateParameter.
	 *
	 * @return an Enumeration over all possible elements of this collection
	 */
	public java.util.Enumeration<? extends cn.com.drabevia.eci.ide.pub.rcd.Parameter> enumerateParameter() {
		// Backed by the live parameter list, like enumerateMethod().
		return this._parameterList.elements();
	}

	/**
	 * Returns the value of field 'choiceValue'. The field 'choiceValue' has the
	 * following description: 在域中，有许多属性的值是完全相同的，因此可以设计一组预定义的域类型
	 *
	 * @return the value of field 'ChoiceValue'.
	 */
	public java.lang.Object getChoiceValue() {
		return this._choiceValue;
	}

	/**
	 * Returns the value of field 'fieldDefaultValue'. The field 'fieldDefaultValue'
	 * has the following description: 域的默认值
	 *
	 * @return the value of field 'FieldDefaultValue'.
	 */
	public java.lang.String getFieldDefaultValue() {
		return this._fieldDefaultValue;
	}

	/**
	 * Returns the value of field 'fieldDescription'. The field 'fieldDescription'
	 * has the following description: 域描述
	 *
	 * @return the value of field 'FieldDescription'.
	 */
	public java.lang.String getFieldDescription() {
		return this._fieldDescription;
	}

	/**
	 * Returns the value of field 'fieldDictGroup'. The field 'fieldDictGroup' has
	 * the following description: 域所属的字典组
	 *
	 * @return the value of field 'FieldDictGroup'.
	 */
	public java.lang.String getFieldDictGroup() {
		return this._fieldDictGroup;
	}

	/**
	 * Returns the value of field 'fieldName'. The field 'fieldName' has the
	 * following description: 域名
	 *
	 * @return the value of field 'FieldName'.
	 */
	public java.lang.String getFieldName() {
		return this._fieldName;
	}

	/**
	 * Returns the value of field 'fieldSubtle'. The field 'fieldSubtle' has the
	 * following description: 域是否脱敏
	 *
	 * @return the value of field 'FieldSubtle'.
	 */
	public java.lang.String getFieldSubtle() {
		return this._fieldSubtle;
	}

	/**
	 * Returns the value of field 'fieldType'. The field 'fieldType' has the
	 * following description: 域类型
	 *
	 * @return the value of field 'FieldType'.
	 */
	public java.lang.String getFieldType() {
		return this._fieldType;
	}

	/**
	 * Returns the value of field 'fieldValidation'. The field 'fieldValidation' has
	 * the following description: 域的校验字符串
	 *
	 * @return the value of field 'FieldValidation'.
	 */
	public java.lang.String getFieldValidation() {
		return this._fieldValidation;
	}

	/**
	 * Returns the value of field 'message'. The field 'message' has the following
	 * description: 消息类
	 *
	 * @return the value of field 'Message'.
	 */
	public cn.com.drabevia.eci.ide.pub.rcd.Message getMessage() {
		return this._message;
	}

	/**
	 * Method getMethod.
	 *
	 * @param index
	 * @throws java.lang.IndexOutOfBoundsException
	 *             if the index given is outside the bounds of the collection
	 * @return the value of the Method at the given index
	 */
	public cn.com.drabevia.eci.ide.pub.rcd.Method getMethod(final int index) throws java.lang.IndexOutOfBoundsException {
		// check bounds for index
		if (index < 0 || index >= this._methodList.size()) {
			// The bounds are checked here so the message can name the valid range. For 3 methods
			// and index 3 it reads "not in range [0..2]"; for an empty list it reads "[0..-1]".
			throw new IndexOutOfBoundsException(
					"getMethod: Index value '" + index + "' not in range [0.." + (this._methodList.size() - 1) + "]");
		}

		return _methodList.get(index);
	}

	/**
	 * Method getMethod.Returns the contents of the collection in an Array.
	 * <p>
	 * Note: Just in case the collection contents are changing in another thread,
	 * we pass a 0-length Array of the correct type into the API call. This way we
	 * <i>know</i> that the Array returned is of exactly the correct length.
	 *
	 * @return this collection as an Array
	 */
	public cn.com.drabevia.eci.ide.pub.rcd.Method[] getMethod() {
		// An empty list gives an empty array, never null. The array does not share storage with
		// the list, so writing into it leaves the list unchanged.
		cn.com.drabevia.eci.ide.pub.rcd.Method[] array = new cn.com.drabevia.eci.ide.pub.rcd.Method[0];
		return this._methodList.toArray(array);
	}

	/**
	 * Method getMethodCount.
	 *
	 * @return the size of this collection
	 */
	public int getMethodCount() {
		return this._methodList.size();
	}

	/**
	 * Returns the value of field 'packExpr'. The field 'packExpr' has the following
	 * description: 值类（子类）
	 *
	 * @return the value of field 'PackExpr'.
	 */
	public cn.com.drabevia.eci.ide.pub.rcd.PackExpr getPackExpr() {
		return this._packExpr;
	}

	/**
	 * Method getParameter.
	 *
	 * @param index
	 * @throws java.lang.IndexOutOfBoundsException
	 *             if the index given is outside the bounds of the collection
	 * @return the value of the Parameter at the given index
	 */
	public cn.com.drabevia.eci.ide.pub.rcd.Parameter getParameter(final int index)
			throws java.lang.IndexOutOfBoundsException {
		// check bounds for index
		if (index < 0 || index >= this._parameterList.size()) {
			// Same range message as getMethod(int), built from the parameter list size.
			throw new IndexOutOfBoundsException("getParameter: Index value '" + index + "' not in range [0.."
					+ (this._parameterList.size() - 1) + "]");
		}

		return _parameterList.get(index);
	}

	/**
	 * Method getParameter.Returns the contents of the collection in an Array.
	 * <p>
	 * Note: Just in case the collection contents are changing in another thread,
	 * we pass a 0-length Array of the correct type into the API call. This way we
	 * <i>know</i> that the Array returned is of exactly the correct length.
	 *
	 * @return this collection as an Array
	 */
	public cn.com.drabevia.eci.ide.pub.rcd.Parameter[] getParameter() {
		// An empty list gives an empty array, never null, and the array is separate from the list.
		cn.com.drabevia.eci.ide.pub.rcd.Parameter[] array = new cn.com.drabevia.eci.ide.pub.rcd.Parameter[0];
		return this._parameterList.toArray(array);
	}

	/**
	 * Method getParameterCount.
	 *
	 * @return the size of this collection
	 */
	public int getParameterCount() {
		return this._parameterList.size();
	}

	/**
	 * Method isValid.
	 *
	 * @return true if this object is valid according to the schema
	 */
	public boolean isValid() {
		// Any ValidationException is swallowed and its reason is lost; call validate() directly to
		// see why validation failed.
		try {
			this.validate();
		} catch (org.exolab.castor.xml.ValidationException vex) {
			return false;
		}
		return true;
	}

	/**
	 * Method marshal.
	 *
	 * @param out
	 * @throws org.exolab.castor.xml.MarshalException
	 *             if object is null or if any SAXException is thrown during
	 *             marshaling
	 * @throws org.exolab.castor.xml.ValidationException
	 *             if this object is an invalid instance according to the schema
	 */
	public void marshal(final java.io.Writer out) throws org.exolab.castor.xml.MarshalException,
			org.exolab.castor.xml.ValidationException {
		Marshaller.marshal(this, out);
	}

	/**
	 * Method marshal.
	 *
	 * @param handler
	 * @throws java.io.IOException
	 *             if an IOException occurs during marshaling
	 * @throws org.exolab.castor.xml.ValidationException
	 *             if this object is an invalid instance according to the schema
	 * @throws org.exolab.castor.xml.MarshalException
	 *             if object is null or if any SAXException is thrown during
	 *             marshaling
	 */
	public void marshal(final org.xml.sax.ContentHandler handler)
			throws java.io.IOException, org.exolab.castor.xml.MarshalException,
			org.exolab.castor.xml.ValidationException {
		Marshaller.marshal(this, handler);
	}

	public void removeAllMethod() {
		// Clears in place. The list object stays the same, so an enumeration already handed out
		// now finds no more elements.
		this._methodList.clear();
	}

	public void removeAllParameter() {
		this._parameterList.clear();
	}

	/**
	 *
	 *
	 * @param vMethod
	 * @return true if the object was removed from the collection.
	 */
	public boolean removeMethod(final cn.com.drabevia.eci.ide.pub.rcd.Method vMethod) {
		// Removes only the first entry equal to vMethod by equals(), so further duplicates stay.
		// Returns false and changes nothing when no entry matches.
		boolean removed = _methodList.remove(vMethod);
		return removed;
	}

	/**
	 *
	 *
	 * @param index
	 * @return the element removed from the collection
	 */
	public cn.com.drabevia.eci.ide.pub.rcd.Method removeMethodAt(final int index) {
		// There is no bounds check here. An index outside 0..size-1 makes Vector throw
		// ArrayIndexOutOfBoundsException without the range message that getMethod(int) gives.
		Object obj = this._methodList.remove(index);
		return (cn.com.drabevia.eci.ide.pub.rcd.Method) obj;
	}

	/**
	 *
	 *
	 * @param vParameter
	 * @return true if the object was removed from the collection.
	 */
	public boolean removeParameter(final cn.com.drabevia.eci.ide.pub.rcd.Parameter vParameter) {
		// Removes only the first equal parameter and returns false when none matches.
		boolean removed = _parameterList.remove(vParameter);
		return removed;
	}

	/**
	 *
	 *
	 * @param index
	 * @return the element removed from the collection
	 */
	public cn.com.drabevia.eci.ide.pub.rcd.Parameter removeParameterAt(final int index) {
		// There is no bounds check here; an out-of-range index throws from Vector itself.
		Object obj = this._parameterList.remove(index);
		return (cn.com.drabevia.eci.ide.pub.rcd.Parameter) obj;
	}

	/**
	 * Sets the value of field 'fieldDefaultValue'. The field 'fieldDefaultValue'
	 * has the following description: 域的默认值
	 *
	 * @param fieldDefaultValue
	 *            the value of field 'fieldDefaultValue'.
	 */
	public void setFieldDefaultValue(final java.lang.String fieldDefaultValue) {
		this._fieldDefaultValue = fieldDefaultValue;
	}

	/**
	 * Sets the value of field 'fieldDescription'. The field 'fieldDescription' has
	 * the following description: 域描述
	 *
	 * @param fieldDescription
	 *            the value of field 'fieldDescription'.
	 */
	public void setFieldDescription(final java.lang.String fieldDescription) {
		this._fieldDescription = fieldDescription;
	}

	/**
	 * Sets the value of field 'fieldDictGroup'. The field 'fieldDictGroup' has the
	 * following description: 域所属的字典组
	 *
	 * @param fieldDictGroup
	 *            the value of field 'fieldDictGroup'.
	 */
	public void setFieldDictGroup(final java.lang.String fieldDictGroup) {
		this._fieldDictGroup = fieldDictGroup;
	}

	/**
	 * Sets the value of field 'fieldName'. The field 'fieldName' has the following
	 * description: 域名
	 *
	 * @param fieldName
	 *            the value of field 'fieldName'.
	 */
	public void setFieldName(final java.lang.String fieldName) {
		this._fieldName = fieldName;
	}

	/**
	 * Sets the value of field 'fieldSubtle'. The field 'fieldSubtle' has the
	 * following description: 域是否脱敏
	 *
	 * @param fieldSubtle
	 *            the value of field 'fieldSubtle'.
	 */
	public void setFieldSubtle(final java.lang.String fieldSubtle) {
		this._fieldSubtle = fieldSubtle;
	}

	/**
	 * Sets the value of field 'fieldType'. The field 'fieldType' has the following
	 * description: 域类型
	 *
	 * @param fieldType
	 *            the value of field 'fieldType'.
	 */
	public void setFieldType(final java.lang.String fieldType) {
		this._fieldType = fieldType;
	}

	/**
	 * Sets the value of field 'fieldValidation'. The field 'fieldValidation' has
	 * the following description: 域的校验字符串
	 *
	 * @param fieldValidation
	 *            the value of field 'fieldValidation'.
	 */
	public void setFieldValidation(final java.lang.String fieldValidation) {
		this._fieldValidation = fieldValidation;
	}

	public void setMessage(final cn.com.drabevia.eci.ide.pub.rcd.Message message) {
		// message and packExpr share choiceValue, and whichever setter ran last decides it. The
		// other member is not cleared: after setPackExpr(p) then setMessage(m), getPackExpr() is
		// still p while getChoiceValue() is m. Passing null also sets choiceValue to null.
		this._message = message;
		this._choiceValue = message;
	}

	/**
	 *
	 *
	 * @param index
	 * @param vMethod
	 * @throws java.lang.IndexOutOfBoundsException
	 *             if the index given is outside the bounds of the collection
	 */
	public void setMethod(final int index, final cn.com.drabevia.eci.ide.pub.rcd.Method vMethod)
			throws java.lang.IndexOutOfBoundsException {
		// check bounds for index
		if (index < 0 || index >= this._methodList.size()) {
			// Only an existing slot can be replaced, so index == size is rejected here even though
			// addMethod(int, Method) accepts it.
			throw new IndexOutOfBoundsException(
					"setMethod: Index value '" + index + "' not in range [0.." + (this._methodList.size() - 1) + "]");
		}

		this._methodList.set(index, vMethod);
	}

	/**
	 *
	 *
	 * @param vMethodArray
	 */
	public void setMethod(final cn.com.drabevia.eci.ide.pub.rcd.Method[] vMethodArray) {
		// -- copy array to vector
		this._methodList.clear();

		// The list is cleared before the array is read, so a null array throws
		// NullPointerException with the list already empty. Elements are copied one by one and the
		// array itself is not kept. An empty array leaves an empty list.
		for (int i = 0; i < vMethodArray.length; i++) {
			this._methodList.add(vMethodArray[i]);
		}
	}

	/**
	 * Sets the value of field 'packExpr'. The field 'packExpr' has the following
	 * description: 值类（子类）
	 *
	 * @param packExpr
	 *            the value of field 'packExpr'.
	 */
	public void setPackExpr(final cn.com.drabevia.eci.ide.pub.rcd.PackExpr packExpr) {
		// Overwrites choiceValue the same way setMessage does, without clearing message.
		this._packExpr = packExpr;
		this._choiceValue = packExpr;
	}

	/**
	 *
	 *
	 * @param index
	 * @param vParameter
	 * @throws java.lang.IndexOutOfBoundsException
	 *             if the index given is outside the bounds of the collection
	 */
	public void setParameter(final int index, final cn.com.drabevia.eci.ide.pub.rcd.Parameter vParameter)
			throws java.lang.IndexOutOfBoundsException {
		// check bounds for index
		if (index < 0 || index >= this._parameterList.size()) {
			// Replaces an existing slot only; index == size is rejected.
			throw new IndexOutOfBoundsException("setParameter: Index value '" + index + "' not in range [0.."
					+ (this._parameterList.size() - 1) + "]");
		}

		this._parameterList.set(index, vParameter);
	}

	/**
	 *
	 *
	 * @param vParameterArray
	 */
	public void setParameter(final cn.com.drabevia.eci.ide.pub.rcd.Parameter[] vParameterArray) {
		// -- copy array to vector
		this._parameterList.clear();

		// Cleared before the array is read, so a null array leaves no parameters and throws
		// NullPointerException. An empty array leaves the list empty without error.
		for (int i = 0; i < vParameterArray.length; i++) {
			this._parameterList.add(vParameterArray[i]);
		}
	}

	/**
	 * Method unmarshal.
	 *
	 * @param reader
	 * @throws org.exolab.castor.xml.MarshalException
	 *             if object is null or if any SAXException is thrown during
	 *             marshaling
	 * @throws org.exolab.castor.xml.ValidationException
	 *             if this object is an invalid instance according to the schema
	 * @return the unmarshaled cn.com.drabevia.eci.ide.pub.rcd.Field
	 */
	public static cn.com.drabevia.eci.ide.pub.rcd.Field unmarshal(final java.io.Reader reader)
			throws org.exolab.castor.xml.MarshalException, org.exolab.castor.xml.ValidationException {
		// Returns a new Field built from the XML and leaves every existing instance untouched. The
		// cast holds because Field.class is passed to Castor.
		return (cn.com.drabevia.eci.ide.pub.rcd.Field) Unmarshaller.unmarshal(cn.com.drabevia.eci.ide.pub.rcd.Field.class,
				reader);
	}

	/**
	 *
	 *
	 * @throws org.exolab.castor.xml.ValidationException
	 *             if this object is an invalid instance according to the schema
	 */
	public void validate() throws org.exolab.castor.xml.ValidationException {
		// A fresh Validator is made on each call, and any broken schema rule surfaces as
		// ValidationException.
		org.exolab.castor.xml.Validator validator = new org.exolab.castor.xml.Validator();
		validator.validate(this);
	}

}
