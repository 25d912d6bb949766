/*
 * Maps a row of the supervisor table, which ties a resource login id to a team it manages, with a
 * short supervisor type and an active flag, keyed by a record id and profile id pair. Its named
 * queries join these rows to resources, teams, CSQ mappings and queues through managedteamid and
 * resourceloginid, and the join queries keep only rows whose active columns equal 't'. Identity
 * for equals and hashCode rests only on the embedded key, while dateinactive is held as a Calendar
 * and handed out as a Date.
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
@Table(name = "supervisor")
@NamedQueries({ @NamedQuery(name = "SupervisorEntity.findByRecordid", query = "SELECT s FROM SupervisorEntity s WHERE s.supervisorEntityPK.recordid = :recordid"),
        @NamedQuery(name = "SupervisorEntity.findByResourceloginid", query = "SELECT s FROM SupervisorEntity s WHERE s.resourceloginid = :resourceloginid"),
        @NamedQuery(name = "SupervisorEntity.findByManagedteamid", query = "SELECT s FROM SupervisorEntity s WHERE s.managedteamid = :managedteamid"),
        @NamedQuery(name = "SupervisorEntity.findByProfileid", query = "SELECT s FROM SupervisorEntity s WHERE s.supervisorEntityPK.profileid = :profileid"),
        @NamedQuery(name = "SupervisorEntity.findBySupervisortype", query = "SELECT s FROM SupervisorEntity s WHERE s.supervisortype = :supervisortype"),
        @NamedQuery(name = "SupervisorEntity.findByActive", query = "SELECT s FROM SupervisorEntity s WHERE s.active = :active"),
        @NamedQuery(name = "SupervisorEntity.findByDateinactive", query = "SELECT s FROM SupervisorEntity s WHERE s.dateinactive = :dateinactive"),
        // Rows [CSQ id, team name, supervisor type] of the active CSQs of :queuetype mapped to the
        // active teams the supervisor actively manages. :queuetype is bound as an int, so the
        // short column is cast to compare.
        @NamedQuery(name = "Supervisor.findManagedCsqs", query = "SELECT tc.csqid, t.teamname, s.supervisortype FROM SupervisorEntity s, TeamEntity t, TeamCsqMappingEntity tc, ContactServiceQueueEntity c "
                + "WHERE s.resourceloginid = :resourceloginid AND s.active = 't' AND t.teamPK.teamid = s.managedteamid AND t.active = 't' "
                + "AND tc.teamid = t.teamPK.teamid AND tc.active = 't' AND c.contactservicequeueid = tc.csqid AND c.active = 't' AND cast(c.queuetype as integer) = :queuetype"),
        // Login ids of the active resources assigned to the teams the supervisor actively manages.
        @NamedQuery(name = "Supervisor.findManagedResources", query = "SELECT DISTINCT r.resourceloginid FROM ResourceEntity r, SupervisorEntity s "
                + "WHERE s.resourceloginid = :resourceloginid AND s.active = 't' AND r.assignedteamid = s.managedteamid AND r.active = 't'"),
        // The supervisor pages. findSupervisorList rows: [first name, last name, login id, team name,
        // supervisor type, team id, capabilities mask, ACD busy flag] of the active supervisors
        // (resourcetype 2) with each active team they manage.
        @NamedQuery(name = "AdvancedSupervisor.findSupervisorList", query = "SELECT r.resourcefirstname, r.resourcelastname, r.resourceloginid, t.teamname, s.supervisortype, t.teamPK.teamid, r.capabilities, t.acdBusyOnNonAcdBusy "
                + "FROM ResourceEntity r, SupervisorEntity s, TeamEntity t WHERE r.resourcetype = 2 AND r.active = 't' "
                + "AND s.resourceloginid = r.resourceloginid AND s.active = 't' AND t.teamPK.teamid = s.managedteamid AND t.active = 't'"),
        // Rows [first name, last name, login id, capabilities mask] of the active supervisors that
        // manage no active team, so findSupervisorList does not hold them.
        @NamedQuery(name = "AdvancedSupervisor.findAllSupervisor", query = "SELECT r.resourcefirstname, r.resourcelastname, r.resourceloginid, r.capabilities FROM ResourceEntity r "
                + "WHERE r.resourcetype = 2 AND r.active = 't' AND r.resourceloginid NOT IN (SELECT s.resourceloginid FROM SupervisorEntity s, TeamEntity t "
                + "WHERE s.active = 't' AND t.teamPK.teamid = s.managedteamid AND t.active = 't')"),
        // Rows [team name, supervisor type, team id] of the active teams the supervisor actively
        // manages.
        @NamedQuery(name = "AdvancedSupervisor.findSupervisorTeamData", query = "SELECT t.teamname, s.supervisortype, t.teamPK.teamid FROM SupervisorEntity s, TeamEntity t "
                + "WHERE s.resourceloginid = :supervisorid AND s.active = 't' AND t.teamPK.teamid = s.managedteamid AND t.active = 't'"),
        // The capabilities (a Short) of the supervisor's active resource row.
        @NamedQuery(name = "AdvancedSupervisor.findSupervisorCapabilities", query = "SELECT r.capabilities FROM ResourceEntity r WHERE r.resourceloginid = :supervisorid AND r.active = 't'") })
public class SupervisorEntity implements Serializable {

    private static final long serialVersionUID = 1L;

    // Identity of the row; equals and hashCode below read only this key, so two instances with the
    // same record id and profile id are equal whatever their login id, team, type or flag.
    @EmbeddedId
    protected SupervisorEntityPK supervisorEntityPK;

    @Column(name = "resourceloginid", nullable = false)
    private String resourceloginid;

    // Joined to t.teamPK.teamid in the team queries and to r.assignedteamid in
    // findManagedResources.
    @Column(name = "managedteamid", nullable = false)
    private int managedteamid;

    @Column(name = "supervisortype", nullable = false)
    private short supervisortype;

    // Compared with the literal 't' in the query strings above.
    @Column(name = "active", nullable = false)
    private boolean active;

    // Carries no mapping of its own; the Date accessors below hold the column and temporal
    // annotations and convert through Util.convertToGMTCalendar.
    private Calendar dateinactive;

    public SupervisorEntity() {
    }

    public SupervisorEntity(SupervisorEntityPK supervisorEntityPK) {
        this.supervisorEntityPK = supervisorEntityPK;
    }

    // Sets every column but dateinactive, which stays null until setDateinactive is called.
    public SupervisorEntity(SupervisorEntityPK supervisorEntityPK, String resourceloginid, int managedteamid, short supervisortype, boolean active) {
        this.supervisorEntityPK = supervisorEntityPK;
        this.resourceloginid = resourceloginid;
        this.managedteamid = managedteamid;
        this.supervisortype = supervisortype;
        this.active = active;
    }

    // Builds the key from the two ints in the order recordid, profileid, the same order
    // SupervisorEntityPK's constructor takes.
    public SupervisorEntity(int recordid, int profileid) {
        this.supervisorEntityPK = new SupervisorEntityPK(recordid, profileid);
    }

    public SupervisorEntityPK getSupervisorEntityPK() {
        return supervisorEntityPK;
    }

    public void setSupervisorEntityPK(SupervisorEntityPK supervisorEntityPK) {
        this.supervisorEntityPK = supervisorEntityPK;
    }

    public String getResourceloginid() {
        return resourceloginid;
    }

    public void setResourceloginid(String resourceloginid) {
        this.resourceloginid = resourceloginid;
    }

    public int getManagedteamid() {
        return managedteamid;
    }

    public void setManagedteamid(int managedteamid) {
        this.managedteamid = managedteamid;
    }

    public short getSupervisortype() {
        return supervisortype;
    }

    public void setSupervisortype(short supervisortype) {
        this.supervisortype = supervisortype;
    }

    public boolean getActive() {
        return active;
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    @Column(name = "dateinactive")
    @Temporal(TemporalType.TIMESTAMP)
    public Date getDateinactive() {
        // Each call passes the held calendar through Util.convertToGMTCalendar and stores the
        // result back in the field, so reading changes the stored value before it is turned into a
        // Date.
        this.dateinactive = Util.convertToGMTCalendar(this.dateinactive);
        return dateinactive != null ? dateinactive.getTime() : null;
    }

    /**
     * @param dateinactive
     *            the dateinactive to set
     */
    public void setDateinactive(Date dateinactive) {
        // The Date is kept as the calendar returned by Util.convertToGMTCalendar, not as given.
        this.dateinactive = Util.convertToGMTCalendar(dateinactive);
    }

    @Override
    public int hashCode() {
        int hash = 0;
        // A null key hashes to 0; otherwise the key's own hash is used, which for
        // SupervisorEntityPK is recordid plus profileid.
        hash += (supervisorEntityPK != null ? supervisorEntityPK.hashCode() : 0);
        return hash;
    }

    @Override
    public boolean equals(Object object) {
        // Also handles null, since instanceof is false for null.
        if (!(object instanceof SupervisorEntity)) {
            return false;
        }
        SupervisorEntity other = (SupervisorEntity) object;
        // Unequal only when this key is null and the other's is not, or this key is set and
        // differs from the other's; two entities that both have null keys count as equal, which
        // matches both hashing to 0.
        if ((this.supervisorEntityPK == null && other.supervisorEntityPK != null) || (this.supervisorEntityPK != null && !this.supervisorEntityPK.equals(other.supervisorEntityPK))) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        return "com.cisco.wf.admin.iaq.SupervisorEntity[supervisorEntityPK=" + supervisorEntityPK + ']';
    }

}
