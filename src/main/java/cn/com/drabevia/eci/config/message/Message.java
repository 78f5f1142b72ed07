/*
 * Root of a message definition bound to XML by Castor: name, type, class name and description
 * strings plus six ordered Vector lists of parameters, fields, loops, switches, imports and column
 * names. The loop list holds Loop objects that can nest further loops, so a Message is the top of
 * a tree that marshal, unmarshal and validate handle as a whole. Every list has the same accessor
 * family as in Loop: append or insert, indexed get and replace, array copy-out, bulk replace,
 * removal, count and enumeration. Unlike Loop, it carries a parameter list and no column value
 * list.
 */
package cn.com.drabevia.eci.config.message;

import java.util.Vector;

import org.exolab.castor.xml.Marshaller;
import org.exolab.castor.xml.Unmarshaller;
import org.exolab.castor.xml.Validator;

/**
 * Serializable, so a Message written this way carries its whole tree of loops and entries,
 * provided every element class is serializable too.
 */
public class Message implements java.io.Serializable {
    private java.lang.String _name;
    private java.lang.String _type;
    private java.lang.String _className;
    private java.lang.String _description;
    /**
     * Raw Vectors throughout; the typed add and set parameters and the getter casts are the only
     * things keeping each list to one element type.
     */
    private java.util.Vector _parameterList;
    private java.util.Vector _fieldList;
    private Vector _loopList;
    private java.util.Vector _switchList;
    private java.util.Vector _importList;
    private java.util.Vector _columnNameList;

    /**
     * Creates all six lists so an empty Message already answers counts with 0 and array getters
     * with zero-length arrays; the four strings start null.
     */
    public Message() {
        super();
        _parameterList = new java.util.Vector();
        _fieldList = new java.util.Vector();
        this._loopList = new Vector();
        this._switchList = new java.util.Vector();
        this._importList = new java.util.Vector();
        _columnNameList = new java.util.Vector();
    }

    public void addColumnName(ColumnName vColumnName) throws java.lang.IndexOutOfBoundsException {
        _columnNameList.addElement(vColumnName);
    }

    /**
     * Index equal to the size appends; anything above it makes Vector throw
     * ArrayIndexOutOfBoundsException, so inserting into an empty list works only at 0.
     */
    public void addColumnName(int index, ColumnName vColumnName) throws java.lang.IndexOutOfBoundsException {
        _columnNameList.insertElementAt(vColumnName, index);
    }

    public void addField(Field vField) throws java.lang.IndexOutOfBoundsException {
        _fieldList.addElement(vField);
    }

    public void addField(int index, Field vField) throws java.lang.IndexOutOfBoundsException {
        _fieldList.insertElementAt(vField, index);
    }

    /**
     * Adds a top-level loop; its own children are reached through the Loop's getLoop methods.
     */
    public void addLoop(Loop vLoop) throws java.lang.IndexOutOfBoundsException {
        _loopList.addElement(vLoop);
    }

    public void addLoop(int index, Loop vLoop) throws java.lang.IndexOutOfBoundsException {
        _loopList.insertElementAt(vLoop, index);
    }

    public void addParameter(Parameter vParameter) throws java.lang.IndexOutOfBoundsException {
        _parameterList.addElement(vParameter);
    }

    /**
     * Inserts a parameter at index, shifting later ones up: for [p1, p2], inserting p3 at 0 gives
     * [p3, p1, p2].
     */
    public void addParameter(int index, Parameter vParameter) throws java.lang.IndexOutOfBoundsException {
        _parameterList.insertElementAt(vParameter, index);
    }

    public void add_import(Import v_import) throws java.lang.IndexOutOfBoundsException {
        _importList.addElement(v_import);
    }

    public void add_import(int index, Import v_import) throws java.lang.IndexOutOfBoundsException {
        _importList.insertElementAt(v_import, index);
    }

    public void add_switch(Switch v_switch) throws java.lang.IndexOutOfBoundsException {
        _switchList.addElement(v_switch);
    }

    public void add_switch(int index, Switch v_switch) throws java.lang.IndexOutOfBoundsException {
        _switchList.insertElementAt(v_switch, index);
    }

    public java.util.Enumeration enumerateColumnName() {
        return _columnNameList.elements();
    }

    public java.util.Enumeration enumerateField() {
        return _fieldList.elements();
    }

    public java.util.Enumeration enumerateLoop() {
        return _loopList.elements();
    }

    /**
     * Live view over the parameter Vector rather than a copy; changes made while walking it are
     * visible to the walk, unlike the array from getParameter().
     */
    public java.util.Enumeration enumerateParameter() {
        return _parameterList.elements();
    }

    public java.util.Enumeration enumerate_import() {
        return _importList.elements();
    }

    public java.util.Enumeration enumerate_switch() {
        return _switchList.elements();
    }

    public java.lang.String getClassName() {
        return _className;
    }

    public ColumnName getColumnName(int index) throws java.lang.IndexOutOfBoundsException {
        // The test admits index == size, which then fails in Vector.elementAt with
        // ArrayIndexOutOfBoundsException, so the only indexes that return an element are 0 to
        // size-1.
        if ((index < 0) || (index > _columnNameList.size())) {
            throw new IndexOutOfBoundsException();
        }

        return (ColumnName) _columnNameList.elementAt(index);
    }

    public ColumnName[] getColumnName() {
        int size = _columnNameList.size();
        ColumnName[] mArray = new ColumnName[size];

        for (int index = 0; index < size; index++) {
            mArray[index] = (ColumnName) _columnNameList.elementAt(index);
        }

        return mArray;
    }

    public int getColumnNameCount() {
        return _columnNameList.size();
    }

    public java.lang.String getDescription() {
        return _description;
    }

    public Field getField(int index) throws java.lang.IndexOutOfBoundsException {
        if ((index < 0) || (index > _fieldList.size())) {
            throw new IndexOutOfBoundsException();
        }

        return (Field) _fieldList.elementAt(index);
    }

    /**
     * Fresh array of exact size on every call, in list order; editing the array does not change
     * the list, but editing a Field in it does change the Message's Field.
     */
    public Field[] getField() {
        int size = _fieldList.size();
        Field[] mArray = new Field[size];

        for (int index = 0; index < size; index++) {
            mArray[index] = (Field) _fieldList.elementAt(index);
        }

        return mArray;
    }

    public int getFieldCount() {
        return _fieldList.size();
    }

    /**
     * Returns only top-level loops; nested ones come from calling getLoop on the returned Loop.
     */
    public Loop getLoop(int index) throws java.lang.IndexOutOfBoundsException {
        if ((index < 0) || (index > _loopList.size())) {
            throw new IndexOutOfBoundsException();
        }

        return (Loop) _loopList.elementAt(index);
    }

    public Loop[] getLoop() {
        int size = _loopList.size();
        Loop[] mArray = new Loop[size];

        for (int index = 0; index < size; index++) {
            mArray[index] = (Loop) _loopList.elementAt(index);
        }

        return mArray;
    }

    public int getLoopCount() {
        return _loopList.size();
    }

    public java.lang.String getName() {
        return _name;
    }

    public Parameter getParameter(int index) throws java.lang.IndexOutOfBoundsException {
        if ((index < 0) || (index > _parameterList.size())) {
            throw new IndexOutOfBoundsException();
        }

        return (Parameter) _parameterList.elementAt(index);
    }

    /**
     * Each call allocates a new array; for three stored parameters it returns a length-3 array
     * holding them in insertion order.
     */
    public Parameter[] getParameter() {
        int size = _parameterList.size();
        Parameter[] mArray = new Parameter[size];

        for (int index = 0; index < size; index++) {
            mArray[index] = (Parameter) _parameterList.elementAt(index);
        }

        return mArray;
    }

    public int getParameterCount() {
        return _parameterList.size();
    }

    public java.lang.String getType() {
        return _type;
    }

    public Import get_import(int index) throws java.lang.IndexOutOfBoundsException {
        if ((index < 0) || (index > _importList.size())) {
            throw new IndexOutOfBoundsException();
        }

        return (Import) _importList.elementAt(index);
    }

    public Import[] get_import() {
        int size = _importList.size();
        Import[] mArray = new Import[size];

        for (int index = 0; index < size; index++) {
            mArray[index] = (Import) _importList.elementAt(index);
        }

        return mArray;
    }

    public int get_importCount() {
        return _importList.size();
    }

    public Switch get_switch(int index) throws java.lang.IndexOutOfBoundsException {
        if ((index < 0) || (index > _switchList.size())) {
            throw new IndexOutOfBoundsException();
        }

        return (Switch) _switchList.elementAt(index);
    }

    public Switch[] get_switch() {
        int size = _switchList.size();
        Switch[] mArray = new Switch[size];

        for (int index = 0; index < size; index++) {
            mArray[index] = (Switch) _switchList.elementAt(index);
        }

        return mArray;
    }

    public int get_switchCount() {
        return _switchList.size();
    }

    /**
     * Turns a ValidationException from validate() into false; any other exception thrown during
     * validation is not caught and reaches the caller.
     */
    public boolean isValid() {
        try {
            validate();
        } catch (org.exolab.castor.xml.ValidationException vex) {
            return false;
        }

        return true;
    }

    /**
     * Writes the whole Message tree as XML to out via Castor's static Marshaller, which can also
     * reject the object with ValidationException.
     */
    public void marshal(java.io.Writer out) throws org.exolab.castor.xml.MarshalException, org.exolab.castor.xml.ValidationException {
        Marshaller.marshal(this, out);
    }

    /**
     * Same marshalling as the Writer form, emitted as SAX ContentHandler events.
     */
    public void marshal(org.xml.sax.ContentHandler handler) throws java.io.IOException, org.exolab.castor.xml.MarshalException, org.exolab.castor.xml.ValidationException {

        Marshaller.marshal(this, handler);
    }

    public void removeAllColumnName() {
        _columnNameList.removeAllElements();
    }

    public void removeAllField() {
        _fieldList.removeAllElements();
    }

    /**
     * Drops every top-level loop in one step, together with the subtrees hanging from them, by
     * emptying the same Vector object.
     */
    public void removeAllLoop() {
        _loopList.removeAllElements();
    }

    public void removeAllParameter() {
        _parameterList.removeAllElements();
    }

    public void removeAll_import() {
        _importList.removeAllElements();
    }

    public void removeAll_switch() {
        _switchList.removeAllElements();
    }

    public ColumnName removeColumnName(int index) {
        Object obj = _columnNameList.elementAt(index);
        _columnNameList.removeElementAt(index);
        return (ColumnName) obj;
    }

    public Field removeField(int index) {
        Object obj = _fieldList.elementAt(index);
        _fieldList.removeElementAt(index);
        return (Field) obj;
    }

    public Loop removeLoop(int index) {
        Object obj = _loopList.elementAt(index);
        _loopList.removeElementAt(index);
        return (Loop) obj;
    }

    /**
     * Fetches the element before removing it so the removed Parameter can be returned; a bad index
     * throws from elementAt and leaves the list unchanged.
     */
    public Parameter removeParameter(int index) {
        Object obj = _parameterList.elementAt(index);
        _parameterList.removeElementAt(index);
        return (Parameter) obj;
    }

    public Import remove_import(int index) {
        Object obj = _importList.elementAt(index);
        _importList.removeElementAt(index);
        return (Import) obj;
    }

    public Switch remove_switch(int index) {
        Object obj = _switchList.elementAt(index);
        _switchList.removeElementAt(index);
        return (Switch) obj;
    }

    public void setClassName(java.lang.String className) {
        this._className = className;
    }

    public void setColumnName(int index, ColumnName vColumnName) throws java.lang.IndexOutOfBoundsException {
        // Replacement only: an index equal to the size passes this test but setElementAt throws
        // ArrayIndexOutOfBoundsException, so growing the list needs addColumnName.
        if ((index < 0) || (index > _columnNameList.size())) {
            throw new IndexOutOfBoundsException();
        }
        _columnNameList.setElementAt(vColumnName, index);
    }

    /**
     * Clears first, then copies the array in order; a null array therefore throws
     * NullPointerException only after the old entries are gone, and an empty array leaves an empty
     * list.
     */
    public void setColumnName(ColumnName[] columnNameArray) {
        _columnNameList.removeAllElements();
        for (int i = 0; i < columnNameArray.length; i++) {
            _columnNameList.addElement(columnNameArray[i]);
        }
    }

    public void setDescription(java.lang.String description) {
        this._description = description;
    }

    public void setField(int index, Field vField) throws java.lang.IndexOutOfBoundsException {
        if ((index < 0) || (index > _fieldList.size())) {
            throw new IndexOutOfBoundsException();
        }
        _fieldList.setElementAt(vField, index);
    }

    public void setField(Field[] fieldArray) {
        _fieldList.removeAllElements();
        for (int i = 0; i < fieldArray.length; i++) {
            _fieldList.addElement(fieldArray[i]);
        }
    }

    public void setLoop(int index, Loop vLoop) throws java.lang.IndexOutOfBoundsException {
        if ((index < 0) || (index > _loopList.size())) {
            throw new IndexOutOfBoundsException();
        }
        _loopList.setElementAt(vLoop, index);
    }

    public void setLoop(Loop[] loopArray) {
        _loopList.removeAllElements();
        for (int i = 0; i < loopArray.length; i++) {
            _loopList.addElement(loopArray[i]);
        }
    }

    public void setName(java.lang.String name) {
        this._name = name;
    }

    public void setParameter(int index, Parameter vParameter) throws java.lang.IndexOutOfBoundsException {
        if ((index < 0) || (index > _parameterList.size())) {
            throw new IndexOutOfBoundsException();
        }
        _parameterList.setElementAt(vParameter, index);
    }

    /**
     * Replaces every parameter with the array's contents; null entries in the array are stored as
     * they are and come back as null from getParameter.
     */
    public void setParameter(Parameter[] parameterArray) {
        _parameterList.removeAllElements();
        for (int i = 0; i < parameterArray.length; i++) {
            _parameterList.addElement(parameterArray[i]);
        }
    }

    public void setType(java.lang.String type) {
        this._type = type;
    }

    public void set_import(int index, Import v_import) throws java.lang.IndexOutOfBoundsException {
        if ((index < 0) || (index > _importList.size())) {
            throw new IndexOutOfBoundsException();
        }
        _importList.setElementAt(v_import, index);
    }

    public void set_import(Import[] _importArray) {
        _importList.removeAllElements();
        for (int i = 0; i < _importArray.length; i++) {
            _importList.addElement(_importArray[i]);
        }
    }

    public void set_switch(int index, Switch v_switch) throws java.lang.IndexOutOfBoundsException {
        if ((index < 0) || (index > _switchList.size())) {
            throw new IndexOutOfBoundsException();
        }
        _switchList.setElementAt(v_switch, index);
    }

    public void set_switch(Switch[] _switchArray) {
        _switchList.removeAllElements();
        for (int i = 0; i < _switchArray.length; i++) {
            _switchList.addElement(_switchArray[i]);
        }
    }

    /**
     * Reads XML from reader and builds a new Message tree through Castor, casting the result;
     * input that does not map to Message fails inside Castor with MarshalException or
     * ValidationException.
     */
    public static Message unmarshal(java.io.Reader reader) throws org.exolab.castor.xml.MarshalException, org.exolab.castor.xml.ValidationException {
        return (Message) Unmarshaller.unmarshal(Message.class, reader);
    }

    /**
     * Makes a new Castor Validator on each call and checks this Message against the constraints
     * Castor holds for the class, throwing ValidationException when they are not met.
     */
    public void validate() throws org.exolab.castor.xml.ValidationException {
        Validator validator = new Validator();
        validator.validate(this);
    }

}
