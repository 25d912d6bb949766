/*
 * Composite key for supervisor rows, two non-null int columns, recordid and profileid, with value
 * equality over both.
 */
package com.cisco.persistence.entities;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Embeddable;

@Embeddable
public class SupervisorEntityPK implements Serializable {
    private static final long serialVersionUID = 1L;

    @Column(name = "recordid", nullable = false)
    private int recordid;

    @Column(name = "profileid", nullable = false)
    private int profileid;

    public SupervisorEntityPK() {
    }

    public SupervisorEntityPK(int recordid, int profileid) {
        this.recordid = recordid;
        this.profileid = profileid;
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
    public int hashCode() {
        int hash = 0;
        // Sums the two ids, so swapped keys such as (1, 2) and (2, 1) both hash to 3; equals still
        // tells them apart by comparing each field.
        hash += recordid;
        hash += profileid;
        return hash;
    }

    @Override
    public boolean equals(Object object) {
        if (!(object instanceof SupervisorEntityPK)) {
            return false;
        }
        SupervisorEntityPK other = (SupervisorEntityPK) object;
        // Compares field by field; null or an object of another type has already failed the
        // instanceof check.
        if (this.recordid != other.recordid) {
            return false;
        }
        if (this.profileid != other.profileid) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        return "com.cisco.wf.admin.iaq.SupervisorEntityPK[recordid=" + recordid + ", profileid=" + profileid + ']';
    }

}
