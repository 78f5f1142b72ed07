package cn.com.drabevia.eci.client.service.SubtleModel;

import java.util.Vector;

import org.exolab.castor.xml.Marshaller;
import org.exolab.castor.xml.Unmarshaller;
import org.exolab.castor.xml.Validator;

/**
 * Class PwdInfo.
 */
public class PwdInfo implements java.io.Serializable {


      //--------------------------/
     //- Class/Member Variables -/
    //--------------------------/

    /**
     * Field _pwdList
     */
    private java.util.Vector _pwdList;

    /**
     * Field _filterMessage
     */
    private boolean _filterMessage = false;

    /**
     * keeps track of state for field: _filterMessage
     */
    private boolean _has_filterMessage;


      //----------------/
     //- Constructors -/
    //----------------/

    public PwdInfo() {
        super();
        this._pwdList = new Vector();
    }


      //-----------/
     //- Methods -/
    //-----------/

    /**
     * @param vPwd
     */
    public void addPwd(final Pwd vPwd)
        throws java.lang.IndexOutOfBoundsException
    {
        // addElement accepts null and appends at the end; it never uses an index.
        this._pwdList.addElement(vPwd);
    }

    /**
     * 
     * 
     * @param index
     * @param vPwd
     * @throws java.lang.IndexOutOfBoundsException if the index
     * given is outside the bounds of the collection
     */
    public void addPwd(final int index, final Pwd vPwd)
        throws java.lang.IndexOutOfBoundsException
    {
        // Valid indexes run from 0 to the current size inclusive; using the size appends.
        this._pwdList.insertElementAt(vPwd, index);
    }

    /**
     * Method deleteFilterMessage
     */
    public void deleteFilterMessage()
    {
        // Only the "has" flag is cleared. _filterMessage keeps its last value, so getFilterMessage
        // still returns it.
        this._has_filterMessage= false;
    }

    /**
     * Method enumeratePwd
     * 
     * 
     * @return Enumeration
     */
    public java.util.Enumeration enumeratePwd()
    {
        // The enumeration walks the live list rather than a snapshot, so changes made during the
        // walk are visible to it.
        return this._pwdList.elements();
    }

    /**
     * Returns the value of field 'filterMessage'.
     * 
     * @return the value of field 'filterMessage'.
     */
    public boolean getFilterMessage()
    {
        return this._filterMessage;
    }

    public Pwd getPwd(final int index)
        throws java.lang.IndexOutOfBoundsException
    {
        //-- check bounds for index
        if ((index < 0) || (index > this._pwdList.size())) {
            throw new IndexOutOfBoundsException();
        }
        
        return (Pwd) _pwdList.elementAt(index);
    }

    /**
     * Method getPwd
     * 
     * 
     * @return Pwd[]
     */
    public Pwd[] getPwd()
    {
        // A new array holding the same Pwd references. Resizing the array leaves the list alone,
        // but changes to the elements are shared.
        final int size = this._pwdList.size();
        final Pwd[] mArray = new Pwd[size];
        for (int index = 0; index < size; index++) {
            mArray[index] = (Pwd) this._pwdList.elementAt(index);
        }
        return mArray;
    }

    /**
     * Method getPwdCount
     * 
     * 
     * @return int
     */
    public int getPwdCount()
    {
        return this._pwdList.size();
    }

    /**
     * Method hasFilterMessage
     */
    public boolean hasFilterMessage()
    {
        return this._has_filterMessage;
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
     * Method removeAllPwd
     */
    public void removeAllPwd()
    {
        this._pwdList.removeAllElements();
    }

    /**
     * Method removePwd
     * 
     * @param index
     * @return Pwd
     */
    public Pwd removePwd(final int index)
    {
        // The element is read before removal so it can be returned. Any index outside 0 to size-1
        // throws before anything is removed.
        final java.lang.Object obj = this._pwdList.elementAt(index);
        this._pwdList.removeElementAt(index);
        return (Pwd) obj;
    }

    /**
     * Sets the value of field 'filterMessage'.
     * 
     * @param filterMessage the value of field 'filterMessage'.
     */
    public void setFilterMessage(final boolean filterMessage)
    {
        this._filterMessage = filterMessage;
        // Setting a value also marks it present, which hasFilterMessage then reports.
        this._has_filterMessage = true;
    }

    /**
     * 
     * 
     * @param index
     * @param vPwd
     * @throws java.lang.IndexOutOfBoundsException if the index
     * given is outside the bounds of the collection
     */
    public void setPwd(final int index, final Pwd vPwd)
        throws java.lang.IndexOutOfBoundsException
    {
        //-- check bounds for index
        if ((index < 0) || (index > this._pwdList.size())) {
            throw new IndexOutOfBoundsException();
        }
        this._pwdList.setElementAt(vPwd, index);
    }

    public void setPwd(final Pwd[] pwdArray)
    {
        //-- copy array
        _pwdList.removeAllElements();
        for (int i = 0; i < pwdArray.length; i++) {
            _pwdList.addElement(pwdArray[i]);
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
     * @return PwdInfo
     */
    public static cn.com.drabevia.eci.client.service.SubtleModel.PwdInfo unmarshal(final java.io.Reader reader)
        throws org.exolab.castor.xml.MarshalException, org.exolab.castor.xml.ValidationException
    {
        // The cast is needed because Castor's unmarshal returns Object. Every call yields a new
        // instance.
        return (cn.com.drabevia.eci.client.service.SubtleModel.PwdInfo) Unmarshaller.unmarshal(cn.com.drabevia.eci.client.service.SubtleModel.PwdInfo.class, reader);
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
