/*
 * Maps the same resource table as ResourceEntity through the same ResourceEntityPK key, but with
 * fewer columns: no alias, capabilities or email id. Its named queries repeat the single-column
 * findBy queries of ResourceEntity under the ResourceEntity_7x prefix, with no supervisor or join
 * queries. The inactive date is a plain Date field annotated for timestamp mapping and passed
 * through the accessors unchanged, with no GMT conversion. Equality, hashing and the text form
 * depend on the key alone, as in ResourceEntity.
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

@Entity
@Table(name = "resource")
@NamedQueries({
    // JPA named queries share one namespace per persistence unit, so these carry the
    // ResourceEntity_7x prefix to avoid clashing with ResourceEntity's otherwise matching names;
    // each binds one parameter named after the field it compares.
    @NamedQuery(name = "ResourceEntity_7x.findByResourceid", query = "SELECT r FROM ResourceEntity_7x r WHERE r.resourceEntityPK.resourceid = :resourceid"),
    @NamedQuery(name = "ResourceEntity_7x.findByProfileid", query = "SELECT r FROM ResourceEntity_7x r WHERE r.resourceEntityPK.profileid = :profileid"),
    @NamedQuery(name = "ResourceEntity_7x.findByResourceloginid", query = "SELECT r FROM ResourceEntity_7x r WHERE r.resourceloginid = :resourceloginid"),
    @NamedQuery(name = "ResourceEntity_7x.findByResourcename", query = "SELECT r FROM ResourceEntity_7x r WHERE r.resourcename = :resourcename"),
    @NamedQuery(name = "ResourceEntity_7x.findByResourcegroupid", query = "SELECT r FROM ResourceEntity_7x r WHERE r.resourcegroupid = :resourcegroupid"),
    @NamedQuery(name = "ResourceEntity_7x.findByResourcetype", query = "SELECT r FROM ResourceEntity_7x r WHERE r.resourcetype = :resourcetype"),
    @NamedQuery(name = "ResourceEntity_7x.findByActive", query = "SELECT r FROM ResourceEntity_7x r WHERE r.active = :active"),
    @NamedQuery(name = "ResourceEntity_7x.findByAutoavail", query = "SELECT r FROM ResourceEntity_7x r WHERE r.autoavail = :autoavail"),
    @NamedQuery(name = "ResourceEntity_7x.findByExtension", query = "SELECT r FROM ResourceEntity_7x r WHERE r.extension = :extension"),
    @NamedQuery(name = "ResourceEntity_7x.findByOrderinrg", query = "SELECT r FROM ResourceEntity_7x r WHERE r.orderinrg = :orderinrg"),
    @NamedQuery(name = "ResourceEntity_7x.findByDateinactive", query = "SELECT r FROM ResourceEntity_7x r WHERE r.dateinactive = :dateinactive"),
    @NamedQuery(name = "ResourceEntity_7x.findByResourceskillmapid", query = "SELECT r FROM ResourceEntity_7x r WHERE r.resourceskillmapid = :resourceskillmapid"),
    @NamedQuery(name = "ResourceEntity_7x.findByAssignedteamid", query = "SELECT r FROM ResourceEntity_7x r WHERE r.assignedteamid = :assignedteamid"),
    @NamedQuery(name = "ResourceEntity_7x.findByResourcefirstname", query = "SELECT r FROM ResourceEntity_7x r WHERE r.resourcefirstname = :resourcefirstname"),
    @NamedQuery(name = "ResourceEntity_7x.findByResourcelastname", query = "SELECT r FROM ResourceEntity_7x r WHERE r.resourcelastname = :resourcelastname")})
public class ResourceEntity_7x implements Serializable {
    private static final long serialVersionUID = 1L;
    // Same key class as ResourceEntity, so an instance of either class with equal resourceid and
    // profileid points at the same row, yet instances of the two classes never compare equal,
    // because equals checks instanceof ResourceEntity_7x.
    @EmbeddedId
    protected ResourceEntityPK resourceEntityPK;
    @Column(name = "resourceloginid", nullable = false)
    private String resourceloginid;
    @Column(name = "resourcename", nullable = false)
    private String resourcename;
    // Boxed so a row without a group or order value can hold null; the primitive int and short
    // columns default to 0 and false instead.
    @Column(name = "resourcegroupid")
    private Integer resourcegroupid;
    @Column(name = "resourcetype", nullable = false)
    private short resourcetype;
    @Column(name = "active", nullable = false)
    private boolean active;
    @Column(name = "autoavail", nullable = false)
    private boolean autoavail;
    @Column(name = "extension", nullable = false)
    private String extension;
    @Column(name = "orderinrg")
    private Integer orderinrg;
    // Mapped directly on the field as a timestamp, with no Calendar conversion as in
    // ResourceEntity.
    @Column(name = "dateinactive")
    @Temporal(TemporalType.TIMESTAMP)
    private Date dateinactive;
    @Column(name = "resourceskillmapid", nullable = false)
    private int resourceskillmapid;
    @Column(name = "assignedteamid", nullable = false)
    private int assignedteamid;
    @Column(name = "resourcefirstname", nullable = false)
    private String resourcefirstname;
    @Column(name = "resourcelastname", nullable = false)
    private String resourcelastname;

    // No-argument constructor JPA uses to instantiate loaded rows; the key stays null until set.
    public ResourceEntity_7x() {
    }

    public ResourceEntity_7x(ResourceEntityPK resourceEntityPK) {
        this.resourceEntityPK = resourceEntityPK;
    }

    // Sets every column declared nullable = false; resourcegroupid, orderinrg and dateinactive
    // stay null.
    public ResourceEntity_7x(ResourceEntityPK resourceEntityPK, String resourceloginid, String resourcename, short resourcetype, boolean active, boolean autoavail, String extension, int resourceskillmapid, int assignedteamid, String resourcefirstname, String resourcelastname) {
        this.resourceEntityPK = resourceEntityPK;
        this.resourceloginid = resourceloginid;
        this.resourcename = resourcename;
        this.resourcetype = resourcetype;
        this.active = active;
        this.autoavail = autoavail;
        this.extension = extension;
        this.resourceskillmapid = resourceskillmapid;
        this.assignedteamid = assignedteamid;
        this.resourcefirstname = resourcefirstname;
        this.resourcelastname = resourcelastname;
    }

    // Builds the key from its parts, e.g. (7, 1) gives resourceid 7 and profileid 1; the other
    // fields keep their defaults.
    public ResourceEntity_7x(int resourceid, int profileid) {
        this.resourceEntityPK = new ResourceEntityPK(resourceid, profileid);
    }

    public ResourceEntityPK getResourceEntityPK() {
        return resourceEntityPK;
    }

    public void setResourceEntityPK(ResourceEntityPK resourceEntityPK) {
        this.resourceEntityPK = resourceEntityPK;
    }

    public String getResourceloginid() {
        return resourceloginid;
    }

    public void setResourceloginid(String resourceloginid) {
        this.resourceloginid = resourceloginid;
    }

    public String getResourcename() {
        return resourcename;
    }

    public void setResourcename(String resourcename) {
        this.resourcename = resourcename;
    }

    public Integer getResourcegroupid() {
        return resourcegroupid;
    }

    public void setResourcegroupid(Integer resourcegroupid) {
        this.resourcegroupid = resourcegroupid;
    }

    public short getResourcetype() {
        return resourcetype;
    }

    public void setResourcetype(short resourcetype) {
        this.resourcetype = resourcetype;
    }

    public boolean getActive() {
        return active;
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    public boolean getAutoavail() {
        return autoavail;
    }

    public void setAutoavail(boolean autoavail) {
        this.autoavail = autoavail;
    }

    public String getExtension() {
        return extension;
    }

    public void setExtension(String extension) {
        this.extension = extension;
    }

    public Integer getOrderinrg() {
        return orderinrg;
    }

    public void setOrderinrg(Integer orderinrg) {
        this.orderinrg = orderinrg;
    }

    // Returns the held Date object itself, and the setter stores the caller's object, so mutating
    // either Date changes this entity's value too.
    public Date getDateinactive() {
        return dateinactive;
    }

    public void setDateinactive(Date dateinactive) {
        this.dateinactive = dateinactive;
    }

    public int getResourceskillmapid() {
        return resourceskillmapid;
    }

    public void setResourceskillmapid(int resourceskillmapid) {
        this.resourceskillmapid = resourceskillmapid;
    }

    public int getAssignedteamid() {
        return assignedteamid;
    }

    public void setAssignedteamid(int assignedteamid) {
        this.assignedteamid = assignedteamid;
    }

    public String getResourcefirstname() {
        return resourcefirstname;
    }

    public void setResourcefirstname(String resourcefirstname) {
        this.resourcefirstname = resourcefirstname;
    }

    public String getResourcelastname() {
        return resourcelastname;
    }

    public void setResourcelastname(String resourcelastname) {
        this.resourcelastname = resourcelastname;
    }

    @Override
    public int hashCode() {
        // Equals the key's hash code, or 0 with no key, matching the key-only equals below.
        int hash = 0;
        hash += (resourceEntityPK != null ? resourceEntityPK.hashCode() : 0);
        return hash;
    }

    @Override
    public boolean equals(Object object) {
        // TODO: Warning - this method won't work in the case the id fields are not set
        if (!(object instanceof ResourceEntity_7x)) {
            return false;
        }
        ResourceEntity_7x other = (ResourceEntity_7x) object;
        // Fails when only this key is null, or when this key is set and ResourceEntityPK.equals
        // rejects the other key; two instances without keys count as equal, and a null argument
        // fails the instanceof test.
        if ((this.resourceEntityPK == null && other.resourceEntityPK != null) || (this.resourceEntityPK != null && !this.resourceEntityPK.equals(other.resourceEntityPK))) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        // Prints only the key after a fixed prefix, e.g.
        // [resourceEntityPK=com.cisco.wf.admin.iaq.ResourceEntityPK[resourceid=7, profileid=1]].
        return "com.cisco.wf.admin.iaq.ResourceEntity_7x[resourceEntityPK=" + resourceEntityPK + "]";
    }

}
