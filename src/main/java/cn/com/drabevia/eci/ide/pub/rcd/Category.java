package cn.com.drabevia.eci.ide.pub.rcd;

import java.util.Enumeration;
import java.util.Vector;

import org.exolab.castor.xml.Marshaller;
import org.exolab.castor.xml.Unmarshaller;
import org.exolab.castor.xml.Validator;

/**
 * Class Category. <BR>
 * A named category holding a list of CategoryItem objects, marshaled
 * and unmarshaled as XML with Castor.
 **/
public class Category implements java.io.Serializable
{


      //--------------------------/
     //- Class/Member Variables -/
    //--------------------------/
    
    private java.lang.String _name;
    /**
     * Never null after construction; the constructor always creates it, and removeAll clears it
     * rather than dropping it.
     */
    private Vector<CategoryItem> _items;


      //----------------/
     //- Constructors -/
    //----------------/

    public Category() {
        super();
        _items = new Vector<>();
    }


      //-----------/
     //- Methods -/
    //-----------/

    /**
     * 
     * 
     * @param vCategoryItem
     */
    public void addCategoryItem(CategoryItem vCategoryItem)
        throws java.lang.IndexOutOfBoundsException
    {
        // Appends at the end; null and duplicate entries are accepted.
        _items.addElement(vCategoryItem);
    }

    /**
     * 
     * 
     * @param index
     * @param vCategoryItem
     * @throws java.lang.IndexOutOfBoundsException if the index
     * given is outside the bounds of the collection
     */
    public void addCategoryItem(int index, CategoryItem vCategoryItem)
        throws java.lang.IndexOutOfBoundsException
    {
        // Valid indexes run from 0 to the size inclusive, and the size appends. Others make Vector
        // throw ArrayIndexOutOfBoundsException.
        _items.add(index, vCategoryItem);
    }

    /**
     * Method enumerateCategoryItem.
     * 
     * @return an Enumeration over all possible elements of this
     * vector
     */
    public Enumeration<? extends CategoryItem> enumerateCategoryItem()
    {
        // The enumeration reads the live Vector, so adding or removing items meanwhile changes
        // what it yields.
        return _items.elements();
    }

    /**
     * 
     * 
     * @param index
     * @throws java.lang.IndexOutOfBoundsException if the index
     * given is outside the bounds of the collection
     * @return the value of the CategoryItem at the given index
     */
    public CategoryItem getCategoryItem(int index)
        throws java.lang.IndexOutOfBoundsException
    {
        //-- check bounds for index
        if (index < 0 || index >= _items.size()) {
            // Only indexes 0 to size-1 pass; on an empty list the message reads "not in range
            // [0..-1]".
            throw new IndexOutOfBoundsException("getCategoryItem: Index value '" + index + "' not in range [0.." + (_items.size() - 1) + "]");
        }
        
        return _items.get(index);
    }

    /**
     * Method getCategoryItem.Returns the contents of the
     * collection in an Array.
     * 
     * @return this collection as an Array
     */
    public CategoryItem[] getCategoryItem()
    {
        // Size and copy are separate Vector calls, so a concurrent removal between them can make
        // get throw.
        int size = _items.size();
        CategoryItem[] mArray = new CategoryItem[size];
        for (int index = 0; index < size; index++) {
            // New array each call; resizing it leaves the list alone, though the items themselves
            // are shared.
            mArray[index] = _items.get(index);
        }
        return mArray;
    }

    /**
     * Method getCategoryItemCount.
     * 
     * @return the size of this collection
     */
    public int getCategoryItemCount()
    {
        return _items.size();
    }

    /**
     * Returns the value of field 'name'.
     * 
     * @return String
     * @see String
     */
    public String getName()
    {
        return _name;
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

    public void removeAllCategoryItem()
    {
        _items.clear();
    }

    /**
     * 
     * 
     * @param vCategoryItem
     * @return true if the object was removed from the collection.
     */
    public boolean removeCategoryItem(CategoryItem vCategoryItem)
    {
        // Matches with equals and removes only the first occurrence; returns false when nothing
        // matched.
        boolean removed = _items.remove(vCategoryItem);
        return removed;
    }

    /**
     * 
     * 
     * @param index
     * @return the element removed from the collection
     */
    public CategoryItem removeCategoryItemAt(int index)
    {
        // No bounds check here, so a bad index gets Vector's ArrayIndexOutOfBoundsException, not
        // the message used by getCategoryItem.
        Object obj = _items.remove(index);
        return (CategoryItem) obj;
    }

    /**
     * 
     * 
     * @param index
     * @param vCategoryItem
     * @throws java.lang.IndexOutOfBoundsException if the index
     * given is outside the bounds of the collection
     */
    public void setCategoryItem(int index, CategoryItem vCategoryItem)
        throws java.lang.IndexOutOfBoundsException
    {
        //-- check bounds for index
        if (index < 0 || index >= _items.size()) {
            // Unlike add, index equal to the size is rejected, since set only replaces existing
            // entries.
            throw new IndexOutOfBoundsException("setCategoryItem: Index value '" + index + "' not in range [0.." + (_items.size() - 1) + "]");
        }
        
        _items.set(index, vCategoryItem);
    }

    /**
     * 
     * 
     * @param vCategoryItemArray
     */
    public void setCategoryItem(CategoryItem[] vCategoryItemArray)
    {
        //-- copy array
        _items.clear();
        
        // The list is already cleared here, so a null array leaves it empty before the
        // NullPointerException. Null entries inside the array are kept.
        for (int i = 0; i < vCategoryItemArray.length; i++) {
                _items.add(vCategoryItemArray[i]);
        }
    }

    /**
     * Sets the value of field 'name'.
     * 
     * @param name String
     * @see String
     */
    public void setName(String name)
    {
        _name = name;
    }

    /**
     * Method unmarshal.
     * 
     * @param reader
     * @throws org.exolab.castor.xml.MarshalException if object is
     * null or if any SAXException is thrown during marshaling
     * @throws org.exolab.castor.xml.ValidationException if this
     * object is an invalid instance according to the schema
     * @return Category
     */
    public static Category unmarshal(java.io.Reader reader)
        throws org.exolab.castor.xml.MarshalException, org.exolab.castor.xml.ValidationException
    {
        // The cast assumes Castor built a Category from the reader; other content ends in a
        // MarshalException or ClassCastException.
        return (Category) Unmarshaller.unmarshal(Category.class, reader);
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
