/*
 * Maps MessageFormat to the XML element MessageFormat, which has two string attributes, FormatName
 * and ClassName, a repeated Parameter child element and at most one Field child element. The
 * constructor builds one field descriptor per member and attaches an anonymous handler that casts
 * the target to MessageFormat and calls its getter or setter. It then marks the descriptor single
 * or multivalued and registers it. getJavaClass ties these descriptors to MessageFormat.
 */
package cn.com.drabevia.eci.ide.pub.afemessage.architecture;

/**
 * Class MessageFormatDescriptor.
 */
@SuppressWarnings("all")
public class MessageFormatDescriptor extends org.exolab.castor.xml.util.XMLClassDescriptorImpl {

    public MessageFormatDescriptor() {
        super();
        setXMLName("MessageFormat");
        // These two locals are reassigned for each member. Each descriptor is registered before
        // the reassignment, so reusing the variables does not disturb earlier entries.
        org.exolab.castor.xml.util.XMLFieldDescriptorImpl desc = null;
        org.exolab.castor.mapping.FieldHandler handler = null;

        // FormatName is an attribute: the Java field _formatName maps to FormatName="..." on the
        // element.
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(java.lang.String.class, "_formatName", "FormatName", org.exolab.castor.xml.NodeType.Attribute);
        handler = new org.exolab.castor.xml.XMLFieldHandler() {
            @Override
            public Object getValue( final Object object ) throws IllegalStateException {
                cn.com.drabevia.eci.ide.pub.afemessage.architecture.MessageFormat target = (cn.com.drabevia.eci.ide.pub.afemessage.architecture.MessageFormat) object;
                return target.getFormatName();
            }
            @Override
            public void setValue( final Object object, final Object value) throws IllegalStateException, IllegalArgumentException {
                cn.com.drabevia.eci.ide.pub.afemessage.architecture.MessageFormat target = (cn.com.drabevia.eci.ide.pub.afemessage.architecture.MessageFormat) object;
                // The cast expects a String, matching the field type declared on this descriptor.
                target.setFormatName( (java.lang.String) value);
            }
            @Override
            public Object newInstance(final Object parent) {
                // Returns null because the attribute text needs no new object before setValue.
                return null;
            }
        };
        desc.setHandler(handler);
        desc.setMultivalued(false);
        addFieldDescriptor(desc);

        // ClassName follows the same pattern as FormatName, with its own getter and setter.
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(java.lang.String.class, "_className", "ClassName", org.exolab.castor.xml.NodeType.Attribute);
        handler = new org.exolab.castor.xml.XMLFieldHandler() {
            @Override
            public Object getValue( final Object object ) throws IllegalStateException {
                cn.com.drabevia.eci.ide.pub.afemessage.architecture.MessageFormat target = (cn.com.drabevia.eci.ide.pub.afemessage.architecture.MessageFormat) object;
                return target.getClassName();
            }
            @Override
            public void setValue( final Object object, final Object value) throws IllegalStateException, IllegalArgumentException {
                cn.com.drabevia.eci.ide.pub.afemessage.architecture.MessageFormat target = (cn.com.drabevia.eci.ide.pub.afemessage.architecture.MessageFormat) object;
                target.setClassName( (java.lang.String) value);
            }
            @Override
            public Object newInstance(final Object parent) {
                return null;
            }
        };
        desc.setHandler(handler);
        desc.setMultivalued(false);
        addFieldDescriptor(desc);

        // Parameter is a child element, not an attribute, and may occur any number of times.
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(cn.com.drabevia.eci.ide.pub.afemessage.architecture.Parameter.class, "_parameter", "Parameter", org.exolab.castor.xml.NodeType.Element);
        handler = new org.exolab.castor.xml.XMLFieldHandler() {
            @Override
            public Object getValue( final Object object ) throws IllegalStateException {
                cn.com.drabevia.eci.ide.pub.afemessage.architecture.MessageFormat target = (cn.com.drabevia.eci.ide.pub.afemessage.architecture.MessageFormat) object;
                // The Parameter array is wrapped as a fixed-size List so Castor can write each
                // entry as its own Parameter element.
                return java.util.Arrays.asList(target.getParameter());
            }
            @Override
            public void setValue( final Object object, final Object value) throws IllegalStateException, IllegalArgumentException {
                cn.com.drabevia.eci.ide.pub.afemessage.architecture.MessageFormat target = (cn.com.drabevia.eci.ide.pub.afemessage.architecture.MessageFormat) object;
                // Adds rather than replaces: two Parameter children in the XML lead to two
                // addParameter calls and a two-entry array.
                target.addParameter( (cn.com.drabevia.eci.ide.pub.afemessage.architecture.Parameter) value);
            }
            @Override
            public Object newInstance(final Object parent) {
                // Castor receives a blank Parameter here, fills it from the element and then
                // passes it to setValue.
                return new cn.com.drabevia.eci.ide.pub.afemessage.architecture.Parameter();
            }
        };
        desc.setHandler(handler);
        desc.setMultivalued(true);
        addFieldDescriptor(desc);

        // Field is a single child element, so getValue returns the object itself instead of a
        // list.
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(cn.com.drabevia.eci.ide.pub.afemessage.architecture.Field.class, "_field", "Field", org.exolab.castor.xml.NodeType.Element);
        handler = new org.exolab.castor.xml.XMLFieldHandler() {
            @Override
            public Object getValue( final Object object ) throws IllegalStateException {
                cn.com.drabevia.eci.ide.pub.afemessage.architecture.MessageFormat target = (cn.com.drabevia.eci.ide.pub.afemessage.architecture.MessageFormat) object;
                return target.getField();
            }
            @Override
            public void setValue( final Object object, final Object value) throws IllegalStateException, IllegalArgumentException {
                cn.com.drabevia.eci.ide.pub.afemessage.architecture.MessageFormat target = (cn.com.drabevia.eci.ide.pub.afemessage.architecture.MessageFormat) object;
                // Stores the one Field object, replacing whatever setField held before.
                target.setField( (cn.com.drabevia.eci.ide.pub.afemessage.architecture.Field) value);
            }
            @Override
            public Object newInstance(final Object parent) {
                return new cn.com.drabevia.eci.ide.pub.afemessage.architecture.Field();
            }
        };
        desc.setHandler(handler);
        // Single-valued, unlike Parameter above, which matches getValue returning the object
        // rather than a list.
        desc.setMultivalued(false);
        addFieldDescriptor(desc);

    }

    public java.lang.Class getJavaClass() {
        return cn.com.drabevia.eci.ide.pub.afemessage.architecture.MessageFormat.class;
    }
}
