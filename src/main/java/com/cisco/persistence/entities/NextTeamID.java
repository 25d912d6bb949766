package com.cisco.persistence.entities;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.NamedQueries;
import javax.persistence.NamedQuery;
import javax.persistence.Table;

/**
 * This entity class is mapped to the NextTeamID table. This table
 * contains the next available Team ID
 * 
 */

@Entity
@Table(name = "NextTeamID")
@NamedQueries({@NamedQuery(name = "NextTeamID.findByNextTeamID", query = "SELECT n FROM NextTeamID n WHERE n.nextTeamID = :nextTeamID")})
public class NextTeamID implements Serializable
{

  private static final long serialVersionUID = 1L;
	
  // Id and only mapped column, 0 in a new instance. The named query uses this field name in its
  // text, so renaming it means editing the query, which returns at most one row because the value
  // is the key.
  @Id
  @Column(name = "nextTeamID", nullable = false)
  private Integer nextTeamID = 0;
    
  // Required by JPA to create instances when loading rows.
  public NextTeamID()
  {
  }

  public NextTeamID(Integer nextTeamID)
  {
    this.nextTeamID = nextTeamID;
  }
    
  public Integer getNextTeamID()
  {
    return nextTeamID;
  }

  public void setNextTeamID(Integer nextTeamID)
  {
    this.nextTeamID = nextTeamID;
  }

  @Override
  public int hashCode()
  {
    int hash = 0;
    // Null and 0 both hash to 0, but equals treats them as different.
    hash += (nextTeamID != null ? nextTeamID.hashCode() : 0);
    return hash;
  }

  @Override
  public boolean equals(Object object)
  {
    // TODO: Warning - this method won't work in the case the id fields are not set
    if (!(object instanceof NextTeamID))
    {
      return false;
    }
    NextTeamID other = (NextTeamID) object;
    // Two null ids count as equal; non-null ids compare by value.
    if ((this.nextTeamID == null && other.nextTeamID != null) || (this.nextTeamID != null && !this.nextTeamID.equals(other.nextTeamID)))
    {
      return false;
    }
    return true;
  }

  @Override
  public String toString()
  {
    return "com.cisco.uccx.w1upgrade.entities.NextTeamID[nextTeamID=" + nextTeamID + ']';
  }
    
}
