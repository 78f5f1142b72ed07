/*
 * Describes to Castor how a Properties object maps to a "properties" element holding any number of
 * "property" child elements, one Property each. Its single field handler turns the object's array
 * into a list when writing and appends one Property per element when reading.
 */
package cn.com.drabevia.eci.ide.pub.node.descriptors;

/**
 * Class PropertiesDescriptor.
 */
@SuppressWarnings("all")
public class PropertiesDescriptor extends org.exolab.castor.xml.util.XMLClassDescriptorImpl {

    public PropertiesDescriptor() {
        super();
        setXMLName("properties");
        org.exolab.castor.xml.util.XMLFieldDescriptorImpl desc = null;
        org.exolab.castor.mapping.FieldHandler handler = null;

        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(cn.com.drabevia.eci.ide.pub.node.Property.class, "_property", "property", org.exolab.castor.xml.NodeType.Element);
        handler = new org.exolab.castor.xml.XMLFieldHandler() {
            @Override
            public Object getValue( final Object object ) throws IllegalStateException {
                cn.com.drabevia.eci.ide.pub.node.Properties target = (cn.com.drabevia.eci.ide.pub.node.Properties) object;
                // Arrays.asList gives a fixed-size list view over the array from getProperty,
                // which Castor walks to write one element per entry.
                return java.util.Arrays.asList(target.getProperty());
            }
            @Override
            public void setValue( final Object object, final Object value) throws IllegalStateException, IllegalArgumentException {
                cn.com.drabevia.eci.ide.pub.node.Properties target = (cn.com.drabevia.eci.ide.pub.node.Properties) object;
                target.addProperty( (cn.com.drabevia.eci.ide.pub.node.Property) value);
            }
            @Override
            public Object newInstance(final Object parent) {
                return new cn.com.drabevia.eci.ide.pub.node.Property();
            }
        };
        desc.setHandler(handler);
        // Multivalued makes Castor call setValue once per property element, so three elements lead
        // to three addProperty calls in document order.
        desc.setMultivalued(true);
        addFieldDescriptor(desc);

    }

    public java.lang.Class getJavaClass() {
        return cn.com.drabevia.eci.ide.pub.node.Properties.class;
    }
}
