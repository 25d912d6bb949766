/*
 * The embedded composite key of a supervisor-to-application mapping row, made of the record id and
 * the profile id. Two keys match only when both ints match, and the hash combines both, so equal
 * keys always hash alike.
 */
package com.cisco.persistence.entities;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Embeddable;

/**
 *
 * This class represents a composite Primary key for supervisor application map table
 *
 */
@Embeddable
public class SupervisorApplicationMapEntityPK implements Serializable {
    private static final long serialVersionUID = 1L;

    @Column(name = "recordid", nullable = false)
    private int recordId;

    @Column(name = "profileid", nullable = false)
    private int profileId;

    public SupervisorApplicationMapEntityPK() {
    }

    /**
     * Sets both parts at once. The no-argument constructor leaves both at 0 for JPA to fill in.
     */
    public SupervisorApplicationMapEntityPK(int recordId, int profileId) {
        this.recordId = recordId;
        this.profileId = profileId;
    }

    public int getRecordId() {
        return recordId;
    }

    public void setRecordId(int recordId) {
        this.recordId = recordId;
    }

    public int getProfileId() {
        return profileId;
    }

    public void setProfileId(int profileId) {
        this.profileId = profileId;
    }

    @Override
    public int hashCode() {
        // For recordId 3 and profileId 1 this gives 31*3+1 = 94. Very large record ids wrap around
        // int silently, which changes only how hashes spread, not which keys are equal.
        return 31 * recordId + profileId;
    }

    @Override
    public boolean equals(Object object) {
        if (!(object instanceof SupervisorApplicationMapEntityPK)) {
            return false;
        }
        SupervisorApplicationMapEntityPK other = (SupervisorApplicationMapEntityPK) object;
        return this.recordId == other.recordId && this.profileId == other.profileId;
    }

    @Override
    public String toString() {
        return "com.cisco.persistence.entities.SupervisorApplicationMapEntityPK[recordId=" + recordId + ", profileId=" + profileId + "]";
    }
}
