/*
 * Maps a one-column table through JPA, keyed by its lone Integer field. The named query fetches
 * matching rows by that value, while equals, hashCode and toString derive from it, so two
 * instances holding the same number are interchangeable in sets and maps.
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
 * This entity class is mapped to the NextResourceID table. This table
 * contains the next available Resource ID
 * 
 */

@Entity
@Table(name = "NextResourceID")
@NamedQueries({@NamedQuery(name = "NextResourceID.findByNextResourceID", query = "SELECT n FROM NextResourceID n WHERE n.nextResourceID = :nextResourceID")})
public class NextResourceID implements Serializable
{
    private static final long serialVersionUID = 1L;

    @Id
    @Column(name = "nextResourceID", nullable = false)
    private Integer nextResourceID = 0;
    
    public NextResourceID()
    {
    }

    // Accepts null, which the later equality and hash logic handles separately from 0.
    public NextResourceID(Integer nextResourceID)
    {
        this.nextResourceID = nextResourceID;
    }
    
    public Integer getNextResourceID()
    {
        return nextResourceID;
    }

    public void setNextResourceID(Integer nextResourceID)
    {
        this.nextResourceID = nextResourceID;
    }

    @Override
    public int hashCode()
    {
        int hash = 0;
        // For key 12 the hash is 12, since Integer.hashCode returns the wrapped int.
        hash += (nextResourceID != null ? nextResourceID.hashCode() : 0);
        return hash;
    }

    @Override
    public boolean equals(Object object)
    {
        // TODO: Warning - this method won't work in the case the id fields are not set
        if (!(object instanceof NextResourceID))
        {
            return false;
        }
        NextResourceID other = (NextResourceID) object;
        // Rejects a null key against a set one, or two different numbers; two null keys fall
        // through as equal.
        if ((this.nextResourceID == null && other.nextResourceID != null) || (this.nextResourceID != null && !this.nextResourceID.equals(other.nextResourceID)))
        {
            return false;
        }
        return true;
    }

    @Override
    public String toString()
    {
        // For key 12 this yields the fixed prefix followed by [nextResourceID=12].
        return "com.cisco.uccx.w1upgrade.entities.NextResourceID[nextResourceID=" + nextResourceID + ']';
    }
    
}
