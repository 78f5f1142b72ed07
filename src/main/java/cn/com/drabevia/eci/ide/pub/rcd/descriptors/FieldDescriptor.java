/*
 * Describes to Castor how a Field object maps to a "Field" element: seven string members travel as
 * attributes, and four object members as nested elements, two of which may repeat. The constructor
 * reuses the desc and handler variables for each member in turn. For each one it builds the field
 * descriptor, attaches an inline handler that casts the bound object to Field and calls one getter
 * and one setter or adder, sets the multiplicity, then registers the descriptor with
 * addFieldDescriptor. getJavaClass names Field as the class all of this applies to.
 */
package cn.com.drabevia.eci.ide.pub.rcd.descriptors;

/**
 * Class FieldDescriptor.
 */
@SuppressWarnings("all")
public class FieldDescriptor extends org.exolab.castor.xml.util.XMLClassDescriptorImpl {

    public FieldDescriptor() {
        super();
        // XML names are case-sensitive, so only an element spelled "Field" with a capital F
        // matches this description.
        setXMLName("Field");
        org.exolab.castor.xml.util.XMLFieldDescriptorImpl desc = null;
        org.exolab.castor.mapping.FieldHandler handler = null;

        // Each attribute descriptor pairs a Java member name, here _fieldName, with the attribute
        // name used in XML, here FieldName; the handler, not the member name, does the actual
        // reading and writing.
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(java.lang.String.class, "_fieldName", "FieldName", org.exolab.castor.xml.NodeType.Attribute);
        handler = new org.exolab.castor.xml.XMLFieldHandler() {
            @Override
            public Object getValue( final Object object ) throws IllegalStateException {
                cn.com.drabevia.eci.ide.pub.rcd.Field target = (cn.com.drabevia.eci.ide.pub.rcd.Field) object;
                return target.getFieldName();
            }
            @Override
            public void setValue( final Object object, final Object value) throws IllegalStateException, IllegalArgumentException {
                cn.com.drabevia.eci.ide.pub.rcd.Field target = (cn.com.drabevia.eci.ide.pub.rcd.Field) object;
                target.setFieldName( (java.lang.String) value);
            }
            @Override
            public Object newInstance(final Object parent) {
                // Every string attribute in this class returns null here: the value arrives as a
                // String, so no empty object has to be prepared before setValue.
                return null;
            }
        };
        desc.setHandler(handler);
        // XML allows an attribute at most once per element, so every attribute descriptor in this
        // class is single-valued.
        desc.setMultivalued(false);
        // Registration adds the descriptor to this class description; a member whose descriptor is
        // never added is neither written nor read through it.
        addFieldDescriptor(desc);

        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(java.lang.String.class, "_fieldType", "FieldType", org.exolab.castor.xml.NodeType.Attribute);
        handler = new org.exolab.castor.xml.XMLFieldHandler() {
            @Override
            public Object getValue( final Object object ) throws IllegalStateException {
                cn.com.drabevia.eci.ide.pub.rcd.Field target = (cn.com.drabevia.eci.ide.pub.rcd.Field) object;
                return target.getFieldType();
            }
            @Override
            public void setValue( final Object object, final Object value) throws IllegalStateException, IllegalArgumentException {
                cn.com.drabevia.eci.ide.pub.rcd.Field target = (cn.com.drabevia.eci.ide.pub.rcd.Field) object;
                // The text of the attribute reaches setFieldType as a plain string; this handler
                // converts and checks nothing.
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

        // The default value is stored as a string as well, whatever kind of field FieldType names;
        // this descriptor does not interpret it.
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(java.lang.String.class, "_fieldDefaultValue", "FieldDefaultValue", org.exolab.castor.xml.NodeType.Attribute);
        handler = new org.exolab.castor.xml.XMLFieldHandler() {
            @Override
            public Object getValue( final Object object ) throws IllegalStateException {
                cn.com.drabevia.eci.ide.pub.rcd.Field target = (cn.com.drabevia.eci.ide.pub.rcd.Field) object;
                return target.getFieldDefaultValue();
            }
            @Override
            public void setValue( final Object object, final Object value) throws IllegalStateException, IllegalArgumentException {
                cn.com.drabevia.eci.ide.pub.rcd.Field target = (cn.com.drabevia.eci.ide.pub.rcd.Field) object;
                // A value that is not a String would raise ClassCastException at this cast.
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

        // Same single-valued String attribute pattern as above, read through getFieldDescription
        // and written through setFieldDescription.
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(java.lang.String.class, "_fieldDescription", "FieldDescription", org.exolab.castor.xml.NodeType.Attribute);
        handler = new org.exolab.castor.xml.XMLFieldHandler() {
            @Override
            public Object getValue( final Object object ) throws IllegalStateException {
                cn.com.drabevia.eci.ide.pub.rcd.Field target = (cn.com.drabevia.eci.ide.pub.rcd.Field) object;
                return target.getFieldDescription();
            }
            @Override
            public void setValue( final Object object, final Object value) throws IllegalStateException, IllegalArgumentException {
                cn.com.drabevia.eci.ide.pub.rcd.Field target = (cn.com.drabevia.eci.ide.pub.rcd.Field) object;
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

        // Mapped like the other attributes; the value passes through untouched in both directions.
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(java.lang.String.class, "_fieldDictGroup", "FieldDictGroup", org.exolab.castor.xml.NodeType.Attribute);
        handler = new org.exolab.castor.xml.XMLFieldHandler() {
            @Override
            public Object getValue( final Object object ) throws IllegalStateException {
                cn.com.drabevia.eci.ide.pub.rcd.Field target = (cn.com.drabevia.eci.ide.pub.rcd.Field) object;
                return target.getFieldDictGroup();
            }
            @Override
            public void setValue( final Object object, final Object value) throws IllegalStateException, IllegalArgumentException {
                cn.com.drabevia.eci.ide.pub.rcd.Field target = (cn.com.drabevia.eci.ide.pub.rcd.Field) object;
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

        // Mapped as a single-valued attribute string; the handler applies no validation of its own
        // to the text.
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(java.lang.String.class, "_fieldValidation", "FieldValidation", org.exolab.castor.xml.NodeType.Attribute);
        handler = new org.exolab.castor.xml.XMLFieldHandler() {
            @Override
            public Object getValue( final Object object ) throws IllegalStateException {
                cn.com.drabevia.eci.ide.pub.rcd.Field target = (cn.com.drabevia.eci.ide.pub.rcd.Field) object;
                return target.getFieldValidation();
            }
            @Override
            public void setValue( final Object object, final Object value) throws IllegalStateException, IllegalArgumentException {
                cn.com.drabevia.eci.ide.pub.rcd.Field target = (cn.com.drabevia.eci.ide.pub.rcd.Field) object;
                target.setFieldValidation( (java.lang.String) value);
            }
            @Override
            public Object newInstance(final Object parent) {
                return null;
            }
        };
        desc.setHandler(handler);
        desc.setMultivalued(false);
        addFieldDescriptor(desc);

        // The last of the seven attributes; after it come the child elements, whose handlers
        // create objects in newInstance instead of returning null.
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(java.lang.String.class, "_fieldSubtle", "FieldSubtle", org.exolab.castor.xml.NodeType.Attribute);
        handler = new org.exolab.castor.xml.XMLFieldHandler() {
            @Override
            public Object getValue( final Object object ) throws IllegalStateException {
                cn.com.drabevia.eci.ide.pub.rcd.Field target = (cn.com.drabevia.eci.ide.pub.rcd.Field) object;
                return target.getFieldSubtle();
            }
            @Override
            public void setValue( final Object object, final Object value) throws IllegalStateException, IllegalArgumentException {
                cn.com.drabevia.eci.ide.pub.rcd.Field target = (cn.com.drabevia.eci.ide.pub.rcd.Field) object;
                target.setFieldSubtle( (java.lang.String) value);
            }
            @Override
            public Object newInstance(final Object parent) {
                return null;
            }
        };
        desc.setHandler(handler);
        desc.setMultivalued(false);
        addFieldDescriptor(desc);

        // Parameter is a repeatable child element: each Parameter element becomes its own
        // Parameter object, added to the Field one at a time.
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(cn.com.drabevia.eci.ide.pub.rcd.Parameter.class, "_parameter", "Parameter", org.exolab.castor.xml.NodeType.Element);
        handler = new org.exolab.castor.xml.XMLFieldHandler() {
            @Override
            public Object getValue( final Object object ) throws IllegalStateException {
                cn.com.drabevia.eci.ide.pub.rcd.Field target = (cn.com.drabevia.eci.ide.pub.rcd.Field) object;
                // getParameter yields an array; wrapping it with Arrays.asList lets Castor iterate
                // it and write one Parameter element per entry, in array order.
                return java.util.Arrays.asList(target.getParameter());
            }
            @Override
            public void setValue( final Object object, final Object value) throws IllegalStateException, IllegalArgumentException {
                cn.com.drabevia.eci.ide.pub.rcd.Field target = (cn.com.drabevia.eci.ide.pub.rcd.Field) object;
                // Called once per Parameter element while reading, so the order of elements in the
                // XML becomes the order of addParameter calls.
                target.addParameter( (cn.com.drabevia.eci.ide.pub.rcd.Parameter) value);
            }
            @Override
            public Object newInstance(final Object parent) {
                // Supplies an empty Parameter for Castor to fill from the child element before it
                // is passed to setValue.
                return new cn.com.drabevia.eci.ide.pub.rcd.Parameter();
            }
        };
        desc.setHandler(handler);
        // Multivalued is what makes Castor treat the getValue result as a collection and call
        // setValue once per item.
        desc.setMultivalued(true);
        addFieldDescriptor(desc);

        // Unlike Parameter and Method, PackExpr is a single child element, and it reaches the
        // Field through a setter, not an adder.
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(cn.com.drabevia.eci.ide.pub.rcd.PackExpr.class, "_packExpr", "PackExpr", org.exolab.castor.xml.NodeType.Element);
        handler = new org.exolab.castor.xml.XMLFieldHandler() {
            @Override
            public Object getValue( final Object object ) throws IllegalStateException {
                cn.com.drabevia.eci.ide.pub.rcd.Field target = (cn.com.drabevia.eci.ide.pub.rcd.Field) object;
                return target.getPackExpr();
            }
            @Override
            public void setValue( final Object object, final Object value) throws IllegalStateException, IllegalArgumentException {
                cn.com.drabevia.eci.ide.pub.rcd.Field target = (cn.com.drabevia.eci.ide.pub.rcd.Field) object;
                target.setPackExpr( (cn.com.drabevia.eci.ide.pub.rcd.PackExpr) value);
            }
            @Override
            public Object newInstance(final Object parent) {
                // PackExpr has no fields to fill, so the instance created here reaches setPackExpr
                // with nothing set on it.
                return new cn.com.drabevia.eci.ide.pub.rcd.PackExpr();
            }
        };
        desc.setHandler(handler);
        desc.setMultivalued(false);
        addFieldDescriptor(desc);

        // Method repeats like Parameter: any number of Method elements, each read into its own
        // Method object.
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(cn.com.drabevia.eci.ide.pub.rcd.Method.class, "_method", "Method", org.exolab.castor.xml.NodeType.Element);
        handler = new org.exolab.castor.xml.XMLFieldHandler() {
            @Override
            public Object getValue( final Object object ) throws IllegalStateException {
                cn.com.drabevia.eci.ide.pub.rcd.Field target = (cn.com.drabevia.eci.ide.pub.rcd.Field) object;
                // The list view is fixed-size and backed by the array from getMethod; Castor only
                // reads it to write one Method element per entry.
                return java.util.Arrays.asList(target.getMethod());
            }
            @Override
            public void setValue( final Object object, final Object value) throws IllegalStateException, IllegalArgumentException {
                cn.com.drabevia.eci.ide.pub.rcd.Field target = (cn.com.drabevia.eci.ide.pub.rcd.Field) object;
                // Each Method element read leads to one addMethod call; two elements give two
                // calls, first to last.
                target.addMethod( (cn.com.drabevia.eci.ide.pub.rcd.Method) value);
            }
            @Override
            public Object newInstance(final Object parent) {
                return new cn.com.drabevia.eci.ide.pub.rcd.Method();
            }
        };
        desc.setHandler(handler);
        // Without this flag Castor would not treat Method as a collection of separate elements.
        desc.setMultivalued(true);
        addFieldDescriptor(desc);

        // Message is one nested element read into a single Message object; its own attributes and
        // items are described separately, by MessageDescriptor for the Message class.
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(cn.com.drabevia.eci.ide.pub.rcd.Message.class, "_message", "Message", org.exolab.castor.xml.NodeType.Element);
        handler = new org.exolab.castor.xml.XMLFieldHandler() {
            @Override
            public Object getValue( final Object object ) throws IllegalStateException {
                cn.com.drabevia.eci.ide.pub.rcd.Field target = (cn.com.drabevia.eci.ide.pub.rcd.Field) object;
                return target.getMessage();
            }
            @Override
            public void setValue( final Object object, final Object value) throws IllegalStateException, IllegalArgumentException {
                cn.com.drabevia.eci.ide.pub.rcd.Field target = (cn.com.drabevia.eci.ide.pub.rcd.Field) object;
                target.setMessage( (cn.com.drabevia.eci.ide.pub.rcd.Message) value);
            }
            @Override
            public Object newInstance(final Object parent) {
                // A fresh Message starts with no items set here; the items are filled in while its
                // child content is read.
                return new cn.com.drabevia.eci.ide.pub.rcd.Message();
            }
        };
        desc.setHandler(handler);
        desc.setMultivalued(false);
        addFieldDescriptor(desc);

    }

    /**
     * Castor uses this to tie the descriptor to Field, and every handler's cast to Field depends
     * on it matching.
     */
    public java.lang.Class getJavaClass() {
        return cn.com.drabevia.eci.ide.pub.rcd.Field.class;
    }
}
