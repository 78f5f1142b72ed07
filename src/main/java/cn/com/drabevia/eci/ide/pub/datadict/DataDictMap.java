/*
 * Top-level holder of a named, described list of DataDictGroup objects, each of which in turn
 * holds DataDictionary entries, read from and written to XML through Castor. Callers load it with
 * the static unmarshal, walk or edit the group list by position or by object, and write it back
 * with marshal. validate checks the whole object with Castor's Validator, and isValid turns a
 * failed check into false.
 */
package cn.com.drabevia.eci.ide.pub.datadict;

import java.util.Vector;

/**
* 类描述 数据字典组描述
*/
public class DataDictMap implements java.io.Serializable {

	/**
	 * 数据字典组名称
	 */
	private java.lang.String _name;

	/**
	 * 描述
	 */
	private java.lang.String _description;

	/**
	 * 数据字典领域列表
	 */
	private java.util.Vector<DataDictGroup> _dataDictGroupList;

	public DataDictMap() {
		super();
		// The group list is created empty here, so every list method can assume it is never null.
		this._dataDictGroupList = new Vector<DataDictGroup>();
	}

	public void addDataDictGroup(final DataDictGroup vDataDictGroup)
			throws java.lang.IndexOutOfBoundsException {
		// Appends at the end and never fails on position.
		this._dataDictGroupList.addElement(vDataDictGroup);
	}

	public void addDataDictGroup(final int index,
			final DataDictGroup vDataDictGroup)
			throws java.lang.IndexOutOfBoundsException {
		// Accepts 0 through size inclusive; index equal to size appends, and anything outside
		// makes Vector throw ArrayIndexOutOfBoundsException.
		this._dataDictGroupList.add(index, vDataDictGroup);
	}

	/**
	 * Method enumerateDataDictGroup.
	 * 
	 * @return an Enumeration over all DataDictGroup elements
	 */
	public java.util.Enumeration<? extends DataDictGroup> enumerateDataDictGroup() {
		// Walks the live Vector, so changes made during iteration are visible to it.
		return this._dataDictGroupList.elements();
	}

	public DataDictGroup getDataDictGroup(final int index)
			throws java.lang.IndexOutOfBoundsException {
		// -- check bounds for index
		if (index < 0 || index >= this._dataDictGroupList.size()) {
			// With one group and index 1 the message reads "Index value '1' not in range [0..0]".
			throw new IndexOutOfBoundsException(
					"getDataDictGroup: Index value '" + index
							+ "' not in range [0.."
							+ (this._dataDictGroupList.size() - 1) + "]");
		}

		return _dataDictGroupList.get(index);
	}

	/**
	 * Method getDataDictGroup.Returns the contents of the collection in an
	 * Array.
	 * 
	 * @return this collection as an Array
	 */
	public DataDictGroup[] getDataDictGroup() {
		DataDictGroup[] array = new DataDictGroup[0];
		// toArray allocates a fresh array of exact size because the one passed in is empty, so the
		// caller can change the array without touching the list.
		return this._dataDictGroupList.toArray(array);
	}

	/**
	 * Method getDataDictGroupCount.
	 * 
	 * @return the size of this collection
	 */
	public int getDataDictGroupCount() {
		return this._dataDictGroupList.size();
	}

	public java.lang.String getDescription() {
		return this._description;
	}

	public java.lang.String getName() {
		return this._name;
	}

	/**
	 * Method isValid.
	 * 
	 * @return true if this object is valid according to the schema
	 */
	public boolean isValid() {
		try {
			// Only a ValidationException is caught; the method reports false rather than throwing.
			validate();
		} catch (final org.exolab.castor.xml.ValidationException vex) {
			return false;
		}
		return true;
	}

	public void marshal(final java.io.Writer out)
			throws org.exolab.castor.xml.MarshalException,
			org.exolab.castor.xml.ValidationException {
		// Castor serialises the map with all its groups to the writer in one call.
		org.exolab.castor.xml.Marshaller.marshal(this, out);
	}

	public void marshal(final org.xml.sax.ContentHandler handler)
			throws java.io.IOException,
			org.exolab.castor.xml.MarshalException,
			org.exolab.castor.xml.ValidationException {
		org.exolab.castor.xml.Marshaller.marshal(this, handler);
	}

	public void removeAllDataDictGroup() {
		this._dataDictGroupList.clear();
	}

	public boolean removeDataDictGroup(final DataDictGroup vDataDictGroup) {
		// Matches with equals and removes just the first hit; returns false if nothing matched.
		boolean removed = _dataDictGroupList.remove(vDataDictGroup);
		return removed;
	}

	public DataDictGroup removeDataDictGroupAt(final int index) {
		// Vector checks the index itself, throwing ArrayIndexOutOfBoundsException outside
		// 0..size-1; remaining groups shift down one place.
		final Object obj = this._dataDictGroupList.remove(index);
		return (DataDictGroup) obj;
	}

	public void setDataDictGroup(final int index,
			final DataDictGroup vDataDictGroup)
			throws java.lang.IndexOutOfBoundsException {
		// -- check bounds for index
		if (index < 0 || index >= this._dataDictGroupList.size()) {
			throw new IndexOutOfBoundsException(
					"setDataDictGroup: Index value '" + index
							+ "' not in range [0.."
							+ (this._dataDictGroupList.size() - 1) + "]");
		}

		// Position must already exist, so this cannot grow the list; use addDataDictGroup for
		// that.
		this._dataDictGroupList.set(index, vDataDictGroup);
	}

	public void setDataDictGroup(final DataDictGroup[] vDataDictGroupArray) {
		// -- copy array
		_dataDictGroupList.clear();

		// Runs after the list is cleared, so the list ends up holding exactly the array's groups
		// in array order, and a null array leaves it empty before the NullPointerException.
		for (int i = 0; i < vDataDictGroupArray.length; i++) {
			this._dataDictGroupList.add(vDataDictGroupArray[i]);
		}
	}

	public void setDescription(final java.lang.String description) {
		this._description = description;
	}

	public void setName(final java.lang.String name) {
		this._name = name;
	}

	/**
	 * Method unmarshal.
	 * 
	 * @param reader
	 * @return the unmarshaled DataDictMap
	 */
	public static cn.com.drabevia.eci.ide.pub.datadict.DataDictMap unmarshal(
			final java.io.Reader reader)
			throws org.exolab.castor.xml.MarshalException,
			org.exolab.castor.xml.ValidationException {
		// Static entry point: Castor reads the XML from the reader into a new DataDictMap, which
		// is cast back from Object.
		return (cn.com.drabevia.eci.ide.pub.datadict.DataDictMap) org.exolab.castor.xml.Unmarshaller
				.unmarshal(
						cn.com.drabevia.eci.ide.pub.datadict.DataDictMap.class,
						reader);
	}

	/**
	 * 
	 * 
	 * @throws org.exolab.castor.xml.ValidationException
	 *             if this object is an invalid instance according to the schema
	 */
	public void validate() throws org.exolab.castor.xml.ValidationException {
		org.exolab.castor.xml.Validator validator = new org.exolab.castor.xml.Validator();
		// Throws ValidationException for an invalid instance; isValid relies on that to decide its
		// result.
		validator.validate(this);
	}

}
