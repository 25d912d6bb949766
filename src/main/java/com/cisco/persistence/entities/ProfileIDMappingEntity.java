/*
 * Maps a profile name to a numeric profile ID, with the name as the primary key. Two named queries
 * look a mapping up either by name or by ID. Only the name is the key, so several names may carry
 * the same ID, and the by-ID query can return more than one row.
 */
package com.cisco.persistence.entities;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.NamedQueries;
import javax.persistence.NamedQuery;
import javax.persistence.Table;

@Entity
@Table(name = "ProfileIDMapping")
@NamedQueries( {
		// Callers fetch these queries by name and must bind :profileName or :profileID with
		// matching names.
		@NamedQuery(name = "ProfileIDMappingEntity.findByProfileName", query = "SELECT p FROM ProfileIDMappingEntity p WHERE p.profileName = :profileName"),
		@NamedQuery(name = "ProfileIDMappingEntity.findByProfileID", query = "SELECT p FROM ProfileIDMappingEntity p WHERE p.profileID = :profileID") })
public class ProfileIDMappingEntity implements Serializable {
	private static final long serialVersionUID = 1L;
	@Id
	@Column(name = "profileName", nullable = false)
	private String profileName;
	@Column(name = "profileID", nullable = false)
	private int profileID;

	public ProfileIDMappingEntity() {
	}

	// Leaves profileID at the int default of 0.
	public ProfileIDMappingEntity(String profileName) {
		this.profileName = profileName;
	}

	public ProfileIDMappingEntity(String profileName, int profileID) {
		this.profileName = profileName;
		this.profileID = profileID;
	}

	public String getProfileName() {
		return profileName;
	}

	public void setProfileName(String profileName) {
		this.profileName = profileName;
	}

	public int getProfileID() {
		return profileID;
	}

	public void setProfileID(int profileID) {
		this.profileID = profileID;
	}

	@Override
	public int hashCode() {
		int hash = 0;
		// Hash and equality rest on profileName only; profileID plays no part. Two mappings with
		// the same name but different IDs are equal.
		hash += (profileName != null ? profileName.hashCode() : 0);
		return hash;
	}

	@Override
	public boolean equals(Object object) {
		// TODO: Warning - this method won't work in the case the
		// id fields are not set
		if (!(object instanceof ProfileIDMappingEntity)) {
			return false;
		}
		ProfileIDMappingEntity other = (ProfileIDMappingEntity) object;
		// A null name equals only another null name. Otherwise String.equals compares the names
		// case-sensitively.
		if ((this.profileName == null && other.profileName != null)
				|| (this.profileName != null && !this.profileName
						.equals(other.profileName))) {
			return false;
		}
		return true;
	}

	@Override
	public String toString() {
		return "com.cisco.config.impl.dbaccessor.ProfileIDMapping[profileName="
				+ profileName + ']';
	}

}
