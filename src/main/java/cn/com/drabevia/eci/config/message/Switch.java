/*
 * Holds a condition expression, an ordered list of Case entries, one optional Default and an
 * ordered list of ColumnValue entries, and converts the whole object to and from XML through
 * Castor. The Case list and the ColumnValue list have matching operations for adding, inserting,
 * indexed read and replace, array copy, counting, enumeration, removal and bulk replacement. The
 * static unmarshal builds an instance from a Reader; marshal writes the current state, and
 * validate or isValid check it against Castor's rules for this class.
 */
package cn.com.drabevia.eci.config.message;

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

public class Switch
implements Serializable
{
  private String _conditionExp;
  private Vector _caseList;
  /**
   * A single object, not a list; the constructor does not create it, so it stays null until
   * setDefault or unmarshalling fills it.
   */
  private Default _default;
  /**
   * This list and the case list are built in the constructor and never reassigned, so their
   * methods need no null checks.
   */
  private Vector _columnValueList;

  public Switch()
  {
    this._caseList = new Vector();

    this._columnValueList = new Vector();
  }

  public void addColumnValue(ColumnValue vColumnValue)
    throws IndexOutOfBoundsException
  {
    this._columnValueList.addElement(vColumnValue);
  }

  public void addColumnValue(int index, ColumnValue vColumnValue)
    throws IndexOutOfBoundsException
  {
    // Any index from 0 to the current size is allowed, so inserting at the size appends; a
    // negative or larger index throws ArrayIndexOutOfBoundsException.
    this._columnValueList.insertElementAt(vColumnValue, index);
  }

  public void add_case(Case v_case)
    throws IndexOutOfBoundsException
  {
    this._caseList.addElement(v_case);
  }

  public void add_case(int index, Case v_case)
    throws IndexOutOfBoundsException
  {
    // Same insertion rule as for column values: with three cases, index 3 appends and index 4
    // throws.
    this._caseList.insertElementAt(v_case, index);
  }

  public Enumeration enumerateColumnValue()
  {
    return this._columnValueList.elements();
  }

  public Enumeration enumerate_case()
  {
    // Reads the live case list, so changes made while enumerating show through.
    return this._caseList.elements();
  }

  public ColumnValue getColumnValue(int index)
    throws IndexOutOfBoundsException
  {
    if ((index < 0) || (index > this._columnValueList.size())) {
      throw new IndexOutOfBoundsException();
    }
    return (ColumnValue)this._columnValueList.elementAt(index);
  }

  public ColumnValue[] getColumnValue()
  {
    int size = this._columnValueList.size();
    // Copies the references into a new array of the current size; the array is independent of the
    // list but the ColumnValue objects are shared.
    ColumnValue[] mArray = new ColumnValue[size];
    for (int index = 0; index < size; ++index) {
      mArray[index] = ((ColumnValue)this._columnValueList.elementAt(index));
    }
    return mArray;
  }

  public int getColumnValueCount()
  {
    return this._columnValueList.size();
  }

  public String getConditionExp()
  {
    return this._conditionExp;
  }

  public Default getDefault()
  {
    return this._default;
  }

  public Case get_case(int index)
    throws IndexOutOfBoundsException
  {
    if ((index < 0) || (index > this._caseList.size())) {
      throw new IndexOutOfBoundsException();
    }
    return (Case)this._caseList.elementAt(index);
  }

  public Case[] get_case()
  {
    int size = this._caseList.size();
    Case[] mArray = new Case[size];
    for (int index = 0; index < size; ++index) {
      mArray[index] = ((Case)this._caseList.elementAt(index));
    }
    return mArray;
  }

  public int get_caseCount()
  {
    return this._caseList.size();
  }

  public boolean isValid()
  {
    try
    {
      validate();
    } catch (ValidationException vex) {
      // A validation failure becomes false and its details are lost.
      return false;
    }
    return true;
  }

  public void marshal(ContentHandler handler)
    throws IOException, MarshalException, ValidationException
  {
    Marshaller.marshal(this, handler);
  }

  public void marshal(Writer out)
    throws MarshalException, ValidationException
  {
    Marshaller.marshal(this, out);
  }

  public void removeAllColumnValue()
  {
    this._columnValueList.removeAllElements();
  }

  public void removeAll_case()
  {
    this._caseList.removeAllElements();
  }

  public ColumnValue removeColumnValue(int index)
  {
    Object obj = this._columnValueList.elementAt(index);
    this._columnValueList.removeElementAt(index);
    return (ColumnValue)obj;
  }

  public Case remove_case(int index)
  {
    // Reading first lets the removed Case be returned; a bad index throws here before the list
    // changes.
    Object obj = this._caseList.elementAt(index);
    this._caseList.removeElementAt(index);
    return (Case)obj;
  }

  public void setColumnValue(int index, ColumnValue vColumnValue)
    throws IndexOutOfBoundsException
  {
    if ((index < 0) || (index > this._columnValueList.size())) {
      throw new IndexOutOfBoundsException();
    }
    this._columnValueList.setElementAt(vColumnValue, index);
  }

  public void setColumnValue(ColumnValue[] columnValueArray)
  {
    // Old entries are removed before the new ones are appended, so afterward the list matches the
    // given array in content and order.
    this._columnValueList.removeAllElements();
    for (int i = 0; i < columnValueArray.length; ++i) {
      this._columnValueList.addElement(columnValueArray[i]);
    }
  }

  public void setConditionExp(String conditionExp)
  {
    this._conditionExp = conditionExp;
  }

  public void setDefault(Default _default)
  {
    // Replaces the previous Default outright; passing null clears it.
    this._default = _default;
  }

  public void set_case(int index, Case v_case)
    throws IndexOutOfBoundsException
  {
    if ((index < 0) || (index > this._caseList.size())) {
      throw new IndexOutOfBoundsException();
    }
    this._caseList.setElementAt(v_case, index);
  }

  public void set_case(Case[] _caseArray)
  {
    // Same replace-all rule as for column values: the list ends with the array's cases in array
    // order.
    this._caseList.removeAllElements();
    for (int i = 0; i < _caseArray.length; ++i) {
      this._caseList.addElement(_caseArray[i]);
    }
  }

  public static Switch unmarshal(Reader reader)
    throws MarshalException, ValidationException
  {
    // Castor parses the whole Reader and may reject its content with MarshalException or
    // ValidationException.
    return ((Switch)Unmarshaller.unmarshal(Switch.class, reader));
  }

  public void validate()
    throws ValidationException
  {
    Validator validator = new Validator();
    validator.validate(this);
  }
}
