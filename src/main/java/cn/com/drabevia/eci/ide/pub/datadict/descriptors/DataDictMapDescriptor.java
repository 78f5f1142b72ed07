/*
 * Tells Castor how DataDictMap maps to XML: the element is named DataDictMap and holds two string
 * attributes, name and description, plus any number of DataDictGroup child elements. Each field is
 * registered as a descriptor and handler pair. The handler casts the target to DataDictMap and
 * goes through its getters, setters or add method. Together with DataDictGroupDescriptor, this
 * lets Castor read or write a whole tree: map, then groups, then dictionaries.
 */
package cn.com.drabevia.eci.ide.pub.datadict.descriptors;

/**
 * Class DataDictMapDescriptor.
 */
@SuppressWarnings("all")
public class DataDictMapDescriptor extends org.exolab.castor.xml.util.XMLClassDescriptorImpl {

    public DataDictMapDescriptor() {
        super();
        setXMLName("DataDictMap");
        // These locals are reassigned for each of the three fields, and each pair is added with
        // addFieldDescriptor before the next one replaces it.
        org.exolab.castor.xml.util.XMLFieldDescriptorImpl desc = null;
        org.exolab.castor.mapping.FieldHandler handler = null;

        // The name attribute goes through getName and setName. It is single-valued, so one
        // attribute sets one string.
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(java.lang.String.class, "_name", "name", org.exolab.castor.xml.NodeType.Attribute);
        handler = new org.exolab.castor.xml.XMLFieldHandler() {
            @Override
            public Object getValue( final Object object ) throws IllegalStateException {
                cn.com.drabevia.eci.ide.pub.datadict.DataDictMap target = (cn.com.drabevia.eci.ide.pub.datadict.DataDictMap) object;
                return target.getName();
            }
            @Override
            public void setValue( final Object object, final Object value) throws IllegalStateException, IllegalArgumentException {
                cn.com.drabevia.eci.ide.pub.datadict.DataDictMap target = (cn.com.drabevia.eci.ide.pub.datadict.DataDictMap) object;
                target.setName( (java.lang.String) value);
            }
            @Override
            public Object newInstance(final Object parent) {
                // Returns null because string attributes need no holder object created ahead of
                // time.
                return null;
            }
        };
        desc.setHandler(handler);
        desc.setMultivalued(false);
        addFieldDescriptor(desc);

        // The description attribute is mapped the same way as name but is independent of it. A map
        // with only a name keeps a null description.
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(java.lang.String.class, "_description", "description", org.exolab.castor.xml.NodeType.Attribute);
        handler = new org.exolab.castor.xml.XMLFieldHandler() {
            @Override
            public Object getValue( final Object object ) throws IllegalStateException {
                cn.com.drabevia.eci.ide.pub.datadict.DataDictMap target = (cn.com.drabevia.eci.ide.pub.datadict.DataDictMap) object;
                return target.getDescription();
            }
            @Override
            public void setValue( final Object object, final Object value) throws IllegalStateException, IllegalArgumentException {
                cn.com.drabevia.eci.ide.pub.datadict.DataDictMap target = (cn.com.drabevia.eci.ide.pub.datadict.DataDictMap) object;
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

        // Child DataDictGroup elements map to the _dataDictGroup field. Marked multivalued below,
        // it accepts zero or more groups.
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(cn.com.drabevia.eci.ide.pub.datadict.DataDictGroup.class, "_dataDictGroup", "DataDictGroup", org.exolab.castor.xml.NodeType.Element);
        handler = new org.exolab.castor.xml.XMLFieldHandler() {
            @Override
            public Object getValue( final Object object ) throws IllegalStateException {
                cn.com.drabevia.eci.ide.pub.datadict.DataDictMap target = (cn.com.drabevia.eci.ide.pub.datadict.DataDictMap) object;
                // Turns the map's group array into a list for Castor to iterate when writing. With
                // no groups the list is empty and no DataDictGroup elements are written.
                return java.util.Arrays.asList(target.getDataDictGroup());
            }
            @Override
            public void setValue( final Object object, final Object value) throws IllegalStateException, IllegalArgumentException {
                cn.com.drabevia.eci.ide.pub.datadict.DataDictMap target = (cn.com.drabevia.eci.ide.pub.datadict.DataDictMap) object;
                // Each DataDictGroup element read triggers one call, which appends rather than
                // replaces. Two group elements leave two groups on the map.
                target.addDataDictGroup( (cn.com.drabevia.eci.ide.pub.datadict.DataDictGroup) value);
            }
            @Override
            public Object newInstance(final Object parent) {
                // Gives Castor a blank DataDictGroup to fill, using DataDictGroup's own
                // descriptor, before it reaches setValue.
                return new cn.com.drabevia.eci.ide.pub.datadict.DataDictGroup();
            }
        };
        desc.setHandler(handler);
        desc.setMultivalued(true);
        addFieldDescriptor(desc);

    }

    /**
     * Names DataDictMap as the class that DataDictMap elements are read into.
     */
    public java.lang.Class getJavaClass() {
        return cn.com.drabevia.eci.ide.pub.datadict.DataDictMap.class;
    }
}
