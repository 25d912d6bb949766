/*
 * Maps one row of the DayShiftMap table: a shift for a calendar and dow value, with shift name,
 * type, from and to times, and an active flag. The two named queries read and retire all rows of
 * one calid, and the update stamps dateInactive instead of deleting rows. Equality and hashing
 * rest on the database-generated record id alone, and toString reflects over every field.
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

/**
 * The update sets active to :factive and dateInactive to :date only on rows whose calid and
 * current active flag match. Passing true for :active and false for :factive therefore retires one
 * calendar's active day mappings and keeps the original dateInactive of rows that are already
 * inactive.
 */
@Entity
@Table(name="DayShiftMap")
@NamedQueries({@NamedQuery(name="DayShiftMapEntity.findDayShiftMapById",query="SELECT cb FROM DayShiftMapEntity AS cb WHERE cb.active = :active  AND cb.calid=:calid"),
	@NamedQuery(name = "DayShiftMapEntity.deActivateDayShiftMapById",query="UPDATE DayShiftMapEntity cb SET cb.dateInactive=:date,cb.active = :factive WHERE cb.calid=:calid AND cb.active = :active")})
public class DayShiftMapEntity implements Serializable {
	private static final long serialVersionUID = 3790520337969749567L;
	@Column(name="recordid",unique=true,updatable=false,nullable=false)
	@GeneratedValue(strategy=GenerationType.IDENTITY)
	@Id
	private int recordId;
	@Column(name="calid",nullable=false)
	private int calid;
	@Column(name="dow",nullable=false)
	private String dow;
	@Column(name="shiftname",nullable=false)
	private String shiftName;
	@Column(name="shifttype",nullable=false)
	private short shiftType;
	@Column(name="fromtime",nullable=false)
	private int fromTime;
	@Column(name="totime",nullable=false)
	private int toTime;
	@Column(name="active",nullable=false)
	private boolean active;
	private Calendar dateInactive = null;
	
	// Leaves recordId at 0, since the database assigns it on insert. dow and shiftName are stored
	// as given with no null check, even though their columns are declared non-nullable.
	public DayShiftMapEntity(int calId,String dow, String shiftName, short shiftType, int fromTime, int toTime,
			boolean active) {
		this.calid = calId;
		this.dow = dow;
		this.shiftName = shiftName;
		this.shiftType = shiftType;
		this.fromTime = fromTime;
		this.toTime = toTime;
		this.active = active;
	}
	
	public DayShiftMapEntity() {
	}
	
	public int getCalid() {
		return calid;
	}
	public void setCalid(int calid) {
		this.calid = calid;
	}
	public int getRecordId() {
		return this.recordId;
	}
	public void setRecordId(int rcrdId) {
		this.recordId = rcrdId;
	}
	public String getDow() {
		return this.dow;
	}
	public void setDow(String dow) {
		this.dow = dow;
	}
	public String getShiftName() {
		return this.shiftName;
	}
	public void setShiftName(String shiftName) {
		this.shiftName = shiftName;
	}
	public boolean isActive() {
		return this.active;
	}
	public void setActive(boolean active) {
		this.active = active;
	}
	public short getShiftType() {
		return this.shiftType;
	}
	public void setShiftType(short shiftType) {
		this.shiftType = shiftType;
	}
	public int getFromTime() {
		return this.fromTime;
	}
	public void setFromTime(int fromTime) {
		this.fromTime = fromTime;
	}
	public int getToTime() {
		return this.toTime;
	}
	public void setToTime(int toTime) {
		this.toTime = toTime;
	}
	
	@Column(name="dateinactive")
	@Temporal(value=TemporalType.TIMESTAMP)
	public Date getDateInactive() {
		return this.dateInactive!=null?this.dateInactive.getTime():null;
	}
	
	public void setDateInactive(Date dateInactive) {
		// Stores whatever Util.convertToGMTCalendar returns; getDateInactive turns that Calendar
		// back into a Date, or gives null when none is held.
		this.dateInactive = Util.convertToGMTCalendar(dateInactive);
	}	

	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		// This equals 31 + recordId, so 12 gives 43; entities that are equal share a recordId and
		// so also share this hash.
		return prime * result + this.recordId;
	}
	@Override
	public boolean equals(Object object) {
		if (!(object instanceof DayShiftMapEntity)) {
			return false;
		}
		DayShiftMapEntity other = (DayShiftMapEntity) object;
		return this.recordId == other.recordId;
	}
	@Override
	public String toString() {
		return ReflectionToStringBuilder.toString(this);
	}
}
