/*
 * Describes to Castor how a Trade object maps to a Trade XML element: Name and Description are
 * String attributes and Message is a repeated child element. The constructor builds each field
 * descriptor with an anonymous handler that casts the target to Trade and delegates to its getters
 * and setters, then registers it. getJavaClass binds the descriptor to Trade.
 */
package cn.com.drabevia.eci.config.message.descriptors;

/**
 * Class TradeDescriptor.
 */
@SuppressWarnings("all")
public class TradeDescriptor extends org.exolab.castor.xml.util.XMLClassDescriptorImpl {

    public TradeDescriptor() {
        super();
        setXMLName("Trade");
        // Reused for every field; each descriptor is finished and added before the variable is
        // reassigned.
        org.exolab.castor.xml.util.XMLFieldDescriptorImpl desc = null;
        org.exolab.castor.mapping.FieldHandler handler = null;

        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(java.lang.String.class, "_name", "Name", org.exolab.castor.xml.NodeType.Attribute);
        handler = new org.exolab.castor.xml.XMLFieldHandler() {
            @Override
            public Object getValue( final Object object ) throws IllegalStateException {
                cn.com.drabevia.eci.config.message.Trade target = (cn.com.drabevia.eci.config.message.Trade) object;
                return target.getName();
            }
            @Override
            public void setValue( final Object object, final Object value) throws IllegalStateException, IllegalArgumentException {
                cn.com.drabevia.eci.config.message.Trade target = (cn.com.drabevia.eci.config.message.Trade) object;
                target.setName( (java.lang.String) value);
            }
            @Override
            public Object newInstance(final Object parent) {
                // Returns null because String attribute values come straight from the attribute
                // text, with no object to construct.
                return null;
            }
        };
        desc.setHandler(handler);
        desc.setMultivalued(false);
        addFieldDescriptor(desc);

        // Same single-valued attribute handling as Name, mapped to the Description attribute.
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(java.lang.String.class, "_description", "Description", org.exolab.castor.xml.NodeType.Attribute);
        handler = new org.exolab.castor.xml.XMLFieldHandler() {
            @Override
            public Object getValue( final Object object ) throws IllegalStateException {
                cn.com.drabevia.eci.config.message.Trade target = (cn.com.drabevia.eci.config.message.Trade) object;
                return target.getDescription();
            }
            @Override
            public void setValue( final Object object, final Object value) throws IllegalStateException, IllegalArgumentException {
                cn.com.drabevia.eci.config.message.Trade target = (cn.com.drabevia.eci.config.message.Trade) object;
                target.setDescription( (java.lang.String) value);
            }
            @Override
            public Object newInstance(final Object parent) {
                return null;
            }
        };
        desc.setHandler(handler);
        desc.setMultivalued(false);
        addFieldDescriptor(desc);

        // Message is multivalued, so marshalling iterates the list built in getValue and
        // unmarshalling calls setValue once per Message element.
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(cn.com.drabevia.eci.config.message.Message.class, "_message", "Message", org.exolab.castor.xml.NodeType.Element);
        handler = new org.exolab.castor.xml.XMLFieldHandler() {
            @Override
            public Object getValue( final Object object ) throws IllegalStateException {
                cn.com.drabevia.eci.config.message.Trade target = (cn.com.drabevia.eci.config.message.Trade) object;
                // Wraps the getMessage array as a fixed-size List in array order; an empty array
                // gives an empty list and so no Message elements.
                return java.util.Arrays.asList(target.getMessage());
            }
            @Override
            public void setValue( final Object object, final Object value) throws IllegalStateException, IllegalArgumentException {
                cn.com.drabevia.eci.config.message.Trade target = (cn.com.drabevia.eci.config.message.Trade) object;
                // Appends one Message per call, so repeated Message elements accumulate in the
                // order they are read.
                target.addMessage( (cn.com.drabevia.eci.config.message.Message) value);
            }
            @Override
            public Object newInstance(final Object parent) {
                // Supplies a fresh Message for Castor to populate before passing it to setValue.
                return new cn.com.drabevia.eci.config.message.Message();
            }
        };
        desc.setHandler(handler);
        desc.setMultivalued(true);
        addFieldDescriptor(desc);

    }

    /**
     * Ties this descriptor to Trade.class for Castor's class-to-descriptor lookup.
     */
    public java.lang.Class getJavaClass() {
        return cn.com.drabevia.eci.config.message.Trade.class;
    }
}
