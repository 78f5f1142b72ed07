package cn.com.drabevia.eci.ide.pub.log.types.descriptors;

/**
 * Castor XML class descriptor for APPLevelType. getValidator returns this same object.
 */
public class APPLevelTypeDescriptor extends org.exolab.castor.xml.util.XMLClassDescriptorImpl{
	private java.lang.String _nsURI;
	private java.lang.String _xmlName;
	private org.exolab.castor.xml.XMLFieldDescriptor _identity;

	private boolean _elementDefinition;
	private java.lang.String _nsPrefix;
	
	public APPLevelTypeDescriptor() {
		super();
		// The class is marshalled under the name APPLevelType. It is not a self-contained element
		// definition.
		_xmlName = "APPLevelType";
		_elementDefinition = false;
	}

    /**
     * Returns the AccessMode specified for this class.
     * @return null if no AccessMode has been explicity specified.
    **/
    public org.exolab.castor.mapping.AccessMode getAccessMode() {
        return null;
    }

	/**
     * Returns the Java class that this class descriptor
     * describes.
    **/
    public java.lang.Class getJavaClass() {
        return cn.com.drabevia.eci.ide.pub.log.types.APPLevelType.class;
    }

	/**
     * Returns the namespace prefix used when marshalling and
     * unmarshalling this class.
    **/
    public java.lang.String getNameSpacePrefix() {
        // Nothing in this class assigns _nsPrefix or _nsURI, so this getter and getNameSpaceURI
        // return null.
        return _nsPrefix;
    }

	/**
     * Returns the namespace URI used when marshalling and
     * unmarshalling this class.
    **/
    public java.lang.String getNameSpaceURI() {
        return _nsURI;
    }

	/**
     * Returns the XML Name for the Class being described.
    **/
    public java.lang.String getXMLName() {
        return _xmlName;
    }

	
	/**
     * Returns true if XML schema "document" style. Element is a descriptor for a self-contained element.
    **/
    public boolean isElementDefinition() {
        return _elementDefinition;
    }

	/**
     * Return the identity field, null if this class has no
     * identity.
    **/
    public org.exolab.castor.mapping.FieldDescriptor getIdentity() {
        // _identity is never assigned in this class, so this returns null.
        return _identity;
    }

    public org.exolab.castor.xml.TypeValidator getValidator()
    {
        return this;
    }

}
