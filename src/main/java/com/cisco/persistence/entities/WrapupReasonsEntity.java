/*
 * JPA entity for one row of the WrapupReasons table: a reason text keyed by reasonId, tied to a
 * category id, with an active flag, a creation time held as a long, and an optional inactive time
 * kept as a Calendar but exposed as a Date. The named queries fetch every reason of a category
 * whatever its active flag, list all reasons with a given active flag ordered by category, and
 * deactivate all reasons of a category in one bulk update, which writes the columns directly and
 * bypasses the setters.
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

@Entity
@Table(name = "WrapupReasons")
@NamedQueries({ @NamedQuery(name = "WrapupReasonsEntity.findWrapupReasonsHavingcategoryId", query = "SELECT wr FROM WrapupReasonsEntity AS wr WHERE wr.categoryId=:categoryRecordId"),
	@NamedQuery(name ="WrapupReasonsEntity.deactivateByCategoryId", query = "UPDATE WrapupReasonsEntity wr SET wr.active = :fActive, wr.dateInactive = :date WHERE wr.categoryId = :categoryRecordId"),
	@NamedQuery(name = "WrapupReasonsEntity.findAllWrapupReasons", query = "SELECT wr FROM WrapupReasonsEntity AS wr WHERE wr.active=:active ORDER BY wr.categoryId") })
public class WrapupReasonsEntity implements Serializable {
	private static final long serialVersionUID = 1L;

	// The key has no generation strategy, so callers must supply reasonId themselves.
	@Id
	@Column(name = "reasonId", nullable = false)
	private int reasonId;
	@Column(name = "reason")
	private String reason = null;
	@Column(name = "active", nullable = false)
	private boolean active = false;
	@Column(name = "categoryID", nullable = false)
	private int categoryId;
	@Column(name = "createDateTime", nullable = false)
	private long createDateTime;

	// Null means no inactive time has been set; getDateInactive returns null in that case.
	private Calendar dateInactive = null;

	public WrapupReasonsEntity() {
	}

	// Only the key is set; reason stays null, active stays false, and categoryId and
	// createDateTime stay 0.
	public WrapupReasonsEntity(int reasonId) {
		this.reasonId = reasonId;
	}

	// dateInactive is not set by this constructor and stays null.
	public WrapupReasonsEntity(int reasonId, String reason, boolean active, int categoryId, long createDateTime) {
		this.reasonId = reasonId;
		this.reason = reason;
		this.active = active;
		this.categoryId = categoryId;
		this.createDateTime = createDateTime;
	}

	/**
	 * @return the categoryId
	 */
	public int getCategoryId() {
		return categoryId;
	}

	/**
	 * @param categoryId
	 *            the categoryId to set
	 */
	public void setCategoryId(int categoryId) {
		this.categoryId = categoryId;
	}

	public String getReason() {
		return reason;
	}

	public void setReason(String reason) {
		this.reason = reason;
	}

	public boolean isActive() {
		return active;
	}

	public void setActive(boolean active) {
		this.active = active;
	}

	public long getCreateDateTime() {
		return createDateTime;
	}

	public void setCreateDateTime(long createDateTime) {
		this.createDateTime = createDateTime;
	}

	@Column(name = "dateInactive")
	@Temporal(TemporalType.TIMESTAMP)
	public Date getDateInactive() {
		// The Calendar is converted to a Date only when present, so an active reason yields null.
		Date objRet = null;
		if (dateInactive != null) {
			objRet = dateInactive.getTime();
		}
		return objRet;
	}

	public void setDateInactive(Date dateInactive) {
		// The value is converted through Util.convertToGMTCalendar before it is stored, and there
		// is no Calendar overload as there is on the csq map entity.
		this.dateInactive = Util.convertToGMTCalendar(dateInactive);
	}

	@Override
	public String toString() {
		return "WrapupReasonsEntity [reasonId=" + reasonId + ", reason=" + reason + ", active=" + active + ", categoryId=" + categoryId + ", dateInactive=" + dateInactive
				+ ", createDateTime=" + createDateTime + "]";
	}

	public int getReasonId() {
		return reasonId;
	}

	public void setReasonId(int reasonId) {
		this.reasonId = reasonId;
	}

}
