package cn.com.drabevia.eci.ide.pub.rcd;

import java.util.Vector;

import org.exolab.castor.xml.Marshaller;
import org.exolab.castor.xml.Unmarshaller;

/**
 * Class Switch.
 */
@SuppressWarnings("serial")
public class Switch implements java.io.Serializable {

	// --------------------------/
	// - Class/Member Variables -
	// --------------------------/

	/**
	 * 条件
	 */
	private java.lang.String _conditionExp;

	/**
	 * 条件
	 */
	private java.util.Vector<cn.com.drabevia.eci.ide.pub.rcd.Case> _caseList;

	/**
	 * 默认
	 */
	private cn.com.drabevia.eci.ide.pub.rcd.Default _default;

	// ----------------/
	// - Constructors -
	// ----------------/

	public Switch() {
		super();
		// caseList is created once and never reassigned, so a new Switch has zero cases and
		// default stays null until set.
		this._caseList = new Vector<Case>();
	}

	// -----------/
	// - Methods -
	// -----------/

	/**
	 *
	 * 
	 * @param vCase
	 * @throws java.lang.IndexOutOfBoundsException if the index given is outside the
	 * 		  bounds of the collection
	 */
	public void addCase(final cn.com.drabevia.eci.ide.pub.rcd.Case vCase)
			throws java.lang.IndexOutOfBoundsException {
		// Appends at the end; null and duplicate cases are accepted.
		this._caseList.addElement(vCase);
	}

	/**
	 *
	 * 
	 * @param index
	 * @param vCase
	 * @throws java.lang.IndexOutOfBoundsException if the index given is outside the
	 * 		  bounds of the collection
	 */
	public void addCase(
			final int index,
			final cn.com.drabevia.eci.ide.pub.rcd.Case vCase)
			throws java.lang.IndexOutOfBoundsException {
		// The index may be 0..size inclusive, and size appends. Any other index makes Vector throw
		// ArrayIndexOutOfBoundsException.
		this._caseList.add(index, vCase);
	}

	/**
	 * Method enumerateCase.
	 * 
	 * @return an Enumeration over all possible elements of this collection
	 */
	public java.util.Enumeration<? extends cn.com.drabevia.eci.ide.pub.rcd.Case> enumerateCase(
			) {
		// Reads the live case list, not a copy.
		return this._caseList.elements();
	}

	/**
	 * Method getCase.
	 * 
	 * @param index
	 * @throws java.lang.IndexOutOfBoundsException if the index given is outside the
	 * 		  bounds of the collection
	 * @return the value of the Case at the given index
	 */
	public cn.com.drabevia.eci.ide.pub.rcd.Case getCase(final int index)
			throws java.lang.IndexOutOfBoundsException {
		// check bounds for index
		if (index < 0 || index >= this._caseList.size()) {
			// For 3 cases and index 3 the message reads "not in range [0..2]"; for no cases it
			// reads "[0..-1]".
			throw new IndexOutOfBoundsException("getCase: Index value '"
					+ index + "' not in range [0.."
					+ (this._caseList.size() - 1) + "]");
		}

		return _caseList.get(index);
	}

	/**
	 * Method getCase.Returns the contents of the collection in an Array.
	 * <p>Note:  Just in case the collection contents are changing in another thread, we pass
	 * a 0-length Array of the correct type into the API call.  This way we <i>know</i>
	 * that the Array returned is of exactly the correct length.
	 * 
	 * @return this collection as an Array
	 */
	public cn.com.drabevia.eci.ide.pub.rcd.Case[] getCase() {
		cn.com.drabevia.eci.ide.pub.rcd.Case[] array = new cn.com.drabevia.eci.ide.pub.rcd.Case[0];
		// No cases gives an empty array, never null, and the array is separate from the list.
		return this._caseList.toArray(array);
	}

	/**
	 * Method getCaseCount.
	 * 
	 * @return the size of this collection
	 */
	public int getCaseCount() {
		return this._caseList.size();
	}

	/**
	 * Returns the value of field 'conditionExp'. The field 'conditionExp' has the
	 * following description: 条件
	 * 
	 * @return the value of field 'ConditionExp'.
	 */
	public java.lang.String getConditionExp() {
		return this._conditionExp;
	}

	/**
	 * Returns the value of field 'default'. The field 'default' has the following
	 * description: 默认
	 * 
	 * @return the value of field 'Default'.
	 */
	public cn.com.drabevia.eci.ide.pub.rcd.Default getDefault() {
		return this._default;
	}

	/**
	 * Method isValid.
	 * 
	 * @return true if this object is valid according to the schema
	 */
	public boolean isValid() {
		try {
			// A validation failure is reduced to false; validate() gives the reason.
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
	 * @throws org.exolab.castor.xml.MarshalException if object is null or if any
	 * 		  SAXException is thrown during marshaling
	 * @throws org.exolab.castor.xml.ValidationException if this object is an invalid
	 * 		  instance according to the schema
	 */
	public void marshal(final java.io.Writer out)
			throws org.exolab.castor.xml.MarshalException,
			org.exolab.castor.xml.ValidationException {
		Marshaller.marshal(this, out);
	}

	/**
	 * Method marshal.
	 * 
	 * @param handler
	 * @throws java.io.IOException if an IOException occurs during marshaling
	 * @throws org.exolab.castor.xml.ValidationException if this object is an invalid
	 * 		  instance according to the schema
	 * @throws org.exolab.castor.xml.MarshalException if object is null or if any
	 * 		  SAXException is thrown during marshaling
	 */
	public void marshal(final org.xml.sax.ContentHandler handler)
			throws java.io.IOException,
			org.exolab.castor.xml.MarshalException,
			org.exolab.castor.xml.ValidationException {
		Marshaller.marshal(this, handler);
	}

	public void removeAllCase() {
		this._caseList.clear();
	}

	/**
	 * 
	 * 
	 * @param vCase
	 * @return true if the object was removed from the collection.
	 */
	public boolean removeCase(final cn.com.drabevia.eci.ide.pub.rcd.Case vCase) {
		// Removes the first equal case only and returns false when none matches.
		boolean removed = _caseList.remove(vCase);
		return removed;
	}

	/**
	 * 
	 * 
	 * @param index
	 * @return the element removed from the collection
	 */
	public cn.com.drabevia.eci.ide.pub.rcd.Case removeCaseAt(final int index) {
		// There is no bounds check here. An out-of-range index throws
		// ArrayIndexOutOfBoundsException from Vector without the range message.
		Object obj = this._caseList.remove(index);
		return (cn.com.drabevia.eci.ide.pub.rcd.Case) obj;
	}

	/**
	 * 
	 * 
	 * @param index
	 * @param vCase
	 * @throws java.lang.IndexOutOfBoundsException if the index given is outside the
	 * 		  bounds of the collection
	 */
	public void setCase(
			final int index,
			final cn.com.drabevia.eci.ide.pub.rcd.Case vCase)
			throws java.lang.IndexOutOfBoundsException {
		// check bounds for index
		if (index < 0 || index >= this._caseList.size()) {
			// Replaces an existing case only, so index == size is rejected.
			throw new IndexOutOfBoundsException("setCase: Index value '"
					+ index + "' not in range [0.."
					+ (this._caseList.size() - 1) + "]");
		}

		this._caseList.set(index, vCase);
	}

	/**
	 * 
	 * 
	 * @param vCaseArray
	 */
	public void setCase(final cn.com.drabevia.eci.ide.pub.rcd.Case[] vCaseArray) {
		// -- copy array to vector
		this._caseList.clear();

		// Cleared before the array is read, so a null array leaves no cases and throws
		// NullPointerException. An empty array leaves the list empty without error.
		for (int i = 0; i < vCaseArray.length; i++) {
				this._caseList.add(vCaseArray[i]);
		}
	}

	/**
	 * Sets the value of field 'conditionExp'. The field 'conditionExp' has the
	 * following description: 条件
	 * 
	 * @param conditionExp the value of field 'conditionExp'.
	 */
	public void setConditionExp(final java.lang.String conditionExp) {
		// Kept as text; nothing here parses or evaluates the condition.
		this._conditionExp = conditionExp;
	}

	/**
	 * Sets the value of field 'default'. The field 'default' has the following
	 * description: 默认
	 * 
	 * @param _default the value of field 'default'.
	 */
	public void setDefault(final cn.com.drabevia.eci.ide.pub.rcd.Default _default) {
		// default is independent of caseList. Setting it neither adds nor removes cases, and null
		// is stored as given.
		this._default = _default;
	}

	/**
	 * Method unmarshal.
	 * 
	 * @param reader
	 * @throws org.exolab.castor.xml.MarshalException if object is null or if any
	 * 		  SAXException is thrown during marshaling
	 * @throws org.exolab.castor.xml.ValidationException if this object is an invalid
	 * 		  instance according to the schema
	 * @return the unmarshaled
	 *         cn.com.drabevia.eci.ide.pub.rcd.Switch
	 */
	public static cn.com.drabevia.eci.ide.pub.rcd.Switch unmarshal(
			final java.io.Reader reader)
			throws org.exolab.castor.xml.MarshalException,
			org.exolab.castor.xml.ValidationException {
		// Builds a new Switch from the XML; the cast holds because Switch.class is passed.
		return (cn.com.drabevia.eci.ide.pub.rcd.Switch) Unmarshaller.unmarshal(
				cn.com.drabevia.eci.ide.pub.rcd.Switch.class, reader);
	}

	/**
	 * 
	 * 
	 * @throws org.exolab.castor.xml.ValidationException if this object is an invalid
	 * 		  instance according to the schema
	 */
	public void validate()
			throws org.exolab.castor.xml.ValidationException {
		org.exolab.castor.xml.Validator validator = new org.exolab.castor.xml.Validator();
		validator.validate(this);
	}

}
