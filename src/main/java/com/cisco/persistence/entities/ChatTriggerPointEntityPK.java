/*
 * Single-column embeddable key holding the csqid of a ChatTriggerPointEntity. Both hashCode and
 * equals use only that int, so ChatTriggerPointEntity's equality reduces to comparing csqIDs.
 */
package com.cisco.persistence.entities;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Embeddable;

@Embeddable
public class ChatTriggerPointEntityPK implements Serializable {

	private static final long serialVersionUID = 1L;

	@Column(name = "csqid", nullable = false)
	private int csqID;

	public ChatTriggerPointEntityPK() {
	}

	public ChatTriggerPointEntityPK(int csqID) {
		this.csqID = csqID;
	}
	
	public int getCsqID() {
		return csqID;
	}

	public void setCsqID(int csqID) {
		this.csqID = csqID;
	}
	
	/**
	 * The hash is the csqID itself, for example 42 hashes to 42.
	 */
	@Override
	public int hashCode() {
		int hash = 0;
		hash += csqID;
		return hash;
	}

	/**
	 * Rejects null and foreign types through instanceof, then compares csqID with the other key's
	 * getter.
	 */
	@Override
	public boolean equals(Object object) {
		
		if (!(object instanceof ChatTriggerPointEntityPK)) {
			return false;
		}
		ChatTriggerPointEntityPK other = (ChatTriggerPointEntityPK) object;
		if (this.csqID != other.getCsqID()) {
			return false;
		}
		return true;
	}

	@Override
	public String toString() {
		return "com.cisco.wf.admin.iaq.ChatTriggerPointEntityPK[csqID=" + csqID
				+ ']';
	}
}
