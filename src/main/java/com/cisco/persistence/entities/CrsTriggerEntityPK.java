/*
 * Embeddable composite key for CrsTriggerEntity, built from the recordID and profileID columns. It
 * gives value equality on both ids so the persistence provider and hash-based collections can
 * match keys by content.
 */
package com.cisco.persistence.entities;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Embeddable;

@Embeddable
public class CrsTriggerEntityPK implements Serializable {
    private static final long serialVersionUID = 1L;
    /**
     * Both ids default to -1 until set through the two-argument constructor or the setters.
     */
    @Column(name = "recordID", nullable = false)
    private int recordID = -1;
    @Column(name = "profileID", nullable = false)
    private int profileID = -1;

    public CrsTriggerEntityPK() {
    }

    public CrsTriggerEntityPK(int recordID, int profileID) {
        this.recordID = recordID;
        this.profileID = profileID;
    }

    public int getRecordID() {
        return recordID;
    }

    public void setRecordID(int recordID) {
        this.recordID = recordID;
    }

    public int getProfileID() {
        return profileID;
    }

    public void setProfileID(int profileID) {
        this.profileID = profileID;
    }

    @Override
    public int hashCode() {
        // Adds the two ids, so keys (5, 7) and (7, 5) both hash to 12, while equals still tells
        // them apart by comparing each id in its own position.
        int hash = 0;
        hash += recordID;
        hash += profileID;
        return hash;
    }

    @Override
    public boolean equals(Object object) {
        if (!(object instanceof CrsTriggerEntityPK)) {
            return false;
        }
        CrsTriggerEntityPK other = (CrsTriggerEntityPK)object;
        if (this.recordID != other.recordID) return false;
        if (this.profileID != other.profileID) return false;
        return true;
    }

    @Override
    public String toString() {
        return "com.cisco.config.impl.dbaccessor.CrsTriggerPK[recordID=" + recordID + ", profileID=" + profileID + "] ";
    }
    
}
