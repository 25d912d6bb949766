/*
 * Embeddable composite key of session id, session sequence number, node id and profile id, all
 * mapped to non-null columns. Two keys match only when all four values match. toString, equals and
 * hashCode all use commons-lang reflection builders, so every non-static, non-transient field
 * takes part automatically.
 */
package com.cisco.persistence.entities;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Embeddable;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;
import org.apache.commons.lang3.builder.ToStringBuilder;

@Embeddable
public class ContactCallDetailPK implements Serializable {
    private static final long serialVersionUID = 1L;
    
    @Column(name = "sessionid", nullable = false)
    private long sessionID = 0;
    
    @Column(name = "sessionseqnum", nullable = false)
    private short sessionSeqNum = 0;
    
    @Column(name = "nodeid", nullable = false)
    private short nodeID = 0;
    
    @Column(name = "profileid", nullable = false)
    private int profileID = 0;

    /**
     * No-arg constructor for JPA instantiation; all four fields stay 0 until set.
     */
    public ContactCallDetailPK() {        
    }

    public ContactCallDetailPK(long sessionID, short sessionSeqNum, short nodeID, int profileID) {
        this.sessionID = sessionID;
        this.sessionSeqNum = sessionSeqNum;
        this.nodeID = nodeID;
        this.profileID = profileID;
    }

    public long getSessionID() {
        return sessionID;
    }

    public void setSessionID(long sessionID) {
        this.sessionID = sessionID;
    }

    public short getSessionSeqNum() {
        return sessionSeqNum;
    }

    public void setSessionSeqNum(short sessionSeqNum) {
        this.sessionSeqNum = sessionSeqNum;
    }

    public short getNodeID() {
        return nodeID;
    }

    public void setNodeID(short nodeID) {
        this.nodeID = nodeID;
    }

    public int getProfileID() {
        return profileID;
    }

    public void setProfileID(int profileID) {
        this.profileID = profileID;
    }

    public String toString() {
        // Reflection output shows the class name, its identity hash and each instance field with
        // its value.
        return ToStringBuilder.reflectionToString(this);
    }    

    @Override
    public boolean equals(Object obj) {
        // Two keys that differ only in profileID, for example 1 and 2 with the same session,
        // sequence and node, are not equal.
        return EqualsBuilder.reflectionEquals(this, obj);
    }

    @Override
    public int hashCode() {
        // Built from the same reflected fields as equals, so the equals/hashCode contract holds
        // for keys used in persistence-context maps.
        return HashCodeBuilder.reflectionHashCode(this);
    }
}
