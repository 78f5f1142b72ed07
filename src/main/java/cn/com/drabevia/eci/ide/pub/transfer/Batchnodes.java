package cn.com.drabevia.eci.ide.pub.transfer;

import java.util.Vector;

import org.exolab.castor.xml.Marshaller;
import org.exolab.castor.xml.Unmarshaller;

/**
 * Class Batchnodes.
 * 
 */
public class Batchnodes implements java.io.Serializable {

    // --------------------------/
    // - Class/Member Variables -
    // --------------------------/

    private static final long serialVersionUID = 1L;


    /**
     * Created in the constructor and never replaced, so it is never null. An empty Batchnodes has
     * count 0 and an empty array.
     */
    private java.util.Vector _batchnodeList;

    // ----------------/
    // - Constructors -
    // ----------------/

    public Batchnodes() {
        super();
        _batchnodeList = new Vector();
    } // -- cn.com.drabevia.eci.ide.pub.transfer.Batchnodes()

    // -----------/
    // - Methods -
    // -----------/

    /**
     * 
     * 
     * @param vBatchnode
     */
    public void addBatchnode(Batchnode vBatchnode)
            throws java.lang.IndexOutOfBoundsException {
        // Appends at the end. Null is accepted and returned as null by the getters.
        _batchnodeList.addElement(vBatchnode);
    } // -- void addBatchnode(cn.com.drabevia.eci.ide.pub.transfer.Batchnode) 

    /**
     * 
     * 
     * @param index
     * @param vBatchnode
     * @throws java.lang.IndexOutOfBoundsException if the index
     * given is outside the bounds of the collection
     */
    public void addBatchnode(int index, Batchnode vBatchnode)
            throws java.lang.IndexOutOfBoundsException {
        // The index may equal the size, which appends. With 2 entries, index 2 appends and index 3
        // throws ArrayIndexOutOfBoundsException. Later entries shift up.
        _batchnodeList.insertElementAt(vBatchnode, index);
    } // -- void addBatchnode(int, cn.com.drabevia.eci.ide.pub.transfer.Batchnode) 

    /**
     * Method enumerateBatchnode.
     * 
     * @return an Enumeration over all possible elements of this
     * collection
     */
    public java.util.Enumeration enumerateBatchnode() {
        // A live view of the list, not a copy. Changes made while iterating are seen by it.
        return _batchnodeList.elements();
    } // -- java.util.Enumeration enumerateBatchnode() 

    /**
     * 
     * 
     * @param index
     * @throws java.lang.IndexOutOfBoundsException if the index
     * given is outside the bounds of the collection
     * @return the value of the Batchnode at the given index
     */
    public Batchnode getBatchnode(int index)
            throws java.lang.IndexOutOfBoundsException {
        // check bounds for index
        if ((index < 0) || (index > _batchnodeList.size())) {
            // Only negative indexes and indexes past the size stop here. Index equal to size fails
            // in elementAt with ArrayIndexOutOfBoundsException, a subclass, so valid indexes are 0
            // to size minus 1.
            throw new IndexOutOfBoundsException();
        }

        return (Batchnode) _batchnodeList.elementAt(index);
    } // -- cn.com.drabevia.eci.ide.pub.transfer.Batchnode getBatchnode(int) 

    /**
     * Method getBatchnode.Returns the contents of the collection
     * in an Array.
     * 
     * @return this collection as an Array
     */
    public Batchnode[] getBatchnode() {
        int size = _batchnodeList.size();
        // A new array each call. Editing it leaves the list alone, but the Batchnode objects are
        // shared.
        Batchnode[] mArray = new Batchnode[size];
        for (int index = 0; index < size; index++) {
            mArray[index] = (Batchnode) _batchnodeList.elementAt(index);
        }
        return mArray;
    } // -- cn.com.drabevia.eci.ide.pub.transfer.Batchnode[] getBatchnode() 

    /**
     * Method getBatchnodeCount.
     * 
     * @return the size of this collection
     */
    public int getBatchnodeCount() {
        return _batchnodeList.size();
    } // -- int getBatchnodeCount() 

    /**
     * Method isValid.
     * 
     * @return true if this object is valid according to the schema
     */
    public boolean isValid() {
        try {
            validate();
        } catch (org.exolab.castor.xml.ValidationException vex) {
            // Only ValidationException becomes false. Other exceptions still propagate.
            return false;
        }
        return true;
    } // -- boolean isValid() 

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
    throws org.exolab.castor.xml.MarshalException, org.exolab.castor.xml.ValidationException {
        Marshaller.marshal(this, out);
    } // -- void marshal(java.io.Writer) 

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
    throws java.io.IOException, org.exolab.castor.xml.MarshalException, org.exolab.castor.xml.ValidationException {
        // Emits SAX events to the handler instead of writing text.
        Marshaller.marshal(this, handler);
    } // -- void marshal(org.xml.sax.ContentHandler) 

    /**
     * Method removeAllBatchnode.
     */
    public void removeAllBatchnode() {
        _batchnodeList.removeAllElements();
    } // -- void removeAllBatchnode() 

    /**
     * Method removeBatchnode.
     * 
     * @param index
     * @return the element removed from the collection
     */
    public Batchnode removeBatchnode(int index) {
        // Read before removing so the element can be returned. A bad index throws before the list
        // changes.
        java.lang.Object obj = _batchnodeList.elementAt(index);
        _batchnodeList.removeElementAt(index);
        return (Batchnode) obj;
    } // -- cn.com.drabevia.eci.ide.pub.transfer.Batchnode removeBatchnode(int) 

    /**
     * 
     * 
     * @param index
     * @param vBatchnode
     * @throws java.lang.IndexOutOfBoundsException if the index
     * given is outside the bounds of the collection
     */
    public void setBatchnode(int index, Batchnode vBatchnode)
            throws java.lang.IndexOutOfBoundsException {
        // check bounds for index
        if ((index < 0) || (index > _batchnodeList.size())) {
            throw new IndexOutOfBoundsException();
        }
        // Replaces in place. Index equal to size passes the guard, but setElementAt throws, so
        // only existing positions can be replaced.
        _batchnodeList.setElementAt(vBatchnode, index);
    } // -- void setBatchnode(int, cn.com.drabevia.eci.ide.pub.transfer.Batchnode) 

    /**
     * 
     * 
     * @param batchnodeArray
     */
    public void setBatchnode(Batchnode[] batchnodeArray) {
        //-- copy array
        _batchnodeList.removeAllElements();
        // The list is cleared before copying, so a null array throws NullPointerException with the
        // list already empty. Array order is kept.
        for (int i = 0; i < batchnodeArray.length; i++) {
            _batchnodeList.addElement(batchnodeArray[i]);
        }
    } // -- void setBatchnode(cn.com.drabevia.eci.ide.pub.transfer.Batchnode[]) 

    /**
     * Method unmarshal.
     * 
     * @param reader
     * @throws org.exolab.castor.xml.MarshalException if object is
     * null or if any SAXException is thrown during marshaling
     * @throws org.exolab.castor.xml.ValidationException if this
     * object is an invalid instance according to the schema
     * @return the unmarshaled
     * cn.com.drabevia.eci.ide.pub.transfer.Batchnodes
     */
    public static cn.com.drabevia.eci.ide.pub.transfer.Batchnodes unmarshal(
            java.io.Reader reader)
            throws org.exolab.castor.xml.MarshalException, org.exolab.castor.xml.ValidationException {
        // Unmarshaller.unmarshal returns Object, hence the cast. A new Batchnodes is returned.
        return (cn.com.drabevia.eci.ide.pub.transfer.Batchnodes) Unmarshaller
                .unmarshal(cn.com.drabevia.eci.ide.pub.transfer.Batchnodes.class, reader);
    } // -- cn.com.drabevia.eci.ide.pub.transfer.Batchnodes unmarshal(java.io.Reader) 

    /**
     * Method validate.
     * 
     * @throws org.exolab.castor.xml.ValidationException if this
     * object is an invalid instance according to the schema
     */
    public void validate() throws org.exolab.castor.xml.ValidationException {
        org.exolab.castor.xml.Validator validator = new org.exolab.castor.xml.Validator();
        validator.validate(this);
    } // -- void validate() 

}
