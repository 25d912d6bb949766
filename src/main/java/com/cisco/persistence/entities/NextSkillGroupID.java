/*
 * Maps a one-column table through JPA, its Integer field acting as primary key with field access,
 * so accessors are not used when the provider loads or stores the row. A named query returns rows
 * equal to a bound number, and equality and hashing follow that number.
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
 * This entity class is mapped to the NextSkillGroupID table. This table
 * contains the next available Skill Group ID
 * 
 */

@Entity
@Table(name = "NextSkillGroupID")
@NamedQueries({@NamedQuery(name = "NextSkillGroupID.findByNextSkillGroupID", query = "SELECT n FROM NextSkillGroupID n WHERE n.nextSkillGroupID = :nextSkillGroupID")})
public class NextSkillGroupID implements Serializable
{
	private static final long serialVersionUID = 1L;
	
    // NOT NULL applies only to the generated schema; nothing here stops the field from being set
    // to null.
    @Id
    @Column(name = "nextSkillGroupID", nullable = false)
    private Integer nextSkillGroupID = 0;
    
    public NextSkillGroupID()
    {
    }

    // A null argument makes the key null, which hashCode maps to 0.
    public NextSkillGroupID(Integer nextSkillGroupID)
    {
        this.nextSkillGroupID = nextSkillGroupID;
    }
    
    public Integer getNextSkillGroupID()
    {
        return nextSkillGroupID;
    }

    public void setNextSkillGroupID(Integer nextSkillGroupID)
    {
        this.nextSkillGroupID = nextSkillGroupID;
    }

    @Override
    public int hashCode()
    {
        int hash = 0;
        // Key 5 hashes to 5 because Integer.hashCode returns the primitive value.
        hash += (nextSkillGroupID != null ? nextSkillGroupID.hashCode() : 0);
        return hash;
    }

    @Override
    public boolean equals(Object object)
    {
        // TODO: Warning - this method won't work in the case the id fields are not set
        if (!(object instanceof NextSkillGroupID))
        {
            return false;
        }
        NextSkillGroupID other = (NextSkillGroupID) object;
        // Both keys null counts as equal; one null, or two unequal numbers, gives false.
        if ((this.nextSkillGroupID == null && other.nextSkillGroupID != null) || (this.nextSkillGroupID != null && !this.nextSkillGroupID.equals(other.nextSkillGroupID)))
        {
            return false;
        }
        return true;
    }

    @Override
    public String toString()
    {
        return "com.cisco.uccx.w1upgrade.entities.NextSkillGroupID[nextSkillGroupID=" + nextSkillGroupID + ']';
    }
    
}
