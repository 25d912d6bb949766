/*
 * Embeddable three-int key of recordID, profileID and skillID for AuditSkillGroupEntity, with
 * value-based equals and hashCode over all three.
 */
package com.cisco.persistence.entities;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Embeddable;

@Embeddable
public class AuditSkillGroupEntityPK implements Serializable {

    /**
     * Composite Primary key for audit_skillgroup table {recordId, profileId,
     * skillId}
     */
    private static final long serialVersionUID = -8226441360751265840L;

    @Column(name = "recordId", nullable = false)
    private int recordID = -1;

    @Column(name = "profileid", nullable = false)
    private int profileID = -1;

    @Column(name = "skillid", nullable = false)
    private int skillID;

    /**
     * Leaves recordID and profileID at -1 and skillID at 0.
     */
    public AuditSkillGroupEntityPK() {
        // Default
    }

    /**
     * The first argument becomes recordID, the column that AuditSkillGroupEntity's query matches
     * against :skillGroupId.
     */
    public AuditSkillGroupEntityPK(int skillgroupid, int profileid, int skillid) {
        this.recordID = skillgroupid;
        this.profileID = profileid;
        this.skillID = skillid;
    }

    public int getRecordID() {
        return recordID;
    }

    public void setRecordID(int recordId) {
        this.recordID = recordId;
    }

    public int getProfileID() {
        return profileID;
    }

    public void setProfileID(int profileID) {
        this.profileID = profileID;

    }

    public int getSkillID() {
        return skillID;
    }

    public void setSkillID(int skillId) {
        this.skillID = skillId;
    }

    @Override
    public int hashCode() {
        final int prime = 31;
        // For profileID 5, recordID 2 and skillID 7: 31*1+5 = 36, 36*31+2 = 1118, 1118*31+7 =
        // 34665. profileID is folded in first, and overflow just wraps.
        int result = 1;
        result = prime * result + profileID;
        result = prime * result + (int) recordID;
        result = prime * result + (int) skillID;
        return result;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null) {
            return false;
        }
        // getClass is compared instead of instanceof, so an instance of a subclass never equals a
        // plain key.
        if (getClass() != obj.getClass()) {
            return false;
        }
        AuditSkillGroupEntityPK other = (AuditSkillGroupEntityPK) obj;
        if (profileID != other.profileID) {
            return false;
        }
        if (recordID != other.recordID) {
            return false;
        }
        if (skillID != other.skillID) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        // Log lines label this key SkillChangesAuditEntityPK, not with this class's name.
        return "com.cisco.persistence.entities.SkillChangesAuditEntityPK[recordID=" + recordID + ", profileID=" + profileID + ", skillID=" + skillID
                + "] ";
    }

}
