/*
 * Holds a named, ordered list of DataDictionary entries and binds it to XML through Castor.
 * Entries are appended, inserted, replaced, read and removed by position or by object, and the
 * list can be swapped wholesale from an array. The static unmarshal builds an instance from XML,
 * marshal writes one out, and validate or isValid check it through Castor's Validator. A
 * DataDictMap holds a list of these groups, so this class is the middle level between a map and
 * its dictionaries.
 */
package cn.com.drabevia.eci.ide.pub.datadict;

import java.util.Vector;

public class DataDictGroup implements java.io.Serializable {
	
	private java.lang.String _name;

    /**
     * Keeps insertion order; as a Vector it accepts duplicates and null entries, and every
     * accessor below reads or changes this one list.
     */
    private java.util.Vector<DataDictionary> _dataDictionaryList;

    public DataDictGroup() {
        super();
        this._dataDictionaryList = new Vector<DataDictionary>();
    }

    /**
     * Appends at the end, so it grows the list by one and never actually hits the declared
     * IndexOutOfBoundsException.
     */
    public void addDataDictionary(
            final DataDictionary vDataDictionary)
        throws java.lang.IndexOutOfBoundsException
    {
        this._dataDictionaryList.addElement(vDataDictionary);
    }

    /**
     * Valid positions run from 0 to size inclusive; with two entries, index 2 appends and index 3
     * makes Vector throw ArrayIndexOutOfBoundsException, while later entries shift right on
     * success.
     */
    public void addDataDictionary(
            final int index,
            final DataDictionary vDataDictionary)
        throws java.lang.IndexOutOfBoundsException
    {
        this._dataDictionaryList.add(index, vDataDictionary);
    }

    /**
     * Method enumerateDataDictionary.
     * 
     * @return an Enumeration over all DataDictionary elements
     */
    public java.util.Enumeration<? extends DataDictionary> enumerateDataDictionary(
    ) {
        // The Enumeration walks the live Vector rather than a snapshot, so adding or removing
        // entries while iterating shows through.
        return this._dataDictionaryList.elements();
    }

    /**
     * Reads run only from 0 to size - 1, one position narrower than insertion allows.
     */
    public DataDictionary getDataDictionary(
            final int index)
        throws java.lang.IndexOutOfBoundsException
    {
        //-- check bounds for index
        if ((index < 0) || (index >= this._dataDictionaryList.size())) {
            // With three entries and index 5 the message reads "Index value '5' not in range
            // [0..2]"; on an empty list the range prints as [0..-1].
            throw new IndexOutOfBoundsException("getDataDictionary: Index value '" + index + "' not in range [0.."
                    + (this._dataDictionaryList.size() - 1) + "]");
        }
        
        return _dataDictionaryList.get(index);
    }

    /**
     * Method getDataDictionary.Returns the contents of the
     * collection in an Array.
     * 
     * @return this collection as an Array
     */
    public DataDictionary[] getDataDictionary(
    ) {
        // Passing a zero-length array makes toArray allocate a new array of the exact size, so an
        // empty list yields an empty array, never null.
        DataDictionary[] array = new DataDictionary[0];
        return this._dataDictionaryList.toArray(array);
    }

    /**
     * Method getDataDictionaryCount.
     * 
     * @return the size of this collection
     */
    public int getDataDictionaryCount(
    ) {
        return this._dataDictionaryList.size();
    }

    public java.lang.String getName(
    ) {
        return this._name;
    }

    /**
     * Method isValid.
     * 
     * @return true if this object is valid according to the
     * schema
     */
    public boolean isValid(
    ) {
        try {
            // Any ValidationException is turned into false here; other runtime exceptions from
            // validation still propagate.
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
        // Castor writes this object and its nested dictionaries as XML to the given writer.
        org.exolab.castor.xml.Marshaller.marshal(this, out);
    }

    public void marshal(
            final org.xml.sax.ContentHandler handler)
        throws java.io.IOException, org.exolab.castor.xml.MarshalException, org.exolab.castor.xml.ValidationException
    {
        org.exolab.castor.xml.Marshaller.marshal(this, handler);
    }

    public void removeAllDataDictionary(
    ) {
        this._dataDictionaryList.clear();
    }

    public boolean removeDataDictionary(
            final DataDictionary vDataDictionary) {
        // Removes only the first entry equal to the argument and returns false when none matches,
        // leaving the list unchanged.
        boolean removed = _dataDictionaryList.remove(vDataDictionary);
        return removed;
    }

    public DataDictionary removeDataDictionaryAt(
            final int index) {
        // No bounds check of its own: an index outside 0..size-1 makes Vector throw
        // ArrayIndexOutOfBoundsException, and on success later entries shift left by one.
        final Object obj = this._dataDictionaryList.remove(index);
        return (DataDictionary) obj;
    }

    public void setDataDictionary(
            final int index,
            final DataDictionary vDataDictionary)
        throws java.lang.IndexOutOfBoundsException
    {
        //-- check bounds for index
        if ((index < 0) || (index >= this._dataDictionaryList.size())) {
            throw new IndexOutOfBoundsException("setDataDictionary: Index value '" + index + "' not in range [0.."
                    + (this._dataDictionaryList.size() - 1) + "]");
        }
        
        // Replaces in place, so the size and the positions of other entries stay the same.
        this._dataDictionaryList.set(index, vDataDictionary);
    }

    public void setDataDictionary(
            final DataDictionary[] vDataDictionaryArray) {
        //-- copy array
        _dataDictionaryList.clear();
        
        // The list is cleared before copying, so a null array throws NullPointerException with the
        // group already emptied; array order becomes list order.
        for (int i = 0; i < vDataDictionaryArray.length; i++) {
                this._dataDictionaryList.add(vDataDictionaryArray[i]);
        }
    }

    public void setName(
            final java.lang.String name) {
        this._name = name;
    }

    /**
     * Method unmarshal.
     * 
     * @param reader
     * @return the unmarshaled DataDictGroup
     */
    public static cn.com.drabevia.eci.ide.pub.datadict.DataDictGroup unmarshal(
            final java.io.Reader reader)
        throws org.exolab.castor.xml.MarshalException, org.exolab.castor.xml.ValidationException
    {
        // Castor builds a new DataDictGroup from the XML read from the reader, and the result is
        // cast back to this type.
        return (cn.com.drabevia.eci.ide.pub.datadict.DataDictGroup) org.exolab.castor.xml.Unmarshaller.unmarshal(cn.com.drabevia.eci.ide.pub.datadict.DataDictGroup.class, reader);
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
        // Castor's Validator throws ValidationException when this object breaks the rules it
        // checks.
        validator.validate(this);
    }

}
