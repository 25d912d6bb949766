/*
 * Maps one row of the resourceskillmapping table as a JPA entity. Its identity is an embedded
 * three-int key of resourceskillmapid, skillid and profileid, and the row also holds a required
 * competence level and active flag. Each named query filters on one field and reaches key columns
 * through the resourceSkillMappingEntityPK path. equals and hashCode use only the key, so
 * instances with the same three ids compare equal even when their level or flag differ.
 */
package com.cisco.persistence.entities;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.EmbeddedId;
import javax.persistence.Entity;
import javax.persistence.NamedQueries;
import javax.persistence.NamedQuery;
import javax.persistence.Table;

/**
 * The JPQL paths go through the field name resourceSkillMappingEntityPK, so renaming that field or
 * the class means updating these strings. The findByCompetencelevel parameter is compared against
 * a short field.
 */
@Entity
@Table(name = "resourceskillmapping")
@NamedQueries({
    @NamedQuery(name = "ResourceSkillMappingEntity.findByResourceskillmapid", query = "SELECT r FROM ResourceSkillMappingEntity r WHERE r.resourceSkillMappingEntityPK.resourceskillmapid = :resourceskillmapid"),
    @NamedQuery(name = "ResourceSkillMappingEntity.findBySkillid", query = "SELECT r FROM ResourceSkillMappingEntity r WHERE r.resourceSkillMappingEntityPK.skillid = :skillid"),
    @NamedQuery(name = "ResourceSkillMappingEntity.findByProfileid", query = "SELECT r FROM ResourceSkillMappingEntity r WHERE r.resourceSkillMappingEntityPK.profileid = :profileid"),
    @NamedQuery(name = "ResourceSkillMappingEntity.findByCompetencelevel", query = "SELECT r FROM ResourceSkillMappingEntity r WHERE r.competencelevel = :competencelevel"),
    @NamedQuery(name = "ResourceSkillMappingEntity.findByActive", query = "SELECT r FROM ResourceSkillMappingEntity r WHERE r.active = :active")})
public class ResourceSkillMappingEntity implements Serializable {
    private static final long serialVersionUID = 1L;
    @EmbeddedId
    protected ResourceSkillMappingEntityPK resourceSkillMappingEntityPK;
    // Both this column and active are primitives backed by non-null columns. Every constructor
    // except the three-argument one leaves them at 0 and false until the setters are called.
    @Column(name = "competencelevel", nullable = false)
    private short competencelevel;
    @Column(name = "active", nullable = false)
    private boolean active;

    public ResourceSkillMappingEntity() {
    }

    public ResourceSkillMappingEntity(ResourceSkillMappingEntityPK resourceSkillMappingEntityPK) {
        this.resourceSkillMappingEntityPK = resourceSkillMappingEntityPK;
    }

    public ResourceSkillMappingEntity(ResourceSkillMappingEntityPK resourceSkillMappingEntityPK, short competencelevel, boolean active) {
        this.resourceSkillMappingEntityPK = resourceSkillMappingEntityPK;
        this.competencelevel = competencelevel;
        this.active = active;
    }

    // Passes the ids straight to the key constructor in its order: resourceskillmapid, skillid,
    // profileid. Swapping two int arguments compiles but yields a different key.
    public ResourceSkillMappingEntity(int resourceskillmapid, int skillid, int profileid) {
        this.resourceSkillMappingEntityPK = new ResourceSkillMappingEntityPK(resourceskillmapid, skillid, profileid);
    }

    public ResourceSkillMappingEntityPK getResourceSkillMappingEntityPK() {
        return resourceSkillMappingEntityPK;
    }

    public void setResourceSkillMappingEntityPK(ResourceSkillMappingEntityPK resourceSkillMappingEntityPK) {
        this.resourceSkillMappingEntityPK = resourceSkillMappingEntityPK;
    }

    public short getCompetencelevel() {
        return competencelevel;
    }

    public void setCompetencelevel(short competencelevel) {
        this.competencelevel = competencelevel;
    }

    public boolean getActive() {
        return active;
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    @Override
    public int hashCode() {
        int hash = 0;
        // A null key hashes to 0. Otherwise the hash is the key's sum of its three ids.
        hash += (resourceSkillMappingEntityPK != null ? resourceSkillMappingEntityPK.hashCode() : 0);
        return hash;
    }

    @Override
    public boolean equals(Object object) {
        if (!(object instanceof ResourceSkillMappingEntity)) {
            return false;
        }
        ResourceSkillMappingEntity other = (ResourceSkillMappingEntity) object;
        // A null key equals only another null key. Otherwise all three ids must match, so (1, 7,
        // 2) and (1, 7, 3) are different mappings.
        if ((this.resourceSkillMappingEntityPK == null && other.resourceSkillMappingEntityPK != null) || (this.resourceSkillMappingEntityPK != null && !this.resourceSkillMappingEntityPK.equals(other.resourceSkillMappingEntityPK))) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        return "com.cisco.wf.admin.iaq.ResourceSkillMappingEntity[resourceSkillMappingEntityPK=" + resourceSkillMappingEntityPK + ']';
    }

}
