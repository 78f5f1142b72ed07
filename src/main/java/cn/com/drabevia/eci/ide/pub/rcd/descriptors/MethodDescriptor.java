/*
 * Describes to Castor how a Method maps to a Method element carrying two string attributes, Name
 * and Parameter. Each attribute gets a field descriptor and an anonymous handler that casts the
 * target to Method and calls the matching getter or setter. Neither value is a nested object, so
 * neither handler builds one.
 */
package cn.com.drabevia.eci.ide.pub.rcd.descriptors;

/**
 * Class MethodDescriptor.
 */
@SuppressWarnings("all")
public class MethodDescriptor extends org.exolab.castor.xml.util.XMLClassDescriptorImpl {

    public MethodDescriptor() {
        super();
        setXMLName("Method");
        org.exolab.castor.xml.util.XMLFieldDescriptorImpl desc = null;
        org.exolab.castor.mapping.FieldHandler handler = null;

        // NodeType.Attribute makes Castor read and write the value as an attribute of the Method
        // element rather than as nested content. The declared type String matches the cast in
        // setValue.
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(java.lang.String.class, "_name", "Name", org.exolab.castor.xml.NodeType.Attribute);
        handler = new org.exolab.castor.xml.XMLFieldHandler() {
            @Override
            public Object getValue( final Object object ) throws IllegalStateException {
                cn.com.drabevia.eci.ide.pub.rcd.Method target = (cn.com.drabevia.eci.ide.pub.rcd.Method) object;
                return target.getName();
            }
            @Override
            public void setValue( final Object object, final Object value) throws IllegalStateException, IllegalArgumentException {
                cn.com.drabevia.eci.ide.pub.rcd.Method target = (cn.com.drabevia.eci.ide.pub.rcd.Method) object;
                target.setName( (java.lang.String) value);
            }
            @Override
            public Object newInstance(final Object parent) {
                // Returns null because the value is a plain string attribute, not a nested object
                // that Castor must create and then fill.
                return null;
            }
        };
        desc.setHandler(handler);
        desc.setMultivalued(false);
        addFieldDescriptor(desc);

        // Parameter here is only a string attribute on Method, unlike the nested Parameter element
        // that MessageItemDescriptor maps to a Parameter object.
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(java.lang.String.class, "_parameter", "Parameter", org.exolab.castor.xml.NodeType.Attribute);
        handler = new org.exolab.castor.xml.XMLFieldHandler() {
            @Override
            public Object getValue( final Object object ) throws IllegalStateException {
                cn.com.drabevia.eci.ide.pub.rcd.Method target = (cn.com.drabevia.eci.ide.pub.rcd.Method) object;
                return target.getParameter();
            }
            @Override
            public void setValue( final Object object, final Object value) throws IllegalStateException, IllegalArgumentException {
                cn.com.drabevia.eci.ide.pub.rcd.Method target = (cn.com.drabevia.eci.ide.pub.rcd.Method) object;
                target.setParameter( (java.lang.String) value);
            }
            @Override
            public Object newInstance(final Object parent) {
                return null;
            }
        };
        desc.setHandler(handler);
        desc.setMultivalued(false);
        addFieldDescriptor(desc);

    }

    public java.lang.Class getJavaClass() {
        // Ties this descriptor to the Method class that both handlers cast to.
        return cn.com.drabevia.eci.ide.pub.rcd.Method.class;
    }
}
