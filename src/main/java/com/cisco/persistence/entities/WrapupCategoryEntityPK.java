/*
 * Composite key of three int IDs (category, profile and record) embedded in WrapupCategoryEntity.
 * equals and hashCode depend on exactly these three values, and each ID holds -1 until it is set.
 */
package com.cisco.persistence.entities;

import com.cisco.persistence.util.Util;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Embeddable;

/**
 * Composite primary key for WrapupCategoryEntity.
 *
 */
@Embeddable
public class WrapupCategoryEntityPK implements Serializable {

    private static final long serialVersionUID = 1L;


    @Column(name = "profileID", nullable = false)
    private int profileId = -1;
    
    @Column(name = "categoryID", nullable = false)
    private int categoryId = -1;

    @Column(name = "recordID", nullable = false)
    private int recordId = -1;

    public WrapupCategoryEntityPK() {
    }
    
    /**
     * Copies the three IDs by value; a null argument throws NullPointerException.
     */
    public WrapupCategoryEntityPK(WrapupCategoryEntityPK wrapupCategoryEntityPK) {
        this.categoryId = wrapupCategoryEntityPK.getCategoryId();
        this.profileId = wrapupCategoryEntityPK.getProfileId();
        this.recordId = wrapupCategoryEntityPK.getRecordId();
    }

    public WrapupCategoryEntityPK(int categoryId, int profileId, int recordId) {
        this.categoryId = categoryId;
        this.profileId = profileId;
        this.recordId = recordId;
    }
    
    public int getProfileId() {
        return profileId;
    }

    @Override
    public String toString() {
        return "WrapupCategoryEntityPK [profileId=" + profileId + ", categoryId=" + categoryId
                + ", recordId=" + recordId + "]";
    }

    public int getRecordId() {
        return recordId;
    }

    public void setRecordId(int recordId) {
        this.recordId = recordId;
    }

    public void setProfileId(int profileId) {
        this.profileId = profileId;
    }

    public int getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(int categoryId) {
        this.categoryId = categoryId;
    }

    @Override
    public int hashCode() {
        // Sums Util.getHash of each ID. Because addition ignores order, permuted IDs, such as
        // category 1 with profile 2 and category 2 with profile 1, get the same hash, while equals
        // still tells them apart. Overflow in the sum simply wraps.
        int hash = 0;
        hash += Util.getHash(this.categoryId);
        hash += Util.getHash(this.profileId);
        hash += Util.getHash(this.recordId);
        return hash;
    }

    @Override
    public boolean equals(Object object) {
        // Also rejects null, since instanceof is false for it.
        if (!(object instanceof WrapupCategoryEntityPK)) {
            return false;
        }
        WrapupCategoryEntityPK other = (WrapupCategoryEntityPK) object;
        return other.categoryId == this.categoryId 
                && other.profileId == this.profileId
                && other.recordId == this.recordId;
    }

}
