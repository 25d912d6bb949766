/*
 * JPA entity for one row of the WrapupCsqMap table, which links a wrap-up category id to a csq id
 * and carries an active flag, a creation time held as a long, and an optional inactive time. The
 * named queries read the csq ids for one category, read the category ids whose active flag matches
 * for a list of csq ids, list all rows with a given active flag ordered by category, and
 * deactivate every row of a category in one update. The inactive time is kept as a Calendar and
 * handed out as a Date.
 */
package com.cisco.persistence.entities;

import com.cisco.persistence.util.Util;

import java.io.Serializable;
import java.util.Calendar;
import java.util.Date;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.NamedQueries;
import javax.persistence.NamedQuery;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

/**
 * The deactivate query writes active and dateInactive straight to the rows of the category as a
 * JPQL bulk update, so neither setter runs and the GMT conversion in setDateInactive(Date) is not
 * applied to the date it stores.
 */
@Entity
@Table(name = "WrapupCsqMap")
@NamedQueries({ @NamedQuery(name = "WrapupCsqMapEntity.findWrapupCSQMapHavingcategoryId", query = "SELECT wmap.csqId FROM WrapupCsqMapEntity AS wmap WHERE wmap.categoryId=:categoryRecordId"),
	@NamedQuery(name = "WrapupCsqMapEntity.findWrapupcategoryIDsHavingcsqID", query="SELECT wmap.categoryId FROM WrapupCsqMapEntity AS wmap WHERE wmap.active =:active AND wmap.csqId IN (:csqIdList)"),
	@NamedQuery(name = "WrapupCsqMapEntity.deactivateByCategoryId", query = "UPDATE WrapupCsqMapEntity wmap SET wmap.active = :fActive, wmap.dateInactive = :date WHERE wmap.categoryId = :categoryRecordId"),
	@NamedQuery(name = "WrapupCsqMapEntity.findAllCsqMap", query = "SELECT wmap from WrapupCsqMapEntity AS wmap WHERE wmap.active = :active ORDER BY wmap.categoryId") })
public class WrapupCsqMapEntity implements Serializable {

	private static final long serialVersionUID = 1L;
	// The key has no generation strategy, so the caller must supply recordId through a constructor
	// or setRecordId.
	@Id
	@Column(name = "recordID", nullable = false)
	private int recordId;
	@Column(name = "categoryID", nullable = false)
	private int categoryId;
	@Column(name = "csqID", nullable = false)
	private int csqId;
	@Column(name = "active", nullable = false)
	private boolean active = false;
	
	// Null means the row has no inactive time, and getDateInactive then returns null.
	private Calendar dateInactive = null;
	@Column(name = "createdatetime", nullable = false)
	private long createDateTime;

	/**
	 * @return the categoryId
	 */
	public int getCategoryId() {
		return categoryId;
	}

	/**
	 * @return the createDateTime
	 */
	public long getCreateDateTime() {
		return createDateTime;
	}

	/**
	 * @param createDateTime
	 *            the createDateTime to set
	 */
	public void setCreateDateTime(long createDateTime) {
		this.createDateTime = createDateTime;
	}

	/**
	 * @param dateInactive
	 *            the dateInactive to set
	 */
	public void setDateInactive(Calendar dateInactive) {
		this.dateInactive = dateInactive;
	}

	/**
	 * @param categoryId
	 *            the categoryId to set
	 */
	public void setCategoryId(int categoryId) {
		this.categoryId = categoryId;
	}

	public WrapupCsqMapEntity() {
	}

	// dateInactive stays null here, so a row built this way has no inactive time until a setter is
	// called.
	public WrapupCsqMapEntity(int recordId, int categoryId, int csqId, boolean active, long createDateTime) {
		this.recordId = recordId;
		this.categoryId = categoryId;
		this.csqId = csqId;
		this.active = active;
		this.createDateTime = createDateTime;
	}

	// Only the key is set, so the ids stay 0, active stays false and createDateTime stays 0.
	public WrapupCsqMapEntity(int recordId) {
		this.recordId = recordId;
	}

	@Column(name = "dateinactive")
	@Temporal(TemporalType.TIMESTAMP)
	public Date getDateInactive() {
		// A null Calendar yields null rather than a NullPointerException.
		Date objRet = null;
		if (dateInactive != null) {
			objRet = dateInactive.getTime();
		}
		return objRet;
	}

	// Unlike the Calendar overload, which stores its argument as given, this one converts through
	// Util.convertToGMTCalendar; a call with a bare null literal is ambiguous between the two
	// overloads and will not compile without a cast.
	public void setDateInactive(Date dateInactive) {
		this.dateInactive = Util.convertToGMTCalendar(dateInactive);
	}

	public boolean isActive() {
		return active;
	}

	public void setActive(boolean active) {
		this.active = active;
	}

	public int getCsqId() {
		return csqId;
	}

	public void setCsqId(int csqId) {
		this.csqId = csqId;
	}

	public int getRecordId() {
		return recordId;
	}

	public void setRecordId(int recordId) {
		this.recordId = recordId;
	}

	@Override
	public String toString() {
		// createDateTime is left out of this text.
		return "WrapupCsqMapEntity [recordId=" + recordId + ", csqId=" + csqId + ", active=" + active + ", categoryId=" + categoryId
				+ ", dateInactive=" + dateInactive + "]";
	}

}
