/*
 * Embeddable key of a timestamp and a stitching contact id, both mapped to non-null columns.
 * equals and hashCode compare the timestamp by its epoch milliseconds instead of with
 * Calendar.equals, which also compares settings such as time zone. So two calendars for the same
 * instant in different zones count as the same key. A null timestamp is supported on both sides.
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
public class ContactFeedbackDetailRecordPK implements Serializable {
	private static final long serialVersionUID = 1L;
	
	@Column(name = "timestamp", nullable = false)
	private Calendar timestamp = null;
	
	@Column(name = "contactid", nullable = false)
	private String stitchingContactID;
	
	
	/**
	 * Protected no-arg constructor for JPA, and for readObject in ContactFeedbackDetailRecord,
	 * which fills the fields through the setters.
	 */
	protected ContactFeedbackDetailRecordPK() {
	}
	
	public ContactFeedbackDetailRecordPK(String stitchingContactID, Timestamp timestamp) {
		this.stitchingContactID = stitchingContactID;
		// Stores the Timestamp as a GMT Calendar built by Util, so every key built this way uses
		// the same zone.
		this.timestamp = Util.convertToGMTCalendar(timestamp);
	}
	
	public Calendar getTimestamp() {
		return timestamp;
	}

	public void setTimestamp(Calendar timestamp) {
		this.timestamp = timestamp;
	}

	public String getStitchingContactID() {
		return stitchingContactID;
	}

	public void setStitchingContactID(String stitchingContactID) {
		this.stitchingContactID = stitchingContactID;
	}

	public String toString() {
        return ToStringBuilder.reflectionToString(this);
    }

	@Override
	public boolean equals(Object o) {
		if (this == o) {
			return true;
		}
		if (!(o instanceof ContactFeedbackDetailRecordPK)) {
			return false;
		}
		ContactFeedbackDetailRecordPK other = (ContactFeedbackDetailRecordPK) o;
		// Both fields go through Objects.equals, so two nulls are equal, and the times match if
		// their millisecond values match.
		return Objects.equals(stitchingContactID, other.stitchingContactID)
				&& Objects.equals(timeOf(timestamp), timeOf(other.timestamp));
	}

	@Override
	public int hashCode() {
		// Hashes the same millisecond value that equals compares, so keys for the same instant in
		// different zones get the same hash.
		return Objects.hash(stitchingContactID, timeOf(timestamp));
	}

	private static Long timeOf(Calendar c) {
		// Returns null for a null calendar so that equals and hashCode can handle an unset
		// timestamp without throwing.
		return c == null ? null : Long.valueOf(c.getTimeInMillis());
	}
}
