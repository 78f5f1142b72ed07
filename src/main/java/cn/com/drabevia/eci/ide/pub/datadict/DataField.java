package cn.com.drabevia.eci.ide.pub.datadict;

/**
 * Class DataField.
 */
public class DataField implements java.io.Serializable {

	/**
	 * Field _name.
	 */
	private java.lang.String _name;

	/**
	 * Field _description.
	 */
	private java.lang.String _description;

	/**
	 * Field _type.
	 */
	private java.lang.String _type;

	/**
	 * Field _default.
	 */
	private java.lang.String _default;

	/**
	 * Field _verifyFile.
	 */
	private java.lang.String _verifyFile;

	/**
	 * Field _verifyMethod.
	 */
	private java.lang.String _verifyMethod;

	/**
	 * Field _verifyExpression.
	 */
	private java.lang.String _verifyExpression;

	/**
	 * Field _parameterList.
	 */
	private java.util.Vector<Parameter> _parameterList;

	/**
	 * Field _dataMethodList.
	 */
	private java.util.Vector<DataMethod> _dataMethodList;

	/**
	 * Field _columnValueList.
	 */
	private java.util.Vector<ColumnValue> _columnValueList;

	{
		// The instance initializer runs before every constructor body, so the three lists are
		// never null. Every accessor below relies on that and dereferences them without checks.
		_parameterList = new java.util.Vector<Parameter>();
		_dataMethodList = new java.util.Vector<DataMethod>();
		_columnValueList = new java.util.Vector<ColumnValue>();
	}

	/**
	 * Kept as a public no-argument constructor so that reflection-based unmarshalling can create
	 * the instance before filling its fields.
	 */
	public DataField() {
		super();
	}

	/**
	 * Method addColumnValue.
	 * 
	 * @param vColumnValue
	 * @throws java.lang.IndexOutOfBoundsException
	 */
	public void addColumnValue(final ColumnValue vColumnValue)
			throws java.lang.IndexOutOfBoundsException {
		// Appends at the end. Vector accepts null and duplicate elements, and both are kept as
		// given.
		this._columnValueList.addElement(vColumnValue);
	}

	/**
	 * Method addColumnValue.
	 * 
	 * @param index
	 * @param vColumnValue
	 * @throws java.lang.IndexOutOfBoundsException
	 */
	public void addColumnValue(final int index, final ColumnValue vColumnValue)
			throws java.lang.IndexOutOfBoundsException {
		// The index may equal the current size, which appends. A larger or negative index throws
		// ArrayIndexOutOfBoundsException, a subclass of the declared exception.
		this._columnValueList.add(index, vColumnValue);
	}

	/**
	 * Method addDataMethod.
	 * 
	 * @param vDataMethod
	 * @throws java.lang.IndexOutOfBoundsException
	 */
	public void addDataMethod(final DataMethod vDataMethod)
			throws java.lang.IndexOutOfBoundsException {
		this._dataMethodList.addElement(vDataMethod);
	}

	/**
	 * Method addDataMethod.
	 * 
	 * @param index
	 * @param vDataMethod
	 * @throws java.lang.IndexOutOfBoundsException
	 */
	public void addDataMethod(final int index, final DataMethod vDataMethod)
			throws java.lang.IndexOutOfBoundsException {
		this._dataMethodList.add(index, vDataMethod);
	}

	/**
	 * Method addParameter.
	 * 
	 * @param vParameter
	 * @throws java.lang.IndexOutOfBoundsException
	 */
	public void addParameter(final Parameter vParameter)
			throws java.lang.IndexOutOfBoundsException {
		this._parameterList.addElement(vParameter);
	}

	/**
	 * Method addParameter.
	 * 
	 * @param index
	 * @param vParameter
	 * @throws java.lang.IndexOutOfBoundsException
	 */
	public void addParameter(final int index, final Parameter vParameter)
			throws java.lang.IndexOutOfBoundsException {
		this._parameterList.add(index, vParameter);
	}

	/**
	 * Method enumerateColumnValue.
	 * 
	 * @return an Enumeration over all ColumnValue elements
	 */
	public java.util.Enumeration<? extends ColumnValue> enumerateColumnValue() {
		// The Enumeration walks the live Vector, not a snapshot. Adding or removing elements while
		// it is in use can skip or repeat entries instead of failing fast.
		return this._columnValueList.elements();
	}

	/**
	 * Method enumerateDataMethod.
	 * 
	 * @return an Enumeration over all DataMethod elements
	 */
	public java.util.Enumeration<? extends DataMethod> enumerateDataMethod() {
		return this._dataMethodList.elements();
	}

	/**
	 * Method enumerateParameter.
	 * 
	 * @return an Enumeration over all Parameter elements
	 */
	public java.util.Enumeration<? extends Parameter> enumerateParameter() {
		return this._parameterList.elements();
	}

	/**
	 * Method getColumnValue.
	 * 
	 * @param index
	 * @return the value of the ColumnValue at the given index
	 * @throws java.lang.IndexOutOfBoundsException
	 */
	public ColumnValue getColumnValue(final int index)
			throws java.lang.IndexOutOfBoundsException {
		// check bounds for index
		if (index < 0 || index >= this._columnValueList.size()) {
			// The message reports the valid range from the current size. For example, index 5 on
			// three elements gives "[0..2]", and any index on an empty list gives "[0..-1]".
			throw new IndexOutOfBoundsException(
					"getColumnValue: Index value '" + index
							+ "' not in range [0.."
							+ (this._columnValueList.size() - 1) + "]");
		}

		return _columnValueList.get(index);
	}

	/**
	 * Method getColumnValue.Returns the contents of the collection
	 * in an Array.
	 * 
	 * @return this collection as an Array
	 */
	public ColumnValue[] getColumnValue() {
		// The zero-length array only supplies the element type. toArray then allocates a new array
		// of exactly the list's size, so changing the returned array does not change the list,
		// though the elements are shared.
		final ColumnValue[] array = new ColumnValue[0];
		return this._columnValueList.toArray(array);
	}

	/**
	 * Method getColumnValueCount.
	 * 
	 * @return the size of this collection
	 */
	public int getColumnValueCount() {
		return this._columnValueList.size();
	}

	/**
	 * Method getDataMethod.
	 * 
	 * @param index
	 * @return the value of the DataMethod at the given index
	 * @throws java.lang.IndexOutOfBoundsException
	 */
	public DataMethod getDataMethod(final int index)
			throws java.lang.IndexOutOfBoundsException {
		// check bounds for index
		if (index < 0 || index >= this._dataMethodList.size()) {
			throw new IndexOutOfBoundsException(
					"getDataMethod: Index value '" + index
							+ "' not in range [0.."
							+ (this._dataMethodList.size() - 1) + "]");
		}

		return _dataMethodList.get(index);
	}

	/**
	 * Method getDataMethod.Returns the contents of the collection
	 * in an Array.
	 * 
	 * @return this collection as an Array
	 */
	public DataMethod[] getDataMethod() {
		final DataMethod[] array = new DataMethod[0];
		return this._dataMethodList.toArray(array);
	}

	/**
	 * Method getDataMethodCount.
	 * 
	 * @return the size of this collection
	 */
	public int getDataMethodCount() {
		return this._dataMethodList.size();
	}

	/**
	 * Returns the value of field 'default'.
	 * 
	 * @return the value of field 'Default'.
	 */
	public java.lang.String getDefault() {
		return this._default;
	}

	/**
	 * Returns the value of field 'description'.
	 * 
	 * @return the value of field 'Description'.
	 */
	public java.lang.String getDescription() {
		return this._description;
	}

	/**
	 * Returns the value of field 'name'.
	 * 
	 * @return the value of field 'Name'.
	 */
	public java.lang.String getName() {
		return this._name;
	}

	/**
	 * Method getParameter.
	 * 
	 * @param index
	 * @return the value of the Parameter at the given index
	 * @throws java.lang.IndexOutOfBoundsException
	 */
	public Parameter getParameter(final int index)
			throws java.lang.IndexOutOfBoundsException {
		// check bounds for index
		if (index < 0 || index >= this._parameterList.size()) {
			throw new IndexOutOfBoundsException("getParameter: Index value '"
					+ index + "' not in range [0.."
					+ (this._parameterList.size() - 1) + "]");
		}

		return _parameterList.get(index);
	}

	/**
	 * Method getParameter.Returns the contents of the collection
	 * in an Array.
	 * 
	 * @return this collection as an Array
	 */
	public Parameter[] getParameter() {
		final Parameter[] array = new Parameter[0];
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
	 * Returns the value of field 'type'.
	 * 
	 * @return the value of field 'Type'.
	 */
	public java.lang.String getType() {
		return this._type;
	}

	/**
	 * Returns the value of field 'verifyExpression'.
	 * 
	 * @return the value of field 'VerifyExpression'.
	 */
	public java.lang.String getVerifyExpression() {
		return this._verifyExpression;
	}

	/**
	 * Returns the value of field 'verifyFile'.
	 * 
	 * @return the value of field 'VerifyFile'.
	 */
	public java.lang.String getVerifyFile() {
		return this._verifyFile;
	}

	/**
	 * Returns the value of field 'verifyMethod'.
	 * 
	 * @return the value of field 'VerifyMethod'.
	 */
	public java.lang.String getVerifyMethod() {
		return this._verifyMethod;
	}

	/**
	 * Method isValid.
	 * 
	 * @return true if this object is valid according to the schema
	 */
	public boolean isValid() {
		// Only ValidationException is turned into false. Any other runtime exception from validate
		// still propagates to the caller.
		try {
			validate();
		} catch (final org.exolab.castor.xml.ValidationException vex) {
			return false;
		}
		return true;
	}

	/**
	 * Method marshal.
	 * 
	 * @param out
	 * @throws org.exolab.castor.xml.MarshalException        if object
	 *             is null or if any SAXException is thrown during marshaling
	 * @throws org.exolab.castor.xml.ValidationException        if this
	 *             object is an invalid instance according to the schema
	 */
	public void marshal(final java.io.Writer out)
			throws org.exolab.castor.xml.MarshalException,
			org.exolab.castor.xml.ValidationException {
		org.exolab.castor.xml.Marshaller.marshal(this, out);
	}

	/**
	 * Method marshal.
	 * 
	 * @param handler
	 * @throws java.io.IOException        if an IOException occurs during
	 *             marshaling
	 * @throws org.exolab.castor.xml.ValidationException        if this
	 *             object is an invalid instance according to the schema
	 * @throws org.exolab.castor.xml.MarshalException        if object
	 *             is null or if any SAXException is thrown during marshaling
	 */
	public void marshal(final org.xml.sax.ContentHandler handler)
			throws java.io.IOException,
			org.exolab.castor.xml.MarshalException,
			org.exolab.castor.xml.ValidationException {
		org.exolab.castor.xml.Marshaller.marshal(this, handler);
	}

	public void removeAllColumnValue() {
		this._columnValueList.clear();
	}

	public void removeAllDataMethod() {
		this._dataMethodList.clear();
	}

	public void removeAllParameter() {
		this._parameterList.clear();
	}

	/**
	 * Method removeColumnValue.
	 * 
	 * @param vColumnValue
	 * @return true if the object was removed from the collection.
	 */
	public boolean removeColumnValue(final ColumnValue vColumnValue) {
		// Matching uses equals, and only the first matching element is removed. The result is
		// false when nothing matched.
		boolean removed = _columnValueList.remove(vColumnValue);
		return removed;
	}

	/**
	 * Method removeColumnValueAt.
	 * 
	 * @param index
	 * @return the element removed from the collection
	 */
	public ColumnValue removeColumnValueAt(final int index) {
		// There is no bounds check here, unlike the get and set methods. A bad index throws
		// ArrayIndexOutOfBoundsException from the Vector, and later elements shift down by one on
		// success.
		final java.lang.Object obj = this._columnValueList.remove(index);
		return (ColumnValue) obj;
	}

	/**
	 * Method removeDataMethod.
	 * 
	 * @param vDataMethod
	 * @return true if the object was removed from the collection.
	 */
	public boolean removeDataMethod(final DataMethod vDataMethod) {
		boolean removed = _dataMethodList.remove(vDataMethod);
		return removed;
	}

	/**
	 * Method removeDataMethodAt.
	 * 
	 * @param index
	 * @return the element removed from the collection
	 */
	public DataMethod removeDataMethodAt(final int index) {
		final java.lang.Object obj = this._dataMethodList.remove(index);
		return (DataMethod) obj;
	}

	/**
	 * Method removeParameter.
	 * 
	 * @param vParameter
	 * @return true if the object was removed from the collection.
	 */
	public boolean removeParameter(final Parameter vParameter) {
		boolean removed = _parameterList.remove(vParameter);
		return removed;
	}

	/**
	 * Method removeParameterAt.
	 * 
	 * @param index
	 * @return the element removed from the collection
	 */
	public Parameter removeParameterAt(final int index) {
		final java.lang.Object obj = this._parameterList.remove(index);
		return (Parameter) obj;
	}

	/**
	 * Method setColumnValue.
	 * 
	 * @param index
	 * @param vColumnValue
	 * @throws java.lang.IndexOutOfBoundsException
	 */
	public void setColumnValue(final int index, final ColumnValue vColumnValue)
			throws java.lang.IndexOutOfBoundsException {
		// check bounds for index
		if (index < 0 || index >= this._columnValueList.size()) {
			throw new IndexOutOfBoundsException(
					"setColumnValue: Index value '" + index
							+ "' not in range [0.."
							+ (this._columnValueList.size() - 1) + "]");
		}

		// Replaces in place and never grows the list. An index equal to the size is rejected here,
		// although addColumnValue(int, ...) accepts it.
		this._columnValueList.set(index, vColumnValue);
	}

	/**
	 * Replaces the contents of the collection with the given array.
	 * 
	 * @param vColumnValueArray
	 */
	public void setColumnValue(final ColumnValue[] vColumnValueArray) {
		// -- copy array
		_columnValueList.clear();

		// The list is cleared before the array is read. A null array therefore throws
		// NullPointerException with the list already empty, and null elements are copied as they
		// are.
		for (int i = 0; i < vColumnValueArray.length; i++) {
			this._columnValueList.add(vColumnValueArray[i]);
		}
	}

	/**
	 * Method setDataMethod.
	 * 
	 * @param index
	 * @param vDataMethod
	 * @throws java.lang.IndexOutOfBoundsException
	 */
	public void setDataMethod(final int index, final DataMethod vDataMethod)
			throws java.lang.IndexOutOfBoundsException {
		// check bounds for index
		if (index < 0 || index >= this._dataMethodList.size()) {
			throw new IndexOutOfBoundsException(
					"setDataMethod: Index value '" + index
							+ "' not in range [0.."
							+ (this._dataMethodList.size() - 1) + "]");
		}

		this._dataMethodList.set(index, vDataMethod);
	}

	/**
	 * Replaces the contents of the collection with the given array.
	 * 
	 * @param vDataMethodArray
	 */
	public void setDataMethod(final DataMethod[] vDataMethodArray) {
		// -- copy array
		_dataMethodList.clear();

		for (int i = 0; i < vDataMethodArray.length; i++) {
			this._dataMethodList.add(vDataMethodArray[i]);
		}
	}

	/**
	 * Sets the value of field 'default'.
	 * 
	 * @param _default the value of field 'default'.
	 */
	public void setDefault(final java.lang.String _default) {
		// The parameter has the same name as the field, so the explicit this qualifier is what
		// assigns the field.
		this._default = _default;
	}

	/**
	 * Sets the value of field 'description'.
	 * 
	 * @param description the value of field 'description'.
	 */
	public void setDescription(final java.lang.String description) {
		this._description = description;
	}

	/**
	 * Sets the value of field 'name'.
	 * 
	 * @param name the value of field 'name'.
	 */
	public void setName(final java.lang.String name) {
		this._name = name;
	}

	/**
	 * Method setParameter.
	 * 
	 * @param index
	 * @param vParameter
	 * @throws java.lang.IndexOutOfBoundsException
	 */
	public void setParameter(final int index, final Parameter vParameter)
			throws java.lang.IndexOutOfBoundsException {
		// check bounds for index
		if (index < 0 || index >= this._parameterList.size()) {
			throw new IndexOutOfBoundsException("setParameter: Index value '"
					+ index + "' not in range [0.."
					+ (this._parameterList.size() - 1) + "]");
		}

		this._parameterList.set(index, vParameter);
	}

	/**
	 * Replaces the contents of the collection with the given array.
	 * 
	 * @param vParameterArray
	 */
	public void setParameter(final Parameter[] vParameterArray) {
		// -- copy array
		_parameterList.clear();

		for (int i = 0; i < vParameterArray.length; i++) {
			this._parameterList.add(vParameterArray[i]);
		}
	}

	/**
	 * Sets the value of field 'type'.
	 * 
	 * @param type the value of field 'type'.
	 */
	public void setType(final java.lang.String type) {
		this._type = type;
	}

	/**
	 * Sets the value of field 'verifyExpression'.
	 * 
	 * @param verifyExpression the value of field 'verifyExpression'.
	 */
	public void setVerifyExpression(final java.lang.String verifyExpression) {
		this._verifyExpression = verifyExpression;
	}

	/**
	 * Sets the value of field 'verifyFile'.
	 * 
	 * @param verifyFile the value of field 'verifyFile'.
	 */
	public void setVerifyFile(final java.lang.String verifyFile) {
		this._verifyFile = verifyFile;
	}

	/**
	 * Sets the value of field 'verifyMethod'.
	 * 
	 * @param verifyMethod the value of field 'verifyMethod'.
	 */
	public void setVerifyMethod(final java.lang.String verifyMethod) {
		this._verifyMethod = verifyMethod;
	}

	/**
	 * Method unmarshal.
	 * 
	 * @param reader
	 * @throws org.exolab.castor.xml.MarshalException        if object
	 *             is null or if any SAXException is thrown during marshaling
	 * @throws org.exolab.castor.xml.ValidationException        if this
	 *             object is an invalid instance according to the schema
	 * @return the unmarshaled cn.com.drabevia.eci.ide.pub.datadict.DataField
	 */
	public static cn.com.drabevia.eci.ide.pub.datadict.DataField unmarshal(final java.io.Reader reader)
			throws org.exolab.castor.xml.MarshalException,
			org.exolab.castor.xml.ValidationException {
		// The class argument fixes the type that is built from the reader, so the cast matches
		// what the unmarshaller returns for it.
		return (cn.com.drabevia.eci.ide.pub.datadict.DataField) org.exolab.castor.xml.Unmarshaller.unmarshal(
				cn.com.drabevia.eci.ide.pub.datadict.DataField.class, reader);
	}

	/**
	 * Validates this object against the schema.
	 * 
	 * @throws org.exolab.castor.xml.ValidationException        if this
	 *             object is an invalid instance according to the schema
	 */
	public void validate() throws org.exolab.castor.xml.ValidationException {
		// A fresh Validator is built on each call, so repeated validation shares no state between
		// calls.
		final org.exolab.castor.xml.Validator validator = new org.exolab.castor.xml.Validator();
		validator.validate(this);
	}

}
