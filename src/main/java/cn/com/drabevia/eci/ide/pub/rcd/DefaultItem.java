package cn.com.drabevia.eci.ide.pub.rcd;

import java.io.Serializable;

/**
 * Class DefaultItem. <BR>
 * Holds one choice of a default branch: a field, loop, switch, import or category.
 * Setting any of them also stores it as the choice value.
 **/
public class DefaultItem implements Serializable
{


      //--------------------------/
     //- Class/Member Variables -/
    //--------------------------/

    private Field _field;
    private Loop _loop;
    private Switch _switch;
    private Category _category;
    private Import _import;
    /**
     * Holds whatever the last setter received, null included. Earlier fields are not cleared, so
     * several getters can return non-null at once.
     */
    private Object _choiceValue;


      //----------------/
     //- Constructors -/
    //----------------/

    public DefaultItem() {
        super();
    }

    public Import getImport(){
    	return this._import;
    }

      //-----------/
     //- Methods -/
    //-----------/

    /**
     * Returns the value of field 'category'.
     * 
     * @return Category
     * @see Category
     */
    public Category getCategory() {
        return _category;
    }

    /**
     * Returns the value of field 'choiceValue'. The field
     * 'choiceValue' has the following description: internal
     * choice value storage
     * 
     * @return Object
     * @see Object
     */
    public Object getChoiceValue() {
        return _choiceValue;
    }

    /**
     * Returns the value of field 'field'.
     * 
     * @return Field
     * @see Field
     */
    public Field getField() {
        return _field;
    }

    /**
     * Returns the value of field 'loop'.
     * 
     * @return Loop
     * @see Loop
     */
    public Loop getLoop() {
        return _loop;
    }

    /**
     * Returns the value of field 'switch'.
     * 
     * @return Switch
     * @see Switch
     */
    public Switch getSwitch() {
        return _switch;
    }

    /**
     * Sets the value of field 'category'.
     * 
     * @param category Category
     * @see Category
     */
    public void setCategory(Category category) {
        _category = category;
        // Passing null also nulls the choice value, even if a field, loop, switch or import is
        // still set.
        _choiceValue = category;
    }

    /**
     * Sets the value of field 'field'.
     * 
     * @param field Field
     * @see Field
     */
    public void setField(Field field) {
        _field = field;
        // Replaces the choice value, but a category, loop, switch or import set earlier stays in
        // its own field.
        _choiceValue = field;
    }

    /**
     * Sets the value of field 'loop'.
     * 
     * @param loop Loop
     * @see Loop
     */
    public void setLoop(Loop loop) {
        _loop = loop;
        _choiceValue = loop;
    }

    /**
     * Sets the value of field 'switch'.
     * 
     * @param _switch Switch
     * @see Switch
     */
    public void setSwitch(Switch _switch) {
        this._switch = _switch;
        // this._switch is needed because the parameter shadows the field.
        _choiceValue = _switch;
    }

  
    public void setImport(Import _import){
    	this._import = _import;
    	// Like the other setters, this overwrites the choice value without clearing earlier
    	// fields.
    	_choiceValue = _import;
    }


}
