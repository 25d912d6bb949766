/*
 * Holds one agent state change row of the agentstatedetail table, keyed by an embedded key of
 * agent, event time, event type, reason code and profile, with the GMT offset kept in its own
 * column. Custom Java serialization writes the key fields in a fixed order and puts zero in the
 * offset slot. Reading rebuilds the key in the same order, passes the time through
 * Util.convertToGmt and takes the offset from the stream. convertTimeToGMT brings a loaded row
 * into that same form: offset zero and a converted time.
 */
package com.cisco.persistence.entities;

import com.cisco.persistence.util.Util;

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

@Entity
@Table(name = "agentstatedetail")
public class AgentStateDetailRecord_7x implements HistoricalRecord, Serializable
{
    private static final long serialVersionUID = 1L;
    @EmbeddedId
    protected AgentStateDetailPK_7x agentStateDetailPK = null;
    @Column(name = "gmtoffset", nullable = false)
    private short gmtOffset = 0;

    public AgentStateDetailRecord_7x()
    {
    }

    /**
     * The byte event type is widened to short for the key, so a byte 3 becomes short 3 and a
     * negative byte keeps its sign.
     */
    public AgentStateDetailRecord_7x(int agentID, Timestamp eventDateTime, short gmtOffset, byte eventType,
            short reasonCode, int profileID)
    {
        this.agentStateDetailPK = new AgentStateDetailPK_7x(agentID, eventDateTime, (short) eventType, reasonCode,
                profileID);
        this.gmtOffset = gmtOffset;
    }

    public AgentStateDetailPK_7x getAgentStateDetailPK()
    {
        return agentStateDetailPK;
    }

    @Override
    public String toString()
    {
        // The no-arg constructor leaves the key null until it is set, and this method then throws
        // NullPointerException on the first key getter.
        return "ASDR: agentID=" + agentStateDetailPK.getAgentID() + ", eventDateTime=" + agentStateDetailPK.getEventDateTime()
                + ", gmtOffset=" + this.gmtOffset + ", eventType=" + agentStateDetailPK.getEventType() + ", reasonCode="
                + agentStateDetailPK.getReasonCode() + ", profileID=" + agentStateDetailPK.getProfileID();
    }

    public short getGmtOffset()
    {
        return gmtOffset;
    }

    public void setGmtOffset(short gmtOffset)
    {
        this.gmtOffset = gmtOffset;
    }

    private void writeObject(ObjectOutputStream out) throws IOException
    {
        // The write order is int, short, int, short, long, short, and readObject must consume the
        // same sequence; reordering either side shifts every later field.
        out.writeInt(this.agentStateDetailPK.getAgentID());
        out.writeShort(this.agentStateDetailPK.getEventType());
        out.writeInt(this.agentStateDetailPK.getProfileID());
        out.writeShort(this.agentStateDetailPK.getReasonCode());
        out.writeLong(this.agentStateDetailPK.getEventDateTime().getTime());
        // Zero goes into the offset slot instead of gmtOffset, so a deserialized record pairs
        // offset 0 with the time that readObject converts.
        out.writeShort(0);
    }

    private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException
    {
        // Deserialization runs neither this class's constructors nor its field initializers, so
        // the key has to be built here before any setter call.
        this.agentStateDetailPK = new AgentStateDetailPK_7x();
        this.agentStateDetailPK.setAgentID(in.readInt());
        this.agentStateDetailPK.setEventType(in.readShort());
        this.agentStateDetailPK.setProfileID(in.readInt());
        this.agentStateDetailPK.setReasonCode(in.readShort());
        this.agentStateDetailPK.setEventDateTime(Util.convertToGmt(new Date(in.readLong())));
        this.gmtOffset = in.readShort();
    }

    @Override
    public void convertTimeToGMT()
    {
        // The converted Date replaces the event time inside the existing key object, so anyone
        // holding that key sees the new value.
        this.setGmtOffset((short) 0);
        Date eventDateTime = Util.convertToGmt(this.getAgentStateDetailPK().getEventDateTime());
        this.getAgentStateDetailPK().setEventDateTime(eventDateTime);
    }
}
