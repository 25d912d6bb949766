/*
 * Maps a row of CampaignSupervisorMap that links a campaign to a supervisor through a composite
 * key, with an active flag and creation and deactivation timestamps. Two named bulk updates flip
 * the flag and stamp dateInactive for the rows of one campaign or of one supervisor. The creation
 * Date is cloned on the way in and out, and dateInactive is held as the Calendar from
 * Util.convertToGMTCalendar but exposed as a Date. equals and hashCode cover all four fields.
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
@Table(name = "CampaignSupervisorMap")
@NamedQueries({@NamedQuery(name = "CampaignSupervisorMap.deactivateByCampaignID", query="UPDATE CampaignSupervisorMap c SET " +
		"c.active = :cActive, c.dateInactive = :date WHERE c.campaignSupervisorMapPk.campaignID = :campaignID and " +
			"c.active = :pActive"),
@NamedQuery(name="CampaignSupervisorMap.deactivateBySupervisorID", query="UPDATE CampaignSupervisorMap c SET " +
		"c.active = :cActive, c.dateInactive = :date WHERE c.campaignSupervisorMapPk.supervisorID = :supervisorID and " +
			"c.active = :pActive") })
public class CampaignSupervisorMap implements Serializable 
{
	private static final long serialVersionUID = 1L;

	@EmbeddedId
	private CampaignSupervisorMapPK campaignSupervisorMapPk = null;

	@Column(name = "active" , nullable = false)
	private boolean active = false;

	@Column(name = "createDateTime", nullable = false)
	@Temporal(TemporalType.TIMESTAMP)
	private Date createDateTime = null;

	// Held as a Calendar but read and written through Date-typed methods; its mapping annotations
	// sit on the getter.
	private Calendar dateInactive = null;

	public CampaignSupervisorMap() 
	{
	}

	public CampaignSupervisorMap(CampaignSupervisorMapPK campaignCSQMapEntityPK) 
	{
		this.campaignSupervisorMapPk = campaignCSQMapEntityPK;
	}

	// createdDateTime must be non-null because clone is called on it. The clone keeps later
	// changes to the caller's Date out of this entity.
	public CampaignSupervisorMap(CampaignSupervisorMapPK campaignSupervisorMapPK, boolean active, Date createdDateTime)
	{
		this.campaignSupervisorMapPk = campaignSupervisorMapPK;
		this.active = active;
		this.createDateTime = (Date)createdDateTime.clone();
	}

	public CampaignSupervisorMapPK getCampaignSupervisorMapPK() 
	{
		return campaignSupervisorMapPk;
	}

	public void setCampaignSupervisorMapPK(CampaignSupervisorMapPK campaignSupervisorMapPK) 
	{
		this.campaignSupervisorMapPk = campaignSupervisorMapPK;
	}

	public boolean isActive() 
	{
		return active;
	}

	public void setActive(boolean active) 
	{
		this.active = active;
	}

	// Returns a copy so callers cannot alter the stored timestamp; throws NullPointerException if
	// the timestamp was never set.
	public Date getCreateDateTime() 
	{
		return (Date)createDateTime.clone();
	}

	public void setCreateDateTime(Date createDateTime) 
	{
		this.createDateTime = (Date)createDateTime.clone();
	}

	@Column(name = "dateInactive")
	@Temporal(TemporalType.TIMESTAMP)
	public Date getDateInactive() 
	{
		// Converts the stored Calendar back to a Date, or returns null when no deactivation time
		// was set.
		Date objRet = null;

		if (null != this.dateInactive) {
			objRet = this.dateInactive.getTime();
		}

		return objRet;
	}

	public void setDateInactive(Date dateInactive) 
	{
		this.dateInactive = Util.convertToGMTCalendar(dateInactive);
	}

	@Override
	public int hashCode() 
	{
		int hash = 0;
		// Sums Util.getHash over the same four fields that equals compares, so equal objects get
		// equal hashes.
		hash += Util.getHash(campaignSupervisorMapPk);
		hash += Util.getHash(active);
		hash += Util.getHash(createDateTime);
		hash += Util.getHash(dateInactive);

		return hash;
	}
	
	@Override
	public boolean equals(Object object) 
	{
		if ((null == object) || !(object instanceof CampaignSupervisorMap)) 
		{
			return false;
		}

		CampaignSupervisorMap other = (CampaignSupervisorMap) object;

		return Util.compare(other.campaignSupervisorMapPk, this.campaignSupervisorMapPk) && (other.active == this.active) &&
				Util.compare(other.createDateTime, this.createDateTime) && Util.compare(other.dateInactive, this.dateInactive);
	}

	@Override
	public String toString() 
	{
		return "com.cisco.persistence.entities.CampaignSupervisorMap[campaignSupervisorMapPk=" + this.campaignSupervisorMapPk + "]";
	}
}
