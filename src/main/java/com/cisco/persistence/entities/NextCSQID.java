package com.cisco.persistence.entities;

import java.io.Serializable;

import javax.persistence.EmbeddedId;
import javax.persistence.Entity;
import javax.persistence.Table;

/**
 * This entity class is mapped to the NextCSQID table. This table
 * contains the next available CSQ ID and Profile ID
 * 
 */

@Entity
@Table(name = "NextCSQID")
public class NextCSQID implements Serializable
{	
  private static final long serialVersionUID = 1L;
  /**
   * This entity maps no other column, so a row is identified and described by the NextCSQIDPK pair
   * alone.
   */
  @EmbeddedId
  protected NextCSQIDPK nextCSQIDPK = null;
    
  /**
   * JPA needs this no-argument constructor to build instances when reading rows.
   */
  public NextCSQID()
  {
  }
    
  public NextCSQID(NextCSQIDPK nextCSQIDPK)
  {
    this.nextCSQIDPK = nextCSQIDPK;
  }
    
  public NextCSQID(int nextCSQID, int profileID)
  {
    this.nextCSQIDPK = new NextCSQIDPK(nextCSQID, profileID);
  }
    
  public NextCSQIDPK getNextCSQIDPK()
  {
    return nextCSQIDPK;
  }

  public void setNextCSQIDPK(NextCSQIDPK nextCSQIDPK)
  {
    this.nextCSQIDPK = nextCSQIDPK;
  }
  
  /**
   * Hash and equality rest only on the key, so changing the key while the instance sits in a hash
   * set or map leaves it under the old hash.
   */
  @Override
  public int hashCode()
  {
    int hash = 0;
    hash += (nextCSQIDPK != null ? nextCSQIDPK.hashCode() : 0);
    return hash;
  }

  @Override
  public boolean equals(Object object)
  {
    // TODO: Warning - this method won't work in the case the id fields are not set
    if (!(object instanceof NextCSQID))
    {
      return false;
    }
    NextCSQID other = (NextCSQID) object;
    // Two instances whose keys are both null count as equal.
    if ((this.nextCSQIDPK == null && other.nextCSQIDPK != null) || (this.nextCSQIDPK != null && !this.nextCSQIDPK.equals(other.nextCSQIDPK)))
    {
      return false;
    }
    return true;
  }

  @Override
  public String toString()
  {
    return "com.cisco.uccx.w1upgrade.entities.NextCSQID[nextCSQIDPK=" + nextCSQIDPK + ']';
  }
  
}
