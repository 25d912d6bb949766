/*
 * Maps a single-column table through JPA with its lone Integer field as primary key under field
 * access. The named query finds rows by that value, and equals and hashCode compare only the key,
 * so an instance's identity in sets and maps matches the row it mirrors.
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
 * This entity class is mapped to the NextTeamCSQMapID table. This table 
 * contains the next available Team-CSQ Mapping ID
 * 
 */
@Entity
@Table(name = "NextTeamCSQMapID")
@NamedQueries({@NamedQuery(name = "NextTeamCSQMapID.findByNextTeamCSQMapID", query = "SELECT n FROM NextTeamCSQMapID n WHERE n.nextTeamCSQMapID = :nextTeamCSQMapID")})
public class NextTeamCSQMapID implements Serializable
{

	// Kept fixed so serialized instances keep the same stream identifier across builds.
	private static final long serialVersionUID = 1L;
	
    @Id
    @Column(name = "nextTeamCSQMapID", nullable = false)
    private Integer nextTeamCSQMapID = 0;
    
    // The JPA provider needs this no-arg constructor; the key starts at 0 until set.
    public NextTeamCSQMapID()
    {
    }

    public NextTeamCSQMapID(Integer nextTeamCSQMapID)
    {
        this.nextTeamCSQMapID = nextTeamCSQMapID;
    }
    
    public Integer getNextTeamCSQMapID()
    {
        return nextTeamCSQMapID;
    }

    public void setNextTeamCSQMapID(Integer nextTeamCSQMapID)
    {
        this.nextTeamCSQMapID = nextTeamCSQMapID;
    }

    @Override
    public int hashCode()
    {
        int hash = 0;
        // The hash equals the key's int value, such as 4 for key 4, or 0 when null.
        hash += (nextTeamCSQMapID != null ? nextTeamCSQMapID.hashCode() : 0);
        return hash;
    }

    @Override
    public boolean equals(Object object)
    {
        // TODO: Warning - this method won't work in the case the id fields are not set
        if (!(object instanceof NextTeamCSQMapID))
        {
            return false;
        }
        NextTeamCSQMapID other = (NextTeamCSQMapID) object;
        // Two null keys are equal; a null key against a number, or two different numbers, is not.
        if ((this.nextTeamCSQMapID == null && other.nextTeamCSQMapID != null) || (this.nextTeamCSQMapID != null && !this.nextTeamCSQMapID.equals(other.nextTeamCSQMapID)))
        {
            return false;
        }
        return true;
    }

    @Override
    public String toString()
    {
        return "com.cisco.uccx.w1upgrade.entities.NextTeamCSQMapID[nextTeamCSQMapID=" + nextTeamCSQMapID + ']';
    }    
}
