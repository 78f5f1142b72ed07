/*
 * Tells Castor how to map AllMessageFormat to the XML element AllMessageFormat, whose only content
 * is a repeated MessageFormat child element. The one field descriptor's handler reads the children
 * as a list when writing and adds them one at a time when reading.
 */
package cn.com.drabevia.eci.ide.pub.afemessage.architecture;

/**
 * Class AllMessageFormatDescriptor.
 */
@SuppressWarnings("all")
public class AllMessageFormatDescriptor extends org.exolab.castor.xml.util.XMLClassDescriptorImpl {

    public AllMessageFormatDescriptor() {
        super();
        setXMLName("AllMessageFormat");
        org.exolab.castor.xml.util.XMLFieldDescriptorImpl desc = null;
        org.exolab.castor.mapping.FieldHandler handler = null;

        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(cn.com.drabevia.eci.ide.pub.afemessage.architecture.MessageFormat.class, "_messageFormat", "MessageFormat", org.exolab.castor.xml.NodeType.Element);
        handler = new org.exolab.castor.xml.XMLFieldHandler() {
            @Override
            public Object getValue( final Object object ) throws IllegalStateException {
                cn.com.drabevia.eci.ide.pub.afemessage.architecture.AllMessageFormat target = (cn.com.drabevia.eci.ide.pub.afemessage.architecture.AllMessageFormat) object;
                // Wraps the array from getMessageFormat in a fixed-size List so Castor can iterate
                // a multivalued field.
                return java.util.Arrays.asList(target.getMessageFormat());
            }
            @Override
            public void setValue( final Object object, final Object value) throws IllegalStateException, IllegalArgumentException {
                cn.com.drabevia.eci.ide.pub.afemessage.architecture.AllMessageFormat target = (cn.com.drabevia.eci.ide.pub.afemessage.architecture.AllMessageFormat) object;
                // Castor calls this once per MessageFormat element, so three children become three
                // addMessageFormat calls in document order.
                target.addMessageFormat( (cn.com.drabevia.eci.ide.pub.afemessage.architecture.MessageFormat) value);
            }
            @Override
            public Object newInstance(final Object parent) {
                // Supplies the empty MessageFormat that Castor fills from a child element before
                // passing it to setValue.
                return new cn.com.drabevia.eci.ide.pub.afemessage.architecture.MessageFormat();
            }
        };
        desc.setHandler(handler);
        desc.setMultivalued(true);
        addFieldDescriptor(desc);

    }

    public java.lang.Class getJavaClass() {
        return cn.com.drabevia.eci.ide.pub.afemessage.architecture.AllMessageFormat.class;
    }
}
