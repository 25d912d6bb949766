/*
 * Maps one row of the CCCalendar table, holding a calendar's number, name, version, time zone,
 * type and two flags, with named queries that look rows up or deactivate them. Several rows can
 * carry the same calId, and the queries choose among them by the active flag. Deactivation is an
 * UPDATE that flips active and stamps dateInactive; it does not delete the row. The inactive stamp
 * is held as a GMT Calendar and handed out as a Date. Equality and hashing rest only on the
 * database-generated recordId.
 */
package com.cisco.persistence.entities;

import com.cisco.persistence.util.Util;

import java.io.Serializable;
import java.util.Calendar;
import java.util.Date;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.NamedQueries;
import javax.persistence.NamedQuery;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

import org.apache.commons.lang3.builder.ReflectionToStringBuilder;

@Entity
@Table(name = "CCCalendar")
@NamedQueries({
		// findCalendarByName compares UPPER(name) with :name, so a caller must pass the name
		// already upper-cased or no row matches. findInactiveCalendarById sorts by dateInactive
		// descending, so the most recently deactivated row comes first.
		@NamedQuery(name = "CCCalendarEntity.findCalendarById", query = "SELECT ca FROM CCCalendarEntity AS ca WHERE ca.active = :active  AND ca.calId=:calid"),
		@NamedQuery(name = "CCCalendarEntity.findInactiveCalendarById", query = "SELECT ca FROM CCCalendarEntity AS ca WHERE ca.active = :factive  AND ca.calId=:calid ORDER BY  ca.dateInactive DESC"),
		@NamedQuery(name = "CCCalendarEntity.findCalendarByName", query = "SELECT ca FROM CCCalendarEntity AS ca WHERE ca.active = :active AND UPPER(ca.name)=:name"),
		@NamedQuery(name = "CCCalendarEntity.findAllCalendars", query = "SELECT ca FROM CCCalendarEntity AS ca WHERE ca.active = :active"),
		@NamedQuery(name = "CCCalendarEntity.deActivateCalendarById", query = "UPDATE CCCalendarEntity ca SET ca.dateInactive=:date,ca.active = :factive WHERE ca.calId=:calid AND ca.active = :active") })
public class CCCalendarEntity implements Serializable {
	
	private static final long serialVersionUID = 6424329128778338577L;

	// The database identity column assigns recordId on insert, so it stays 0 until the entity is
	// persisted. calId is the calendar's own number and has no unique constraint here.
	@javax.persistence.GeneratedValue(strategy = GenerationType.IDENTITY)
	@Id
	@Column(name = "recordid", unique = true, updatable = false, nullable = false)
	private int recordId;

	@Column(name = "calid", nullable = false)
	private int calId;

	@Column(name = "name", nullable = false)
	private String name;

	@Column(name = "version", nullable = false)
	private short version;

	@Column(name = "description", nullable = true)
	private String description = null;

	@Column(name = "timezone", nullable = false)
	private String timeZone;

	@Column(name = "caltype", nullable = false)
	private short calType;

	@Column(name = "hasspecialdays", nullable = false)
	private boolean hasSpecialDays;

	@Column(name = "hasholidays", nullable = false)
	private boolean hasHolidays;

	@Column(name = "active", nullable = false)
	private boolean active;

	// Kept as a GMT Calendar and mapped through getDateInactive, so this field has no column
	// annotation of its own. It starts null.
	private Calendar dateInactive = null;
	
	public CCCalendarEntity() {

	}

	// The hasSpecialHrs argument is stored in hasSpecialDays. recordId and dateInactive keep their
	// defaults.
	public CCCalendarEntity(int calId, String name, short version, String description, String timeZone,
							short calType, boolean hasSpecialHrs, boolean hasHolidays,
							boolean active) {

		this.calId = calId;
		this.name = name;
		this.version = version;
		this.description = description;
		this.timeZone = timeZone;
		this.calType = calType;
		this.hasSpecialDays = hasSpecialHrs;
		this.hasHolidays = hasHolidays;
		this.active = active;
	}

	public int getCalId() {
		return calId;
	}

	public void setCalId(int calId) {
		this.calId = calId;
	}

	public int getRecordId() {
		return recordId;
	}
	
	public void setRecordId(int recordid) {
		this.recordId = recordid;
	}

	public String getCalName() {
		return name;
	}

	public void setCalName(String calName) {
		this.name = calName;
	}

	public String getCalDescription() {
		return description;
	}

	public void setCalDescription(String calDescription) {
		this.description = calDescription;
	}

	public String getTimeZone() {
		return timeZone;
	}

	public void setTimeZone(String timeZone) {
		this.timeZone = timeZone;
	}

	public short getCalType() {
		return calType;
	}

	public void setCalType(short calType) {
		this.calType = calType;
	}

	public boolean isActive() {
		return active;
	}

	public void setActive(boolean active) {
		this.active = active;
	}

	public boolean hasSpecialDays() {
		return hasSpecialDays;
	}

	public void setHasSpecialDays(boolean hasSpecialDays) {
		this.hasSpecialDays = hasSpecialDays;
	}

	public boolean hasHolidays() {
		return hasHolidays;
	}

	public void setHasHolidays(boolean hasHolidays) {
		this.hasHolidays = hasHolidays;
	}

	/**
	 * @return the dateInactive
	 */
	@Column(name = "dateinactive")
	@Temporal(TemporalType.TIMESTAMP)
	public Date getDateInactive() {
		// A null stamp gives null; otherwise the Calendar's instant comes back as a new Date.
		return dateInactive != null ? dateInactive.getTime() : null;
	}

	/**
	 * @param dateInactive
	 *            the dateInactive to set
	 */
	public void setDateInactive(Date dateInactive) {
		// The Date itself is not kept. The field holds the Calendar that Util.convertToGMTCalendar
		// returns, and getDateInactive turns it back into a Date.
		this.dateInactive = Util.convertToGMTCalendar(dateInactive);
	}

	/**
	 * @return the version
	 */
	public short getVersion() {
		return version;
	}

	/**
	 * @param version the version to set
	 */
	public void setVersion(short version) {
		this.version = version;
	}

	@Override
	public boolean equals(final Object obj) {
		// Only recordId is compared. Two unsaved instances, both with recordId 0, are therefore
		// equal whatever their other fields hold. A null argument fails the instanceof test and
		// gives false.
		if (!(obj instanceof CCCalendarEntity)) {
			return false;
		}
		final CCCalendarEntity other = (CCCalendarEntity) obj;
		return (this.recordId == other.recordId);
	}

	@Override
	public int hashCode() {
		final int prime = 31;
		// Depends on recordId alone, matching equals. For example, recordId 7 gives 31 + 7 = 38.
		return prime + recordId;
	}
	
	@Override
	public String toString(){		
		// Lists every non-static field by reflection, so new fields appear without any change
		// here.
		return ReflectionToStringBuilder.toString(this);
	}
}
