/*
 * Maps a row of the SpokenName table: a byte payload of a given type owned by a resource login,
 * keyed by an embedded record id and profile id. Rows are retired rather than deleted by the bulk
 * update query, which flips the active flag, stamps the inactive time and clears the payload in
 * one statement. The inactive time is kept as a Calendar produced by Util.convertToGMTCalendar and
 * exposed as a Date. Equality and hashing rely on the embedded key alone.
 */
package com.cisco.persistence.entities;

import com.cisco.persistence.util.Util;

import java.io.Serializable;
import java.util.Calendar;
import java.util.Date;

import javax.persistence.Column;
import javax.persistence.EmbeddedId;
import javax.persistence.Entity;
import javax.persistence.Lob;
import javax.persistence.NamedQueries;
import javax.persistence.NamedQuery;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

/**
 * SpokenName entity class.
 *
 */

@Entity
@Table(name = "SpokenName")
@NamedQueries( {
    // The active flag is matched against :cActive and set to :pActive, so the caller chooses both
    // states. As a JPA bulk update it writes straight to the database and leaves already loaded
    // instances of this entity unchanged.
    @NamedQuery(name = "SpokenNameEntity.deactivateByPayloadTypeandResourceLoginID", query = "UPDATE SpokenNameEntity s SET s.active = :pActive, s.dateInactive = :date , s.privateData = null WHERE s.resourceLoginID = :resourceLoginID "
            + "and s.payloadType = :payloadType and s.active = :cActive"), })
public class SpokenNameEntity implements Serializable {

    private static final long serialVersionUID = 1L;

    @EmbeddedId
    protected SpokenNameEntityPK spokenNamePK;

    @Column(name = "resourceLoginID", nullable = false)
    private String resourceLoginID;

    @Column(name = "payloadType")
    private Integer payloadType;

    // Large binary payload. The getter and setter hand over the array reference itself, so a
    // caller that changes the array changes this entity's data.
    @Lob
    @Column(name = "privateData")
    private byte[] privateData;

    @Column(name = "createDateTime", nullable = false)
    @Temporal(value = TemporalType.TIMESTAMP)
    private Date createDateTime;

    @Column(name = "active", nullable = false)
    private boolean active;

    // Stored as a Calendar, but read and written through the Date getter and setter below.
    private Calendar dateInactive;

    public SpokenNameEntity() {
    }

    public SpokenNameEntity(SpokenNameEntityPK spokenNamePK) {
        this.spokenNamePK = spokenNamePK;
    }

    public SpokenNameEntity(SpokenNameEntityPK spokenNamePK, String resourceLoginID, Date createDateTime, boolean active) {
        this.spokenNamePK = spokenNamePK;
        this.resourceLoginID = resourceLoginID;
        this.createDateTime = createDateTime;
        this.active = active;
    }

    public SpokenNameEntity(int recordID, int profileID) {
        this.spokenNamePK = new SpokenNameEntityPK(recordID, profileID);
    }

    public SpokenNameEntityPK getSpokenNamePK() {
        return spokenNamePK;
    }

    public void setSpokenNamePK(SpokenNameEntityPK spokenNamePK) {
        this.spokenNamePK = spokenNamePK;
    }

    public String getResourceLoginID() {
        return resourceLoginID;
    }

    public void setResourceLoginID(String resourceLoginID) {
        this.resourceLoginID = resourceLoginID;
    }

    public Integer getPayloadType() {
        return payloadType;
    }

    public void setPayloadType(Integer payloadType) {
        this.payloadType = payloadType;
    }

    public byte[] getPrivateData() {
        return privateData;
    }

    public void setPrivateData(byte[] privateData) {
        this.privateData = privateData;
    }

    public Date getCreateDateTime() {
        return createDateTime;
    }

    public void setCreateDateTime(Date createDateTime) {
        this.createDateTime = createDateTime;
    }

    public boolean getActive() {
        return active;
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    @Column(name = "dateInactive")
    @Temporal(value = TemporalType.TIMESTAMP)
    public Date getDateInactive() {
    	// Returns null while no inactive time is held, otherwise the Calendar's instant as a Date.
    	Date objRet = null;
        if (dateInactive != null) {
            objRet = dateInactive.getTime();
        }
        return objRet;
    }
       
    public void setDateInactive(final Date dateInactive){
        // The stored value is the result of Util.convertToGMTCalendar, not the Date passed in.
        this.dateInactive =Util.convertToGMTCalendar(dateInactive);
    }
    
    @Override
    public int hashCode() {
        int hash = 0;
        // Hashes from the key alone, or 0 when the key is null, which matches equals.
        hash += (spokenNamePK != null ? spokenNamePK.hashCode() : 0);
        return hash;
    }

    @Override
    public boolean equals(Object object) {
        // TODO: Warning - this method won't work in the case the id fields are
        // not set
        if (!(object instanceof SpokenNameEntity)) {
            return false;
        }
        SpokenNameEntity other = (SpokenNameEntity) object;
        // Equality is decided by the embedded key only. Two null keys compare equal and a null key
        // never equals a set one; otherwise the key's own equals decides.
        if (this.spokenNamePK == null && other.spokenNamePK != null
                || this.spokenNamePK != null && !this.spokenNamePK.equals(other.spokenNamePK)) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        return "com.cisco.config.impl.dbaccessor.SpokenName[spokenNamePK=" + spokenNamePK + ']';
    }
}
