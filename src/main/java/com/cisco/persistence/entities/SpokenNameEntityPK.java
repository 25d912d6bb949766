/*
 * Composite key of a record id and a profile id, embedded in SpokenNameEntity, with value-based
 * equality over both ints.
 */
package com.cisco.persistence.entities;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Embeddable;

/**
 * Composite primary key for SpokenNameEntity.
 *
 */
@Embeddable
public class SpokenNameEntityPK implements Serializable {
    private static final long serialVersionUID = 1L;
    @Column(name = "recordID", nullable = false)
    private int recordID;
    @Column(name = "profileID", nullable = false)
    private int profileID;

    public SpokenNameEntityPK() {
    }

    /**
     * The argument order is record id, then profile id, as SpokenNameEntity(int, int) passes them.
     */
    public SpokenNameEntityPK(int recordID, int profileID) {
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
        int hash = 0;
        // Sums the two ids, wrapping on overflow. Record 10 with profile 1 hashes to 11, as does
        // record 1 with profile 10, and equals tells them apart.
        hash += recordID;
        hash += profileID;
        return hash;
    }

    @Override
    public boolean equals(Object object) {
        if (!(object instanceof SpokenNameEntityPK)) {
            return false;
        }
        SpokenNameEntityPK other = (SpokenNameEntityPK) object;
        // Both ids must match. A null or non-key argument has already failed the instanceof check
        // above.
        if (this.recordID != other.recordID) {
            return false;
        }
        if (this.profileID != other.profileID) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        return "com.cisco.config.impl.dbaccessor.SpokenNamePK[recordID=" + recordID + ", profileID=" + profileID + ']';
    }
}
