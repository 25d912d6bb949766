/*
 * Maps a row of teamcsqmapping that links a teamid to a csqid, keyed by the composite
 * TeamCsqMappingEntityPK of record ID and profile ID, with an active flag and the time the mapping
 * became inactive. Named queries select mappings by either key part or by csqid, teamid, active or
 * dateinactive. The inactive time is stored as a Calendar passed through Util.convertToGMTCalendar
 * and read back as a Date through the getter that carries the column mapping. Identity rests on
 * the embedded key alone.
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

@Entity
@Table(name = "teamcsqmapping")
@NamedQueries(
{
    // Key parts are addressed through the embedded key path t.teamCsqMappingEntityPK, while csqid
    // and teamid are plain columns of this entity.
    @NamedQuery(name = "TeamCsqMappingEntity.findByRecordid", query = "SELECT t FROM TeamCsqMappingEntity t WHERE t.teamCsqMappingEntityPK.recordid = :recordid"),
    @NamedQuery(name = "TeamCsqMappingEntity.findByCsqid", query = "SELECT t FROM TeamCsqMappingEntity t WHERE t.csqid = :csqid"),
    @NamedQuery(name = "TeamCsqMappingEntity.findByTeamid", query = "SELECT t FROM TeamCsqMappingEntity t WHERE t.teamid = :teamid"),
    @NamedQuery(name = "TeamCsqMappingEntity.findByProfileid", query = "SELECT t FROM TeamCsqMappingEntity t WHERE t.teamCsqMappingEntityPK.profileid = :profileid"),
    @NamedQuery(name = "TeamCsqMappingEntity.findByActive", query = "SELECT t FROM TeamCsqMappingEntity t WHERE t.active = :active"),
    @NamedQuery(name = "TeamCsqMappingEntity.findByDateinactive", query = "SELECT t FROM TeamCsqMappingEntity t WHERE t.dateinactive = :dateinactive")
})
public class TeamCsqMappingEntity implements Serializable
{
    private static final long serialVersionUID = 1L;
    @EmbeddedId
    protected TeamCsqMappingEntityPK teamCsqMappingEntityPK;
    @Column(name = "csqid", nullable = false)
    private int csqid;
    @Column(name = "teamid", nullable = false)
    private int teamid;
    @Column(name = "active", nullable = false)
    private boolean active;
    // Holds no mapping annotation; its column annotations are on getDateinactive.
    private Calendar dateinactive;

    public TeamCsqMappingEntity()
    {
    }

    public TeamCsqMappingEntity(TeamCsqMappingEntityPK teamCsqMappingEntityPK)
    {
        this.teamCsqMappingEntityPK = teamCsqMappingEntityPK;
    }

    public TeamCsqMappingEntity(TeamCsqMappingEntityPK teamCsqMappingEntityPK, int csqid, int teamid, boolean active)
    {
        this.teamCsqMappingEntityPK = teamCsqMappingEntityPK;
        this.csqid = csqid;
        this.teamid = teamid;
        this.active = active;
    }

    // Builds the key from its parts; for example, record 12 in profile 1 gives the key (12, 1).
    public TeamCsqMappingEntity(int recordid, int profileid)
    {
        this.teamCsqMappingEntityPK = new TeamCsqMappingEntityPK(recordid, profileid);
    }

    public TeamCsqMappingEntityPK getTeamCsqMappingEntityPK()
    {
        return teamCsqMappingEntityPK;
    }

    public void setTeamCsqMappingEntityPK(TeamCsqMappingEntityPK teamCsqMappingEntityPK)
    {
        this.teamCsqMappingEntityPK = teamCsqMappingEntityPK;
    }

    public int getCsqid()
    {
        return csqid;
    }

    public void setCsqid(int csqid)
    {
        this.csqid = csqid;
    }

    public int getTeamid()
    {
        return teamid;
    }

    public void setTeamid(int teamid)
    {
        this.teamid = teamid;
    }

    public boolean getActive()
    {
        return active;
    }

    public void setActive(boolean active)
    {
        this.active = active;
    }

    @Column(name = "dateinactive")
    @Temporal(javax.persistence.TemporalType.TIMESTAMP)
    public Date getDateinactive()
    {
        // Unlike the getter in SystemConfigEntity, this one first reassigns the field with the
        // result of Util.convertToGMTCalendar, so each read also replaces the stored Calendar with
        // the converted one.
        dateinactive = Util.convertToGMTCalendar(dateinactive);
        // A null Calendar yields null rather than a Date.
        return dateinactive != null ? dateinactive.getTime() : null;
    }

    public void setDateinactive(Date dateinactive)
    {
        this.dateinactive = Util.convertToGMTCalendar(dateinactive);
    }

    @Override
    public int hashCode()
    {
        int hash = 0;
        // Uses only the embedded key's hash, matching equals; with no key the hash is 0.
        hash += (teamCsqMappingEntityPK != null ? teamCsqMappingEntityPK.hashCode() : 0);
        return hash;
    }

    @Override
    public boolean equals(Object object)
    {
        // TODO: Warning - this method won't work in the case the id fields are not set
        if(!(object instanceof TeamCsqMappingEntity))
        {
            return false;
        }
        TeamCsqMappingEntity other = (TeamCsqMappingEntity)object;
        // Equal when both keys are null or the keys match part by part; csqid, teamid, active and
        // dateinactive are ignored.
        if((this.teamCsqMappingEntityPK == null && other.teamCsqMappingEntityPK != null)
            || (this.teamCsqMappingEntityPK != null && !this.teamCsqMappingEntityPK.equals(other.teamCsqMappingEntityPK)))
        {
            return false;
        }
        return true;
    }

    @Override
    public String toString()
    {
        return "com.cisco.wf.admin.iaq.TeamCsqMappingEntity[teamCsqMappingEntityPK=" + teamCsqMappingEntityPK + ']';
    }
}
