/*
 * Maps a one-column table through JPA, with @Id on the Integer field, so the provider reads and
 * writes the field directly rather than through the accessors. The named query finds rows by that
 * value, and equals, hashCode and toString derive from it alone.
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
 * This entity class is mapped to the NextCSQRecordID table. This table
 * contains the next available CSQ record ID.
 */

@Entity
@Table(name = "NextCSQRecordID")
@NamedQueries({@NamedQuery(name = "NextCSQRecordID.findByNextCSQRecordID", query = "SELECT n FROM NextCSQRecordID n WHERE n.nextCSQRecordID = :nextCSQRecordID")})
public class NextCSQRecordID implements Serializable
{
  private static final long serialVersionUID = 1L;
	
  @Id
  @Column(name = "nextCSQRecordID", nullable = false)
  private Integer nextCSQRecordID = 0;
    
  public NextCSQRecordID()
  {
  }    
    
  // Passing null leaves the key null, unlike the no-arg form, whose key starts at 0.
  public NextCSQRecordID(Integer nextCSQRecordID)
  {
    this.nextCSQRecordID = nextCSQRecordID;
  }

  public Integer getNextCSQRecordID()
  {
    return nextCSQRecordID;
  }
    
  public void setNextCSQRecordID(Integer nextCSQRecordID)
  {
    this.nextCSQRecordID = nextCSQRecordID;
  }    

  @Override
  public int hashCode()
  {
    int hash = 0;
    // Integer.hashCode returns the int value itself, so key 42 hashes to 42 and a null key hashes
    // to 0.
    hash += (nextCSQRecordID != null ? nextCSQRecordID.hashCode() : 0);
    return hash;
  }

  @Override
  public boolean equals(Object object)
  {
    // TODO: Warning - this method won't work in the case the id fields are not set
    if (!(object instanceof NextCSQRecordID))
    {
      return false;
    }
    NextCSQRecordID other = (NextCSQRecordID) object;
    // Two null keys count as equal; a null key against a set one, in either order, does not.
    if ((this.nextCSQRecordID == null && other.nextCSQRecordID != null) || (this.nextCSQRecordID != null && !this.nextCSQRecordID.equals(other.nextCSQRecordID)))
    {
      return false;
    }
    return true;
  }

  @Override
  public String toString()
  {
    return "com.cisco.uccx.w1upgrade.entities.NextCSQRecordID[nextCSQRecordID=" + nextCSQRecordID + ']';
  }
    
}
