/*
 * Embeddable composite key for CrsUserEntity, built from the resourceID and profileID columns. It
 * gives value equality on both ids so the persistence provider and hash-based collections match
 * keys by content rather than by identity.
 */
package com.cisco.persistence.entities;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Embeddable;

@Embeddable
public class CrsUserEntityPK implements Serializable {
    private static final long serialVersionUID = 1L;
    /**
     * Both ids default to -1 until set through the two-argument constructor or the setters.
     */
    @Column(name = "resourceID", nullable = false)
    private int resourceID = -1;
    @Column(name = "profileID", nullable = false)
    private int profileID = -1;

    public CrsUserEntityPK() {
    }

    public CrsUserEntityPK(int resourceID, int profileID) {
        this.resourceID = resourceID;
        this.profileID = profileID;
    }

    public int getResourceID() {
        return resourceID;
    }

    public void setResourceID(int resourceID) {
        this.resourceID = resourceID;
    }

    public int getProfileID() {
        return profileID;
    }

    public void setProfileID(int profileID) {
        this.profileID = profileID;
    }

    @Override
    public int hashCode() {
        // Adds the two ids, so keys (3, 9) and (9, 3) both hash to 12, while equals still
        // separates them by comparing each id in its own position.
        int hash = 0;
        hash += resourceID;
        hash += profileID;
        return hash;
    }

    @Override
    public boolean equals(Object object) {
        if (!(object instanceof CrsUserEntityPK)) {
            return false;
        }
        CrsUserEntityPK other = (CrsUserEntityPK)object;
        if (this.resourceID != other.resourceID) return false;
        if (this.profileID != other.profileID) return false;
        return true;
    }

    @Override
    public String toString() {
        return "com.cisco.config.impl.dbaccessor.CrsUserPK[resourceID=" + resourceID + ", profileID=" + profileID + "] ";
    }
    
}
