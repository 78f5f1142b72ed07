/*
 * Describes one component by a name, a display name and an ordered list of Attribute entries, and
 * reads or writes it as XML through Castor. The two strings are set independently and start null.
 * The list starts empty, accepts appends or a whole replacement, and is read back by position or
 * copied into a new array. Marshal, unmarshal and validate pass the whole object, list included,
 * to Castor.
 */
package cn.com.drabevia.eci.ide.pub.config;

/**
 * Class Component.
 * 
 */
public class Component implements java.io.Serializable {

    // --------------------------/
    // - Class/Member Variables -
    // --------------------------/

    private static final long serialVersionUID = 1L;

    private java.lang.String _name;

    /**
     * Held separately from the name and never derived from it. If only the name is set, this stays
     * null.
     */
    private java.lang.String _displayName;

    /**
     * Created by the constructor and never reassigned, so the attribute methods can rely on it
     * being non-null.
     */
    private java.util.Vector _attributeList;

    // ----------------/
    // - Constructors -
    // ----------------/

    public Component() {
        super();
        _attributeList = new java.util.Vector();
    } // -- cn.com.drabevia.eci.ide.pub.config.Component()

    // -----------/
    // - Methods -
    // -----------/

    public java.lang.String getName() {
        return this._name;
    } // -- java.lang.String getName()

    public void setName(java.lang.String name) {
        this._name = name;
    } // -- void setName(java.lang.String)

    public java.lang.String getDisplayName() {
        return this._displayName;
    } // -- java.lang.String getDisplayName()

    public void setDisplayName(java.lang.String displayName) {
        this._displayName = displayName;
    } // -- void setDisplayName(java.lang.String)

    public void addAttribute(Attribute vAttribute) {
        _attributeList.addElement(vAttribute);
    } // -- void addAttribute(Attribute)

    /**
     * Indexes outside 0 to size minus 1 throw IndexOutOfBoundsException. With one attribute, only
     * index 0 is accepted.
     */
    public Attribute getAttribute(int index) throws java.lang.IndexOutOfBoundsException {
        // check bounds for index
        if ((index < 0) || (index >= _attributeList.size())) {
            throw new IndexOutOfBoundsException();
        }
        return (Attribute) _attributeList.elementAt(index);
    } // -- Attribute getAttribute(int)

    /**
     * Copies the attributes into a new array in insertion order, so an empty list gives a
     * zero-length array. The Attribute objects are shared, not copied.
     */
    public Attribute[] getAttribute() {
        int size = _attributeList.size();
        Attribute[] mArray = new Attribute[size];
        for (int index = 0; index < size; index++) {
            mArray[index] = (Attribute) _attributeList.elementAt(index);
        }
        return mArray;
    } // -- Attribute[] getAttribute()

    public int getAttributeCount() {
        return _attributeList.size();
    } // -- int getAttributeCount()

    public void removeAllAttribute() {
        _attributeList.removeAllElements();
    } // -- void removeAllAttribute()

    /**
     * Clears the list before adding each element of the array in order, so the old attributes are
     * always discarded first. A null array throws NullPointerException after the clear.
     */
    public void setAttribute(Attribute[] attributeArray) {
        //-- copy array
        _attributeList.removeAllElements();
        for (int i = 0; i < attributeArray.length; i++) {
            _attributeList.addElement(attributeArray[i]);
        }
    } // -- void setAttribute(Attribute[])


    public void marshal(java.io.Writer out)
    throws org.exolab.castor.xml.MarshalException, org.exolab.castor.xml.ValidationException {
        // Castor writes this component, with its name, display name and attributes, to the writer
        // as XML.
        org.exolab.castor.xml.Marshaller.marshal(this, out);
    } // -- void marshal(java.io.Writer)

    public static cn.com.drabevia.eci.ide.pub.config.Component unmarshal(java.io.Reader reader)
    throws org.exolab.castor.xml.MarshalException, org.exolab.castor.xml.ValidationException {
        // Castor reads the XML from the reader into a new Component, and the result is cast back
        // to this class.
        return (cn.com.drabevia.eci.ide.pub.config.Component) org.exolab.castor.xml.Unmarshaller.unmarshal(cn.com.drabevia.eci.ide.pub.config.Component.class, reader);
    } // -- cn.com.drabevia.eci.ide.pub.config.Component unmarshal(java.io.Reader)

    public void validate() throws org.exolab.castor.xml.ValidationException {
        org.exolab.castor.xml.Validator validator = new org.exolab.castor.xml.Validator();
        // Castor's Validator checks the component and throws ValidationException when a constraint
        // is not met.
        validator.validate(this);
    } // -- void validate()

}
