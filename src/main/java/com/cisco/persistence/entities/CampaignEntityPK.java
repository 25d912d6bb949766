package com.cisco.persistence.entities;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Embeddable;

/**
 * Entity class for the compound primary key for campaign.
 */
@Embeddable
public class CampaignEntityPK implements Serializable {
	private static final long serialVersionUID = 1L;

	/**
	 * Fields start at -1, so a no-arg key reads -1, -1, -1 until each setter runs, and any two
	 * such keys are equal.
	 */
	@Column(name = "recordID", nullable = false)
	private int recordID = -1;

	@Column(name = "campaignID", nullable = false)
	private int campaignID = -1;

	@Column(name = "profileID", nullable = false)
	private int profileID = -1;

	/**
	 * No-arg constructor
	 */
	public CampaignEntityPK() {
	}

	/**
	 * Constructor with required fields passed in as parameters
	 * 
	 * @param recordID
	 *            record ID for the campaign
	 * @param campaignID
	 *            campaign ID
	 * @param profileID
	 *            profile ID for the campaign
	 */
	public CampaignEntityPK(int recordID, int campaignID, int profileID) {
		this.recordID = recordID;
		this.campaignID = campaignID;
		this.profileID = profileID;
	}

	/**
	 * @return record ID of the campaign
	 */
	public int getRecordID() {
		return recordID;
	}

	/**
	 * @param recordID
	 *            record ID for the campaign
	 */
	public void setRecordID(int recordID) {
		this.recordID = recordID;
	}

	/**
	 * @return campaign ID for the campaign
	 */
	public int getCampaignID() {
		return campaignID;
	}

	/**
	 * @param campaignID
	 *            campaign ID of the campaign
	 */
	public void setCampaignID(int campaignID) {
		this.campaignID = campaignID;
	}

	/**
	 * @return profile ID for the campaign
	 */
	public int getProfileID() {
		return profileID;
	}

	/**
	 * @param profileID
	 *            profile ID for the campaign
	 */
	public void setProfileID(int profileID) {
		this.profileID = profileID;
	}

	/**
	 * The hash code for the compound object
	 */
	@Override
	public int hashCode() {
		// Plain sum: (1, 2, 3) and (3, 2, 1) both give 6, and large IDs wrap past
		// Integer.MAX_VALUE without error; equals still compares each field.
		int hash = 0;
		hash += (int) recordID;
		hash += (int) campaignID;
		hash += (int) profileID;
		return hash;
	}

	/**
	 * Check for equality of all key fields
	 */
	@Override
	public boolean equals(Object object) {
		if (!(object instanceof CampaignEntityPK)) {
			return false;
		}
		CampaignEntityPK other = (CampaignEntityPK) object;
		// All three fields must match. Changing any of them on a key already held in a hash-based
		// collection leaves it unfindable under its old hash.
		if (this.recordID != other.recordID) {
			return false;
		}
		if (this.campaignID != other.campaignID) {
			return false;
		}
		if (this.profileID != other.profileID) {
			return false;
		}
		return true;
	}

	/**
	 * String representation of the object
	 */
	@Override
	public String toString() {
		return "com.cisco.config.impl.dbaccessor.CampaignPK[recordID=" + recordID + ", campaignID=" + campaignID + ", profileID=" + profileID + ']';
	}
}
