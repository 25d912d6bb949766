/*
 * JPA entity for one text agent state change, with login session id and contact id columns. It is
 * keyed by an embedded TextAgentStateDetailRecordPK built from agent id, state change time, state
 * id, reason code and routing type. Custom writeObject and readObject replace default
 * serialization: they write the key values and then the two strings in a fixed order, and both
 * methods must keep that order.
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
@Table(name = "textagentstatedetail")
public class TextAgentStateDetailRecord extends AbstractHistoricalRecord implements Serializable{
    private static final long serialVersionUID = 1L;
    @EmbeddedId
    private TextAgentStateDetailRecordPK textagentStateDetailPK = null;
    
    @Column(name = "loginsessionid")
    private String loginSessionId;
    
    @Column(name = "contactid")
    private String contactId;

    /**
     * Returns the key object itself, so changes made through it alter this record's key.
     */
    public final TextAgentStateDetailRecordPK getTextAgentStateDetailRecordPK() {
        return textagentStateDetailPK;
    }

    public TextAgentStateDetailRecord(){
    	textagentStateDetailPK = new TextAgentStateDetailRecordPK();
    }
    
    public TextAgentStateDetailRecord(int agentID, Timestamp stateChangeDatetime, 
            short agentStateID, short reasonCode, short routingType, String loginSessionId){
        // Delegates to the full constructor with a null contact id.
        this(agentID, stateChangeDatetime, agentStateID, reasonCode, routingType, loginSessionId, null);
    }
    
    public TextAgentStateDetailRecord(int agentID, Timestamp stateChangeDatetime, 
            short agentStateID, short reasonCode, short routingType, String loginSessionId, String contactId){
        textagentStateDetailPK = new TextAgentStateDetailRecordPK(agentID, stateChangeDatetime, 
                agentStateID, reasonCode, routingType);
        this.loginSessionId = loginSessionId;
        this.contactId = contactId;
    }

    private void writeObject(ObjectOutputStream out) throws IOException {
        out.writeInt(textagentStateDetailPK.getAgentID());
        // A missing state change time is written as the current time, so the stream always holds a
        // long at this position for readObject to turn back into a Timestamp.
        if(null == textagentStateDetailPK.getStateChangeDatetime()) {
            out.writeLong(new Date().getTime());
        } else {
            out.writeLong(textagentStateDetailPK.getStateChangeDatetime().getTime());
        }
        out.writeShort(textagentStateDetailPK.getAgentStateID());
        out.writeShort(textagentStateDetailPK.getReasonCode());
        out.writeShort(textagentStateDetailPK.getRoutingType());
        write(out, loginSessionId);
        write(out, contactId);
    }

    private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
    	// The key is created here because deserialization runs none of this class's constructors
    	// or field initializers.
    	textagentStateDetailPK = new TextAgentStateDetailRecordPK();
    	textagentStateDetailPK.setAgentID(in.readInt());
        // The long written above becomes a Timestamp with the same milliseconds.
        textagentStateDetailPK.setStateChangeDatetime(new Timestamp(in.readLong()));
        textagentStateDetailPK.setAgentStateID(in.readShort());
        textagentStateDetailPK.setReasonCode(in.readShort());
        textagentStateDetailPK.setRoutingType(in.readShort());
        // Both strings are read with the inherited helper in the order they were written: login
        // session id, then contact id.
        loginSessionId = read(in);
        contactId = read(in);
    }
    
    public String getLoginSessionId() {
        return loginSessionId;
    }

    public String getContactId() {
        return contactId;
    }
    
    @Override
    public String toString() {
        return ToStringBuilder.reflectionToString(this);
    }
}
