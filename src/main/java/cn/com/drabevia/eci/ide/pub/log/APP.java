/*
 * Holds one named log target: a name, an APPLevelType level and a file name. Each field has a
 * plain getter and setter with no checks, so any of them may be null.
 */
package cn.com.drabevia.eci.ide.pub.log;

import cn.com.drabevia.eci.ide.pub.log.types.APPLevelType;

import java.io.Serializable;

public class APP implements Serializable {
   private String _name;
   private APPLevelType _level;
   private String _filename;

   public String getFilename() {
      return this._filename;
   }

   public APPLevelType getLevel() {
      return this._level;
   }

   public String getName() {
      return this._name;
   }

   public void setFilename(String vFilename) {
      this._filename = vFilename;
   }

   public void setLevel(APPLevelType vLevel) {
      this._level = vLevel;
   }

   public void setName(String vName) {
      this._name = vName;
   }
}
