/*
 * Embeddable two-int key used as the @EmbeddedId of AssignedPromptsEntity, with no-arg, copy and
 * value constructors.
 */
package com.cisco.persistence.entities;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Embeddable;

import org.apache.commons.lang3.builder.ReflectionToStringBuilder;

/**
 * Same layout as AssignedFolderEntityPK. The field here is recordId, mapped to column recordid, so
 * the accessors are getRecordId and setRecordId. equals and hashCode compare recordId and profileid.
 */
@Embeddable
public class AssignedPromptsEntityPK implements Serializable {

    private static final long serialVersionUID = 1L;

    @Column(name = "recordid", nullable = false)
    private int recordId = -1;

    @Column(nullable = false)
    private int profileid;

    public AssignedPromptsEntityPK() {
        super();
    }

    /**
     * Copies both values through the getters; a null argument throws NullPointerException.
     */
    public AssignedPromptsEntityPK(AssignedPromptsEntityPK assignedPromptsEntityPK) {
        this.recordId = assignedPromptsEntityPK.getRecordId();
        this.profileid = assignedPromptsEntityPK.getProfileid();
    }

    public AssignedPromptsEntityPK(int recordid, int profileid) {
        this.recordId = recordid;
        this.profileid = profileid;
    }

    public int getRecordId() {
        return recordId;
    }

    public void setRecordId(int recordId) {
        this.recordId = recordId;
    }

    public int getProfileid() {
        return profileid;
    }

    public void setProfileid(int profileid) {
        this.profileid = profileid;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // Rejects null and any other type, so an AssignedFolderEntityPK holding the same two
        // numbers is never equal to this key.
        if (!(other instanceof AssignedPromptsEntityPK)) {
            return false;
        }
        AssignedPromptsEntityPK castOther = (AssignedPromptsEntityPK) other;
        return this.recordId == castOther.recordId && this.profileid == castOther.profileid;
    }

    @Override
    public int hashCode() {
        final int prime = 31;
        // For recordId 2 and profileid 5: 17*31+2 = 529, then 529*31+5 = 16404. Overflow wraps
        // silently and only changes the hash value.
        int hash = 17;
        hash = hash * prime + this.recordId;
        hash = hash * prime + this.profileid;
        return hash;
    }

    @Override
    public String toString() {
        // Lists recordId and profileid by reflection.
        return ReflectionToStringBuilder.toString(this);
    }

}
