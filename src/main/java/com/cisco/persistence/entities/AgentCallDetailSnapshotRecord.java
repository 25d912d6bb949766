/*
 * Maps one row of agentcalldetailsnapshot to an entity whose identity is the embedded four-column
 * key, with call type, phone number, disposition, wrap-up data, csqName and end time as plain
 * columns. The agent login id lives only in memory: it is neither persisted nor written by the
 * custom serialization. Java serialization skips default field writing. writeObject and readObject
 * stream the key parts and columns in one fixed order, using the inherited marker-based string
 * helpers so that null and empty strings survive the round trip.
 */
package com.cisco.persistence.entities;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.EmbeddedId;
import javax.persistence.Entity;
import javax.persistence.Table;
import javax.persistence.Transient;

@Entity
@Table(name = "agentcalldetailsnapshot")
public class AgentCallDetailSnapshotRecord extends AbstractHistoricalRecord implements Serializable 
{

    private static final long serialVersionUID = 645593016238526254L;
    /**
     * The largest number of chars that setWrapupData keeps of any wrap-up text.
     */
    private static final transient int WRAPUP_VAR_LENGTH = 204;
    @EmbeddedId
    protected AgentCallDetailRecordSnapshotPK agentCallDetailSnapshotPK = null;
    @Column(name = "calltype", nullable = false)
    private int callType = 0;
    @Column(name = "phonenumber", nullable = false)
    private String phoneNumber = "";
    @Column(name = "disposition")
    private int disposition = 0;
    @Column(name = "wrapupdata")
    private String wrapUpData = "";
    @Column(name = "csqname")
    private String csqName = "";
    @Column(name = "enddatetime", nullable = false)
   private long endDateTime = 0;
   
   @Transient 
   private String agentLoginId; 

    public AgentCallDetailSnapshotRecord() 
    {
        // Starts with an all-zero key so toString and the key-based getters work on a fresh
        // instance.
        agentCallDetailSnapshotPK = new AgentCallDetailRecordSnapshotPK();
    }

    public AgentCallDetailSnapshotRecord(int contactID, 
                                          short sessionSeqNum, 
                                          String agentLoginId,
                                          int agentID, 
                                          long startDateTime, 
                                          int callType, 
                                          String phoneNumber, 
                                          int disposition, 
                                          String wrapUpData, 
                                          String csqName, 
                                          long endDateTime) 
    {
        this.agentCallDetailSnapshotPK = new AgentCallDetailRecordSnapshotPK(contactID, sessionSeqNum, agentID, startDateTime);
        this.agentLoginId = agentLoginId;
        this.callType = callType;
        this.phoneNumber = phoneNumber;
        this.disposition = disposition;
        // Stored as given, because the WRAPUP_VAR_LENGTH cut applies only through setWrapupData.
        this.wrapUpData = wrapUpData;
        this.csqName = csqName;
        this.endDateTime = endDateTime;
    }

    public AgentCallDetailRecordSnapshotPK getAgentCallDetailSnapshotPK() 
    {
        return agentCallDetailSnapshotPK;
    }

    @Override
    public String toString() 
    {
        StringBuilder sb = new StringBuilder("AgentCallDetailSnapshotRecord: ");
        sb.append("contactID="      ).append(agentCallDetailSnapshotPK.getContactID());
        sb.append(", sessionSeqNum=").append(agentCallDetailSnapshotPK.getSessionSeqNum());
        sb.append(", agentLoginId=" ).append(agentLoginId);
        sb.append(", agentid="      ).append(agentCallDetailSnapshotPK.getAgentID());
        sb.append(", startdatetime=").append(agentCallDetailSnapshotPK.getStartDateTime());
        sb.append(", calltype="     ).append(callType);
        sb.append(", phonenumber="  ).append(phoneNumber);
        sb.append(", disposition="  ).append(disposition);
        sb.append(", wrapupdata="   ).append(wrapUpData);
        sb.append(", csqname="      ).append(csqName);
        sb.append(", enddatetime="    ).append(endDateTime);
        return sb.toString();
    }

    public void setCallType(int callType) 
    {
        this.callType = callType;
    }

    public int getCallType() 
    {
        return callType;
    }

    public void setPhoneNumber(String phoneNumber) 
    {
        this.phoneNumber = phoneNumber;
    }

    public String getPhoneNumber() 
    {
        return phoneNumber;
    }

    public void setDisposition(int disposition) 
    {
        this.disposition = disposition;
    }

    public int getDisposition() 
    {
        return disposition;
    }

    public void setWrapupData(String wrapUpData) 
    {
        // A null argument is ignored and the current value is kept, rather than the field being
        // cleared.
        if (wrapUpData != null) 
        {
            // We only allow 'WRAPUP_VAR_LENGTH' Characters for WrapUpData(ex: agentid:1234)
            if (wrapUpData.length() > WRAPUP_VAR_LENGTH) 
            {
                // Keeps the first 204 chars; for example, a 250-char string becomes chars 0 to
                // 203. A string of 204 chars or fewer is stored unchanged.
                wrapUpData = wrapUpData.substring(0, WRAPUP_VAR_LENGTH);
            }
            this.wrapUpData = wrapUpData;
        }
    }

    public String getWrapupData() 
    {
        return wrapUpData;
    }

    public String getCsqName() 
    {
        return csqName;
    }

    public void setCsqName(String csqName) 
    {
        this.csqName = csqName;
    }

    public void setEndDateTime(long endDateTime) 
    {
        this.endDateTime = endDateTime;
    }

    public long getEndDateTime() 
    {
        return endDateTime;
    }

    /**
     * Delegates to the embedded key; contactID and sessionSeqNum are reached only through
     * getAgentCallDetailSnapshotPK.
     */
    public int getAgentID() 
    {
        return agentCallDetailSnapshotPK.getAgentID();
    }

    public long getStartDateTime() 
    {
        return agentCallDetailSnapshotPK.getStartDateTime();
    }
    
    /**
     * Writes only these values, without defaultWriteObject, in the order readObject reads them:
     * contactID, sessionSeqNum, agentID, startDateTime, callType, phoneNumber, disposition,
     * wrapUpData, csqName, endDateTime. Adding or reordering a field here needs the same change in
     * readObject, or the stream goes out of step.
     */
    private void writeObject(ObjectOutputStream out) throws IOException 
{
        out.writeInt(agentCallDetailSnapshotPK.getContactID());
        out.writeShort(agentCallDetailSnapshotPK.getSessionSeqNum());
        out.writeInt(agentCallDetailSnapshotPK.getAgentID());
        out.writeLong(agentCallDetailSnapshotPK.getStartDateTime()); 
        out.writeInt(callType);
        // Goes through the inherited helper, so a null phone number is written as the -1 marker
        // and read back as null.
        write(out, phoneNumber);
        out.writeInt(disposition);
        write(out, wrapUpData);
        write(out, csqName);
        out.writeLong(endDateTime);
    }

    private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException 
    {
    	// A new key must be built here because deserialization does not run this Serializable
    	// class's no-arg constructor, so the field would otherwise be null.
    	agentCallDetailSnapshotPK = new AgentCallDetailRecordSnapshotPK();
        agentCallDetailSnapshotPK.setContactID(in.readInt());
        agentCallDetailSnapshotPK.setSessionSeqNum(in.readShort());
        agentCallDetailSnapshotPK.setAgentID(in.readInt());
        agentCallDetailSnapshotPK.setStartDateTime(in.readLong());
        callType = in.readInt();
        phoneNumber = read(in);
        disposition = in.readInt();
        wrapUpData = read(in);
        csqName = read(in);
        endDateTime = in.readLong();
    }

    public String getAgentLoginId() 
    {
        return agentLoginId;
    }

    public void setAgentLoginId(String agentLoginId) 
    {
        this.agentLoginId = agentLoginId;
    }
}
