/*
 * Keeps an ordered list of Category entries that can be saved to and loaded from XML through
 * Castor. Entries are added singly or replaced as a whole, and are read back by index, as a count,
 * or as a new array in insertion order. The Vector created in the constructor is the only state.
 */
package cn.com.drabevia.eci.ide.pub.config;

/**
 * Class Library.
 * 
 */
public class Library implements java.io.Serializable {

    // --------------------------/
    // - Class/Member Variables -
    // --------------------------/

    private static final long serialVersionUID = 1L;

    /**
     * Never null, because the constructor creates it and no method replaces it.
     */
    private java.util.Vector _categoryList;

    // ----------------/
    // - Constructors -
    // ----------------/

    public Library() {
        super();
        _categoryList = new java.util.Vector();
    } // -- cn.com.drabevia.eci.ide.pub.config.Library()

    // -----------/
    // - Methods -
    // -----------/

    public void addCategory(Category vCategory) {
        _categoryList.addElement(vCategory);
    } // -- void addCategory(Category)

    /**
     * Both bounds are checked before the lookup. With five categories, index 5 throws
     * IndexOutOfBoundsException, as does any negative index.
     */
    public Category getCategory(int index) throws java.lang.IndexOutOfBoundsException {
        // check bounds for index
        if ((index < 0) || (index >= _categoryList.size())) {
            throw new IndexOutOfBoundsException();
        }
        return (Category) _categoryList.elementAt(index);
    } // -- Category getCategory(int)

    /**
     * Returns a new array holding the current categories in order. Later changes to the list do
     * not affect an array already returned.
     */
    public Category[] getCategory() {
        int size = _categoryList.size();
        Category[] mArray = new Category[size];
        for (int index = 0; index < size; index++) {
            mArray[index] = (Category) _categoryList.elementAt(index);
        }
        return mArray;
    } // -- Category[] getCategory()

    public int getCategoryCount() {
        return _categoryList.size();
    } // -- int getCategoryCount()

    public void removeAllCategory() {
        _categoryList.removeAllElements();
    } // -- void removeAllCategory()

    /**
     * The list is emptied first and then refilled from the array in order, so it never keeps
     * earlier categories.
     */
    public void setCategory(Category[] categoryArray) {
        //-- copy array
        _categoryList.removeAllElements();
        for (int i = 0; i < categoryArray.length; i++) {
            _categoryList.addElement(categoryArray[i]);
        }
    } // -- void setCategory(Category[])


    public void marshal(java.io.Writer out)
    throws org.exolab.castor.xml.MarshalException, org.exolab.castor.xml.ValidationException {
        // Castor writes this library to the writer as XML and propagates any marshalling or
        // validation exception.
        org.exolab.castor.xml.Marshaller.marshal(this, out);
    } // -- void marshal(java.io.Writer)

    public static cn.com.drabevia.eci.ide.pub.config.Library unmarshal(java.io.Reader reader)
    throws org.exolab.castor.xml.MarshalException, org.exolab.castor.xml.ValidationException {
        // Castor builds a new Library from the XML read from the reader.
        return (cn.com.drabevia.eci.ide.pub.config.Library) org.exolab.castor.xml.Unmarshaller.unmarshal(cn.com.drabevia.eci.ide.pub.config.Library.class, reader);
    } // -- cn.com.drabevia.eci.ide.pub.config.Library unmarshal(java.io.Reader)

    public void validate() throws org.exolab.castor.xml.ValidationException {
        org.exolab.castor.xml.Validator validator = new org.exolab.castor.xml.Validator();
        // Castor's Validator checks the library and throws ValidationException on failure.
        validator.validate(this);
    } // -- void validate()

}
