package com.cisco.persistence.entities;

import com.cisco.persistence.util.Util;

import java.io.Serializable;
import java.sql.Timestamp;
import java.util.Calendar;
import java.util.Date;

import javax.persistence.Column;
import javax.persistence.Embeddable;

/**
 * The Class TextAgentStateDetailRecordPK.
 */
@Embeddable
public class TextAgentStateDetailRecordPK implements Serializable {
    
    /** The Constant serialVersionUID. */
    private static final long serialVersionUID = 1L;
    
    /** The agent id. */
    @Column(name = "agentID", nullable = false)
    private int agentID=0;
    
    /** The state change datetime. */
    private Calendar stateChangeDatetime = Util.convertToGMTCalendar(new Date());
   
    /** The agent state id. */
    @Column(name = "agentStateID", nullable = false)
    private short agentStateID=0;
    
    /** The reason code. */
    @Column(name = "reasonCode", nullable = false)
    private short reasonCode=0;
    
    /** The routing type. */
    @Column(name = "routingType", nullable = false)
    private short routingType=0;
        
    /**
     * Instantiates a new text agent state detail record pk.
     * 
     * @param agentID the agent id
     * @param stateChangeDatetime the state change datetime
     * @param agentStateID the agent state id
     * @param reasonCode the reason code
     * @param routingType the routing type
     */
    public TextAgentStateDetailRecordPK(int agentID,Timestamp stateChangeDatetime,short agentStateID,short reasonCode,short routingType) {        
        // Every key column is declared nullable = false, and this constructor is the only place
        // that sets all five key parts together.
        this.agentID=agentID;
        // The Timestamp is kept as a Calendar from Util.convertToGMTCalendar. The getter turns it
        // back into a Timestamp, so the field type differs from the mapped column type.
        this.stateChangeDatetime=Util.convertToGMTCalendar(stateChangeDatetime);
        this.agentStateID=agentStateID;
        this.reasonCode=reasonCode;
        this.routingType=routingType;
    }
    
    /**
     * Instantiates a new text agent state detail record pk.
     */
    public TextAgentStateDetailRecordPK(){        
    }
    
    /**
     * Gets the agent id.
     * 
     * @return the agentID
     */
    public int getAgentID() {
        return agentID;
    }

    /**
     * Sets the agent id.
     * 
     * @param agentID the agentID to set
     */
    public void setAgentID(int agentID) {
        this.agentID = agentID;
    }

    /**
     * Gets the state change datetime.
     * 
     * @return the stateChangeDatetime
     */
    @Column(name = "stateChangeDatetime", nullable = false)
    public Timestamp getStateChangeDatetime() {
        // The column mapping sits on this getter, not on the field, so the Timestamp returned here
        // is the persisted value. Each call runs the stored Calendar through
        // Util.convertToGMTCalendar again and writes the result back into the field.
        stateChangeDatetime = Util.convertToGMTCalendar(stateChangeDatetime);
        // Yields null only when the conversion above yields null.
        return (stateChangeDatetime != null) ? new Timestamp(stateChangeDatetime.getTimeInMillis()):null;
        
    }

    /**
     * Sets the state change datetime.
     * 
     * @param stateChangeDatetime the stateChangeDatetime to set
     */
    public void setStateChangeDatetime(Timestamp stateChangeDatetime) {
        // A null argument is ignored. The previous value stays, which by default is the time this
        // key was created.
        if(stateChangeDatetime != null) {
            this.stateChangeDatetime = Util.convertToGMTCalendar(stateChangeDatetime);
        }
    }

    /**
     * Gets the agent state id.
     * 
     * @return the agentStateID
     */
    public short getAgentStateID() {
        return agentStateID;
    }

    /**
     * Sets the agent state id.
     * 
     * @param agentStateID the agentStateID to set
     */
    public void setAgentStateID(short agentStateID) {
        this.agentStateID = agentStateID;
    }

    /**
     * Gets the reason code.
     * 
     * @return the reasonCode
     */
    public short getReasonCode() {
        return reasonCode;
    }

    /**
     * Sets the reason code.
     * 
     * @param reasonCode the reasonCode to set
     */
    public void setReasonCode(short reasonCode) {
        this.reasonCode = reasonCode;
    }

    /**
     * Gets the routing type.
     * 
     * @return the routingType
     */
    public short getRoutingType() {
        return routingType;
    }

    /**
     * Sets the routing type.
     * 
     * @param routingType the routingType to set
     */
    public void setRoutingType(short routingType) {
        this.routingType = routingType;
    }    

    /* (non-Javadoc)
     * @see java.lang.Object#equals(java.lang.Object)
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof TextAgentStateDetailRecordPK)) {
            return false;
        }
        TextAgentStateDetailRecordPK other = (TextAgentStateDetailRecordPK) obj;
        Calendar thisTime = stateChangeDatetime;
        Calendar otherTime = other.stateChangeDatetime;
        boolean sameTime = (thisTime == null) ? otherTime == null
                : otherTime != null && thisTime.getTimeInMillis() == otherTime.getTimeInMillis();
        return agentID == other.agentID && agentStateID == other.agentStateID
                && reasonCode == other.reasonCode && routingType == other.routingType && sameTime;
    }

    /* (non-Javadoc)
     * @see java.lang.Object#hashCode()
     */
    @Override
    public int hashCode() {
        long time = (stateChangeDatetime != null) ? stateChangeDatetime.getTimeInMillis() : 0L;
        int result = agentID;
        result = 31 * result + (int) (time ^ (time >>> 32));
        result = 31 * result + agentStateID;
        result = 31 * result + reasonCode;
        result = 31 * result + routingType;
        return result;
    }
}
