package cn.com.drabevia.eci.config.snapshot;

import java.util.Vector;

import org.exolab.castor.xml.Marshaller;
import org.exolab.castor.xml.Unmarshaller;

/**
 * Class PathRoot.
 */
public class PathRoot implements java.io.Serializable {


      //--------------------------/
     //- Class/Member Variables -/
    //--------------------------/

    /**
     * Field _pathLeafList
     */
    private java.util.Vector _pathLeafList;


      //----------------/
     //- Constructors -/
    //----------------/

    public PathRoot() {
        super();
        // Always non-null. Holds one top-level leaf for each manage node.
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
        // Appends at the end. SearchSnapshot.search walks the top-level leaves in this order.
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
        // Inserts and shifts later leaves right. An index beyond the size throws
        // ArrayIndexOutOfBoundsException from Vector.
        this._pathLeafList.insertElementAt(vPathLeaf, index);
    } //-- void addPathLeaf(int, PathLeaf) 

    /**
     * Method enumeratePathLeaf.
     * 
     * @return an Enumeration over all PathLeaf elements
     */
    public java.util.Enumeration enumeratePathLeaf()
    {
        // Backed by the live list, not by a copy.
        return this._pathLeafList.elements();
    } //-- java.util.Enumeration enumeratePathLeaf() 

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
        // The array is new, but the leaves in it are the same objects held by this root.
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
     * Method isValid.
     * 
     * @return true if this object is valid according to the schema
     */
    public boolean isValid()
    {
        // Reports only schema validation failures as false. Other exceptions pass through.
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
        // Writes the root and every nested leaf.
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
        // Clears only the top-level list. The removed subtrees stay intact for anyone still
        // holding them.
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
        // elementAt throws on a bad index before the list is changed.
        java.lang.Object obj = this._pathLeafList.elementAt(index);
        this._pathLeafList.removeElementAt(index);
        return (PathLeaf) obj;
    } //-- PathLeaf removePathLeaf(int) 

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
        // Replaces in place, so the list size stays the same.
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
        // After clearing, the list mirrors the array in order. A null array throws after the list
        // is already empty.
        for (int i = 0; i < pathLeafArray.length; i++) {
            _pathLeafList.addElement(pathLeafArray[i]);
        }
    } //-- void setPathLeaf(PathLeaf) 

    /**
     * Method unmarshal.
     * 
     * @param reader
     * @throws org.exolab.castor.xml.MarshalException if object is
     * null or if any SAXException is thrown during marshaling
     * @throws org.exolab.castor.xml.ValidationException if this
     * object is an invalid instance according to the schema
     * @return the unmarshaled PathRoot
     */
    public static PathRoot unmarshal(java.io.Reader reader)
        throws org.exolab.castor.xml.MarshalException, org.exolab.castor.xml.ValidationException
    {
        // Returns a new PathRoot parsed from the reader.
        return (PathRoot) Unmarshaller.unmarshal(PathRoot.class, reader);
    } //-- PathRoot unmarshal(java.io.Reader) 

    /**
     * Method validate.
     * 
     * @throws org.exolab.castor.xml.ValidationException if this
     * object is an invalid instance according to the schema
     */
    public void validate()
        throws org.exolab.castor.xml.ValidationException
    {
        // A fresh Validator for each call.
        org.exolab.castor.xml.Validator validator = new org.exolab.castor.xml.Validator();
        validator.validate(this);
    } //-- void validate() 

}
