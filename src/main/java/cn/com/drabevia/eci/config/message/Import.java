/*
 * Holds one import entry of the message configuration: a name, a file name and an ordered list of
 * column values. The list operations match those in Field: append or insert, positional get and
 * set, removal, a count, an enumeration, and whole-array get and replace over a Vector created in
 * the constructor. Castor handles reading, writing and validating the XML, and isValid reports the
 * validate result as a boolean.
 */
package cn.com.drabevia.eci.config.message;

import java.io.Serializable;
import java.util.Enumeration;
import java.util.Vector;

public class Import implements Serializable {
    private String _importName;

    private String _importFileName;

    /**
     * Untyped Vector of ColumnValue objects, filled through the typed adders and setters and cast
     * back on read.
     */
    private Vector _columnValueList;


    /**
     * Creates the list empty so the count starts at 0 and no method needs a null check.
     */
    public Import() {
        super();

        this._columnValueList = new Vector();
    }

    public void addColumnValue(ColumnValue vColumnValue) throws java.lang.IndexOutOfBoundsException {
        this._columnValueList.addElement(vColumnValue);
    }

    /**
     * Inserts at index and shifts later entries up, so inserting x at 0 into [a] gives [x, a]; an
     * index equal to the size appends.
     */
    public void addColumnValue(int index, ColumnValue vColumnValue) throws java.lang.IndexOutOfBoundsException {
        this._columnValueList.insertElementAt(vColumnValue, index);
    }

    public Enumeration enumerateColumnValue() {
        return this._columnValueList.elements();
    }

    public ColumnValue getColumnValue(int index) throws java.lang.IndexOutOfBoundsException {
        if (index < 0 || index > this._columnValueList.size()) {
            throw new IndexOutOfBoundsException();
        }

        return (ColumnValue) _columnValueList.elementAt(index);
    }

    /**
     * Returns a new array copy in list order; an empty list gives a zero-length array.
     */
    public ColumnValue[] getColumnValue() {
        int size = this._columnValueList.size();
        ColumnValue[] mArray = new ColumnValue[size];

        for (int index = 0; index < size; index++) {
            mArray[index] = (ColumnValue) _columnValueList.elementAt(index);
        }

        return mArray;
    }

    public int getColumnValueCount() {
        return this._columnValueList.size();
    }

    public String getImportFileName() {
        return this._importFileName;
    }

    public String getImportName() {
        return this._importName;
    }

    /**
     * Maps a ValidationException from validate to false; other exceptions propagate.
     */
    public boolean isValid() {
        try {
            this.validate();
        } catch (org.exolab.castor.xml.ValidationException vex) {
            return false;
        }

        return true;
    }

    public void marshal(java.io.Writer out)
            throws org.exolab.castor.xml.MarshalException, org.exolab.castor.xml.ValidationException {
        org.exolab.castor.xml.Marshaller.marshal(this, out);
    }

    public void marshal(org.xml.sax.ContentHandler handler)
            throws java.io.IOException, org.exolab.castor.xml.MarshalException, org.exolab.castor.xml.ValidationException {
        org.exolab.castor.xml.Marshaller.marshal(this, handler);
    }

    public void removeAllColumnValue() {
        this._columnValueList.removeAllElements();
    }

    /**
     * Fetches the entry before removing it so it can be returned; a bad index throws before
     * anything is removed.
     */
    public ColumnValue removeColumnValue(int index) {
        Object obj = this._columnValueList.elementAt(index);
        this._columnValueList.removeElementAt(index);
        return (ColumnValue) obj;
    }

    public void setColumnValue(int index, ColumnValue vColumnValue) throws java.lang.IndexOutOfBoundsException {
        if (index < 0 || index > this._columnValueList.size()) {
            throw new IndexOutOfBoundsException();
        }

        this._columnValueList.setElementAt(vColumnValue, index);
    }

    /**
     * Clears the list, then copies the array in order, so the count ends equal to the array's
     * length.
     */
    public void setColumnValue(ColumnValue[] columnValueArray) {
        this._columnValueList.removeAllElements();
        for (int i = 0; i < columnValueArray.length; i++) {
            this._columnValueList.addElement(columnValueArray[i]);
        }
    }

    public void setImportFileName(String importFileName) {
        this._importFileName = importFileName;
    }

    public void setImportName(String importName) {
        this._importName = importName;
    }

    /**
     * Castor builds a new Import from the XML read through the reader and returns it cast from
     * Object.
     */
    public static Import unmarshal(java.io.Reader reader)
            throws org.exolab.castor.xml.MarshalException, org.exolab.castor.xml.ValidationException {
        return (Import) org.exolab.castor.xml.Unmarshaller.unmarshal(Import.class, reader);
    }

    /**
     * A new Castor Validator checks this object and throws ValidationException when a constraint
     * fails.
     */
    public void validate() throws org.exolab.castor.xml.ValidationException {
        org.exolab.castor.xml.Validator validator = new org.exolab.castor.xml.Validator();
        validator.validate(this);
    }

}
