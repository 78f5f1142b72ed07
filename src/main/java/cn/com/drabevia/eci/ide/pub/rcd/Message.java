package cn.com.drabevia.eci.ide.pub.rcd;

import java.util.Vector;

import org.exolab.castor.xml.Marshaller;
import org.exolab.castor.xml.Unmarshaller;

/**
 * Class Message.
 */
@SuppressWarnings("serial")
public class Message implements java.io.Serializable {

	// --------------------------/
	// - Class/Member Variables -
	// --------------------------/

	/**
	 * 消息类型
	 */
	private java.lang.String _type;

	/**
	 * 消息所对应的类名称
	 */
	private java.lang.String _className;

	/**
	 * 在一个最小消息中必须出现一次的元素的集合
	 */
	private java.util.Vector<cn.com.drabevia.eci.ide.pub.rcd.MessageItem> _items;

	// ----------------/
	// - Constructors -
	// ----------------/

	public Message() {
		super();
		// items is created once and never reassigned, so a new Message has zero items and the
		// accessors never see null.
		this._items = new Vector<MessageItem>();
	}

	// -----------/
	// - Methods -
	// -----------/

	/**
	 *
	 * 
	 * @param vMessageItem
	 * @throws java.lang.IndexOutOfBoundsException if the index given is outside the
	 * 		  bounds of the collection
	 */
	public void addMessageItem(
			final cn.com.drabevia.eci.ide.pub.rcd.MessageItem vMessageItem)
			throws java.lang.IndexOutOfBoundsException {
		// Appends at the end; null and duplicate items are accepted.
		this._items.addElement(vMessageItem);
	}

	/**
	 *
	 * 
	 * @param index
	 * @param vMessageItem
	 * @throws java.lang.IndexOutOfBoundsException if the index given is outside the
	 * 		  bounds of the collection
	 */
	public void addMessageItem(final int index,
			final cn.com.drabevia.eci.ide.pub.rcd.MessageItem vMessageItem)
			throws java.lang.IndexOutOfBoundsException {
		// The index may be 0..size inclusive, and size appends. Any other index makes Vector throw
		// ArrayIndexOutOfBoundsException.
		this._items.add(index, vMessageItem);
	}

	/**
	 * Method enumerateMessageItem.
	 * 
	 * @return an Enumeration over all possible elements of this collection
	 */
	public java.util.Enumeration<? extends cn.com.drabevia.eci.ide.pub.rcd.MessageItem> enumerateMessageItem(
			) {
		// Reads the live list, not a copy.
		return this._items.elements();
	}

	/**
	 * Returns the value of field 'className'. The field 'className' has the
	 * following description: 消息所对应的类名称
	 * 
	 * @return the value of field 'ClassName'.
	 */
	public java.lang.String getClassName() {
		return this._className;
	}

	/**
	 * Method getMessageItem.
	 * 
	 * @param index
	 * @throws java.lang.IndexOutOfBoundsException if the index given is outside the
	 * 		  bounds of the collection
	 * @return the value of the MessageItem at the given index
	 */
	public cn.com.drabevia.eci.ide.pub.rcd.MessageItem getMessageItem(
			final int index) throws java.lang.IndexOutOfBoundsException {
		// check bounds for index
		if (index < 0 || index >= this._items.size()) {
			// For 4 items and index 4 the message reads "not in range [0..3]"; for no items it
			// reads "[0..-1]".
			throw new IndexOutOfBoundsException("getMessageItem: Index value '"
					+ index + "' not in range [0.."
					+ (this._items.size() - 1) + "]");
		}

		return _items.get(index);
	}

	/**
	 * Method getMessageItem.Returns the contents of the collection in an Array.
	 * <p>Note:  Just in case the collection contents are changing in another thread, we pass
	 * a 0-length Array of the correct type into the API call.  This way we <i>know</i>
	 * that the Array returned is of exactly the correct length.
	 * 
	 * @return this collection as an Array
	 */
	public cn.com.drabevia.eci.ide.pub.rcd.MessageItem[] getMessageItem(
			) {
		cn.com.drabevia.eci.ide.pub.rcd.MessageItem[] array = new cn.com.drabevia.eci.ide.pub.rcd.MessageItem[0];
		// No items gives an empty array, never null, and the array is separate from the list.
		return this._items.toArray(array);
	}

	/**
	 * Method getMessageItemCount.
	 * 
	 * @return the size of this collection
	 */
	public int getMessageItemCount() {
		return this._items.size();
	}

	/**
	 * Returns the value of field 'type'. The field 'type' has the following
	 * description: 消息类型
	 * 
	 * @return the value of field 'Type'.
	 */
	public java.lang.String getType() {
		return this._type;
	}

	/**
	 * Method isValid.
	 * 
	 * @return true if this object is valid according to the schema
	 */
	public boolean isValid() {
		try {
			// A validation failure is reduced to false; call validate() to see the reason.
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

	public void removeAllMessageItem() {
		this._items.clear();
	}

	/**
	 * 
	 * 
	 * @param vMessageItem
	 * @return true if the object was removed from the collection.
	 */
	public boolean removeMessageItem(
			final cn.com.drabevia.eci.ide.pub.rcd.MessageItem vMessageItem) {
		// Only the first item equal by equals() is removed; returns false when none matches.
		boolean removed = _items.remove(vMessageItem);
		return removed;
	}

	/**
	 * 
	 * 
	 * @param index
	 * @return the element removed from the collection
	 */
	public cn.com.drabevia.eci.ide.pub.rcd.MessageItem removeMessageItemAt(
			final int index) {
		// There is no bounds check here. An out-of-range index throws
		// ArrayIndexOutOfBoundsException from Vector without the range message.
		Object obj = this._items.remove(index);
		return (cn.com.drabevia.eci.ide.pub.rcd.MessageItem) obj;
	}

	/**
	 * Sets the value of field 'className'. The field 'className' has the following
	 * description: 消息所对应的类名称
	 * 
	 * @param className the value of field 'className'.
	 */
	public void setClassName(final java.lang.String className) {
		// Stored as given. Nothing here loads or checks the named class.
		this._className = className;
	}

	/**
	 * 
	 * 
	 * @param index
	 * @param vMessageItem
	 * @throws java.lang.IndexOutOfBoundsException if the index given is outside the
	 * 		  bounds of the collection
	 */
	public void setMessageItem(
			final int index,
			final cn.com.drabevia.eci.ide.pub.rcd.MessageItem vMessageItem)
			throws java.lang.IndexOutOfBoundsException {
		// check bounds for index
		if (index < 0 || index >= this._items.size()) {
			// Replaces an existing item only, so index == size is rejected unlike in
			// addMessageItem(int, MessageItem).
			throw new IndexOutOfBoundsException("setMessageItem: Index value '"
					+ index + "' not in range [0.."
					+ (this._items.size() - 1) + "]");
		}

		this._items.set(index, vMessageItem);
	}

	/**
	 * 
	 * 
	 * @param vMessageItemArray
	 */
	public void setMessageItem(
			final cn.com.drabevia.eci.ide.pub.rcd.MessageItem[] vMessageItemArray) {
		// -- copy array to vector
		this._items.clear();

		// Cleared before the array is read, so a null array leaves the message empty and throws
		// NullPointerException. Items are copied one by one and the array is not kept.
		for (int i = 0; i < vMessageItemArray.length; i++) {
				this._items.add(vMessageItemArray[i]);
		}
	}

	/**
	 * Sets the value of field 'type'. The field 'type' has the following
	 * description: 消息类型
	 * 
	 * @param type the value of field 'type'.
	 */
	public void setType(final java.lang.String type) {
		this._type = type;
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
	 *         cn.com.drabevia.eci.ide.pub.rcd.Message
	 */
	public static cn.com.drabevia.eci.ide.pub.rcd.Message unmarshal(
			final java.io.Reader reader)
			throws org.exolab.castor.xml.MarshalException,
			org.exolab.castor.xml.ValidationException {
		// Builds a new Message from the XML; the cast holds because Message.class is passed.
		return (cn.com.drabevia.eci.ide.pub.rcd.Message) Unmarshaller.unmarshal(
				cn.com.drabevia.eci.ide.pub.rcd.Message.class, reader);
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
