/*
 * Carries one application's log settings for transfer: management path and display name,
 * application path and display name, level and file name. The properties are plain accessors with
 * no checks. marshal writes the object as XML through Castor's Marshaller, either as text or as
 * SAX events. The static unmarshal builds a new instance from a Reader. validate runs Castor's
 * Validator over the object, and isValid turns that check into a boolean.
 */
package cn.com.drabevia.eci.ide.pub.log.transfer;

import cn.com.drabevia.eci.ide.pub.log.transfer.types.AppLogInfoLevelType;

import java.io.IOException;
import java.io.Reader;
import java.io.Serializable;
import java.io.Writer;

import org.exolab.castor.xml.MarshalException;
import org.exolab.castor.xml.Marshaller;
import org.exolab.castor.xml.Unmarshaller;
import org.exolab.castor.xml.ValidationException;
import org.exolab.castor.xml.Validator;
import org.xml.sax.ContentHandler;

public class AppLogInfo implements Serializable {
   private String _managePath;
   private String _manageDisplayName;
   private String _appPath;
   private String _appDisplayName;
   private AppLogInfoLevelType _level;
   private String _filename;

   public String getAppDisplayName() {
      return this._appDisplayName;
   }

   public String getAppPath() {
      return this._appPath;
   }

   public String getFilename() {
      return this._filename;
   }

   public AppLogInfoLevelType getLevel() {
      return this._level;
   }

   public String getManageDisplayName() {
      return this._manageDisplayName;
   }

   public String getManagePath() {
      return this._managePath;
   }

   /**
    * A ValidationException thrown by validate becomes false. Any other runtime exception still
    * propagates to the caller.
    */
   public boolean isValid() {
      try {
         this.validate();
         return true;
      } catch (ValidationException vex) {
         return false;
      }
   }

   /**
    * Castor's static Marshaller derives the mapping from this object's class at runtime and writes
    * the XML text to out.
    */
   public void marshal(Writer out) throws MarshalException, ValidationException {
      Marshaller.marshal(this, out);
   }

   /**
    * Emits the same XML as SAX events to the handler instead of text, so another SAX consumer can
    * take it directly.
    */
   public void marshal(ContentHandler handler) throws IOException, MarshalException, ValidationException {
      Marshaller.marshal(this, handler);
   }

   public void setAppDisplayName(String vAppDisplayName) {
      this._appDisplayName = vAppDisplayName;
   }

   public void setAppPath(String vAppPath) {
      this._appPath = vAppPath;
   }

   public void setFilename(String vFilename) {
      this._filename = vFilename;
   }

   public void setLevel(AppLogInfoLevelType vLevel) {
      this._level = vLevel;
   }

   public void setManageDisplayName(String vManageDisplayName) {
      this._manageDisplayName = vManageDisplayName;
   }

   public void setManagePath(String vManagePath) {
      this._managePath = vManagePath;
   }

   /**
    * Reads one XML document from the Reader into a new AppLogInfo. MarshalException signals XML
    * that cannot be read, and ValidationException signals content that fails Castor's checks.
    */
   public static AppLogInfo unmarshal(Reader in) throws MarshalException, ValidationException {
      return (AppLogInfo)Unmarshaller.unmarshal(AppLogInfo.class, in);
   }

   /**
    * A new Validator is created on every call, so no validation state carries over from one check
    * to the next.
    */
   public void validate() throws ValidationException {
      Validator validator = new Validator();
      validator.validate(this);
   }
}
