/*
 * Composite key of seven columns for a connection-detail row: session id, sequence number, node,
 * profile, resource, start time and qindex. The start time is held as a Calendar, and the
 * constructor, setter and getter all pass it through Util.convertToGMTCalendar. Only the getter
 * carries the startdatetime column and TIMESTAMP mapping. Equality, hash code and text form come
 * from commons-lang reflection over all instance fields, so any added field changes all three.
 */
package com.cisco.persistence.entities;

import com.cisco.persistence.util.Util;

import java.io.Serializable;
import java.util.Calendar;
import java.util.Date;

import javax.persistence.Column;
import javax.persistence.Embeddable;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;
import org.apache.commons.lang3.builder.ToStringBuilder;

@Embeddable
public class AgentConnectionDetailPK implements Serializable 
{
    private static final long serialVersionUID = 1L;
    @Column(name = "sessionid", nullable = false)
    private long sessionID = 0;
    @Column(name = "sessionseqnum", nullable = false)
    private short sessionSeqNum = 0;
    @Column(name = "nodeid", nullable = false)
    private short nodeID = 0;
    @Column(name = "profileid", nullable = false)
    private int profileID = 0;
    @Column(name = "resourceid", nullable = false)
    private int resourceID = 0;
    private Calendar startDateTime = null;
    @Column(name = "qindex", nullable = false)
    private short qIndex = 0;
    

    public AgentConnectionDetailPK() 
    {
    }

    /**
     * The Date argument becomes the stored Calendar right away, so later reads and comparisons see
     * the converted form.
     */
    public AgentConnectionDetailPK(long sessionID, short sessionSeqNum, short nodeID, int profileID, int resourceID, Date startDateTime, short qIndex) 
    {
        this.sessionID = sessionID;
        this.sessionSeqNum = sessionSeqNum;
        this.nodeID = nodeID;
        this.profileID = profileID;
        this.resourceID = resourceID;
        this.startDateTime = Util.convertToGMTCalendar(startDateTime);
        this.qIndex = qIndex;
    }

    public long getSessionID() 
    {
        return sessionID;
    }

    public void setSessionID(long sessionID) 
    {
        this.sessionID = sessionID;
    }

    public short getSessionSeqNum() 
    {
        return sessionSeqNum;
    }

    public void setSessionSeqNum(short sessionSeqNum) 
    {
        this.sessionSeqNum = sessionSeqNum;
    }

    public short getNodeID() 
    {
        return nodeID;
    }

    public void setNodeID(short nodeID) 
    {
        this.nodeID = nodeID;
    }

    public int getProfileID() 
    {
        return profileID;
    }

    public void setProfileID(int profileID) 
    {
        this.profileID = profileID;
    }

    public int getResourceID()
    {
        return resourceID;
    }

    public void setResourceID(int resourceID) 
    {
        this.resourceID = resourceID;
    }

    @Column(name = "startdatetime", nullable = false)
    @Temporal(TemporalType.TIMESTAMP)
    public Date getStartDateTime() 
    {
        // Reassigns the field on every read, so calling the getter can replace the stored Calendar
        // object. A null Calendar gives a null Date.
        startDateTime = Util.convertToGMTCalendar(startDateTime);
        return startDateTime != null ? startDateTime.getTime() : null;
    }

    public void setStartDateTime(Date startDateTime) 
    {
        this.startDateTime = Util.convertToGMTCalendar(startDateTime);
    }

    public short getQIndex() 
    {
        return qIndex;
    }

    public void setQIndex(short qIndex) 
    {
        this.qIndex = qIndex;
    }

    @Override
    public String toString() 
    {
        return ToStringBuilder.reflectionToString(this);
    }

    @Override
    public boolean equals(Object obj)
    {
        // Compares every non-static, non-transient field, including the Calendar, whose equals
        // also checks calendar settings such as time zone, not just the instant.
        return EqualsBuilder.reflectionEquals(this, obj);
    }

    @Override
    public int hashCode()
    {
        return HashCodeBuilder.reflectionHashCode(this);
    }
}
