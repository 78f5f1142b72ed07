/*
 * Keeps an ordered list of Job objects in a Vector created by the constructor and converts the
 * whole list to and from XML through Castor. addJob appends, and getJob(int) reads one entry after
 * a bounds check. getJob() copies all entries into a new array, and setJob replaces the contents.
 * marshal, unmarshal and validate pass the object to Castor.
 */
package cn.com.drabevia.eci.ide.pub.schedule;

/**
 * Class JobList.
 * 
 */
public class JobList implements java.io.Serializable {

    // --------------------------/
    // - Class/Member Variables -
    // --------------------------/

    private static final long serialVersionUID = 1L;

    /**
     * A raw Vector that is never null after construction. Only addJob and setJob add to it, and
     * both take Job values, so the casts to Job when reading hold.
     */
    private java.util.Vector _jobList;

    // ----------------/
    // - Constructors -
    // ----------------/

    public JobList() {
        super();
        _jobList = new java.util.Vector();
    } // -- cn.com.drabevia.eci.ide.pub.schedule.JobList()

    // -----------/
    // - Methods -
    // -----------/

    public void addJob(Job vJob) {
        // Appends at the end; the same Job may be added twice, and null is accepted.
        _jobList.addElement(vJob);
    } // -- void addJob(Job)

    /**
     * Valid indexes run from 0 to size minus one. With three jobs, index 3 throws
     * IndexOutOfBoundsException before the Vector is touched.
     */
    public Job getJob(int index) throws java.lang.IndexOutOfBoundsException {
        // check bounds for index
        if ((index < 0) || (index >= _jobList.size())) {
            throw new IndexOutOfBoundsException();
        }
        return (Job) _jobList.elementAt(index);
    } // -- Job getJob(int)

    /**
     * Builds a new array each call, so callers can change it without changing the list; the Job
     * objects inside are shared.
     */
    public Job[] getJob() {
        int size = _jobList.size();
        Job[] mArray = new Job[size];
        for (int index = 0; index < size; index++) {
            mArray[index] = (Job) _jobList.elementAt(index);
        }
        return mArray;
    } // -- Job[] getJob()

    public int getJobCount() {
        return _jobList.size();
    } // -- int getJobCount()

    public void removeAllJob() {
        _jobList.removeAllElements();
    } // -- void removeAllJob()

    /**
     * Empties the list before copying, so the array fully replaces the old jobs, in the array's
     * order. A null array throws NullPointerException after the list has already been cleared.
     */
    public void setJob(Job[] jobArray) {
        //-- copy array
        _jobList.removeAllElements();
        for (int i = 0; i < jobArray.length; i++) {
            _jobList.addElement(jobArray[i]);
        }
    } // -- void setJob(Job[])


    public void marshal(java.io.Writer out)
    throws org.exolab.castor.xml.MarshalException, org.exolab.castor.xml.ValidationException {
        org.exolab.castor.xml.Marshaller.marshal(this, out);
    } // -- void marshal(java.io.Writer)

    public static cn.com.drabevia.eci.ide.pub.schedule.JobList unmarshal(java.io.Reader reader)
    throws org.exolab.castor.xml.MarshalException, org.exolab.castor.xml.ValidationException {
        return (cn.com.drabevia.eci.ide.pub.schedule.JobList) org.exolab.castor.xml.Unmarshaller.unmarshal(cn.com.drabevia.eci.ide.pub.schedule.JobList.class, reader);
    } // -- cn.com.drabevia.eci.ide.pub.schedule.JobList unmarshal(java.io.Reader)

    public void validate() throws org.exolab.castor.xml.ValidationException {
        org.exolab.castor.xml.Validator validator = new org.exolab.castor.xml.Validator();
        validator.validate(this);
    } // -- void validate()

}
