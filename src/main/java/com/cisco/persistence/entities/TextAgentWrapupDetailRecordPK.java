package com.cisco.persistence.entities;

import com.cisco.persistence.util.Util;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.sql.Timestamp;
import java.util.Calendar;
import java.util.Date;

import javax.persistence.Column;
import javax.persistence.Embeddable;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

/**
 * The Class TextAgentWrapupDetailRecordPK.
 */
@Embeddable
public class TextAgentWrapupDetailRecordPK extends AbstractHistoricalRecord implements Serializable {

    /** The Constant serialVersionUID. */
    private static final long serialVersionUID = 1L;
    
    /** The contact id. */
    @Column(name = "contactID", nullable = false)
    private String contactID = "";
    
    /** The resource id. */
    @Column(name = "resourceID", nullable = false)
    private int resourceID = 0;
    
    /** The reason id. */
    @Column(name = "reasonID", nullable = false)
    private int reasonID = 0;
    
    /** The wrapup time. */
    @Column(name = "wrapupTime", nullable = false)
    private Calendar wrapupTime = Util.convertToGMTCalendar(new Date());

    /**
     * Instantiates a new text agent wrapup detail record pk.
     */
    public TextAgentWrapupDetailRecordPK() {
    }

    /**
     * Instantiates a new text agent wrapup detail record pk.
     *
     * @param contactID the contact id
     * @param resourceID the resource id
     * @param reasonID the reason id
     */
    public TextAgentWrapupDetailRecordPK(String contactID, int resourceID, int reasonID) {       
        // wrapupTime is not a constructor argument. It keeps this object's creation time until
        // setWrapupTime is called.
        this.contactID = contactID;
        this.resourceID = resourceID;
        this.reasonID = reasonID;
    }

    /**
     * Gets the contact id.
     *
     * @return the contactID
     */
    public String getContactID() {
        return contactID;
    }

    /**
     * Sets the contact id.
     *
     * @param contactID the contactID to set
     */
    public void setContactID(String contactID) {
        this.contactID = contactID;
    }

    /**
     * Gets the resource id.
     *
     * @return the resourceID
     */
    public int getResourceID() {
        return resourceID;
    }

    /**
     * Sets the resource id.
     *
     * @param resourceID the resourceID to set
     */
    public void setResourceID(int resourceID) {
        this.resourceID = resourceID;
    }

    /**
     * Gets the reason id.
     *
     * @return the reasonID
     */
    public int getReasonID() {
        return reasonID;
    }

    /**
     * Sets the reason id.
     *
     * @param reasonID the reasonID to set
     */
    public void setReasonID(int reasonID) {
        this.reasonID = reasonID;
    }

    /**
     * Gets the wrapup time.
     *
     * @return the wrapupTime
     */
    public Timestamp getWrapupTime() {
        // Each call re-runs the conversion and stores the result back in the field, so even
        // toString reassigns wrapupTime. Unlike the date getters of the other records, this one
        // returns a Timestamp with no null branch.
        wrapupTime = Util.convertToGMTCalendar(wrapupTime);
        return new Timestamp(wrapupTime.getTimeInMillis());
    }

    /**
     * Sets the wrapup time.
     *
     * @param timestamp the wrapupTime to set
     */
    public void setWrapupTime(Timestamp timestamp) {
    	// A null argument is ignored. The earlier time, by default the creation time, is kept.
    	if(null !=timestamp)
    		this.wrapupTime = Util.convertToGMTCalendar(timestamp);
    }

    /**
     * Write object.
     *
     * @param out the out
     * @throws IOException Signals that an I/O exception has occurred.
     */
    private void writeObject(ObjectOutputStream out) throws IOException {
        // The stream order is contactID, resourceID, reasonID, then wrapupTime as epoch
        // milliseconds. readObject reads in the same order.
        write(out, contactID);
        out.writeInt(resourceID);
        out.writeInt(reasonID);
        out.writeLong(wrapupTime.getTimeInMillis());
    }    

    /**
     * Read object.
     *
     * @param in the in
     * @throws IOException Signals that an I/O exception has occurred.
     * @throws ClassNotFoundException the class not found exception
     */
    private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
        // Fields are read in the order writeObject wrote them. The time goes through
        // setWrapupTime, so it is stored as a converted Calendar, the same as any other
        // assignment.
        contactID = read(in);
        resourceID = in.readInt();
        reasonID = in.readInt();
        setWrapupTime(new Timestamp(in.readLong()));
    }
    
    /**
     * To string.
     *
     * @return the string
     */
    @Override
    public String toString() {        
        // Uses the same TAWDR prefix as TextAgentWrapupDetailRecord.toString, so log lines from
        // the key and from the record start alike. Calling getWrapupTime here also reassigns the
        // field.
        return "TAWDR: ContactID="+contactID+", "+
                "resourceID="+resourceID+", "+
                "reasonID="+reasonID+", "+
                "wrapupTime="+getWrapupTime();                
    }

    @Override
    public boolean equals(Object obj) {
        return EqualsBuilder.reflectionEquals(this, obj);
    }

    @Override
    public int hashCode() {
        return HashCodeBuilder.reflectionHashCode(this);
    }
}
