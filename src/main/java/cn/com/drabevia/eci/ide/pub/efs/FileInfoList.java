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
 * 文件属性集列表
 * 
 */
@SuppressWarnings("serial")
public class FileInfoList extends cn.com.drabevia.eci.ide.pub.efs.FileListType implements Serializable {

	// ----------------/
	// - Constructors -/
	// ----------------/

	public FileInfoList() {
		// FileInfoList adds no fields. The list lives in FileListType.
		super();
	}

    /**
     * 
     * 
     * @return boolean
     */
	@Override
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
	@Override
	public void marshal(Writer out) throws MarshalException, ValidationException {
		// The body is the same as in FileListType, with `this` being the FileInfoList.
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
	@Override
	public void marshal(ContentHandler handler) throws IOException, MarshalException, ValidationException {
		Marshaller.marshal(this, handler);
	}

    /**
     * Method unmarshal_2
     * 
     * @param reader
     * @throws org.exolab.castor.xml.MarshalException if object is
     * null or if any SAXException is thrown during marshaling
     * @throws org.exolab.castor.xml.ValidationException if this
     * object is an invalid instance according to the schema
     * @return the unmarshaled cn.com.drabevia.eci.ide.pub.efs.FileInfoList
     */
	public static cn.com.drabevia.eci.ide.pub.efs.FileInfoList unmarshal_2(Reader reader)
			throws org.exolab.castor.xml.MarshalException,
			org.exolab.castor.xml.ValidationException {
		// Typed entry point. unmarshal below returns this under the FileListType signature.
		return (cn.com.drabevia.eci.ide.pub.efs.FileInfoList) Unmarshaller.unmarshal(
				cn.com.drabevia.eci.ide.pub.efs.FileInfoList.class, reader);
	}

    /**
     * 
     * 
     * @throws org.exolab.castor.xml.ValidationException if this
     * object is an invalid instance according to the schema
     */
	@Override
	public void validate() throws ValidationException {
		Validator validator = new Validator();
		// The object passed in is this FileInfoList, with its inherited FileInfo entries.
		validator.validate(this);
	}

    /**
     * Hides FileListType.unmarshal and reads a FileInfoList instead.
     * 
     * @param reader
     * @return the unmarshaled cn.com.drabevia.eci.ide.pub.efs.FileInfoList
     */
	public static cn.com.drabevia.eci.ide.pub.efs.FileListType unmarshal(Reader reader)
			throws org.exolab.castor.xml.MarshalException,
			org.exolab.castor.xml.ValidationException {
		// This hides the static method rather than overriding it. FileListType.unmarshal still
		// yields a FileListType. This one yields a FileInfoList typed as FileListType, so callers
		// cast or use unmarshal_2.
		return unmarshal_2(reader);
	}

}
