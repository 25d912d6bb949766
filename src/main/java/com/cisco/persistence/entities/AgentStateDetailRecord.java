/*
 * JPA entity for one agentstatedetail row, keyed by an embedded AgentStateDetailPK and also
 * holding a GMT offset, a stitching contact ID and a login session ID. The eight-argument
 * constructor delegates to the seven-argument one, which builds the key, and then adds the contact
 * ID. Java serialization is custom: writeObject and readObject move the key fields, a zero offset
 * and the two strings in one fixed order. The strings go through the inherited write and read
 * helpers. convertTimeToGMT only zeroes the offset.
 */
package com.cisco.persistence.entities;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.sql.Timestamp;
import java.util.Date;

import javax.persistence.Column;
import javax.persistence.EmbeddedId;
import javax.persistence.Entity;
import javax.persistence.Table;

import org.apache.commons.lang3.builder.ToStringBuilder;

@Entity
@Table(name = "agentstatedetail")
public class AgentStateDetailRecord extends AbstractHistoricalRecord implements Serializable
{

    private static final long serialVersionUID = 1L;

    @EmbeddedId
    protected AgentStateDetailPK agentStateDetailPK = null;

    @Column(name = "gmtoffset", nullable = false)
    private short gmtOffset = 0;
    
    @Column(name = "contactid")
    private String stitchingContactID;
    
    @Column(name = "loginsessionid")    
    private String loginSessionId;
    

    public AgentStateDetailRecord()
    {
    }

    /*
     * TODO: confirm if gmtoffset is relevant here
     */
    public AgentStateDetailRecord(int agentID, Timestamp eventDateTime,
            short gmtOffset, byte eventType, short reasonCode, int profileID,String loginSessionId,String stitchingContactID)
    {
    	// Delegates the key and offset set-up, so the two constructors build the key in the same
    	// way.
    	this(agentID, eventDateTime, gmtOffset, eventType, reasonCode, profileID,loginSessionId);
        this.stitchingContactID = stitchingContactID;
    }
    
    /**
     * The byte event type is widened to short for the key. The Timestamp is handed to the key as a
     * Date, where it goes through Util.convertToGMTCalendar. stitchingContactID stays null with
     * this form.
     */
    public AgentStateDetailRecord(int agentID, Timestamp eventDateTime,
            short gmtOffset, byte eventType, short reasonCode, int profileID,String loginSessionId)
    {
        agentStateDetailPK = new AgentStateDetailPK(agentID, eventDateTime,
                (short) eventType, reasonCode, profileID);
        this.gmtOffset = gmtOffset;
        this.loginSessionId = loginSessionId;
    }

    public AgentStateDetailPK getAgentStateDetailPK()
    {
        return agentStateDetailPK;
    }

    @Override
    public String toString()
    {
        return ToStringBuilder.reflectionToString(this);
    }

    public short getGmtOffset()
    {
        return this.gmtOffset;
    }
    
    public String getLoginSessionId() {
		return loginSessionId;
	}

    public void setGmtOffset(short gmtOffset)
    {
        this.gmtOffset = gmtOffset;
    }

    
    public String getStitchingContactID() {
		return stitchingContactID;
	}

	public void setStitchingContactID(String stitchingContactID) {
		this.stitchingContactID = stitchingContactID;
	}

	/**
	 * Fixed order: agent, event type, profile, reason, event time as epoch milliseconds, a zero
	 * offset, then contact ID and session ID. readObject reads them back in the same order. The
	 * key must hold a non-null event time, because getTime() is called on it.
	 */
	private void writeObject(ObjectOutputStream out) throws IOException
    {
        out.writeInt(agentStateDetailPK.getAgentID());
        out.writeShort(agentStateDetailPK.getEventType());
        out.writeInt(agentStateDetailPK.getProfileID());
        out.writeShort(agentStateDetailPK.getReasonCode());
        out.writeLong(agentStateDetailPK.getEventDateTime().getTime());

        // gmtOffset is set to 0
        out.writeShort(0);
        
        write(out, stitchingContactID);
        write(out, loginSessionId);
    }

    private void readObject(ObjectInputStream in) throws IOException,
            ClassNotFoundException
    {
        // Rebuilt here because the field initializer does not run on deserialization. Going
        // through the setters means the event time again passes through setEventDateTime.
        agentStateDetailPK = new AgentStateDetailPK();
        agentStateDetailPK.setAgentID(in.readInt());
        agentStateDetailPK.setEventType((short) in.readShort());
        agentStateDetailPK.setProfileID(in.readInt());
        agentStateDetailPK.setReasonCode((short) in.readShort());
        agentStateDetailPK.setEventDateTime(new Date(in.readLong()));

        // Always 0 after deserialization, since writeObject writes 0 in this position.
        gmtOffset = (short) in.readShort();
        
        this.stitchingContactID = read(in);
        this.loginSessionId = read(in);
    }
    
    /**
     * Only the offset is reset; the event time in the key is left untouched here.
     */
    @Override
    public void convertTimeToGMT()
    {
        //convert time local to gmt
        this.setGmtOffset((short) 0);
    }
}
