/*
 * Pairs a name restricted to the ArgumentEnum type with a free string value, and lets the Castor
 * XML framework write the pair to XML, read it back and check it.
 */
package cn.com.drabevia.eci.ide.pub.efs;

/**
 * Class Argument.
 * 
 */
public class Argument implements java.io.Serializable {

    // --------------------------/
    // - Class/Member Variables -
    // --------------------------/

    private static final long serialVersionUID = 1L;

    /**
     * Typed as ArgumentEnum rather than String, so setName accepts only values of that type.
     */
    private cn.com.drabevia.eci.ide.pub.efs.types.ArgumentEnum _name;

    /**
     * Holds the value as given; nothing here checks it against the name.
     */
    private java.lang.String _value;

    // ----------------/
    // - Constructors -
    // ----------------/

    public Argument() {
        super();
    } // -- cn.com.drabevia.eci.ide.pub.efs.Argument()

    // -----------/
    // - Methods -
    // -----------/

    public cn.com.drabevia.eci.ide.pub.efs.types.ArgumentEnum getName() {
        return this._name;
    } // -- cn.com.drabevia.eci.ide.pub.efs.types.ArgumentEnum getName()

    public void setName(cn.com.drabevia.eci.ide.pub.efs.types.ArgumentEnum name) {
        this._name = name;
    } // -- void setName(cn.com.drabevia.eci.ide.pub.efs.types.ArgumentEnum)

    public java.lang.String getValue() {
        return this._value;
    } // -- java.lang.String getValue()

    public void setValue(java.lang.String value) {
        this._value = value;
    } // -- void setValue(java.lang.String)


    public void marshal(java.io.Writer out)
    throws org.exolab.castor.xml.MarshalException, org.exolab.castor.xml.ValidationException {
        // Writes this argument as XML to out through Castor's static marshaller.
        org.exolab.castor.xml.Marshaller.marshal(this, out);
    } // -- void marshal(java.io.Writer)

    public static cn.com.drabevia.eci.ide.pub.efs.Argument unmarshal(java.io.Reader reader)
    throws org.exolab.castor.xml.MarshalException, org.exolab.castor.xml.ValidationException {
        // Reads one Argument from the reader; passing Argument.class tells Castor which type to
        // build, which is why the cast holds.
        return (cn.com.drabevia.eci.ide.pub.efs.Argument) org.exolab.castor.xml.Unmarshaller.unmarshal(cn.com.drabevia.eci.ide.pub.efs.Argument.class, reader);
    } // -- cn.com.drabevia.eci.ide.pub.efs.Argument unmarshal(java.io.Reader)

    public void validate() throws org.exolab.castor.xml.ValidationException {
        // Each call creates a new Validator, so no validation state is kept between calls.
        org.exolab.castor.xml.Validator validator = new org.exolab.castor.xml.Validator();
        validator.validate(this);
    } // -- void validate()

}
