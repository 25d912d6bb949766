/*
 * Composite primary key embedded in CrsGroupEntity, made of a recordID and a profileID that both
 * start at -1 and are equal only when both parts match.
 */
package com.cisco.persistence.entities;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Embeddable;

@Embeddable
public class CrsGroupEntityPK implements Serializable {
	private static final long serialVersionUID = 1L;

	@Column(name = "recordID", nullable = false)
	private int recordID = -1;

	@Column(name = "profileID", nullable = false)
	private int profileID = -1;

	/**
	 * No-argument constructor for JPA; both parts stay -1.
	 */
	public CrsGroupEntityPK() {
	}

	public CrsGroupEntityPK(int recordID, int profileID) {
		this.recordID = recordID;
		this.profileID = profileID;
	}

	public int getRecordID() {
		return recordID;
	}

	public void setRecordID(int recordID) {
		this.recordID = recordID;
	}

	public int getProfileID() {
		return profileID;
	}

	public void setProfileID(int profileID) {
		this.profileID = profileID;
	}

	/**
	 * Adds the two parts, so (2, 6) and (6, 2) both hash to 8 yet are unequal; the sum wraps on
	 * int overflow.
	 */
	@Override
	public int hashCode() {
		int hash = 0;
		hash += recordID;
		hash += profileID;
		return hash;
	}

	@Override
	public boolean equals(Object object) {
		if (!(object instanceof CrsGroupEntityPK)) {
			return false;
		}
		CrsGroupEntityPK other = (CrsGroupEntityPK) object;
		if (this.recordID != other.recordID) {
			return false;
		}
		if (this.profileID != other.profileID) {
			return false;
		}
		return true;
	}

	/**
	 * Prints both parts, e.g. recordID=2, profileID=6, behind a fixed prefix.
	 */
	@Override
	public String toString() {
		return "com.cisco.config.impl.dbaccessor.CrsGroupPK[recordID="
				+ recordID + ", profileID=" + profileID + "] ";
	}

}
