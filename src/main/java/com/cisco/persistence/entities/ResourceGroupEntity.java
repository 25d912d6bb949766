/*
 * Maps a row of the resourcegroup table, keyed by the embedded ResourceGroupEntityPK built from a
 * group id and a profile id, with a name, an active flag and an inactive date. Named queries look
 * rows up by either key part or by one other column. The inactive date follows the same scheme as
 * ResourceEntity: a Calendar field filled through Util.convertToGMTCalendar and exposed as a Date.
 * Equality and hashing rest on the key alone.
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

@Entity
@Table(name = "resourcegroup")
@NamedQueries({
    // Key parts are reached through the resourcegroupPK path, so a caller binds :resourcegroupid
    // or :profileid to match one half of the composite key.
    @NamedQuery(name = "ResourceGroupEntity.findByResourcegroupid", query = "SELECT r FROM ResourceGroupEntity r WHERE r.resourcegroupPK.resourcegroupid = :resourcegroupid"),
    @NamedQuery(name = "ResourceGroupEntity.findByProfileid", query = "SELECT r FROM ResourceGroupEntity r WHERE r.resourcegroupPK.profileid = :profileid"),
    @NamedQuery(name = "ResourceGroupEntity.findByResourcegroupname", query = "SELECT r FROM ResourceGroupEntity r WHERE r.resourcegroupname = :resourcegroupname"),
    @NamedQuery(name = "ResourceGroupEntity.findByActive", query = "SELECT r FROM ResourceGroupEntity r WHERE r.active = :active"),
    @NamedQuery(name = "ResourceGroupEntity.findByDateinactive", query = "SELECT r FROM ResourceGroupEntity r WHERE r.dateinactive = :dateinactive")})
public class ResourceGroupEntity implements Serializable {
    private static final long serialVersionUID = 1L;
    @EmbeddedId
    protected ResourceGroupEntityPK resourcegroupPK;
    @Column(name = "resourcegroupname")
    private String resourcegroupname;
    @Column(name = "active", nullable = false)
    private boolean active;
    // Kept as a Calendar with no annotation of its own; its column and timestamp mapping sit on
    // getDateinactive.
    private Calendar dateinactive;

    public ResourceGroupEntity() {
    }

    public ResourceGroupEntity(ResourceGroupEntityPK resourcegroupPK) {
        this.resourcegroupPK = resourcegroupPK;
    }

    // Sets active, the only non-key column declared nullable = false; name and inactive date stay
    // null.
    public ResourceGroupEntity(ResourceGroupEntityPK resourcegroupPK, boolean active) {
        this.resourcegroupPK = resourcegroupPK;
        this.active = active;
    }

    public ResourceGroupEntity(int resourcegroupid, int profileid) {
        this.resourcegroupPK = new ResourceGroupEntityPK(resourcegroupid, profileid);
    }

    public ResourceGroupEntityPK getResourcegroupPK() {
        return resourcegroupPK;
    }

    public void setResourcegroupPK(ResourceGroupEntityPK resourcegroupPK) {
        this.resourcegroupPK = resourcegroupPK;
    }

    public String getResourcegroupname() {
        return resourcegroupname;
    }

    public void setResourcegroupname(String resourcegroupname) {
        this.resourcegroupname = resourcegroupname;
    }

    public boolean getActive() {
        return active;
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    // Each call replaces the stored Calendar with its converted form before reading, so a get also
    // writes the field; a null result from the conversion gives a null Date.
    @Column(name = "dateinactive")
    @Temporal(TemporalType.TIMESTAMP)
    public Date getDateinactive() {
        this.dateinactive = Util.convertToGMTCalendar(dateinactive);
        return dateinactive != null ? dateinactive.getTime() : null;
    }

    public void setDateinactive(Date dateinactive) {
        this.dateinactive = Util.convertToGMTCalendar(dateinactive);;
    }

    @Override
    public int hashCode() {
        int hash = 0;
        // Equals the key's hash code, or 0 when no key is set, consistent with the key-only
        // equals.
        hash += (resourcegroupPK != null ? resourcegroupPK.hashCode() : 0);
        return hash;
    }

    @Override
    public boolean equals(Object object) {
        // TODO: Warning - this method won't work in the case the id fields are not set
        if (!(object instanceof ResourceGroupEntity)) {
            return false;
        }
        ResourceGroupEntity other = (ResourceGroupEntity) object;
        // Fails when only this key is null, or when this key is set and differs from the other's;
        // two instances without keys count as equal.
        if ((this.resourcegroupPK == null && other.resourcegroupPK != null) || (this.resourcegroupPK != null && !this.resourcegroupPK.equals(other.resourcegroupPK))) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        return "com.cisco.wf.admin.iaq.ResourceGroupEntity[resourcegroupPK=" + resourcegroupPK + "]";
    }
   
}
