/*
 * Holds a string value and an ordered Vector of CaseItem entries, with Castor marshaling,
 * unmarshaling and validating the whole object. The indexed get and set check bounds themselves
 * and report the valid range. Insert and remove-at leave the index check to the Vector. isValid
 * wraps validate so callers get a boolean instead of an exception.
 */
package cn.com.drabevia.eci.ide.pub.rcd;

import java.io.IOException;
import java.io.Reader;
import java.io.Serializable;
import java.io.Writer;
import java.util.Enumeration;
import java.util.Vector;

import org.exolab.castor.xml.MarshalException;
import org.exolab.castor.xml.Marshaller;
import org.exolab.castor.xml.Unmarshaller;
import org.exolab.castor.xml.ValidationException;
import org.exolab.castor.xml.Validator;
import org.xml.sax.ContentHandler;

public class Case implements Serializable {

	private String _value;
	/**
	 * Created in the constructor and never reassigned, so the item methods never meet a null list.
	 */
	private Vector<CaseItem> _items;

	public Case() {
		super();
		_items = new Vector<>();
	}

	public void addCaseItem(CaseItem vCaseItem) throws IndexOutOfBoundsException {
		_items.addElement(vCaseItem);
	}

	public void addCaseItem(int index, CaseItem vCaseItem) throws IndexOutOfBoundsException {
		_items.add(index, vCaseItem);
	}

	public Enumeration<? extends CaseItem> enumerateCaseItem() {
		return _items.elements();
	}

	public CaseItem getCaseItem(int index) throws IndexOutOfBoundsException {
		// check bounds for index
		if (index < 0 || index >= _items.size()) {
			// On an empty list the message shows the range as [0..-1].
			throw new IndexOutOfBoundsException("getCaseItem: Index value '" + index + "' not in range [0.." + (_items.size() - 1) + "]");
		}

		return _items.get(index);
	}

	/**
	 * Builds a new array on each call, so changing the array leaves the list alone, though the
	 * CaseItem objects are shared.
	 */
	public CaseItem[] getCaseItem() {
		int size = _items.size();
		CaseItem[] mArray = new CaseItem[size];
		for (int index = 0; index < size; index++) {
			mArray[index] = _items.get(index);
		}
		return mArray;
	}

	public int getCaseItemCount() {
		return _items.size();
	}

	public String getValue() {
		return _value;
	}

	public boolean isValid() {
		try {
			// Any ValidationException means invalid; other exceptions still propagate.
			validate();
		} catch (ValidationException vex) {
			return false;
		}
		return true;
	}

	public void marshal(Writer out) throws MarshalException, ValidationException {
		Marshaller.marshal(this, out);
	}

	public void marshal(ContentHandler handler) throws IOException, MarshalException, ValidationException {
		Marshaller.marshal(this, handler);
	}

	public void removeAllCaseItem() {
		_items.clear();
	}

	public boolean removeCaseItem(CaseItem vCaseItem) {
		boolean removed = _items.remove(vCaseItem);
		return removed;
	}

	public CaseItem removeCaseItemAt(int index) {
		// Vector.remove(int) throws ArrayIndexOutOfBoundsException for a bad index and shifts
		// later items down by one.
		Object obj = _items.remove(index);
		return (CaseItem) obj;
	}

	public void setCaseItem(int index, CaseItem vCaseItem) throws IndexOutOfBoundsException {
		// check bounds for index
		if (index < 0 || index >= _items.size()) {
			throw new IndexOutOfBoundsException("setCaseItem: Index value '" + index + "' not in range [0.." + (_items.size() - 1) + "]");
		}

		_items.set(index, vCaseItem);
	}

	public void setCaseItem(CaseItem[] vCaseItemArray) {
		// -- copy array
		_items.clear();

		// The old items are cleared before the loop, so a null array throws NullPointerException
		// with the list already empty.
		for (int i = 0; i < vCaseItemArray.length; i++) {
			_items.add(vCaseItemArray[i]);
		}
	}

	public void setValue(String value) {
		_value = value;
	}

	public static Case unmarshal(Reader reader) throws MarshalException, ValidationException {
		// Castor builds the object from the reader and the result is cast to Case.
		return (Case) Unmarshaller.unmarshal(Case.class, reader);
	}

	public void validate() throws ValidationException {
		Validator validator = new Validator();
		validator.validate(this);
	}

}
