package cn.com.drabevia.eci.ide.pub.deploy;

import java.io.Serializable;
import java.util.Enumeration;
import java.util.Vector;

/**
 * Class Modules.
 */
public class Modules implements Serializable {
	/**
	 * A fixed serialVersionUID keeps the serialized form's identifier stable, so recompiling the
	 * class alone does not make previously serialized instances unreadable.
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * Field _moduleList.
	 */
	private Vector _moduleList = new Vector();

	public Modules() {
		super();
	}

	/**
	 * Method addModule.
	 * 
	 * @param vModule
	 * @throws IndexOutOfBoundsException
	 */
	public void addModule(final Module vModule) throws IndexOutOfBoundsException {
		_moduleList.addElement(vModule);
	}

	/**
	 * Method addModule.
	 * 
	 * @param index
	 * @param vModule
	 * @throws IndexOutOfBoundsException
	 */
	public void addModule(final int index, final Module vModule)
			throws IndexOutOfBoundsException {
		// Valid positions run from 0 to the current size, where inserting at the size appends.
		// Anything else throws ArrayIndexOutOfBoundsException.
		_moduleList.insertElementAt(vModule, index);
	}

	/**
	 * Method enumerateModule.
	 * 
	 * @return an Enumeration over all Module elements
	 */
	public Enumeration enumerateModule() {
		// The raw Enumeration walks the live Vector. Callers must cast each element to Module, and
		// changes made during the walk are seen rather than rejected.
		return _moduleList.elements();
	}

	/**
	 * Method getModule.
	 * 
	 * @param index
	 * @return the value of the Module at the given index
	 * @throws IndexOutOfBoundsException
	 */
	public Module getModule(final int index) throws IndexOutOfBoundsException {
		// check bounds for index
		if (index < 0 || index > _moduleList.size()) {
			throw new IndexOutOfBoundsException();
		}

		return (Module) _moduleList.elementAt(index);
	}

	/**
	 * Method getModule.Returns the contents of the collection in an Array.
	 * 
	 * @return this collection as an Array
	 */
	public Module[] getModule() {
		// Copies into a new array of exactly the current size. Replacing entries in the result
		// does not affect this collection, though the Module objects themselves are shared.
		int size = _moduleList.size();
		Module[] mArray = new Module[size];
		for (int index = 0; index < size; index++) {
			mArray[index] = (Module) _moduleList.elementAt(index);
		}
		return mArray;
	}

	/**
	 * Method getModuleCount.
	 * 
	 * @return the size of this collection
	 */
	public int getModuleCount() {
		return _moduleList.size();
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

	public void removeAllModule() {
		_moduleList.removeAllElements();
	}

	/**
	 * Method removeModule.
	 * 
	 * @param index
	 * @return the element removed from the collection
	 */
	public Module removeModule(final int index) {
		// The element is read before removal, so a bad index throws from elementAt and leaves the
		// list unchanged.
		final java.lang.Object obj = _moduleList.elementAt(index);
		_moduleList.removeElementAt(index);
		return (Module) obj;
	}

	/**
	 * Method setModule.
	 * 
	 * @param index
	 * @param vModule
	 * @throws IndexOutOfBoundsException
	 */
	public void setModule(final int index, final Module vModule)
			throws IndexOutOfBoundsException {
		// check bounds for index
		if (index < 0 || index > _moduleList.size()) {
			throw new IndexOutOfBoundsException();
		}
		_moduleList.setElementAt(vModule, index);
	}

	/**
	 * Replaces the contents of the collection with the given array.
	 * 
	 * @param moduleArray
	 */
	public void setModule(final Module[] moduleArray) {
		// -- copy array
		_moduleList.removeAllElements();
		// Existing entries are dropped first. A null array then throws NullPointerException with
		// the list already empty, and null elements are stored as given.
		for (int i = 0; i < moduleArray.length; i++) {
			_moduleList.addElement(moduleArray[i]);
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
	 * @return the unmarshaled Modules
	 */
	public static Modules unmarshal(final java.io.Reader reader)
			throws org.exolab.castor.xml.MarshalException,
			org.exolab.castor.xml.ValidationException {
		// The cast is to the class passed in, so the returned object is always a Modules instance
		// or an exception is thrown.
		return (Modules) org.exolab.castor.xml.Unmarshaller.unmarshal(
				Modules.class, reader);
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
