/*
 * Composite key that identifies one mapping row by three non-null int columns, embedded into an
 * owning entity through @Embeddable. Equality compares all three values and the hash is their
 * plain sum, so equal keys always hash alike.
 */
package com.cisco.persistence.entities;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Embeddable;

@Embeddable
public class CampaignCSQMapEntityPK implements Serializable {
	private static final long serialVersionUID = 1L;
	/**
	 * Each column starts at -1, so a key from the no-arg constructor holds -1 in all three until
	 * the setters or the persistence provider fill it.
	 */
	@Column(name = "recordID", nullable = false)
	private int recordID = -1;
	@Column(name = "campaignID", nullable = false)
	private int campaignID = -1;
	@Column(name = "csqID", nullable = false)
	private int csqID = -1;

	public CampaignCSQMapEntityPK() {
	}

	public CampaignCSQMapEntityPK(int recordID, int campaignID, int csqID) {
		this.recordID = recordID;
		this.campaignID = campaignID;
		this.csqID = csqID;
	}

	public int getRecordID() {
		return recordID;
	}

	public void setRecordID(int recordID) {
		this.recordID = recordID;
	}

	public int getCampaignID() {
		return campaignID;
	}

	public void setCampaignID(int campaignID) {
		this.campaignID = campaignID;
	}

	public int getCsqID() {
		return csqID;
	}

	public void setCsqID(int csqID) {
		this.csqID = csqID;
	}

	@Override
	public int hashCode() {
		// Sums the three ids and wraps on int overflow. For recordID=1, campaignID=2, csqID=3 the
		// hash is 6, the same as for 3,2,1; equals then tells such keys apart.
		int hash = 0;
		hash += (int) recordID;
		hash += (int) campaignID;
		hash += (int) csqID;
		return hash;
	}

	@Override
	public boolean equals(Object object) {
		// The instanceof test also turns away null, so equals(null) returns false.
		if (!(object instanceof CampaignCSQMapEntityPK)) {
			return false;
		}
		CampaignCSQMapEntityPK other = (CampaignCSQMapEntityPK) object;
		// True only when all three ids match.
		return !(other.recordID != this.recordID || other.campaignID != this.campaignID || other.csqID != this.csqID);
	}

	@Override
	public String toString() {
		return "com.cisco.persistence.entities.CampaignCSQMapEntityPK[recordID=" + recordID + ", campaignID=" + campaignID + ", csqID=" + csqID + "] ";
	}

}
