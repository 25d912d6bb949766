package com.cisco.persistence.entities;

import com.cisco.persistence.util.Util;

import java.io.Serializable;
import java.util.Calendar;
import java.util.Date;

import javax.persistence.Column;
import javax.persistence.Embeddable;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

/**
 * The Class ChatUserFormEntityPK.
 * 
 */
@Embeddable
public class ChatUserFormEntityPK implements Serializable {

	/** The Constant serialVersionUID. */
	private static final long serialVersionUID = 1L;

	/** The wd id. */
	@Column(name = "wdID", nullable = false)
	private int wdID = -1;

	/** The field name. */
	@Column(name = "fieldName", nullable = false)
	private String fieldName = null;

	/** The field id. */
	@Column(name = "fieldId", nullable = false)
	private int fieldId = 0;

	/** The active. */
	@Column(name = "active", nullable = false)
	private boolean active = false;

	/** The last modified date. */
	private Calendar lastModifiedDate = null;

	/**
	 * Instantiates a new chat user form entity pk.
	 */
	public ChatUserFormEntityPK() {
	}

	/**
	 * Instantiates a new chat user form entity pk.
	 * 
	 * @param wdID
	 *            the wd id
	 * @param fieldName
	 *            the field name
	 * @param fieldId
	 *            the field id
	 */
	public ChatUserFormEntityPK(int wdID, String fieldName, int fieldId) {
		super();
		this.wdID = wdID;
		this.fieldName = fieldName;
		this.fieldId = fieldId;
		// Keys built from only an id, name and field id always start active.
		this.active = true;
		// The date is held as a GMT calendar. Callers that need another timestamp use the
		// five-argument constructor or the setter.
		this.lastModifiedDate = Util.convertToGMTCalendar(new Date());
	}

	/**
	 * instantiates a new chat user form entity pk with all the values.
	 * 
	 * @param wdID
	 *            the wd id
	 * @param fieldName
	 *            the field name
	 * @param fieldId
	 *            the field id
	 * @param isActive
	 *            the is active
	 * @param lastModifiedDate
	 *            the last modified date
	 */
	public ChatUserFormEntityPK(int wdID, String fieldName, int fieldId, boolean isActive, Date lastModifiedDate) {
		super();
		this.wdID = wdID;
		this.fieldName = fieldName;
		this.fieldId = fieldId;
		this.active = isActive;
		// The given Date is converted into a GMT calendar, so the stored instant, not the caller's
		// Date object, is kept.
		this.lastModifiedDate = Util.convertToGMTCalendar(lastModifiedDate);
	}

	/**
	 * gets the wd id.
	 * 
	 * @return the wd id
	 */
	public int getWdID() {
		return wdID;
	}

	/**
	 * Sets the wd id.
	 * 
	 * @param wdID
	 *            the new wd id
	 */
	public void setWdID(int wdID) {
		this.wdID = wdID;
	}

	/**
	 * gets the field id.
	 * 
	 * @return the field id
	 */
	public int getFieldId() {
		return fieldId;
	}

	/**
	 * Sets the field id.
	 * 
	 * @param fieldId
	 *            the new field id
	 */
	public void setFieldId(int fieldId) {
		this.fieldId = fieldId;
	}

	/**
	 * gets the field name.
	 * 
	 * @return the field name
	 */
	public String getFieldName() {
		return fieldName;
	}

	/**
	 * Sets the field name.
	 * 
	 * @param fieldName
	 *            the new field name
	 */
	public void setFieldName(String fieldName) {
		this.fieldName = fieldName;
	}

	/**
	 * Gets the last modified date.
	 * 
	 * @return the last modified date
	 */
	@Column(name = "lastModifiedDate")
	@Temporal(TemporalType.TIMESTAMP)
	public Date getLastModifiedDate() {
		// The calendar is turned back into a Date of the same instant. A key with no date returns
		// null.
		Date objRet = null;
		if (lastModifiedDate != null) {
			objRet = lastModifiedDate.getTime();
		}
		return objRet;
	}

	/**
	 * Sets the last modified date.
	 * 
	 * @param lastModifiedDate
	 *            the new last modified date
	 */
	public void setLastModifiedDate(Date lastModifiedDate) {
		this.lastModifiedDate = Util.convertToGMTCalendar(lastModifiedDate);
	}

	/**
	 * checks if it is active.
	 * 
	 * @return true, if is active
	 */
	public boolean isActive() {
		return active;
	}

	/**
	 * Sets the active.
	 * 
	 * @param active
	 *            the new active
	 */
	public void setActive(boolean active) {
		this.active = active;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see java.lang.Object#hashCode()
	 */
	@Override
	public int hashCode() {
		int hash = 0;
		hash += this.wdID;
		// This throws NullPointerException when fieldName is null, which is what a no-argument key
		// holds until its name is set.
		hash += this.fieldName.hashCode();
		hash += Util.getHash(this.active);
		return hash;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see java.lang.Object#equals(java.lang.Object)
	 */
	@Override
	public boolean equals(Object object) {
		if (!(object instanceof ChatUserFormEntityPK)) {
			return false;
		}
		ChatUserFormEntityPK other = (ChatUserFormEntityPK) object;
		// Identity is wdID, fieldName, fieldId and active. Keys that differ only in
		// lastModifiedDate are equal, and the hash uses wdID, fieldName and active. A null
		// fieldName on this side throws.
		if (this.wdID == other.wdID && this.fieldName.equals(other.fieldName) && this.fieldId == other.fieldId && this.active == other.active) {
			return true;
		}
		return false;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see java.lang.Object#toString()
	 */
	@Override
	public String toString() {
		return "ChatUserFormEntityPK [active=" + active + ", fieldId=" + fieldId + ", fieldName=" + fieldName + ", lastModifiedDate=" + lastModifiedDate + ", wdID="
				+ wdID + "]";
	}
}
