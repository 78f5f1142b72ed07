package cn.com.drabevia.eci.ide.pub.efs;

import java.io.IOException;
import java.io.Reader;
import java.io.Serializable;
import java.io.Writer;

import org.exolab.castor.xml.MarshalException;
import org.exolab.castor.xml.Marshaller;
import org.exolab.castor.xml.Unmarshaller;
import org.exolab.castor.xml.ValidationException;
import org.exolab.castor.xml.Validator;
import org.xml.sax.ContentHandler;

/**
 * 文件属性
 * 
 */
@SuppressWarnings("serial")
public class FileType implements Serializable {

	// --------------------------/
	// - Class/Member Variables -/
	// --------------------------/

	private String _name;

	/**
	 * Each primitive field has a _has_ flag, because a primitive cannot be null. The value holds
	 * its default until a setter runs.
	 */
	private long _length = 0L;

	private boolean _has_length;

	/**
	 * There is no initializer, so this starts at 0. Only hasLastModified() tells an unset value
	 * from one set to 0.
	 */
	private long _lastModified;

	private boolean _has_lastModified;

	/**
	 * The defaults are readable, writable, not executable, a file, not hidden, not a symlink and
	 * not a link target. Getters return these even while the matching has-flag is false.
	 */
	private boolean _canRead = true;

	private boolean _has_canRead;

	private boolean _canWrite = true;

	private boolean _has_canWrite;

	private boolean _canExecute = false;

	private boolean _has_canExecute;

	private boolean _isFile = true;

	private boolean _has_isFile;

	private boolean _isHidden = false;

	private boolean _has_isHidden;

	private boolean _isSymLink = false;

	private boolean _has_isSymLink;

	private boolean _isLinkTarget = false;

	private boolean _has_isLinkTarget;

	// ----------------/
	// - Constructors -/
	// ----------------/

	public FileType() {
		super();
	}

	public void deleteCanExecute() {
		// The delete methods clear only the flag. The value stays at whatever was last set and is
		// not reset to its default. For example, after setCanRead(false) then deleteCanRead(),
		// hasCanRead() is false but getCanRead() is still false.
		this._has_canExecute = false;
	}

	public void deleteCanRead() {
		this._has_canRead = false;
	}

	public void deleteCanWrite() {
		this._has_canWrite = false;
	}

	public void deleteIsFile() {
		this._has_isFile = false;
	}

	public void deleteIsHidden() {
		this._has_isHidden = false;
	}

	public void deleteIsLinkTarget() {
		this._has_isLinkTarget = false;
	}

	public void deleteIsSymLink() {
		this._has_isSymLink = false;
	}

	public void deleteLastModified() {
		this._has_lastModified = false;
	}

	public void deleteLength() {
		this._has_length = false;
	}

    /**
     * 
     * 
     * @return boolean
     */
	public boolean getCanExecute() {
		// getX and isX read the same field, so both forms always agree.
		return _canExecute;
	}

    /**
     * 
     * 
     * @return boolean
     */
	public boolean getCanRead() {
		return _canRead;
	}

    /**
     * 
     * 
     * @return boolean
     */
	public boolean getCanWrite() {
		return _canWrite;
	}

    /**
     * 
     * 
     * @return boolean
     */
	public boolean getIsFile() {
		return _isFile;
	}

    /**
     * 
     * 
     * @return boolean
     */
	public boolean getIsHidden() {
		return _isHidden;
	}

    /**
     * 
     * 
     * @return boolean
     */
	public boolean getIsLinkTarget() {
		return _isLinkTarget;
	}

    /**
     * 
     * 
     * @return boolean
     */
	public boolean getIsSymLink() {
		return _isSymLink;
	}

    /**
     * 
     * 
     * @return long
     */
	public long getLastModified() {
		return _lastModified;
	}

    /**
     * 
     * 
     * @return long
     */
	public long getLength() {
		// This returns 0 both when unset and when set to 0. Check hasLength() to tell them apart.
		return _length;
	}

    /**
     * 
     * 
     * @return String
     */
	public String getName() {
		// The name has no has-flag. Null means it was never set.
		return _name;
	}

    /**
     * 
     * 
     * @return boolean
     */
	public boolean hasCanExecute() {
		return _has_canExecute;
	}

    /**
     * 
     * 
     * @return boolean
     */
	public boolean hasCanRead() {
		return _has_canRead;
	}

    /**
     * 
     * 
     * @return boolean
     */
	public boolean hasCanWrite() {
		return _has_canWrite;
	}

    /**
     * 
     * 
     * @return boolean
     */
	public boolean hasIsFile() {
		return _has_isFile;
	}

    /**
     * 
     * 
     * @return boolean
     */
	public boolean hasIsHidden() {
		return _has_isHidden;
	}

    /**
     * 
     * 
     * @return boolean
     */
	public boolean hasIsLinkTarget() {
		return _has_isLinkTarget;
	}

    /**
     * 
     * 
     * @return boolean
     */
	public boolean hasIsSymLink() {
		return _has_isSymLink;
	}

    /**
     * 
     * 
     * @return boolean
     */
	public boolean hasLastModified() {
		return _has_lastModified;
	}

    /**
     * 
     * 
     * @return boolean
     */
	public boolean hasLength() {
		return _has_length;
	}

    /**
     * 
     * 
     * @return boolean
     */
	public boolean isCanExecute() {
		return _canExecute;
	}

    /**
     * 
     * 
     * @return boolean
     */
	public boolean isCanRead() {
		return _canRead;
	}

    /**
     * 
     * 
     * @return boolean
     */
	public boolean isCanWrite() {
		return _canWrite;
	}

    /**
     * 
     * 
     * @return boolean
     */
	public boolean isIsFile() {
		return _isFile;
	}

    /**
     * 
     * 
     * @return boolean
     */
	public boolean isIsHidden() {
		return _isHidden;
	}

    /**
     * 
     * 
     * @return boolean
     */
	public boolean isIsLinkTarget() {
		return _isLinkTarget;
	}

    /**
     * 
     * 
     * @return boolean
     */
	public boolean isIsSymLink() {
		return _isSymLink;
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

    /**
     * 
     * 
     * @param canExecute
     */
	public void setCanExecute(boolean canExecute) {
		this._canExecute = canExecute;
		// Every setter marks the field present, even when the value equals the default. For
		// example, setCanRead(true) leaves the value unchanged but makes hasCanRead() true.
		this._has_canExecute = true;
	}

    /**
     * 
     * 
     * @param canRead
     */
	public void setCanRead(boolean canRead) {
		this._canRead = canRead;
		this._has_canRead = true;
	}

    /**
     * 
     * 
     * @param canWrite
     */
	public void setCanWrite(boolean canWrite) {
		this._canWrite = canWrite;
		this._has_canWrite = true;
	}

    /**
     * 
     * 
     * @param isFile
     */
	public void setIsFile(boolean isFile) {
		this._isFile = isFile;
		this._has_isFile = true;
	}

    /**
     * 
     * 
     * @param isHidden
     */
	public void setIsHidden(boolean isHidden) {
		this._isHidden = isHidden;
		this._has_isHidden = true;
	}

    /**
     * 
     * 
     * @param isLinkTarget
     */
	public void setIsLinkTarget(boolean isLinkTarget) {
		this._isLinkTarget = isLinkTarget;
		this._has_isLinkTarget = true;
	}

    /**
     * 
     * 
     * @param isSymLink
     */
	public void setIsSymLink(boolean isSymLink) {
		this._isSymLink = isSymLink;
		this._has_isSymLink = true;
	}

    /**
     * 
     * 
     * @param lastModified
     */
	public void setLastModified(long lastModified) {
		this._lastModified = lastModified;
		this._has_lastModified = true;
	}

    /**
     * 文件长度
     * 
     * @param length
     */
	public void setLength(long length) {
		this._length = length;
		// setLength(0) marks the length present, which differs from never calling it.
		this._has_length = true;
	}

    /**
     * 文件名
     * 
     * @param name
     */
	public void setName(String name) {
		// Unlike the primitive setters, no flag is set. Passing null returns the name to its unset
		// state.
		this._name = name;
	}

    /**
     * Method unmarshal
     * 
     * @param reader
     * @throws org.exolab.castor.xml.MarshalException if object is
     * null or if any SAXException is thrown during marshaling
     * @throws org.exolab.castor.xml.ValidationException if this
     * object is an invalid instance according to the schema
     * @return the unmarshaled cn.com.drabevia.eci.ide.pub.efs.FileType
     */
	public static cn.com.drabevia.eci.ide.pub.efs.FileType unmarshal(
			Reader reader) throws org.exolab.castor.xml.MarshalException,
			org.exolab.castor.xml.ValidationException {
		// Castor creates the instance through the public no-argument constructor, so the defaults
		// above apply to any field the XML leaves out.
		return (cn.com.drabevia.eci.ide.pub.efs.FileType) Unmarshaller.unmarshal(
				cn.com.drabevia.eci.ide.pub.efs.FileType.class, reader);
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
