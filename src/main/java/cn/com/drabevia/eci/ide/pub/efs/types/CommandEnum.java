/*
 * Maps each file-system command constant to its exact text and converts both ways. value() and
 * toString() give the text, fromValue parses text back into a constant, and the per-constant text
 * is fixed at construction.
 */
package cn.com.drabevia.eci.ide.pub.efs.types;

import java.io.Serializable;

public enum CommandEnum implements Serializable {
   GETINFO("GetInfo"),
   PUTINFO("PutInfo"),
   REMOVE("Remove"),
   MOVE("Move"),
   COPY("Copy"),
   MAKEDIR("MakeDir"),
   READ("Read"),
   WRITE("Write"),
   EXECUTE("Execute"),
   LISTDIR("ListDir"),
   EXTCMD1("ExtCmd1"),
   EXTCMD2("ExtCmd2"),
   EXTCMD3("ExtCmd3");
   private final String value;

   private CommandEnum(final String value) {
      this.value = value;
   }

   public void setValue(String value) {
   }

   public String value() {
      return this.value;
   }

   /**
    * Matches exactly against each constant's text, so "ListDir" yields LISTDIR. "listdir" or null
    * matches nothing and ends in an IllegalArgumentException that holds the input.
    */
   public static CommandEnum fromValue(final String value) {
      CommandEnum[] all;
      int length = (all = values()).length;

      for(int i = 0; i < length; ++i) {
         CommandEnum e = all[i];
         if (e.value.equals(value)) {
            return e;
         }
      }

      throw new IllegalArgumentException(value);
   }

   public String toString() {
      return this.value;
   }
}
