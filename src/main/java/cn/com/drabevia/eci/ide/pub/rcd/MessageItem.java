package cn.com.drabevia.eci.ide.pub.rcd;

/**
 * Class MessageItem.
 */
@SuppressWarnings("serial")
public class MessageItem implements java.io.Serializable {

	// --------------------------/
	// - Class/Member Variables -
	// --------------------------/

	/**
	 * 参数
	 */
	private cn.com.drabevia.eci.ide.pub.rcd.Parameter _parameter;

	/**
	 * 域
	 */
	private cn.com.drabevia.eci.ide.pub.rcd.Field _field;

	/**
	 * 循环子项
	 */
	private cn.com.drabevia.eci.ide.pub.rcd.Loop _loop;

	/**
	 * 引用
	 */
	private cn.com.drabevia.eci.ide.pub.rcd.Import _import;

	/**
	 * 分支
	 */
	private cn.com.drabevia.eci.ide.pub.rcd.Switch _switch;

	/**
	 * 分类
	 */
	private cn.com.drabevia.eci.ide.pub.rcd.Category _category;

	/**
	 * Internal choice value storage
	 */
	private java.lang.Object _choiceValue;

	// ----------------/
	// - Constructors -
	// ----------------/

	public MessageItem() {
		// Nothing is set at construction, so all six members and choiceValue start null.
		super();
	}

	// -----------/
	// - Methods -
	// -----------/

	/**
	 * Returns the value of field 'category'. The field 'category' has the
	 * following description: 分类
	 * 
	 * @return the value of field 'Category'.
	 */
	public cn.com.drabevia.eci.ide.pub.rcd.Category getCategory() {
		return this._category;
	}

	/**
	 * Returns the value of field 'choiceValue'. The field 'choiceValue' has the
	 * following description: Internal choice value storage
	 * 
	 * @return the value of field 'ChoiceValue'.
	 */
	public java.lang.Object getChoiceValue() {
		// Null until one of the setters has run.
		return this._choiceValue;
	}

	/**
	 * Returns the value of field 'field'. The field 'field' has the following
	 * description: 域
	 * 
	 * @return the value of field 'Field'.
	 */
	public cn.com.drabevia.eci.ide.pub.rcd.Field getField() {
		return this._field;
	}

	/**
	 * Returns the value of field 'import'. The field 'import' has the following
	 * description: 引用
	 * 
	 * @return the value of field 'Import'.
	 */
	public cn.com.drabevia.eci.ide.pub.rcd.Import getImport() {
		return this._import;
	}

	/**
	 * Returns the value of field 'loop'. The field 'loop' has the following
	 * description: 循环子项
	 * 
	 * @return the value of field 'Loop'.
	 */
	public cn.com.drabevia.eci.ide.pub.rcd.Loop getLoop() {
		return this._loop;
	}

	/**
	 * Returns the value of field 'parameter'. The field 'parameter' has the
	 * following description: 参数
	 * 
	 * @return the value of field 'Parameter'.
	 */
	public cn.com.drabevia.eci.ide.pub.rcd.Parameter getParameter() {
		return this._parameter;
	}

	/**
	 * Returns the value of field 'switch'. The field 'switch' has the following
	 * description: 分支
	 * 
	 * @return the value of field 'Switch'.
	 */
	public cn.com.drabevia.eci.ide.pub.rcd.Switch getSwitch() {
		return this._switch;
	}

	/**
	 * Sets the value of field 'category'. The field 'category' has the following
	 * description: 分类
	 * 
	 * @param category the value of field 'category'.
	 */
	public void setCategory(final cn.com.drabevia.eci.ide.pub.rcd.Category category) {
		// Every setter also overwrites choiceValue, so it always follows the last of the six
		// setters called. Members set earlier keep their values: after setParameter(p) then
		// setField(f), getParameter() is still p and getChoiceValue() is f.
		this._category = category;
		this._choiceValue = category;
	}

	/**
	 * Sets the value of field 'field'. The field 'field' has the following
	 * description: 域
	 * 
	 * @param field the value of field 'field'.
	 */
	public void setField(final cn.com.drabevia.eci.ide.pub.rcd.Field field) {
		this._field = field;
		this._choiceValue = field;
	}

	/**
	 * Sets the value of field 'import'. The field 'import' has the following
	 * description: 引用
	 * 
	 * @param _import the value of field 'import'.
	 */
	public void setImport(final cn.com.drabevia.eci.ide.pub.rcd.Import _import) {
		this._import = _import;
		this._choiceValue = _import;
	}

	/**
	 * Sets the value of field 'loop'. The field 'loop' has the following
	 * description: 循环子项
	 * 
	 * @param loop the value of field 'loop'.
	 */
	public void setLoop(final cn.com.drabevia.eci.ide.pub.rcd.Loop loop) {
		this._loop = loop;
		this._choiceValue = loop;
	}

	/**
	 * Sets the value of field 'parameter'. The field 'parameter' has the following
	 * description: 参数
	 * 
	 * @param parameter the value of field 'parameter'.
	 */
	public void setParameter(final cn.com.drabevia.eci.ide.pub.rcd.Parameter parameter) {
		// A null argument also clears choiceValue, whatever else was set.
		this._parameter = parameter;
		this._choiceValue = parameter;
	}

	/**
	 * Sets the value of field 'switch'. The field 'switch' has the following
	 * description: 分支
	 * 
	 * @param _switch the value of field 'switch'.
	 */
	public void setSwitch(final cn.com.drabevia.eci.ide.pub.rcd.Switch _switch) {
		this._switch = _switch;
		this._choiceValue = _switch;
	}

}
