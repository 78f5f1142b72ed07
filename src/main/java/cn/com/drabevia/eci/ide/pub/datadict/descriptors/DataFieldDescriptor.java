/*
 * Maps a DataField object to a DataField element and back for the Castor XML framework, using the
 * same handler pattern as the DataDictionary mapping that nests these elements. Seven string
 * attributes carry the name, description, type and default, plus three verify settings. This code
 * copies them as text without checking them. Three repeating child element kinds, Parameter,
 * DataMethod and ColumnValue, are gathered into collections. On reading, Castor asks newInstance
 * for an empty child, fills it from the nested element, then passes it to the matching add method;
 * on writing, getValue exposes the current children as a list.
 */
package cn.com.drabevia.eci.ide.pub.datadict.descriptors;

/**
 * Class DataFieldDescriptor.
 */
@SuppressWarnings("all")
public class DataFieldDescriptor extends org.exolab.castor.xml.util.XMLClassDescriptorImpl {

    public DataFieldDescriptor() {
        super();
        // Same element name that DataDictionaryDescriptor uses for its DataField children.
        setXMLName("DataField");
        org.exolab.castor.xml.util.XMLFieldDescriptorImpl desc = null;
        org.exolab.castor.mapping.FieldHandler handler = null;

        // Each attribute block pairs a descriptor, naming the Java field and the XML attribute,
        // with a handler whose getter and setter go through DataField's accessors rather than the
        // field itself.
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(java.lang.String.class, "_name", "name", org.exolab.castor.xml.NodeType.Attribute);
        handler = new org.exolab.castor.xml.XMLFieldHandler() {
            @Override
            public Object getValue( final Object object ) throws IllegalStateException {
                // The cast fixes the handled type: any object other than a DataField raises
                // ClassCastException.
                cn.com.drabevia.eci.ide.pub.datadict.DataField target = (cn.com.drabevia.eci.ide.pub.datadict.DataField) object;
                return target.getName();
            }
            @Override
            public void setValue( final Object object, final Object value) throws IllegalStateException, IllegalArgumentException {
                cn.com.drabevia.eci.ide.pub.datadict.DataField target = (cn.com.drabevia.eci.ide.pub.datadict.DataField) object;
                target.setName( (java.lang.String) value);
            }
            @Override
            public Object newInstance(final Object parent) {
                // null here means Castor builds the String from the attribute text itself; only
                // the element collections below create objects.
                return null;
            }
        };
        desc.setHandler(handler);
        // Single-valued attribute: one value per DataField element, not a list.
        desc.setMultivalued(false);
        addFieldDescriptor(desc);

        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(java.lang.String.class, "_description", "description", org.exolab.castor.xml.NodeType.Attribute);
        handler = new org.exolab.castor.xml.XMLFieldHandler() {
            @Override
            public Object getValue( final Object object ) throws IllegalStateException {
                cn.com.drabevia.eci.ide.pub.datadict.DataField target = (cn.com.drabevia.eci.ide.pub.datadict.DataField) object;
                return target.getDescription();
            }
            @Override
            public void setValue( final Object object, final Object value) throws IllegalStateException, IllegalArgumentException {
                cn.com.drabevia.eci.ide.pub.datadict.DataField target = (cn.com.drabevia.eci.ide.pub.datadict.DataField) object;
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

        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(java.lang.String.class, "_type", "type", org.exolab.castor.xml.NodeType.Attribute);
        handler = new org.exolab.castor.xml.XMLFieldHandler() {
            @Override
            public Object getValue( final Object object ) throws IllegalStateException {
                cn.com.drabevia.eci.ide.pub.datadict.DataField target = (cn.com.drabevia.eci.ide.pub.datadict.DataField) object;
                return target.getType();
            }
            @Override
            public void setValue( final Object object, final Object value) throws IllegalStateException, IllegalArgumentException {
                cn.com.drabevia.eci.ide.pub.datadict.DataField target = (cn.com.drabevia.eci.ide.pub.datadict.DataField) object;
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

        // default is a Java keyword, so the accessors are getDefault and setDefault, while the XML
        // attribute keeps the plain name default.
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(java.lang.String.class, "_default", "default", org.exolab.castor.xml.NodeType.Attribute);
        handler = new org.exolab.castor.xml.XMLFieldHandler() {
            @Override
            public Object getValue( final Object object ) throws IllegalStateException {
                cn.com.drabevia.eci.ide.pub.datadict.DataField target = (cn.com.drabevia.eci.ide.pub.datadict.DataField) object;
                return target.getDefault();
            }
            @Override
            public void setValue( final Object object, final Object value) throws IllegalStateException, IllegalArgumentException {
                cn.com.drabevia.eci.ide.pub.datadict.DataField target = (cn.com.drabevia.eci.ide.pub.datadict.DataField) object;
                target.setDefault( (java.lang.String) value);
            }
            @Override
            public Object newInstance(final Object parent) {
                return null;
            }
        };
        desc.setHandler(handler);
        desc.setMultivalued(false);
        addFieldDescriptor(desc);

        // The three verify attributes are stored as plain strings; nothing in this mapping opens a
        // file, looks up a method or evaluates an expression.
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(java.lang.String.class, "_verifyFile", "verifyFile", org.exolab.castor.xml.NodeType.Attribute);
        handler = new org.exolab.castor.xml.XMLFieldHandler() {
            @Override
            public Object getValue( final Object object ) throws IllegalStateException {
                cn.com.drabevia.eci.ide.pub.datadict.DataField target = (cn.com.drabevia.eci.ide.pub.datadict.DataField) object;
                return target.getVerifyFile();
            }
            @Override
            public void setValue( final Object object, final Object value) throws IllegalStateException, IllegalArgumentException {
                cn.com.drabevia.eci.ide.pub.datadict.DataField target = (cn.com.drabevia.eci.ide.pub.datadict.DataField) object;
                target.setVerifyFile( (java.lang.String) value);
            }
            @Override
            public Object newInstance(final Object parent) {
                return null;
            }
        };
        desc.setHandler(handler);
        desc.setMultivalued(false);
        addFieldDescriptor(desc);

        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(java.lang.String.class, "_verifyMethod", "verifyMethod", org.exolab.castor.xml.NodeType.Attribute);
        handler = new org.exolab.castor.xml.XMLFieldHandler() {
            @Override
            public Object getValue( final Object object ) throws IllegalStateException {
                cn.com.drabevia.eci.ide.pub.datadict.DataField target = (cn.com.drabevia.eci.ide.pub.datadict.DataField) object;
                return target.getVerifyMethod();
            }
            @Override
            public void setValue( final Object object, final Object value) throws IllegalStateException, IllegalArgumentException {
                cn.com.drabevia.eci.ide.pub.datadict.DataField target = (cn.com.drabevia.eci.ide.pub.datadict.DataField) object;
                target.setVerifyMethod( (java.lang.String) value);
            }
            @Override
            public Object newInstance(final Object parent) {
                return null;
            }
        };
        desc.setHandler(handler);
        desc.setMultivalued(false);
        addFieldDescriptor(desc);

        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(java.lang.String.class, "_verifyExpression", "verifyExpression", org.exolab.castor.xml.NodeType.Attribute);
        handler = new org.exolab.castor.xml.XMLFieldHandler() {
            @Override
            public Object getValue( final Object object ) throws IllegalStateException {
                cn.com.drabevia.eci.ide.pub.datadict.DataField target = (cn.com.drabevia.eci.ide.pub.datadict.DataField) object;
                return target.getVerifyExpression();
            }
            @Override
            public void setValue( final Object object, final Object value) throws IllegalStateException, IllegalArgumentException {
                cn.com.drabevia.eci.ide.pub.datadict.DataField target = (cn.com.drabevia.eci.ide.pub.datadict.DataField) object;
                target.setVerifyExpression( (java.lang.String) value);
            }
            @Override
            public Object newInstance(final Object parent) {
                return null;
            }
        };
        desc.setHandler(handler);
        desc.setMultivalued(false);
        addFieldDescriptor(desc);

        // Parameter children are mapped by ParameterDescriptor into pname and pvalue attributes;
        // each nested Parameter element becomes one Parameter object on this field.
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(cn.com.drabevia.eci.ide.pub.datadict.Parameter.class, "_parameter", "Parameter", org.exolab.castor.xml.NodeType.Element);
        handler = new org.exolab.castor.xml.XMLFieldHandler() {
            @Override
            public Object getValue( final Object object ) throws IllegalStateException {
                cn.com.drabevia.eci.ide.pub.datadict.DataField target = (cn.com.drabevia.eci.ide.pub.datadict.DataField) object;
                // Arrays.asList gives a fixed-size view over the array from getParameter, which
                // Castor iterates to write one Parameter element per entry.
                return java.util.Arrays.asList(target.getParameter());
            }
            @Override
            public void setValue( final Object object, final Object value) throws IllegalStateException, IllegalArgumentException {
                cn.com.drabevia.eci.ide.pub.datadict.DataField target = (cn.com.drabevia.eci.ide.pub.datadict.DataField) object;
                // Runs once per nested Parameter element in document order; a field with three
                // Parameter elements gets three addParameter calls.
                target.addParameter( (cn.com.drabevia.eci.ide.pub.datadict.Parameter) value);
            }
            @Override
            public Object newInstance(final Object parent) {
                // A new empty Parameter for each element, which Castor fills with pname and pvalue
                // before setValue receives it.
                return new cn.com.drabevia.eci.ide.pub.datadict.Parameter();
            }
        };
        desc.setHandler(handler);
        // Multivalued makes Castor call setValue per child instead of once, and treat getValue's
        // result as a collection.
        desc.setMultivalued(true);
        addFieldDescriptor(desc);

        // DataMethod children use the same create, fill and add pattern; element descriptors are
        // written in the order added, so Parameter elements precede DataMethod elements when
        // marshalling.
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(cn.com.drabevia.eci.ide.pub.datadict.DataMethod.class, "_dataMethod", "DataMethod", org.exolab.castor.xml.NodeType.Element);
        handler = new org.exolab.castor.xml.XMLFieldHandler() {
            @Override
            public Object getValue( final Object object ) throws IllegalStateException {
                cn.com.drabevia.eci.ide.pub.datadict.DataField target = (cn.com.drabevia.eci.ide.pub.datadict.DataField) object;
                return java.util.Arrays.asList(target.getDataMethod());
            }
            @Override
            public void setValue( final Object object, final Object value) throws IllegalStateException, IllegalArgumentException {
                cn.com.drabevia.eci.ide.pub.datadict.DataField target = (cn.com.drabevia.eci.ide.pub.datadict.DataField) object;
                target.addDataMethod( (cn.com.drabevia.eci.ide.pub.datadict.DataMethod) value);
            }
            @Override
            public Object newInstance(final Object parent) {
                // Castor fills this DataMethod from the nested element, using that class's own
                // mapping, before passing it to addDataMethod.
                return new cn.com.drabevia.eci.ide.pub.datadict.DataMethod();
            }
        };
        desc.setHandler(handler);
        desc.setMultivalued(true);
        addFieldDescriptor(desc);

        // ColumnValue is the last element kind registered, so its elements are written after all
        // Parameter and DataMethod elements.
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(cn.com.drabevia.eci.ide.pub.datadict.ColumnValue.class, "_columnValue", "ColumnValue", org.exolab.castor.xml.NodeType.Element);
        handler = new org.exolab.castor.xml.XMLFieldHandler() {
            @Override
            public Object getValue( final Object object ) throws IllegalStateException {
                cn.com.drabevia.eci.ide.pub.datadict.DataField target = (cn.com.drabevia.eci.ide.pub.datadict.DataField) object;
                return java.util.Arrays.asList(target.getColumnValue());
            }
            @Override
            public void setValue( final Object object, final Object value) throws IllegalStateException, IllegalArgumentException {
                cn.com.drabevia.eci.ide.pub.datadict.DataField target = (cn.com.drabevia.eci.ide.pub.datadict.DataField) object;
                target.addColumnValue( (cn.com.drabevia.eci.ide.pub.datadict.ColumnValue) value);
            }
            @Override
            public Object newInstance(final Object parent) {
                return new cn.com.drabevia.eci.ide.pub.datadict.ColumnValue();
            }
        };
        desc.setHandler(handler);
        desc.setMultivalued(true);
        addFieldDescriptor(desc);

    }

    /**
     * Ties this descriptor to DataField; the class must match the casts in every handler.
     */
    public java.lang.Class getJavaClass() {
        return cn.com.drabevia.eci.ide.pub.datadict.DataField.class;
    }
}
