/*
 * Tells Castor how to map ColumnName to XML: the element is named ColumnName and carries one
 * field, the name, as an attribute.
 */
package cn.com.drabevia.eci.ide.pub.datadict.descriptors;

/**
 * Class ColumnNameDescriptor.
 */
@SuppressWarnings("all")
public class ColumnNameDescriptor extends org.exolab.castor.xml.util.XMLClassDescriptorImpl {

    public ColumnNameDescriptor() {
        super();
        setXMLName("ColumnName");
        org.exolab.castor.xml.util.XMLFieldDescriptorImpl desc = null;
        org.exolab.castor.mapping.FieldHandler handler = null;

        // Binds the _name field to an XML attribute called name. Reading and writing go through
        // the handler's getName and setName calls, not through direct field access.
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(java.lang.String.class, "_name", "name", org.exolab.castor.xml.NodeType.Attribute);
        handler = new org.exolab.castor.xml.XMLFieldHandler() {
            @Override
            public Object getValue( final Object object ) throws IllegalStateException {
                cn.com.drabevia.eci.ide.pub.datadict.ColumnName target = (cn.com.drabevia.eci.ide.pub.datadict.ColumnName) object;
                return target.getName();
            }
            @Override
            public void setValue( final Object object, final Object value) throws IllegalStateException, IllegalArgumentException {
                cn.com.drabevia.eci.ide.pub.datadict.ColumnName target = (cn.com.drabevia.eci.ide.pub.datadict.ColumnName) object;
                target.setName( (java.lang.String) value);
            }
            @Override
            public Object newInstance(final Object parent) {
                // Returns null because a plain string attribute needs no holder object built in
                // advance.
                return null;
            }
        };
        desc.setHandler(handler);
        desc.setMultivalued(false);
        addFieldDescriptor(desc);

    }

    /**
     * Tells Castor which class this descriptor maps, so ColumnName elements are read into
     * ColumnName objects.
     */
    public java.lang.Class getJavaClass() {
        return cn.com.drabevia.eci.ide.pub.datadict.ColumnName.class;
    }
}
