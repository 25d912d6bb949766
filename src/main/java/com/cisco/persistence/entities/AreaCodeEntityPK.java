/*
 * Composite key for AreaCodeEntity, made of the profile id, the record id and the area code text.
 * Unset ids default to -1 and the code to null. Equality needs all three parts to match, with the
 * text compared through Util.compare.
 */
package com.cisco.persistence.entities;

import com.cisco.persistence.util.Util;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Embeddable;

@Embeddable
public class AreaCodeEntityPK implements Serializable {
    private static final long serialVersionUID = 1L;

    @Column(name = "profileID", nullable = false)
    private int profileID = -1;

    @Column(name = "recordID", nullable = false)
    private int recordID = -1;

    @Column(name = "areaCode", nullable = false)
    private String areaCode = null;

    public AreaCodeEntityPK() {
    }

    public AreaCodeEntityPK(int profileID, int recordID, String areaCode) {
        this.profileID = profileID;
        this.recordID = recordID;
        this.areaCode = areaCode;
    }

    public int getProfileID() {
        return profileID;
    }

    public void setProfileID(int profileID) {
        this.profileID = profileID;
    }

    public int getRecordID() {
        return recordID;
    }

    public void setRecordID(int recordID) {
        this.recordID = recordID;
    }

    public String getAreaCode() {
        return areaCode;
    }

    public void setAreaCode(String areaCode) {
        this.areaCode = areaCode;
    }

    @Override
    public int hashCode() {
        int hash = 0;
        // A plain sum of the parts. For example, profileID 3, recordID 4 and a code hashing to 10
        // give 17. Swapping the two ids gives the same hash, and equals still tells those keys
        // apart.
        hash += this.profileID;
        hash += this.recordID;
        hash += Util.getHash(this.areaCode);
        return hash;
    }

    @Override
    public boolean equals(Object object) {
        // A null argument or one of another type fails the instanceof test and yields false.
        if (!(object instanceof AreaCodeEntityPK)) {
            return false;
        }
        AreaCodeEntityPK other = (AreaCodeEntityPK) object;
        return Util.compare(other.areaCode, this.areaCode) && other.profileID == this.profileID
                && other.recordID == this.recordID;
    }

    @Override
    public String toString() {
        return "com.cisco.config.impl.dbaccessor.AreaCodePK[profileID=" + profileID + ", recordID="
                + recordID + ", areaCode=" + areaCode + "] ";
    }
}
