/*
 * Tells the Castor XML framework how a DataDictionary object maps to a DataDictionary element and
 * back. The constructor registers one field descriptor for each mapped property. Each descriptor
 * is paired with an anonymous handler that reads or writes that property on the DataDictionary
 * instance Castor passes in. Five string properties travel as XML attributes, and two repeating
 * child element kinds, DataField and ColumnName, are held as collections. When unmarshalling,
 * Castor calls newInstance to create each child, fills it, then hands it to setValue; when
 * marshalling, it calls getValue and writes what comes back.
 */
package cn.com.drabevia.eci.ide.pub.datadict.descriptors;

/**
 * Class DataDictionaryDescriptor.
 */
@SuppressWarnings("all")
public class DataDictionaryDescriptor extends org.exolab.castor.xml.util.XMLClassDescriptorImpl {

    public DataDictionaryDescriptor() {
        super();
        // Root element name used both to match incoming elements and when writing, so changing it
        // changes which element this mapping reads and produces.
        setXMLName("DataDictionary");
        // Both locals are reassigned for every property below; each descriptor keeps its own
        // handler reference, so reassigning them does not affect earlier registrations.
        org.exolab.castor.xml.util.XMLFieldDescriptorImpl desc = null;
        org.exolab.castor.mapping.FieldHandler handler = null;

        // Arguments are the Java type, the internal field name, the XML name and the node kind;
        // Attribute means the value lives in name="..." on the DataDictionary element itself.
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(java.lang.String.class, "_name", "name", org.exolab.castor.xml.NodeType.Attribute);
        handler = new org.exolab.castor.xml.XMLFieldHandler() {
            @Override
            public Object getValue( final Object object ) throws IllegalStateException {
                cn.com.drabevia.eci.ide.pub.datadict.DataDictionary target = (cn.com.drabevia.eci.ide.pub.datadict.DataDictionary) object;
                return target.getName();
            }
            @Override
            public void setValue( final Object object, final Object value) throws IllegalStateException, IllegalArgumentException {
                cn.com.drabevia.eci.ide.pub.datadict.DataDictionary target = (cn.com.drabevia.eci.ide.pub.datadict.DataDictionary) object;
                // The value arrives as attribute text; a non-String value would raise
                // ClassCastException at this cast.
                target.setName( (java.lang.String) value);
            }
            @Override
            public Object newInstance(final Object parent) {
                // Returning null leaves creation of the String to Castor, as with every simple
                // attribute here; only the element collections supply new objects.
                return null;
            }
        };
        desc.setHandler(handler);
        // Single-valued, so Castor treats the attribute as one value rather than a collection.
        desc.setMultivalued(false);
        addFieldDescriptor(desc);

        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(java.lang.String.class, "_description", "description", org.exolab.castor.xml.NodeType.Attribute);
        handler = new org.exolab.castor.xml.XMLFieldHandler() {
            @Override
            public Object getValue( final Object object ) throws IllegalStateException {
                cn.com.drabevia.eci.ide.pub.datadict.DataDictionary target = (cn.com.drabevia.eci.ide.pub.datadict.DataDictionary) object;
                return target.getDescription();
            }
            @Override
            public void setValue( final Object object, final Object value) throws IllegalStateException, IllegalArgumentException {
                cn.com.drabevia.eci.ide.pub.datadict.DataDictionary target = (cn.com.drabevia.eci.ide.pub.datadict.DataDictionary) object;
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

        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(java.lang.String.class, "_group", "group", org.exolab.castor.xml.NodeType.Attribute);
        handler = new org.exolab.castor.xml.XMLFieldHandler() {
            @Override
            public Object getValue( final Object object ) throws IllegalStateException {
                cn.com.drabevia.eci.ide.pub.datadict.DataDictionary target = (cn.com.drabevia.eci.ide.pub.datadict.DataDictionary) object;
                return target.getGroup();
            }
            @Override
            public void setValue( final Object object, final Object value) throws IllegalStateException, IllegalArgumentException {
                cn.com.drabevia.eci.ide.pub.datadict.DataDictionary target = (cn.com.drabevia.eci.ide.pub.datadict.DataDictionary) object;
                target.setGroup( (java.lang.String) value);
            }
            @Override
            public Object newInstance(final Object parent) {
                return null;
            }
        };
        desc.setHandler(handler);
        desc.setMultivalued(false);
        addFieldDescriptor(desc);

        // Kept as a plain string; nothing in this handler loads or checks a class.
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(java.lang.String.class, "_classname", "classname", org.exolab.castor.xml.NodeType.Attribute);
        handler = new org.exolab.castor.xml.XMLFieldHandler() {
            @Override
            public Object getValue( final Object object ) throws IllegalStateException {
                cn.com.drabevia.eci.ide.pub.datadict.DataDictionary target = (cn.com.drabevia.eci.ide.pub.datadict.DataDictionary) object;
                return target.getClassname();
            }
            @Override
            public void setValue( final Object object, final Object value) throws IllegalStateException, IllegalArgumentException {
                cn.com.drabevia.eci.ide.pub.datadict.DataDictionary target = (cn.com.drabevia.eci.ide.pub.datadict.DataDictionary) object;
                target.setClassname( (java.lang.String) value);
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
                cn.com.drabevia.eci.ide.pub.datadict.DataDictionary target = (cn.com.drabevia.eci.ide.pub.datadict.DataDictionary) object;
                return target.getType();
            }
            @Override
            public void setValue( final Object object, final Object value) throws IllegalStateException, IllegalArgumentException {
                cn.com.drabevia.eci.ide.pub.datadict.DataDictionary target = (cn.com.drabevia.eci.ide.pub.datadict.DataDictionary) object;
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

        // DataField children are elements, so each nested DataField element becomes one DataField
        // object, whose own attributes and children are mapped by DataFieldDescriptor.
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(cn.com.drabevia.eci.ide.pub.datadict.DataField.class, "_dataField", "DataField", org.exolab.castor.xml.NodeType.Element);
        handler = new org.exolab.castor.xml.XMLFieldHandler() {
            @Override
            public Object getValue( final Object object ) throws IllegalStateException {
                cn.com.drabevia.eci.ide.pub.datadict.DataDictionary target = (cn.com.drabevia.eci.ide.pub.datadict.DataDictionary) object;
                // Castor iterates this result when writing; Arrays.asList wraps the array from
                // getDataField in a fixed-size list backed by that array, so adding to it throws
                // UnsupportedOperationException.
                return java.util.Arrays.asList(target.getDataField());
            }
            @Override
            public void setValue( final Object object, final Object value) throws IllegalStateException, IllegalArgumentException {
                cn.com.drabevia.eci.ide.pub.datadict.DataDictionary target = (cn.com.drabevia.eci.ide.pub.datadict.DataDictionary) object;
                // Called once per parsed DataField element in document order; for example, two
                // DataField elements lead to two newInstance calls and two addDataField calls.
                target.addDataField( (cn.com.drabevia.eci.ide.pub.datadict.DataField) value);
            }
            @Override
            public Object newInstance(final Object parent) {
                // A fresh, empty DataField is created for each child element; Castor fills it
                // before passing it to setValue.
                return new cn.com.drabevia.eci.ide.pub.datadict.DataField();
            }
        };
        desc.setHandler(handler);
        // Marking the property multivalued makes Castor call setValue once per item and treat
        // getValue's result as a collection.
        desc.setMultivalued(true);
        addFieldDescriptor(desc);

        // ColumnName children follow the same collection pattern; because element descriptors are
        // written in the order added, ColumnName elements come after all DataField elements when
        // marshalling.
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(cn.com.drabevia.eci.ide.pub.datadict.ColumnName.class, "_columnName", "ColumnName", org.exolab.castor.xml.NodeType.Element);
        handler = new org.exolab.castor.xml.XMLFieldHandler() {
            @Override
            public Object getValue( final Object object ) throws IllegalStateException {
                cn.com.drabevia.eci.ide.pub.datadict.DataDictionary target = (cn.com.drabevia.eci.ide.pub.datadict.DataDictionary) object;
                return java.util.Arrays.asList(target.getColumnName());
            }
            @Override
            public void setValue( final Object object, final Object value) throws IllegalStateException, IllegalArgumentException {
                cn.com.drabevia.eci.ide.pub.datadict.DataDictionary target = (cn.com.drabevia.eci.ide.pub.datadict.DataDictionary) object;
                target.addColumnName( (cn.com.drabevia.eci.ide.pub.datadict.ColumnName) value);
            }
            @Override
            public Object newInstance(final Object parent) {
                return new cn.com.drabevia.eci.ide.pub.datadict.ColumnName();
            }
        };
        desc.setHandler(handler);
        desc.setMultivalued(true);
        addFieldDescriptor(desc);

    }

    /**
     * Names the class this descriptor describes; it must match the DataDictionary casts in every
     * handler above.
     */
    public java.lang.Class getJavaClass() {
        return cn.com.drabevia.eci.ide.pub.datadict.DataDictionary.class;
    }
}
