/*
 * Maps a Parameter object to a Parameter element with two string attributes, pname and pvalue, for
 * the Parameter children that DataFieldDescriptor collects on each DataField.
 */
package cn.com.drabevia.eci.ide.pub.datadict.descriptors;

/**
 * Class ParameterDescriptor.
 */
@SuppressWarnings("all")
public class ParameterDescriptor extends org.exolab.castor.xml.util.XMLClassDescriptorImpl {

    public ParameterDescriptor() {
        super();
        // Matches the element name under which DataFieldDescriptor stores Parameter children.
        setXMLName("Parameter");
        org.exolab.castor.xml.util.XMLFieldDescriptorImpl desc = null;
        org.exolab.castor.mapping.FieldHandler handler = null;

        // Both properties are attributes and no element descriptors are registered, so a parameter
        // is written as one element with no child content, such as <Parameter pname="a"
        // pvalue="b"/>.
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(java.lang.String.class, "_pname", "pname", org.exolab.castor.xml.NodeType.Attribute);
        handler = new org.exolab.castor.xml.XMLFieldHandler() {
            @Override
            public Object getValue( final Object object ) throws IllegalStateException {
                // The cast requires a Parameter; any other object raises ClassCastException.
                cn.com.drabevia.eci.ide.pub.datadict.Parameter target = (cn.com.drabevia.eci.ide.pub.datadict.Parameter) object;
                return target.getPname();
            }
            @Override
            public void setValue( final Object object, final Object value) throws IllegalStateException, IllegalArgumentException {
                cn.com.drabevia.eci.ide.pub.datadict.Parameter target = (cn.com.drabevia.eci.ide.pub.datadict.Parameter) object;
                target.setPname( (java.lang.String) value);
            }
            @Override
            public Object newInstance(final Object parent) {
                // Returns null because Castor builds String values itself; this mapping has no
                // child objects to create.
                return null;
            }
        };
        desc.setHandler(handler);
        desc.setMultivalued(false);
        addFieldDescriptor(desc);

        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(java.lang.String.class, "_pvalue", "pvalue", org.exolab.castor.xml.NodeType.Attribute);
        handler = new org.exolab.castor.xml.XMLFieldHandler() {
            @Override
            public Object getValue( final Object object ) throws IllegalStateException {
                cn.com.drabevia.eci.ide.pub.datadict.Parameter target = (cn.com.drabevia.eci.ide.pub.datadict.Parameter) object;
                return target.getPvalue();
            }
            @Override
            public void setValue( final Object object, final Object value) throws IllegalStateException, IllegalArgumentException {
                cn.com.drabevia.eci.ide.pub.datadict.Parameter target = (cn.com.drabevia.eci.ide.pub.datadict.Parameter) object;
                target.setPvalue( (java.lang.String) value);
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

    /**
     * Must name Parameter, the type every handler above casts to.
     */
    public java.lang.Class getJavaClass() {
        return cn.com.drabevia.eci.ide.pub.datadict.Parameter.class;
    }
}
