/*
 * Holds the settings of one node type: a name, a parent name, two flags and three optional child
 * containers, all readable and writable as XML through Castor. The constructor sets nothing, so
 * the strings and child objects start null and both flags start false. The setters store the
 * references they are given, so child objects passed in stay shared with the caller.
 */
package cn.com.drabevia.eci.ide.pub.architecture;

/**
 * Class Nodetype.
 * 
 */
public class Nodetype implements java.io.Serializable {

    // --------------------------/
    // - Class/Member Variables -
    // --------------------------/

    private static final long serialVersionUID = 1L;

    private java.lang.String _name;

    /**
     * Stored as a plain string, not a reference to another Nodetype, and nothing here resolves or
     * checks it.
     */
    private java.lang.String _parent;

    /**
     * The two flags are primitives, so they default to false and can never be null, unlike every
     * other field here.
     */
    private boolean _canCreate;

    private boolean _isDir;

    /**
     * The three child containers default to null rather than to empty instances. Callers must
     * check for null before asking one of them for its count or entries.
     */
    private Properties _properties;

    private PropertiesDesc _propertiesDesc;

    private MethodsDesc _methodsDesc;

    // ----------------/
    // - Constructors -
    // ----------------/

    public Nodetype() {
        super();
    } // -- cn.com.drabevia.eci.ide.pub.architecture.Nodetype()

    // -----------/
    // - Methods -
    // -----------/

    public java.lang.String getName() {
        return this._name;
    } // -- java.lang.String getName()

    public void setName(java.lang.String name) {
        this._name = name;
    } // -- void setName(java.lang.String)

    public java.lang.String getParent() {
        return this._parent;
    } // -- java.lang.String getParent()

    public void setParent(java.lang.String parent) {
        this._parent = parent;
    } // -- void setParent(java.lang.String)

    public boolean getCanCreate() {
        return this._canCreate;
    } // -- boolean getCanCreate()

    public void setCanCreate(boolean canCreate) {
        this._canCreate = canCreate;
    } // -- void setCanCreate(boolean)

    public boolean getIsDir() {
        return this._isDir;
    } // -- boolean getIsDir()

    public void setIsDir(boolean isDir) {
        this._isDir = isDir;
    } // -- void setIsDir(boolean)

    public Properties getProperties() {
        return this._properties;
    } // -- Properties getProperties()

    public void setProperties(Properties properties) {
        this._properties = properties;
    } // -- void setProperties(Properties)

    public PropertiesDesc getPropertiesDesc() {
        return this._propertiesDesc;
    } // -- PropertiesDesc getPropertiesDesc()

    public void setPropertiesDesc(PropertiesDesc propertiesDesc) {
        this._propertiesDesc = propertiesDesc;
    } // -- void setPropertiesDesc(PropertiesDesc)

    public MethodsDesc getMethodsDesc() {
        return this._methodsDesc;
    } // -- MethodsDesc getMethodsDesc()

    public void setMethodsDesc(MethodsDesc methodsDesc) {
        this._methodsDesc = methodsDesc;
    } // -- void setMethodsDesc(MethodsDesc)


    /**
     * Castor writes this node type, including whichever child containers are set, to the writer as
     * XML.
     */
    public void marshal(java.io.Writer out)
    throws org.exolab.castor.xml.MarshalException, org.exolab.castor.xml.ValidationException {
        org.exolab.castor.xml.Marshaller.marshal(this, out);
    } // -- void marshal(java.io.Writer)

    /**
     * Castor reads XML from the reader and returns a new Nodetype. Its fields are filled only from
     * what the XML supplies, so missing parts stay null or false.
     */
    public static cn.com.drabevia.eci.ide.pub.architecture.Nodetype unmarshal(java.io.Reader reader)
    throws org.exolab.castor.xml.MarshalException, org.exolab.castor.xml.ValidationException {
        return (cn.com.drabevia.eci.ide.pub.architecture.Nodetype) org.exolab.castor.xml.Unmarshaller.unmarshal(cn.com.drabevia.eci.ide.pub.architecture.Nodetype.class, reader);
    } // -- cn.com.drabevia.eci.ide.pub.architecture.Nodetype unmarshal(java.io.Reader)

    /**
     * Castor's Validator checks this object and throws ValidationException when it breaks a rule
     * Castor holds for the class.
     */
    public void validate() throws org.exolab.castor.xml.ValidationException {
        org.exolab.castor.xml.Validator validator = new org.exolab.castor.xml.Validator();
        validator.validate(this);
    } // -- void validate()

}
