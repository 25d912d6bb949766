/*
 * Maps a row of the reportinguser table, keyed by a ReportingUserEntityPK made of a login id and a
 * profile id. Each row holds a resource type and an email address that may be null. Identity is
 * key-based: equals delegates to the key's equals, and hashCode returns the key's hash. Two rows
 * with the same login and profile therefore match even when their type or email differ.
 */
package com.cisco.persistence.entities;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.EmbeddedId;
import javax.persistence.Entity;
import javax.persistence.Table;

/**
 * The persistent class for the reportinguser database table.
 * 
 */
@Entity
@Table(name = "reportinguser")
public class ReportingUserEntity implements Serializable {

	private static final long serialVersionUID = -6848578242172107310L;

	@Column(name = "resourcetype", nullable = false)
	private short resourcetype;

	/**
	 * This is the only column of the row that allows null.
	 */
	@Column(name = "resourceemailid", nullable = true)
	private String resourceemailid;

	@EmbeddedId
	protected ReportingUserEntityPK reportingUserEntityPK;

	public ReportingUserEntity() {
	}

	public ReportingUserEntity(ReportingUserEntityPK reportingUserEntityPK) {
		this.reportingUserEntityPK = reportingUserEntityPK;
	}

	public short getResourcetype() {
		return resourcetype;
	}

	public void setResourcetype(short resourcetype) {
		this.resourcetype = resourcetype;
	}

	public String getResourceemailid() {
		return resourceemailid;
	}

	public void setResourceemailid(String resourceemailid) {
		this.resourceemailid = resourceemailid;
	}

	public ReportingUserEntityPK getReportingUserEntityPK() {
		return reportingUserEntityPK;
	}

	public void setReportingUserEntityPK(ReportingUserEntityPK reportingUserEntityPK) {
		this.reportingUserEntityPK = reportingUserEntityPK;
	}

	@Override
	public boolean equals(Object o) {
		// Returns false for null, for objects of other types, and whenever this entity has no key.
		// The key comparison ignores resourcetype and resourceemailid.
		boolean isEqual = false;
		if (o instanceof ReportingUserEntity) {
			ReportingUserEntity otherObject = (ReportingUserEntity) o;
			isEqual = (reportingUserEntityPK != null ? this.reportingUserEntityPK.equals(otherObject.getReportingUserEntityPK()) : false);
		}
		return isEqual;
	}

	@Override
	public int hashCode() {
		int hashCode = 0;
		// Returns 0 when no key is set; otherwise it returns exactly the key's hash.
		hashCode = (reportingUserEntityPK != null ? reportingUserEntityPK.hashCode() : 0);
		return hashCode;
	}
}
