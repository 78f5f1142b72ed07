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
 * 返回报文
 * 
 */
@SuppressWarnings("serial")
public class EciResponse implements Serializable {

	// --------------------------/
	// - Class/Member Variables -/
	// --------------------------/

	private int _responseCode;

	/**
	 * An int cannot be null, so this flag tells an unset code apart from a code set to 0.
	 */
	private boolean _has_responseCode;

	private String _responseMessage;

	private FileInfo _fileInfo;

	private FileInfoList _fileInfoList;

	private byte[] _fileContent;

	// ----------------/
	// - Constructors -/
	// ----------------/

	public EciResponse() {
		super();
	}

	public void deleteResponseCode() {
		// Only the flag is cleared. getResponseCode still returns the last value set.
		this._has_responseCode = false;
	}

    /**
     * 返回Eci的文件内容
     * 
     * @return byte[]
     */
	public byte[] getFileContent() {
		// Returns the stored array itself, not a copy.
		return _fileContent;
	}

    /**
     * 返回Eci的文件属性
     * 
     * @return FileInfo
     */
	public FileInfo getFileInfo() {
		return _fileInfo;
	}

    /**
     * 返回Eci的文件属性集列表
     * 
     * @return FileInfoList
     */
	public FileInfoList getFileInfoList() {
		return _fileInfoList;
	}

    /**
     * 返回值
     * 
     * @return int
     */
	public int getResponseCode() {
		// Returns 0 when never set. Check hasResponseCode() to tell that apart from a real 0.
		return _responseCode;
	}

    /**
     * 返回信息
     * 
     * @return String
     */
	public String getResponseMessage() {
		return _responseMessage;
	}

    /**
     * 
     * 
     * @return boolean
     */
	public boolean hasResponseCode() {
		return _has_responseCode;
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
			// The reason for failure is dropped. Call validate() to see it.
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
     * 返回Eci的文件内容
     * 
     * @param fileContent
     */
	public void setFileContent(byte[] fileContent) {
		this._fileContent = fileContent;
	}

    /**
     * 返回Eci的文件属性
     * 
     * @param fileInfo
     */
	public void setFileInfo(FileInfo fileInfo) {
		this._fileInfo = fileInfo;
	}

    /**
     * 返回Eci的文件属性集列表
     * 
     * @param fileInfoList
     */
	public void setFileInfoList(FileInfoList fileInfoList) {
		this._fileInfoList = fileInfoList;
	}

    /**
     * 返回值
     * 
     * @param responseCode
     */
	public void setResponseCode(int responseCode) {
		this._responseCode = responseCode;
		// The flag is set together with the value, so setResponseCode(0) still counts as present.
		this._has_responseCode = true;
	}

    /**
     * 返回信息
     * 
     * @param responseMessage
     */
	public void setResponseMessage(String responseMessage) {
		this._responseMessage = responseMessage;
	}

    /**
     * Method unmarshal
     * 
     * @param reader
     * @throws org.exolab.castor.xml.MarshalException if object is
     * null or if any SAXException is thrown during marshaling
     * @throws org.exolab.castor.xml.ValidationException if this
     * object is an invalid instance according to the schema
     * @return the unmarshaled cn.com.drabevia.eci.ide.pub.efs.EciResponse
     */
	public static cn.com.drabevia.eci.ide.pub.efs.EciResponse unmarshal(
			Reader reader) throws org.exolab.castor.xml.MarshalException,
			org.exolab.castor.xml.ValidationException {
		return (cn.com.drabevia.eci.ide.pub.efs.EciResponse) Unmarshaller.unmarshal(
				cn.com.drabevia.eci.ide.pub.efs.EciResponse.class, reader);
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
