/*
 * Tells Castor how a Message object maps to the XML element named Message. The constructor
 * registers four string attributes (Name, Type, ClassName, Description) and six repeated child
 * elements (Parameter, Field, Loop, Switch, Import, ColumnName); every handler casts the target to
 * Message and calls the matching getter, setter or add method. When reading, newInstance creates
 * each child, Castor fills it, and setValue appends it; when writing, getValue returns the
 * property or a list of children. Message lists Field children and FieldDescriptor lists Message
 * children, so the two can nest to any depth.
 */
package cn.com.drabevia.eci.config.message.descriptors;

/**
 * Class MessageDescriptor.
 */
@SuppressWarnings("all")
public class MessageDescriptor extends org.exolab.castor.xml.util.XMLClassDescriptorImpl {

    public MessageDescriptor() {
        super();
        // The tag matched when reading and written when marshalling; FieldDescriptor uses the same
        // name for Message children of a Field.
        setXMLName("Message");
        org.exolab.castor.xml.util.XMLFieldDescriptorImpl desc = null;
        org.exolab.castor.mapping.FieldHandler handler = null;

        // Name attribute, read from and written to the Message element itself.
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(java.lang.String.class, "_name", "Name", org.exolab.castor.xml.NodeType.Attribute);
        handler = new org.exolab.castor.xml.XMLFieldHandler() {
            @Override
            public Object getValue( final Object object ) throws IllegalStateException {
                cn.com.drabevia.eci.config.message.Message target = (cn.com.drabevia.eci.config.message.Message) object;
                return target.getName();
            }
            @Override
            public void setValue( final Object object, final Object value) throws IllegalStateException, IllegalArgumentException {
                cn.com.drabevia.eci.config.message.Message target = (cn.com.drabevia.eci.config.message.Message) object;
                target.setName( (java.lang.String) value);
            }
            @Override
            public Object newInstance(final Object parent) {
                // Returns null since a String attribute needs no object; Castor passes the text to
                // setValue.
                return null;
            }
        };
        desc.setHandler(handler);
        desc.setMultivalued(false);
        addFieldDescriptor(desc);

        // Type attribute, kept as a plain string with no check here.
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(java.lang.String.class, "_type", "Type", org.exolab.castor.xml.NodeType.Attribute);
        handler = new org.exolab.castor.xml.XMLFieldHandler() {
            @Override
            public Object getValue( final Object object ) throws IllegalStateException {
                cn.com.drabevia.eci.config.message.Message target = (cn.com.drabevia.eci.config.message.Message) object;
                return target.getType();
            }
            @Override
            public void setValue( final Object object, final Object value) throws IllegalStateException, IllegalArgumentException {
                cn.com.drabevia.eci.config.message.Message target = (cn.com.drabevia.eci.config.message.Message) object;
                target.setType( (java.lang.String) value);
            }
            @Override
            public Object newInstance(final Object parent) {
                return null;
            }
        };
        desc.setHandler(handler);
        desc.setMultivalued(false);
        addFieldDescriptor(desc);

        // ClassName attribute, stored through setClassName as text; nothing here loads or checks
        // the class it names.
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(java.lang.String.class, "_className", "ClassName", org.exolab.castor.xml.NodeType.Attribute);
        handler = new org.exolab.castor.xml.XMLFieldHandler() {
            @Override
            public Object getValue( final Object object ) throws IllegalStateException {
                cn.com.drabevia.eci.config.message.Message target = (cn.com.drabevia.eci.config.message.Message) object;
                return target.getClassName();
            }
            @Override
            public void setValue( final Object object, final Object value) throws IllegalStateException, IllegalArgumentException {
                cn.com.drabevia.eci.config.message.Message target = (cn.com.drabevia.eci.config.message.Message) object;
                target.setClassName( (java.lang.String) value);
            }
            @Override
            public Object newInstance(final Object parent) {
                return null;
            }
        };
        desc.setHandler(handler);
        desc.setMultivalued(false);
        addFieldDescriptor(desc);

        // Description attribute, the last of the four single-valued attributes.
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(java.lang.String.class, "_description", "Description", org.exolab.castor.xml.NodeType.Attribute);
        handler = new org.exolab.castor.xml.XMLFieldHandler() {
            @Override
            public Object getValue( final Object object ) throws IllegalStateException {
                cn.com.drabevia.eci.config.message.Message target = (cn.com.drabevia.eci.config.message.Message) object;
                return target.getDescription();
            }
            @Override
            public void setValue( final Object object, final Object value) throws IllegalStateException, IllegalArgumentException {
                cn.com.drabevia.eci.config.message.Message target = (cn.com.drabevia.eci.config.message.Message) object;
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

        // First repeated child element: Parameter, the same element type that Field also accepts.
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(cn.com.drabevia.eci.config.message.Parameter.class, "_parameter", "Parameter", org.exolab.castor.xml.NodeType.Element);
        handler = new org.exolab.castor.xml.XMLFieldHandler() {
            @Override
            public Object getValue( final Object object ) throws IllegalStateException {
                cn.com.drabevia.eci.config.message.Message target = (cn.com.drabevia.eci.config.message.Message) object;
                // Wraps the getter's result in a list view so the marshaller writes one Parameter
                // element per item.
                return java.util.Arrays.asList(target.getParameter());
            }
            @Override
            public void setValue( final Object object, final Object value) throws IllegalStateException, IllegalArgumentException {
                cn.com.drabevia.eci.config.message.Message target = (cn.com.drabevia.eci.config.message.Message) object;
                // Appends one Parameter per element read, keeping document order, because the
                // property is multivalued.
                target.addParameter( (cn.com.drabevia.eci.config.message.Parameter) value);
            }
            @Override
            public Object newInstance(final Object parent) {
                return new cn.com.drabevia.eci.config.message.Parameter();
            }
        };
        desc.setHandler(handler);
        desc.setMultivalued(true);
        addFieldDescriptor(desc);

        // Field children; each is built and filled through FieldDescriptor, which can in turn hold
        // nested Message elements.
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(cn.com.drabevia.eci.config.message.Field.class, "_field", "Field", org.exolab.castor.xml.NodeType.Element);
        handler = new org.exolab.castor.xml.XMLFieldHandler() {
            @Override
            public Object getValue( final Object object ) throws IllegalStateException {
                cn.com.drabevia.eci.config.message.Message target = (cn.com.drabevia.eci.config.message.Message) object;
                return java.util.Arrays.asList(target.getField());
            }
            @Override
            public void setValue( final Object object, final Object value) throws IllegalStateException, IllegalArgumentException {
                cn.com.drabevia.eci.config.message.Message target = (cn.com.drabevia.eci.config.message.Message) object;
                target.addField( (cn.com.drabevia.eci.config.message.Field) value);
            }
            @Override
            public Object newInstance(final Object parent) {
                // Creates the empty Field that Castor fills from the child element before calling
                // setValue.
                return new cn.com.drabevia.eci.config.message.Field();
            }
        };
        desc.setHandler(handler);
        desc.setMultivalued(true);
        addFieldDescriptor(desc);

        // Loop children, appended one by one through addLoop.
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(cn.com.drabevia.eci.config.message.Loop.class, "_loop", "Loop", org.exolab.castor.xml.NodeType.Element);
        handler = new org.exolab.castor.xml.XMLFieldHandler() {
            @Override
            public Object getValue( final Object object ) throws IllegalStateException {
                cn.com.drabevia.eci.config.message.Message target = (cn.com.drabevia.eci.config.message.Message) object;
                return java.util.Arrays.asList(target.getLoop());
            }
            @Override
            public void setValue( final Object object, final Object value) throws IllegalStateException, IllegalArgumentException {
                cn.com.drabevia.eci.config.message.Message target = (cn.com.drabevia.eci.config.message.Message) object;
                target.addLoop( (cn.com.drabevia.eci.config.message.Loop) value);
            }
            @Override
            public Object newInstance(final Object parent) {
                return new cn.com.drabevia.eci.config.message.Loop();
            }
        };
        desc.setHandler(handler);
        desc.setMultivalued(true);
        addFieldDescriptor(desc);

        // The XML element Switch maps to a property whose accessors are get_switch and add_switch,
        // unlike the getX and addX pattern of the others; a rename on Message must be mirrored
        // here.
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(cn.com.drabevia.eci.config.message.Switch.class, "__switch", "Switch", org.exolab.castor.xml.NodeType.Element);
        handler = new org.exolab.castor.xml.XMLFieldHandler() {
            @Override
            public Object getValue( final Object object ) throws IllegalStateException {
                cn.com.drabevia.eci.config.message.Message target = (cn.com.drabevia.eci.config.message.Message) object;
                // Lists the Switch children for writing, one element per item.
                return java.util.Arrays.asList(target.get_switch());
            }
            @Override
            public void setValue( final Object object, final Object value) throws IllegalStateException, IllegalArgumentException {
                cn.com.drabevia.eci.config.message.Message target = (cn.com.drabevia.eci.config.message.Message) object;
                target.add_switch( (cn.com.drabevia.eci.config.message.Switch) value);
            }
            @Override
            public Object newInstance(final Object parent) {
                return new cn.com.drabevia.eci.config.message.Switch();
            }
        };
        desc.setHandler(handler);
        desc.setMultivalued(true);
        addFieldDescriptor(desc);

        // Import children, mapped through ImportDescriptor; as with Switch, the accessors are
        // get_import and add_import.
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(cn.com.drabevia.eci.config.message.Import.class, "__import", "Import", org.exolab.castor.xml.NodeType.Element);
        handler = new org.exolab.castor.xml.XMLFieldHandler() {
            @Override
            public Object getValue( final Object object ) throws IllegalStateException {
                cn.com.drabevia.eci.config.message.Message target = (cn.com.drabevia.eci.config.message.Message) object;
                return java.util.Arrays.asList(target.get_import());
            }
            @Override
            public void setValue( final Object object, final Object value) throws IllegalStateException, IllegalArgumentException {
                cn.com.drabevia.eci.config.message.Message target = (cn.com.drabevia.eci.config.message.Message) object;
                target.add_import( (cn.com.drabevia.eci.config.message.Import) value);
            }
            @Override
            public Object newInstance(final Object parent) {
                return new cn.com.drabevia.eci.config.message.Import();
            }
        };
        desc.setHandler(handler);
        desc.setMultivalued(true);
        addFieldDescriptor(desc);

        // ColumnName children, the last repeated element; each new ColumnName is filled and
        // appended through addColumnName.
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(cn.com.drabevia.eci.config.message.ColumnName.class, "_columnName", "ColumnName", org.exolab.castor.xml.NodeType.Element);
        handler = new org.exolab.castor.xml.XMLFieldHandler() {
            @Override
            public Object getValue( final Object object ) throws IllegalStateException {
                cn.com.drabevia.eci.config.message.Message target = (cn.com.drabevia.eci.config.message.Message) object;
                return java.util.Arrays.asList(target.getColumnName());
            }
            @Override
            public void setValue( final Object object, final Object value) throws IllegalStateException, IllegalArgumentException {
                cn.com.drabevia.eci.config.message.Message target = (cn.com.drabevia.eci.config.message.Message) object;
                target.addColumnName( (cn.com.drabevia.eci.config.message.ColumnName) value);
            }
            @Override
            public Object newInstance(final Object parent) {
                return new cn.com.drabevia.eci.config.message.ColumnName();
            }
        };
        desc.setHandler(handler);
        desc.setMultivalued(true);
        // Multivalued, like all six element properties here, so setValue adds rather than
        // replaces.
        addFieldDescriptor(desc);

    }

    /**
     * Binds this descriptor to the Message class, so Castor uses it for every Message marshalled,
     * unmarshalled or validated.
     */
    public java.lang.Class getJavaClass() {
        return cn.com.drabevia.eci.config.message.Message.class;
    }
}
