/*
 * Maps one row of the resourcegroup table as a JPA entity identified by the embedded two-column
 * key. Besides the key it holds a group name, a required active flag and an optional timestamp for
 * when the row became inactive. Each named query filters on a single field and reaches the key's
 * columns through the resourcegroupPK path. equals and hashCode use only the key, so two instances
 * for the same row compare equal whatever their name or status.
 */
package com.cisco.persistence.entities;

import java.io.Serializable;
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
 * Callers look up these queries by their string names. Each JPQL path names Java fields rather
 * than columns, so renaming the class, resourcegroupPK or any field means editing the matching
 * query string here.
 */
@Entity
@Table(name = "resourcegroup")
@NamedQueries({
    @NamedQuery(name = "ResourceGroupEntity_7x.findByResourcegroupid", query = "SELECT r FROM ResourceGroupEntity_7x r WHERE r.resourcegroupPK.resourcegroupid = :resourcegroupid"),
    @NamedQuery(name = "ResourceGroupEntity_7x.findByProfileid", query = "SELECT r FROM ResourceGroupEntity_7x r WHERE r.resourcegroupPK.profileid = :profileid"),
    @NamedQuery(name = "ResourceGroupEntity_7x.findByResourcegroupname", query = "SELECT r FROM ResourceGroupEntity_7x r WHERE r.resourcegroupname = :resourcegroupname"),
    @NamedQuery(name = "ResourceGroupEntity_7x.findByActive", query = "SELECT r FROM ResourceGroupEntity_7x r WHERE r.active = :active"),
    @NamedQuery(name = "ResourceGroupEntity_7x.findByDateinactive", query = "SELECT r FROM ResourceGroupEntity_7x r WHERE r.dateinactive = :dateinactive")})
public class ResourceGroupEntity_7x implements Serializable {
    private static final long serialVersionUID = 1L;
    // The identifier has no generation strategy. It must be supplied through a constructor or
    // setPK before the entity is persisted.
    @EmbeddedId
    protected ResourceGroupEntityPK resourcegroupPK;
    @Column(name = "resourcegroupname")
    private String resourcegroupname;
    @Column(name = "active", nullable = false)
    private boolean active;
    @Column(name = "dateinactive")
    @Temporal(TemporalType.TIMESTAMP)
    private Date dateinactive;

    public ResourceGroupEntity_7x() {
    }

    public ResourceGroupEntity_7x(ResourceGroupEntityPK resourcegroupPK) {
        this.resourcegroupPK = resourcegroupPK;
    }

    // active is a primitive boolean, so the other constructors leave it false until setActive is
    // called.
    public ResourceGroupEntity_7x(ResourceGroupEntityPK resourcegroupPK, boolean active) {
        this.resourcegroupPK = resourcegroupPK;
        this.active = active;
    }

    // Builds the key from the ids in the key constructor's order, group first and then profile.
    // Swapping the two int arguments still compiles but gives a different key.
    public ResourceGroupEntity_7x(int resourcegroupid, int profileid) {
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

    public Date getDateinactive() {
        return dateinactive;
    }

    public void setDateinactive(Date dateinactive) {
        this.dateinactive = dateinactive;
    }

    @Override
    public int hashCode() {
        int hash = 0;
        // An instance whose key is still null hashes to 0. Once set, the key's sum of ids decides
        // the hash.
        hash += (resourcegroupPK != null ? resourcegroupPK.hashCode() : 0);
        return hash;
    }

    @Override
    public boolean equals(Object object) {
        if (!(object instanceof ResourceGroupEntity_7x)) {
            return false;
        }
        ResourceGroupEntity_7x other = (ResourceGroupEntity_7x) object;
        // Two instances with null keys are equal. Otherwise the key's equals decides, so keys (4,
        // 9) and (4, 9) match even if the names or flags differ.
        if ((this.resourcegroupPK == null && other.resourcegroupPK != null) || (this.resourcegroupPK != null && !this.resourcegroupPK.equals(other.resourcegroupPK))) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        return "com.cisco.wf.admin.iaq.ResourceGroupEntity_7x[resourcegroupPK=" + resourcegroupPK + ']';
    }

}
