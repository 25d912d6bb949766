/*
 * Maps one row of the HistoricalUsers table, whose only data is the composite key of user ID and
 * product ID held in HistoricalUsersPK. Identity, equality and hashing all come from that key, and
 * default Java serialization carries it along.
 */
package com.cisco.persistence.entities;

import java.io.Serializable;

import javax.persistence.EmbeddedId;
import javax.persistence.Entity;
import javax.persistence.Table;

/**
 * The persistent class for the HistoricalUsers database table.
 *  
 */
@Entity
@Table(name = "HistoricalUsers")
public class HistoricalUsers implements Serializable {
	private static final long serialVersionUID = 1L;

	@EmbeddedId
	protected HistoricalUsersPK historicalUsersPK;

	public HistoricalUsers() {
	}

	public HistoricalUsers(HistoricalUsersPK historicalUsersPK) {
		this.historicalUsersPK = historicalUsersPK;
	}

	/**
	 * The user ID comes first, the same order as HistoricalUsersPK's constructor.
	 */
	public HistoricalUsers(String userID, int productID) {
		this.historicalUsersPK = new HistoricalUsersPK(userID, productID);
	}

	public HistoricalUsersPK getHistoricalUsersPK() {
		return historicalUsersPK;
	}

	public void setHistoricalUsersPK(HistoricalUsersPK historicalUsersPK) {
		this.historicalUsersPK = historicalUsersPK;
	}

	/**
	 * Delegates to the key's hash, or 0 when no key is set.
	 */
	@Override
	public int hashCode() {
		int hash = 0;
		hash += (historicalUsersPK != null ? historicalUsersPK.hashCode() : 0);
		return hash;
	}

	/**
	 * Two instances with null keys are equal; a null argument fails the instanceof test and
	 * returns false.
	 */
	@Override
	public boolean equals(Object object) {
		// TODO: Warning - this method won't work in the case the id fields are
		// not set
		if (!(object instanceof HistoricalUsers)) {
			return false;
		}
		HistoricalUsers other = (HistoricalUsers) object;
		if ((this.historicalUsersPK == null && other.historicalUsersPK != null)
				|| (this.historicalUsersPK != null && !this.historicalUsersPK
						.equals(other.historicalUsersPK))) {
			return false;
		}
		return true;
	}

	@Override
	public String toString() {
		return "com.cisco.persistence.entities.HistoricalUsers[historicalUsersPK="
				+ historicalUsersPK + ']';
	}
}
