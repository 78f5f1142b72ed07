/*
 * Describes to Castor how a MessageMap maps to a MessageMap element holding one nested Message
 * element. The constructor registers a single field descriptor. Its handler reads and writes the
 * MessageMap's message property and builds an empty Message for Castor to fill while
 * unmarshalling.
 */
package cn.com.drabevia.eci.ide.pub.rcd.descriptors;

/**
 * Class MessageMapDescriptor.
 */
@SuppressWarnings("all")
public class MessageMapDescriptor extends org.exolab.castor.xml.util.XMLClassDescriptorImpl {

    public MessageMapDescriptor() {
        super();
        setXMLName("MessageMap");
        org.exolab.castor.xml.util.XMLFieldDescriptorImpl desc = null;
        org.exolab.castor.mapping.FieldHandler handler = null;

        // This type must match both the cast in setValue and the object made by newInstance; a
        // mismatch would surface only as a ClassCastException at run time.
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(cn.com.drabevia.eci.ide.pub.rcd.Message.class, "_message", "Message", org.exolab.castor.xml.NodeType.Element);
        handler = new org.exolab.castor.xml.XMLFieldHandler() {
            @Override
            public Object getValue( final Object object ) throws IllegalStateException {
                cn.com.drabevia.eci.ide.pub.rcd.MessageMap target = (cn.com.drabevia.eci.ide.pub.rcd.MessageMap) object;
                return target.getMessage();
            }
            @Override
            public void setValue( final Object object, final Object value) throws IllegalStateException, IllegalArgumentException {
                cn.com.drabevia.eci.ide.pub.rcd.MessageMap target = (cn.com.drabevia.eci.ide.pub.rcd.MessageMap) object;
                target.setMessage( (cn.com.drabevia.eci.ide.pub.rcd.Message) value);
            }
            @Override
            public Object newInstance(final Object parent) {
                return new cn.com.drabevia.eci.ide.pub.rcd.Message();
            }
        };
        desc.setHandler(handler);
        // A MessageMap holds at most one Message, set through setMessage rather than appended to a
        // list.
        desc.setMultivalued(false);
        addFieldDescriptor(desc);

    }

    public java.lang.Class getJavaClass() {
        return cn.com.drabevia.eci.ide.pub.rcd.MessageMap.class;
    }
}
