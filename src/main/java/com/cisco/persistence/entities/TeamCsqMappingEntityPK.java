/*
 * Embeddable composite key for TeamCsqMappingEntity, pairing a record ID with a profile ID from
 * the recordid and profileid columns; equality needs both to match, and the hash is their sum.
 */
package com.cisco.persistence.entities;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Embeddable;

@Embeddable
public class TeamCsqMappingEntityPK implements Serializable
{
    private static final long serialVersionUID = 1L;
    @Column(name = "recordid", nullable = false)
    private int recordid;
    @Column(name = "profileid", nullable = false)
    private int profileid;

    public TeamCsqMappingEntityPK()
    {
    }

    public TeamCsqMappingEntityPK(int recordid, int profileid)
    {
        this.recordid = recordid;
        this.profileid = profileid;
    }

    public int getRecordid()
    {
        return recordid;
    }

    public void setRecordid(int recordid)
    {
        this.recordid = recordid;
    }

    public int getProfileid()
    {
        return profileid;
    }

    public void setProfileid(int profileid)
    {
        this.profileid = profileid;
    }

    @Override
    public int hashCode()
    {
        int hash = 0;
        // Adding the parts gives equal keys equal hashes; keys such as (3, 4) and (4, 3) share
        // hash 7 and are told apart by equals.
        hash += recordid;
        hash += profileid;
        return hash;
    }

    @Override
    public boolean equals(Object object)
    {
        // TODO: Warning - this method won't work in the case the id fields are not set
        if(!(object instanceof TeamCsqMappingEntityPK))
        {
            return false;
        }
        TeamCsqMappingEntityPK other = (TeamCsqMappingEntityPK)object;
        // Both ints must match; since ints default to 0, a key from the no-argument constructor
        // equals (0, 0).
        if(this.recordid != other.recordid)
        {
            return false;
        }
        if(this.profileid != other.profileid)
        {
            return false;
        }
        return true;
    }

    @Override
    public String toString()
    {
        return "com.cisco.wf.admin.iaq.TeamCsqMappingEntityPK[recordid=" + recordid + ", profileid=" + profileid + ']';
    }
}
