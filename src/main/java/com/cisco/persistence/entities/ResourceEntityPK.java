/*
 * Holds the two-int composite key, resourceid plus profileid, embedded in the resource entities;
 * equality compares both ints and hashing adds them.
 */
package com.cisco.persistence.entities;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Embeddable;

/**
 * The primary key of the ResourceEntity
 */

@Embeddable
public class ResourceEntityPK implements Serializable {
    private static final long serialVersionUID = 1L;
    @Column(name = "resourceid", nullable = false)
    private int resourceid;
    @Column(name = "profileid", nullable = false)
    private int profileid;


	/**
	 * JPA requires this no-argument constructor for embeddables; both ids start at 0.
	 */
	public ResourceEntityPK() {
    }

    public ResourceEntityPK(int resourceid, int profileid) {
        this.resourceid = resourceid;
        this.profileid = profileid;
    }

    public int getResourceid() {
        return resourceid;
    }

    public void setResourceid(int resourceid) {
        this.resourceid = resourceid;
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
        // Plain int sum: keys (3, 5) and (5, 3) both hash to 8, and large ids wrap silently on
        // overflow, while equals still tells such keys apart.
        hash += (int) resourceid;
        hash += (int) profileid;
        return hash;
    }

    @Override
    public boolean equals(Object object) {
        // TODO: Warning - this method won't work in the case the id fields are not set
        if (!(object instanceof ResourceEntityPK)) {
            return false;
        }
        ResourceEntityPK other = (ResourceEntityPK) object;
        if (this.resourceid != other.resourceid) {
            return false;
        }
        if (this.profileid != other.profileid) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        return "com.cisco.wf.admin.iaq.ResourceEntityPK[resourceid=" + resourceid + ", profileid=" + profileid + "]";
    }

}
