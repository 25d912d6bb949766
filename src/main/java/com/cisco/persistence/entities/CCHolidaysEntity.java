/*
 * Maps one holiday row of the CCHolidays table: a dated, named entry tied to a calendar by calid,
 * with an active flag and an inactive stamp. The named queries fetch all rows for a calid that
 * have a given active flag, or deactivate those rows in bulk by setting the flag and the date.
 * calDate is copied on the way in and out, so callers cannot change the stored date through a
 * shared Date. As with the calendar entity, identity is the generated recordId alone.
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
@Table(name = "CCHolidays")
@NamedQueries({
		// Both queries match on calid, so one calendar can return or deactivate many holiday rows
		// at once. The deactivate query only touches rows whose active flag equals :active.
		@NamedQuery(name = "CCHolidaysEntity.findCCHolidaysById", query = "SELECT cd FROM CCHolidaysEntity AS cd WHERE cd.active = :active  AND cd.calid=:calid"),
		@NamedQuery(name = "CCHolidaysEntity.deActivateCCHolidaysById", query = "UPDATE CCHolidaysEntity cd SET cd.dateInactive=:date,cd.active = :factive WHERE cd.calid=:calid AND cd.active = :active") })
public class CCHolidaysEntity implements Serializable{
	
	private static final long serialVersionUID = -6128815848072639239L;

	@Column(name = "calid", nullable = false)
	private int calid;

	@javax.persistence.GeneratedValue(strategy = GenerationType.IDENTITY)
	@Id
	@Column(name = "recordid", unique = true, updatable = false, nullable = false)
	private int recordId;

	@Column(name = "name", nullable = false)
	private String name;
	
	@Column(name = "active", nullable = false)
	private boolean active = false;

	@Column(name = "caldate", nullable = false)
	private Date calDate = null;

	private Calendar dateInactive = null;

	public CCHolidaysEntity(int calId, String name, Date caldate,
			boolean active) {

		this.calid = calId;
		this.name = name;
		// Copies the date, so caldate must not be null here or getTime throws
		// NullPointerException. The setter, unlike this constructor, accepts null.
		this.calDate = new Date(caldate.getTime());
		this.active = active;
	}

	/**
	 * @return the calid
	 */
	public int getCalid() {
		return calid;
	}


	/**
	 * @param calid
	 *            the calid to set
	 */
	public void setCalid(int calid) {
		this.calid = calid;
	}
	
	public int getRecordId() {
		return recordId;
	}
	
	public void setRecordId(int recordid) {
		this.recordId = recordid;
	}

	public CCHolidaysEntity() {

	}

	/**
	 * @return the name
	 */
	public String getName() {
		return name;
	}

	/**
	 * @param name
	 *            the name to set
	 */
	public void setName(String name) {
		this.name = name;
	}

	/**
	 * @return the active
	 */
	public boolean isActive() {
		return active;
	}

	/**
	 * @param active
	 *            the active to set
	 */
	public void setActive(boolean active) {
		this.active = active;
	}

	/**
	 * @return the calDate
	 */
	@Temporal(TemporalType.DATE)
	public Date getCalDate() {
		// Returns a copy, so a caller changing the returned Date leaves the entity untouched. A
		// null date stays null.
		return calDate != null ? new Date(calDate.getTime()) : null;
	}

	/**
	 * @param CalDate
	 *            the calDate to set
	 */
	public void setCalDate(Date CalDate) {
		this.calDate = CalDate != null ? new Date(CalDate.getTime()) : null;
	}

	/**
	 * @return the dateInactive
	 */
	@Column(name = "dateinactive")
	@Temporal(TemporalType.TIMESTAMP)
	public Date getDateInactive() {
		return dateInactive != null ? dateInactive.getTime() : null;
	}

	/**
	 * @param dateInactive
	 *            the dateInactive to set
	 */
	public void setDateInactive(Date dateInactive) {
		// Stores the GMT Calendar from Util.convertToGMTCalendar; getDateInactive turns it back
		// into a Date.
		this.dateInactive = Util.convertToGMTCalendar(dateInactive);
	}
	
	@Override
	public String toString(){		
		return ReflectionToStringBuilder.toString(this);
	}
	
	@Override
	public int hashCode() {
		final int prime = 31;
		return prime + recordId;
	}

	@Override
	public boolean equals(final Object obj) {
		// Only recordId decides equality, and hashCode uses it too. Unsaved holidays, all with
		// recordId 0, therefore compare equal.
		if (!(obj instanceof CCHolidaysEntity)) {
			return false;
		}
		final CCHolidaysEntity other = (CCHolidaysEntity) obj;
		return (this.recordId == other.recordId);
	}
}
