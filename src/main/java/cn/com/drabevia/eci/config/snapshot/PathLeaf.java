package cn.com.drabevia.eci.config.snapshot;

import java.util.Vector;

import org.exolab.castor.xml.Marshaller;
import org.exolab.castor.xml.Unmarshaller;

/**
 * Class PathLeaf.
 */
public class PathLeaf implements java.io.Serializable {


      //--------------------------/
     //- Class/Member Variables -/
    //--------------------------/

    /**
     * node or file name
     */
    private java.lang.String _name;

    /**
     * displayname
     */
    private java.lang.String _displayname;

    /**
     * type
     */
    private java.lang.String _type;

    /**
     * Field _pathLeafList
     */
    private java.util.Vector _pathLeafList;


      //----------------/
     //- Constructors -/
    //----------------/

    public PathLeaf() {
        super();
        // The child list always exists, so getPathLeaf() gives an empty array rather than null for
        // a leaf with no children.
        this._pathLeafList = new Vector();
    }


      //-----------/
     //- Methods -/
    //-----------/

    /**
     * 
     * 
     * @param vPathLeaf
     * @throws java.lang.IndexOutOfBoundsException if the index
     * given is outside the bounds of the collection
     */
    public void addPathLeaf(PathLeaf vPathLeaf)
        throws java.lang.IndexOutOfBoundsException
    {
        // Appends at the end. The order of addition is the order in which children are marshalled
        // and walked by SearchSnapshot.
        this._pathLeafList.addElement(vPathLeaf);
    } //-- void addPathLeaf(PathLeaf) 

    /**
     * 
     * 
     * @param index
     * @param vPathLeaf
     * @throws java.lang.IndexOutOfBoundsException if the index
     * given is outside the bounds of the collection
     */
    public void addPathLeaf(int index, PathLeaf vPathLeaf)
        throws java.lang.IndexOutOfBoundsException
    {
        // Inserts at index and shifts later children one place right. Vector throws
        // ArrayIndexOutOfBoundsException when index is beyond the current size.
        this._pathLeafList.insertElementAt(vPathLeaf, index);
    } //-- void addPathLeaf(int, PathLeaf) 

    /**
     * Method enumeratePathLeaf.
     * 
     * @return an Enumeration over all PathLeaf elements
     */
    public java.util.Enumeration enumeratePathLeaf()
    {
        // The Enumeration reads the live list, so changes made while enumerating are visible
        // through it.
        return this._pathLeafList.elements();
    } //-- java.util.Enumeration enumeratePathLeaf() 

    /**
     * Returns the value of field 'displayname'.
     * 
     * @return the value of field 'displayname'.
     */
    public java.lang.String getDisplayname()
    {
        // BuildSystemSnapshot first sets this to the entry name and may replace it with the "name"
        // property from node.xml. SearchSnapshot matches against this value.
        return this._displayname;
    } //-- java.lang.String getDisplayname() 

    /**
     * Returns the value of field 'name'. The field 'name' has the
     * following description: node or file name
     * 
     * @return the value of field 'name'.
     */
    public java.lang.String getName()
    {
        // The real path segment. SearchSnapshot joins it with "/" to build the map keys.
        return this._name;
    } //-- java.lang.String getName() 

    /**
     * 
     * 
     * @param index
     * @throws java.lang.IndexOutOfBoundsException if the index
     * given is outside the bounds of the collection
     */
    public PathLeaf getPathLeaf(int index)
        throws java.lang.IndexOutOfBoundsException
    {
        //-- check bounds for index
        if (index < 0 || index > this._pathLeafList.size()) {
            throw new IndexOutOfBoundsException();
        }
        
        return (PathLeaf) _pathLeafList.elementAt(index);
    } //-- PathLeaf getPathLeaf(int) 

    /**
     * Method getPathLeaf.Returns the contents of the collection in
     * an Array.
     * 
     * @return this collection as an Array
     */
    public PathLeaf[] getPathLeaf()
    {
        int size = this._pathLeafList.size();
        // A new array: reordering it leaves the list unchanged, but the PathLeaf objects are
        // shared.
        PathLeaf[] mArray = new PathLeaf[size];
        for (int index = 0; index < size; index++) {
            mArray[index] = (PathLeaf) _pathLeafList.elementAt(index);
        }
        return mArray;
    } //-- PathLeaf[] getPathLeaf() 

    /**
     * Method getPathLeafCount.
     * 
     * @return the size of this collection
     */
    public int getPathLeafCount()
    {
        return this._pathLeafList.size();
    } //-- int getPathLeafCount() 

    /**
     * Returns the value of field 'type'.
     * 
     * @return the value of field 'type'.
     */
    public java.lang.String getType()
    {
        return this._type;
    } //-- java.lang.String getType() 

    /**
     * Method isValid.
     * 
     * @return true if this object is valid according to the schema
     */
    public boolean isValid()
    {
        // Only a ValidationException becomes false. Other runtime exceptions from validate still
        // propagate.
        try {
            validate();
        }
        catch (org.exolab.castor.xml.ValidationException vex) {
            return false;
        }
        return true;
    } //-- boolean isValid() 

    /**
     * Method marshal.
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
        // Writes this leaf together with all its nested children through Castor's static
        // Marshaller.
        Marshaller.marshal(this, out);
    } //-- void marshal(java.io.Writer) 

    /**
     * Method marshal.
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
    } //-- void marshal(org.xml.sax.ContentHandler) 

    /**
     * Method removeAllPathLeaf.
     */
    public void removeAllPathLeaf()
    {
        this._pathLeafList.removeAllElements();
    } //-- void removeAllPathLeaf() 

    /**
     * Method removePathLeaf.
     * 
     * @param index
     * @return the element removed from the collection
     */
    public PathLeaf removePathLeaf(int index)
    {
        // Read before removal so the element can be returned. An index out of range throws from
        // elementAt before anything changes.
        java.lang.Object obj = this._pathLeafList.elementAt(index);
        this._pathLeafList.removeElementAt(index);
        return (PathLeaf) obj;
    } //-- PathLeaf removePathLeaf(int) 

    /**
     * Sets the value of field 'displayname'.
     * 
     * @param displayname the value of field 'displayname'.
     */
    public void setDisplayname(java.lang.String displayname)
    {
        // Stored as given, with no check.
        this._displayname = displayname;
    } //-- void setDisplayname(java.lang.String) 

    /**
     * Sets the value of field 'name'. The field 'name' has the
     * following description: node or file name
     * 
     * @param name the value of field 'name'.
     */
    public void setName(java.lang.String name)
    {
        this._name = name;
    } //-- void setName(java.lang.String) 

    /**
     * 
     * 
     * @param index
     * @param vPathLeaf
     * @throws java.lang.IndexOutOfBoundsException if the index
     * given is outside the bounds of the collection
     */
    public void setPathLeaf(int index, PathLeaf vPathLeaf)
        throws java.lang.IndexOutOfBoundsException
    {
        //-- check bounds for index
        if (index < 0 || index > this._pathLeafList.size()) {
            throw new IndexOutOfBoundsException();
        }
        // Replaces the child at index. The list size does not change.
        this._pathLeafList.setElementAt(vPathLeaf, index);
    } //-- void setPathLeaf(int, PathLeaf) 

    /**
     * 
     * 
     * @param pathLeafArray
     */
    public void setPathLeaf(PathLeaf[] pathLeafArray)
    {
        //-- copy array
        _pathLeafList.removeAllElements();
        // The list is cleared first and then holds exactly the array's elements in order. A null
        // array throws NullPointerException after the list has been emptied.
        for (int i = 0; i < pathLeafArray.length; i++) {
            _pathLeafList.addElement(pathLeafArray[i]);
        }
    } //-- void setPathLeaf(PathLeaf) 

    /**
     * Sets the value of field 'type'.
     * 
     * @param type the value of field 'type'.
     */
    public void setType(java.lang.String type)
    {
        // SearchSnapshot.travel calls equals on this value, so a leaf passed there needs a
        // non-null type.
        this._type = type;
    } //-- void setType(java.lang.String) 

    /**
     * Method unmarshal.
     * 
     * @param reader
     * @throws org.exolab.castor.xml.MarshalException if object is
     * null or if any SAXException is thrown during marshaling
     * @throws org.exolab.castor.xml.ValidationException if this
     * object is an invalid instance according to the schema
     * @return the unmarshaled PathLeaf
     */
    public static PathLeaf unmarshal(java.io.Reader reader)
        throws org.exolab.castor.xml.MarshalException, org.exolab.castor.xml.ValidationException
    {
        // Static factory: builds a new PathLeaf from the XML instead of filling an existing one.
        return (PathLeaf) Unmarshaller.unmarshal(PathLeaf.class, reader);
    } //-- PathLeaf unmarshal(java.io.Reader) 

    /**
     * Method validate.
     * 
     * @throws org.exolab.castor.xml.ValidationException if this
     * object is an invalid instance according to the schema
     */
    public void validate()
        throws org.exolab.castor.xml.ValidationException
    {
        // A new Validator is made on each call, so no validation state is kept between calls.
        org.exolab.castor.xml.Validator validator = new org.exolab.castor.xml.Validator();
        validator.validate(this);
    } //-- void validate() 

}
