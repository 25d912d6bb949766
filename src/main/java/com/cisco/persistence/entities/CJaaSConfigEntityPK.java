/*
 * Holds the two integer columns, id and profileid, that together identify a CJaaS configuration
 * row, so JPA can embed them as that entity's key. Equals and hashCode both use the pair, so two
 * keys with the same id and profileid find the same entity.
 */
package com.cisco.persistence.entities;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Embeddable;

/**
 * Composite primary key of the CJaaS configuration table: the configuration id within a profile.
 */
@Embeddable
public class CJaaSConfigEntityPK implements Serializable {
    private static final long serialVersionUID = 1L;

    @Column(name = "id", nullable = false)
    private int id;

    @Column(name = "profileid", nullable = false)
    private int profileid;

    public CJaaSConfigEntityPK() {
    }

    public CJaaSConfigEntityPK(int id, int profileid) {
        this.id = id;
        this.profileid = profileid;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getProfileid() {
        return profileid;
    }

    public void setProfileid(int profileid) {
        this.profileid = profileid;
    }

    @Override
    public int hashCode() {
        // Mixes both fields: id 2 and profileid 5 give 31*2+5 = 67. Pairs such as (0,31) and (1,0)
        // both hash to 31, but equals still tells them apart.
        return 31 * id + profileid;
    }

    @Override
    public boolean equals(Object object) {
        if (!(object instanceof CJaaSConfigEntityPK)) {
            return false;
        }
        CJaaSConfigEntityPK other = (CJaaSConfigEntityPK) object;
        return this.id == other.id && this.profileid == other.profileid;
    }

    @Override
    public String toString() {
        return "com.cisco.persistence.entities.CJaaSConfigEntityPK[id=" + id + ", profileid=" + profileid + "]";
    }
}
