package cn.com.drabevia.eci.tools;

import cn.com.drabevia.eci.ide.pub.node.Node;
import cn.com.drabevia.eci.ide.pub.node.Properties;
import cn.com.drabevia.eci.ide.pub.node.Property;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Reader;
import java.io.StringWriter;
import java.io.UnsupportedEncodingException;
import java.io.Writer;

import javax.xml.stream.XMLInputFactory;
import javax.xml.stream.XMLStreamConstants;
import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamReader;

import org.exolab.castor.xml.MarshalException;
import org.exolab.castor.xml.Marshaller;
import org.exolab.castor.xml.Unmarshaller;
import org.exolab.castor.xml.ValidationException;

/**
 * This class provides handy API for XML read/write operations using
 * {@link java.io.File} or {@link java.lang.String} pathname as parameter. It
 * works with Castor XML databind framework. It can deal with error and may
 * throws {@link cn.com.drabevia.eci.tools.XmlAccessException}.
 */
public class XmlAccesser {


	/**
	 * Every overload without an encoding argument reads and writes GBK. Files in another encoding
	 * must use the overloads that take one.
	 */
	public final static String GBK_ENCODING = "GBK";

	public final static String UTF8_ENCODING = "UTF-8";

    /**
     * One factory shared by all calls. External entities are turned off, so DOCTYPE references to
     * outside files are not fetched.
     */
    static XMLInputFactory inputFactory = XMLInputFactory.newInstance();

    static {
        // 不解析外部实体
        inputFactory.setProperty(XMLInputFactory.IS_SUPPORTING_EXTERNAL_ENTITIES, Boolean.FALSE);
    }

	/**
	 * Flattens a GBK node file into a Node with a type and a flat property list. Any failure is
	 * printed and yields null, so callers must check for null.
	 */
	public static Node readNodeXml(String filename) {

        XMLStreamReader r = null;
        FileInputStream fis = null;

		try {
			fis = new FileInputStream(filename);
			r = inputFactory.createXMLStreamReader(fis, "GBK");
            return parseReader(r);
		} catch (XMLStreamException e){
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        } catch (Throwable e) {
            e.printStackTrace();
        }finally{

            if(fis != null){
                try{
                    fis.close();
                }catch(IOException e){
                    e.printStackTrace();
                }
            }

            if(r != null){
                try{
                    r.close();
                }catch(XMLStreamException e){
                    e.printStackTrace();
                }
            }

		}
		return null;
	}

    /**
     * Starts from the reader's current event and walks every remaining event to the end. Nesting
     * is ignored, so properties from all depths land in one Properties.
     */
    private static Node parseReader(XMLStreamReader reader) throws Exception {
        Node node = new Node();
        Properties properties = new Properties();
        node.setProperties(properties);

        int event = reader.getEventType();
        while (true) {
            switch (event) {
                case XMLStreamConstants.START_ELEMENT: {
                    String nodeName = reader.getName().getLocalPart();
                    // Only the first "type" attribute of a "node" element is used. A "node"
                    // element without one leaves the type unset.
                    if(nodeName.equals("node")) {
                        int count = reader.getAttributeCount();
                        for(int i=0;i<count;i++) {
                            String attrName = reader
                                    .getAttributeName(i).getLocalPart();
                            if (attrName.equals("type")) {
                                node.setType(reader.getAttributeValue(i));
                                break;
                            }

                        }
                    }else {
                        // Attributes are taken by position, not by name. The first attribute's
                        // value becomes the property name and the second's becomes the value.
                        // Elements with any other attribute count are skipped.
                        if (reader.getAttributeCount() == 2) {
                            Property property = new Property();
                            property.setName(reader.getAttributeValue(0));
                            property.setValue(reader.getAttributeValue(1));
                            properties.addProperty(property);
                        }


                    }
                    break;
                }
                default: {
                    break;
                }
            }
            if (reader.hasNext()) {
                event = reader.next();
            } else{
                break;
            }
        }
        return node;
    }
	/**
	 * Reads specified xml file and unmarshal using specified class handler.
	 * 
	 * @param file
	 *            The xml file.
	 * @param classObject
	 *            The unmarshall class.
	 * @return The object generated from xml unmarshall procedure. The object can
	 *         be type casted to the type of specified class.
	 * @throws XmlAccessException
	 *             IOException, MarshallException, ValidationException
	 */
	public static Object readXml(File file, Class classObject)
			throws XmlAccessException {
		// Failures from opening, parsing or validating the file are all wrapped in
		// XmlAccessException. A missing file surfaces as a wrapped IOException.
		Reader r = null;
		Object object = null;
		try {
			r = new InputStreamReader(new FileInputStream(file), "GBK");
            Unmarshaller unmarshaller = new Unmarshaller(classObject);
            object = unmarshaller.unmarshal(r);
		} catch (IOException e) {
			throw new XmlAccessException(e);
		} catch (MarshalException e) {
			throw new XmlAccessException(e);
		} catch (ValidationException e) {
			throw new XmlAccessException(e);
		} finally{
			if (r != null){
				try {
					r.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}

		return object;
	}

	/**
	 * Reads specified xml file and unmarshal using specified class handler.
	 * 
	 * @param filename
	 *            The xml file name pass as <code>String</code>.
	 * @param classObject
	 *            The unmarshall class.
	 * @return The object generated from xml unmarshall procedure. The object can
	 *         be type casted to the type of specified class.
	 * @throws XmlAccessException
	 *             IOException, MarshallException, ValidationException
	 */
	public static Object readXml(String filename, Class classObject)
			throws XmlAccessException {
		File file = new File(filename);
		Reader r = null;
		Object object = null;
		try {
			// Always decodes as GBK, whatever the file's XML declaration says.
			r = new InputStreamReader(new FileInputStream(file), "GBK");

            Unmarshaller unmarshaller = new Unmarshaller(classObject);
            object = unmarshaller.unmarshal(r);
		} catch (IOException e) {
			throw new XmlAccessException(e);
		} catch (MarshalException e) {
			throw new XmlAccessException(e);
		} catch (ValidationException e) {
			throw new XmlAccessException(e);
		} finally{
			if (r != null){
				try {
					r.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}

		return object;
	}

	/**
	 * Reads specified xml file and unmarshal using specified class handler.
	 * 
	 * @param filename
	 *            The xml file name pass as <code>String</code>.
	 * @param classObject
	 *            The unmarshall class.
	 * @param encoding Reading encoding using exact encoding string.
	 * @return The object generated from xml unmarshall procedure. The object can
	 *         be type casted to the type of specified class.
	 * @throws XmlAccessException
	 *             IOException, MarshallException, ValidationException
	 */
	public static Object readXml(String filename, Class classObject, String encoding)
			throws XmlAccessException {
		File file = new File(filename);
		Reader r = null;
		Object object = null;
		try {
			// encoding must be a charset name the JVM supports. An unsupported name is wrapped as
			// an IOException.
			r = new InputStreamReader(new FileInputStream(file), encoding);

            Unmarshaller unmarshaller = new Unmarshaller(classObject);
            object = unmarshaller.unmarshal(r);
		} catch (IOException e) {
			throw new XmlAccessException(e);
		} catch (MarshalException e) {
			throw new XmlAccessException(e);
		} catch (ValidationException e) {
			throw new XmlAccessException(e);
		} finally{
			if (r != null){
				try {
					r.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}

		return object;
	}

	/**
	 * Reads specified <code>java.io.InputStream</code> and unmarshal using
	 * specified class handler.
	 * 
	 * @param in
	 *            Input stream.
	 * @param classObject
	 *            The unmarshall class.
	 * @return The object generated from xml unmarshall procedure. The object can
	 *         be type casted to the type of specified class.
	 * @throws XmlAccessException
	 *             IOException, MarshallException, ValidationException
	 */
	public static Object readXml(InputStream in, Class classObject)
			throws XmlAccessException {
		// Closing the reader in finally also closes the caller's stream, so it cannot be reused
		// after this call.
		Reader r = null;
		Object object = null;
		try {
			r = new InputStreamReader(in, "GBK");

            Unmarshaller unmarshaller = new Unmarshaller(classObject);
            object = unmarshaller.unmarshal(r);
		} catch (MarshalException e) {
			throw new XmlAccessException(e);
		} catch (ValidationException e) {
			throw new XmlAccessException(e);
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
			throw new XmlAccessException(e);
		} finally{
			if (r != null){
				try {
					r.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}

		return object;
	}

	/**
	 * Reads specified <code>java.io.InputStream</code> and unmarshal using
	 * specified class handler.
	 * 
	 * @param in
	 *            Input stream.
	 * @param classObject
	 *            The unmarshall class.
	 * @param encoding
	 *            exact encoding string.
	 * @return The object generated from xml unmarshall procedure. The object can
	 *         be type casted to the type of specified class.
	 * @throws XmlAccessException
	 *             IOException, MarshallException, ValidationException
	 */
	public static Object readXml(InputStream in, Class classObject, String encoding)
			throws XmlAccessException {
		// Closing the reader in finally also closes the caller's stream. An unsupported encoding
		// is printed and then rethrown wrapped.
		Reader r = null;
		Object object = null;
		try {
			r = new InputStreamReader(in, encoding);

            Unmarshaller unmarshaller = new Unmarshaller(classObject);
            object = unmarshaller.unmarshal(r);
		} catch (MarshalException e) {
			throw new XmlAccessException(e);
		} catch (ValidationException e) {
			throw new XmlAccessException(e);
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
			throw new XmlAccessException(e);
		} finally{
			if (r != null){
				try {
					r.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}

		return object;
	}

	/**
	 * Writes object to <code>java.io.File</code> object using default.
	 * 
	 * @param topObject
	 *            The object to be serialize to xml file
	 * @param file
	 *            The java.io.File object represents specified xml file.
	 * @throws XmlAccessException
	 *             IOException, MarshallException, ValidationException
	 */
	public static void writeXml(Object topObject, File file)
			throws XmlAccessException {
		Writer w = null;

		try {
			// The writer and the marshaller's declared encoding must both be GBK, so the bytes
			// match the XML declaration.
			w = new OutputStreamWriter(new FileOutputStream(file), "GBK");
		
			Marshaller marshaller = new Marshaller(w);
			// Sets the encoding named in the XML declaration; the writer itself does the byte
			// conversion.
			marshaller.setEncoding("GBK");
			marshaller.marshal(topObject);
		} catch (IOException e) {
			throw new XmlAccessException(e);
		} catch (MarshalException e) {
			throw new XmlAccessException(e);
		} catch (ValidationException e) {
			throw new XmlAccessException(e);
		}finally{
			try {
				if(w!= null) {
					w.close();
				}				
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Writes object to xml file using default.
	 * 
	 * @param topObject
	 *            The object to be serialize to xml file
	 * @param filename
	 *            xml file name as <code>String</code>
	 * @throws XmlAccessException
	 *             IOException, MarshallException, ValidationException
	 */
	public static void writeXml(Object topObject, String filename)
			throws XmlAccessException {
		File file = new File(filename);
		FileOutputStream fos = null;
		Writer w = null;
		try {
			fos = new FileOutputStream(file);
			w = new OutputStreamWriter(fos, "GBK");

            Marshaller marshaller = new Marshaller(w);
            // The descriptor resolver gets a null class loader here, unlike the String-returning
            // overload, which uses the thread's context loader.
            marshaller.getResolver().setClassLoader(null);
			marshaller.setEncoding("GBK");
			marshaller.marshal(topObject);
		} catch (IOException e) {
			throw new XmlAccessException(e);
		} catch (MarshalException e) {
			throw new XmlAccessException(e);
		} catch (ValidationException e) {
			throw new XmlAccessException(e);
		}finally{
			try {
				if(fos!= null) {
					fos.close();
				}

				if(w!= null) {
					w.close();
				}
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Writes object to string using default.
	 * 
	 * @param topObject
	 *            The object to be serialize to xml string.
	 * @return xml content as java.lang.String
	 * @throws XmlAccessException
	 *             IOException, MarshallException, ValidationException
	 */
	public static String writeXml(Object topObject) throws XmlAccessException {
		String xmlContent = null;
		StringWriter w = new StringWriter();
		try {

            Marshaller marshaller = new Marshaller(w);
            // Class descriptors are resolved through the calling thread's context class loader.
            // That lets generated classes be found when this class was loaded by a different
            // loader.
            marshaller.getInternalContext().getXMLClassDescriptorResolver().setClassLoader(Thread.currentThread().getContextClassLoader());
			// The returned string's declaration says GBK, so it must be written out as GBK bytes
			// to stay consistent.
			marshaller.setEncoding("GBK");
			marshaller.marshal(topObject);
			xmlContent = w.toString();
		} catch (IOException e) {
			throw new XmlAccessException(e);
		} catch (MarshalException e) {
			throw new XmlAccessException(e);
		} catch (ValidationException e) {
			throw new XmlAccessException(e);
		}finally{
			try {
				if(w!= null) {
					w.close();
				}
			} catch (IOException e) {
				e.printStackTrace();
			}
		}

		return xmlContent;
	}
}
