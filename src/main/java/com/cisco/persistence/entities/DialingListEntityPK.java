/*
 * Holds the three integer columns that together identify one DialingList row, embedded as the
 * composite key of DialingListEntity_7x. Equality compares all three fields and the hash is their
 * plain sum.
 */
package com.cisco.persistence.entities;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Embeddable;

/**
 * The primary key class for the DialingList database table.
 * 
 */
@Embeddable
public class DialingListEntityPK implements Serializable {
	//default serial version id, required for serializable classes.
	private static final long serialVersionUID = 1L;

	@Column(name="recordID", nullable=false)
	private int recordID;

	@Column(name="dialingListID", nullable=false)
	private int dialingListID;

	@Column(name="profileID", nullable=false)
	private int profileID;

	/**
	 * JPA needs a no-argument constructor to instantiate the key. All three fields start at 0
	 * until the setters run.
	 */
	public DialingListEntityPK() {
	}

	public DialingListEntityPK(int recordID, int dialingListID, int profileID) {
		this.recordID = recordID;
		this.dialingListID = dialingListID;
		this.profileID = profileID;
	}

	public int getRecordID() {
		return this.recordID;
	}

	public void setRecordID(int recordID) {
		this.recordID = recordID;
	}

	public int getDialingListID() {
		return this.dialingListID;
	}

	public void setDialingListID(int dialingListID) {
		this.dialingListID = dialingListID;
	}

	public int getProfileID() {
		return this.profileID;
	}

	public void setProfileID(int profileID) {
		this.profileID = profileID;
	}

	@Override
	public int hashCode() {
		// The hash is the sum of the three ids, so keys (1,2,3) and (3,2,1) both hash to 6 but are
		// unequal, and equals tells them apart. A sum past int range wraps silently, which still
		// keeps equal keys hashing alike.
		int hash = 0;
		hash += this.recordID;
		hash += this.dialingListID;
		hash += this.profileID;
		return hash;
	}

	@Override
	public boolean equals(Object object) {
		// A null argument fails the instanceof test and returns false. The three fields are then
		// compared one by one, stopping at the first difference.
		if (!(object instanceof DialingListEntityPK)) {
			return false;
		}
		DialingListEntityPK other = (DialingListEntityPK) object;
		if (this.recordID != other.recordID) {
			return false;
		}
		if (this.dialingListID != other.dialingListID) {
			return false;
		}
		if (this.profileID != other.profileID) {
			return false;
		}
		return true;
	}

	@Override
	public String toString() {
		// Prints all three key fields in declaration order.
		return "com.cisco.config.impl.dbaccessor.DialingListPK[recordID=" + this.recordID + ", dialingListID=" + this.dialingListID + ", profileID=" + this.profileID + ']';
	}
}
