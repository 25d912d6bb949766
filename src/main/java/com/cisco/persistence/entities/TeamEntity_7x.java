/*
 * Maps the same "team" table as TeamEntity, without the auto-answer column, and is keyed by the
 * same embedded TeamEntityPK of team id and profile id. All mappings sit on fields, including the
 * inactive date, which is stored and returned as a plain Date without passing through Util. The
 * named queries mirror TeamEntity's but carry their own prefix, so the two sets can coexist in one
 * persistence unit. Equality and hashing follow the composite key only.
 */
package com.cisco.persistence.entities;

import java.io.Serializable;
import java.util.Date;

import javax.persistence.Column;
import javax.persistence.EmbeddedId;
import javax.persistence.Entity;
import javax.persistence.NamedQueries;
import javax.persistence.NamedQuery;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

@Entity
@Table(name = "team")
@NamedQueries({
        // These queries name the entity TeamEntity_7x, so results come back as instances of this
        // class even though the rows are the same ones TeamEntity reads.
        @NamedQuery(name = "TeamEntity_7x.findByTeamid", query = "SELECT t FROM TeamEntity_7x t WHERE t.teamPK.teamid = :teamid"),
        @NamedQuery(name = "TeamEntity_7x.findByProfileid", query = "SELECT t FROM TeamEntity_7x t WHERE t.teamPK.profileid = :profileid"),
        @NamedQuery(name = "TeamEntity_7x.findByTeamname", query = "SELECT t FROM TeamEntity_7x t WHERE t.teamname = :teamname"),
        @NamedQuery(name = "TeamEntity_7x.findByActive", query = "SELECT t FROM TeamEntity_7x t WHERE t.active = :active"),
        @NamedQuery(name = "TeamEntity_7x.findByDateinactive", query = "SELECT t FROM TeamEntity_7x t WHERE t.dateinactive = :dateinactive"),
        @NamedQuery(name = "TeamEntity_7x.findByAcdbusyonnonacdbusy", query = "SELECT t FROM TeamEntity_7x t WHERE t.acdBusyOnNonAcdBusy = :acdBusyOnNonAcdBusy"),
        @NamedQuery(name = "TeamEntity_7x.findByNonacdbusyoverride", query = "SELECT t FROM TeamEntity_7x t WHERE t.nonAcdBusyOverride = :nonAcdBusyOverride")
        })
public class TeamEntity_7x implements Serializable {
	  private static final long serialVersionUID = 1L;
    @EmbeddedId
    protected TeamEntityPK teamPK;
    @Column(name = "teamname", nullable = false)
    private String teamname;
    @Column(name = "active", nullable = false)
    private boolean active;
    @Column(name = "acdbusyonnonacdbusy", nullable = false)
    private boolean acdBusyOnNonAcdBusy;
    @Column(name = "nonacdbusyoverride", nullable = false)
    private boolean nonAcdBusyOverride;
    // The setter and getter pass the same Date instance in and out, so changing a returned Date
    // changes the entity's value.
    @Column(name = "dateinactive")
    @Temporal(TemporalType.TIMESTAMP)
    private Date dateinactive;

    public TeamEntity_7x() {
    }

    public TeamEntity_7x(TeamEntityPK teamPK) {
        this.teamPK = teamPK;
    }

    public TeamEntity_7x(TeamEntityPK teamPK, String teamname, boolean active) {
        this.teamPK = teamPK;
        this.teamname = teamname;
        this.active = active;
    }

    // Builds the key from the two ids, in the same way as the matching TeamEntity constructor.
    public TeamEntity_7x(int teamid, int profileid) {
        this.teamPK = new TeamEntityPK(teamid, profileid);
    }

    public TeamEntityPK getTeamPK() {
        return teamPK;
    }

    public void setTeamPK(TeamEntityPK teamPK) {
        this.teamPK = teamPK;
    }

    public String getTeamname() {
        return teamname;
    }

    public void setTeamname(String teamname) {
        this.teamname = teamname;
    }

    public boolean getActive() {
        return active;
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    public Date getDateinactive() {
        return dateinactive;
    }

    public void setDateinactive(Date dateinactive) {
        this.dateinactive = dateinactive;
    }

    public boolean isAcdBusyOnNonAcdBusy() {
        return acdBusyOnNonAcdBusy;
    }

    public void setAcdBusyOnNonAcdBusy(boolean acdBusyOnNonAcdBusy) {
        this.acdBusyOnNonAcdBusy = acdBusyOnNonAcdBusy;
    }

    public boolean isNonAcdBusyOverride() {
        return nonAcdBusyOverride;
    }

    public void setNonAcdBusyOverride(boolean nonAcdBusyOverride) {
        this.nonAcdBusyOverride = nonAcdBusyOverride;
    }

    @Override
    public int hashCode() {
        int hash = 0;
        // The hash uses only the key, consistent with equals, and a null key gives 0.
        hash += (teamPK != null ? teamPK.hashCode() : 0);
        return hash;
    }

    @Override
    public boolean equals(Object object) {
        // TODO: Warning - this method won't work in the case the id fields are not set
        if (!(object instanceof TeamEntity_7x)) {
            return false;
        }
        TeamEntity_7x other = (TeamEntity_7x) object;
        // Two null keys count as equal; a non-null key defers to TeamEntityPK.equals, which
        // compares teamid and profileid.
        if ((this.teamPK == null && other.teamPK != null) || (this.teamPK != null && !this.teamPK.equals(other.teamPK))) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        // The text starts with "hibernate.Team", the same prefix TeamEntity prints, so log output
        // does not show which of the two classes produced it.
        return "hibernate.Team[teamPK=" + teamPK + " ]";
    }
}
