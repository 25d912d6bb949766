/*
 * Embeddable key of a start time, a stitching contact id and a resource id, all mapped to non-null
 * columns. equals and hashCode compare the start time by its epoch milliseconds instead of with
 * Calendar.equals, so the same instant in different time zones counts as the same key. A null
 * start time is supported.
 */
package com.cisco.persistence.entities;

import com.cisco.persistence.util.Util;

import java.io.Serializable;
import java.sql.Timestamp;
import java.util.Calendar;
import java.util.Objects;

import javax.persistence.Column;
import javax.persistence.Embeddable;

import org.apache.commons.lang3.builder.ToStringBuilder;

@Embeddable
public class ContactHoldDetailRecordPK implements Serializable {
	private static final long serialVersionUID = 1L;
	
	@Column(name = "startdatetime", nullable = false)
	private Calendar startDateTime = null;
	
	@Column(name = "contactid", nullable = false)
	private String stitchingContactID;
	
	@Column(name = "resourceid", nullable = false)
	private int resourceID = 0;

	/**
	 * Protected no-arg constructor for JPA, and for readObject in ContactHoldDetailRecord, which
	 * then calls the three setters.
	 */
	protected ContactHoldDetailRecordPK() {
		
	}
	
	public ContactHoldDetailRecordPK(String stitchingContactID, Timestamp startDateTime, int resourceID) {
		this.stitchingContactID = stitchingContactID;
		// Stores the start time as a GMT Calendar built by Util from the Timestamp.
		this.startDateTime = Util.convertToGMTCalendar(startDateTime);
		this.resourceID = resourceID;
	}
	
	public Calendar getStartDateTime() {
		return startDateTime;
	}

	public void setStartDateTime(Calendar startDateTime) {
		this.startDateTime = startDateTime;
	}

	public String getStitchingContactID() {
		return stitchingContactID;
	}

	public void setStitchingContactID(String stitchingContactID) {
		this.stitchingContactID = stitchingContactID;
	}

	public int getResourceID() {
		return resourceID;
	}

	public void setResourceID(int resourceID) {
		this.resourceID = resourceID;
	}

	public String toString() {
        return ToStringBuilder.reflectionToString(this);
    }

	@Override
	public boolean equals(Object o) {
		if (this == o) {
			return true;
		}
		if (!(o instanceof ContactHoldDetailRecordPK)) {
			return false;
		}
		ContactHoldDetailRecordPK other = (ContactHoldDetailRecordPK) o;
		// The resource id is checked first as a cheap int comparison. Two keys with the same
		// contact and instant but resources 3 and 4 are not equal.
		return resourceID == other.resourceID
				&& Objects.equals(stitchingContactID, other.stitchingContactID)
				&& Objects.equals(startMillis(), other.startMillis());
	}

	@Override
	public int hashCode() {
		// Hashes the same three values equals compares, with the start time as milliseconds, so
		// equal keys hash the same.
		return Objects.hash(startMillis(), stitchingContactID, resourceID);
	}

	private Long startMillis() {
		// Returns null when no start time is set, so equals and hashCode work with an unset start
		// time.
		return startDateTime == null ? null : Long.valueOf(startDateTime.getTimeInMillis());
	}
}
