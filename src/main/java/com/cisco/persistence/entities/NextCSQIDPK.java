/*
 * Holds the two int columns that together form the composite key embedded by the NextCSQID entity.
 * Equality and hashing use both values, so each pair stands for one row.
 */
package com.cisco.persistence.entities;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Embeddable;

@Embeddable
public class NextCSQIDPK implements Serializable
{
  private static final long serialVersionUID = 1L;
  // The next CSQ ID available
  @Column(name = "nextCSQID", nullable = false)
  private int nextCSQID = 0;
  // Profile ID associated with the CSQ
  @Column(name = "profileID", nullable = false)
  private int profileID = 0;
    

  /**
   * Left empty so the JPA provider can create the key before filling it; until then both fields
   * read 0, not null.
   */
  public NextCSQIDPK()
  {
  }

  public NextCSQIDPK(int nextCSQID, int profileID)
  {
    this.nextCSQID = nextCSQID;
    this.profileID = profileID;
  }

  public int getNextCSQID()
  {
    return nextCSQID;
  }

  public void setNextCSQID(int nextCSQID)
  {
    this.nextCSQID = nextCSQID;
  }

  public int getProfileID()
  {
    return profileID;
  }

  public void setProfileID(int profileID)
  {
    this.profileID = profileID;
  }

  @Override
  public int hashCode()
  {
    // Adds the two columns, so (3, 5) and (5, 3) both hash to 8 while equals still tells them
    // apart; int overflow wraps silently.
    int hash = 0;
    hash += nextCSQID;
    hash += profileID;
    return hash;
  }

  @Override
  public boolean equals(Object object)
  {
    if (!(object instanceof NextCSQIDPK))
    {
      return false;
    }
    NextCSQIDPK other = (NextCSQIDPK) object;
    if (this.nextCSQID != other.nextCSQID)
    {
      return false;
    }
    if (this.profileID != other.profileID)
    {
      return false;
    }
    return true;
  }

  @Override
  public String toString()
  {
    return "com.cisco.uccx.w1upgrade.entities.NextCSQIDPK[nextCSQID=" + nextCSQID + ", profileID=" + profileID + ']';
  }
  
}
