/*
 * Embeddable composite key of session id, session sequence number and node id, all mapped to
 * non-null columns. ConsultLegDetailRecord uses it as its embedded id. equals and hashCode use
 * commons-lang reflection over every non-static, non-transient field, so a field added later
 * becomes part of the key's identity automatically.
 */
package com.cisco.persistence.entities;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Embeddable;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

@Embeddable
public class ConsultLegDetailPK implements Serializable {
    
    private static final long serialVersionUID = 1L;
    
    @Column(name = "sessionid", nullable = false)
    private long sessionID = 0;
    
    @Column(name = "sessionseqnum", nullable = false)
    private short sessionSeqNum = 0;
    
    @Column(name = "nodeid", nullable = false)
    private short nodeID = 0;
    
    public long getSessionID() {
        return sessionID;
    }
    
    public short getSessionSeqNum() {
        return sessionSeqNum;
    }
    
    public short getNodeID() {
        return nodeID;
    }

    public void setSessionID(long sessionID) {
        this.sessionID = sessionID;
    }

    public void setSessionSeqNum(short sessionSeqNum) {
        this.sessionSeqNum = sessionSeqNum;
    }

    public void setNodeID(short nodeID) {
        this.nodeID = nodeID;
    }    

    
    
  
    /**
     * Lists the three key values in a fixed order, for example ConsultLegDetailPK(sessionID=5,
     * sessionSeqNum=0, nodeID=1).
     */
    public String toString() {
        return "ConsultLegDetailPK(sessionID=" + this.getSessionID() + ", sessionSeqNum=" + this.getSessionSeqNum() + ", nodeID=" + this.getNodeID() + ")";
    }
    

    /**
     * No-arg constructor needed for JPA to create the embedded key; readObject in
     * ConsultLegDetailRecord also uses it before calling the setters.
     */
    public ConsultLegDetailPK() {
    }

    public ConsultLegDetailPK(long sessionID, short sessionSeqNum, short nodeID) {
        this.sessionID = sessionID;
        this.sessionSeqNum = sessionSeqNum;
        this.nodeID = nodeID;
    }

    @Override
    public boolean equals(Object obj) {
        // Keys are equal when all three fields match. serialVersionUID is static and is skipped by
        // reflection, so two keys (5, 0, 1) and (5, 0, 2) are not equal.
        return EqualsBuilder.reflectionEquals(this, obj);
    }

    @Override
    public int hashCode() {
        // Reflection hash over the same fields that reflectionEquals checks, so equal keys always
        // hash the same.
        return HashCodeBuilder.reflectionHashCode(this);
    }
}
