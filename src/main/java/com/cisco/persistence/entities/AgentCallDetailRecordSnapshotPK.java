/*
 * Composite key of agentid, startdatetime, contactid and sessionseqnum, embedded in a snapshot
 * entity. All four values take part in equals and hashCode, so two keys match only when every
 * column matches.
 */
package com.cisco.persistence.entities;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Embeddable;

@Embeddable
public class AgentCallDetailRecordSnapshotPK implements Serializable 
{
    private static final long serialVersionUID = 1L;
    @Column(name = "agentid", nullable = false)
    private int agentID = 0;
    @Column(name = "startdatetime", nullable = false)
   private long startDateTime = 0;
    @Column(name = "contactid", nullable = false)
    private int contactID = 0;
    @Column(name = "sessionseqnum", nullable = false)
    private short sessionSeqNum = 0;

    /**
     * Being protected, this constructor can be called only by JPA, subclasses and this package.
     * The snapshot record's readObject uses it and then fills each field through the setters.
     */
    protected AgentCallDetailRecordSnapshotPK() 
    {
        
    }

    /**
     * The argument order is contactID, sessionSeqNum, agentID, startDateTime, which differs from
     * the field order, so positional calls must follow this signature.
     */
    public AgentCallDetailRecordSnapshotPK(int contactID, short sessionSeqNum, int agentID, long startDateTime) 
    {
        this.contactID = contactID;
        this.sessionSeqNum = sessionSeqNum;
        this.agentID = agentID;
        this.startDateTime = startDateTime;
    }

    public int getAgentID() 
    {
        return agentID;
    }

    public void setAgentID(int agentID) 
    {
        this.agentID = agentID;
    }

    @Column(name = "startdatetime", nullable = false)
    public long getStartDateTime() 
    {
        return startDateTime;
    }

    public void setStartDateTime(long startDateTime) 
    {
        this.startDateTime = startDateTime;
    }

    public int getContactID() 
    {
        return contactID;
    }

    public void setContactID(int contactID) 
    {
        this.contactID = contactID;
    }

    public short getSessionSeqNum()
    {
        return sessionSeqNum;
    }

    public void setSessionSeqNum(short sessionSeqNum) 
    {
        this.sessionSeqNum = sessionSeqNum;
    }

    @Override
    public String toString() 
    {
        StringBuilder sb = new StringBuilder("hrdatamanager.entity.AgentCallDetailRecordSnapshotPK");
        sb.append(" [contactID=").append(contactID);
        sb.append(", sessionseqnum=").append(sessionSeqNum);
        sb.append(", agentID=").append(agentID);
        sb.append(", startDateTime=").append(startDateTime);
        sb.append("]");
        return sb.toString();
    }

    @Override
    public boolean equals(Object obj) 
    {
        // The check uses instanceof, so a subclass instance with the same four values also
        // compares equal.
        if (this == obj)
        {
            return true;
        }
        if (!(obj instanceof AgentCallDetailRecordSnapshotPK))
        {
            return false;
        }
        AgentCallDetailRecordSnapshotPK other = (AgentCallDetailRecordSnapshotPK) obj;
        return agentID == other.agentID
                && startDateTime == other.startDateTime
                && contactID == other.contactID
                && sessionSeqNum == other.sessionSeqNum;
    }

    @Override
    public int hashCode() 
    {
        int result = agentID;
        // Folds the 64-bit time into 32 bits by XOR of its high and low halves. For agentID 1,
        // startDateTime 0, contactID 2 and sessionSeqNum 3 the steps give 1, 31, 963 and 29856.
        // Int overflow simply wraps.
        result = 31 * result + (int) (startDateTime ^ (startDateTime >>> 32));
        result = 31 * result + contactID;
        result = 31 * result + sessionSeqNum;
        return result;
    }
}
