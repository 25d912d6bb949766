/*
 * Maps a one-column table through JPA, using the Integer field as primary key under field access.
 * A named query fetches rows equal to a bound number, and equals, hashCode and toString all use
 * that single value, so instances with the same number behave as one in collections.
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
 * This entity class is mapped to the NextSupervisorID table. This table
 * contains the next available Supervisor ID
 * 
 */

@Entity
@Table(name = "NextSupervisorID")
@NamedQueries({@NamedQuery(name = "NextSupervisorID.findByNextSupervisorID", query = "SELECT n FROM NextSupervisorID n WHERE n.nextSupervisorID = :nextSupervisorID")})
public class NextSupervisorID implements Serializable
{
	private static final long serialVersionUID = 1L;
	
    // Because the annotation is on the field, the provider sets it directly, bypassing the setter
    // below.
    @Id
    @Column(name = "nextSupervisorID", nullable = false)
    private Integer nextSupervisorID = 0;
    
    public NextSupervisorID()
    {
    }

    public NextSupervisorID(Integer nextSupervisorID)
    {
        this.nextSupervisorID = nextSupervisorID;
    }
    
    public Integer getNextSupervisorID()
    {
        return nextSupervisorID;
    }

    // As the primary key, this must not change on a managed instance under JPA rules.
    public void setNextSupervisorID(Integer nextSupervisorID)
    {
        this.nextSupervisorID = nextSupervisorID;
    }
    
    @Override
    public int hashCode()
    {
        int hash = 0;
        // Integer.hashCode gives the int value, so key 30 hashes to 30 and null gives 0.
        hash += (nextSupervisorID != null ? nextSupervisorID.hashCode() : 0);
        return hash;
    }

    @Override
    public boolean equals(Object object)
    {
        // TODO: Warning - this method won't work in the case the id fields are not set
        if (!(object instanceof NextSupervisorID))
        {
            return false;
        }
        NextSupervisorID other = (NextSupervisorID) object;
        // False when exactly one key is null or the numbers differ; two null keys are equal.
        if ((this.nextSupervisorID == null && other.nextSupervisorID != null) || (this.nextSupervisorID != null && !this.nextSupervisorID.equals(other.nextSupervisorID)))
        {
            return false;
        }
        return true;
    }

    @Override
    public String toString()
    {
        return "com.cisco.uccx.w1upgrade.entities.NextSupervisorID[nextSupervisorID=" + nextSupervisorID + ']';
    }
    
}
