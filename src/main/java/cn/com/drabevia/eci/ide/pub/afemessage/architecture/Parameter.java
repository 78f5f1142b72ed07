/*
 * A concrete, serializable form of ParameterType, with its name, description, default value,
 * editor and enumeration list; MessageFormat holds a list of these.
 */
package cn.com.drabevia.eci.ide.pub.afemessage.architecture;

/**
 * Class Parameter.
 */
public class Parameter extends cn.com.drabevia.eci.ide.pub.afemessage.architecture.ParameterType
implements java.io.Serializable {


      //--------------------------/
     //- Class/Member Variables -/
    //--------------------------/

	private static final long serialVersionUID = 1L;

      //----------------/
     //- Constructors -/
    //----------------/

    public Parameter() {
        super();
    } //-- cn.com.drabevia.eci.ide.pub.afemessage.architecture.Parameter()

}
