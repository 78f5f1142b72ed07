/*
 * Keeps an ordered list of APP entries together with a free-text level string. It offers paired
 * collection accessors: append or insert, indexed get and set with range checks, bulk replace from
 * an array, removal and enumeration. All of them work on one Vector.
 */
package cn.com.drabevia.eci.ide.pub.log;

import java.io.Serializable;
import java.util.Enumeration;
import java.util.Vector;

public class APPS implements Serializable {
   private String _level;
   private Vector<APP> _APPList = new Vector();

   public void addAPP(APP vAPP) throws IndexOutOfBoundsException {
      this._APPList.addElement(vAPP);
   }

   public void addAPP(int index, APP vAPP) throws IndexOutOfBoundsException {
      // Vector.add shifts later entries to the right. The index may equal the current size to
      // append, and any index outside 0..size throws IndexOutOfBoundsException.
      this._APPList.add(index, vAPP);
   }

   public Enumeration<? extends APP> enumerateAPP() {
      return this._APPList.elements();
   }

   public APP getAPP(int index) throws IndexOutOfBoundsException {
      if (index >= 0 && index < this._APPList.size()) {
         return this._APPList.get(index);
      } else {
         // With two entries, index 5 produces the range text [0..1]; with an empty list the range
         // reads [0..-1].
         throw new IndexOutOfBoundsException("getAPP: Index value '" + index + "' not in range [0.." + (this._APPList.size() - 1) + "]");
      }
   }

   public APP[] getAPP() {
      // The zero-length array only fixes the element type. toArray allocates a new array of the
      // list's size, so the caller gets its own array that holds the same APP references.
      APP[] array = new APP[0];
      return this._APPList.toArray(array);
   }

   public int getAPPCount() {
      return this._APPList.size();
   }

   public String getLevel() {
      return this._level;
   }

   /**
    * Removes the first entry that is equal to vAPP. APP does not override equals, so the match is
    * by identity, and the method returns false when no entry matches.
    */
   public boolean removeAPP(APP vAPP) {
      boolean removed = this._APPList.remove(vAPP);
      return removed;
   }

   public APP removeAPPAt(int index) {
      // There is no range check here, unlike getAPP. Vector itself throws
      // ArrayIndexOutOfBoundsException for a bad index.
      Object obj = this._APPList.remove(index);
      return (APP)obj;
   }

   public void removeAllAPP() {
      this._APPList.clear();
   }

   public void setAPP(int index, APP vAPP) throws IndexOutOfBoundsException {
      if (index >= 0 && index < this._APPList.size()) {
         this._APPList.set(index, vAPP);
      } else {
         throw new IndexOutOfBoundsException("setAPP: Index value '" + index + "' not in range [0.." + (this._APPList.size() - 1) + "]");
      }
   }

   public void setAPP(APP[] vAPPArray) {
      // Clears the list first, so afterwards it holds exactly the array's entries in order. A null
      // array empties the list and then throws NullPointerException.
      this._APPList.clear();

      for(int i = 0; i < vAPPArray.length; ++i) {
         this._APPList.add(vAPPArray[i]);
      }

   }

   public void setLevel(String vLevel) {
      this._level = vLevel;
   }
}
