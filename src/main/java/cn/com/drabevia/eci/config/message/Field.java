/*
 * Holds one field definition of the message configuration: seven string attributes plus five
 * ordered lists of parameters, messages, pack expressions, methods and column values. Every list
 * has the same operations: append or insert, positional get and set, removal, a count, an
 * enumeration, and whole-array get and replace. The lists are Vectors created in the constructor,
 * so none is null after construction. Castor's Marshaller, Unmarshaller and Validator turn the
 * object into XML, build it back from XML and check it, and isValid reports the validate result as
 * a boolean.
 */
package cn.com.drabevia.eci.config.message;

import java.io.Serializable;
import java.util.Enumeration;
import java.util.Vector;

public class Field implements Serializable {
    private String _fieldName;

    private String _fieldType;

    private String _fieldDefaultValue;

    private String _fieldDescription;

    private String _dictLength;

    private String _dictCName;

    private String _fieldDictGroup;

    /**
     * Untyped Vector holding Parameter objects; entries go in through the typed adders and setters
     * and are cast back on every read.
     */
    private Vector _parameterList;

    private Vector _messageList;

    private Vector _packExprList;

    private Vector _methodList;

    private Vector _columnValueList;


    /**
     * Creates all five lists empty, so each count starts at 0 and each adder, getter and
     * enumerator can use its list without a null check.
     */
    public Field() {
        super();

        this._parameterList = new Vector();
        this._messageList = new Vector();
        this._packExprList = new Vector();
        this._methodList = new Vector();
        this._columnValueList = new Vector();
    }

    /**
     * Appends at the end, so entries keep their insertion order; a Vector allows duplicates and
     * null entries.
     */
    public void addColumnValue(ColumnValue vColumnValue) throws java.lang.IndexOutOfBoundsException {
        this._columnValueList.addElement(vColumnValue);
    }

    /**
     * insertElementAt shifts the entry at index and all later ones up by one. For example,
     * inserting x at 1 into [a, b] gives [a, x, b]. Any index from 0 to the current size is
     * accepted, and the size itself appends.
     */
    public void addColumnValue(int index, ColumnValue vColumnValue) throws java.lang.IndexOutOfBoundsException {
        this._columnValueList.insertElementAt(vColumnValue, index);
    }

    public void addMessage(Message vMessage) throws java.lang.IndexOutOfBoundsException {
        this._messageList.addElement(vMessage);
    }

    public void addMessage(int index, Message vMessage) throws java.lang.IndexOutOfBoundsException {
        this._messageList.insertElementAt(vMessage, index);
    }

    public void addMethod(Method vMethod) throws java.lang.IndexOutOfBoundsException {
        this._methodList.addElement(vMethod);
    }

    public void addMethod(int index, Method vMethod) throws java.lang.IndexOutOfBoundsException {
        this._methodList.insertElementAt(vMethod, index);
    }

    public void addPackExpr(PackExpr vPackExpr) throws java.lang.IndexOutOfBoundsException {
        this._packExprList.addElement(vPackExpr);
    }

    public void addPackExpr(int index, PackExpr vPackExpr) throws java.lang.IndexOutOfBoundsException {
        this._packExprList.insertElementAt(vPackExpr, index);
    }

    public void addParameter(Parameter vParameter) throws java.lang.IndexOutOfBoundsException {
        this._parameterList.addElement(vParameter);
    }

    public void addParameter(int index, Parameter vParameter) throws java.lang.IndexOutOfBoundsException {
        this._parameterList.insertElementAt(vParameter, index);
    }

    /**
     * Walks the live Vector rather than a copy, so an add or remove made during the walk shows up
     * in later elements; use the array form of getColumnValue for a snapshot.
     */
    public Enumeration enumerateColumnValue() {
        return this._columnValueList.elements();
    }

    public Enumeration enumerateMessage() {
        return this._messageList.elements();
    }

    public Enumeration enumerateMethod() {
        return this._methodList.elements();
    }

    public Enumeration enumeratePackExpr() {
        return this._packExprList.elements();
    }

    public Enumeration enumerateParameter() {
        return this._parameterList.elements();
    }

    /**
     * Reads the entry at that position and casts it from Object back to ColumnValue.
     */
    public ColumnValue getColumnValue(int index) throws java.lang.IndexOutOfBoundsException {
        if (index < 0 || index > this._columnValueList.size()) {
            throw new IndexOutOfBoundsException();
        }

        return (ColumnValue) _columnValueList.elementAt(index);
    }

    /**
     * Copies the list into a new array of exactly size slots in list order; changing the array
     * does not change the list, though both hold the same element objects. An empty list gives a
     * zero-length array, not null.
     */
    public ColumnValue[] getColumnValue() {
        int size = this._columnValueList.size();
        ColumnValue[] mArray = new ColumnValue[size];

        for (int index = 0; index < size; index++) {
            mArray[index] = (ColumnValue) _columnValueList.elementAt(index);
        }

        return mArray;
    }

    /**
     * Number of column values now held; valid positions run from 0 to this value minus 1.
     */
    public int getColumnValueCount() {
        return this._columnValueList.size();
    }

    public String getDictCName() {
        return this._dictCName;
    }

    public String getDictLength() {
        return this._dictLength;
    }

    public String getFieldDefaultValue() {
        return this._fieldDefaultValue;
    }

    public String getFieldDescription() {
        return this._fieldDescription;
    }

    public String getFieldDictGroup() {
        return this._fieldDictGroup;
    }

    public String getFieldName() {
        return this._fieldName;
    }

    public String getFieldType() {
        return this._fieldType;
    }

    /**
     * Same positional lookup and cast as getColumnValue, applied to the message list.
     */
    public Message getMessage(int index) throws java.lang.IndexOutOfBoundsException {
        if (index < 0 || index > this._messageList.size()) {
            throw new IndexOutOfBoundsException();
        }

        return (Message) _messageList.elementAt(index);
    }

    /**
     * Same snapshot copy as the array form of getColumnValue, so an empty message list returns a
     * zero-length array.
     */
    public Message[] getMessage() {
        int size = this._messageList.size();
        Message[] mArray = new Message[size];

        for (int index = 0; index < size; index++) {
            mArray[index] = (Message) _messageList.elementAt(index);
        }

        return mArray;
    }

    public int getMessageCount() {
        return this._messageList.size();
    }

    public Method getMethod(int index) throws java.lang.IndexOutOfBoundsException {
        if (index < 0 || index > this._methodList.size()) {
            throw new IndexOutOfBoundsException();
        }

        return (Method) _methodList.elementAt(index);
    }

    public Method[] getMethod() {
        int size = this._methodList.size();
        Method[] mArray = new Method[size];

        for (int index = 0; index < size; index++) {
            mArray[index] = (Method) _methodList.elementAt(index);
        }

        return mArray;
    }

    public int getMethodCount() {
        return this._methodList.size();
    }

    /**
     * Same positional lookup and cast as getColumnValue, applied to the pack expression list.
     */
    public PackExpr getPackExpr(int index) throws java.lang.IndexOutOfBoundsException {
        if (index < 0 || index > this._packExprList.size()) {
            throw new IndexOutOfBoundsException();
        }

        return (PackExpr) _packExprList.elementAt(index);
    }

    public PackExpr[] getPackExpr() {
        int size = this._packExprList.size();
        PackExpr[] mArray = new PackExpr[size];

        for (int index = 0; index < size; index++) {
            mArray[index] = (PackExpr) _packExprList.elementAt(index);
        }

        return mArray;
    }

    public int getPackExprCount() {
        return this._packExprList.size();
    }

    public Parameter getParameter(int index) throws java.lang.IndexOutOfBoundsException {
        if (index < 0 || index > this._parameterList.size()) {
            throw new IndexOutOfBoundsException();
        }

        return (Parameter) _parameterList.elementAt(index);
    }

    public Parameter[] getParameter() {
        int size = this._parameterList.size();
        Parameter[] mArray = new Parameter[size];

        for (int index = 0; index < size; index++) {
            mArray[index] = (Parameter) _parameterList.elementAt(index);
        }

        return mArray;
    }

    public int getParameterCount() {
        return this._parameterList.size();
    }

    /**
     * Runs validate and turns only a Castor ValidationException into false; any other runtime
     * exception from the validator still propagates.
     */
    public boolean isValid() {
        try {
            this.validate();
        } catch (org.exolab.castor.xml.ValidationException vex) {
            return false;
        }

        return true;
    }

    /**
     * Castor writes this object, with its lists in order, as XML text to the given writer; the
     * writer is neither flushed nor closed here.
     */
    public void marshal(java.io.Writer out)
            throws org.exolab.castor.xml.MarshalException, org.exolab.castor.xml.ValidationException {
        org.exolab.castor.xml.Marshaller.marshal(this, out);
    }

    /**
     * Same as the writer form, except that Castor sends the XML as SAX events to the handler
     * instead of writing text.
     */
    public void marshal(org.xml.sax.ContentHandler handler)
            throws java.io.IOException, org.exolab.castor.xml.MarshalException, org.exolab.castor.xml.ValidationException {
        org.exolab.castor.xml.Marshaller.marshal(this, handler);
    }

    /**
     * Empties the column value list in place; the Vector object stays, so later adds still work.
     */
    public void removeAllColumnValue() {
        this._columnValueList.removeAllElements();
    }

    public void removeAllMessage() {
        this._messageList.removeAllElements();
    }

    public void removeAllMethod() {
        this._methodList.removeAllElements();
    }

    public void removeAllPackExpr() {
        this._packExprList.removeAllElements();
    }

    public void removeAllParameter() {
        this._parameterList.removeAllElements();
    }

    /**
     * Reads the entry before removing it so it can be returned. An out-of-range index makes
     * elementAt throw first, which leaves the list unchanged. Later entries move down by one, so
     * removing index 0 from [a, b, c] returns a and leaves [b, c].
     */
    public ColumnValue removeColumnValue(int index) {
        Object obj = this._columnValueList.elementAt(index);
        this._columnValueList.removeElementAt(index);
        return (ColumnValue) obj;
    }

    public Message removeMessage(int index) {
        Object obj = this._messageList.elementAt(index);
        this._messageList.removeElementAt(index);
        return (Message) obj;
    }

    public Method removeMethod(int index) {
        Object obj = this._methodList.elementAt(index);
        this._methodList.removeElementAt(index);
        return (Method) obj;
    }

    public PackExpr removePackExpr(int index) {
        Object obj = this._packExprList.elementAt(index);
        this._packExprList.removeElementAt(index);
        return (PackExpr) obj;
    }

    public Parameter removeParameter(int index) {
        Object obj = this._parameterList.elementAt(index);
        this._parameterList.removeElementAt(index);
        return (Parameter) obj;
    }

    /**
     * setElementAt replaces the entry in place without shifting others, so the count stays the
     * same.
     */
    public void setColumnValue(int index, ColumnValue vColumnValue) throws java.lang.IndexOutOfBoundsException {
        if (index < 0 || index > this._columnValueList.size()) {
            throw new IndexOutOfBoundsException();
        }

        this._columnValueList.setElementAt(vColumnValue, index);
    }

    /**
     * Replaces the whole list: it is cleared first, then filled in the array's order, so
     * afterwards the count equals the array's length and an empty array leaves the list empty.
     */
    public void setColumnValue(ColumnValue[] columnValueArray) {
        this._columnValueList.removeAllElements();
        for (int i = 0; i < columnValueArray.length; i++) {
            this._columnValueList.addElement(columnValueArray[i]);
        }
    }

    public void setDictCName(String dictCName) {
        this._dictCName = dictCName;
    }

    public void setDictLength(String dictLength) {
        this._dictLength = dictLength;
    }

    public void setFieldDefaultValue(String fieldDefaultValue) {
        this._fieldDefaultValue = fieldDefaultValue;
    }

    public void setFieldDescription(String fieldDescription) {
        this._fieldDescription = fieldDescription;
    }

    public void setFieldDictGroup(String fieldDictGroup) {
        this._fieldDictGroup = fieldDictGroup;
    }

    public void setFieldName(String fieldName) {
        this._fieldName = fieldName;
    }

    public void setFieldType(String fieldType) {
        this._fieldType = fieldType;
    }

    /**
     * Same in-place replacement as setColumnValue, applied to the message list.
     */
    public void setMessage(int index, Message vMessage) throws java.lang.IndexOutOfBoundsException {
        if (index < 0 || index > this._messageList.size()) {
            throw new IndexOutOfBoundsException();
        }

        this._messageList.setElementAt(vMessage, index);
    }

    public void setMessage(Message[] messageArray) {
        this._messageList.removeAllElements();
        for (int i = 0; i < messageArray.length; i++) {
            this._messageList.addElement(messageArray[i]);
        }
    }

    public void setMethod(int index, Method vMethod) throws java.lang.IndexOutOfBoundsException {
        if (index < 0 || index > this._methodList.size()) {
            throw new IndexOutOfBoundsException();
        }

        this._methodList.setElementAt(vMethod, index);
    }

    /**
     * Same clear-then-copy replacement as the array form of setColumnValue, applied to the method
     * list.
     */
    public void setMethod(Method[] methodArray) {
        this._methodList.removeAllElements();
        for (int i = 0; i < methodArray.length; i++) {
            this._methodList.addElement(methodArray[i]);
        }
    }

    public void setPackExpr(int index, PackExpr vPackExpr) throws java.lang.IndexOutOfBoundsException {
        if (index < 0 || index > this._packExprList.size()) {
            throw new IndexOutOfBoundsException();
        }

        this._packExprList.setElementAt(vPackExpr, index);
    }

    public void setPackExpr(PackExpr[] packExprArray) {
        this._packExprList.removeAllElements();
        for (int i = 0; i < packExprArray.length; i++) {
            this._packExprList.addElement(packExprArray[i]);
        }
    }

    /**
     * Same in-place replacement as setColumnValue, applied to the parameter list.
     */
    public void setParameter(int index, Parameter vParameter) throws java.lang.IndexOutOfBoundsException {
        if (index < 0 || index > this._parameterList.size()) {
            throw new IndexOutOfBoundsException();
        }

        this._parameterList.setElementAt(vParameter, index);
    }

    /**
     * Clears the parameter list and refills it from the array, keeping the array's order.
     */
    public void setParameter(Parameter[] parameterArray) {
        this._parameterList.removeAllElements();
        for (int i = 0; i < parameterArray.length; i++) {
            this._parameterList.addElement(parameterArray[i]);
        }
    }

    /**
     * Castor reads XML from the reader and builds a new Field, filling its attributes and lists;
     * the result is cast from the Object that Castor returns.
     */
    public static Field unmarshal(java.io.Reader reader)
            throws org.exolab.castor.xml.MarshalException, org.exolab.castor.xml.ValidationException {
        return (Field) org.exolab.castor.xml.Unmarshaller.unmarshal(Field.class, reader);
    }

    /**
     * Builds a fresh Castor Validator and checks this object against the constraints Castor has
     * for its class, throwing ValidationException on the first failure.
     */
    public void validate() throws org.exolab.castor.xml.ValidationException {
        org.exolab.castor.xml.Validator validator = new org.exolab.castor.xml.Validator();
        validator.validate(this);
    }

}
