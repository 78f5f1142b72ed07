/*
 * Groups AppLogInfo entries in order under one level string and moves the whole set to and from
 * XML through Castor. The collection methods mirror each other: add and insert grow the list, get
 * and set read or replace by position, remove and removeAll shrink it, and the array overload of
 * setAppLogInfo replaces everything. marshal, unmarshal, validate and isValid work on the whole
 * group in the same way as their counterparts in AppLogInfo.
 */
package cn.com.drabevia.eci.ide.pub.log.transfer;

import java.io.IOException;
import java.io.Reader;
import java.io.Serializable;
import java.io.Writer;
import java.util.Enumeration;
import java.util.Vector;

import org.exolab.castor.xml.MarshalException;
import org.exolab.castor.xml.Marshaller;
import org.exolab.castor.xml.Unmarshaller;
import org.exolab.castor.xml.ValidationException;
import org.exolab.castor.xml.Validator;
import org.xml.sax.ContentHandler;

public class AppLogInfos implements Serializable {
   private String _level;
   /**
    * The Vector is raw, so every read casts to AppLogInfo. Only this class's methods add to the
    * list, and each of them takes an AppLogInfo, so the casts hold.
    */
   private Vector _appLogInfoList = new Vector();

   public void addAppLogInfo(AppLogInfo vAppLogInfo) throws IndexOutOfBoundsException {
      this._appLogInfoList.addElement(vAppLogInfo);
   }

   public void addAppLogInfo(int index, AppLogInfo vAppLogInfo) throws IndexOutOfBoundsException {
      // insertElementAt shifts later entries to the right. The index may equal the size to append,
      // and any index outside 0..size throws ArrayIndexOutOfBoundsException.
      this._appLogInfoList.insertElementAt(vAppLogInfo, index);
   }

   /**
    * The enumeration walks the live Vector rather than a snapshot, so changes made while it is in
    * use show up in the walk.
    */
   public Enumeration enumerateAppLogInfo() {
      return this._appLogInfoList.elements();
   }

   public AppLogInfo getAppLogInfo(int index) throws IndexOutOfBoundsException {
      if (index >= 0 && index < this._appLogInfoList.size()) {
         return (AppLogInfo)this._appLogInfoList.elementAt(index);
      } else {
         // The exception carries no message, so callers see only its type and not the bad index.
         throw new IndexOutOfBoundsException();
      }
   }

   /**
    * Copies the list element by element into a new array. For example, three entries give a
    * length-3 array in list order. Changing the array leaves the list as it was, though both share
    * the entries.
    */
   public AppLogInfo[] getAppLogInfo() {
      int size = this._appLogInfoList.size();
      AppLogInfo[] mArray = new AppLogInfo[size];

      for(int index = 0; index < size; ++index) {
         mArray[index] = (AppLogInfo)this._appLogInfoList.elementAt(index);
      }

      return mArray;
   }

   public int getAppLogInfoCount() {
      return this._appLogInfoList.size();
   }

   public String getLevel() {
      return this._level;
   }

   /**
    * Turns a ValidationException from validate into false. Other runtime exceptions are not
    * caught.
    */
   public boolean isValid() {
      try {
         this.validate();
         return true;
      } catch (ValidationException vex) {
         return false;
      }
   }

   public void marshal(Writer out) throws MarshalException, ValidationException {
      Marshaller.marshal(this, out);
   }

   public void marshal(ContentHandler handler) throws IOException, MarshalException, ValidationException {
      Marshaller.marshal(this, handler);
   }

   public void removeAllAppLogInfo() {
      this._appLogInfoList.removeAllElements();
   }

   /**
    * There is no range check. A bad index makes elementAt throw ArrayIndexOutOfBoundsException
    * before anything is removed, so the list stays unchanged.
    */
   public AppLogInfo removeAppLogInfo(int index) {
      Object obj = this._appLogInfoList.elementAt(index);
      this._appLogInfoList.removeElementAt(index);
      return (AppLogInfo)obj;
   }

   public void setAppLogInfo(int index, AppLogInfo vAppLogInfo) throws IndexOutOfBoundsException {
      if (index >= 0 && index < this._appLogInfoList.size()) {
         this._appLogInfoList.setElementAt(vAppLogInfo, index);
      } else {
         throw new IndexOutOfBoundsException();
      }
   }

   /**
    * Empties the list first, then appends the entries in array order. A null array leaves the list
    * empty and throws NullPointerException.
    */
   public void setAppLogInfo(AppLogInfo[] appLogInfoArray) {
      this._appLogInfoList.removeAllElements();

      for(int i = 0; i < appLogInfoArray.length; ++i) {
         this._appLogInfoList.addElement(appLogInfoArray[i]);
      }

   }

   public void setLevel(String vLevel) {
      this._level = vLevel;
   }

   /**
    * Reads one XML document from the Reader into a new AppLogInfos, including its entries. It
    * throws MarshalException for XML that cannot be read and ValidationException for content that
    * fails Castor's checks.
    */
   public static AppLogInfos unmarshal(Reader in) throws MarshalException, ValidationException {
      return (AppLogInfos)Unmarshaller.unmarshal(AppLogInfos.class, in);
   }

   /**
    * A new Validator is created on every call and checks this group as a whole, with no state kept
    * between checks.
    */
   public void validate() throws ValidationException {
      Validator validator = new Validator();
      validator.validate(this);
   }
}
