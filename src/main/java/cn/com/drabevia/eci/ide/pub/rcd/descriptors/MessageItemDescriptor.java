/*
 * Tells the Castor XML framework how a MessageItem maps to a Message element whose content is a
 * choice among six child elements: Parameter, Field, Loop, Import, Switch and Category. The
 * constructor builds one field descriptor per child and pairs each with an anonymous handler. That
 * handler reads and writes the matching MessageItem property and creates a fresh child object when
 * Castor asks for one. Castor calls these handlers while marshalling and unmarshalling. All
 * registration happens in the constructor, and getJavaClass binds the descriptor to MessageItem.
 */
package cn.com.drabevia.eci.ide.pub.rcd.descriptors;

/**
 * Class MessageItemDescriptor.
 */
@SuppressWarnings("all")
public class MessageItemDescriptor extends org.exolab.castor.xml.util.XMLClassDescriptorImpl {

    /**
     * Each of the six blocks below follows the same three steps: describe the field, attach a
     * handler, register it. A new child element therefore means copying one block and changing its
     * type, field name, element name and accessor pair together.
     */
    public MessageItemDescriptor() {
        super();
        // Sets the element name Castor reads and writes for a MessageItem, so the XML tag is
        // Message rather than the Java class name.
        setXMLName("Message");
        // Both locals are reassigned in every block. Each block builds new objects before
        // assigning them, so a descriptor already passed to addFieldDescriptor keeps its own
        // handler.
        org.exolab.castor.xml.util.XMLFieldDescriptorImpl desc = null;
        org.exolab.castor.mapping.FieldHandler handler = null;

        // Marks the element content as a choice, so the six child elements registered below are
        // alternatives rather than a sequence.
        setCompositorAsChoice();

        // The arguments are the Java type of the child, the name of the backing field in
        // MessageItem, the XML element name and the node kind. Element means the value is written
        // as a nested element, not as an attribute.
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(cn.com.drabevia.eci.ide.pub.rcd.Parameter.class, "_parameter", "Parameter", org.exolab.castor.xml.NodeType.Element);
        handler = new org.exolab.castor.xml.XMLFieldHandler() {
            @Override
            public Object getValue( final Object object ) throws IllegalStateException {
                // The cast expects Castor to pass a MessageItem; any other object raises
                // ClassCastException before the getter runs.
                cn.com.drabevia.eci.ide.pub.rcd.MessageItem target = (cn.com.drabevia.eci.ide.pub.rcd.MessageItem) object;
                return target.getParameter();
            }
            @Override
            public void setValue( final Object object, final Object value) throws IllegalStateException, IllegalArgumentException {
                cn.com.drabevia.eci.ide.pub.rcd.MessageItem target = (cn.com.drabevia.eci.ide.pub.rcd.MessageItem) object;
                // A value that is not a Parameter fails the cast with ClassCastException, not the
                // declared IllegalArgumentException.
                target.setParameter( (cn.com.drabevia.eci.ide.pub.rcd.Parameter) value);
            }
            @Override
            public Object newInstance(final Object parent) {
                // Called during unmarshalling to get an empty Parameter that Castor then fills
                // from the nested element; the parent argument is ignored.
                return new cn.com.drabevia.eci.ide.pub.rcd.Parameter();
            }
        };
        desc.setHandler(handler);
        // A MessageItem holds at most one Parameter, stored through setParameter rather than added
        // to a collection.
        desc.setMultivalued(false);
        // The registration order fixes the order in which this descriptor lists its element
        // fields: Parameter, Field, Loop, Import, Switch, Category.
        addFieldDescriptor(desc);

        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(cn.com.drabevia.eci.ide.pub.rcd.Field.class, "_field", "Field", org.exolab.castor.xml.NodeType.Element);
        handler = new org.exolab.castor.xml.XMLFieldHandler() {
            @Override
            public Object getValue( final Object object ) throws IllegalStateException {
                cn.com.drabevia.eci.ide.pub.rcd.MessageItem target = (cn.com.drabevia.eci.ide.pub.rcd.MessageItem) object;
                return target.getField();
            }
            @Override
            public void setValue( final Object object, final Object value) throws IllegalStateException, IllegalArgumentException {
                cn.com.drabevia.eci.ide.pub.rcd.MessageItem target = (cn.com.drabevia.eci.ide.pub.rcd.MessageItem) object;
                target.setField( (cn.com.drabevia.eci.ide.pub.rcd.Field) value);
            }
            @Override
            public Object newInstance(final Object parent) {
                return new cn.com.drabevia.eci.ide.pub.rcd.Field();
            }
        };
        desc.setHandler(handler);
        desc.setMultivalued(false);
        addFieldDescriptor(desc);

        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(cn.com.drabevia.eci.ide.pub.rcd.Loop.class, "_loop", "Loop", org.exolab.castor.xml.NodeType.Element);
        handler = new org.exolab.castor.xml.XMLFieldHandler() {
            @Override
            public Object getValue( final Object object ) throws IllegalStateException {
                cn.com.drabevia.eci.ide.pub.rcd.MessageItem target = (cn.com.drabevia.eci.ide.pub.rcd.MessageItem) object;
                return target.getLoop();
            }
            @Override
            public void setValue( final Object object, final Object value) throws IllegalStateException, IllegalArgumentException {
                cn.com.drabevia.eci.ide.pub.rcd.MessageItem target = (cn.com.drabevia.eci.ide.pub.rcd.MessageItem) object;
                target.setLoop( (cn.com.drabevia.eci.ide.pub.rcd.Loop) value);
            }
            @Override
            public Object newInstance(final Object parent) {
                return new cn.com.drabevia.eci.ide.pub.rcd.Loop();
            }
        };
        desc.setHandler(handler);
        desc.setMultivalued(false);
        addFieldDescriptor(desc);

        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(cn.com.drabevia.eci.ide.pub.rcd.Import.class, "_import", "Import", org.exolab.castor.xml.NodeType.Element);
        handler = new org.exolab.castor.xml.XMLFieldHandler() {
            @Override
            public Object getValue( final Object object ) throws IllegalStateException {
                cn.com.drabevia.eci.ide.pub.rcd.MessageItem target = (cn.com.drabevia.eci.ide.pub.rcd.MessageItem) object;
                return target.getImport();
            }
            @Override
            public void setValue( final Object object, final Object value) throws IllegalStateException, IllegalArgumentException {
                cn.com.drabevia.eci.ide.pub.rcd.MessageItem target = (cn.com.drabevia.eci.ide.pub.rcd.MessageItem) object;
                target.setImport( (cn.com.drabevia.eci.ide.pub.rcd.Import) value);
            }
            @Override
            public Object newInstance(final Object parent) {
                return new cn.com.drabevia.eci.ide.pub.rcd.Import();
            }
        };
        desc.setHandler(handler);
        desc.setMultivalued(false);
        addFieldDescriptor(desc);

        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(cn.com.drabevia.eci.ide.pub.rcd.Switch.class, "_switch", "Switch", org.exolab.castor.xml.NodeType.Element);
        handler = new org.exolab.castor.xml.XMLFieldHandler() {
            @Override
            public Object getValue( final Object object ) throws IllegalStateException {
                cn.com.drabevia.eci.ide.pub.rcd.MessageItem target = (cn.com.drabevia.eci.ide.pub.rcd.MessageItem) object;
                return target.getSwitch();
            }
            @Override
            public void setValue( final Object object, final Object value) throws IllegalStateException, IllegalArgumentException {
                cn.com.drabevia.eci.ide.pub.rcd.MessageItem target = (cn.com.drabevia.eci.ide.pub.rcd.MessageItem) object;
                target.setSwitch( (cn.com.drabevia.eci.ide.pub.rcd.Switch) value);
            }
            @Override
            public Object newInstance(final Object parent) {
                return new cn.com.drabevia.eci.ide.pub.rcd.Switch();
            }
        };
        desc.setHandler(handler);
        desc.setMultivalued(false);
        addFieldDescriptor(desc);

        // Category is the last alternative registered. Like the other five handlers, its
        // newInstance builds a new child object on each call, so no two unmarshalled MessageItems
        // share one.
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(cn.com.drabevia.eci.ide.pub.rcd.Category.class, "_category", "Category", org.exolab.castor.xml.NodeType.Element);
        handler = new org.exolab.castor.xml.XMLFieldHandler() {
            @Override
            public Object getValue( final Object object ) throws IllegalStateException {
                cn.com.drabevia.eci.ide.pub.rcd.MessageItem target = (cn.com.drabevia.eci.ide.pub.rcd.MessageItem) object;
                return target.getCategory();
            }
            @Override
            public void setValue( final Object object, final Object value) throws IllegalStateException, IllegalArgumentException {
                cn.com.drabevia.eci.ide.pub.rcd.MessageItem target = (cn.com.drabevia.eci.ide.pub.rcd.MessageItem) object;
                target.setCategory( (cn.com.drabevia.eci.ide.pub.rcd.Category) value);
            }
            @Override
            public Object newInstance(final Object parent) {
                return new cn.com.drabevia.eci.ide.pub.rcd.Category();
            }
        };
        desc.setHandler(handler);
        desc.setMultivalued(false);
        addFieldDescriptor(desc);

    }

    /**
     * Castor calls this to learn which Java class the descriptor describes. Returning MessageItem
     * here matches the type every handler above casts to.
     */
    public java.lang.Class getJavaClass() {
        return cn.com.drabevia.eci.ide.pub.rcd.MessageItem.class;
    }
}
