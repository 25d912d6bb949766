/*
 * Two-column composite key, record id plus campaign id, embedded as the identifier of
 * CampaignDataEntity. equals compares both ints and hashCode adds them, so equal keys hash alike.
 * With the no-arg constructor both parts start at 0.
 */
package com.cisco.persistence.entities;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Embeddable;

@Embeddable
public class CampaignDataEntityPK implements Serializable {
	private static final long serialVersionUID = 1L;
	@Column(name = "recordid", nullable = false)
	private int recordid;
	@Column(name = "campaignid", nullable = false)
	private int campaignid;

	public CampaignDataEntityPK() {
	}

	public  CampaignDataEntityPK(int recordid, int campaignid) {
		this.recordid = recordid;
		this.campaignid = campaignid;
	}

	public int getRecordid() {
		return recordid;
	}

	public void setRecordid(int recordid) {
		this.recordid = recordid;
	}

	public int getCampaignid() {
		return campaignid;
	}

	public void setCampaignid(int campaignid) {
		this.campaignid = campaignid;
	}

	@Override
	public int hashCode() {
		// For recordid=5, campaignid=7 the hash is 12, the same as for 7,5. equals tells such keys
		// apart, and the sum wraps on int overflow.
		int hash = 0;
		hash += (int) recordid;
		hash += (int) campaignid;
		return hash;
	}

	@Override
	public boolean equals(Object object) {
		// Also rejects null, since instanceof is false for it.
		if (!(object instanceof CampaignDataEntityPK)) {
			return false;
		}
		CampaignDataEntityPK other = (CampaignDataEntityPK) object;
		if (this.recordid != other.recordid) {
			return false;
		}
		if (this.campaignid != other.campaignid) {
			return false;
		}
		return true;
	}

	@Override
	public String toString() {
		return "com.cisco.persistence.entities.CampaignDataEntityPK[recordid=" + recordid + ", campaignid=" + campaignid + "]";
	}
}
