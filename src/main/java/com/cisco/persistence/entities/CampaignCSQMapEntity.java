/*
 * Maps one campaign-to-CSQ link row of CampaignCSQMap, keyed by an embedded CampaignCSQMapEntityPK
 * that holds record, campaign and CSQ ids. The single named query deactivates all links of a
 * campaign in one UPDATE. It sets the active flag and the inactive stamp on rows whose flag
 * matches :pActive. Unlike the key-only entities beside it, equality and hashing take in every
 * field.
 */
package com.cisco.persistence.entities;

import com.cisco.persistence.util.Util;

import java.io.Serializable;
import java.util.Calendar;
import java.util.Date;

import javax.persistence.Column;
import javax.persistence.EmbeddedId;
import javax.persistence.Entity;
import javax.persistence.NamedQueries;
import javax.persistence.NamedQuery;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

@Entity
@Table(name = "CampaignCSQMap")
@NamedQueries(
{
	    // The WHERE clause reaches into the embedded key by path, so the campaignID field name of
	    // the key class must stay as written here.
	    @NamedQuery(name = "CampaignCSQMapEntity.deactivateByCampaignID", query = "UPDATE CampaignCSQMapEntity c "
	    		+ "SET c.active = :cActive, c.dateInactive = :date WHERE c.campaignCSQMapEntityPK.campaignID = :campaignID and c.active = :pActive")
})
public class CampaignCSQMapEntity implements Serializable {

	private static final long serialVersionUID = 1L;

	@EmbeddedId
	protected CampaignCSQMapEntityPK campaignCSQMapEntityPK = null;

	@Column(name = "active", nullable = false)
	private boolean active = false;

	@Column(name = "createDateTime", nullable = false)
	@Temporal(TemporalType.TIMESTAMP)
	private Date createDateTime = null;

	private Calendar dateInactive = null;

	public CampaignCSQMapEntity() {
	}

	public CampaignCSQMapEntity(CampaignCSQMapEntityPK campaignCSQMapEntityPK) {
		this.campaignCSQMapEntityPK = campaignCSQMapEntityPK;
	}

	public CampaignCSQMapEntity(CampaignCSQMapEntityPK campaignCSQMapEntityPK,
			boolean active, Date createDateTime) {
		this.campaignCSQMapEntityPK = campaignCSQMapEntityPK;
		this.active = active;
		this.createDateTime = createDateTime;
	}

	// Builds the key from the three ids. active stays false and both dates stay null.
	public CampaignCSQMapEntity(int recordID, int campaignID, int csqID) {
		this.campaignCSQMapEntityPK = new CampaignCSQMapEntityPK(recordID,
				campaignID, csqID);
	}

	public CampaignCSQMapEntityPK getCampaignCSQMapEntityPK() {
		return campaignCSQMapEntityPK;
	}

	public void setCampaignCSQMapEntityPK(
			CampaignCSQMapEntityPK campaignCSQMapEntityPK) {
		this.campaignCSQMapEntityPK = campaignCSQMapEntityPK;
	}

	public boolean getActive() {
		return active;
	}

	public void setActive(boolean active) {
		this.active = active;
	}

	// The Date reference is stored and returned as is, so a caller changing that Date changes the
	// entity.
	public Date getCreateDateTime() {
		return createDateTime;
	}

	public void setCreateDateTime(Date createDateTime) {
		this.createDateTime = createDateTime;
	}

	/**
	 * @return the {@link #dateInactive} field
	 */
	@Column(name = "dateInactive")
	@Temporal(TemporalType.TIMESTAMP)
	public Date getDateInactive() {
		Date objRet = null;
		if (dateInactive != null) {
			objRet = dateInactive.getTime();
		}

		return objRet;
	}

	public void setDateInactive(Date dateInactive) {
		this.dateInactive = Util.convertToGMTCalendar(dateInactive);
	}

	@Override
	public int hashCode() {
		// Adds the Util.getHash value of each of the four fields that equals compares, so a change
		// to any of them can alter the hash.
		int hash = 0;
		hash += Util.getHash(campaignCSQMapEntityPK);
		hash += Util.getHash(active);
		hash += Util.getHash(createDateTime);
		hash += Util.getHash(dateInactive);
		return hash;
	}

	@Override
	public boolean equals(Object object) {
		if (!(object instanceof CampaignCSQMapEntity)) {
			return false;
		}
		CampaignCSQMapEntity other = (CampaignCSQMapEntity) object;
		// dateInactive is compared as the stored GMT Calendar, not as the Date the getter returns.
		return Util.compare(other.campaignCSQMapEntityPK,
				this.campaignCSQMapEntityPK)
				&& other.active == this.active
				&& Util.compare(other.createDateTime, this.createDateTime)
				&& Util.compare(other.dateInactive, this.dateInactive);
	}

	@Override
	public String toString() {
		// Shows only the key, not the flag or the dates.
		return "com.cisco.persistence.entities.CampaignCSQMapEntity[campaignCSQMapEntityPK="
				+ campaignCSQMapEntityPK + "] ";
	}

}
