/*
 * Tells Castor how an Import object maps to the XML element named Import. The constructor
 * registers two string attributes, ImportName and ImportFileName, and one repeated ColumnValue
 * child element, each with a handler that casts the target to Import and calls its accessors.
 * MessageDescriptor lists Import as a repeated child of Message, so this mapping applies to every
 * Import read from or written under a Message.
 */
package cn.com.drabevia.eci.config.message.descriptors;

/**
 * Class ImportDescriptor.
 */
@SuppressWarnings("all")
public class ImportDescriptor extends org.exolab.castor.xml.util.XMLClassDescriptorImpl {

    public ImportDescriptor() {
        super();
        // The tag name matched when reading and written when marshalling.
        setXMLName("Import");
        org.exolab.castor.xml.util.XMLFieldDescriptorImpl desc = null;
        org.exolab.castor.mapping.FieldHandler handler = null;

        // ImportName is read from an attribute of the Import element and passed to setImportName
        // as text.
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(java.lang.String.class, "_importName", "ImportName", org.exolab.castor.xml.NodeType.Attribute);
        handler = new org.exolab.castor.xml.XMLFieldHandler() {
            @Override
            public Object getValue( final Object object ) throws IllegalStateException {
                cn.com.drabevia.eci.config.message.Import target = (cn.com.drabevia.eci.config.message.Import) object;
                return target.getImportName();
            }
            @Override
            public void setValue( final Object object, final Object value) throws IllegalStateException, IllegalArgumentException {
                cn.com.drabevia.eci.config.message.Import target = (cn.com.drabevia.eci.config.message.Import) object;
                target.setImportName( (java.lang.String) value);
            }
            @Override
            public Object newInstance(final Object parent) {
                // No instance is created for a String attribute; Castor hands the text directly to
                // setValue.
                return null;
            }
        };
        desc.setHandler(handler);
        desc.setMultivalued(false);
        addFieldDescriptor(desc);

        // ImportFileName attribute, single-valued, so a second value would overwrite the first
        // through the setter.
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(java.lang.String.class, "_importFileName", "ImportFileName", org.exolab.castor.xml.NodeType.Attribute);
        handler = new org.exolab.castor.xml.XMLFieldHandler() {
            @Override
            public Object getValue( final Object object ) throws IllegalStateException {
                cn.com.drabevia.eci.config.message.Import target = (cn.com.drabevia.eci.config.message.Import) object;
                return target.getImportFileName();
            }
            @Override
            public void setValue( final Object object, final Object value) throws IllegalStateException, IllegalArgumentException {
                cn.com.drabevia.eci.config.message.Import target = (cn.com.drabevia.eci.config.message.Import) object;
                target.setImportFileName( (java.lang.String) value);
            }
            @Override
            public Object newInstance(final Object parent) {
                return null;
            }
        };
        desc.setHandler(handler);
        desc.setMultivalued(false);
        addFieldDescriptor(desc);

        // Repeated ColumnValue child elements, the only element property of Import.
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(cn.com.drabevia.eci.config.message.ColumnValue.class, "_columnValue", "ColumnValue", org.exolab.castor.xml.NodeType.Element);
        handler = new org.exolab.castor.xml.XMLFieldHandler() {
            @Override
            public Object getValue( final Object object ) throws IllegalStateException {
                cn.com.drabevia.eci.config.message.Import target = (cn.com.drabevia.eci.config.message.Import) object;
                // Gives the marshaller a list over the getter's result so it can write one
                // ColumnValue element per item.
                return java.util.Arrays.asList(target.getColumnValue());
            }
            @Override
            public void setValue( final Object object, final Object value) throws IllegalStateException, IllegalArgumentException {
                cn.com.drabevia.eci.config.message.Import target = (cn.com.drabevia.eci.config.message.Import) object;
                // Appends each parsed ColumnValue; with two elements in the XML, addColumnValue
                // runs twice, in document order.
                target.addColumnValue( (cn.com.drabevia.eci.config.message.ColumnValue) value);
            }
            @Override
            public Object newInstance(final Object parent) {
                // Fresh ColumnValue that Castor fills from the child element before setValue
                // receives it.
                return new cn.com.drabevia.eci.config.message.ColumnValue();
            }
        };
        desc.setHandler(handler);
        desc.setMultivalued(true);
        addFieldDescriptor(desc);

    }

    /**
     * Binds this descriptor to the Import class for marshalling, unmarshalling and validation.
     */
    public java.lang.Class getJavaClass() {
        return cn.com.drabevia.eci.config.message.Import.class;
    }
}
