/*
 * Serializable bean holding seven String properties (id, name, ip, port, system, status, desc)
 * with plain getters and setters, plus a Castor XML binding. marshal writes this object through
 * Castor's Marshaller, unmarshal builds a new Node from a Reader, and validate checks the instance
 * through Castor's Validator. No setter checks or converts its input, so any value, including
 * null, is stored as given.
 */
package cn.com.drabevia.eci.config.usermanager.nodemanager;

/**
 * Class Node.
 * 
 */
public class Node implements java.io.Serializable {

    // --------------------------/
    // - Class/Member Variables -
    // --------------------------/

    private static final long serialVersionUID = 1L;

    /**
     * Every field starts null, and its getter returns null until the matching setter runs.
     */
    private java.lang.String _id;

    private java.lang.String _name;

    private java.lang.String _ip;

    /**
     * Held as a String, so no numeric parsing or range check happens here.
     */
    private java.lang.String _port;

    private java.lang.String _system;

    private java.lang.String _status;

    private java.lang.String _desc;

    // ----------------/
    // - Constructors -
    // ----------------/

    public Node() {
        super();
    } // -- cn.com.drabevia.eci.config.usermanager.nodemanager.Node()

    // -----------/
    // - Methods -
    // -----------/

    public java.lang.String getId() {
        return this._id;
    } // -- java.lang.String getId()

    public void setId(java.lang.String id) {
        this._id = id;
    } // -- void setId(java.lang.String)

    public java.lang.String getName() {
        return this._name;
    } // -- java.lang.String getName()

    public void setName(java.lang.String name) {
        this._name = name;
    } // -- void setName(java.lang.String)

    public java.lang.String getIp() {
        return this._ip;
    } // -- java.lang.String getIp()

    public void setIp(java.lang.String ip) {
        this._ip = ip;
    } // -- void setIp(java.lang.String)

    public java.lang.String getPort() {
        return this._port;
    } // -- java.lang.String getPort()

    public void setPort(java.lang.String port) {
        this._port = port;
    } // -- void setPort(java.lang.String)

    public java.lang.String getSystem() {
        return this._system;
    } // -- java.lang.String getSystem()

    public void setSystem(java.lang.String system) {
        this._system = system;
    } // -- void setSystem(java.lang.String)

    public java.lang.String getStatus() {
        return this._status;
    } // -- java.lang.String getStatus()

    public void setStatus(java.lang.String status) {
        this._status = status;
    } // -- void setStatus(java.lang.String)

    public java.lang.String getDesc() {
        return this._desc;
    } // -- java.lang.String getDesc()

    public void setDesc(java.lang.String desc) {
        this._desc = desc;
    } // -- void setDesc(java.lang.String)


    /**
     * Delegates to Castor's static Marshaller.marshal, which writes this Node as XML to out;
     * failures surface as MarshalException or ValidationException.
     */
    public void marshal(java.io.Writer out)
    throws org.exolab.castor.xml.MarshalException, org.exolab.castor.xml.ValidationException {
        org.exolab.castor.xml.Marshaller.marshal(this, out);
    } // -- void marshal(java.io.Writer)

    /**
     * Static factory: Castor reads the XML from reader and builds a new Node, which is cast back
     * from the Object that Castor returns.
     */
    public static cn.com.drabevia.eci.config.usermanager.nodemanager.Node unmarshal(java.io.Reader reader)
    throws org.exolab.castor.xml.MarshalException, org.exolab.castor.xml.ValidationException {
        return (cn.com.drabevia.eci.config.usermanager.nodemanager.Node) org.exolab.castor.xml.Unmarshaller.unmarshal(cn.com.drabevia.eci.config.usermanager.nodemanager.Node.class, reader);
    } // -- cn.com.drabevia.eci.config.usermanager.nodemanager.Node unmarshal(java.io.Reader)

    /**
     * A new Validator is created on each call to check this instance against its Castor
     * constraints; it throws ValidationException when a constraint fails.
     */
    public void validate() throws org.exolab.castor.xml.ValidationException {
        org.exolab.castor.xml.Validator validator = new org.exolab.castor.xml.Validator();
        validator.validate(this);
    } // -- void validate()

}
