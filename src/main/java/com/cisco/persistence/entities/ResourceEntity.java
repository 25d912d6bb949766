/*
 * Maps one row of the resource table to a JPA entity keyed by the embedded resourceid and
 * profileid pair in ResourceEntityPK, and declares the named JPQL queries other code runs against
 * it. Most queries return whole entities filtered on one column. One adds active and type filters
 * to a login-id match, and two join to skill-mapping and contact-service-queue entities to return
 * plain column tuples instead of entities. Apart from the inactive date, the accessors read and
 * write their fields directly, while the date goes through Util.convertToGMTCalendar and is kept
 * as a Calendar. Identity, hashing and the text form depend only on the embedded key.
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
@Table(name = "resource")
@NamedQueries({
    // Each findBy query compares one field with a parameter of the same name, so a caller binds
    // for example :resourceid before running it; findSupervisorByResourceLoginId needs all three
    // of :resourceloginid, :active and :resourcetype bound.
    @NamedQuery(name = "ResourceEntity.findByResourceid", query = "SELECT r FROM ResourceEntity r WHERE r.resourceEntityPK.resourceid = :resourceid"),
    @NamedQuery(name = "ResourceEntity.findByProfileid", query = "SELECT r FROM ResourceEntity r WHERE r.resourceEntityPK.profileid = :profileid"),
    @NamedQuery(name = "ResourceEntity.findByResourceloginid", query = "SELECT r FROM ResourceEntity r WHERE r.resourceloginid = :resourceloginid"),
    @NamedQuery(name = "ResourceEntity.findByResourcename", query = "SELECT r FROM ResourceEntity r WHERE r.resourcename = :resourcename"),
    @NamedQuery(name = "ResourceEntity.findByResourcegroupid", query = "SELECT r FROM ResourceEntity r WHERE r.resourcegroupid = :resourcegroupid"),
    @NamedQuery(name = "ResourceEntity.findByResourcetype", query = "SELECT r FROM ResourceEntity r WHERE r.resourcetype = :resourcetype"),
    @NamedQuery(name = "ResourceEntity.findByActive", query = "SELECT r FROM ResourceEntity r WHERE r.active = :active"),
    @NamedQuery(name = "ResourceEntity.findByAutoavail", query = "SELECT r FROM ResourceEntity r WHERE r.autoavail = :autoavail"),
    @NamedQuery(name = "ResourceEntity.findByExtension", query = "SELECT r FROM ResourceEntity r WHERE r.extension = :extension"),
    @NamedQuery(name = "ResourceEntity.findByOrderinrg", query = "SELECT r FROM ResourceEntity r WHERE r.orderinrg = :orderinrg"),
    @NamedQuery(name = "ResourceEntity.findByDateinactive", query = "SELECT r FROM ResourceEntity r WHERE r.dateinactive = :dateinactive"),
    @NamedQuery(name = "ResourceEntity.findByResourceskillmapid", query = "SELECT r FROM ResourceEntity r WHERE r.resourceskillmapid = :resourceskillmapid"),
    @NamedQuery(name = "ResourceEntity.findByAssignedteamid", query = "SELECT r FROM ResourceEntity r WHERE r.assignedteamid = :assignedteamid"),
    @NamedQuery(name = "ResourceEntity.findByResourcefirstname", query = "SELECT r FROM ResourceEntity r WHERE r.resourcefirstname = :resourcefirstname"),
    @NamedQuery(name = "ResourceEntity.findByResourcelastname", query = "SELECT r FROM ResourceEntity r WHERE r.resourcelastname = :resourcelastname"),
    @NamedQuery(name = "ResourceEntity.findSupervisorByResourceLoginId", query = "SELECT r FROM ResourceEntity r "
    			+ "WHERE r.resourceloginid = :resourceloginid and r.active = :active and r.resourcetype = :resourcetype"),
    // Rows of [resourceloginid, skillid, competencelevel]: one per active skill of each active resource.
    @NamedQuery(name = "Resource.getResourceSkillInfo", query = "SELECT r.resourceloginid, rsm.resourceSkillMappingEntityPK.skillid, rsm.competencelevel "
    			+ "FROM ResourceEntity r, ResourceSkillMappingEntity rsm WHERE rsm.resourceSkillMappingEntityPK.resourceskillmapid = r.resourceskillmapid "
    			+ "and rsm.resourceSkillMappingEntityPK.profileid = r.resourceEntityPK.profileid and r.active = 't' and rsm.active = 't'"),
    // Rows of [contactservicequeueid, csqname] of the active CSQs whose resource group is the active resource's group.
    @NamedQuery(name = "Resource.getCSQSByResourceGroup", query = "SELECT q.contactservicequeueid, q.csqname FROM ContactServiceQueueEntity q, ResourceEntity r "
    			+ "WHERE r.resourceloginid = :resourceloginid and r.active = 't' and q.active = 't' and q.resourcegroupid = r.resourcegroupid "
    			+ "and q.profileid = r.resourceEntityPK.profileid")})
public class ResourceEntity implements Serializable {
    private static final long serialVersionUID = 1L;
    // Composite key: equals, hashCode and toString below read only this object, so two entities
    // with the same resourceid and profileid compare equal whatever their other fields hold.
    @EmbeddedId
    protected ResourceEntityPK resourceEntityPK;
    @Column(name = "resourceloginid", nullable = false)
    private String resourceloginid;
    @Column(name = "resourcename", nullable = false)
    private String resourcename;
    // Boxed Integer so a row without a group can hold null, whereas the primitive int columns
    // below fall back to 0; under SQL comparison a null group matches no queue in
    // Resource.getCSQSByResourceGroup.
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
    // Held as a Calendar although the accessors take and return a Date; the field has no
    // annotation of its own, and the column and timestamp annotations sit on getDateinactive
    // instead.
    private Calendar dateinactive;
    @Column(name = "resourceskillmapid", nullable = false)
    private int resourceskillmapid;
    @Column(name = "assignedteamid", nullable = false)
    private int assignedteamid;
    @Column(name = "resourcefirstname", nullable = false)
    private String resourcefirstname;
    @Column(name = "resourcelastname", nullable = false)
    private String resourcelastname;
    @Column(name = "resourcealias", nullable = true)
    private String resourcealias;
    // No constructor sets this, so it stays 0 until setCapabilities is called or the value is
    // loaded from the row.
    @Column(name = "capabilities", nullable = false)
    private short capabilities;
    @Column(name = "resourceemailid", nullable = true)
    private String resourceemailid;
    
    
    public short getCapabilities() {
        return capabilities;
    }

    public void setCapabilities(short capabilities) {
        this.capabilities = capabilities;
    }
    
    
    // JPA needs a public no-argument constructor to instantiate loaded rows; the key stays null
    // until it is set.
    public ResourceEntity() {
    }

    public ResourceEntity(ResourceEntityPK resourceEntityPK) {
        this.resourceEntityPK = resourceEntityPK;
    }

    // Sets the non-null columns plus alias and email; resourcegroupid, orderinrg and dateinactive
    // stay null and capabilities stays 0, so callers must set those separately when they matter.
    public ResourceEntity(ResourceEntityPK resourceEntityPK, String resourceloginid, String resourcename, short resourcetype, boolean active, boolean autoavail, String extension, int resourceskillmapid, int assignedteamid, String resourcefirstname, String resourcelastname, String resourcealias,String resourceemailid) {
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
        this.resourcealias = resourcealias;
        this.resourceemailid = resourceemailid;
    }

    // Builds the key from its parts, e.g. (7, 1) gives a ResourceEntityPK with resourceid 7 and
    // profileid 1; every other field keeps its default.
    public ResourceEntity(int resourceid, int profileid) {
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

    // Each call overwrites the stored Calendar with the result of Util.convertToGMTCalendar
    // applied to it before reading, so even a get writes the field; the null check runs on the
    // converted value, and the Date returned is built by Calendar.getTime from that Calendar's
    // instant.
    @Column(name = "dateinactive")
    @Temporal(TemporalType.TIMESTAMP)
    public Date getDateinactive() {
        this.dateinactive = Util.convertToGMTCalendar(dateinactive);
        return dateinactive != null ? dateinactive.getTime() : null;
    }

    // Converts on the way in, and getDateinactive converts again on the way out, so a set followed
    // by a get passes the value through the conversion twice.
    public void setDateinactive(Date dateinactive) {
        this.dateinactive = Util.convertToGMTCalendar(dateinactive);;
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
    
    public String getResourcealias() {
        return resourcealias;
    }

    public void setResourcealias(String resourcealias) {
        this.resourcealias = resourcealias;
    }
    
    public String getResourceEmailId() {
        return resourceemailid;
    }

    public void setResourceEmailId(String emailId) {
        this.resourceemailid = emailId;
    }
    
    @Override
    public int hashCode() {
        // A sum with one term, so the result is the key's hash code, or 0 when the key is null;
        // equal keys therefore give equal hashes, as equals requires.
        int hash = 0;
        hash += (resourceEntityPK != null ? resourceEntityPK.hashCode() : 0);
        return hash;
    }

    @Override
    public boolean equals(Object object) {
        // TODO: Warning - this method won't work in the case the id fields are not set
        if (!(object instanceof ResourceEntity)) {
            return false;
        }
        ResourceEntity other = (ResourceEntity) object;
        // Fails when only this key is null, or when this key is set and ResourceEntityPK.equals
        // rejects the other key, which includes a null other key. Two entities that both lack a
        // key count as equal. The instanceof test above also returns false for a null argument and
        // accepts subclasses.
        if ((this.resourceEntityPK == null && other.resourceEntityPK != null) || (this.resourceEntityPK != null && !this.resourceEntityPK.equals(other.resourceEntityPK))) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        // Shows only the key, e.g. resourceid 7 and profileid 1 print the fixed prefix followed by
        // [resourceEntityPK=com.cisco.wf.admin.iaq.ResourceEntityPK[resourceid=7, profileid=1]].
        return "com.cisco.wf.admin.iaq.ResourceEntity[resourceEntityPK=" + resourceEntityPK + "]";
    }
   
}
