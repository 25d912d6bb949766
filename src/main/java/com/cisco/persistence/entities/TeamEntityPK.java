/*
 * Composite primary key for the team table, embedded by TeamEntity and TeamEntity_7x, that pairs
 * team id and profile id as two non-null int columns. Equality compares both ints and the hash
 * adds them, so equal keys always share a hash.
 */
package com.cisco.persistence.entities;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Embeddable;

@Embeddable
public class TeamEntityPK implements Serializable {
    private static final long serialVersionUID = 1L;
	@Column(name = "teamid", nullable = false)
    private int teamid;
    @Column(name = "profileid", nullable = false)
    private int profileid;

    public TeamEntityPK() {
    }

    public TeamEntityPK(int teamid, int profileid) {
        this.teamid = teamid;
        this.profileid = profileid;
    }

    public int getTeamid() {
        return teamid;
    }

    public void setTeamid(int teamid) {
        this.teamid = teamid;
    }

    public int getProfileid() {
        return profileid;
    }

    public void setProfileid(int profileid) {
        this.profileid = profileid;
    }

    @Override
    public int hashCode() {
        int hash = 0;
        // The hash is the sum of the two ids: teamid 12 with profileid 3 gives 15, and so does
        // teamid 3 with profileid 12; equals still tells such keys apart.
        hash += (int) teamid;
        hash += (int) profileid;
        return hash;
    }

    @Override
    public boolean equals(Object object) {
        // TODO: Warning - this method won't work in the case the id fields are
        // not set
        if (!(object instanceof TeamEntityPK)) {
            return false;
        }
        TeamEntityPK other = (TeamEntityPK) object;
        if (this.teamid != other.teamid) {
            return false;
        }
        if (this.profileid != other.profileid) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        return "hibernate.TeamPK[teamid=" + teamid + ", profileid=" + profileid + " ]";
    }
}
