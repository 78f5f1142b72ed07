package cn.com.drabevia.eci.config.message;

import java.util.Vector;

import org.exolab.castor.xml.Marshaller;
import org.exolab.castor.xml.Unmarshaller;

/**
 * Castor-bound holder of a string value and five ordered child lists. The constructor creates
 * every list and nothing replaces them, so the list fields are never null.
 */
public class Case implements java.io.Serializable {
    //--------------------------/
    //- Class/Member Variables -/
    //--------------------------/

    private java.lang.String _value;

    private java.util.Vector _fieldList;

    private java.util.Vector _loopList;

    private java.util.Vector _switchList;

    private java.util.Vector _importList;

    private java.util.Vector _columnValueList;


      //----------------/
     //- Constructors -/
    //----------------/

    public Case() {
        // All lists start empty, not null, which the count, enumerate and array getters rely on.
        super();
        _fieldList = new Vector();
        _loopList = new Vector();
        _switchList = new Vector();
        _importList = new Vector();
        _columnValueList = new Vector();
    }


      //-----------/
     //- Methods -/
    //-----------/

    /**
     * Method addColumnValue
     * 
     * @param vColumnValue
     */
    public void addColumnValue(cn.com.drabevia.eci.config.message.ColumnValue 
            vColumnValue)
        throws java.lang.IndexOutOfBoundsException
    {
        // Appends after the last element. A null element is accepted and stored as is.
        _columnValueList.addElement(vColumnValue);
    } //-- void addColumnValue(cn.com.drabevia.eci.config.message.ColumnValue) 

    /**
     * Method addColumnValue
     * 
     * @param index
     * @param vColumnValue
     */
    public void addColumnValue(int index, cn.com.drabevia.eci.config.message.ColumnValue 
            vColumnValue)
        throws java.lang.IndexOutOfBoundsException
    {
        // The index may run from 0 up to the current count, and elements from that position on
        // shift up by one. Any other index makes Vector throw ArrayIndexOutOfBoundsException.
        _columnValueList.insertElementAt(vColumnValue, index);
    } //-- void addColumnValue(int, cn.com.drabevia.eci.config.message.ColumnValue) 

    /**
     * Method addField
     * 
     * @param vField
     */
    public void addField(cn.com.drabevia.eci.config.message.Field vField)
        throws java.lang.IndexOutOfBoundsException
    {
        _fieldList.addElement(vField);
    } //-- void addField(cn.com.drabevia.eci.config.message.Field) 

    /**
     * Method addField
     * 
     * @param index
     * @param vField
     */
    public void addField(int index, cn.com.drabevia.eci.config.message.Field vField)
        throws java.lang.IndexOutOfBoundsException
    {
        // Same insert rule as addColumnValue(int, ...), from 0 up to the current count.
        _fieldList.insertElementAt(vField, index);
    } //-- void addField(int, cn.com.drabevia.eci.config.message.Field) 

    /**
     * Method addLoop
     * 
     * @param vLoop
     */
    public void addLoop(cn.com.drabevia.eci.config.message.Loop vLoop)
        throws java.lang.IndexOutOfBoundsException
    {
        _loopList.addElement(vLoop);
    } //-- void addLoop(cn.com.drabevia.eci.config.message.Loop) 

    /**
     * Method addLoop
     * 
     * @param index
     * @param vLoop
     */
    public void addLoop(int index, cn.com.drabevia.eci.config.message.Loop vLoop)
        throws java.lang.IndexOutOfBoundsException
    {
        // Same insert rule, from 0 up to the current loop count.
        _loopList.insertElementAt(vLoop, index);
    } //-- void addLoop(int, cn.com.drabevia.eci.config.message.Loop) 

    /**
     * Method add_import
     * 
     * @param v_import
     */
    public void add_import(cn.com.drabevia.eci.config.message.Import v_import)
        throws java.lang.IndexOutOfBoundsException
    {
        _importList.addElement(v_import);
    } //-- void add_import(cn.com.drabevia.eci.config.message.Import) 

    /**
     * Method add_import
     * 
     * @param index
     * @param v_import
     */
    public void add_import(int index, cn.com.drabevia.eci.config.message.Import v_import)
        throws java.lang.IndexOutOfBoundsException
    {
        // Same insert rule, from 0 up to the current import count.
        _importList.insertElementAt(v_import, index);
    } //-- void add_import(int, cn.com.drabevia.eci.config.message.Import) 

    /**
     * Method add_switch
     * 
     * @param v_switch
     */
    public void add_switch(cn.com.drabevia.eci.config.message.Switch v_switch)
        throws java.lang.IndexOutOfBoundsException
    {
        _switchList.addElement(v_switch);
    } //-- void add_switch(cn.com.drabevia.eci.config.message.Switch) 

    /**
     * Method add_switch
     * 
     * @param index
     * @param v_switch
     */
    public void add_switch(int index, cn.com.drabevia.eci.config.message.Switch v_switch)
        throws java.lang.IndexOutOfBoundsException
    {
        // Same insert rule, from 0 up to the current switch count.
        _switchList.insertElementAt(v_switch, index);
    } //-- void add_switch(int, cn.com.drabevia.eci.config.message.Switch) 

    /**
     * Method enumerateColumnValue
     */
    public java.util.Enumeration enumerateColumnValue()
    {
        // The enumeration walks the list itself rather than a copy, so changes made while walking
        // can show up in it.
        return _columnValueList.elements();
    } //-- java.util.Enumeration enumerateColumnValue() 

    /**
     * Method enumerateField
     */
    public java.util.Enumeration enumerateField()
    {
        return _fieldList.elements();
    } //-- java.util.Enumeration enumerateField() 

    /**
     * Method enumerateLoop
     */
    public java.util.Enumeration enumerateLoop()
    {
        return _loopList.elements();
    } //-- java.util.Enumeration enumerateLoop() 

    /**
     * Method enumerate_import
     */
    public java.util.Enumeration enumerate_import()
    {
        return _importList.elements();
    } //-- java.util.Enumeration enumerate_import() 

    /**
     * Method enumerate_switch
     */
    public java.util.Enumeration enumerate_switch()
    {
        return _switchList.elements();
    } //-- java.util.Enumeration enumerate_switch() 

    /**
     * Method getColumnValue
     * 
     * @param index
     */
    public cn.com.drabevia.eci.config.message.ColumnValue getColumnValue(int index)
        throws java.lang.IndexOutOfBoundsException
    {
        //-- check bounds for index
        if (index < 0 || index > _columnValueList.size()) {
            throw new IndexOutOfBoundsException();
        }
        
        return (cn.com.drabevia.eci.config.message.ColumnValue) _columnValueList.elementAt(index);
    } //-- cn.com.drabevia.eci.config.message.ColumnValue getColumnValue(int) 

    /**
     * Method getColumnValue
     */
    public cn.com.drabevia.eci.config.message.ColumnValue[] getColumnValue()
    {
        // Returns a new array sized to the current count, zero-length for an empty list. Replacing
        // array slots leaves the list untouched, but the element objects are shared.
        int size = _columnValueList.size();
        cn.com.drabevia.eci.config.message.ColumnValue[] mArray = new cn.com.drabevia.eci.config.message.ColumnValue[size];
        for (int index = 0; index < size; index++) {
            mArray[index] = (cn.com.drabevia.eci.config.message.ColumnValue) _columnValueList.elementAt(index);
        }
        return mArray;
    } //-- cn.com.drabevia.eci.config.message.ColumnValue[] getColumnValue() 

    /**
     * Method getColumnValueCount
     */
    public int getColumnValueCount()
    {
        return _columnValueList.size();
    } //-- int getColumnValueCount() 

    /**
     * Method getField
     * 
     * @param index
     */
    public cn.com.drabevia.eci.config.message.Field getField(int index)
        throws java.lang.IndexOutOfBoundsException
    {
        //-- check bounds for index
        if (index < 0 || index > _fieldList.size()) {
            throw new IndexOutOfBoundsException();
        }
        
        return (cn.com.drabevia.eci.config.message.Field) _fieldList.elementAt(index);
    } //-- cn.com.drabevia.eci.config.message.Field getField(int) 

    /**
     * Method getField
     */
    public cn.com.drabevia.eci.config.message.Field[] getField()
    {
        // A new array each call, so callers may change it without touching the field list.
        int size = _fieldList.size();
        cn.com.drabevia.eci.config.message.Field[] mArray = new cn.com.drabevia.eci.config.message.Field[size];
        for (int index = 0; index < size; index++) {
            mArray[index] = (cn.com.drabevia.eci.config.message.Field) _fieldList.elementAt(index);
        }
        return mArray;
    } //-- cn.com.drabevia.eci.config.message.Field[] getField() 

    /**
     * Method getFieldCount
     */
    public int getFieldCount()
    {
        return _fieldList.size();
    } //-- int getFieldCount() 

    /**
     * Method getLoop
     * 
     * @param index
     */
    public cn.com.drabevia.eci.config.message.Loop getLoop(int index)
        throws java.lang.IndexOutOfBoundsException
    {
        //-- check bounds for index
        if (index < 0 || index > _loopList.size()) {
            throw new IndexOutOfBoundsException();
        }
        
        return (cn.com.drabevia.eci.config.message.Loop) _loopList.elementAt(index);
    } //-- cn.com.drabevia.eci.config.message.Loop getLoop(int) 

    /**
     * Method getLoop
     */
    public cn.com.drabevia.eci.config.message.Loop[] getLoop()
    {
        int size = _loopList.size();
        cn.com.drabevia.eci.config.message.Loop[] mArray = new cn.com.drabevia.eci.config.message.Loop[size];
        for (int index = 0; index < size; index++) {
            mArray[index] = (cn.com.drabevia.eci.config.message.Loop) _loopList.elementAt(index);
        }
        return mArray;
    } //-- cn.com.drabevia.eci.config.message.Loop[] getLoop() 

    /**
     * Method getLoopCount
     */
    public int getLoopCount()
    {
        return _loopList.size();
    } //-- int getLoopCount() 

    /**
     * Method getValue
     */
    public java.lang.String getValue()
    {
        return this._value;
    } //-- java.lang.String getValue() 

    /**
     * Method get_import
     * 
     * @param index
     */
    public cn.com.drabevia.eci.config.message.Import get_import(int index)
        throws java.lang.IndexOutOfBoundsException
    {
        //-- check bounds for index
        if (index < 0 || index > _importList.size()) {
            throw new IndexOutOfBoundsException();
        }
        
        return (cn.com.drabevia.eci.config.message.Import) _importList.elementAt(index);
    } //-- cn.com.drabevia.eci.config.message.Import get_import(int) 

    /**
     * Method get_import
     */
    public cn.com.drabevia.eci.config.message.Import[] get_import()
    {
        int size = _importList.size();
        cn.com.drabevia.eci.config.message.Import[] mArray = new cn.com.drabevia.eci.config.message.Import[size];
        for (int index = 0; index < size; index++) {
            mArray[index] = (cn.com.drabevia.eci.config.message.Import) _importList.elementAt(index);
        }
        return mArray;
    } //-- cn.com.drabevia.eci.config.message.Import[] get_import() 

    /**
     * Method get_importCount
     */
    public int get_importCount()
    {
        return _importList.size();
    } //-- int get_importCount() 

    /**
     * Method get_switch
     * 
     * @param index
     */
    public cn.com.drabevia.eci.config.message.Switch get_switch(int index)
        throws java.lang.IndexOutOfBoundsException
    {
        //-- check bounds for index
        if (index < 0 || index > _switchList.size()) {
            throw new IndexOutOfBoundsException();
        }
        
        return (cn.com.drabevia.eci.config.message.Switch) _switchList.elementAt(index);
    } //-- cn.com.drabevia.eci.config.message.Switch get_switch(int) 

    /**
     * Method get_switch
     */
    public cn.com.drabevia.eci.config.message.Switch[] get_switch()
    {
        int size = _switchList.size();
        cn.com.drabevia.eci.config.message.Switch[] mArray = new cn.com.drabevia.eci.config.message.Switch[size];
        for (int index = 0; index < size; index++) {
            mArray[index] = (cn.com.drabevia.eci.config.message.Switch) _switchList.elementAt(index);
        }
        return mArray;
    } //-- cn.com.drabevia.eci.config.message.Switch[] get_switch() 

    /**
     * Method get_switchCount
     */
    public int get_switchCount()
    {
        return _switchList.size();
    } //-- int get_switchCount() 

    /**
     * Method isValid
     */
    public boolean isValid()
    {
        try {
            // Only ValidationException becomes false. Any other exception thrown during validation
            // still propagates.
            validate();
        }
        catch (org.exolab.castor.xml.ValidationException vex) {
            return false;
        }
        return true;
    } //-- boolean isValid() 

    /**
     * Method marshal
     * 
     * @param out
     */
    public void marshal(java.io.Writer out)
        throws org.exolab.castor.xml.MarshalException, org.exolab.castor.xml.ValidationException
    {
        // Castor writes this object as XML to the given writer.
        Marshaller.marshal(this, out);
    } //-- void marshal(java.io.Writer) 

    /**
     * Method marshal
     * 
     * @param handler
     */
    public void marshal(org.xml.sax.ContentHandler handler)
        throws java.io.IOException, org.exolab.castor.xml.MarshalException, org.exolab.castor.xml.ValidationException
    {
        // Sends the same content as SAX events to the handler instead of text.
        Marshaller.marshal(this, handler);
    } //-- void marshal(org.xml.sax.ContentHandler) 

    /**
     * Method removeAllColumnValue
     */
    public void removeAllColumnValue()
    {
        // Empties the list in place, and the same Vector object stays in use.
        _columnValueList.removeAllElements();
    } //-- void removeAllColumnValue() 

    /**
     * Method removeAllField
     */
    public void removeAllField()
    {
        _fieldList.removeAllElements();
    } //-- void removeAllField() 

    /**
     * Method removeAllLoop
     */
    public void removeAllLoop()
    {
        _loopList.removeAllElements();
    } //-- void removeAllLoop() 

    /**
     * Method removeAll_import
     */
    public void removeAll_import()
    {
        _importList.removeAllElements();
    } //-- void removeAll_import() 

    /**
     * Method removeAll_switch
     */
    public void removeAll_switch()
    {
        _switchList.removeAllElements();
    } //-- void removeAll_switch() 

    /**
     * Method removeColumnValue
     * 
     * @param index
     */
    public cn.com.drabevia.eci.config.message.ColumnValue removeColumnValue(int index)
    {
        // There is no bounds check of its own, so an out-of-range index makes Vector throw
        // ArrayIndexOutOfBoundsException before anything is removed. Later elements shift down by
        // one, so removing while counting up by index skips the next element.
        java.lang.Object obj = _columnValueList.elementAt(index);
        _columnValueList.removeElementAt(index);
        return (cn.com.drabevia.eci.config.message.ColumnValue) obj;
    } //-- cn.com.drabevia.eci.config.message.ColumnValue removeColumnValue(int) 

    /**
     * Method removeField
     * 
     * @param index
     */
    public cn.com.drabevia.eci.config.message.Field removeField(int index)
    {
        // Vector bounds apply here, and later fields shift down by one.
        java.lang.Object obj = _fieldList.elementAt(index);
        _fieldList.removeElementAt(index);
        return (cn.com.drabevia.eci.config.message.Field) obj;
    } //-- cn.com.drabevia.eci.config.message.Field removeField(int) 

    /**
     * Method removeLoop
     * 
     * @param index
     */
    public cn.com.drabevia.eci.config.message.Loop removeLoop(int index)
    {
        // Vector bounds apply here, and later loops shift down by one.
        java.lang.Object obj = _loopList.elementAt(index);
        _loopList.removeElementAt(index);
        return (cn.com.drabevia.eci.config.message.Loop) obj;
    } //-- cn.com.drabevia.eci.config.message.Loop removeLoop(int) 

    /**
     * Method remove_import
     * 
     * @param index
     */
    public cn.com.drabevia.eci.config.message.Import remove_import(int index)
    {
        // Vector bounds apply here, and later imports shift down by one.
        java.lang.Object obj = _importList.elementAt(index);
        _importList.removeElementAt(index);
        return (cn.com.drabevia.eci.config.message.Import) obj;
    } //-- cn.com.drabevia.eci.config.message.Import remove_import(int) 

    /**
     * Method remove_switch
     * 
     * @param index
     */
    public cn.com.drabevia.eci.config.message.Switch remove_switch(int index)
    {
        // Vector bounds apply here, and later switches shift down by one.
        java.lang.Object obj = _switchList.elementAt(index);
        _switchList.removeElementAt(index);
        return (cn.com.drabevia.eci.config.message.Switch) obj;
    } //-- cn.com.drabevia.eci.config.message.Switch remove_switch(int) 

    /**
     * Method setColumnValue
     * 
     * @param index
     * @param vColumnValue
     */
    public void setColumnValue(int index, cn.com.drabevia.eci.config.message.ColumnValue 
            vColumnValue)
        throws java.lang.IndexOutOfBoundsException
    {
        //-- check bounds for index
        if (index < 0 || index > _columnValueList.size()) {
            throw new IndexOutOfBoundsException();
        }
        // Replaces in place, so the count does not change.
        _columnValueList.setElementAt(vColumnValue, index);
    } //-- void setColumnValue(int, cn.com.drabevia.eci.config.message.ColumnValue) 

    /**
     * Method setColumnValue
     * 
     * @param columnValueArray
     */
    public void setColumnValue(cn.com.drabevia.eci.config.message.ColumnValue[] columnValueArray)
    {
        //-- copy array
        _columnValueList.removeAllElements();
        // The list is cleared before the copy, so a null array throws NullPointerException and
        // leaves the list empty. Elements are copied one by one, and later changes to the array do
        // not reach the list.
        for (int i = 0; i < columnValueArray.length; i++) {
            _columnValueList.addElement(columnValueArray[i]);
        }
    } //-- void setColumnValue(cn.com.drabevia.eci.config.message.ColumnValue[]) 

    /**
     * Method setField
     * 
     * @param index
     * @param vField
     */
    public void setField(int index, cn.com.drabevia.eci.config.message.Field vField)
        throws java.lang.IndexOutOfBoundsException
    {
        //-- check bounds for index
        if (index < 0 || index > _fieldList.size()) {
            throw new IndexOutOfBoundsException();
        }
        _fieldList.setElementAt(vField, index);
    } //-- void setField(int, cn.com.drabevia.eci.config.message.Field) 

    /**
     * Method setField
     * 
     * @param fieldArray
     */
    public void setField(cn.com.drabevia.eci.config.message.Field[] fieldArray)
    {
        //-- copy array
        _fieldList.removeAllElements();
        // Cleared first, so a null array leaves no fields and throws NullPointerException.
        for (int i = 0; i < fieldArray.length; i++) {
            _fieldList.addElement(fieldArray[i]);
        }
    } //-- void setField(cn.com.drabevia.eci.config.message.Field[]) 

    /**
     * Method setLoop
     * 
     * @param index
     * @param vLoop
     */
    public void setLoop(int index, cn.com.drabevia.eci.config.message.Loop vLoop)
        throws java.lang.IndexOutOfBoundsException
    {
        //-- check bounds for index
        if (index < 0 || index > _loopList.size()) {
            throw new IndexOutOfBoundsException();
        }
        _loopList.setElementAt(vLoop, index);
    } //-- void setLoop(int, cn.com.drabevia.eci.config.message.Loop) 

    /**
     * Method setLoop
     * 
     * @param loopArray
     */
    public void setLoop(cn.com.drabevia.eci.config.message.Loop[] loopArray)
    {
        //-- copy array
        _loopList.removeAllElements();
        // Cleared first, so a null array leaves no loops and throws NullPointerException.
        for (int i = 0; i < loopArray.length; i++) {
            _loopList.addElement(loopArray[i]);
        }
    } //-- void setLoop(cn.com.drabevia.eci.config.message.Loop[]) 

    /**
     * Method setValue
     * 
     * @param value
     */
    public void setValue(java.lang.String value)
    {
        // Null is accepted, and getValue returns it until another value is set.
        this._value = value;
    } //-- void setValue(java.lang.String) 

    /**
     * Method set_import
     * 
     * @param index
     * @param v_import
     */
    public void set_import(int index, cn.com.drabevia.eci.config.message.Import v_import)
        throws java.lang.IndexOutOfBoundsException
    {
        //-- check bounds for index
        if (index < 0 || index > _importList.size()) {
            throw new IndexOutOfBoundsException();
        }
        _importList.setElementAt(v_import, index);
    } //-- void set_import(int, cn.com.drabevia.eci.config.message.Import) 

    /**
     * Method set_import
     * 
     * @param _importArray
     */
    public void set_import(cn.com.drabevia.eci.config.message.Import[] _importArray)
    {
        //-- copy array
        _importList.removeAllElements();
        // Cleared first, so a null array leaves no imports and throws NullPointerException.
        for (int i = 0; i < _importArray.length; i++) {
            _importList.addElement(_importArray[i]);
        }
    } //-- void set_import(cn.com.drabevia.eci.config.message.Import[]) 

    /**
     * Method set_switch
     * 
     * @param index
     * @param v_switch
     */
    public void set_switch(int index, cn.com.drabevia.eci.config.message.Switch v_switch)
        throws java.lang.IndexOutOfBoundsException
    {
        //-- check bounds for index
        if (index < 0 || index > _switchList.size()) {
            throw new IndexOutOfBoundsException();
        }
        _switchList.setElementAt(v_switch, index);
    } //-- void set_switch(int, cn.com.drabevia.eci.config.message.Switch) 

    /**
     * Method set_switch
     * 
     * @param _switchArray
     */
    public void set_switch(cn.com.drabevia.eci.config.message.Switch[] _switchArray)
    {
        //-- copy array
        _switchList.removeAllElements();
        // Cleared first, so a null array leaves no switches and throws NullPointerException.
        for (int i = 0; i < _switchArray.length; i++) {
            _switchList.addElement(_switchArray[i]);
        }
    } //-- void set_switch(cn.com.drabevia.eci.config.message.Switch[]) 

    /**
     * Method unmarshal
     * 
     * @param reader
     */
    public static cn.com.drabevia.eci.config.message.Case unmarshal(java.io.Reader 
            reader)
        throws org.exolab.castor.xml.MarshalException, org.exolab.castor.xml.ValidationException
    {
        // Castor builds a new Case from the XML read from the reader. Unreadable input raises
        // MarshalException, and content that fails validation raises ValidationException.
        return (cn.com.drabevia.eci.config.message.Case) Unmarshaller.unmarshal(cn.com.drabevia.eci.config.message.Case.class, reader);
    } //-- cn.com.drabevia.eci.config.message.Case unmarshal(java.io.Reader) 

    /**
     * Method validate
     */
    public void validate()
        throws org.exolab.castor.xml.ValidationException
    {
        org.exolab.castor.xml.Validator validator = new org.exolab.castor.xml.Validator();
        validator.validate(this);
    } //-- void validate() 

}
