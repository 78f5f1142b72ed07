/*
 * Describes one data dictionary: plain text properties such as name, description, group, classname
 * and type, plus two independent ordered lists, one of DataField and one of ColumnName entries.
 * Each list has the same set of operations, append, insert at a position, read one or all, count,
 * replace, and remove by object or by position, and each is kept in its own Vector. Instances are
 * read from XML with the static unmarshal and written with marshal through Castor, while validate
 * and isValid check them with Castor's Validator. DataDictGroup holds these objects in its own
 * list.
 */
package cn.com.drabevia.eci.ide.pub.datadict;

import java.util.Vector;

public class DataDictionary implements java.io.Serializable {
	
	private java.lang.String _name;

    private java.lang.String _description;

    private java.lang.String _group;

    private java.lang.String _classname;

    private java.lang.String _type;

    /**
     * Ordered list of fields; kept separate from the column names, so nothing ties the two lists'
     * sizes or positions together.
     */
    private java.util.Vector<DataField> _dataFieldList;

    /**
     * Ordered list of column names, filled and changed only through the ColumnName methods below.
     */
    private java.util.Vector<ColumnName> _columnNameList;

    public DataDictionary() {
        super();
        // Both lists start empty and non-null, so counts begin at zero and the array getters
        // return empty arrays.
        this._dataFieldList = new Vector<DataField>();
        this._columnNameList = new Vector<ColumnName>();
    }

    public void addColumnName(
            final ColumnName vColumnName)
        throws java.lang.IndexOutOfBoundsException
    {
        // Appends to the end of the column list; the declared exception is never reached here.
        this._columnNameList.addElement(vColumnName);
    }

    public void addColumnName(
            final int index,
            final ColumnName vColumnName)
        throws java.lang.IndexOutOfBoundsException
    {
        // Inserting at index size appends; beyond size or below zero Vector throws
        // ArrayIndexOutOfBoundsException, and entries from index onward shift right.
        this._columnNameList.add(index, vColumnName);
    }

    public void addDataField(
            final DataField vDataField)
        throws java.lang.IndexOutOfBoundsException
    {
        // Appends to the field list only; the column list is untouched.
        this._dataFieldList.addElement(vDataField);
    }

    public void addDataField(
            final int index,
            final DataField vDataField)
        throws java.lang.IndexOutOfBoundsException
    {
        // Same range as column insertion, 0 to size inclusive; with an empty list only index 0
        // works.
        this._dataFieldList.add(index, vDataField);
    }

    /**
     * Method enumerateColumnName.
     * 
     * @return an Enumeration over all ColumnName elements
     */
    public java.util.Enumeration<? extends ColumnName> enumerateColumnName(
    ) {
        // Enumeration over the live column Vector, so edits made while iterating are visible.
        return this._columnNameList.elements();
    }

    /**
     * Method enumerateDataField.
     * 
     * @return an Enumeration over all DataField elements
     */
    public java.util.Enumeration<? extends DataField> enumerateDataField(
    ) {
        // Like the column enumeration, this reads the live field Vector, not a copy.
        return this._dataFieldList.elements();
    }

    public java.lang.String getClassname(
    ) {
        return this._classname;
    }

    public ColumnName getColumnName(
            final int index)
        throws java.lang.IndexOutOfBoundsException
    {
        //-- check bounds for index
        if ((index < 0) || (index >= this._columnNameList.size())) {
            // Readable positions are 0 to size - 1; with four column names and index -1 the
            // message reads "Index value '-1' not in range [0..3]".
            throw new IndexOutOfBoundsException("getColumnName: Index value '" + index + "' not in range [0.."
                    + (this._columnNameList.size() - 1) + "]");
        }
        
        return _columnNameList.get(index);
    }

    /**
     * Method getColumnName.Returns the contents of the collection in
     * an Array.
     * 
     * @return this collection as an Array
     */
    public ColumnName[] getColumnName(
    ) {
        ColumnName[] array = new ColumnName[0];
        // A zero-length array makes toArray return a new array sized to the list, so an empty list
        // gives an empty array.
        return this._columnNameList.toArray(array);
    }

    /**
     * Method getColumnNameCount.
     * 
     * @return the size of this collection
     */
    public int getColumnNameCount(
    ) {
        return this._columnNameList.size();
    }

    public DataField getDataField(
            final int index)
        throws java.lang.IndexOutOfBoundsException
    {
        //-- check bounds for index
        if ((index < 0) || (index >= this._dataFieldList.size())) {
            // Same bounds rule as getColumnName but against the field list; with no fields any
            // index fails and the range prints as [0..-1].
            throw new IndexOutOfBoundsException("getDataField: Index value '" + index + "' not in range [0.."
                    + (this._dataFieldList.size() - 1) + "]");
        }
        
        return _dataFieldList.get(index);
    }

    /**
     * Method getDataField.Returns the contents of the collection in
     * an Array.
     * 
     * @return this collection as an Array
     */
    public DataField[] getDataField(
    ) {
        DataField[] array = new DataField[0];
        // Returns a new array holding the same DataField objects, so changing an element changes
        // the one in the list too.
        return this._dataFieldList.toArray(array);
    }

    /**
     * Method getDataFieldCount.
     * 
     * @return the size of this collection
     */
    public int getDataFieldCount(
    ) {
        return this._dataFieldList.size();
    }

    public java.lang.String getDescription(
    ) {
        return this._description;
    }

    public java.lang.String getGroup(
    ) {
        return this._group;
    }

    public java.lang.String getName(
    ) {
        return this._name;
    }

    public java.lang.String getType(
    ) {
        return this._type;
    }

    /**
     * Method isValid.
     * 
     * @return true if this object is valid according to the schema
     */
    public boolean isValid(
    ) {
        try {
            // The check runs through validate, and only a ValidationException becomes false.
            validate();
        } catch (final org.exolab.castor.xml.ValidationException vex) {
            return false;
        }
        return true;
    }

    public void marshal(
            final java.io.Writer out)
        throws org.exolab.castor.xml.MarshalException, org.exolab.castor.xml.ValidationException
    {
        // Castor writes this dictionary with its fields and column names as XML to the writer.
        org.exolab.castor.xml.Marshaller.marshal(this, out);
    }

    public void marshal(
            final org.xml.sax.ContentHandler handler)
        throws java.io.IOException, org.exolab.castor.xml.MarshalException, org.exolab.castor.xml.ValidationException
    {
        org.exolab.castor.xml.Marshaller.marshal(this, handler);
    }

    public void removeAllColumnName(
    ) {
        this._columnNameList.clear();
    }

    public void removeAllDataField(
    ) {
        this._dataFieldList.clear();
    }

    public boolean removeColumnName(
            final ColumnName vColumnName) {
        // Removes only the first column name equal to the argument and returns false if none is
        // equal.
        boolean removed = _columnNameList.remove(vColumnName);
        return removed;
    }

    public ColumnName removeColumnNameAt(
            final int index) {
        // Vector does the bounds check and throws ArrayIndexOutOfBoundsException outside
        // 0..size-1; the removed entry is returned and later ones move down one place.
        final Object obj = this._columnNameList.remove(index);
        return (ColumnName) obj;
    }

    public boolean removeDataField(
            final DataField vDataField) {
        // Equality-based removal of the first matching field; the list is unchanged when this
        // returns false.
        boolean removed = _dataFieldList.remove(vDataField);
        return removed;
    }

    public DataField removeDataFieldAt(
            final int index) {
        // Same position rule as removeColumnNameAt, applied to the field list.
        final Object obj = this._dataFieldList.remove(index);
        return (DataField) obj;
    }

    public void setClassname(
            final java.lang.String classname) {
        this._classname = classname;
    }

    public void setColumnName(
            final int index,
            final ColumnName vColumnName)
        throws java.lang.IndexOutOfBoundsException
    {
        //-- check bounds for index
        if ((index < 0) || (index >= this._columnNameList.size())) {
            // Replacement needs an existing position; index equal to size is rejected here even
            // though addColumnName accepts it.
            throw new IndexOutOfBoundsException("setColumnName: Index value '" + index + "' not in range [0.."
                    + (this._columnNameList.size() - 1) + "]");
        }
        
        // Overwrites in place, so size and the positions of other column names stay the same.
        this._columnNameList.set(index, vColumnName);
    }

    public void setColumnName(
            final ColumnName[] vColumnNameArray) {
        //-- copy array
        _columnNameList.clear();
        
        // The column list was cleared first, so after the loop it mirrors the array exactly; a
        // null array throws NullPointerException with the list already empty.
        for (int i = 0; i < vColumnNameArray.length; i++) {
                this._columnNameList.add(vColumnNameArray[i]);
        }
    }

    public void setDataField(
            final int index,
            final DataField vDataField)
        throws java.lang.IndexOutOfBoundsException
    {
        //-- check bounds for index
        if ((index < 0) || (index >= this._dataFieldList.size())) {
            // With two fields and index 2 the message reads "Index value '2' not in range [0..1]".
            throw new IndexOutOfBoundsException("setDataField: Index value '" + index + "' not in range [0.."
                    + (this._dataFieldList.size() - 1) + "]");
        }
        
        this._dataFieldList.set(index, vDataField);
    }

    public void setDataField(
            final DataField[] vDataFieldArray) {
        //-- copy array
        _dataFieldList.clear();
        
        for (int i = 0; i < vDataFieldArray.length; i++) {
                // Copies each array element in order after clearing, so old fields are discarded
                // even if the array is empty.
                this._dataFieldList.add(vDataFieldArray[i]);
        }
    }

    public void setDescription(
            final java.lang.String description) {
        this._description = description;
    }

    public void setGroup(
            final java.lang.String group) {
        this._group = group;
    }

    public void setName(
            final java.lang.String name) {
        this._name = name;
    }

    public void setType(
            final java.lang.String type) {
        this._type = type;
    }

    /**
     * Method unmarshal.
     * 
     * @param reader
     * @return the unmarshaled DataDictionary
     */
    public static cn.com.drabevia.eci.ide.pub.datadict.DataDictionary unmarshal(
            final java.io.Reader reader)
        throws org.exolab.castor.xml.MarshalException, org.exolab.castor.xml.ValidationException
    {
        // Castor builds a new DataDictionary from the reader's XML; the returned Object is cast
        // back to this type.
        return (cn.com.drabevia.eci.ide.pub.datadict.DataDictionary) org.exolab.castor.xml.Unmarshaller.unmarshal(cn.com.drabevia.eci.ide.pub.datadict.DataDictionary.class, reader);
    }

    /**
     * 
     * 
     * @throws org.exolab.castor.xml.ValidationException if this
     * object is an invalid instance according to the schema
     */
    public void validate(
    )
        throws org.exolab.castor.xml.ValidationException
    {
        org.exolab.castor.xml.Validator validator = new org.exolab.castor.xml.Validator();
        // Throws ValidationException when Castor's Validator finds this object invalid.
        validator.validate(this);
    }

}
