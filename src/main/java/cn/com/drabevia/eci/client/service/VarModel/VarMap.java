package cn.com.drabevia.eci.client.service.VarModel;

import java.util.Vector;

import org.exolab.castor.xml.Marshaller;
import org.exolab.castor.xml.Unmarshaller;
import org.exolab.castor.xml.Validator;

/**
 * Class VarMap.
 */
public class VarMap implements java.io.Serializable {


      //--------------------------/
     //- Class/Member Variables -/
    //--------------------------/

    /**
     * Field _varList
     */
    private java.util.Vector _varList;


      //----------------/
     //- Constructors -/
    //----------------/

    public VarMap() {
        super();
        this._varList = new Vector();
    }


      //-----------/
     //- Methods -/
    //-----------/

    /**
     * @param vVar
     */
    public void addVar(final Var vVar)
        throws java.lang.IndexOutOfBoundsException
    {
        // addElement accepts null and appends at the end; it never uses an index.
        this._varList.addElement(vVar);
    }

    /**
     * 
     * 
     * @param index
     * @param vVar
     * @throws java.lang.IndexOutOfBoundsException if the index
     * given is outside the bounds of the collection
     */
    public void addVar(final int index, final Var vVar)
        throws java.lang.IndexOutOfBoundsException
    {
        // Valid indexes run from 0 to the current size inclusive; using the size appends.
        this._varList.insertElementAt(vVar, index);
    }

    /**
     * Method enumerateVar
     * 
     * 
     * @return Enumeration
     */
    public java.util.Enumeration enumerateVar()
    {
        // The enumeration walks the live list rather than a snapshot, so changes made during the
        // walk are visible to it.
        return this._varList.elements();
    }

    public Var getVar(final int index)
        throws java.lang.IndexOutOfBoundsException
    {
        //-- check bounds for index
        if ((index < 0) || (index > this._varList.size())) {
            throw new IndexOutOfBoundsException();
        }
        
        return (Var) _varList.elementAt(index);
    }

    /**
     * Method getVar
     * 
     * 
     * @return Var[]
     */
    public Var[] getVar()
    {
        // A new array holding the same Var references. Resizing the array leaves the list alone,
        // but changes to the elements are shared.
        final int size = this._varList.size();
        final Var[] mArray = new Var[size];
        for (int index = 0; index < size; index++) {
            mArray[index] = (Var) this._varList.elementAt(index);
        }
        return mArray;
    }

    /**
     * Method getVarCount
     * 
     * 
     * @return int
     */
    public int getVarCount()
    {
        return this._varList.size();
    }

    /**
     * Turns a validation failure into false. Other runtime exceptions still propagate.
     */
    public boolean isValid()
    {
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
    public void marshal(final java.io.Writer out)
        throws org.exolab.castor.xml.MarshalException, org.exolab.castor.xml.ValidationException
    {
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
    public void marshal(final org.xml.sax.ContentHandler handler)
        throws java.io.IOException, org.exolab.castor.xml.MarshalException, org.exolab.castor.xml.ValidationException
    {
        Marshaller.marshal(this, handler);
    }

    /**
     * Method removeAllVar
     */
    public void removeAllVar()
    {
        this._varList.removeAllElements();
    }

    /**
     * Method removeVar
     * 
     * @param index
     * @return Var
     */
    public Var removeVar(final int index)
    {
        // The element is read before removal so it can be returned. Any index outside 0 to size-1
        // throws before anything is removed.
        final java.lang.Object obj = this._varList.elementAt(index);
        this._varList.removeElementAt(index);
        return (Var) obj;
    }

    /**
     * 
     * 
     * @param index
     * @param vVar
     * @throws java.lang.IndexOutOfBoundsException if the index
     * given is outside the bounds of the collection
     */
    public void setVar(final int index, final Var vVar)
        throws java.lang.IndexOutOfBoundsException
    {
        //-- check bounds for index
        if ((index < 0) || (index > this._varList.size())) {
            throw new IndexOutOfBoundsException();
        }
        this._varList.setElementAt(vVar, index);
    }

    public void setVar(final Var[] varArray)
    {
        //-- copy array
        _varList.removeAllElements();
        for (int i = 0; i < varArray.length; i++) {
            _varList.addElement(varArray[i]);
        }
    }

    /**
     * Method unmarshal
     * 
     * 
     * @param reader
     * @throws org.exolab.castor.xml.MarshalException if object is
     * null or if any SAXException is thrown during marshaling
     * @throws org.exolab.castor.xml.ValidationException if this
     * object is an invalid instance according to the schema
     * @return VarMap
     */
    public static cn.com.drabevia.eci.client.service.VarModel.VarMap unmarshal(final java.io.Reader reader)
        throws org.exolab.castor.xml.MarshalException, org.exolab.castor.xml.ValidationException
    {
        // The cast is needed because Castor's unmarshal returns Object. Every call yields a new
        // instance.
        return (cn.com.drabevia.eci.client.service.VarModel.VarMap) Unmarshaller.unmarshal(cn.com.drabevia.eci.client.service.VarModel.VarMap.class, reader);
    }

    /**
     * 
     * 
     * @throws org.exolab.castor.xml.ValidationException if this
     * object is an invalid instance according to the schema
     */
    public void validate()
        throws org.exolab.castor.xml.ValidationException
    {
        // A new Validator is created for each call, so no state carries over between validations.
        Validator validator = new Validator();
        validator.validate(this);
    }

}
