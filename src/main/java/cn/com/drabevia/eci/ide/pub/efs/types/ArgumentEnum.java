/*
 * Maps each argument constant to the exact text it stands for and converts both ways. value() and
 * toString() return that text, and fromValue turns text back into the matching constant.
 */
package cn.com.drabevia.eci.ide.pub.efs.types;

import java.io.Serializable;

public enum ArgumentEnum implements Serializable {
   APPEND("Append"),
   SHALLOW("Shallow"),
   DESTINATION("Destination"),
   EXTARG1("ExtArg1"),
   EXTARG2("ExtArg2"),
   EXTARG3("ExtArg3");
   private final String value;

   private ArgumentEnum(final String value) {
      this.value = value;
   }

   public void setValue(String value) {
   }

   public String value() {
      return this.value;
   }

   /**
    * Runs a case-sensitive linear search over values(). Text that matches no constant, such as
    * "append" or null, falls through to an IllegalArgumentException that carries the input.
    */
   public static ArgumentEnum fromValue(final String value) {
      ArgumentEnum[] all;
      int length = (all = values()).length;

      for(int i = 0; i < length; ++i) {
         ArgumentEnum e = all[i];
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
