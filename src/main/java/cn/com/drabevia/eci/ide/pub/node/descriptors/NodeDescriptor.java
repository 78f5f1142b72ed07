/*
 * Tells the Castor XML binder how a Node maps to a "node" element: its type string travels as the
 * "type" attribute and its Properties object as a nested "properties" element. The constructor
 * builds one field descriptor per member, gives each an inline handler that casts the bound object
 * to Node and calls its getter or setter, and registers it with addFieldDescriptor. getJavaClass
 * ties the whole description to Node.
 */
package cn.com.drabevia.eci.ide.pub.node.descriptors;

/**
 * Class NodeDescriptor.
 */
@SuppressWarnings("all")
public class NodeDescriptor extends org.exolab.castor.xml.util.XMLClassDescriptorImpl {

    public NodeDescriptor() {
        super();
        setXMLName("node");
        org.exolab.castor.xml.util.XMLFieldDescriptorImpl desc = null;
        org.exolab.castor.mapping.FieldHandler handler = null;

        // The second argument names the Java member and the third the XML attribute name; the
        // handler below, not the member name, does the actual reading and writing.
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(java.lang.String.class, "_type", "type", org.exolab.castor.xml.NodeType.Attribute);
        handler = new org.exolab.castor.xml.XMLFieldHandler() {
            @Override
            public Object getValue( final Object object ) throws IllegalStateException {
                cn.com.drabevia.eci.ide.pub.node.Node target = (cn.com.drabevia.eci.ide.pub.node.Node) object;
                return target.getType();
            }
            @Override
            public void setValue( final Object object, final Object value) throws IllegalStateException, IllegalArgumentException {
                cn.com.drabevia.eci.ide.pub.node.Node target = (cn.com.drabevia.eci.ide.pub.node.Node) object;
                target.setType( (java.lang.String) value);
            }
            @Override
            public Object newInstance(final Object parent) {
                // Returns null because the value arrives as a String, so no empty object has to be
                // prepared before setValue is called.
                return null;
            }
        };
        desc.setHandler(handler);
        desc.setMultivalued(false);
        addFieldDescriptor(desc);

        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(cn.com.drabevia.eci.ide.pub.node.Properties.class, "_properties", "properties", org.exolab.castor.xml.NodeType.Element);
        handler = new org.exolab.castor.xml.XMLFieldHandler() {
            @Override
            public Object getValue( final Object object ) throws IllegalStateException {
                cn.com.drabevia.eci.ide.pub.node.Node target = (cn.com.drabevia.eci.ide.pub.node.Node) object;
                return target.getProperties();
            }
            @Override
            public void setValue( final Object object, final Object value) throws IllegalStateException, IllegalArgumentException {
                cn.com.drabevia.eci.ide.pub.node.Node target = (cn.com.drabevia.eci.ide.pub.node.Node) object;
                target.setProperties( (cn.com.drabevia.eci.ide.pub.node.Properties) value);
            }
            @Override
            public Object newInstance(final Object parent) {
                // While reading, a fresh empty Properties is created for the child element, filled
                // from that element's content, then handed to setProperties.
                return new cn.com.drabevia.eci.ide.pub.node.Properties();
            }
        };
        desc.setHandler(handler);
        desc.setMultivalued(false);
        addFieldDescriptor(desc);

    }

    /**
     * Castor uses this to tie the descriptor to Node, and both handlers' casts to Node depend on
     * it matching.
     */
    public java.lang.Class getJavaClass() {
        return cn.com.drabevia.eci.ide.pub.node.Node.class;
    }
}
