/*
 * Describes to Castor how a Message object maps to a "Message" element: two string members travel
 * as the ClassName and Type attributes, plus a repeatable list of MessageItem values. Each member
 * gets an inline handler that casts the bound object to Message and calls its accessors, and all
 * three descriptors are registered in the constructor. The item list differs from the other
 * members because it has no XML name of its own, is marked as a container and carries an explicit
 * MessageItemDescriptor.
 */
package cn.com.drabevia.eci.ide.pub.rcd.descriptors;

/**
 * Class MessageDescriptor.
 */
@SuppressWarnings("all")
public class MessageDescriptor extends org.exolab.castor.xml.util.XMLClassDescriptorImpl {

    public MessageDescriptor() {
        super();
        setXMLName("Message");
        org.exolab.castor.xml.util.XMLFieldDescriptorImpl desc = null;
        org.exolab.castor.mapping.FieldHandler handler = null;

        // ClassName is carried as an attribute string; this handler passes it through without
        // checking or loading any class.
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(java.lang.String.class, "_className", "ClassName", org.exolab.castor.xml.NodeType.Attribute);
        handler = new org.exolab.castor.xml.XMLFieldHandler() {
            @Override
            public Object getValue( final Object object ) throws IllegalStateException {
                cn.com.drabevia.eci.ide.pub.rcd.Message target = (cn.com.drabevia.eci.ide.pub.rcd.Message) object;
                return target.getClassName();
            }
            @Override
            public void setValue( final Object object, final Object value) throws IllegalStateException, IllegalArgumentException {
                cn.com.drabevia.eci.ide.pub.rcd.Message target = (cn.com.drabevia.eci.ide.pub.rcd.Message) object;
                target.setClassName( (java.lang.String) value);
            }
            @Override
            public Object newInstance(final Object parent) {
                // Returns null because the attribute value arrives as a String and needs no
                // prepared object.
                return null;
            }
        };
        desc.setHandler(handler);
        desc.setMultivalued(false);
        addFieldDescriptor(desc);

        // Type is a plain attribute string here; it is separate from the Type attribute of any
        // other element.
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(java.lang.String.class, "_type", "Type", org.exolab.castor.xml.NodeType.Attribute);
        handler = new org.exolab.castor.xml.XMLFieldHandler() {
            @Override
            public Object getValue( final Object object ) throws IllegalStateException {
                cn.com.drabevia.eci.ide.pub.rcd.Message target = (cn.com.drabevia.eci.ide.pub.rcd.Message) object;
                return target.getType();
            }
            @Override
            public void setValue( final Object object, final Object value) throws IllegalStateException, IllegalArgumentException {
                cn.com.drabevia.eci.ide.pub.rcd.Message target = (cn.com.drabevia.eci.ide.pub.rcd.Message) object;
                target.setType( (java.lang.String) value);
            }
            @Override
            public Object newInstance(final Object parent) {
                return null;
            }
        };
        desc.setHandler(handler);
        desc.setMultivalued(false);
        addFieldDescriptor(desc);

        // The null XML name means the item field has no element name of its own; together with
        // setContainer below, each item's content sits directly inside the Message element rather
        // than under a wrapping element.
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(cn.com.drabevia.eci.ide.pub.rcd.MessageItem.class, "_items", (java.lang.String) null, org.exolab.castor.xml.NodeType.Element);
        handler = new org.exolab.castor.xml.XMLFieldHandler() {
            @Override
            public Object getValue( final Object object ) throws IllegalStateException {
                cn.com.drabevia.eci.ide.pub.rcd.Message target = (cn.com.drabevia.eci.ide.pub.rcd.Message) object;
                // getMessageItem returns an array, and Arrays.asList exposes it as a list that
                // Castor walks to write the items in array order.
                return java.util.Arrays.asList(target.getMessageItem());
            }
            @Override
            public void setValue( final Object object, final Object value) throws IllegalStateException, IllegalArgumentException {
                cn.com.drabevia.eci.ide.pub.rcd.Message target = (cn.com.drabevia.eci.ide.pub.rcd.Message) object;
                // Called once per item read, so two items in the XML lead to two addMessageItem
                // calls, first to last.
                target.addMessageItem( (cn.com.drabevia.eci.ide.pub.rcd.MessageItem) value);
            }
            @Override
            public Object newInstance(final Object parent) {
                // Each item read starts from an empty MessageItem that Castor fills before handing
                // it to setValue.
                return new cn.com.drabevia.eci.ide.pub.rcd.MessageItem();
            }
        };
        desc.setHandler(handler);
        desc.setMultivalued(true);
        // Marks the field as a container, so Castor handles the MessageItem members as part of the
        // Message's own content.
        desc.setContainer(true);
        // The item descriptor is attached directly instead of being looked up, so any change to
        // how a MessageItem maps belongs in MessageItemDescriptor.
        desc.setClassDescriptor(new cn.com.drabevia.eci.ide.pub.rcd.descriptors.MessageItemDescriptor());
        addFieldDescriptor(desc);

    }

    /**
     * Ties this description to Message; every handler's cast to Message depends on it.
     */
    public java.lang.Class getJavaClass() {
        return cn.com.drabevia.eci.ide.pub.rcd.Message.class;
    }
}
