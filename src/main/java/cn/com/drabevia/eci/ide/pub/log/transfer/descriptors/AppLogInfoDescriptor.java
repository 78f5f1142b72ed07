/*
 * Tells the Castor XML framework how an AppLogInfo object maps to an appLogInfo element and back.
 * Unlike the data dictionary mappings, all six properties are child elements rather than
 * attributes, each holding text: management path and display name, application path and display
 * name, level and filename. Each handler reads or writes one property through the AppLogInfo
 * accessors. None is multivalued, so each element stands for one value. The level is the only
 * property AppLogInfo does not hold as a String, and its handler converts between the level type
 * and text in both directions.
 */
package cn.com.drabevia.eci.ide.pub.log.transfer.descriptors;

/**
 * Class AppLogInfoDescriptor.
 */
@SuppressWarnings("all")
public class AppLogInfoDescriptor extends org.exolab.castor.xml.util.XMLClassDescriptorImpl {

    public AppLogInfoDescriptor() {
        super();
        // Lower-case root name, unlike the capitalised names in the data dictionary mappings;
        // incoming XML must use this exact spelling to match.
        setXMLName("appLogInfo");
        org.exolab.castor.xml.util.XMLFieldDescriptorImpl desc = null;
        org.exolab.castor.mapping.FieldHandler handler = null;

        // NodeType.Element makes managePath a child element whose text is the value, instead of an
        // attribute on appLogInfo.
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(java.lang.String.class, "_managePath", "managePath", org.exolab.castor.xml.NodeType.Element);
        handler = new org.exolab.castor.xml.XMLFieldHandler() {
            @Override
            public Object getValue( final Object object ) throws IllegalStateException {
                // The cast requires the marshalled object to be an AppLogInfo; anything else
                // raises ClassCastException.
                cn.com.drabevia.eci.ide.pub.log.transfer.AppLogInfo target = (cn.com.drabevia.eci.ide.pub.log.transfer.AppLogInfo) object;
                return target.getManagePath();
            }
            @Override
            public void setValue( final Object object, final Object value) throws IllegalStateException, IllegalArgumentException {
                cn.com.drabevia.eci.ide.pub.log.transfer.AppLogInfo target = (cn.com.drabevia.eci.ide.pub.log.transfer.AppLogInfo) object;
                target.setManagePath( (java.lang.String) value);
            }
            @Override
            public Object newInstance(final Object parent) {
                // null lets Castor create the String from the element text; no property in this
                // mapping needs a new object.
                return null;
            }
        };
        desc.setHandler(handler);
        desc.setMultivalued(false);
        // Element descriptors are written in the order added, so the output lists managePath,
        // manageDisplayName, appPath, appDisplayName, level, then filename.
        addFieldDescriptor(desc);

        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(java.lang.String.class, "_manageDisplayName", "manageDisplayName", org.exolab.castor.xml.NodeType.Element);
        handler = new org.exolab.castor.xml.XMLFieldHandler() {
            @Override
            public Object getValue( final Object object ) throws IllegalStateException {
                cn.com.drabevia.eci.ide.pub.log.transfer.AppLogInfo target = (cn.com.drabevia.eci.ide.pub.log.transfer.AppLogInfo) object;
                return target.getManageDisplayName();
            }
            @Override
            public void setValue( final Object object, final Object value) throws IllegalStateException, IllegalArgumentException {
                cn.com.drabevia.eci.ide.pub.log.transfer.AppLogInfo target = (cn.com.drabevia.eci.ide.pub.log.transfer.AppLogInfo) object;
                target.setManageDisplayName( (java.lang.String) value);
            }
            @Override
            public Object newInstance(final Object parent) {
                return null;
            }
        };
        desc.setHandler(handler);
        desc.setMultivalued(false);
        addFieldDescriptor(desc);

        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(java.lang.String.class, "_appPath", "appPath", org.exolab.castor.xml.NodeType.Element);
        handler = new org.exolab.castor.xml.XMLFieldHandler() {
            @Override
            public Object getValue( final Object object ) throws IllegalStateException {
                cn.com.drabevia.eci.ide.pub.log.transfer.AppLogInfo target = (cn.com.drabevia.eci.ide.pub.log.transfer.AppLogInfo) object;
                return target.getAppPath();
            }
            @Override
            public void setValue( final Object object, final Object value) throws IllegalStateException, IllegalArgumentException {
                cn.com.drabevia.eci.ide.pub.log.transfer.AppLogInfo target = (cn.com.drabevia.eci.ide.pub.log.transfer.AppLogInfo) object;
                target.setAppPath( (java.lang.String) value);
            }
            @Override
            public Object newInstance(final Object parent) {
                return null;
            }
        };
        desc.setHandler(handler);
        desc.setMultivalued(false);
        addFieldDescriptor(desc);

        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(java.lang.String.class, "_appDisplayName", "appDisplayName", org.exolab.castor.xml.NodeType.Element);
        handler = new org.exolab.castor.xml.XMLFieldHandler() {
            @Override
            public Object getValue( final Object object ) throws IllegalStateException {
                cn.com.drabevia.eci.ide.pub.log.transfer.AppLogInfo target = (cn.com.drabevia.eci.ide.pub.log.transfer.AppLogInfo) object;
                return target.getAppDisplayName();
            }
            @Override
            public void setValue( final Object object, final Object value) throws IllegalStateException, IllegalArgumentException {
                cn.com.drabevia.eci.ide.pub.log.transfer.AppLogInfo target = (cn.com.drabevia.eci.ide.pub.log.transfer.AppLogInfo) object;
                target.setAppDisplayName( (java.lang.String) value);
            }
            @Override
            public Object newInstance(final Object parent) {
                return null;
            }
        };
        desc.setHandler(handler);
        desc.setMultivalued(false);
        addFieldDescriptor(desc);

        // Declared as String.class even though AppLogInfo holds an AppLogInfoLevelType, so Castor
        // moves plain text and the handler does the conversion.
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(java.lang.String.class, "_level", "level", org.exolab.castor.xml.NodeType.Element);
        handler = new org.exolab.castor.xml.XMLFieldHandler() {
            @Override
            public Object getValue( final Object object ) throws IllegalStateException {
                cn.com.drabevia.eci.ide.pub.log.transfer.AppLogInfo target = (cn.com.drabevia.eci.ide.pub.log.transfer.AppLogInfo) object;
                // The null check keeps a missing level from calling toString on null; otherwise
                // the level's toString output becomes the element text.
                return target.getLevel() == null ? null : target.getLevel().toString();
            }
            @Override
            public void setValue( final Object object, final Object value) throws IllegalStateException, IllegalArgumentException {
                cn.com.drabevia.eci.ide.pub.log.transfer.AppLogInfo target = (cn.com.drabevia.eci.ide.pub.log.transfer.AppLogInfo) object;
                // Text from the level element is turned back into the level type by
                // AppLogInfoLevelType.valueOf, so a round trip works when valueOf accepts what
                // toString produced.
                target.setLevel(cn.com.drabevia.eci.ide.pub.log.transfer.types.AppLogInfoLevelType.valueOf((java.lang.String) value));
            }
            @Override
            public Object newInstance(final Object parent) {
                return null;
            }
        };
        desc.setHandler(handler);
        desc.setMultivalued(false);
        addFieldDescriptor(desc);

        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(java.lang.String.class, "_filename", "filename", org.exolab.castor.xml.NodeType.Element);
        handler = new org.exolab.castor.xml.XMLFieldHandler() {
            @Override
            public Object getValue( final Object object ) throws IllegalStateException {
                cn.com.drabevia.eci.ide.pub.log.transfer.AppLogInfo target = (cn.com.drabevia.eci.ide.pub.log.transfer.AppLogInfo) object;
                return target.getFilename();
            }
            @Override
            public void setValue( final Object object, final Object value) throws IllegalStateException, IllegalArgumentException {
                cn.com.drabevia.eci.ide.pub.log.transfer.AppLogInfo target = (cn.com.drabevia.eci.ide.pub.log.transfer.AppLogInfo) object;
                target.setFilename( (java.lang.String) value);
            }
            @Override
            public Object newInstance(final Object parent) {
                return null;
            }
        };
        desc.setHandler(handler);
        desc.setMultivalued(false);
        addFieldDescriptor(desc);

    }

    /**
     * Must name AppLogInfo, the type each handler above casts to.
     */
    public java.lang.Class getJavaClass() {
        return cn.com.drabevia.eci.ide.pub.log.transfer.AppLogInfo.class;
    }
}
