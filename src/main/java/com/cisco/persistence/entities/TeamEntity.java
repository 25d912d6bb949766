/*
 * Maps rows of the "team" table to a JPA entity keyed by an embedded TeamEntityPK, which pairs
 * team id and profile id, and carrying the team name, an auto-answer short and three flag columns.
 * The named queries look rows up by each key part, reached through the teamPK path, and by each
 * mapped column. The inactive date is held as a Calendar passed through Util.convertToGMTCalendar
 * both when it is set and each time it is read, and it is handed out as a Date. Equality and
 * hashing rest only on the composite key, so two instances with the same ids are equal whatever
 * their other columns hold.
 */
package com.cisco.persistence.entities;

import com.cisco.persistence.util.Util;

import java.io.Serializable;
import java.util.Calendar;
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
        // Named query names must be unique within a persistence unit, so each name carries the
        // entity prefix; TeamEntity_7x maps the same table with its own prefixed set.
        @NamedQuery(name = "TeamEntity.findByTeamid", query = "SELECT t FROM TeamEntity t WHERE t.teamPK.teamid = :teamid"),
        @NamedQuery(name = "TeamEntity.findByProfileid", query = "SELECT t FROM TeamEntity t WHERE t.teamPK.profileid = :profileid"),
        @NamedQuery(name = "TeamEntity.findByTeamname", query = "SELECT t FROM TeamEntity t WHERE t.teamname = :teamname"),
        @NamedQuery(name = "TeamEntity.findByActive", query = "SELECT t FROM TeamEntity t WHERE t.active = :active"),
        @NamedQuery(name = "TeamEntity.findByDateinactive", query = "SELECT t FROM TeamEntity t WHERE t.dateinactive = :dateinactive"),
        @NamedQuery(name = "TeamEntity.findByAcdbusyonnonacdbusy", query = "SELECT t FROM TeamEntity t WHERE t.acdBusyOnNonAcdBusy = :acdBusyOnNonAcdBusy"),
        @NamedQuery(name = "TeamEntity.findByNonacdbusyoverride", query = "SELECT t FROM TeamEntity t WHERE t.nonAcdBusyOverride = :nonAcdBusyOverride")
        })
public class TeamEntity implements Serializable {
    private static final long serialVersionUID = 1L;
    @EmbeddedId
    protected TeamEntityPK teamPK;
    @Column(name = "teamname", nullable = false)
    private String teamname;
    @Column(name = "autoanswer")
    private short autoAnswer;
    @Column(name = "active", nullable = false)
    private boolean active;
    @Column(name = "acdbusyonnonacdbusy", nullable = false)
    private boolean acdBusyOnNonAcdBusy;
    @Column(name = "nonacdbusyoverride", nullable = false)
    private boolean nonAcdBusyOverride;
    // This field has no mapping annotations of its own; the column and temporal annotations for it
    // sit on getDateinactive.
    private Calendar dateinactive;

    public TeamEntity() {
    }

    public TeamEntity(TeamEntityPK teamPK) {
        this.teamPK = teamPK;
    }

    public TeamEntity(TeamEntityPK teamPK, String teamname, boolean active) {
        this.teamPK = teamPK;
        this.teamname = teamname;
        this.active = active;
    }

    // Builds the embedded key from the two ids, e.g. (12, 3) gives a key with teamid 12 and
    // profileid 3.
    public TeamEntity(int teamid, int profileid) {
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

    public short getAutoAnswer() {
        return autoAnswer;
    }

    public void setAutoAnswer(short autoAnswer) {
        this.autoAnswer = autoAnswer;
    }

    public boolean getActive() {
        return active;
    }

    public void setActive(boolean active) {
        this.active = active;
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

    @Column(name="dateinactive")
    @Temporal(TemporalType.TIMESTAMP)
    public Date getDateinactive()
    {
        // The field is reassigned on every read, so this getter changes state as well as returning
        // it; when the converted value is null the method returns null rather than calling
        // getTime.
        dateinactive = Util.convertToGMTCalendar(dateinactive);
        return (null != dateinactive) ? dateinactive.getTime() : null;
    }
    public void setDateinactive(Date dateinactive)
    {
        // The Date is turned into a Calendar when it is set, so the field does not keep the
        // caller's Date object.
        this.dateinactive = Util.convertToGMTCalendar(dateinactive);
    }
    @Override
    public int hashCode() {
        int hash = 0;
        // The hash depends only on teamPK, matching equals; a null key hashes to 0.
        hash += (teamPK != null ? teamPK.hashCode() : 0);
        return hash;
    }

    @Override
    public boolean equals(Object object) {
        // TODO: Warning - this method won't work in the case the id fields are
        // not set
        if (!(object instanceof TeamEntity)) {
            return false;
        }
        TeamEntity other = (TeamEntity) object;
        // When both keys are null, neither condition holds and the two instances compare equal;
        // otherwise the result comes from TeamEntityPK.equals.
        if ((this.teamPK == null && other.teamPK != null) || (this.teamPK != null && !this.teamPK.equals(other.teamPK))) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        return "hibernate.Team[teamPK=" + teamPK + " ]";
    }
}
