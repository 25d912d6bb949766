/*
 * Holds one snapshot row of agent state in agentstatedetailsnapshot, keyed by agent, event time as
 * a long, event type and reason code, with free wrap-up text beside the key. It extends
 * AbstractHistoricalRecord and replaces default serialization. writeObject emits the four key
 * fields and then the text. readObject builds a fresh key, fills it in the same order and reads
 * the text back through the inherited read helper. Unlike the 7x detail record, the event time
 * stays a raw long, with no GMT conversion on either side.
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

@Entity
@Table(name = "agentstatedetailsnapshot")
public class AgentStateDetailSnapshotRecord extends AbstractHistoricalRecord implements Serializable
{
    private static final long serialVersionUID = 1L;
    @EmbeddedId
    protected AgentStateDetailRecordSnapshotPK agentStateDetailSnapshotPK = null;
    @Column(name = "wrapupdata")
    private String wrapUpData = "";

    public AgentStateDetailSnapshotRecord()
    {
    }

    /**
     * The byte event type is widened to short for the key. callWrapUpData is stored as given.
     */
    public AgentStateDetailSnapshotRecord(int agentID, long eventDateTime, byte eventType, short reasonCode,
            String callWrapUpData)
    {
        agentStateDetailSnapshotPK = new AgentStateDetailRecordSnapshotPK(agentID, eventDateTime, (short) eventType,
                reasonCode);
        this.wrapUpData = callWrapUpData;
    }

    public AgentStateDetailRecordSnapshotPK getagentStateDetailSnapshotPK()
    {
        return agentStateDetailSnapshotPK;
    }

    @Override
    public String toString()
    {
        return "ASDRSS: agentID=" + agentStateDetailSnapshotPK.getAgentID() + ", eventDateTime="
                + agentStateDetailSnapshotPK.getEventDateTime() + ", eventType=" + agentStateDetailSnapshotPK.getEventType()
                + ", reasonCode=" + agentStateDetailSnapshotPK.getReasonCode() + ", callWrapUpData=" + this.wrapUpData;
    }

    public String getWrapUpData()
    {
        return this.wrapUpData;
    }

    public void setWrapUpData(String wrapUpData)
    {
        this.wrapUpData = wrapUpData;
    }

    /**
     * Fields go out as int, short, short, long and then the text. writeBytes keeps only the low
     * byte of each char and writes no length, so the text sits after the fixed-width fields.
     */
    private void writeObject(ObjectOutputStream out) throws IOException
    {
        out.writeInt(this.agentStateDetailSnapshotPK.getAgentID());
        out.writeShort(this.agentStateDetailSnapshotPK.getEventType());
        out.writeShort(this.agentStateDetailSnapshotPK.getReasonCode());
        out.writeLong(this.agentStateDetailSnapshotPK.getEventDateTime());
        // The constructor and setter both accept null, and a null wrapUpData is written as empty
        // text.
        out.writeBytes(wrapUpData == null ? "" : wrapUpData);
    }

    private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException
    {
        // Deserialization skips this class's constructors and field initializers, so without this
        // line the key would be null when the setters below run.
        this.agentStateDetailSnapshotPK = new AgentStateDetailRecordSnapshotPK();
        this.agentStateDetailSnapshotPK.setAgentID(in.readInt());
        this.agentStateDetailSnapshotPK.setEventType(in.readShort());
        this.agentStateDetailSnapshotPK.setReasonCode(in.readShort());
        this.agentStateDetailSnapshotPK.setEventDateTime(in.readLong());
        // The text is read last, matching its position in writeObject.
        this.wrapUpData = read(in);
    }
}
