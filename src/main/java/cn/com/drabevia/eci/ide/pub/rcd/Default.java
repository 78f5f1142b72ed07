package cn.com.drabevia.eci.ide.pub.rcd;

import java.util.Enumeration;
import java.util.Vector;

import org.exolab.castor.xml.Marshaller;
import org.exolab.castor.xml.Unmarshaller;
import org.exolab.castor.xml.Validator;

/**
 * Class Default. <BR>
 * The default branch with a type, a class name and a list of
 * DefaultItem objects, marshaled and unmarshaled as XML with Castor.
 **/
public class Default implements java.io.Serializable
{


      //--------------------------/
     //- Class/Member Variables -/
    //--------------------------/

    private java.lang.String _type;

    /**
     * A plain string with no check; it may be null.
     */
    private java.lang.String _className;

    /**
     * Never null after construction; the constructor creates it, and removeAll clears it rather
     * than dropping it.
     */
    private Vector<DefaultItem> _items;


      //----------------/
     //- Constructors -/
    //----------------/

    public Default() {
        super();
        _items = new Vector<>();
    }


      //-----------/
     //- Methods -/
    //-----------/

    /**
     * 
     * 
     * @param vDefaultItem
     */
    public void addDefaultItem(DefaultItem vDefaultItem)
        throws java.lang.IndexOutOfBoundsException
    {
        // Appends at the end; null and duplicate entries are accepted.
        _items.addElement(vDefaultItem);
    }

    /**
     * 
     * 
     * @param index
     * @param vDefaultItem
     * @throws java.lang.IndexOutOfBoundsException if the index
     * given is outside the bounds of the collection
     */
    public void addDefaultItem(int index, DefaultItem vDefaultItem)
        throws java.lang.IndexOutOfBoundsException
    {
        // Valid indexes run from 0 to the size inclusive, and the size appends. Others make Vector
        // throw ArrayIndexOutOfBoundsException.
        _items.add(index, vDefaultItem);
    }

    /**
     * Method enumerateDefaultItem.
     * 
     * @return an Enumeration over all possible elements of this
     * vector
     */
    public Enumeration<? extends DefaultItem> enumerateDefaultItem()
    {
        // The enumeration reads the live Vector, so adding or removing items meanwhile changes
        // what it yields.
        return _items.elements();
    }

    /**
     * Returns the value of field 'className'.
     * 
     * @return String
     * @see String
     */
    public String getClassName()
    {
        return _className;
    }

    /**
     * 
     * 
     * @param index
     * @throws java.lang.IndexOutOfBoundsException if the index
     * given is outside the bounds of the collection
     * @return the value of the DefaultItem at the given index
     */
    public DefaultItem getDefaultItem(int index)
        throws java.lang.IndexOutOfBoundsException
    {
        //-- check bounds for index
        if (index < 0 || index >= _items.size()) {
            // Only indexes 0 to size-1 pass; on an empty list the message reads "not in range
            // [0..-1]".
            throw new IndexOutOfBoundsException("getDefaultItem: Index value '" + index + "' not in range [0.." + (_items.size() - 1) + "]");
        }
        
        return _items.get(index);
    }

    /**
     * Method getDefaultItem.Returns the contents of the
     * collection in an Array.
     * 
     * @return this collection as an Array
     */
    public DefaultItem[] getDefaultItem()
    {
        // Size and copy are separate Vector calls, so a concurrent removal between them can make
        // get throw.
        int size = _items.size();
        DefaultItem[] mArray = new DefaultItem[size];
        for (int index = 0; index < size; index++) {
            // New array each call; resizing it leaves the list alone, though the items themselves
            // are shared.
            mArray[index] = _items.get(index);
        }
        return mArray;
    }

    /**
     * Method getDefaultItemCount.
     * 
     * @return the size of this collection
     */
    public int getDefaultItemCount()
    {
        return _items.size();
    }

    /**
     * Returns the value of field 'type'.
     * 
     * @return String
     * @see String
     */
    public String getType()
    {
        return _type;
    }

    /**
     * Method isValid.
     * 
     * @return true if this object is valid according to the
     * schema
     */
    public boolean isValid()
    {
        // Only a ValidationException maps to false; other runtime exceptions from validation still
        // propagate.
        try {
            validate();
        } catch (org.exolab.castor.xml.ValidationException vex) {
            return false;
        }
        return true;
    }

    /**
     * 
     * 
     * @param out
     * @throws org.exolab.castor.xml.MarshalException if object is
     * null or if any SAXException is thrown during marshaling
     * @throws org.exolab.castor.xml.ValidationException if this
     * object is an invalid instance according to the schema
     */
    public void marshal(java.io.Writer out)
        throws org.exolab.castor.xml.MarshalException, org.exolab.castor.xml.ValidationException
    {
        // Castor writes this object as XML; validation failures surface as ValidationException.
        Marshaller.marshal(this, out);
    }

    /**
     * 
     * 
     * @param handler
     * @throws java.io.IOException if an IOException occurs during
     * marshaling
     * @throws org.exolab.castor.xml.ValidationException if this
     * object is an invalid instance according to the schema
     * @throws org.exolab.castor.xml.MarshalException if object is
     * null or if any SAXException is thrown during marshaling
     */
    public void marshal(org.xml.sax.ContentHandler handler)
        throws java.io.IOException, org.exolab.castor.xml.MarshalException, org.exolab.castor.xml.ValidationException
    {
        Marshaller.marshal(this, handler);
    }

    public void removeAllDefaultItem()
    {
        _items.clear();
    }

    /**
     * 
     * 
     * @param vDefaultItem
     * @return true if the object was removed from the collection.
     */
    public boolean removeDefaultItem(DefaultItem vDefaultItem)
    {
        // Matches with equals and removes only the first occurrence; returns false when nothing
        // matched.
        boolean removed = _items.remove(vDefaultItem);
        return removed;
    }

    /**
     * 
     * 
     * @param index
     * @return the element removed from the collection
     */
    public DefaultItem removeDefaultItemAt(int index)
    {
        // No bounds check here, so a bad index gets Vector's ArrayIndexOutOfBoundsException, not
        // the message used by getDefaultItem.
        Object obj = _items.remove(index);
        return (DefaultItem) obj;
    }

    /**
     * Sets the value of field 'className'.
     * 
     * @param className String
     * @see String
     */
    public void setClassName(String className)
    {
        this._className = className;
    }

    /**
     * 
     * 
     * @param index
     * @param vDefaultItem
     * @throws java.lang.IndexOutOfBoundsException if the index
     * given is outside the bounds of the collection
     */
    public void setDefaultItem(int index, DefaultItem vDefaultItem)
        throws java.lang.IndexOutOfBoundsException
    {
        //-- check bounds for index
        if (index < 0 || index >= _items.size()) {
            // Unlike add, index equal to the size is rejected, since set only replaces existing
            // entries.
            throw new IndexOutOfBoundsException("setDefaultItem: Index value '" + index + "' not in range [0.." + (_items.size() - 1) + "]");
        }
        
        _items.set(index, vDefaultItem);
    }

    /**
     * 
     * 
     * @param vDefaultItemArray
     */
    public void setDefaultItem(DefaultItem[] vDefaultItemArray)
    {
        //-- copy array
        _items.clear();
        
        // The list is already cleared here, so a null array leaves it empty before the
        // NullPointerException. Null entries inside the array are kept.
        for (int i = 0; i < vDefaultItemArray.length; i++) {
                _items.add(vDefaultItemArray[i]);
        }
    }

    /**
     * Sets the value of field 'type'.
     * 
     * @param type String
     * @see String
     */
    public void setType(String type)
    {
        // Stored as given with no check; it may be null.
        _type = type;
    }

    /**
     * Method unmarshal.
     * 
     * @param reader
     * @throws org.exolab.castor.xml.MarshalException if object is
     * null or if any SAXException is thrown during marshaling
     * @throws org.exolab.castor.xml.ValidationException if this
     * object is an invalid instance according to the schema
     * @return Default
     */
    public static Default unmarshal(java.io.Reader reader)
        throws org.exolab.castor.xml.MarshalException, org.exolab.castor.xml.ValidationException
    {
        // The cast assumes Castor built a Default from the reader; other content ends in a
        // MarshalException or ClassCastException.
        return (Default) Unmarshaller.unmarshal(Default.class, reader);
    }

    /**
     * 
     * 
     * @throws 
     * org.exolab.castor.xml.ValidationException if this object
     * is an invalid instance according to the schema
     */
    public void validate()
        throws org.exolab.castor.xml.ValidationException
    {
        Validator validator = new Validator();
        // A new Validator on each call; validation failure is reported by throwing
        // ValidationException.
        validator.validate(this);
    }

}
