/*
 * Maps EnumerationType to the XML element EnumerationType, which has one string attribute, Value.
 * The handler reads the value through getValue when writing and stores it with setValue when
 * reading.
 */
package cn.com.drabevia.eci.ide.pub.afemessage.architecture;

/**
 * Class EnumerationTypeDescriptor.
 */
@SuppressWarnings("all")
public class EnumerationTypeDescriptor extends org.exolab.castor.xml.util.XMLClassDescriptorImpl {

    public EnumerationTypeDescriptor() {
        super();
        setXMLName("EnumerationType");
        org.exolab.castor.xml.util.XMLFieldDescriptorImpl desc = null;
        org.exolab.castor.mapping.FieldHandler handler = null;

        // The arguments are the field type, the Java field name and the XML name.
        // NodeType.Attribute writes the value as Value="..." on the element rather than as a child
        // element.
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(java.lang.String.class, "_value", "Value", org.exolab.castor.xml.NodeType.Attribute);
        handler = new org.exolab.castor.xml.XMLFieldHandler() {
            @Override
            public Object getValue( final Object object ) throws IllegalStateException {
                cn.com.drabevia.eci.ide.pub.afemessage.architecture.EnumerationType target = (cn.com.drabevia.eci.ide.pub.afemessage.architecture.EnumerationType) object;
                return target.getValue();
            }
            @Override
            public void setValue( final Object object, final Object value) throws IllegalStateException, IllegalArgumentException {
                cn.com.drabevia.eci.ide.pub.afemessage.architecture.EnumerationType target = (cn.com.drabevia.eci.ide.pub.afemessage.architecture.EnumerationType) object;
                target.setValue( (java.lang.String) value);
            }
            @Override
            public Object newInstance(final Object parent) {
                // Returns null because a String attribute needs no object created beforehand; the
                // text itself goes to setValue.
                return null;
            }
        };
        desc.setHandler(handler);
        // Single-valued, so a later value replaces an earlier one.
        desc.setMultivalued(false);
        addFieldDescriptor(desc);

    }

    public java.lang.Class getJavaClass() {
        return cn.com.drabevia.eci.ide.pub.afemessage.architecture.EnumerationType.class;
    }
}
