/*
 * Composite key of a record id and a profile id, embedded in SupervisorCalendarMapEntity, with
 * equality and hashing built by reflection over its fields.
 */
package com.cisco.persistence.entities;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Embeddable;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

@Embeddable
public class SupervisorCalendarMapEntityPK  implements Serializable {
	private static final long serialVersionUID = 1L;
	@Column(name = "recordid", nullable = false)
	private int recordid;
	@Column(name = "profileid", nullable = false)
	private int profileid;

	public int getRecordid() {
		return recordid;
	}

	public void setRecordid(int recordid) {
		this.recordid = recordid;
	}

	public int getProfileid() {
		return profileid;
	}

	public void setProfileid(int profileid) {
		this.profileid = profileid;
	}

	public SupervisorCalendarMapEntityPK() {
	}

	/**
	 * The parameters come record id first and profile id second, although the fields are set in
	 * the opposite order.
	 */
	public SupervisorCalendarMapEntityPK(int recordId, int profileID) {
		this.profileid = profileID;
		this.recordid = recordId;
	}

	@Override
    public String toString() {
        // Prints the profile id before the record id, the reverse of the constructor's argument
        // order.
        return "com.cisco.persistence.entities.SupervisorCalendarMapEntityPK[profileid=" + profileid + ", recordid=" + recordid + "  ']'";
    }

    
	@Override
	public boolean equals(Object obj) {
		// EqualsBuilder.reflectionEquals compares the non-static, non-transient fields, here
		// recordid and profileid. The static serialVersionUID plays no part.
		return EqualsBuilder.reflectionEquals(this, obj);
	}

	@Override
	public int hashCode() {
		// Builds a reflection hash over the same two fields, so keys that are equal under equals
		// hash alike.
		return HashCodeBuilder.reflectionHashCode(this);
	}
}
