/*
 * Holds an ordered list of Nodetype entries and binds it to XML through Castor: marshal writes
 * this object to a Writer, unmarshal builds a new one from a Reader, and validate checks it
 * against its Castor constraints. Every accessor works on the same Vector, so additions, removals
 * and whole-array replacement all act on one sequence.
 */
package cn.com.drabevia.eci.ide.pub.plan.architecture;

/**
 * Class Architecture.
 * 
 */
public class Architecture implements java.io.Serializable {

    // --------------------------/
    // - Class/Member Variables -
    // --------------------------/

    private static final long serialVersionUID = 1L;

    /**
     * Created once in the constructor and never replaced, so it is never null; it keeps insertion
     * order and accepts duplicates.
     */
    private java.util.Vector _nodetypeList;

    // ----------------/
    // - Constructors -
    // ----------------/

    public Architecture() {
        super();
        _nodetypeList = new java.util.Vector();
    } // -- cn.com.drabevia.eci.ide.pub.plan.architecture.Architecture()

    // -----------/
    // - Methods -
    // -----------/

    public void addNodetype(Nodetype vNodetype) {
        _nodetypeList.addElement(vNodetype);
    } // -- void addNodetype(Nodetype)

    public Nodetype getNodetype(int index) throws java.lang.IndexOutOfBoundsException {
        // check bounds for index
        if ((index < 0) || (index >= _nodetypeList.size())) {
            // Valid indexes run from 0 to size minus 1; with two entries, an index of 2 or -1
            // lands here.
            throw new IndexOutOfBoundsException();
        }
        return (Nodetype) _nodetypeList.elementAt(index);
    } // -- Nodetype getNodetype(int)

    public Nodetype[] getNodetype() {
        int size = _nodetypeList.size();
        // A new array is filled on each call, so changing its slots leaves the list as it was,
        // though the Nodetype objects themselves are shared.
        Nodetype[] mArray = new Nodetype[size];
        for (int index = 0; index < size; index++) {
            mArray[index] = (Nodetype) _nodetypeList.elementAt(index);
        }
        return mArray;
    } // -- Nodetype[] getNodetype()

    public int getNodetypeCount() {
        return _nodetypeList.size();
    } // -- int getNodetypeCount()

    public void removeAllNodetype() {
        _nodetypeList.removeAllElements();
    } // -- void removeAllNodetype()

    public void setNodetype(Nodetype[] nodetypeArray) {
        //-- copy array
        _nodetypeList.removeAllElements();
        for (int i = 0; i < nodetypeArray.length; i++) {
            _nodetypeList.addElement(nodetypeArray[i]);
        }
    } // -- void setNodetype(Nodetype[])


    public void marshal(java.io.Writer out)
    throws org.exolab.castor.xml.MarshalException, org.exolab.castor.xml.ValidationException {
        org.exolab.castor.xml.Marshaller.marshal(this, out);
    } // -- void marshal(java.io.Writer)

    public static cn.com.drabevia.eci.ide.pub.plan.architecture.Architecture unmarshal(java.io.Reader reader)
    throws org.exolab.castor.xml.MarshalException, org.exolab.castor.xml.ValidationException {
        // The cast is needed because Castor's static unmarshal returns Object.
        return (cn.com.drabevia.eci.ide.pub.plan.architecture.Architecture) org.exolab.castor.xml.Unmarshaller.unmarshal(cn.com.drabevia.eci.ide.pub.plan.architecture.Architecture.class, reader);
    } // -- cn.com.drabevia.eci.ide.pub.plan.architecture.Architecture unmarshal(java.io.Reader)

    public void validate() throws org.exolab.castor.xml.ValidationException {
        org.exolab.castor.xml.Validator validator = new org.exolab.castor.xml.Validator();
        validator.validate(this);
    } // -- void validate()

}
