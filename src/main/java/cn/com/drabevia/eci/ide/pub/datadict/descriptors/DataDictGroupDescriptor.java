/*
 * Tells Castor how DataDictGroup maps to XML: the element is named DataDictGroup and holds a name
 * attribute plus any number of DataDictionary child elements. Each field pairs an
 * XMLFieldDescriptorImpl with an anonymous handler. The handler casts the target to DataDictGroup
 * and calls its accessors, so this descriptor must stay in step with those method names.
 */
package cn.com.drabevia.eci.ide.pub.datadict.descriptors;

/**
 * Class DataDictGroupDescriptor.
 */
@SuppressWarnings("all")
public class DataDictGroupDescriptor extends org.exolab.castor.xml.util.XMLClassDescriptorImpl {

    public DataDictGroupDescriptor() {
        super();
        setXMLName("DataDictGroup");
        // The same two locals are reused for each field. Each pair must be registered with
        // addFieldDescriptor before the locals are overwritten.
        org.exolab.castor.xml.util.XMLFieldDescriptorImpl desc = null;
        org.exolab.castor.mapping.FieldHandler handler = null;

        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(java.lang.String.class, "_name", "name", org.exolab.castor.xml.NodeType.Attribute);
        handler = new org.exolab.castor.xml.XMLFieldHandler() {
            @Override
            public Object getValue( final Object object ) throws IllegalStateException {
                cn.com.drabevia.eci.ide.pub.datadict.DataDictGroup target = (cn.com.drabevia.eci.ide.pub.datadict.DataDictGroup) object;
                return target.getName();
            }
            @Override
            public void setValue( final Object object, final Object value) throws IllegalStateException, IllegalArgumentException {
                cn.com.drabevia.eci.ide.pub.datadict.DataDictGroup target = (cn.com.drabevia.eci.ide.pub.datadict.DataDictGroup) object;
                target.setName( (java.lang.String) value);
            }
            @Override
            public Object newInstance(final Object parent) {
                return null;
            }
        };
        desc.setHandler(handler);
        desc.setMultivalued(false);
        addFieldDescriptor(desc);

        // Binds the _dataDictionary field to child elements named DataDictionary. The multivalued
        // flag set below makes Castor treat the field as a collection.
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(cn.com.drabevia.eci.ide.pub.datadict.DataDictionary.class, "_dataDictionary", "DataDictionary", org.exolab.castor.xml.NodeType.Element);
        handler = new org.exolab.castor.xml.XMLFieldHandler() {
            @Override
            public Object getValue( final Object object ) throws IllegalStateException {
                cn.com.drabevia.eci.ide.pub.datadict.DataDictGroup target = (cn.com.drabevia.eci.ide.pub.datadict.DataDictGroup) object;
                // Wraps the group's array in a fixed-size list for Castor to walk when writing. A
                // group with no dictionaries gives an empty list and writes no child elements.
                return java.util.Arrays.asList(target.getDataDictionary());
            }
            @Override
            public void setValue( final Object object, final Object value) throws IllegalStateException, IllegalArgumentException {
                cn.com.drabevia.eci.ide.pub.datadict.DataDictGroup target = (cn.com.drabevia.eci.ide.pub.datadict.DataDictGroup) object;
                // Castor calls this once for each DataDictionary element it reads, so each call
                // appends one entry. Three child elements lead to three calls and three entries.
                target.addDataDictionary( (cn.com.drabevia.eci.ide.pub.datadict.DataDictionary) value);
            }
            @Override
            public Object newInstance(final Object parent) {
                // Gives Castor an empty DataDictionary to fill from the child element before the
                // filled object is passed to setValue.
                return new cn.com.drabevia.eci.ide.pub.datadict.DataDictionary();
            }
        };
        desc.setHandler(handler);
        desc.setMultivalued(true);
        addFieldDescriptor(desc);

    }

    /**
     * Names DataDictGroup as the class this descriptor maps.
     */
    public java.lang.Class getJavaClass() {
        return cn.com.drabevia.eci.ide.pub.datadict.DataDictGroup.class;
    }
}
