/*
 * Holds one scheduled job as three strings (a name, an expression and a class name) and converts
 * it to and from XML through Castor. The setters store values as given, with no parsing or checks.
 * marshal, unmarshal and validate hand the object to Castor's static Marshaller, Unmarshaller and
 * a fresh Validator. JobList collects these objects in order.
 */
package cn.com.drabevia.eci.ide.pub.schedule;

/**
 * Class Job.
 * 
 */
public class Job implements java.io.Serializable {

    // --------------------------/
    // - Class/Member Variables -
    // --------------------------/

    private static final long serialVersionUID = 1L;

    private java.lang.String _name;

    /**
     * Kept as unparsed text; nothing in this class reads or checks its format.
     */
    private java.lang.String _expression;

    /**
     * Stored only as text; nothing here loads or checks the class it names.
     */
    private java.lang.String _className;

    // ----------------/
    // - Constructors -
    // ----------------/

    public Job() {
        super();
    } // -- cn.com.drabevia.eci.ide.pub.schedule.Job()

    // -----------/
    // - Methods -
    // -----------/

    public java.lang.String getName() {
        return this._name;
    } // -- java.lang.String getName()

    public void setName(java.lang.String name) {
        this._name = name;
    } // -- void setName(java.lang.String)

    public java.lang.String getExpression() {
        return this._expression;
    } // -- java.lang.String getExpression()

    public void setExpression(java.lang.String expression) {
        this._expression = expression;
    } // -- void setExpression(java.lang.String)

    public java.lang.String getClassName() {
        return this._className;
    } // -- java.lang.String getClassName()

    public void setClassName(java.lang.String className) {
        this._className = className;
    } // -- void setClassName(java.lang.String)


    public void marshal(java.io.Writer out)
    throws org.exolab.castor.xml.MarshalException, org.exolab.castor.xml.ValidationException {
        org.exolab.castor.xml.Marshaller.marshal(this, out);
    } // -- void marshal(java.io.Writer)

    /**
     * Static factory: Castor instantiates a Job and fills its three fields from the XML that
     * reader supplies.
     */
    public static cn.com.drabevia.eci.ide.pub.schedule.Job unmarshal(java.io.Reader reader)
    throws org.exolab.castor.xml.MarshalException, org.exolab.castor.xml.ValidationException {
        return (cn.com.drabevia.eci.ide.pub.schedule.Job) org.exolab.castor.xml.Unmarshaller.unmarshal(cn.com.drabevia.eci.ide.pub.schedule.Job.class, reader);
    } // -- cn.com.drabevia.eci.ide.pub.schedule.Job unmarshal(java.io.Reader)

    /**
     * The Validator is built fresh on each call, so repeated validation of the same Job gives the
     * same outcome for the same field values.
     */
    public void validate() throws org.exolab.castor.xml.ValidationException {
        org.exolab.castor.xml.Validator validator = new org.exolab.castor.xml.Validator();
        validator.validate(this);
    } // -- void validate()

}
