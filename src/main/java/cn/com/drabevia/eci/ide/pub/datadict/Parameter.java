/*
 * Holds a name and value pair of strings that Castor can write to or read from XML. Both strings
 * start null and are changed only by their setters.
 */
package cn.com.drabevia.eci.ide.pub.datadict;

/**
 * Class Parameter.
 * 
 */
public class Parameter implements java.io.Serializable {

    // --------------------------/
    // - Class/Member Variables -
    // --------------------------/

    private static final long serialVersionUID = 1L;

    /**
     * Both fields store whatever they are given, with no trimming or checks, so null and empty
     * strings pass through unchanged.
     */
    private java.lang.String _pname;

    private java.lang.String _pvalue;

    // ----------------/
    // - Constructors -
    // ----------------/

    public Parameter() {
        super();
    } // -- cn.com.drabevia.eci.ide.pub.datadict.Parameter()

    // -----------/
    // - Methods -
    // -----------/

    public java.lang.String getPname() {
        return this._pname;
    } // -- java.lang.String getPname()

    public void setPname(java.lang.String pname) {
        this._pname = pname;
    } // -- void setPname(java.lang.String)

    public java.lang.String getPvalue() {
        return this._pvalue;
    } // -- java.lang.String getPvalue()

    public void setPvalue(java.lang.String pvalue) {
        this._pvalue = pvalue;
    } // -- void setPvalue(java.lang.String)


    public void marshal(java.io.Writer out)
    throws org.exolab.castor.xml.MarshalException, org.exolab.castor.xml.ValidationException {
        // Castor writes the pair to the writer as XML, and failures surface as MarshalException or
        // ValidationException.
        org.exolab.castor.xml.Marshaller.marshal(this, out);
    } // -- void marshal(java.io.Writer)

    public static cn.com.drabevia.eci.ide.pub.datadict.Parameter unmarshal(java.io.Reader reader)
    throws org.exolab.castor.xml.MarshalException, org.exolab.castor.xml.ValidationException {
        // Castor reads XML from the reader into a new Parameter. A value missing from the XML
        // leaves that field null.
        return (cn.com.drabevia.eci.ide.pub.datadict.Parameter) org.exolab.castor.xml.Unmarshaller.unmarshal(cn.com.drabevia.eci.ide.pub.datadict.Parameter.class, reader);
    } // -- cn.com.drabevia.eci.ide.pub.datadict.Parameter unmarshal(java.io.Reader)

    public void validate() throws org.exolab.castor.xml.ValidationException {
        org.exolab.castor.xml.Validator validator = new org.exolab.castor.xml.Validator();
        // Castor's Validator checks this pair and throws ValidationException if a constraint
        // fails.
        validator.validate(this);
    } // -- void validate()

}
