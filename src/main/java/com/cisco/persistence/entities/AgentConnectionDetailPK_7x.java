/*
 * Composite key with the same seven columns as the Calendar-based connection-detail key, but the
 * start time is a plain java.util.Date, mapped on the field itself with TIMESTAMP precision and
 * never converted. equals and hashCode come from commons-lang reflection over all instance fields,
 * while toString is built by hand from each field. Every field can be changed through its setter,
 * so a change made after the key is placed in a hash-based collection alters its hash code.
 */
package com.cisco.persistence.entities;

import java.io.Serializable;
import java.util.Date;

import javax.persistence.Column;
import javax.persistence.Embeddable;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

@Embeddable
public class AgentConnectionDetailPK_7x implements Serializable 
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
    @Column(name = "startdatetime", nullable = false)
    @Temporal(TemporalType.TIMESTAMP)
    private Date startDateTime = null;
    @Column(name = "qindex", nullable = false)
    private short qIndex = 0;
    

    /**
     * Leaves every number at 0 and startDateTime null until the setters run; JPA needs a no-arg
     * constructor for an embeddable.
     */
    public AgentConnectionDetailPK_7x() 
    {
    }

    public AgentConnectionDetailPK_7x(long sessionID, short sessionSeqNum, short nodeID, int profileID, int resourceID, Date startDateTime, short qIndex) 
    {
        this.sessionID = sessionID;
        this.sessionSeqNum = sessionSeqNum;
        this.nodeID = nodeID;
        this.profileID = profileID;
        this.resourceID = resourceID;
        // Stores the caller's Date object itself, so if the caller later changes that Date, this
        // key changes too.
        this.startDateTime = startDateTime;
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

    /**
     * Returns the stored Date itself, so changing the returned Date changes this key's equality
     * and hash code.
     */
    public Date getStartDateTime() 
    {
        return startDateTime;
    }

    public void setStartDateTime(Date startDateTime) 
    {
        this.startDateTime = startDateTime;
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
        return "hrdatamanager.entity.AgentConnectionDetailPK_7x[sessionID=" + sessionID + ", sessionSeqNum=" + sessionSeqNum + ", nodeID=" + nodeID + ", profileID=" + profileID + ", resourceID=" + resourceID + ", startDateTime=" + startDateTime + ", qIndex=" + qIndex + ']';
    }

    @Override
    public boolean equals(Object obj)
    {
        // Null or an object of a non-matching class gives false. Otherwise all seven fields must
        // be equal, with dates compared by Date.equals on their millisecond values.
        return EqualsBuilder.reflectionEquals(this, obj);
    }

    @Override
    public int hashCode()
    {
        return HashCodeBuilder.reflectionHashCode(this);
    }
}
