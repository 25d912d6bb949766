/*
 * Composite key of a HistoricalUsers row, pairing a user ID string with an integer product ID;
 * equality compares both parts and the hash adds them.
 */
package com.cisco.persistence.entities;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Embeddable;

/**
 * The primary key class for the HistoricalUsers database table.
 *  
 */
@Embeddable
public class HistoricalUsersPK implements Serializable {
	private static final long serialVersionUID = 1L;
	@Column(name = "userID", nullable = false)
	private String userID;
	@Column(name = "productID", nullable = false)
	private int productID;

	/**
	 * Starts from an empty user ID and product 0 rather than null.
	 */
	public HistoricalUsersPK() {
		userID = "";
		productID = 0;
	}

	public HistoricalUsersPK(String userID, int productID) {
		this.userID = userID;
		this.productID = productID;
	}

	public String getUserID() {
		return userID;
	}

	public void setUserID(String userID) {
		this.userID = userID;
	}

	public int getProductID() {
		return productID;
	}

	public void setProductID(int productID) {
		this.productID = productID;
	}

	@Override
	public int hashCode() {
		// Adds productID to the user ID's hash, so different pairs can share a hash, e.g. user
		// hash h with product 1 and user hash h+1 with product 0; equals still distinguishes them.
		// An overflowing sum wraps around.
		int hash = 0;
		hash += (userID != null ? userID.hashCode() : 0);
		hash += productID;
		return hash;
	}

	@Override
	public boolean equals(Object object) {
		// TODO: Warning - this method won't work in the case the id fields are
		// not set
		if (!(object instanceof HistoricalUsersPK)) {
			return false;
		}
		HistoricalUsersPK other = (HistoricalUsersPK) object;
		// User IDs match when both are null or String.equals holds.
		if ((this.userID == null && other.userID != null)
				|| (this.userID != null && !this.userID.equals(other.userID))) {
			return false;
		}
		if (this.productID != other.productID) {
			return false;
		}
		return true;
	}

	@Override
	public String toString() {
		return "com.cisco.persistence.entities.HistoricalUsersPK[userID="
				+ userID + ", productID=" + productID + ']';
	}
}
