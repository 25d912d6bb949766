/*
 * Composite key of a login id and a profile id used by ReportingUserEntity. equals requires a
 * non-null login id on this key that matches the other key's login id by String.equals, plus an
 * identical profile id. hashCode adds the profile id to the login id's hash, so equal keys always
 * hash alike.
 */
package com.cisco.persistence.entities;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Embeddable;

/**
 * Repesents the primary keys for looking up a ReportingUserDetails
 * 
 */

@Embeddable
public class ReportingUserEntityPK implements Serializable {

	@Column(name = "resourceloginid", nullable = false)
	private String resourceloginid;

	@Column(name = "profileid", nullable = false)
	private int profileid;

	private static final long serialVersionUID = 1637584115641981609L;

	public ReportingUserEntityPK() {
	}

	public ReportingUserEntityPK(String resourceloginid, int profileid) {
		this.resourceloginid = resourceloginid;
		this.profileid = profileid;
	}

	public String getResourceloginid() {
		return resourceloginid;
	}

	public void setResourceloginid(String resourceloginid) {
		this.resourceloginid = resourceloginid;
	}

	public int getProfileid() {
		return profileid;
	}

	public void setProfileid(int profileid) {
		this.profileid = profileid;
	}

	@Override
	public boolean equals(Object o) {
		boolean isEqual = false;
		if (o instanceof ReportingUserEntityPK) {
			ReportingUserEntityPK otherObject = (ReportingUserEntityPK) o;
			// When this key's login id is null the result is false, even against an identical key.
			// For example, ("a", 1) against ("a", 2) is also false because the profile ids differ.
			isEqual = (resourceloginid != null ? this.resourceloginid.equals(otherObject.getResourceloginid())
					&& this.profileid == otherObject.getProfileid() : false);
		}
		return isEqual;
	}

	@Override
	public int hashCode() {
		int hashCode = 0;
		hashCode = (resourceloginid != null ? resourceloginid.hashCode() : 0);
		// For example, login "a" hashes to 97, and with profile 3 the result is 100. Large sums
		// wrap around as int overflow.
		hashCode += profileid;
		return hashCode;
	}

}
