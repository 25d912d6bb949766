/*
 * Maps one row of the DateShiftMap table: a shift assigned to a calendar id, name and date, with
 * from and to times and an active flag. The two named queries read and retire all rows of one
 * calid at once, and the update stamps dateInactive rather than removing rows. The calendar date
 * is copied on every way in and out. Identity rests on the database-generated record id alone.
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
 * Both queries filter on calid and the current active flag, and the update also writes :date into
 * dateInactive and :factive into active. Passing true for :active and false for :factive retires
 * one calendar's active rows and leaves rows that are already inactive untouched.
 */
@Entity
@Table(name="DateShiftMap")
@NamedQueries({@NamedQuery(name="DateShiftMapEntity.findDateShiftMapById", query="SELECT cd FROM DateShiftMapEntity AS cd WHERE cd.active = :active  AND cd.calid=:calid"),
	@NamedQuery(name = "DateShiftMapEntity.deActivateDateShiftMapById",query="UPDATE DateShiftMapEntity cd SET cd.dateInactive=:date,cd.active = :factive WHERE cd.calid=:calid AND cd.active = :active")})	
	
public class DateShiftMapEntity implements Serializable {
	private static final long serialVersionUID = 5327380806396561851L;
	// The database identity column assigns this on insert, so it stays 0 on a new instance until
	// it is persisted, and the column is not updatable afterward.
	@Column(name="recordid",unique=true,updatable=false,nullable=false)
	@GeneratedValue(strategy=GenerationType.IDENTITY)
	@Id
	private int recordId;
	@Column(name="calid",nullable=false)
	private int calid;
	@Column(name="name",nullable=false)
	private String name;
	@Column(name="caldate",nullable=false)
	private Date calDate = null;
	@Column(name="shiftname",nullable=false)
	private String shiftName;
	@Column(name="shifttype",nullable=false)
	private short shiftType;
	@Column(name="fromtime",nullable=false)
	private int fromTime;
	@Column(name="totime",nullable=false)
	private int toTime;
	@Column(name="active",nullable=false)
	private boolean active = false;
	private Calendar dateInactive = null;

	public DateShiftMapEntity (int calId,String name, Date caldate, String shiftName, short shiftType, int fromTime,
			int toTime, boolean active) {
		this.calid = calId;
		this.name = name;
		// Copies the incoming Date so that later changes to the caller's object do not alter this
		// entity; a null caldate throws NullPointerException here, whereas setCalDate accepts
		// null.
		this.calDate = new Date(caldate.getTime());
		this.shiftName = shiftName;
		this.shiftType = shiftType;
		this.fromTime = fromTime;
		this.toTime = toTime;
		this.active = active;
	}

	
	public DateShiftMapEntity() {
	}
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}

	public int getCalId() {
		return this.calid;
	}
	public void setCalId(int calId) {
		this.calid = calId;
	}
	public int getRecordId() {
		return recordId;
	}
	public void setRecordId(int recordid) {
		this.recordId = recordid;
	}
	

	@Temporal(TemporalType.DATE)
	public Date getCalDate() {
		// Returns a fresh copy, or null when unset, so callers cannot change the stored date.
		return this.calDate != null?new Date(this.calDate.getTime()):null ;
	}
	public void setCalDate(Date CalDate) {
		this.calDate = CalDate==null?null:new Date(CalDate.getTime());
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
		this.dateInactive = Util.convertToGMTCalendar(dateInactive);
	}
	
	@Override
	public boolean equals(Object obj) {
		if(!(obj instanceof DateShiftMapEntity)){
			return false;
		}
		DateShiftMapEntity other = (DateShiftMapEntity)obj;
		// Equality uses only recordId, so two unsaved instances that are both still at 0 compare
		// equal.
		return this.recordId == other.recordId;
	}
	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		// This reduces to 31 + recordId, so recordId 7 gives 38, which stays consistent with
		// equals using only that id.
		return prime * result + this.recordId;
	}
	@Override
	public String toString() {
		return ReflectionToStringBuilder.toString(this);
	}
}
