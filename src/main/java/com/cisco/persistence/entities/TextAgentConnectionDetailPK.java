/*
 * Composite key for text agent connection detail rows, made of contact id, contact sequence
 * number, resource id and start time. The start time is held as a Calendar run through
 * Util.convertToGMTCalendar and is mapped through the getter, which returns a fresh Timestamp.
 * Equality and hashing use the same four values, with the start time compared as epoch
 * milliseconds.
 */
package com.cisco.persistence.entities;

import com.cisco.persistence.util.Util;

import java.io.Serializable;
import java.sql.Timestamp;
import java.util.Calendar;
import java.util.Date;

import javax.persistence.Column;
import javax.persistence.Embeddable;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;
import org.apache.commons.lang3.builder.ToStringBuilder;

@Embeddable
public class TextAgentConnectionDetailPK implements Serializable{
    private static final long serialVersionUID = 1L;
    
    @Column(name = "contactID", nullable = false)
    private String contactID = "";
    
    @Column(name = "contactSeqNum", nullable = false)
    private short contactSeqNum = 0;
    
    @Column(name = "resourceID", nullable = false)
    private int resourceID = 0;
    
    /**
     * A key built with the no-argument constructor starts at the moment of construction, not at
     * null; the record class's readObject then replaces this value through setStartDateTime.
     */
    private Calendar startDateTime = Util.convertToGMTCalendar(new Date());
    
    public TextAgentConnectionDetailPK(){
        
    }
    
    public TextAgentConnectionDetailPK(String contactID, short contactSeqNum, int resourceID, Timestamp startDateTime){
        this.contactID = contactID;
        this.contactSeqNum = contactSeqNum;
        this.resourceID = resourceID;
        this.startDateTime = Util.convertToGMTCalendar(startDateTime);
    }
    
    public void setContactID(String contactID) {
        this.contactID = contactID;
    }
    public String getContactID() {
        return contactID;
    }

    public void setContactSeqNum(short contactSeqNum) {
        this.contactSeqNum = contactSeqNum;
    }
    public short getContactSeqNum() {
        return contactSeqNum;
    }

    public void setResourceID(int resourceID) {
        this.resourceID = resourceID;
    }
    public int getResourceID() {
        return resourceID;
    }
    
    /**
     * A null argument is ignored, leaving the previous time in place rather than clearing it.
     */
    public void setStartDateTime(Timestamp startDateTime) {
        if(startDateTime!=null){
            this.startDateTime = Util.convertToGMTCalendar(startDateTime);
        }
    }
    @Column(name = "startdatetime", nullable = false)
    public Timestamp getStartDateTime() {
        // The stored Calendar is converted again and stored back before a new Timestamp is built
        // from its milliseconds, so a caller who changes the returned value does not change the
        // key.
        startDateTime = Util.convertToGMTCalendar(startDateTime);
        return (null != startDateTime) ? new Timestamp(startDateTime.getTimeInMillis()) : null;
    }
    
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof TextAgentConnectionDetailPK)) {
            return false;
        }
        TextAgentConnectionDetailPK other = (TextAgentConnectionDetailPK) obj;
        return new EqualsBuilder()
                .append(contactID, other.contactID)
                .append(contactSeqNum, other.contactSeqNum)
                .append(resourceID, other.resourceID)
                .append(startMillis(), other.startMillis())
                .isEquals();
    }
    
    @Override
    public int hashCode() {
        // The builder appends the same four values as equals, so equal keys always get equal
        // hashes.
        return new HashCodeBuilder(17, 37)
                .append(contactID)
                .append(contactSeqNum)
                .append(resourceID)
                .append(startMillis())
                .toHashCode();
    }
    
    private Long startMillis() {
        // Returns null when no start time is set; both commons-lang builders accept a null entry.
        return (null != startDateTime) ? Long.valueOf(startDateTime.getTimeInMillis()) : null;
    }
    
    @Override
    public String toString() {
    	return ToStringBuilder.reflectionToString(this);
    }
}
