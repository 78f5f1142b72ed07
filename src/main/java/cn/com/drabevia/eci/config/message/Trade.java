/*
 * Carries a name, a description and an ordered list of Message objects, and reads or writes itself
 * as XML through Castor. The message list supports adding, inserting, indexed read and replace,
 * array copy, counting, enumeration, removal and bulk replacement; unmarshal builds an instance
 * from a Reader, and validate or isValid check it against Castor's rules for this class.
 */
package cn.com.drabevia.eci.config.message;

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

public class Trade
implements Serializable
{
  private String _name;
  private String _description;
  /**
   * Made once in the constructor and never reassigned, so the message methods can use it without
   * null checks.
   */
  private Vector _messageList;

  public Trade()
  {
    this._messageList = new Vector();
  }

  public void addMessage(Message vMessage)
    throws IndexOutOfBoundsException
  {
    this._messageList.addElement(vMessage);
  }

  public void addMessage(int index, Message vMessage)
    throws IndexOutOfBoundsException
  {
    // Valid indexes run from 0 to the current size, so index 2 on a two-element list appends;
    // anything else throws ArrayIndexOutOfBoundsException.
    this._messageList.insertElementAt(vMessage, index);
  }

  public Enumeration enumerateMessage()
  {
    return this._messageList.elements();
  }

  public String getDescription()
  {
    return this._description;
  }

  public Message getMessage(int index)
    throws IndexOutOfBoundsException
  {
    if ((index < 0) || (index > this._messageList.size())) {
      throw new IndexOutOfBoundsException();
    }
    return (Message)this._messageList.elementAt(index);
  }

  public Message[] getMessage()
  {
    int size = this._messageList.size();
    // The returned array is a new copy of the references, so editing it does not change the list;
    // an empty list gives a zero-length array.
    Message[] mArray = new Message[size];
    for (int index = 0; index < size; ++index) {
      mArray[index] = ((Message)this._messageList.elementAt(index));
    }
    return mArray;
  }

  public int getMessageCount()
  {
    return this._messageList.size();
  }

  public String getName()
  {
    return this._name;
  }

  public boolean isValid()
  {
    try
    {
      validate();
    } catch (ValidationException vex) {
      return false;
    }
    return true;
  }

  public void marshal(ContentHandler handler)
    throws IOException, MarshalException, ValidationException
  {
    Marshaller.marshal(this, handler);
  }

  public void marshal(Writer out)
    throws MarshalException, ValidationException
  {
    Marshaller.marshal(this, out);
  }

  public void removeAllMessage()
  {
    this._messageList.removeAllElements();
  }

  public Message removeMessage(int index)
  {
    // The message is fetched before removal so it can be returned; a bad index throws here and
    // nothing is removed.
    Object obj = this._messageList.elementAt(index);
    this._messageList.removeElementAt(index);
    return (Message)obj;
  }

  public void setDescription(String description)
  {
    this._description = description;
  }

  public void setMessage(int index, Message vMessage)
    throws IndexOutOfBoundsException
  {
    if ((index < 0) || (index > this._messageList.size())) {
      throw new IndexOutOfBoundsException();
    }
    this._messageList.setElementAt(vMessage, index);
  }

  public void setMessage(Message[] messageArray)
  {
    // The list is emptied first, so it ends with exactly the array's messages in array order.
    this._messageList.removeAllElements();
    for (int i = 0; i < messageArray.length; ++i) {
      this._messageList.addElement(messageArray[i]);
    }
  }

  public void setName(String name)
  {
    this._name = name;
  }

  public static Trade unmarshal(Reader reader)
    throws MarshalException, ValidationException
  {
    return ((Trade)Unmarshaller.unmarshal(Trade.class, reader));
  }

  public void validate()
    throws ValidationException
  {
    Validator validator = new Validator();
    validator.validate(this);
  }
}
