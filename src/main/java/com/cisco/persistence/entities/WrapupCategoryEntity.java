/*
 * Maps one row of the WrapupCategory table, keyed by an embedded WrapupCategoryEntityPK of
 * category, profile and record IDs, with a name, type, global flag, active flag, creation value
 * and deactivation time. Every named query filters on active, so callers pass the flag they want.
 * deactivateByCategoryId is a bulk update that sets active to fActive and stamps dateInactive on
 * rows with the given category ID whose active equals tActive. The deactivation time is kept as a
 * Calendar but exposed as a Date through getDateInactive and setDateInactive.
 */
package com.cisco.persistence.entities;

import com.cisco.persistence.util.Util;

import java.io.Serializable;
import java.util.Calendar;
import java.util.Date;

import javax.persistence.Column;
import javax.persistence.EmbeddedId;
import javax.persistence.Entity;
import javax.persistence.NamedQueries;
import javax.persistence.NamedQuery;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

/**
 * WrapupCategory Entity.
 *
 */
@Entity
@Table(name = "WrapupCategory")
@NamedQueries({
        // These JPQL strings use entity and field names, not column names, so renaming
        // wrapupCategoryEntityPK, active or global means editing them. The bulk UPDATE runs in the
        // database without touching entities already loaded in the persistence context, so those
        // keep their old values until refreshed.
        @NamedQuery(name = "WrapupCategoryEntity.findWrapupCategoryBycategoryId",
                query = "SELECT wc FROM WrapupCategoryEntity AS wc WHERE wc.active = :active "
                        + " AND wc.wrapupCategoryEntityPK.categoryId=:categoryId"),
        @NamedQuery(name = "WrapupCategoryEntity.findWrapupCategoryByRecordId",
                query = "SELECT wc FROM WrapupCategoryEntity AS wc WHERE wc.active = :active "
                        + " AND wc.wrapupCategoryEntityPK.recordId=:recordId"),
        @NamedQuery(name = "WrapupCategoryEntity.findAllWrapupCategories",
                query = "SELECT wc FROM WrapupCategoryEntity AS wc WHERE wc.active = :active"),
        @NamedQuery(name = "WrapupCategoryEntity.findAllGlobalWrapupCategoryIds",
                query = "SELECT wc.wrapupCategoryEntityPK.categoryId FROM WrapupCategoryEntity AS wc WHERE wc.active = :active"
                        + " AND wc.global = :global"),
        @NamedQuery(name = "WrapupCategoryEntity.deactivateByCategoryId",
                query = "UPDATE WrapupCategoryEntity wc SET wc.active = :fActive, wc.dateInactive = :date "
                        + "WHERE wc.wrapupCategoryEntityPK.categoryId = :categoryId and wc.active = :tActive")})
public class WrapupCategoryEntity implements Serializable {

    private static final long serialVersionUID = 1L;

    @EmbeddedId
    protected WrapupCategoryEntityPK wrapupCategoryEntityPK = null;

    @Column(name = "name", unique = true, nullable = false, length = 40)
    private String name = null;

    @Column(name = "type")
    private String type = null;

    @Column(name = "global")
    private boolean global = false;
    
    // Defaults to false and no constructor sets it, so a new entity is inactive unless
    // setActive(true) is called before it is stored. The find queries then return it only when run
    // with active = false.
    @Column(name = "active", nullable = false)
    private boolean active = false;

    @Column(name = "createDateTime", nullable = false)
    private long createDateTime;
    
    private Calendar dateInactive = null;

    public WrapupCategoryEntity() {
    }

    public WrapupCategoryEntity(WrapupCategoryEntityPK wrapupCategoryEntityPK) {
        // Copies the key, so later changes to the caller's key object do not alter this entity's
        // identity. The six-argument constructor below keeps the given reference instead.
        this.wrapupCategoryEntityPK = new WrapupCategoryEntityPK(wrapupCategoryEntityPK);
    }

    public WrapupCategoryEntity(WrapupCategoryEntityPK wrapupCategoryEntityPK, String name,
            String type, boolean global, Calendar dateInactive, long createDateTime) {
        this.wrapupCategoryEntityPK = wrapupCategoryEntityPK;
        this.name = name;
        this.type = type;
        this.global = global;
        this.dateInactive = dateInactive;
        this.createDateTime = createDateTime;
    }

    public WrapupCategoryEntity(int categoryId, int profileID, int recordID) {
        this.wrapupCategoryEntityPK = new WrapupCategoryEntityPK(categoryId, profileID, recordID);
    }

 
    @Column(name = "dateInactive")
    @Temporal(TemporalType.TIMESTAMP)
    public Date getDateInactive() {

        Date objRet = null;
        // Returns null when no deactivation time is set. Otherwise it returns a new Date for the
        // same instant, so changing the returned Date does not alter the stored Calendar.
        if (dateInactive != null) {
            objRet = dateInactive.getTime();
        }

        return objRet;
    }

    public void setDateInactive(Date dateInactive) {
        this.dateInactive = Util.convertToGMTCalendar(dateInactive);
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public boolean isGlobal() {
        return global;
    }

    public void setGlobal(boolean global) {
        this.global = global;
    }

    public long getCreateDateTime() {
        return createDateTime;
    }

    public void setCreateDateTime(long createDateTime) {
        this.createDateTime = createDateTime;
    }

    public boolean isActive() {
        return active;
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    public WrapupCategoryEntityPK getWrapupCategoryEntityPK() {
        return wrapupCategoryEntityPK;
    }

    public void setWrapupCategoryEntityPK(WrapupCategoryEntityPK wrapupCategoryEntityPK) {
        this.wrapupCategoryEntityPK = wrapupCategoryEntityPK;
    }

    @Override
    public String toString() {
        return "WrapupCategoryEntity [wrapupCategoryEntityPK=" + wrapupCategoryEntityPK
                + ", name=" + name + ", type=" + type + ", global=" + global + ", active="
                + active + ", createDateTime=" + createDateTime + ", dateInactive="
                + dateInactive + "]";
    }
    
    

}
