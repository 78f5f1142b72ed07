package cn.com.drabevia.eci.ide.pub.efs;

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
 * 文件列表
 * 
 */
@SuppressWarnings("serial")
public class FileListType implements Serializable {

	// --------------------------/
	// - Class/Member Variables -/
	// --------------------------/

	private Vector<FileInfo> _fileInfoList;

	// ----------------/
	// - Constructors -/
	// ----------------/

	public FileListType() {
		super();
		// The list is created once here and never replaced, so it is never null. Bulk set refills
		// it in place.
		_fileInfoList = new Vector<FileInfo>();
	}

    /**
     * 
     * 
     * @param vFileInfo
     * @throws java.lang.IndexOutOfBoundsException
     */
	public void addFileInfo(
			FileInfo vFileInfo) throws IndexOutOfBoundsException {
		_fileInfoList.addElement(vFileInfo);
	}

    /**
     * 
     * 
     * @param index
     * @param vFileInfo
     * @throws java.lang.IndexOutOfBoundsException
     */
	public void addFileInfo(int index, FileInfo vFileInfo)
			throws IndexOutOfBoundsException {
		// An index equal to the size appends. Larger or negative indexes make Vector throw.
		_fileInfoList.add(index, vFileInfo);
	}

	public Enumeration<? extends FileInfo> enumerateFileInfo() {
		// The enumeration reads the live list. Changes made while enumerating show through.
		return _fileInfoList.elements();
	}

    /**
     * 
     * 
     * @param index
     * @throws java.lang.IndexOutOfBoundsException
     * @return FileInfo
     */
	public FileInfo getFileInfo(int index)
			throws IndexOutOfBoundsException {
		// check bounds for index
		if (index < 0 || index >= _fileInfoList.size()) {
			// On an empty list the message reads "not in range [0..-1]".
			throw new IndexOutOfBoundsException(
					"getFileInfo: Index value '" + index
							+ "' not in range [0.."
							+ (_fileInfoList.size() - 1) + "]");
		}

		return _fileInfoList.get(index);
	}

    /**
     * 
     * 
     * @return FileInfo[]
     */
	public FileInfo[] getFileInfo() {
		FileInfo[] array = new FileInfo[0];
		// Returns a new exactly sized array. Changing it leaves the list as it was.
		return _fileInfoList.toArray(array);
	}

    /**
     * 
     * 
     * @return int
     */
	public int getFileInfoCount() {
		return _fileInfoList.size();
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
	public void marshal(Writer out) throws MarshalException,
			ValidationException {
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
	public void marshal(ContentHandler handler) throws IOException,
			MarshalException, ValidationException {
		Marshaller.marshal(this, handler);
	}

	public void removeAllFileInfo() {
		_fileInfoList.clear();
	}

    /**
     * 
     * 
     * @param vFileInfo
     * @return boolean
     */
	public boolean removeFileInfo(FileInfo vFileInfo) {
		// Removes only the first equal entry. Returns false when none matches.
		boolean removed = _fileInfoList.remove(vFileInfo);
		return removed;
	}

    /**
     * 
     * 
     * @param index
     * @return FileInfo
     */
	public FileInfo removeFileInfoAt(int index) {
		// There is no own bounds check here. Vector throws ArrayIndexOutOfBoundsException for a
		// bad index.
		java.lang.Object obj = _fileInfoList.remove(index);
		return (FileInfo) obj;
	}

    /**
     * 
     * 
     * @param index
     * @param vFileInfo
     * @throws java.lang.IndexOutOfBoundsException
     */
	public void setFileInfo(int index, FileInfo vFileInfo)
			throws IndexOutOfBoundsException {
		// check bounds for index
		if (index < 0 || index >= _fileInfoList.size()) {
			throw new IndexOutOfBoundsException(
					"setFileInfo: Index value '" + index
							+ "' not in range [0.."
							+ (_fileInfoList.size() - 1) + "]");
		}

		// Only replaces an existing entry. To append, use addFileInfo.
		_fileInfoList.set(index, vFileInfo);
	}

    /**
     * 
     * 
     * @param vFileInfoArray
     */
	public void setFileInfo(
			FileInfo[] vFileInfoArray) {
		// -- copy array
		_fileInfoList.clear();

		// The list is already cleared when the array is read, so a null array empties the list and
		// then throws NullPointerException.
		for (int i = 0; i < vFileInfoArray.length; i++) {
			_fileInfoList.add(vFileInfoArray[i]);
		}
	}

    /**
     * Method unmarshal
     * 
     * @param reader
     * @throws org.exolab.castor.xml.MarshalException if object is
     * null or if any SAXException is thrown during marshaling
     * @throws org.exolab.castor.xml.ValidationException if this
     * object is an invalid instance according to the schema
     * @return the unmarshaled cn.com.drabevia.eci.ide.pub.efs.FileListType
     */
	public static cn.com.drabevia.eci.ide.pub.efs.FileListType unmarshal(
			Reader reader) throws org.exolab.castor.xml.MarshalException,
			org.exolab.castor.xml.ValidationException {
		// Castor creates the instance through the public no-argument constructor.
		return (cn.com.drabevia.eci.ide.pub.efs.FileListType) Unmarshaller
				.unmarshal(
						cn.com.drabevia.eci.ide.pub.efs.FileListType.class,
						reader);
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
