package cn.com.drabevia.eci.tools;

import java.io.PrintStream;
import java.io.PrintWriter;

/**
 * The <code>XmlAccessException</code> class is common ECI exception in production system.
 */

public class XmlAccessException extends Exception {
	/**
	 * Like BatchException, a cause is held only in _exception: getCause() returns null, and
	 * getException() must be used to get it.
	 */
	private static final long serialVersionUID = 1L;
	private String _message;
    private Throwable _exception;

    public Throwable getException() { return(_exception); }

    /**
     * Create a new XmlAccessException.
     */
	public XmlAccessException() {}

	/**
	 * Create a new XmlAccessException with specified message. 
	 * @param message The error message.
	 */
	public XmlAccessException(String message) {
		super(message);
	}

	/**
	 * Create a new XmlAccessException with specified message and exception.
	 * @param message The error message.
	 * @param cause The cause exception.
	 */
	public XmlAccessException(String message, Throwable cause) {
		_message = message;
		_exception = cause;
	}

	
	/**
	 * Create a new XmlAccessException with specified exception.
	 * @param cause The cause exception.
	 */
	public XmlAccessException(Throwable cause) {
		_exception = cause;
	}

	/**
	 * Retrives the exception description.
	 * @return String describing this exception.
	 */
	public String getMessage() {
        if (_message != null) {
            return(_message);
        } else if (_exception != null) {
            return(_exception.getMessage());
        } else {
            return(super.getMessage());
        }
    }

	/**
	 * Retrives the stack trace.
	 * @param s Punts stack trace to specified PrintStream.
	 */
	public void printStackTrace(PrintStream s) {
        // Locking the stream keeps the header and the cause's trace from interleaving with other
        // writers of the same stream.
        synchronized (s) {
            // With a cause, only a class:message header and the cause's trace are printed, not
            // this exception's own frames.
            if (_exception != null) {
                s.println(getClass().toString() + ":" + _message);
                _exception.printStackTrace(s);
            } else {
                super.printStackTrace(s);
            }
        }
    }

	/**
	 * Retrives the stack trace.
	 * @param s Punts stack trace to specified PrintWriter.
	 */
	public void printStackTrace(PrintWriter s) {
        synchronized (s) {
            if (_exception != null) {
                s.println(getClass().toString() + ":" + _message);
                _exception.printStackTrace(s);
            } else {
                super.printStackTrace(s);
            }
        }
    }
}
