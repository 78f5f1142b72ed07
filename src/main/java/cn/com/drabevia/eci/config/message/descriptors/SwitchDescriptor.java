/*
 * Describes to Castor how a Switch object maps to and from a Switch XML element. The constructor
 * registers four field descriptors, each pairing an XML name with an anonymous handler that reads
 * a value from a Switch when marshalling and stores one into it when unmarshalling: a ConditionExp
 * attribute, repeated Case elements, a single Default element and repeated ColumnValue elements.
 * getJavaClass ties the descriptor to Switch so Castor can match Switch instances to it.
 */
package cn.com.drabevia.eci.config.message.descriptors;

/**
 * Class SwitchDescriptor.
 */
@SuppressWarnings("all")
public class SwitchDescriptor extends org.exolab.castor.xml.util.XMLClassDescriptorImpl {

    public SwitchDescriptor() {
        super();
        setXMLName("Switch");
        // desc and handler are reused for each field in turn; each pair is fully configured and
        // registered before the next assignment, so no descriptor shares another's handler.
        org.exolab.castor.xml.util.XMLFieldDescriptorImpl desc = null;
        org.exolab.castor.mapping.FieldHandler handler = null;

        // String field bound as an attribute, so Castor reads and writes it as the ConditionExp
        // attribute of the Switch element.
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(java.lang.String.class, "_conditionExp", "ConditionExp", org.exolab.castor.xml.NodeType.Attribute);
        handler = new org.exolab.castor.xml.XMLFieldHandler() {
            @Override
            public Object getValue( final Object object ) throws IllegalStateException {
                cn.com.drabevia.eci.config.message.Switch target = (cn.com.drabevia.eci.config.message.Switch) object;
                return target.getConditionExp();
            }
            @Override
            public void setValue( final Object object, final Object value) throws IllegalStateException, IllegalArgumentException {
                cn.com.drabevia.eci.config.message.Switch target = (cn.com.drabevia.eci.config.message.Switch) object;
                target.setConditionExp( (java.lang.String) value);
            }
            @Override
            public Object newInstance(final Object parent) {
                // Returns null because a String attribute has no object to build; the value comes
                // from the attribute text itself.
                return null;
            }
        };
        desc.setHandler(handler);
        desc.setMultivalued(false);
        addFieldDescriptor(desc);

        // Case is marked multivalued below, so unmarshalling calls setValue once per Case element
        // rather than once with a whole collection.
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(cn.com.drabevia.eci.config.message.Case.class, "__case", "Case", org.exolab.castor.xml.NodeType.Element);
        handler = new org.exolab.castor.xml.XMLFieldHandler() {
            @Override
            public Object getValue( final Object object ) throws IllegalStateException {
                cn.com.drabevia.eci.config.message.Switch target = (cn.com.drabevia.eci.config.message.Switch) object;
                // Wraps the array from get_case in a fixed-size List so Castor can iterate it when
                // marshalling; two cases give a two-element list in the same order.
                return java.util.Arrays.asList(target.get_case());
            }
            @Override
            public void setValue( final Object object, final Object value) throws IllegalStateException, IllegalArgumentException {
                cn.com.drabevia.eci.config.message.Switch target = (cn.com.drabevia.eci.config.message.Switch) object;
                // Appends rather than replaces, so each unmarshalled Case element adds one entry
                // and earlier entries are kept.
                target.add_case( (cn.com.drabevia.eci.config.message.Case) value);
            }
            @Override
            public Object newInstance(final Object parent) {
                // Supplies an empty Case for Castor to fill from the element's attributes and
                // children before setValue stores it.
                return new cn.com.drabevia.eci.config.message.Case();
            }
        };
        desc.setHandler(handler);
        desc.setMultivalued(true);
        addFieldDescriptor(desc);

        // Default is single-valued, so a later Default element goes through setDefault and
        // replaces the earlier one.
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(cn.com.drabevia.eci.config.message.Default.class, "_default", "Default", org.exolab.castor.xml.NodeType.Element);
        handler = new org.exolab.castor.xml.XMLFieldHandler() {
            @Override
            public Object getValue( final Object object ) throws IllegalStateException {
                cn.com.drabevia.eci.config.message.Switch target = (cn.com.drabevia.eci.config.message.Switch) object;
                return target.getDefault();
            }
            @Override
            public void setValue( final Object object, final Object value) throws IllegalStateException, IllegalArgumentException {
                cn.com.drabevia.eci.config.message.Switch target = (cn.com.drabevia.eci.config.message.Switch) object;
                target.setDefault( (cn.com.drabevia.eci.config.message.Default) value);
            }
            @Override
            public Object newInstance(final Object parent) {
                return new cn.com.drabevia.eci.config.message.Default();
            }
        };
        desc.setHandler(handler);
        desc.setMultivalued(false);
        addFieldDescriptor(desc);

        // ColumnValue follows the same pattern as Case: the array is wrapped in a List for
        // marshalling, and there is one addColumnValue call per element when unmarshalling.
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(cn.com.drabevia.eci.config.message.ColumnValue.class, "_columnValue", "ColumnValue", org.exolab.castor.xml.NodeType.Element);
        handler = new org.exolab.castor.xml.XMLFieldHandler() {
            @Override
            public Object getValue( final Object object ) throws IllegalStateException {
                cn.com.drabevia.eci.config.message.Switch target = (cn.com.drabevia.eci.config.message.Switch) object;
                return java.util.Arrays.asList(target.getColumnValue());
            }
            @Override
            public void setValue( final Object object, final Object value) throws IllegalStateException, IllegalArgumentException {
                cn.com.drabevia.eci.config.message.Switch target = (cn.com.drabevia.eci.config.message.Switch) object;
                target.addColumnValue( (cn.com.drabevia.eci.config.message.ColumnValue) value);
            }
            @Override
            public Object newInstance(final Object parent) {
                return new cn.com.drabevia.eci.config.message.ColumnValue();
            }
        };
        desc.setHandler(handler);
        desc.setMultivalued(true);
        addFieldDescriptor(desc);

    }

    /**
     * Returns Switch.class so Castor associates this descriptor with Switch instances.
     */
    public java.lang.Class getJavaClass() {
        return cn.com.drabevia.eci.config.message.Switch.class;
    }
}
