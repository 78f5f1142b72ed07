/*
 * Describes to Castor XML how a DefaultItem object maps to and from an element named "Default".
 * The element holds a choice among five children: Field, Loop, Switch, Import and Category. For
 * each child, the constructor creates a field descriptor and a handler that reads the DefaultItem
 * property on marshalling and creates and stores a new child object on unmarshalling. It then
 * registers the descriptors in that order. The getters below tell Castor the Java class and
 * element name, report no namespace or identity, and give the descriptor itself as validator.
 */
package cn.com.drabevia.eci.ide.pub.rcd.descriptors;

/**
 * Class DefaultItemDescriptor.
 */
@SuppressWarnings("all")
public class DefaultItemDescriptor extends org.exolab.castor.xml.util.XMLClassDescriptorImpl {


      //--------------------------/
     //- Class/Member Variables -/
    //--------------------------/

    private boolean _elementDefinition;

    /**
     * Field _nsPrefix
     */
    private java.lang.String _nsPrefix;

    /**
     * Field _nsURI
     */
    private java.lang.String _nsURI;

    /**
     * Field _xmlName
     */
    private java.lang.String _xmlName;

    /**
     * Field _identity
     */
    private org.exolab.castor.xml.XMLFieldDescriptor _identity;


      //----------------/
     //- Constructors -/
    //----------------/

    public DefaultItemDescriptor() {
        super();
        // Name of the XML element for a DefaultItem, returned by getXMLName.
        _xmlName = "Default";
        // Read back by isElementDefinition; true marks Default as a global element or one with an
        // anonymous type.
        _elementDefinition = true;
        // the child elements are alternatives: only one of them is present
        setCompositorAsChoice();

        //- initialize element descriptors

        //-- _field
        org.exolab.castor.xml.util.XMLFieldDescriptorImpl desc = null;
        // Declared once and reassigned for each of the five children. Every descriptor keeps its
        // own handler and validator after reassignment.
        org.exolab.castor.mapping.FieldHandler handler = null;
        org.exolab.castor.xml.FieldValidator fieldValidator = null;
        // The arguments are the Java type (Field), the Java field name (_field), the XML name
        // (Field) and the node kind. NodeType.Element makes it a child element rather than an
        // attribute.
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(cn.com.drabevia.eci.ide.pub.rcd.Field.class, "_field", "Field", org.exolab.castor.xml.NodeType.Element);
        // Anonymous handler giving Castor access to the Field property of a DefaultItem.
        handler = new org.exolab.castor.xml.XMLFieldHandler() {
            @Override
			public Object getValue( final Object object ) 
                throws IllegalStateException
            {
                // Not guarded by try, so passing an object other than a DefaultItem throws
                // ClassCastException unchanged.
                cn.com.drabevia.eci.ide.pub.rcd.DefaultItem target = (cn.com.drabevia.eci.ide.pub.rcd.DefaultItem) object;
                return target.getField();
            }
            @Override
			public void setValue( final Object object, final Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                // Turns any exception from the casts or the setter into IllegalStateException with
                // ex.toString() as the message, so callers see only that one exception type from
                // setValue.
                try {
                    cn.com.drabevia.eci.ide.pub.rcd.DefaultItem target = (cn.com.drabevia.eci.ide.pub.rcd.DefaultItem) object;
                    // value must be a Field or null for this cast to succeed.
                    target.setField( (cn.com.drabevia.eci.ide.pub.rcd.Field) value);
                } catch (final Exception ex) {
                    throw new IllegalStateException(ex.toString());
                }
            }
            // Creates the Field instance that Castor fills from the element; the parent argument
            // is ignored.
            @Override
			public Object newInstance(final Object parent) {
                return new cn.com.drabevia.eci.ide.pub.rcd.Field();
            }
        };
        // Records the Java class name of the value as the schema type string.
        desc.setSchemaType("cn.com.drabevia.eci.ide.pub.rcd.Field");
        desc.setHandler(handler);
        // Marks the property as holding one value, not a collection.
        desc.setMultivalued(false);
        // Adds the descriptor, with its handler, to this class descriptor.
        addFieldDescriptor(desc);
        
        

        // Field becomes the first entry in the element order.
        addSequenceElement(desc);

        // No limits are configured on this FieldValidator. It is attached after registration,
        // which still works because desc refers to the registered object.
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        desc.setValidator(fieldValidator);
        //-- _loop
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(cn.com.drabevia.eci.ide.pub.rcd.Loop.class, "_loop", "Loop", org.exolab.castor.xml.NodeType.Element);
        // Loop handler, following the same get, set and create steps as the one for Field.
        handler = new org.exolab.castor.xml.XMLFieldHandler() {
            @Override
			public Object getValue( final Object object ) 
                throws IllegalStateException
            {
                cn.com.drabevia.eci.ide.pub.rcd.DefaultItem target = (cn.com.drabevia.eci.ide.pub.rcd.DefaultItem) object;
                return target.getLoop();
            }
            @Override
			public void setValue( final Object object, final Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    cn.com.drabevia.eci.ide.pub.rcd.DefaultItem target = (cn.com.drabevia.eci.ide.pub.rcd.DefaultItem) object;
                    // Only a Loop or null can be stored; other types end in the catch.
                    target.setLoop( (cn.com.drabevia.eci.ide.pub.rcd.Loop) value);
                } catch (final Exception ex) {
                    throw new IllegalStateException(ex.toString());
                }
            }
            @Override
			public Object newInstance(final Object parent) {
                return new cn.com.drabevia.eci.ide.pub.rcd.Loop();
            }
        };
        desc.setSchemaType("cn.com.drabevia.eci.ide.pub.rcd.Loop");
        desc.setHandler(handler);
        desc.setMultivalued(false);
        addFieldDescriptor(desc);
        
        

        // Loop is second in the element order.
        addSequenceElement(desc);

        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        desc.setValidator(fieldValidator);
        //-- _switch
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(cn.com.drabevia.eci.ide.pub.rcd.Switch.class, "_switch", "Switch", org.exolab.castor.xml.NodeType.Element);
        // Switch handler, bound to getSwitch and setSwitch.
        handler = new org.exolab.castor.xml.XMLFieldHandler() {
            @Override
			public Object getValue( final Object object ) 
                throws IllegalStateException
            {
                cn.com.drabevia.eci.ide.pub.rcd.DefaultItem target = (cn.com.drabevia.eci.ide.pub.rcd.DefaultItem) object;
                return target.getSwitch();
            }
            @Override
			public void setValue( final Object object, final Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    cn.com.drabevia.eci.ide.pub.rcd.DefaultItem target = (cn.com.drabevia.eci.ide.pub.rcd.DefaultItem) object;
                    target.setSwitch( (cn.com.drabevia.eci.ide.pub.rcd.Switch) value);
                } catch (final Exception ex) {
                    throw new IllegalStateException(ex.toString());
                }
            }
            @Override
			public Object newInstance(final Object parent) {
                // A new Switch on each call, independent of the parent.
                return new cn.com.drabevia.eci.ide.pub.rcd.Switch();
            }
        };
        desc.setSchemaType("cn.com.drabevia.eci.ide.pub.rcd.Switch");
        desc.setHandler(handler);
        desc.setMultivalued(false);
        addFieldDescriptor(desc);
        
        

        // Switch is third in the element order.
        addSequenceElement(desc);

        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        desc.setValidator(fieldValidator);
        //-- _import
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(cn.com.drabevia.eci.ide.pub.rcd.Import.class, "_import", "Import", org.exolab.castor.xml.NodeType.Element);
        // Import handler; CategoryItemDescriptor has no equivalent of this one.
        handler = new org.exolab.castor.xml.XMLFieldHandler() {
            @Override
			public Object getValue( final Object object ) 
                throws IllegalStateException
            {
                cn.com.drabevia.eci.ide.pub.rcd.DefaultItem target = (cn.com.drabevia.eci.ide.pub.rcd.DefaultItem) object;
                return target.getImport();
            }
            @Override
			public void setValue( final Object object, final Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    cn.com.drabevia.eci.ide.pub.rcd.DefaultItem target = (cn.com.drabevia.eci.ide.pub.rcd.DefaultItem) object;
                    // Only an Import or null passes this cast.
                    target.setImport( (cn.com.drabevia.eci.ide.pub.rcd.Import) value);
                } catch (final Exception ex) {
                    throw new IllegalStateException(ex.toString());
                }
            }
            @Override
			public Object newInstance(final Object parent) {
                return new cn.com.drabevia.eci.ide.pub.rcd.Import();
            }
        };
        desc.setSchemaType("cn.com.drabevia.eci.ide.pub.rcd.Import");
        desc.setHandler(handler);
        desc.setMultivalued(false);
        addFieldDescriptor(desc);
        
        

        // Import is fourth in the element order.
        addSequenceElement(desc);

        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        desc.setValidator(fieldValidator);
        //-- _category
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(cn.com.drabevia.eci.ide.pub.rcd.Category.class, "_category", "Category", org.exolab.castor.xml.NodeType.Element);
        // Category handler, the last of the five.
        handler = new org.exolab.castor.xml.XMLFieldHandler() {
            @Override
			public Object getValue( final Object object ) 
                throws IllegalStateException
            {
                cn.com.drabevia.eci.ide.pub.rcd.DefaultItem target = (cn.com.drabevia.eci.ide.pub.rcd.DefaultItem) object;
                return target.getCategory();
            }
            @Override
			public void setValue( final Object object, final Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    cn.com.drabevia.eci.ide.pub.rcd.DefaultItem target = (cn.com.drabevia.eci.ide.pub.rcd.DefaultItem) object;
                    target.setCategory( (cn.com.drabevia.eci.ide.pub.rcd.Category) value);
                } catch (final Exception ex) {
                    throw new IllegalStateException(ex.toString());
                }
            }
            @Override
			public Object newInstance(final Object parent) {
                // Creates a Category object, a class distinct from DefaultItem and CategoryItem.
                return new cn.com.drabevia.eci.ide.pub.rcd.Category();
            }
        };
        desc.setSchemaType("cn.com.drabevia.eci.ide.pub.rcd.Category");
        desc.setHandler(handler);
        desc.setMultivalued(false);
        addFieldDescriptor(desc);
        
        

        // Category closes the order: Field, Loop, Switch, Import, Category.
        addSequenceElement(desc);

        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        // The final validator; the constructor finishes with five descriptors registered.
        desc.setValidator(fieldValidator);

    }



      //-----------/
     //- Methods -/
    //-----------/

    /**
     * Method getAccessMode.
     * 
     * @return the access mode specified for this class.
     */
    @Override
	public org.exolab.castor.mapping.AccessMode getAccessMode(
    ) {
        // Null, so no access mode is given for DefaultItem.
        return null;
    }

    /**
     * Method getIdentity.
     * 
     * @return the identity field, null if this class has no
     * identity.
     */
    @Override
	public org.exolab.castor.mapping.FieldDescriptor getIdentity(
    ) {
        // Always null, because nothing in this class assigns _identity.
        return _identity;
    }

    /**
     * Method getJavaClass.
     * 
     * @return the Java class represented by this descriptor.
     */
    @Override
	public java.lang.Class getJavaClass(
    ) {
        // The class that every handler above casts its target to.
        return cn.com.drabevia.eci.ide.pub.rcd.DefaultItem.class;
    }

    /**
     * Method getNameSpacePrefix.
     * 
     * @return the namespace prefix to use when marshaling as XML.
     */
    @Override
	public java.lang.String getNameSpacePrefix(
    ) {
        // Null, since _nsPrefix is never set.
        return _nsPrefix;
    }

    /**
     * Method getNameSpaceURI.
     * 
     * @return the namespace URI used when marshaling and
     * unmarshaling as XML.
     */
    @Override
	public java.lang.String getNameSpaceURI(
    ) {
        // Null, since _nsURI is never set.
        return _nsURI;
    }

    /**
     * Method getValidator.
     * 
     * @return a specific validator for the class described by this
     * ClassDescriptor.
     */
    @Override
	public org.exolab.castor.xml.TypeValidator getValidator(
    ) {
        // Returns the descriptor itself, which is a TypeValidator through its base class.
        return this;
    }

    /**
     * Method getXMLName.
     * 
     * @return the XML Name for the Class being described.
     */
    @Override
	public java.lang.String getXMLName(
    ) {
        // Returns "Default", set in the constructor.
        return _xmlName;
    }

    /**
     * Method isElementDefinition.
     * 
     * @return true if XML schema definition of this Class is that
     * of a global
     * element or element with anonymous type definition.
     */
    @Override
	public boolean isElementDefinition(
    ) {
        // Returns true, set in the constructor.
        return _elementDefinition;
    }

}
