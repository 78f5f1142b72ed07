/*
 * Holds a directory path and its display name as a serializable bean that the Castor XML framework
 * can write to XML, read back and check.
 */
package cn.com.drabevia.eci.ide.pub.dir;

/**
 * Class Dir.
 * 
 */
public class Dir implements java.io.Serializable {

    // --------------------------/
    // - Class/Member Variables -
    // --------------------------/

    private static final long serialVersionUID = 1L;

    private java.lang.String _path;

    private java.lang.String _displayName;

    // ----------------/
    // - Constructors -
    // ----------------/

    public Dir() {
        super();
    } // -- cn.com.drabevia.eci.ide.pub.dir.Dir()

    // -----------/
    // - Methods -
    // -----------/

    public java.lang.String getPath() {
        return this._path;
    } // -- java.lang.String getPath()

    public void setPath(java.lang.String path) {
        this._path = path;
    } // -- void setPath(java.lang.String)

    public java.lang.String getDisplayName() {
        return this._displayName;
    } // -- java.lang.String getDisplayName()

    public void setDisplayName(java.lang.String displayName) {
        this._displayName = displayName;
    } // -- void setDisplayName(java.lang.String)


    public void marshal(java.io.Writer out)
    throws org.exolab.castor.xml.MarshalException, org.exolab.castor.xml.ValidationException {
        // Castor's static marshaller writes this object as XML to the given writer and may throw
        // MarshalException or ValidationException.
        org.exolab.castor.xml.Marshaller.marshal(this, out);
    } // -- void marshal(java.io.Writer)

    public static cn.com.drabevia.eci.ide.pub.dir.Dir unmarshal(java.io.Reader reader)
    throws org.exolab.castor.xml.MarshalException, org.exolab.castor.xml.ValidationException {
        // Castor builds a new Dir from the reader's XML; the cast holds because Dir.class is
        // passed as the target type.
        return (cn.com.drabevia.eci.ide.pub.dir.Dir) org.exolab.castor.xml.Unmarshaller.unmarshal(cn.com.drabevia.eci.ide.pub.dir.Dir.class, reader);
    } // -- cn.com.drabevia.eci.ide.pub.dir.Dir unmarshal(java.io.Reader)

    public void validate() throws org.exolab.castor.xml.ValidationException {
        // A fresh Validator is created on each call; it checks this object against its XML mapping
        // constraints and throws ValidationException when they are not met.
        org.exolab.castor.xml.Validator validator = new org.exolab.castor.xml.Validator();
        validator.validate(this);
    } // -- void validate()

}
