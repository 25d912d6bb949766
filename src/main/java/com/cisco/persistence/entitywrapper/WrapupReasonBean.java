/*
 * Value holder for one wrap-up reason, an id and its text, with equality and hashing over both
 * fields.
 */
package com.cisco.persistence.entitywrapper;

import com.cisco.persistence.util.Util;

public class WrapupReasonBean {

	private int reasonId;
	private String reasonText;

	public WrapupReasonBean() {
	}

	public int getReasonId() {
		return reasonId;
	}

	public WrapupReasonBean(int reasonId, String reasonText) {
		this.reasonId = reasonId;
		this.reasonText = reasonText;
	}

	/**
	 * reasonId keeps its default 0 here, so a bean made from text alone has id 0 until setReasonId
	 * is called.
	 */
	public WrapupReasonBean(String reasonText) {
		this.reasonText = reasonText;
	}

	public void setReasonId(int reasonId) {
		this.reasonId = reasonId;
	}

	public String getReasonText() {
		return reasonText;
	}

	public void setReasonText(String reasonText) {
		this.reasonText = reasonText;
	}

	@Override
	public int hashCode() {
		// Adds Util.getHash of reasonId and reasonText, the same two fields that equals checks.
		int hash = 0;
		hash += Util.getHash(reasonId);
		hash += Util.getHash(reasonText);
		return hash;
	}

	@Override
	public boolean equals(Object object) {
		// A null argument fails instanceof and returns false.
		if (!(object instanceof WrapupReasonBean)) {
			return false;
		}
		WrapupReasonBean other = (WrapupReasonBean) object;
		// The id is compared with ==, and the text goes through Util.compare.
		return other.reasonId == this.reasonId && Util.compare(other.reasonText, this.reasonText);

	}
}
