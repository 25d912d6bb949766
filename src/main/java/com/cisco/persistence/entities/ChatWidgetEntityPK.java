package com.cisco.persistence.entities;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Embeddable;

/**
 * The Class ChatWidgetEntityPK.
 * 
 */
@Embeddable
public class ChatWidgetEntityPK implements Serializable {

	/** The Constant serialVersionUID. */
	private static final long serialVersionUID = 1L;

	/** The wd id. */
	@Column(name = "wdID", nullable = false)
	private int wdID = -1;

	/**
	 * instantiates a new chat widget entity pk.
	 */
	public ChatWidgetEntityPK() {
	}

	/**
	 * Instantiates a new chat widget entity pk.
	 * 
	 * @param wdID
	 *            the wd id
	 */
	public ChatWidgetEntityPK(int wdID) {
		// A key made with the no-argument constructor holds -1 until an id is set.
		this.wdID = wdID;
	}

	/**
	 * gets the wd id.
	 * 
	 * @return the wd id
	 */
	public int getWdID() {
		return wdID;
	}

	/**
	 * Sets the wd id.
	 * 
	 * @param wdID
	 *            the new wd id
	 */
	public void setWdID(int wdID) {
		this.wdID = wdID;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see java.lang.Object#hashCode()
	 */
	public int hashCode() {
		int hash = 0;
		// The hash is the id itself. For example, id 42 hashes to 42, which matches equals, since
		// that compares only wdID.
		hash += this.wdID;
		return hash;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see java.lang.Object#equals(java.lang.Object)
	 */
	public boolean equals(Object object) {
		if (!(object instanceof ChatWidgetEntityPK)) {
			return false;
		}
		ChatWidgetEntityPK other = (ChatWidgetEntityPK) object;
		if (this.wdID != other.wdID) {
			return false;
		}
		return true;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see java.lang.Object#toString()
	 */
	public String toString() {
		return "com.cisco.wf.admin.iaq.ChatWidgetEntityPK[chatwidgetEntityPK=" + this.wdID + "]";
	}

}
