package cn.com.drabevia.eci.ide.pub.rcd;

import java.util.Vector;

import org.exolab.castor.xml.Marshaller;
import org.exolab.castor.xml.Unmarshaller;

/**
 * Class Loop.
 */
@SuppressWarnings("serial")
public class Loop implements java.io.Serializable {

	// --------------------------/
	// - Class/Member Variables -
	// --------------------------/

	/**
	 * 循环次数
	 */
	private java.lang.String _count;

	/**
	 * 循环变量名
	 */
	private java.lang.String _loopVarName;

	private java.lang.String _name;

	private java.util.Vector<cn.com.drabevia.eci.ide.pub.rcd.LoopItem> _items;

	// ----------------/
	// - Constructors -
	// ----------------/

	public Loop() {
		// items is created once here and never reassigned, so a new Loop has zero items and the
		// item accessors never see null.
		super();
		this._items = new Vector<LoopItem>();
	}

	// -----------/
	// - Methods -
	// -----------/

	/**
	 *
	 *
	 * @param vLoopItem
	 * @throws java.lang.IndexOutOfBoundsException
	 *             if the index given is outside the bounds of the collection
	 */
	public void addLoopItem(final cn.com.drabevia.eci.ide.pub.rcd.LoopItem vLoopItem)
			throws java.lang.IndexOutOfBoundsException {
		// Appends at the end; null and duplicate items are accepted.
		this._items.addElement(vLoopItem);
	}

	/**
	 *
	 *
	 * @param index
	 * @param vLoopItem
	 * @throws java.lang.IndexOutOfBoundsException
	 *             if the index given is outside the bounds of the collection
	 */
	public void addLoopItem(final int index, final cn.com.drabevia.eci.ide.pub.rcd.LoopItem vLoopItem)
			throws java.lang.IndexOutOfBoundsException {
		// The index may be 0..size inclusive, and size appends. Any other index makes Vector throw
		// ArrayIndexOutOfBoundsException.
		this._items.add(index, vLoopItem);
	}

	/**
	 * Method enumerateLoopItem.
	 *
	 * @return an Enumeration over all possible elements of this collection
	 */
	public java.util.Enumeration<? extends cn.com.drabevia.eci.ide.pub.rcd.LoopItem> enumerateLoopItem() {
		// A live view of items, not a copy.
		return this._items.elements();
	}

	/**
	 * Returns the value of field 'count'. The field 'count' has the following
	 * description: 循环次数
	 *
	 * @return the value of field 'Count'.
	 */
	public java.lang.String getCount() {
		return this._count;
	}

	/**
	 * Method getLoopItem.
	 *
	 * @param index
	 * @throws java.lang.IndexOutOfBoundsException
	 *             if the index given is outside the bounds of the collection
	 * @return the value of the LoopItem at the given index
	 */
	public cn.com.drabevia.eci.ide.pub.rcd.LoopItem getLoopItem(final int index)
			throws java.lang.IndexOutOfBoundsException {
		// check bounds for index
		if (index < 0 || index >= this._items.size()) {
			// For 2 items and index 2 the message reads "not in range [0..1]"; for no items it
			// reads "[0..-1]".
			throw new IndexOutOfBoundsException(
					"getLoopItem: Index value '" + index + "' not in range [0.." + (this._items.size() - 1) + "]");
		}

		return _items.get(index);
	}

	/**
	 * Method getLoopItem.Returns the contents of the collection in an Array.
	 * <p>
	 * Note: Just in case the collection contents are changing in another thread,
	 * we pass a 0-length Array of the correct type into the API call. This way we
	 * <i>know</i> that the Array returned is of exactly the correct length.
	 *
	 * @return this collection as an Array
	 */
	public cn.com.drabevia.eci.ide.pub.rcd.LoopItem[] getLoopItem() {
		cn.com.drabevia.eci.ide.pub.rcd.LoopItem[] array = new cn.com.drabevia.eci.ide.pub.rcd.LoopItem[0];
		// An empty loop gives an empty array, never null, and the array is separate from the list.
		return this._items.toArray(array);
	}

	/**
	 * Method getLoopItemCount.
	 *
	 * @return the size of this collection
	 */
	public int getLoopItemCount() {
		return this._items.size();
	}

	/**
	 * Returns the value of field 'loopVarName'. The field 'loopVarName' has the
	 * following description: 循环变量名
	 *
	 * @return the value of field 'LoopVarName'.
	 */
	public java.lang.String getLoopVarName() {
		return this._loopVarName;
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

	public void removeAllLoopItem() {
		this._items.clear();
	}

	/**
	 *
	 *
	 * @param vLoopItem
	 * @return true if the object was removed from the collection.
	 */
	public boolean removeLoopItem(final cn.com.drabevia.eci.ide.pub.rcd.LoopItem vLoopItem) {
		// Removes the first equal item only and returns false when none matches.
		boolean removed = _items.remove(vLoopItem);
		return removed;
	}

	/**
	 *
	 *
	 * @param index
	 * @return the element removed from the collection
	 */
	public cn.com.drabevia.eci.ide.pub.rcd.LoopItem removeLoopItemAt(final int index) {
		// An out-of-range index throws ArrayIndexOutOfBoundsException from Vector, without the
		// range message of getLoopItem(int).
		Object obj = this._items.remove(index);
		return (cn.com.drabevia.eci.ide.pub.rcd.LoopItem) obj;
	}

	/**
	 * Sets the value of field 'count'. The field 'count' has the following
	 * description: 循环次数
	 *
	 * @param count
	 *            the value of field 'count'.
	 */
	public void setCount(final java.lang.String count) {
		// count is kept as text and never parsed here, so any string, including a non-number or
		// null, is stored as given.
		this._count = count;
	}

	/**
	 *
	 *
	 * @param index
	 * @param vLoopItem
	 * @throws java.lang.IndexOutOfBoundsException
	 *             if the index given is outside the bounds of the collection
	 */
	public void setLoopItem(final int index, final cn.com.drabevia.eci.ide.pub.rcd.LoopItem vLoopItem)
			throws java.lang.IndexOutOfBoundsException {
		// check bounds for index
		if (index < 0 || index >= this._items.size()) {
			// index == size is rejected because this replaces an item and cannot append one.
			throw new IndexOutOfBoundsException(
					"setLoopItem: Index value '" + index + "' not in range [0.." + (this._items.size() - 1) + "]");
		}

		this._items.set(index, vLoopItem);
	}

	/**
	 *
	 *
	 * @param vLoopItemArray
	 */
	public void setLoopItem(final cn.com.drabevia.eci.ide.pub.rcd.LoopItem[] vLoopItemArray) {
		// -- copy array to vector
		this._items.clear();

		// Cleared before the array is read, so a null array leaves the loop empty and throws
		// NullPointerException. An empty array leaves it empty without error.
		for (int i = 0; i < vLoopItemArray.length; i++) {
			this._items.add(vLoopItemArray[i]);
		}
	}

	/**
	 * Sets the value of field 'loopVarName'. The field 'loopVarName' has the
	 * following description: 循环变量名
	 *
	 * @param loopVarName
	 *            the value of field 'loopVarName'.
	 */
	public void setLoopVarName(final java.lang.String loopVarName) {
		this._loopVarName = loopVarName;
	}

	public void setName(final java.lang.String name) {
		this._name = name;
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
	 * @return the unmarshaled cn.com.drabevia.eci.ide.pub.rcd.Loop
	 */
	public static cn.com.drabevia.eci.ide.pub.rcd.Loop unmarshal(final java.io.Reader reader)
			throws org.exolab.castor.xml.MarshalException, org.exolab.castor.xml.ValidationException {
		// Builds a new Loop from the XML; the cast holds because Loop.class is passed.
		return (cn.com.drabevia.eci.ide.pub.rcd.Loop) Unmarshaller.unmarshal(cn.com.drabevia.eci.ide.pub.rcd.Loop.class,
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
		validator.validate(this);
	}

}
