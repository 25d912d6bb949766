/*
 * Maps a one-column table whose single Integer field is the JPA primary key. Because @Id sits on
 * the field, the provider uses field access and bypasses the getter and setter. The named query
 * returns the rows whose column equals a bound number, and identity in equals and hashCode rests
 * on that value alone.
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
 * This entity class is mapped to the NextResourceGroupID table. This table
 * contains the next available Resource Group ID
 * 
 */

@Entity
@Table(name = "NextResourceGroupID")
@NamedQueries({@NamedQuery(name = "NextResourceGroupID.findByNextResourceGroupID", query = "SELECT n FROM NextResourceGroupID n WHERE n.nextResourceGroupID = :nextResourceGroupID")})
public class NextResourceGroupID implements Serializable
{
    private static final long serialVersionUID = 1L;
    
    // nullable = false marks the column NOT NULL in a generated schema, yet the Java field can
    // still hold null in memory through the constructor or setter.
    @Id
    @Column(name = "nextResourceGroupID", nullable = false)
    private Integer nextResourceGroupID = 0;

    public NextResourceGroupID()
    {
    }

    public NextResourceGroupID(Integer nextResourceGroupID)
    {
        this.nextResourceGroupID = nextResourceGroupID;
    }
    
    public Integer getNextResourceGroupID()
    {
        return nextResourceGroupID;
    }

    // This is the primary key, and JPA does not allow changing it on a managed instance, so use
    // this only on new or detached objects.
    public void setNextResourceGroupID(Integer nextResourceGroupID)
    {
        this.nextResourceGroupID = nextResourceGroupID;
    }

    @Override
    public int hashCode()
    {
        int hash = 0;
        // A null key hashes to 0, the same as a key of 0.
        hash += (nextResourceGroupID != null ? nextResourceGroupID.hashCode() : 0);
        return hash;
    }

    @Override
    public boolean equals(Object object)
    {
        // TODO: Warning - this method won't work in the case the id fields are not set
        if (!(object instanceof NextResourceGroupID))
        {
            return false;
        }
        NextResourceGroupID other = (NextResourceGroupID) object;
        if ((this.nextResourceGroupID == null && other.nextResourceGroupID != null) || (this.nextResourceGroupID != null && !this.nextResourceGroupID.equals(other.nextResourceGroupID)))
        {
            return false;
        }
        return true;
    }

    @Override
    public String toString()
    {
        return "com.cisco.uccx.w1upgrade.entities.NextResourceGroupID[nextResourceGroupID=" + nextResourceGroupID + ']';
    }
    
}
