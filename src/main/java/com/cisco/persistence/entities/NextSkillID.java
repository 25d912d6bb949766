/*
 * Maps a single-column table through JPA with its Integer field as primary key. A named query
 * finds rows by that value, while equals and hashCode compare only the key, so two instances with
 * the same number match.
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
 * This entity class is mapped to the NextSkillID table. This table
 * contains the next available Skill ID
 * 
 */

@Entity
@Table(name = "NextSkillID")
@NamedQueries({@NamedQuery(name = "NextSkillID.findByNextSkillID", query = "SELECT n FROM NextSkillID n WHERE n.nextSkillID = :nextSkillID")})
public class NextSkillID implements Serializable
{
	private static final long serialVersionUID = 1L;
	
    // With @Id on the field, the provider reads and writes it directly; the initial value is 0.
    @Id
    @Column(name = "nextSkillID", nullable = false)
    private Integer nextSkillID = 0;
    
    public NextSkillID()
    {
    }

    // Null is accepted here and kept as the key.
    public NextSkillID(Integer nextSkillID)
    {
        this.nextSkillID = nextSkillID;
    }
    
    public Integer getNextSkillID()
    {
        return nextSkillID;
    }

    public void setNextSkillID(Integer nextSkillID)
    {
        this.nextSkillID = nextSkillID;
    }

    @Override
    public int hashCode()
    {
        int hash = 0;
        // Key 7 hashes to 7; a null key hashes to 0.
        hash += (nextSkillID != null ? nextSkillID.hashCode() : 0);
        return hash;
    }

    @Override
    public boolean equals(Object object)
    {
        // TODO: Warning - this method won't work in the case the id fields are not set
        if (!(object instanceof NextSkillID))
        {
            return false;
        }
        NextSkillID other = (NextSkillID) object;
        // A null key equals only another null key; otherwise the Integer values must match.
        if ((this.nextSkillID == null && other.nextSkillID != null) || (this.nextSkillID != null && !this.nextSkillID.equals(other.nextSkillID)))
        {
            return false;
        }
        return true;
    }

    @Override
    public String toString()
    {
        // For key 7 the text ends with [nextSkillID=7].
        return "com.cisco.uccx.w1upgrade.entities.NextSkillID[nextSkillID=" + nextSkillID + ']';
    }
    
}
