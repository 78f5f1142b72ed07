/*
 * A concrete, serializable form of EnumerationType that carries only the inherited string value;
 * ParameterType keeps a list of these for each parameter.
 */
package cn.com.drabevia.eci.ide.pub.afemessage.architecture;

/**
 * Class Enumeration.
 */
public class Enumeration extends cn.com.drabevia.eci.ide.pub.afemessage.architecture.EnumerationType
implements java.io.Serializable {


      //--------------------------/
     //- Class/Member Variables -/
    //--------------------------/

	private static final long serialVersionUID = 1L;

      //----------------/
     //- Constructors -/
    //----------------/

    public Enumeration() {
        super();
    } //-- cn.com.drabevia.eci.ide.pub.afemessage.architecture.Enumeration()

}
