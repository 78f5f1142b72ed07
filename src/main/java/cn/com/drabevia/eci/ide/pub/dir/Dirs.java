package cn.com.drabevia.eci.ide.pub.dir;

import java.io.Serializable;
import java.util.Enumeration;
import java.util.Vector;

/**
 * Class Dirs.
 */
public class Dirs implements Serializable {

	/**
	 * Field _dirList.
	 */
	private Vector _dirList = new Vector();

	public Dirs() {
		super();
	}

	/**
	 * Method addDir.
	 * 
	 * @param vDir
	 * @throws IndexOutOfBoundsException
	 */
	public void addDir(final Dir vDir) throws IndexOutOfBoundsException {
		// Appends at the end, keeping null and duplicate entries exactly as given.
		_dirList.addElement(vDir);
	}

	/**
	 * Method addDir.
	 * 
	 * @param index
	 * @param vDir
	 * @throws IndexOutOfBoundsException
	 */
	public void addDir(final int index, final Dir vDir)
			throws IndexOutOfBoundsException {
		// Valid positions run from 0 to the current size, where inserting at the size appends.
		// Anything else throws ArrayIndexOutOfBoundsException.
		_dirList.insertElementAt(vDir, index);
	}

	/**
	 * Method enumerateDir.
	 * 
	 * @return an Enumeration over all Dir elements
	 */
	public Enumeration enumerateDir() {
		// The raw Enumeration reflects the live Vector, so each element needs a cast to Dir, and
		// concurrent changes are visible during iteration.
		return _dirList.elements();
	}

	/**
	 * Method getDir.
	 * 
	 * @param index
	 * @return the value of the Dir at the given index
	 * @throws IndexOutOfBoundsException
	 */
	public Dir getDir(final int index) throws IndexOutOfBoundsException {
		// check bounds for index
		if (index < 0 || index > _dirList.size()) {
			throw new IndexOutOfBoundsException();
		}

		return (Dir) _dirList.elementAt(index);
	}

	/**
	 * Method getDir.Returns the contents of the collection in an Array.
	 * 
	 * @return this collection as an Array
	 */
	public Dir[] getDir() {
		// Builds a new array of exactly the current size. Changing the array does not change this
		// collection, but the Dir objects are shared.
		int size = _dirList.size();
		Dir[] mArray = new Dir[size];
		for (int index = 0; index < size; index++) {
			mArray[index] = (Dir) _dirList.elementAt(index);
		}
		return mArray;
	}

	/**
	 * Method getDirCount.
	 * 
	 * @return the size of this collection
	 */
	public int getDirCount() {
		return this._dirList.size();
	}

	/**
	 * Method isValid.
	 * 
	 * @return true if this object is valid according to the schema
	 */
	public boolean isValid() {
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
	 * @throws org.exolab.castor.xml.MarshalException
	 *             if object is null or if any SAXException is thrown during
	 *             marshaling
	 * @throws org.exolab.castor.xml.ValidationException
	 *             if this object is an invalid instance according to the schema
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
	 * @throws java.io.IOException
	 *             if an IOException occurs during marshaling
	 * @throws org.exolab.castor.xml.ValidationException
	 *             if this object is an invalid instance according to the schema
	 * @throws org.exolab.castor.xml.MarshalException
	 *             if object is null or if any SAXException is thrown during
	 *             marshaling
	 */
	public void marshal(final org.xml.sax.ContentHandler handler)
			throws java.io.IOException,
			org.exolab.castor.xml.MarshalException,
			org.exolab.castor.xml.ValidationException {
		org.exolab.castor.xml.Marshaller.marshal(this, handler);
	}

	public void removeAllDir() {
		_dirList.removeAllElements();
	}

	/**
	 * Method removeDir.
	 * 
	 * @param index
	 * @return the element removed from the collection
	 */
	public Dir removeDir(final int index) {
		// Reading before removing means an invalid index fails in elementAt and nothing is
		// removed.
		final java.lang.Object obj = _dirList.elementAt(index);
		_dirList.removeElementAt(index);
		return (Dir) obj;
	}

	/**
	 * Method setDir.
	 * 
	 * @param index
	 * @param vDir
	 * @throws IndexOutOfBoundsException
	 */
	public void setDir(final int index, final Dir vDir)
			throws IndexOutOfBoundsException {
		// check bounds for index
		if (index < 0 || index > _dirList.size()) {
			throw new IndexOutOfBoundsException();
		}
		_dirList.setElementAt(vDir, index);
	}

	/**
	 * Replaces the contents of the collection with the given array.
	 * 
	 * @param dirArray
	 */
	public void setDir(final Dir[] dirArray) {
		// -- copy array
		_dirList.removeAllElements();
		// The list is emptied before the loop. A null array then throws NullPointerException with
		// no entries left, and null elements are stored as given.
		for (int i = 0; i < dirArray.length; i++) {
			_dirList.addElement(dirArray[i]);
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
	 * @return the unmarshaled Dirs
	 */
	public static Dirs unmarshal(final java.io.Reader reader)
			throws org.exolab.castor.xml.MarshalException,
			org.exolab.castor.xml.ValidationException {
		// The class argument fixes the result type, so the cast always yields a Dirs instance or
		// an exception is thrown first.
		return (Dirs) org.exolab.castor.xml.Unmarshaller.unmarshal(
				Dirs.class, reader);
	}

	/**
	 * Validates this object against the schema.
	 * 
	 * @throws org.exolab.castor.xml.ValidationException
	 *             if this object is an invalid instance according to the schema
	 */
	public void validate() throws org.exolab.castor.xml.ValidationException {
		final org.exolab.castor.xml.Validator validator = new org.exolab.castor.xml.Validator();
		validator.validate(this);
	}

}
