/*
 * Embeddable key of recordID and profileID, mapped to columns recordId and profileid, with
 * value-based equals and hashCode.
 */
package com.cisco.persistence.entities;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Embeddable;

@Embeddable
public class AuditReSkillEntityPK implements Serializable {

    private static final long serialVersionUID = -1211980003662916709L;

    @Column(name = "recordId", nullable = false)
    private int recordID = -1;

    @Column(name = "profileid", nullable = false)
    private int profileID = -1;

    /**
     * Leaves both ids at -1 until set.
     */
    public AuditReSkillEntityPK() {
        // Default
    }

    public AuditReSkillEntityPK(int recordid, int profileid) {
        this.recordID = recordid;
        this.profileID = profileid;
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
        // Adds the two ids, so (3,4) and (4,3) both hash to 7; equals still tells them apart, and
        // sums that overflow just wrap.
        int hash = 0;
        hash += (int) recordID;
        hash += (int) profileID;
        return hash;
    }

    @Override
    public boolean equals(Object object) {
        // No identity shortcut is taken; instanceof returns false for null, so equals(null) is
        // false.
        if (!(object instanceof AuditReSkillEntityPK)) {
            return false;
        }
        AuditReSkillEntityPK other = (AuditReSkillEntityPK) object;
        if ((this.recordID != other.recordID) || (this.profileID != other.profileID)) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        // Prints the fully qualified class name with both ids.
        return "com.cisco.persistence.entities.AuditReSkillEntityPK[recordID=" + recordID + ", profileID=" + profileID + "] ";
    }

}
