package cn.com.drabevia.eci.ide.pub.plan.architecture.types.descriptors;

/**
 * Castor class descriptor for the ReferenceDescCategoryType enum. It declares no fields, so the
 * enum is handled as a simple type by its string value.
 */
public class ReferenceDescCategoryTypeDescriptor extends org.exolab.castor.xml.util.XMLClassDescriptorImpl
{


      //--------------------------/
     //- Class/Member Variables -/
    //--------------------------/


    private java.lang.String nsPrefix;


    /**
     * Never assigned, so getNameSpaceURI and getNameSpacePrefix always return null.
     */
    private java.lang.String nsURI;


    private java.lang.String xmlName;


    private boolean elementDefinition;


    /**
     * Never assigned, so getIdentity always returns null: the enum carries no XML ID.
     */
    private org.exolab.castor.xml.XMLFieldDescriptor identity;


      //----------------/
     //- Constructors -/
    //----------------/


   public ReferenceDescCategoryTypeDescriptor() {
       super();
       // Must match the schema type name, which here equals the Java enum's simple name.
       xmlName = "ReferenceDescCategoryType";
       
       // False marks this as a type definition rather than an element.
       elementDefinition = false;



   }


      //-----------/
     //- Methods -/
    //-----------/


    /**
     * Returns the Java class that this descriptor is
     * describing.
     * @return the Java class for the current descriptor.
    **/
    public java.lang.Class getJavaClass()
    {
        return cn.com.drabevia.eci.ide.pub.plan.architecture.types.ReferenceDescCategoryType.class;
    }


    /**
     * Returns the XML Schema name of the class for the current
     * descriptor; Null is returned in the case where no name is
     * set or available.
     * @return the name of the XML Schema datatype.
    **/
    public java.lang.String getXMLName()
    {
        return xmlName;
    }


    /**
     * Returns the namespace prefix to use when marshaling as XML.
     * 
     * @return the namespace prefix, to use when marshaling as XML.
    **/
    public java.lang.String getNameSpacePrefix()
    {
        return nsPrefix;
    }


    /**
     * Returns the namespace URI used when marshaling and
     * unmarshaling as XML.
     * 
     * @return the namespace URI used when marshaling and
     * unmarshaling as XML.
    **/
    public java.lang.String getNameSpaceURI()
    {
        return nsURI;
    }


    /**
     * Returns the type validator for this class, which is this descriptor itself.
     *
     * @return this descriptor as a TypeValidator
     */
	 public org.exolab.castor.xml.TypeValidator getValidator()
    {
        // This compiles only because the superclass is itself a TypeValidator; no checks are added
        // here.
        return this;
    }


    /**
     * Returns the XMLFieldDescriptor for the identity of the
     * class described by this descriptor. Class's which have
     * no identity (XML ID) will return null.
     * @return the XMLFieldDescriptor of the identity field, null if
     * there is no identity.
    **/
    public org.exolab.castor.mapping.FieldDescriptor getIdentity()
    {
        return identity;
    }


    /**
     * A method which returns true if this descriptor belongs to a class
     * which is an XML Schema element. If the concept of "XML Element" 
     * is meaningless for the object which this descriptor describes,
     * then false will always be returned.
     * @return true if the described Object is an element, false
     * otherwise.
    **/
    public boolean isElementDefinition()
    {
        return elementDefinition;
    }

    /**
     * Returns the access mode specified for this class.
     * @return the access mode specified for this class.
    **/
    public org.exolab.castor.mapping.AccessMode getAccessMode()
    {
        // Null means no access mode is specified for this class.
        return null;
    }

}
