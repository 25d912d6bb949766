/*
 * Composite key that embeds in an entity and holds two required int columns, resourcegroupid and
 * profileid, which together identify one row. Keys compare by value: equals needs both ints to
 * match and hashCode adds them, so equal keys always hash alike, as JPA identifiers and hash-based
 * collections require.
 */
package com.cisco.persistence.entities;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Embeddable;

@Embeddable
public class ResourceGroupEntityPK implements Serializable {
    private static final long serialVersionUID = 1L;
    @Column(name = "resourcegroupid", nullable = false)
    private int resourcegroupid;
    @Column(name = "profileid", nullable = false)
    private int profileid;

    /**
     * JPA creates the key through this constructor and then fills the fields, so both ids start at
     * 0 until they are set.
     */
    public ResourceGroupEntityPK() {
    }

    public ResourceGroupEntityPK(int resourcegroupid, int profileid) {
        this.resourcegroupid = resourcegroupid;
        this.profileid = profileid;
    }

    public int getResourcegroupid() {
        return resourcegroupid;
    }

    public void setResourcegroupid(int resourcegroupid) {
        this.resourcegroupid = resourcegroupid;
    }

    public int getProfileid() {
        return profileid;
    }

    public void setProfileid(int profileid) {
        this.profileid = profileid;
    }

    @Override
    public int hashCode() {
        // The sum ignores order: (3, 5) and (5, 3) both hash to 8, so only equals tells such keys
        // apart.
        int hash = 0;
        hash += (int) resourcegroupid;
        hash += (int) profileid;
        return hash;
    }

    @Override
    public boolean equals(Object object) {
        // instanceof is false for null, so equals(null) returns false before any cast.
        if (!(object instanceof ResourceGroupEntityPK)) {
            return false;
        }
        ResourceGroupEntityPK other = (ResourceGroupEntityPK) object;
        if (resourcegroupid != other.resourcegroupid) {
            return false;
        }
        if (profileid != other.profileid) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        return "com.cisco.wf.admin.iaq.ResourcegroupPK[resourcegroupid=" + resourcegroupid + ", profileid=" + profileid + ']';
    }

}
