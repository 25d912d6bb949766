/*
 * Entity over the SupervisorApplicationMap table, keyed by an embedded key and holding a login id,
 * an application id, an active flag and an inactive time. Reads select rows by login and active
 * flag, and the joined projection pairs each active mapping with the name of its active
 * application from CrsApplicationEntity. The inactive time is kept as a Calendar and exposed as a
 * Date. The class declares no equals or hashCode, so instances compare by identity.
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

/**
 * Rows link a supervisor login to an application. The update queries deactivate rows instead
 * of deleting them, switching active from :tActive to :fActive and stamping dateinactive, either
 * for one supervisor, for one of a supervisor's applications or for one application.
 */
@Entity
@Table(name = "SupervisorApplicationMap")
@NamedQueries( { @NamedQuery(name = "SupervisorApplicationMapEntity.findApplicationsByresourceloginid", 
		query = "SELECT sam FROM SupervisorApplicationMapEntity AS sam WHERE sam.active =:active  AND sam.resourceloginid=:resourceloginid"),
		
		@NamedQuery(name = "SupervisorApplicationMapEntity.deactiveApplicationsManagedBySupervisor", 
		query = "UPDATE SupervisorApplicationMapEntity sam SET sam.dateinactive = :dateinactive, " +
				"sam.active = :fActive WHERE sam.resourceloginid = :resourceloginid AND sam.active=:tActive"),

		@NamedQuery(name = "SupervisorApplicationMapEntity.deactiveApplicationManagedBySupervisor", 
		query = "UPDATE SupervisorApplicationMapEntity sam SET sam.dateinactive = :dateinactive, " +
				"sam.active = :fActive WHERE sam.resourceloginid = :resourceloginid AND sam.applicationid = :applicationid AND sam.active=:tActive"),
		
		@NamedQuery(name = "SupervisorApplicationMapEntity.updateApplicationManagedBySupervisorByApplicationId", 
		query = "UPDATE SupervisorApplicationMapEntity sam SET sam.dateinactive = :dateinactive, " +
				"sam.active = :fActive WHERE sam.applicationid = :applicationid AND sam.active=:tActive"),

		// Rows [login id, application id, application name] of the supervisors' active
		// mappings to active applications.
		@NamedQuery(name = "AdvancedSupervisor.findSupervisorApplicationDetails",
		query = "SELECT sam.resourceloginid, sam.applicationid, a.applicationName FROM SupervisorApplicationMapEntity sam, CrsApplicationEntity a " +
				"WHERE sam.active = 't' AND a.applicationID = sam.applicationid AND a.active = 't'")
})
public class SupervisorApplicationMapEntity implements Serializable   {
	private static final long serialVersionUID = 1L;
	// Starts null. The no-argument constructor leaves it null until
	// setSupervisorApplicationMapEntityPK is called.
	@EmbeddedId
	protected SupervisorApplicationMapEntityPK supervisorApplicationMapEntityPK = null;
    
	@Column(nullable = false)
	private String resourceloginid;

	@Column(nullable = false)
	private int applicationid;

	// Defaults to false, so a new instance counts as inactive for the active-filtered queries
	// until it is set to true.
	@Column(nullable = false)
	private boolean active = false;
	
	// Null until it is set, and the getter then returns null.
	private Calendar dateinactive = null;

	/**
	 * Default Constructor
	 */
	public SupervisorApplicationMapEntity() {
	}

	public SupervisorApplicationMapEntity(
			SupervisorApplicationMapEntityPK supervisorApplicationMapEntityPK, int applicationid,
			String resourceloginid, boolean active, Calendar dateinactive) {

		// Unlike setDateInactive, this constructor stores the given Calendar as passed, without
		// calling Util.convertToGMTCalendar.
		this.supervisorApplicationMapEntityPK = supervisorApplicationMapEntityPK;
		this.applicationid = applicationid;
		this.resourceloginid = resourceloginid;
		this.active = active;
		this.dateinactive = dateinactive;
	}
	@Column(name = "dateInactive")
    @Temporal(value = TemporalType.TIMESTAMP)
    public Date getDateInactive() {
        // Returns null when no inactive time is held, otherwise the Calendar's instant as a Date.
        Date objRet = null;
        if (dateinactive != null) {
            objRet = dateinactive.getTime();
        }
        return objRet;
    }

    public void setDateInactive(Calendar dateInactive) {
        // Takes a Calendar, whereas the setters of the spoken name and calendar map entities take
        // a Date. It stores the result of Util.convertToGMTCalendar.
        this.dateinactive = Util.convertToGMTCalendar(dateInactive);
    }

	public SupervisorApplicationMapEntityPK getSupervisorApplicationMapEntityPK() {
		return supervisorApplicationMapEntityPK;
	}

	public void setSupervisorApplicationMapEntityPK(
			SupervisorApplicationMapEntityPK supervisorApplicationMapEntityPK) {
		this.supervisorApplicationMapEntityPK = supervisorApplicationMapEntityPK;
	}

	public String getResourceloginid() {
		return resourceloginid;
	}

	public void setResourceloginid(String resourceloginid) {
		this.resourceloginid = resourceloginid;
	}

	public int getApplicationid() {
		return applicationid;
	}

	public void setApplicationid(int applicationid) {
		this.applicationid = applicationid;
	}

	public boolean isActive() {
		return active;
	}

	public void setActive(boolean active) {
		this.active = active;
	}

	@Override
	public String toString() {
		// Lists every field, printing the inactive time through Calendar's own toString.
		return "SupervisorApplicationMapEntity [SupervisorApplicationMapEntityPK="
				+ supervisorApplicationMapEntityPK
				+ ", resourceloginid="
				+ resourceloginid
				+ ", applicationid="
				+ applicationid
				+ ", active="
				+ active
				+ ", dateinactive=" 
				+ dateinactive + "]";
	}
	
}
