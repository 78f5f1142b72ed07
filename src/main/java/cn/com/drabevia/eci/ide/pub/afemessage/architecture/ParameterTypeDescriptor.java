/*
 * Maps ParameterType to the XML element ParameterType, which has four string attributes, Name,
 * Description, DefaultValue and Editor, and any number of Enumeration child elements. Each member
 * gets a field descriptor and an anonymous handler that casts the target to ParameterType and
 * calls the matching getter, setter or adder. The attribute handlers return null from newInstance,
 * while the Enumeration handler creates a new Enumeration for Castor to fill. getJavaClass links
 * this descriptor to ParameterType.
 */
package cn.com.drabevia.eci.ide.pub.afemessage.architecture;

/**
 * Class ParameterTypeDescriptor.
 */
@SuppressWarnings("all")
public class ParameterTypeDescriptor extends org.exolab.castor.xml.util.XMLClassDescriptorImpl {

    public ParameterTypeDescriptor() {
        super();
        setXMLName("ParameterType");
        // Reused for every member. addFieldDescriptor has already registered each descriptor
        // before the variables move on to the next one.
        org.exolab.castor.xml.util.XMLFieldDescriptorImpl desc = null;
        org.exolab.castor.mapping.FieldHandler handler = null;

        // The arguments are field type String, Java field name _name and XML name Name, stored as
        // an attribute of the element.
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(java.lang.String.class, "_name", "Name", org.exolab.castor.xml.NodeType.Attribute);
        handler = new org.exolab.castor.xml.XMLFieldHandler() {
            @Override
            public Object getValue( final Object object ) throws IllegalStateException {
                cn.com.drabevia.eci.ide.pub.afemessage.architecture.ParameterType target = (cn.com.drabevia.eci.ide.pub.afemessage.architecture.ParameterType) object;
                return target.getName();
            }
            @Override
            public void setValue( final Object object, final Object value) throws IllegalStateException, IllegalArgumentException {
                cn.com.drabevia.eci.ide.pub.afemessage.architecture.ParameterType target = (cn.com.drabevia.eci.ide.pub.afemessage.architecture.ParameterType) object;
                // A value of any type other than String would fail this cast with
                // ClassCastException.
                target.setName( (java.lang.String) value);
            }
            @Override
            public Object newInstance(final Object parent) {
                // A String attribute needs no object created first; the text goes to setValue
                // directly.
                return null;
            }
        };
        desc.setHandler(handler);
        // One value per element, so a second assignment replaces the first.
        desc.setMultivalued(false);
        addFieldDescriptor(desc);

        // Description follows the same attribute pattern, reading through getDescription and
        // writing through setDescription.
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(java.lang.String.class, "_description", "Description", org.exolab.castor.xml.NodeType.Attribute);
        handler = new org.exolab.castor.xml.XMLFieldHandler() {
            @Override
            public Object getValue( final Object object ) throws IllegalStateException {
                cn.com.drabevia.eci.ide.pub.afemessage.architecture.ParameterType target = (cn.com.drabevia.eci.ide.pub.afemessage.architecture.ParameterType) object;
                return target.getDescription();
            }
            @Override
            public void setValue( final Object object, final Object value) throws IllegalStateException, IllegalArgumentException {
                cn.com.drabevia.eci.ide.pub.afemessage.architecture.ParameterType target = (cn.com.drabevia.eci.ide.pub.afemessage.architecture.ParameterType) object;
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

        // DefaultValue is kept as a String; nothing here converts it to another type.
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(java.lang.String.class, "_defaultValue", "DefaultValue", org.exolab.castor.xml.NodeType.Attribute);
        handler = new org.exolab.castor.xml.XMLFieldHandler() {
            @Override
            public Object getValue( final Object object ) throws IllegalStateException {
                cn.com.drabevia.eci.ide.pub.afemessage.architecture.ParameterType target = (cn.com.drabevia.eci.ide.pub.afemessage.architecture.ParameterType) object;
                return target.getDefaultValue();
            }
            @Override
            public void setValue( final Object object, final Object value) throws IllegalStateException, IllegalArgumentException {
                cn.com.drabevia.eci.ide.pub.afemessage.architecture.ParameterType target = (cn.com.drabevia.eci.ide.pub.afemessage.architecture.ParameterType) object;
                target.setDefaultValue( (java.lang.String) value);
            }
            @Override
            public Object newInstance(final Object parent) {
                return null;
            }
        };
        desc.setHandler(handler);
        desc.setMultivalued(false);
        addFieldDescriptor(desc);

        // Editor is the last of the four attributes and is mapped the same way as Name.
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(java.lang.String.class, "_editor", "Editor", org.exolab.castor.xml.NodeType.Attribute);
        handler = new org.exolab.castor.xml.XMLFieldHandler() {
            @Override
            public Object getValue( final Object object ) throws IllegalStateException {
                cn.com.drabevia.eci.ide.pub.afemessage.architecture.ParameterType target = (cn.com.drabevia.eci.ide.pub.afemessage.architecture.ParameterType) object;
                return target.getEditor();
            }
            @Override
            public void setValue( final Object object, final Object value) throws IllegalStateException, IllegalArgumentException {
                cn.com.drabevia.eci.ide.pub.afemessage.architecture.ParameterType target = (cn.com.drabevia.eci.ide.pub.afemessage.architecture.ParameterType) object;
                target.setEditor( (java.lang.String) value);
            }
            @Override
            public Object newInstance(final Object parent) {
                return null;
            }
        };
        desc.setHandler(handler);
        desc.setMultivalued(false);
        addFieldDescriptor(desc);

        // Enumeration is a child element that may repeat, so its handler uses a list and an adder
        // instead of a plain setter.
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(cn.com.drabevia.eci.ide.pub.afemessage.architecture.Enumeration.class, "_enumeration", "Enumeration", org.exolab.castor.xml.NodeType.Element);
        handler = new org.exolab.castor.xml.XMLFieldHandler() {
            @Override
            public Object getValue( final Object object ) throws IllegalStateException {
                cn.com.drabevia.eci.ide.pub.afemessage.architecture.ParameterType target = (cn.com.drabevia.eci.ide.pub.afemessage.architecture.ParameterType) object;
                // Returns a fixed-size List view over the array from getEnumeration, so Castor
                // writes one Enumeration element per entry.
                return java.util.Arrays.asList(target.getEnumeration());
            }
            @Override
            public void setValue( final Object object, final Object value) throws IllegalStateException, IllegalArgumentException {
                cn.com.drabevia.eci.ide.pub.afemessage.architecture.ParameterType target = (cn.com.drabevia.eci.ide.pub.afemessage.architecture.ParameterType) object;
                // Called once per Enumeration child in document order. For example, three children
                // give three addEnumeration calls and a three-entry array.
                target.addEnumeration( (cn.com.drabevia.eci.ide.pub.afemessage.architecture.Enumeration) value);
            }
            @Override
            public Object newInstance(final Object parent) {
                // Creates the empty Enumeration that Castor fills from the child element before
                // calling setValue with it.
                return new cn.com.drabevia.eci.ide.pub.afemessage.architecture.Enumeration();
            }
        };
        desc.setHandler(handler);
        // Marked multivalued to match getValue returning a List and setValue adding one entry per
        // call.
        desc.setMultivalued(true);
        addFieldDescriptor(desc);

    }

    public java.lang.Class getJavaClass() {
        // Ties the descriptor to ParameterType, the class that every handler above casts its
        // target to.
        return cn.com.drabevia.eci.ide.pub.afemessage.architecture.ParameterType.class;
    }
}
