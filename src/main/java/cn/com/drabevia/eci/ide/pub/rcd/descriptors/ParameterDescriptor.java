/*
 * Describes to Castor how a Parameter maps to a Parameter element with two string attributes, Name
 * and Value. The constructor registers one attribute descriptor per property. Each handler casts
 * the target to Parameter and forwards to the matching getter or setter. MessageItemDescriptor
 * creates Parameter objects for nested Parameter elements, and these handlers then store their
 * attributes.
 */
package cn.com.drabevia.eci.ide.pub.rcd.descriptors;

/**
 * Class ParameterDescriptor.
 */
@SuppressWarnings("all")
public class ParameterDescriptor extends org.exolab.castor.xml.util.XMLClassDescriptorImpl {

    public ParameterDescriptor() {
        super();
        setXMLName("Parameter");
        org.exolab.castor.xml.util.XMLFieldDescriptorImpl desc = null;
        org.exolab.castor.mapping.FieldHandler handler = null;

        // Name is the first of two attributes. Both are single-valued strings held directly on the
        // Parameter.
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(java.lang.String.class, "_name", "Name", org.exolab.castor.xml.NodeType.Attribute);
        handler = new org.exolab.castor.xml.XMLFieldHandler() {
            @Override
            public Object getValue( final Object object ) throws IllegalStateException {
                cn.com.drabevia.eci.ide.pub.rcd.Parameter target = (cn.com.drabevia.eci.ide.pub.rcd.Parameter) object;
                return target.getName();
            }
            @Override
            public void setValue( final Object object, final Object value) throws IllegalStateException, IllegalArgumentException {
                cn.com.drabevia.eci.ide.pub.rcd.Parameter target = (cn.com.drabevia.eci.ide.pub.rcd.Parameter) object;
                target.setName( (java.lang.String) value);
            }
            @Override
            public Object newInstance(final Object parent) {
                // There is no object to create: the attribute value reaches setValue as a String
                // and is stored through setName.
                return null;
            }
        };
        desc.setHandler(handler);
        desc.setMultivalued(false);
        addFieldDescriptor(desc);

        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(java.lang.String.class, "_value", "Value", org.exolab.castor.xml.NodeType.Attribute);
        handler = new org.exolab.castor.xml.XMLFieldHandler() {
            @Override
            public Object getValue( final Object object ) throws IllegalStateException {
                cn.com.drabevia.eci.ide.pub.rcd.Parameter target = (cn.com.drabevia.eci.ide.pub.rcd.Parameter) object;
                return target.getValue();
            }
            @Override
            public void setValue( final Object object, final Object value) throws IllegalStateException, IllegalArgumentException {
                cn.com.drabevia.eci.ide.pub.rcd.Parameter target = (cn.com.drabevia.eci.ide.pub.rcd.Parameter) object;
                // This calls the Parameter's own property setter setValue, not the handler method
                // of the same name that it is called from.
                target.setValue( (java.lang.String) value);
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
        // Castor uses this class to match Parameter objects to this descriptor; it is the same
        // type every handler casts to.
        return cn.com.drabevia.eci.ide.pub.rcd.Parameter.class;
    }
}
