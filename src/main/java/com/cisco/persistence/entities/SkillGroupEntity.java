/*
 * Maps one row of the skillgroup table, keyed by an embedded three-part key of skill group, skill
 * and profile ids, and holding a competence level, an active flag, a weight and an order. Each
 * find query filters on a single column, and one projection returns plain value rows rather than
 * entities. Equality and hashing go solely through the embedded key, so two instances with the
 * same three ids are equal whatever their other fields hold.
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
 * SkillGroupEntity entity class.
 *
 */
@Entity
@Table(name = "skillgroup")
@NamedQueries( {
        // Each query binds one parameter named after its column. Key columns must be reached as
        // s.skillGroupEntityPK.<column>, because those fields live on the embedded class and not
        // on this entity.
        @NamedQuery(name = "SkillGroupEntity.findBySkillgroupid", query = "SELECT s FROM SkillGroupEntity s WHERE s.skillGroupEntityPK.skillgroupid = :skillgroupid"),
        @NamedQuery(name = "SkillGroupEntity.findBySkillid", query = "SELECT s FROM SkillGroupEntity s WHERE s.skillGroupEntityPK.skillid = :skillid"),
        @NamedQuery(name = "SkillGroupEntity.findByProfileid", query = "SELECT s FROM SkillGroupEntity s WHERE s.skillGroupEntityPK.profileid = :profileid"),
        @NamedQuery(name = "SkillGroupEntity.findByCompetencelevel", query = "SELECT s FROM SkillGroupEntity s WHERE s.competencelevel = :competencelevel"),
        @NamedQuery(name = "SkillGroupEntity.findByActive", query = "SELECT s FROM SkillGroupEntity s WHERE s.active = :active"),
        @NamedQuery(name = "SkillGroupEntity.findBySkillweight", query = "SELECT s FROM SkillGroupEntity s WHERE s.skillweight = :skillweight"),
        @NamedQuery(name = "SkillGroupEntity.findBySkillorder", query = "SELECT s FROM SkillGroupEntity s WHERE s.skillorder = :skillorder"),
        // Rows of [skillgroupid, skillid, competencelevel, skillweight, skillorder] of the active rows.
        @NamedQuery(name = "SkillGroup.getAllSkillGroups", query = "SELECT s.skillGroupEntityPK.skillgroupid, s.skillGroupEntityPK.skillid, s.competencelevel, "
                + "s.skillweight, s.skillorder FROM SkillGroupEntity s WHERE s.active = 't'") })
public class SkillGroupEntity implements Serializable{

    private static final long             serialVersionUID = 1L;
    // Holds the composite identity. It stays null after the no-argument constructor until it is
    // set, and hashCode and equals read nothing else.
    @EmbeddedId
    protected SkillGroupEntityPK skillGroupEntityPK;
    @Column(name = "competencelevel", nullable = false)
    private short                         competencelevel;
    @Column(name = "active", nullable = false)
    private boolean                       active;
    @Column(name = "skillweight", nullable = false)
    private int                           skillweight;
    @Column(name = "skillorder", nullable = false)
    private int                           skillorder;

    public SkillGroupEntity() {
    }

    public SkillGroupEntity(SkillGroupEntityPK skillGroupEntityPK) {
        this.skillGroupEntityPK = skillGroupEntityPK;
    }

    public SkillGroupEntity(SkillGroupEntityPK skillGroupEntityPK, short competencelevel, boolean active, int skillweight, int skillorder) {
        this.skillGroupEntityPK = skillGroupEntityPK;
        this.competencelevel = competencelevel;
        this.active = active;
        this.skillweight = skillweight;
        this.skillorder = skillorder;
    }

    // Builds the key from the three ids in the order skillgroupid, skillid, profileid. The other
    // fields keep their defaults, so active is false and the row is left out of getAllSkillGroups
    // until setActive(true) is called.
    public SkillGroupEntity(int skillgroupid, int skillid, int profileid) {
        this.skillGroupEntityPK = new SkillGroupEntityPK(skillgroupid, skillid, profileid);
    }

    public SkillGroupEntityPK getSkillGroupEntityPK() {
        return skillGroupEntityPK;
    }

    public void setSkillGroupEntityPK(SkillGroupEntityPK skillGroupEntityPK) {
        this.skillGroupEntityPK = skillGroupEntityPK;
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

    public int getSkillweight() {
        return skillweight;
    }

    public void setSkillweight(int skillweight) {
        this.skillweight = skillweight;
    }

    public int getSkillorder() {
        return skillorder;
    }

    public void setSkillorder(int skillorder) {
        this.skillorder = skillorder;
    }

    @Override
    public int hashCode() {
        int hash = 0;
        // Takes the key's sum-based hash, or 0 for a null key. This keeps the hash consistent with
        // equals, which also compares only keys.
        hash += (skillGroupEntityPK != null ? skillGroupEntityPK.hashCode() : 0);
        return hash;
    }

    @Override
    public boolean equals(Object object) {
        // TODO: Warning - this method won't work in the case the id fields are
        // not set
        if (!(object instanceof SkillGroupEntity)) {
            return false;
        }
        SkillGroupEntity other = (SkillGroupEntity) object;
        // Two entities with null keys compare equal, and a null key never equals a set one.
        // Otherwise the result is the key's field-by-field comparison.
        if (this.skillGroupEntityPK == null && other.skillGroupEntityPK != null || this.skillGroupEntityPK != null
                && !this.skillGroupEntityPK.equals(other.skillGroupEntityPK)) {
            return false;
        }
        return true;
    }

    
    @Override
    public String toString() {
        // The text shows only the key, through the key's own toString, and none of the other
        // columns.
        return "com.cisco.wf.admin.iaq.SkillGroupEntity[skillGroupEntityPK=" + skillGroupEntityPK + ']';
    }

}
