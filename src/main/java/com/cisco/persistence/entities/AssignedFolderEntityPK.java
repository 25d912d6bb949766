/*
 * Embeddable JPA key type holding two int columns, with the no-arg constructor a provider needs
 * plus value and copy constructors; its equality is by value, so it can key a persistence context
 * or a hash map.
 */
package com.cisco.persistence.entities;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Embeddable;

import org.apache.commons.lang3.builder.ReflectionToStringBuilder;

/**
 * Composite key of recordid and profileid for an embedding entity. equals and hashCode use
 * both fields, so two instances with the same values compare equal.
 */
@Embeddable
public class AssignedFolderEntityPK implements Serializable {

    private static final long serialVersionUID = 1L;

    @Column(name = "recordid", nullable = false)
    private int recordid = -1;

    @Column(nullable = false)
    private int profileid;

    public AssignedFolderEntityPK() {
        super();
    }

    public AssignedFolderEntityPK(int recordid, int profileid) {
        this.recordid = recordid;
        this.profileid = profileid;
    }

    /**
     * Copies both values through the getters; a null argument throws NullPointerException.
     */
    public AssignedFolderEntityPK(AssignedFolderEntityPK AssignedFoldersEntityPK) {
        this.recordid = AssignedFoldersEntityPK.getRecordid();
        this.profileid = AssignedFoldersEntityPK.getProfileid();
    }

    public int getRecordid() {
        return recordid;
    }

    public void setRecordid(int recordid) {
        this.recordid = recordid;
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
        // instanceof is false for null, so equals(null) returns false.
        if (!(other instanceof AssignedFolderEntityPK)) {
            return false;
        }
        AssignedFolderEntityPK that = (AssignedFolderEntityPK) other;
        return recordid == that.recordid && profileid == that.profileid;
    }

    @Override
    public int hashCode() {
        // For recordid 2 and profileid 5 this gives 31*2+5 = 67; the pair (0,67) gets the same
        // hash, but equals still tells them apart.
        return 31 * recordid + profileid;
    }

    @Override
    public String toString() {
        return ReflectionToStringBuilder.toString(this);
    }

}
