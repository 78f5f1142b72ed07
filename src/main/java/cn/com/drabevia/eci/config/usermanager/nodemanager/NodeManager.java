/*
 * Serializable container for an ordered list of Node objects, backed by a Vector, with Castor XML
 * marshal, unmarshal and validate methods. Nodes are added, read by index or as an array snapshot,
 * removed one at a time or all at once, or replaced wholesale from an array.
 */
package cn.com.drabevia.eci.config.usermanager.nodemanager;

/**
 * Class NodeManager.
 * 
 */
public class NodeManager implements java.io.Serializable {

    // --------------------------/
    // - Class/Member Variables -
    // --------------------------/

    private static final long serialVersionUID = 1L;

    /**
     * Kept in insertion order; duplicates and null entries are accepted because addNode stores
     * whatever it is given.
     */
    private java.util.Vector _nodeList;

    // ----------------/
    // - Constructors -
    // ----------------/

    public NodeManager() {
        super();
        _nodeList = new java.util.Vector();
    } // -- cn.com.drabevia.eci.config.usermanager.nodemanager.NodeManager()

    // -----------/
    // - Methods -
    // -----------/

    public void addNode(Node vNode) {
        _nodeList.addElement(vNode);
    } // -- void addNode(Node)

    /**
     * Explicit bounds check: with three nodes, index 3 or -1 throws an IndexOutOfBoundsException
     * with no message.
     */
    public Node getNode(int index) throws java.lang.IndexOutOfBoundsException {
        // check bounds for index
        if ((index < 0) || (index >= _nodeList.size())) {
            throw new IndexOutOfBoundsException();
        }
        return (Node) _nodeList.elementAt(index);
    } // -- Node getNode(int)

    /**
     * Builds a new array on each call, so resizing it or reassigning its slots does not alter the
     * list; the Node objects themselves are shared.
     */
    public Node[] getNode() {
        int size = _nodeList.size();
        Node[] mArray = new Node[size];
        for (int index = 0; index < size; index++) {
            mArray[index] = (Node) _nodeList.elementAt(index);
        }
        return mArray;
    } // -- Node[] getNode()

    public int getNodeCount() {
        return _nodeList.size();
    } // -- int getNodeCount()

    /**
     * Has no explicit check; an out-of-range index fails inside Vector.remove, and the later
     * elements shift down by one.
     */
    public Node removeNode(int index) {
        return (Node) _nodeList.remove(index);
    } // -- Node removeNode(int)

    public void removeAllNode() {
        _nodeList.removeAllElements();
    } // -- void removeAllNode()

    /**
     * The list is cleared before copying, so a null nodeArray leaves it empty and then throws
     * NullPointerException.
     */
    public void setNode(Node[] nodeArray) {
        //-- copy array
        _nodeList.removeAllElements();
        for (int i = 0; i < nodeArray.length; i++) {
            _nodeList.addElement(nodeArray[i]);
        }
    } // -- void setNode(Node[])


    /**
     * Writes this manager and its nodes as XML to out through Castor's static Marshaller.
     */
    public void marshal(java.io.Writer out)
    throws org.exolab.castor.xml.MarshalException, org.exolab.castor.xml.ValidationException {
        org.exolab.castor.xml.Marshaller.marshal(this, out);
    } // -- void marshal(java.io.Writer)

    /**
     * Static factory: Castor reads the XML from reader and builds a new NodeManager, which is cast
     * back from the returned Object.
     */
    public static cn.com.drabevia.eci.config.usermanager.nodemanager.NodeManager unmarshal(java.io.Reader reader)
    throws org.exolab.castor.xml.MarshalException, org.exolab.castor.xml.ValidationException {
        return (cn.com.drabevia.eci.config.usermanager.nodemanager.NodeManager) org.exolab.castor.xml.Unmarshaller.unmarshal(cn.com.drabevia.eci.config.usermanager.nodemanager.NodeManager.class, reader);
    } // -- cn.com.drabevia.eci.config.usermanager.nodemanager.NodeManager unmarshal(java.io.Reader)

    public void validate() throws org.exolab.castor.xml.ValidationException {
        org.exolab.castor.xml.Validator validator = new org.exolab.castor.xml.Validator();
        validator.validate(this);
    } // -- void validate()

}
