/*
 * Three-column composite key made of resourceskillmapid, skillid and profileid, all required ints.
 * It is compared by value: equals checks all three fields and hashCode adds them. Instances built
 * separately from the same ids therefore act the same as JPA identifiers and as map or set keys.
 */
package com.cisco.persistence.entities;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Embeddable;

@Embeddable
public class ResourceSkillMappingEntityPK implements Serializable {
    private static final long serialVersionUID = 1L;
    @Column(name = "resourceskillmapid", nullable = false)
    private int resourceskillmapid;
    @Column(name = "skillid", nullable = false)
    private int skillid;
    @Column(name = "profileid", nullable = false)
    private int profileid;

    /**
     * JPA creates the key empty and then sets each id, so all three start at 0.
     */
    public ResourceSkillMappingEntityPK() {
    }

    public ResourceSkillMappingEntityPK(int resourceskillmapid, int skillid, int profileid) {
        this.resourceskillmapid = resourceskillmapid;
        this.skillid = skillid;
        this.profileid = profileid;
    }

    public int getResourceskillmapid() {
        return resourceskillmapid;
    }

    public void setResourceskillmapid(int resourceskillmapid) {
        this.resourceskillmapid = resourceskillmapid;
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
        // The ids are simply added, so (1, 2, 3) and (3, 2, 1) both give 6. Integer addition wraps
        // on overflow without raising an error.
        int hash = 0;
        hash += (int) resourceskillmapid;
        hash += (int) skillid;
        hash += (int) profileid;
        return hash;
    }

    @Override
    public boolean equals(Object object) {
        if (!(object instanceof ResourceSkillMappingEntityPK)) {
            return false;
        }
        // Fields are compared in declaration order, and the first mismatch returns false. A null
        // or non-key argument has already failed the instanceof test above.
        ResourceSkillMappingEntityPK other = (ResourceSkillMappingEntityPK) object;
        if (resourceskillmapid != other.resourceskillmapid) {
            return false;
        }
        if (skillid != other.skillid) {
            return false;
        }
        if (profileid != other.profileid) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        return "com.cisco.wf.admin.iaq.ResourceSkillMappingEntityPK[resourceskillmapid=" + resourceskillmapid + ", skillid=" + skillid + ", profileid=" + profileid + ']';
    }

}
