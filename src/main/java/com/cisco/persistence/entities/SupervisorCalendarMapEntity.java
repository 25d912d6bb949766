/*
 * Maps a row of supervisorcalendarmap that links a supervisor login to a calendar id, keyed by a
 * record id and profile id. Rows are deactivated by bulk update, by login or by calendar id. They
 * are read back by login, by active flag alone, or joined with CCCalendarEntity to pair each
 * active mapping with its active calendar's name. Equality and hashing use the login, calendar id
 * and active flag rather than the embedded key.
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
@Table(name = "supervisorcalendarmap")
@NamedQueries( { 
	// This statement and the OnResourceDelete one are identical, each deactivating a login's
	// active rows, while the OnCalendarDelete one matches by calendar id. Callers bind :fActive,
	// :tActive and :dateinactive themselves.
	@NamedQuery(name = "SupervisorCalendarMapEntity.deactivateCalendarsManagedBySupervisor", 
	query = "UPDATE SupervisorCalendarMapEntity a SET a.dateinactive = :dateinactive, " +
																  "a.active = :fActive WHERE a.resourceloginid = :resourceloginid AND a.active = :tActive"),
                                                                  
	@NamedQuery(name = "SupervisorCalendarMapEntity.deactivateSupervisorCalendarsMapOnCalendarDelete", 
	query = "UPDATE SupervisorCalendarMapEntity a SET a.dateinactive = :dateinactive, " +
                                                                  "a.active = :fActive WHERE a.calendarid = :calendarid AND a.active = :tActive"),
                                                                  
	@NamedQuery(name = "SupervisorCalendarMapEntity.deactivateSupervisorCalendarsMapOnResourceDelete", 
	query = "UPDATE SupervisorCalendarMapEntity a SET a.dateinactive = :dateinactive, " +
                                                                  "a.active = :fActive WHERE a.resourceloginid = :resourceloginid AND a.active = :tActive"),
    
	@NamedQuery(name = "SupervisorCalendarMapEntity.getCalendarsManagedBySupervisor", 
		query = "select a from SupervisorCalendarMapEntity AS a WHERE a.resourceloginid = :resourceloginid AND a.active=:active"),
	
	@NamedQuery(name = "SupervisorCalendarMapEntity.getAllSupervisorCalendarMapEntities", 
			query = "select a from SupervisorCalendarMapEntity AS a WHERE a.active=:active"),

	// Rows [login id, calendar id, calendar name] of the supervisors' active mappings to active
	// calendars.
	@NamedQuery(name = "AdvancedSupervisor.findSupervisorCalendarDetails", 
			query = "select a.resourceloginid, a.calendarid, ca.name from SupervisorCalendarMapEntity AS a, CCCalendarEntity AS ca " +
					"WHERE a.active = 't' AND ca.calId = a.calendarid AND ca.active = 't'")
})

public class SupervisorCalendarMapEntity extends AbstractHistoricalRecord implements Serializable {
	private static final long serialVersionUID = 1L;
	@EmbeddedId
	protected SupervisorCalendarMapEntityPK supervisorCalendarMapEntityPK = null;
	@Column(name = "resourceloginid")
	private String resourceloginid;
	@Column(name = "calendarid")
	private int calendarid;
	@Column(name = "active")
	private boolean active;
	// Kept as a Calendar, and read and written through the Date accessors below.
	private  Calendar dateinactive = null;
	
	
	@Column(name = "dateinactive")
	@Temporal(value = TemporalType.TIMESTAMP)
	public Date getDateInactive() {
		// Returns null when no inactive time is held, otherwise the instant as a Date.
		Date objRet = null;
        if (dateinactive != null) {
            objRet = dateinactive.getTime();
        }
        return objRet;
	}
	
	public void setDateInactive(Date dateInactive) {
        // Stores the result of Util.convertToGMTCalendar for the given Date, not the Date itself.
        this.dateinactive = Util.convertToGMTCalendar(dateInactive);
   }
	
	
	public SupervisorCalendarMapEntityPK getSupervisorCalendarMapEntityPK() {
		return supervisorCalendarMapEntityPK;
	}
	public void setSupervisorCalendarMapEntityPK(
			SupervisorCalendarMapEntityPK supervisorCalendarMapEntityPK) {
		this.supervisorCalendarMapEntityPK = supervisorCalendarMapEntityPK;
	}
	// The named queries refer to the field names resourceloginid and calendarid, not to these
	// accessor names.
	public String getResourceLoginID() {
		return resourceloginid;
	}
	public void setResourceLoginID(String resourceLoginID) {
		this.resourceloginid = resourceLoginID;
	}
	public int getCalendarID() {
		return calendarid;
	}
	public void setCalendarID(int calendarID) {
		this.calendarid = calendarID;
	}
	public boolean isActive() {
		return active;
	}
	public void setActive(boolean active) {
		this.active = active;
	}
	public SupervisorCalendarMapEntity() {
	}
	
	// The key constructor takes recordid first and profileid second, while this constructor takes
	// profileid before recordid. dateinactive stays null.
	public SupervisorCalendarMapEntity(String resourceloginid, int profileid, int recordid,
			int calendarid, boolean active) {
		this.supervisorCalendarMapEntityPK = new SupervisorCalendarMapEntityPK(
				recordid, profileid);
		this.active = active;
		this.resourceloginid = resourceloginid;
		this.calendarid = calendarid;
	}


	@Override
	public String toString() {
		// Prints the login, calendar id and active flag only. The key and inactive time are left
		// out.
		StringBuilder rcEntity = new StringBuilder();
		rcEntity.append("SupervisorCalendarMap: resourceloginid=").append(
				this.getResourceLoginID());
		rcEntity.append(", calendarid=").append(this.getCalendarID());
		rcEntity.append(", active=").append(this.isActive());
		return rcEntity.toString();
	}

	@Override
    public boolean equals(final Object obj) {

		if (obj == null) {
            return false;
        }
        if (!(obj instanceof SupervisorCalendarMapEntity)) {
            return false;
        }

        // Compares calendar id, login and active flag. A record with the same values but a
        // different key or inactive time counts as equal.
        boolean result = ((this.getCalendarID() == ((SupervisorCalendarMapEntity)obj).getCalendarID())
                    && (this.getResourceLoginID().equals(((SupervisorCalendarMapEntity)obj).getResourceLoginID())) &&
                    (this.isActive() == ((SupervisorCalendarMapEntity)obj).isActive())) ;

        return result;
    }
	
	@Override
    public int hashCode() {
       // The hash is a sum over the active flag, calendar id and login, and a null login
       // adds 0.
       int hash = 0;
        // 1231 and 1237 are the values Boolean.hashCode gives for true and false. For example, an
        // active row with calendar 5 and a null login hashes to 1231 + 5 = 1236.
        hash += (active ? 1231 : 1237);
        hash += calendarid;
        hash += (resourceloginid != null ? resourceloginid.hashCode() : 0);
        return hash;
    }
	
}
