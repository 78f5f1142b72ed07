/*
 * Wraps a single Message reference so it can be passed around and bound to XML as one object
 * through Castor's marshal, unmarshal and validate calls. The Message is null until setMessage is
 * called, and marshal writes whatever is held at the moment of the call.
 */
package cn.com.drabevia.eci.ide.pub.rcd;

/**
 * Class MessageMap.
 * 
 */
public class MessageMap implements java.io.Serializable {

    // --------------------------/
    // - Class/Member Variables -
    // --------------------------/

    private static final long serialVersionUID = 1L;

    /**
     * Holds a reference, not a copy, so changes made to the Message after setMessage show through
     * getMessage.
     */
    private Message _message;

    // ----------------/
    // - Constructors -
    // ----------------/

    public MessageMap() {
        super();
    } // -- cn.com.drabevia.eci.ide.pub.rcd.MessageMap()

    // -----------/
    // - Methods -
    // -----------/

    public Message getMessage() {
        return this._message;
    } // -- Message getMessage()

    public void setMessage(Message message) {
        this._message = message;
    } // -- void setMessage(Message)


    public void marshal(java.io.Writer out)
    throws org.exolab.castor.xml.MarshalException, org.exolab.castor.xml.ValidationException {
        org.exolab.castor.xml.Marshaller.marshal(this, out);
    } // -- void marshal(java.io.Writer)

    public static cn.com.drabevia.eci.ide.pub.rcd.MessageMap unmarshal(java.io.Reader reader)
    throws org.exolab.castor.xml.MarshalException, org.exolab.castor.xml.ValidationException {
        // The cast is needed because Castor's static unmarshal returns Object.
        return (cn.com.drabevia.eci.ide.pub.rcd.MessageMap) org.exolab.castor.xml.Unmarshaller.unmarshal(cn.com.drabevia.eci.ide.pub.rcd.MessageMap.class, reader);
    } // -- cn.com.drabevia.eci.ide.pub.rcd.MessageMap unmarshal(java.io.Reader)

    public void validate() throws org.exolab.castor.xml.ValidationException {
        org.exolab.castor.xml.Validator validator = new org.exolab.castor.xml.Validator();
        validator.validate(this);
    } // -- void validate()

}
