/*
 * Describes CommandEnum to Castor's XML binding: its Java class, the XML name CommandEnum, a fixed
 * namespace URI with no prefix, and that it is not an element definition. Each getter returns a
 * field that is set when the object is created and never changed afterwards.
 */
package cn.com.drabevia.eci.ide.pub.efs.types.descriptors;

import cn.com.drabevia.eci.ide.pub.efs.types.CommandEnum;

import org.exolab.castor.mapping.AccessMode;
import org.exolab.castor.mapping.FieldDescriptor;
import org.exolab.castor.xml.TypeValidator;
import org.exolab.castor.xml.XMLFieldDescriptor;
import org.exolab.castor.xml.util.XMLClassDescriptorImpl;

public class CommandEnumDescriptor extends XMLClassDescriptorImpl {
   private String _nsPrefix;
   private String _nsURI = "http://www.vendor.example/efs/eci";
   private String _xmlName = "CommandEnum";
   private boolean _elementDefinition = false;
   /**
    * Nothing in this class assigns _identity, so getIdentity returns null and the type has no
    * identity field.
    */
   private XMLFieldDescriptor _identity;

   public CommandEnumDescriptor() {
   }

   public AccessMode getAccessMode() {
      return null;
   }

   public FieldDescriptor getIdentity() {
      return this._identity;
   }

   public Class getJavaClass() {
      return CommandEnum.class;
   }

   public String getNameSpacePrefix() {
      return this._nsPrefix;
   }

   public String getNameSpaceURI() {
      return this._nsURI;
   }

   /**
    * The descriptor is itself a TypeValidator through XMLClassDescriptorImpl, so Castor validates
    * CommandEnum values with that inherited logic.
    */
   public TypeValidator getValidator() {
      return this;
   }

   public String getXMLName() {
      return this._xmlName;
   }

   public boolean isElementDefinition() {
      return this._elementDefinition;
   }
}
