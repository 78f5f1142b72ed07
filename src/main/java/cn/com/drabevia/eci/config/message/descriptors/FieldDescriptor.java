/*
 * Tells Castor how a Field object maps to the XML element named Field. The constructor registers
 * one field descriptor per property, each with a handler that casts the target to Field and calls
 * its getter or setter: seven single string attributes, then five repeated child elements. When
 * reading, Castor asks the handler of an element for a new child through newInstance, fills it,
 * and hands it to setValue; when writing, getValue supplies the value or the list of children.
 * Field and Message each list the other as a child element, so the XML can nest them to any depth.
 */
package cn.com.drabevia.eci.config.message.descriptors;

/**
 * Class FieldDescriptor.
 */
@SuppressWarnings("all")
public class FieldDescriptor extends org.exolab.castor.xml.util.XMLClassDescriptorImpl {

    public FieldDescriptor() {
        super();
        // Element name Castor matches when reading and writes when marshalling; it must equal the
        // tag used in the configuration XML.
        setXMLName("Field");
        // Both locals are reassigned for every property below; each handler is attached to its
        // descriptor before the next one replaces it.
        org.exolab.castor.xml.util.XMLFieldDescriptorImpl desc = null;
        org.exolab.castor.mapping.FieldHandler handler = null;

        // Field name _fieldName with XML name FieldName and NodeType.Attribute: read from and
        // written to an attribute of the Field element, not a child element.
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(java.lang.String.class, "_fieldName", "FieldName", org.exolab.castor.xml.NodeType.Attribute);
        // Anonymous handler that casts the object Castor passes to Field; a descriptor applied to
        // any other type throws ClassCastException here.
        handler = new org.exolab.castor.xml.XMLFieldHandler() {
            @Override
            public Object getValue( final Object object ) throws IllegalStateException {
                cn.com.drabevia.eci.config.message.Field target = (cn.com.drabevia.eci.config.message.Field) object;
                return target.getFieldName();
            }
            @Override
            public void setValue( final Object object, final Object value) throws IllegalStateException, IllegalArgumentException {
                cn.com.drabevia.eci.config.message.Field target = (cn.com.drabevia.eci.config.message.Field) object;
                target.setFieldName( (java.lang.String) value);
            }
            // Returns null because a String attribute needs no container object; Castor passes the
            // parsed text straight to setValue.
            @Override
            public Object newInstance(final Object parent) {
                return null;
            }
        };
        desc.setHandler(handler);
        // Single-valued, so setValue is called at most once per element and the setter overwrites
        // any earlier value.
        desc.setMultivalued(false);
        addFieldDescriptor(desc);

        // FieldType attribute, carried as text; no check of its content is done here.
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(java.lang.String.class, "_fieldType", "FieldType", org.exolab.castor.xml.NodeType.Attribute);
        handler = new org.exolab.castor.xml.XMLFieldHandler() {
            @Override
            public Object getValue( final Object object ) throws IllegalStateException {
                cn.com.drabevia.eci.config.message.Field target = (cn.com.drabevia.eci.config.message.Field) object;
                return target.getFieldType();
            }
            @Override
            public void setValue( final Object object, final Object value) throws IllegalStateException, IllegalArgumentException {
                cn.com.drabevia.eci.config.message.Field target = (cn.com.drabevia.eci.config.message.Field) object;
                target.setFieldType( (java.lang.String) value);
            }
            @Override
            public Object newInstance(final Object parent) {
                return null;
            }
        };
        desc.setHandler(handler);
        desc.setMultivalued(false);
        addFieldDescriptor(desc);

        // FieldDefaultValue attribute; if absent in the XML the setter is never called and the
        // property keeps whatever the Field constructor set.
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(java.lang.String.class, "_fieldDefaultValue", "FieldDefaultValue", org.exolab.castor.xml.NodeType.Attribute);
        handler = new org.exolab.castor.xml.XMLFieldHandler() {
            @Override
            public Object getValue( final Object object ) throws IllegalStateException {
                cn.com.drabevia.eci.config.message.Field target = (cn.com.drabevia.eci.config.message.Field) object;
                return target.getFieldDefaultValue();
            }
            @Override
            public void setValue( final Object object, final Object value) throws IllegalStateException, IllegalArgumentException {
                cn.com.drabevia.eci.config.message.Field target = (cn.com.drabevia.eci.config.message.Field) object;
                target.setFieldDefaultValue( (java.lang.String) value);
            }
            @Override
            public Object newInstance(final Object parent) {
                return null;
            }
        };
        desc.setHandler(handler);
        desc.setMultivalued(false);
        addFieldDescriptor(desc);

        // FieldDescription attribute, stored as a string.
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(java.lang.String.class, "_fieldDescription", "FieldDescription", org.exolab.castor.xml.NodeType.Attribute);
        handler = new org.exolab.castor.xml.XMLFieldHandler() {
            @Override
            public Object getValue( final Object object ) throws IllegalStateException {
                cn.com.drabevia.eci.config.message.Field target = (cn.com.drabevia.eci.config.message.Field) object;
                return target.getFieldDescription();
            }
            @Override
            public void setValue( final Object object, final Object value) throws IllegalStateException, IllegalArgumentException {
                cn.com.drabevia.eci.config.message.Field target = (cn.com.drabevia.eci.config.message.Field) object;
                target.setFieldDescription( (java.lang.String) value);
            }
            @Override
            public Object newInstance(final Object parent) {
                return null;
            }
        };
        desc.setHandler(handler);
        desc.setMultivalued(false);
        addFieldDescriptor(desc);

        // DictLength is typed as String, so a numeric-looking attribute such as "12" reaches
        // setDictLength as the text "12" and any conversion is up to Field.
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(java.lang.String.class, "_dictLength", "DictLength", org.exolab.castor.xml.NodeType.Attribute);
        handler = new org.exolab.castor.xml.XMLFieldHandler() {
            @Override
            public Object getValue( final Object object ) throws IllegalStateException {
                cn.com.drabevia.eci.config.message.Field target = (cn.com.drabevia.eci.config.message.Field) object;
                return target.getDictLength();
            }
            @Override
            public void setValue( final Object object, final Object value) throws IllegalStateException, IllegalArgumentException {
                cn.com.drabevia.eci.config.message.Field target = (cn.com.drabevia.eci.config.message.Field) object;
                target.setDictLength( (java.lang.String) value);
            }
            @Override
            public Object newInstance(final Object parent) {
                return null;
            }
        };
        desc.setHandler(handler);
        desc.setMultivalued(false);
        addFieldDescriptor(desc);

        // DictCName attribute, read and written as text.
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(java.lang.String.class, "_dictCName", "DictCName", org.exolab.castor.xml.NodeType.Attribute);
        handler = new org.exolab.castor.xml.XMLFieldHandler() {
            @Override
            public Object getValue( final Object object ) throws IllegalStateException {
                cn.com.drabevia.eci.config.message.Field target = (cn.com.drabevia.eci.config.message.Field) object;
                return target.getDictCName();
            }
            @Override
            public void setValue( final Object object, final Object value) throws IllegalStateException, IllegalArgumentException {
                cn.com.drabevia.eci.config.message.Field target = (cn.com.drabevia.eci.config.message.Field) object;
                target.setDictCName( (java.lang.String) value);
            }
            @Override
            public Object newInstance(final Object parent) {
                return null;
            }
        };
        desc.setHandler(handler);
        desc.setMultivalued(false);
        addFieldDescriptor(desc);

        // FieldDictGroup attribute; it is the last of the seven attributes, all handled the same
        // way.
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(java.lang.String.class, "_fieldDictGroup", "FieldDictGroup", org.exolab.castor.xml.NodeType.Attribute);
        handler = new org.exolab.castor.xml.XMLFieldHandler() {
            @Override
            public Object getValue( final Object object ) throws IllegalStateException {
                cn.com.drabevia.eci.config.message.Field target = (cn.com.drabevia.eci.config.message.Field) object;
                return target.getFieldDictGroup();
            }
            @Override
            public void setValue( final Object object, final Object value) throws IllegalStateException, IllegalArgumentException {
                cn.com.drabevia.eci.config.message.Field target = (cn.com.drabevia.eci.config.message.Field) object;
                target.setFieldDictGroup( (java.lang.String) value);
            }
            @Override
            public Object newInstance(final Object parent) {
                return null;
            }
        };
        desc.setHandler(handler);
        desc.setMultivalued(false);
        addFieldDescriptor(desc);

        // First repeated child: Parameter elements, typed as Parameter and matched as
        // NodeType.Element rather than as attributes.
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(cn.com.drabevia.eci.config.message.Parameter.class, "_parameter", "Parameter", org.exolab.castor.xml.NodeType.Element);
        handler = new org.exolab.castor.xml.XMLFieldHandler() {
            @Override
            public Object getValue( final Object object ) throws IllegalStateException {
                cn.com.drabevia.eci.config.message.Field target = (cn.com.drabevia.eci.config.message.Field) object;
                // Wraps what getParameter returns in a list so the marshaller can write one
                // Parameter element per item; the list is a view, not a copy.
                return java.util.Arrays.asList(target.getParameter());
            }
            @Override
            public void setValue( final Object object, final Object value) throws IllegalStateException, IllegalArgumentException {
                cn.com.drabevia.eci.config.message.Field target = (cn.com.drabevia.eci.config.message.Field) object;
                // Called once per Parameter element read, appending through addParameter rather
                // than replacing, so three elements give three entries in document order.
                target.addParameter( (cn.com.drabevia.eci.config.message.Parameter) value);
            }
            @Override
            public Object newInstance(final Object parent) {
                // Supplies the empty Parameter that Castor fills from the child element before
                // passing it to setValue.
                return new cn.com.drabevia.eci.config.message.Parameter();
            }
        };
        desc.setHandler(handler);
        // Multivalued marks the property as a collection, which is why setValue adds instead of
        // setting.
        desc.setMultivalued(true);
        addFieldDescriptor(desc);

        // Message children, handled through getMessage and addMessage; because MessageDescriptor
        // in turn lists Field children, a Field can hold Messages that hold Fields.
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(cn.com.drabevia.eci.config.message.Message.class, "_message", "Message", org.exolab.castor.xml.NodeType.Element);
        handler = new org.exolab.castor.xml.XMLFieldHandler() {
            @Override
            public Object getValue( final Object object ) throws IllegalStateException {
                cn.com.drabevia.eci.config.message.Field target = (cn.com.drabevia.eci.config.message.Field) object;
                return java.util.Arrays.asList(target.getMessage());
            }
            @Override
            public void setValue( final Object object, final Object value) throws IllegalStateException, IllegalArgumentException {
                cn.com.drabevia.eci.config.message.Field target = (cn.com.drabevia.eci.config.message.Field) object;
                target.addMessage( (cn.com.drabevia.eci.config.message.Message) value);
            }
            @Override
            public Object newInstance(final Object parent) {
                return new cn.com.drabevia.eci.config.message.Message();
            }
        };
        desc.setHandler(handler);
        desc.setMultivalued(true);
        addFieldDescriptor(desc);

        // PackExpr children, each created empty by newInstance and appended through addPackExpr.
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(cn.com.drabevia.eci.config.message.PackExpr.class, "_packExpr", "PackExpr", org.exolab.castor.xml.NodeType.Element);
        handler = new org.exolab.castor.xml.XMLFieldHandler() {
            @Override
            public Object getValue( final Object object ) throws IllegalStateException {
                cn.com.drabevia.eci.config.message.Field target = (cn.com.drabevia.eci.config.message.Field) object;
                return java.util.Arrays.asList(target.getPackExpr());
            }
            @Override
            public void setValue( final Object object, final Object value) throws IllegalStateException, IllegalArgumentException {
                cn.com.drabevia.eci.config.message.Field target = (cn.com.drabevia.eci.config.message.Field) object;
                target.addPackExpr( (cn.com.drabevia.eci.config.message.PackExpr) value);
            }
            @Override
            public Object newInstance(final Object parent) {
                return new cn.com.drabevia.eci.config.message.PackExpr();
            }
        };
        desc.setHandler(handler);
        desc.setMultivalued(true);
        addFieldDescriptor(desc);

        // Method children, using the same create, fill and append cycle.
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(cn.com.drabevia.eci.config.message.Method.class, "_method", "Method", org.exolab.castor.xml.NodeType.Element);
        handler = new org.exolab.castor.xml.XMLFieldHandler() {
            @Override
            public Object getValue( final Object object ) throws IllegalStateException {
                cn.com.drabevia.eci.config.message.Field target = (cn.com.drabevia.eci.config.message.Field) object;
                return java.util.Arrays.asList(target.getMethod());
            }
            @Override
            public void setValue( final Object object, final Object value) throws IllegalStateException, IllegalArgumentException {
                cn.com.drabevia.eci.config.message.Field target = (cn.com.drabevia.eci.config.message.Field) object;
                target.addMethod( (cn.com.drabevia.eci.config.message.Method) value);
            }
            @Override
            public Object newInstance(final Object parent) {
                return new cn.com.drabevia.eci.config.message.Method();
            }
        };
        desc.setHandler(handler);
        desc.setMultivalued(true);
        addFieldDescriptor(desc);

        // ColumnValue children; each element becomes a new ColumnValue with name and value filled
        // before addColumnValue appends it.
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(cn.com.drabevia.eci.config.message.ColumnValue.class, "_columnValue", "ColumnValue", org.exolab.castor.xml.NodeType.Element);
        handler = new org.exolab.castor.xml.XMLFieldHandler() {
            @Override
            public Object getValue( final Object object ) throws IllegalStateException {
                cn.com.drabevia.eci.config.message.Field target = (cn.com.drabevia.eci.config.message.Field) object;
                return java.util.Arrays.asList(target.getColumnValue());
            }
            @Override
            public void setValue( final Object object, final Object value) throws IllegalStateException, IllegalArgumentException {
                cn.com.drabevia.eci.config.message.Field target = (cn.com.drabevia.eci.config.message.Field) object;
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
     * Links this descriptor to the Field class, so Castor uses it whenever a Field object is
     * marshalled, unmarshalled or validated.
     */
    public java.lang.Class getJavaClass() {
        return cn.com.drabevia.eci.config.message.Field.class;
    }
}
