/*
 * Embeddable composite key for ChatProblemStatementEntity, made of a widget id and a display
 * order. Equality and hashing use both ints, so two statements of the same widget must differ in
 * psOrder to count as different keys.
 */
package com.cisco.persistence.entities;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Embeddable;

@Embeddable
public class ChatProblemStatementEntityPK implements Serializable {

	private static final long serialVersionUID = 1L;

	@Column(name = "wdID", nullable = false)
	private int wdID = -1;

	@Column(name = "psOrder", nullable = false)
	private int psOrder = -1;



	public ChatProblemStatementEntityPK() {
	}

	public ChatProblemStatementEntityPK(int wdid, int psOrder) {
		this.wdID = wdid;
		this.psOrder = psOrder;
	}

	public int getWdID() {
		return this.wdID;
	}

	public void setWdID(int wdID) {
		this.wdID = wdID;
	}

	public int getPsOrder() {
		return this.psOrder;
	}

	public void setPsOrder(int psOrder) {
		this.psOrder = psOrder;
	}


	/**
	 * Adds the two ints. For example (3, 5) and (5, 3) both hash to 8 while equals keeps them
	 * apart, and an unset key hashes to -2.
	 */
	@Override
	public int hashCode() {
		int hash = 0;
		hash += (int) wdID;
		hash += (int) psOrder;
		return hash;
	}

	/**
	 * The instanceof test also returns false for null. After that check, only the two ints are
	 * compared.
	 */
	@Override
	public boolean equals(Object object) {
		if (!(object instanceof ChatProblemStatementEntityPK)) {
			return false;
		}
		ChatProblemStatementEntityPK other = (ChatProblemStatementEntityPK) object;
		if (this.wdID != other.wdID || this.psOrder != other.psOrder) {
			return false;
		}
		return true;
	}

	@Override
	public String toString() {
		return "com.cisco.wf.admin.iaq.ChatProblemStatementEntityPK[chatProblemStatementEntityPK=" + wdID + ", "
				+ psOrder + ']';
	}
}
