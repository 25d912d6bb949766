/*
 * Maps a single-column table through JPA, its only Integer field serving as the primary key under
 * field access. A named query looks rows up by that value, and equals and hashCode compare only
 * that key, so an instance's identity follows the column it mirrors.
 */
package com.cisco.persistence.entities;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.NamedQueries;
import javax.persistence.NamedQuery;
import javax.persistence.Table;

/**
 * This entity class is mapped to the NextResourceSkillMapID table. This
 * table contains the next available Resource-Skill Mapping ID
 * 
 */

@Entity
@Table(name = "NextResourceSkillMapID")
@NamedQueries({@NamedQuery(name = "NextResourceSkillMapID.findByNextResourceSkillMapID", query = "SELECT n FROM NextResourceSkillMapID n WHERE n.nextResourceSkillMapID = :nextResourceSkillMapID")})
public class NextResourceSkillMapID implements Serializable
{
    private static final long serialVersionUID = 1L;

    // Field-level @Id makes the provider set this field directly; a new instance starts at 0
    // rather than null.
    @Id
    @Column(name = "nextResourceSkillMapID", nullable = false)
    private Integer nextResourceSkillMapID = 0;
    
    // JPA requires a no-arg constructor so the provider can instantiate the entity before loading
    // the column.
    public NextResourceSkillMapID()
    {
    }

    public NextResourceSkillMapID(Integer nextResourceSkillMapID)
    {
        this.nextResourceSkillMapID = nextResourceSkillMapID;
    }
    
    public Integer getNextResourceSkillMapID()
    {
        return nextResourceSkillMapID;
    }

    public void setNextResourceSkillMapID(Integer nextResourceSkillMapID)
    {
        this.nextResourceSkillMapID = nextResourceSkillMapID;
    }

    @Override
    public int hashCode()
    {
        int hash = 0;
        // The hash is the key's int value, for example 9 for key 9, and 0 for a null key.
        hash += (nextResourceSkillMapID != null ? nextResourceSkillMapID.hashCode() : 0);
        return hash;
    }

    @Override
    public boolean equals(Object object)
    {
        // TODO: Warning - this method won't work in the case the id fields are not set
        if (!(object instanceof NextResourceSkillMapID))
        {
            return false;
        }
        NextResourceSkillMapID other = (NextResourceSkillMapID) object;
        // Returns false only when the keys differ, including when just one of them is null; both
        // null is treated as a match.
        if ((this.nextResourceSkillMapID == null && other.nextResourceSkillMapID != null) || (this.nextResourceSkillMapID != null && !this.nextResourceSkillMapID.equals(other.nextResourceSkillMapID)))
        {
            return false;
        }
        return true;
    }

    @Override
    public String toString()
    {
        return "com.cisco.uccx.w1upgrade.entities.NextResourceSkillMapID[nextResourceSkillMapID=" + nextResourceSkillMapID + ']';
    }
    
}
