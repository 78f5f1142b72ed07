package cn.com.drabevia.eci.ide.pub.efs;

import cn.com.drabevia.eci.ide.pub.efs.types.CommandEnum;

import java.io.IOException;
import java.io.Reader;
import java.io.Serializable;
import java.io.Writer;
import java.util.Enumeration;
import java.util.Vector;

import org.exolab.castor.xml.MarshalException;
import org.exolab.castor.xml.Marshaller;
import org.exolab.castor.xml.Unmarshaller;
import org.exolab.castor.xml.ValidationException;
import org.exolab.castor.xml.Validator;
import org.xml.sax.ContentHandler;

/**
 * Eci请求报文
 * 
 */
@SuppressWarnings("serial")
public class EciRequest implements Serializable {

	// --------------------------/
	// - Class/Member Variables -/
	// --------------------------/

	private CommandEnum _command;

	/**
	 * Arguments keep insertion order. The list is created in the constructor and is never
	 * replaced, so it is never null.
	 */
	private Vector<Argument> _argumentList;

	private FileInfo _fileInfo;

	private byte[] _fileContent;

	// ----------------/
	// - Constructors -/
	// ----------------/

	public EciRequest() {
		super();
		// setArgument(Argument[]) refills this same Vector instead of assigning a new one, so
		// references held elsewhere stay attached.
		_argumentList = new Vector<Argument>();
	}

    /**
     * 
     * 
     * @param vArgument
     * @throws java.lang.IndexOutOfBoundsException
     */
	public void addArgument(
			Argument vArgument) throws IndexOutOfBoundsException {
		_argumentList.addElement(vArgument);
	}

    /**
     * 
     * 
     * @param index
     * @param vArgument
     * @throws java.lang.IndexOutOfBoundsException
     */
	public void addArgument(int index, Argument vArgument) throws IndexOutOfBoundsException {
		// Unlike setArgument(int, ...), an index equal to the size is accepted here and appends.
		// Any index past that makes Vector throw.
		_argumentList.add(index, vArgument);
	}

	public Enumeration<? extends Argument> enumerateArgument() {
		// The enumeration reads the live list, not a snapshot, so adds or removes made while
		// enumerating show through.
		return _argumentList.elements();
	}

    /**
     * 
     * 
     * @param index
     * @throws java.lang.IndexOutOfBoundsException
     * @return Argument
     */
	public Argument getArgument(int index) throws IndexOutOfBoundsException {
		// check bounds for index
		if (index < 0 || index >= _argumentList.size()) {
			// On an empty list the message reads "not in range [0..-1]".
			throw new IndexOutOfBoundsException("getArgument: Index value '" + index
					+ "' not in range [0.." + (_argumentList.size() - 1) + "]");
		}

		return _argumentList.get(index);
	}

    /**
     * 
     * 
     * @return Argument[]
     */
	public Argument[] getArgument() {
		Argument[] array = new Argument[0];
		// toArray with a zero-length array returns a new array of exact size. Changing that array
		// does not change the list.
		return _argumentList.toArray(array);
	}

    /**
     * 
     * 
     * @return int
     */
	public int getArgumentCount() {
		return _argumentList.size();
	}

    /**
     * 命令代码
     * 
     * @return CommandEnum
     */
	public CommandEnum getCommand() {
		return _command;
	}

    /**
     * 上传到Eci的文件内容  
     * 
     * @return byte[]
     */
	public byte[] getFileContent() {
		// Returns the stored array itself, so a caller changing its bytes changes this request.
		return _fileContent;
	}

    /**
     * 上传到Eci的文件属性
     * 
     * @return FileInfo
     */
	public FileInfo getFileInfo() {
		return _fileInfo;
	}
    /**
     * 
     * 
     * @return boolean
     */
	public boolean isValid() {
		try {
			validate();
		} catch (ValidationException vex) {
			// The reason for failure is dropped. Call validate() to get the ValidationException.
			return false;
		}

		return true;
    }

    /**
     * 
     * 
     * @param out
     * @throws org.exolab.castor.xml.MarshalException
     * @throws org.exolab.castor.xml.ValidationException
     */
	public void marshal(Writer out) throws MarshalException, ValidationException {
		Marshaller.marshal(this, out);
	}

    /**
     * 
     * 
     * @param handler
     * @throws java.io.IOException if an IOException occurs during marshaling
     * @throws org.exolab.castor.xml.ValidationException if this object is an invalid instance according to the schema
     * @throws org.exolab.castor.xml.MarshalException if object is null or if any SAXException is thrown during marshaling
     */
	public void marshal(ContentHandler handler) throws IOException, MarshalException, ValidationException {
		Marshaller.marshal(this, handler);
	}

	public void removeAllArgument() {
		_argumentList.clear();
	}

    /**
     * 
     * 
     * @param vArgument
     * @return boolean
     */
	public boolean removeArgument(Argument vArgument) {
		// Removes only the first element equal to the argument. Returns false when none matches.
		boolean removed = _argumentList.remove(vArgument);
		return removed;
	}

    /**
     * 
     * 
     * @param index
     * @return Argument
     */
	public Argument removeArgumentAt(int index) {
		// There is no own bounds check here. An out-of-range index is left to Vector, which throws
		// ArrayIndexOutOfBoundsException.
		java.lang.Object obj = _argumentList.remove(index);
		return (Argument) obj;
	}

    /**
     * 
     * 
     * @param index
     * @param vArgument
     * @throws java.lang.IndexOutOfBoundsException
     */
	public void setArgument(int index, Argument vArgument) throws IndexOutOfBoundsException {
		// check bounds for index
		if (index < 0 || index >= _argumentList.size()) {
			throw new IndexOutOfBoundsException("setArgument: Index value '" + index
					+ "' not in range [0.." + (_argumentList.size() - 1) + "]");
		}

		// Only replaces an existing slot. To append, use addArgument.
		_argumentList.set(index, vArgument);
	}

    /**
     * 
     * 
     * @param vArgumentArray
     */
	public void setArgument(Argument[] vArgumentArray) {
		// -- copy array
		_argumentList.clear();

		// The list is cleared before the array is read, so a null array leaves the list empty and
		// then throws NullPointerException.
		for (int i = 0; i < vArgumentArray.length; i++) {
			_argumentList.add(vArgumentArray[i]);
		}
	}

    /**
     * 命令代码
     * 
     * @param command
     */
	public void setCommand(CommandEnum command) {
		this._command = command;
	}

    /**
     * 上传到Eci的文件内容
     * 
     * @param fileContent
     */
	public void setFileContent(byte[] fileContent) {
		this._fileContent = fileContent;
	}

    /**
     * 上传到Eci的文件属性
     * 
     * @param fileInfo
     */
	public void setFileInfo(FileInfo fileInfo) {
		this._fileInfo = fileInfo;
	}

    /**
     * Method unmarshal
     * 
     * @param reader
     * @throws org.exolab.castor.xml.MarshalException if object is
     * null or if any SAXException is thrown during marshaling
     * @throws org.exolab.castor.xml.ValidationException if this
     * object is an invalid instance according to the schema
     * @return the unmarshaled cn.com.drabevia.eci.ide.pub.efs.EciRequest
     */
	public static cn.com.drabevia.eci.ide.pub.efs.EciRequest unmarshal(Reader reader)
			throws MarshalException, ValidationException {
		// Castor builds the instance through the public no-argument constructor, so that
		// constructor must stay.
		return (cn.com.drabevia.eci.ide.pub.efs.EciRequest) Unmarshaller.unmarshal(
				cn.com.drabevia.eci.ide.pub.efs.EciRequest.class, reader);
	}

    /**
     * 
     * 
     * @throws org.exolab.castor.xml.ValidationException if this
     * object is an invalid instance according to the schema
     */
	public void validate() throws ValidationException {
		Validator validator = new Validator();
		validator.validate(this);
	}

}
