/*
 * Composite key embedded in SkillGroupEntity, made of three int column values. Equals compares all
 * three and hashCode sums them, so equal keys always hash alike.
 */
package com.cisco.persistence.entities;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Embeddable;

/**
 * Composite primary key for SkillGroupEntity.
 *
 */
@Embeddable
public class SkillGroupEntityPK  implements Serializable{
    private static final long serialVersionUID = 1L; 
    @Column(name = "skillgroupid", nullable = false)
    private int skillgroupid;
    @Column(name = "skillid", nullable = false)
    private int skillid;
    @Column(name = "profileid", nullable = false)
    private int profileid;

    public SkillGroupEntityPK() {
    }

    /**
     * The arguments come in the same order in which the SkillGroupEntity(int, int, int)
     * constructor passes them.
     */
    public SkillGroupEntityPK(int skillgroupid, int skillid, int profileid) {
        this.skillgroupid = skillgroupid;
        this.skillid = skillid;
        this.profileid = profileid;
    }

    public int getSkillgroupid() {
        return skillgroupid;
    }

    public void setSkillgroupid(int skillgroupid) {
        this.skillgroupid = skillgroupid;
    }

    public int getSkillid() {
        return skillid;
    }

    public void setSkillid(int skillid) {
        this.skillid = skillid;
    }

    public int getProfileid() {
        return profileid;
    }

    public void setProfileid(int profileid) {
        this.profileid = profileid;
    }

    @Override
    public int hashCode() {
        int hash = 0;
        // Sums the three ids, wrapping on int overflow. For example, ids (1, 2, 3) and (3, 2, 1)
        // both hash to 6, and only equals tells them apart.
        hash += (int) skillgroupid;
        hash += (int) skillid;
        hash += (int) profileid;
        return hash;
    }

    @Override
    public boolean equals(Object object) {
        // A null or foreign-type argument fails this check and returns false. After that, the
        // fields are compared in the order skillgroupid, skillid, profileid, stopping at the first
        // difference.
        if (!(object instanceof SkillGroupEntityPK)) {
            return false;
        }
        SkillGroupEntityPK other = (SkillGroupEntityPK) object;
        if (this.skillgroupid != other.skillgroupid) {
            return false;
        }
        if (this.skillid != other.skillid) {
            return false;
        }
        if (this.profileid != other.profileid) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        return "com.cisco.wf.admin.iaq.SkillGroupEntityPK[skillgroupid=" + skillgroupid + ", skillid=" + skillid + ", profileid=" + profileid + ']';
    }

}
