package cn.com.drabevia.eci.ide.pub.afemessage.architecture;

import java.util.Vector;

/**
 * Class AllMessageFormat.
 */
public class AllMessageFormat implements java.io.Serializable {


      //--------------------------/
     //- Class/Member Variables -/
    //--------------------------/

	private static final long serialVersionUID = 1L;
	/**
     * Field _messageFormatList
     */
    private java.util.Vector _messageFormatList;


      //----------------/
     //- Constructors -/
    //----------------/

    public AllMessageFormat() {
        super();
        // The list starts empty, never null, so the count and array getters work before anything
        // is added.
        _messageFormatList = new Vector();
    } //-- cn.com.drabevia.eci.ide.pub.afemessage.architecture.AllMessageFormat()


      //-----------/
     //- Methods -/
    //-----------/

    /**
     * Method addMessageFormat
     * 
     * @param vMessageFormat
     * @throws java.lang.IndexOutOfBoundsException if the index
     * given is outside the bounds of the collection
     */
    public void addMessageFormat(final cn.com.drabevia.eci.ide.pub.afemessage.architecture.MessageFormat vMessageFormat)
        throws java.lang.IndexOutOfBoundsException
    {
        // Appends at the end. Null is accepted and stored like any element.
        _messageFormatList.addElement(vMessageFormat);
    } //-- void addMessageFormat(MessageFormat) 

    /**
     * Method addMessageFormat
     * 
     * @param index
     * @param vMessageFormat
     * @throws java.lang.IndexOutOfBoundsException if the index
     * given is outside the bounds of the collection
     */
    public void addMessageFormat(final int index, final cn.com.drabevia.eci.ide.pub.afemessage.architecture.MessageFormat vMessageFormat)
        throws java.lang.IndexOutOfBoundsException
    {
        // index may equal the size to append. A negative or larger index makes Vector throw
        // ArrayIndexOutOfBoundsException.
        _messageFormatList.insertElementAt(vMessageFormat, index);
    } //-- void addMessageFormat(int, MessageFormat) 

    /**
     * Method enumerateMessageFormat
     * 
     * @return Enumeration
     */
    public java.util.Enumeration enumerateMessageFormat(
    ) {
        // The enumeration is backed by the list itself, not a snapshot. Use the array getter for a
        // stable copy.
        return _messageFormatList.elements();
    } //-- java.util.Enumeration enumerateMessageFormat() 

    /**
     * Method getMessageFormat
     * 
     * @param index
     * @return MessageFormat
     * @throws java.lang.IndexOutOfBoundsException if the index
     * given is outside the bounds of the collection
     */
    public cn.com.drabevia.eci.ide.pub.afemessage.architecture.MessageFormat getMessageFormat(final int index)
        throws java.lang.IndexOutOfBoundsException
    {
        //-- check bounds for index
        if (index < 0 || index > _messageFormatList.size()) {
            throw new IndexOutOfBoundsException();
        }
        
        return (MessageFormat) _messageFormatList.elementAt(index);
    } //-- MessageFormat getMessageFormat(int) 

    /**
     * Method getMessageFormat
     * 
     * @return MessageFormat[]
     */
    public cn.com.drabevia.eci.ide.pub.afemessage.architecture.MessageFormat[] getMessageFormat(
    ) {
        final int size = _messageFormatList.size();
        // The array is a new copy of the references. Changing its slots leaves the list alone, but
        // the MessageFormat objects are shared.
        final MessageFormat[] mArray = new MessageFormat[size];
        for (int index = 0; index < size; index++) {
            mArray[index] = (MessageFormat) _messageFormatList.elementAt(index);
        }
        return mArray;
    } //-- MessageFormat[] getMessageFormat() 

    /**
     * Method getMessageFormatCount
     * 
     * @return int
     */
    public int getMessageFormatCount(
    ) {
        return _messageFormatList.size();
    } //-- int getMessageFormatCount() 

    /**
     * Method removeAllMessageFormat
     */
    public void removeAllMessageFormat(
    ) {
        _messageFormatList.removeAllElements();
    } //-- void removeAllMessageFormat() 

    /**
     * Method removeMessageFormat
     * 
     * @param index
     * @return MessageFormat
     */
    public cn.com.drabevia.eci.ide.pub.afemessage.architecture.MessageFormat removeMessageFormat(final int index)
    {
        // The element is read first, so a bad index throws before anything is removed and the list
        // stays unchanged.
        final Object obj = _messageFormatList.elementAt(index);
        _messageFormatList.removeElementAt(index);
        return (MessageFormat) obj;
    } //-- MessageFormat removeMessageFormat(int) 

    /**
     * Method setMessageFormat
     * 
     * @param index
     * @param vMessageFormat
     * @throws java.lang.IndexOutOfBoundsException if the index
     * given is outside the bounds of the collection
     */
    public void setMessageFormat(final int index, final cn.com.drabevia.eci.ide.pub.afemessage.architecture.MessageFormat vMessageFormat)
        throws java.lang.IndexOutOfBoundsException
    {
        //-- check bounds for index
        if (index < 0 || index > _messageFormatList.size()) {
            throw new IndexOutOfBoundsException();
        }
        _messageFormatList.setElementAt(vMessageFormat, index);
    } //-- void setMessageFormat(int, MessageFormat) 

    /**
     * Method setMessageFormat
     * 
     * @param messageFormatArray
     */
    public void setMessageFormat(final cn.com.drabevia.eci.ide.pub.afemessage.architecture.MessageFormat[] messageFormatArray) {
        //-- copy array
        _messageFormatList.removeAllElements();
        // The list is cleared before the array is read. A null array throws NullPointerException
        // and leaves the list empty.
        for (int i = 0; i < messageFormatArray.length; i++) {
            _messageFormatList.addElement(messageFormatArray[i]);
        }
    } //-- void setMessageFormat(MessageFormat[]) 

}
