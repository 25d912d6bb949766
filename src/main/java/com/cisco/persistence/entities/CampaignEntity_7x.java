/*
 * Maps one row of the Campaign table through JPA, with a composite key embedded from
 * CampaignEntityPK and plain columns for scheduling, dialing limits and lifecycle state. A
 * campaign is soft-deleted through the active flag and the dateInactive timestamp, which the named
 * bulk update changes for all matching rows of a campaign at once. Identity for equals and
 * hashCode rests only on the embedded key, so two instances with the same key but different
 * columns compare equal.
 */
package com.cisco.persistence.entities;

import com.cisco.persistence.util.Util;

import java.io.Serializable;
import java.util.Date;

import javax.persistence.Column;
import javax.persistence.EmbeddedId;
import javax.persistence.Entity;
import javax.persistence.Lob;
import javax.persistence.NamedQueries;
import javax.persistence.NamedQuery;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

@Entity
@Table(name = "Campaign")
@NamedQueries(@NamedQuery(name = "CampaignEntity_7x.deactivateByCampaignID", query = "UPDATE CampaignEntity_7x c SET " +
		"c.active = :cActive, c.dateInactive = :date WHERE c.campaignPK.campaignID = :campaignID and " +
		"c.active = :pActive"))
public class CampaignEntity_7x implements Serializable
{
	private static final long serialVersionUID = 1L;

	/**
	 * Composite primary key and the only state that equals and hashCode read, so set it before
	 * putting instances into hash-based collections.
	 */
	@EmbeddedId
	protected CampaignEntityPK campaignPK = null;

	@Column(name = "createDateTime", nullable = false)
	@Temporal(TemporalType.TIMESTAMP)
	private Date createDateTime = null;

	@Column(name = "campaignName", nullable = false)
	private String campaignName = null;

	@Column(name = "enabled", nullable = false)
	private boolean enabled = false;

	@Column(name = "description")
	private String  description = null;

	@Column(name = "startTime", nullable = false)
	private int startTime = 0;

	@Column(name = "endTime", nullable = false)
	private int endTime = 0;

	@Column(name = "cacheSize", nullable = false)
	private int cacheSize = 0;

	@Column(name = "maxAttempts", nullable = false)
	private int maxAttempts = 0;

	@Column(name = "ansMachineRetry")
	private boolean ansMachineRetry = false;

	@Column(name = "callbackTimeLimit")
	private Integer callbackTimeLimit = null;

	@Column(name = "missedCallbackAction")
	private Integer missedCallbackAction = null;

	/**
	 * Stored as a large object; the setter and getter keep and return the array by reference, with
	 * no copy.
	 */
	@Lob
	@Column(name = "privateData")
	private byte[] privateData = null;

	@Column(name = "active", nullable = false)
	private boolean active = false;
	
	/**
	 * No constructor sets this column; the named deactivation query writes it along with active.
	 */
	@Column(name = "dateInactive")
	@Temporal(TemporalType.TIMESTAMP)
	private Date dateInactive = null;

	/**
	 * No-argument constructor that JPA uses to build instances when it loads rows.
	 */
	public CampaignEntity_7x()
	{
	}

	public CampaignEntity_7x(CampaignEntityPK campaignPK)
	{
		this.campaignPK = campaignPK;
	}

	public CampaignEntity_7x(CampaignEntityPK campaignPK, Date createDateTime, String campaignName, boolean enabled, int startTime, int endTime, int cacheSize, int maxAttempts, boolean ansMachineRetry, boolean active) 
	{
		this.campaignPK = campaignPK;
		this.createDateTime = createDateTime;
		this.campaignName = campaignName;
		this.enabled = enabled;
		this.startTime = startTime;
		this.endTime = endTime;
		this.cacheSize = cacheSize;
		this.maxAttempts = maxAttempts;
		this.ansMachineRetry = ansMachineRetry;
		this.active = active;
	}
	
	/**
	 * Builds the embedded key from the three ids. The other columns keep their field defaults,
	 * such as zero for the int columns and false for enabled and active.
	 */
	public CampaignEntity_7x(int recordID, int campaignID, int profileID) 
	{
		this.campaignPK = new CampaignEntityPK(recordID, campaignID, profileID);
	}

	public CampaignEntityPK getCampaignPK() 
	{
		return campaignPK;
	}

	public void setCampaignPK(CampaignEntityPK campaignPK) 
	{
		this.campaignPK = campaignPK;
	}

	public Date getCreateDateTime() 
	{
		return createDateTime;
	}

	public void setCreateDateTime(Date createDateTime) 
	{
		this.createDateTime = createDateTime;
	}

	public String getCampaignName() 
	{
		return campaignName;
	}

	public void setCampaignName(String campaignName) 
	{
		this.campaignName = campaignName;
	}

	public boolean isEnabled() 
	{
		return enabled;
	}

	public void setEnabled(boolean enabled) 
	{
		this.enabled = enabled;
	}

	public String getDescription() 
	{
		return description;
	}

	public void setDescription(String description) 
	{
		this.description = description;
	}

	public int getStartTime() 
	{
		return startTime;
	}

	public void setStartTime(int startTime) 
	{
		this.startTime = startTime;
	}

	public int getEndTime() 
	{
		return endTime;
	}

	public void setEndTime(int endTime) 
	{
		this.endTime = endTime;
	}

	public int getCacheSize() 
	{
		return cacheSize;
	}

	public void setCacheSize(int cacheSize) 
	{
		this.cacheSize = cacheSize;
	}

	public int getMaxAttempts() 
	{
		return maxAttempts;
	}

	public void setMaxAttempts(int maxAttempts) 
	{
		this.maxAttempts = maxAttempts;
	}

	public boolean isAnsMachineRetry()
	{
		return ansMachineRetry;
	}

	public void setAnsMachineRetry(boolean ansMachineRetry) 
	{
		this.ansMachineRetry = ansMachineRetry;
	}

	public Integer getCallbackTimeLimit()
	{
		return callbackTimeLimit;
	}

	public void setCallbackTimeLimit(Integer callbackTimeLimit) 
	{
		this.callbackTimeLimit = callbackTimeLimit;
	}

	public Integer getMissedCallbackAction()
	{
		return missedCallbackAction;
	}

	public void setMissedCallbackAction(Integer missedCallbackAction) 
	{
		this.missedCallbackAction = missedCallbackAction;
	}

	public byte[] getPrivateData()
	{
		return privateData;
	}

	public void setPrivateData(byte[] privateData) 
	{
		this.privateData = privateData;
	}

	public boolean isActive() 
	{
		return active;
	}

	public void setActive(boolean active) 
	{
		this.active = active;
	}

	public Date getDateInactive() 
	{
		return dateInactive;
	}

	public void setDateInactive(Date dateInactive) 
	{
		this.dateInactive = dateInactive;
	}
	
	@Override
	public int hashCode() 
	{
		int hash = 0;
		// A null key contributes 0, so all instances without a key share the hash 0.
		hash += (campaignPK != null) ? campaignPK.hashCode() : 0;
		return hash;
	}

	@Override
	public boolean equals(Object object) 
	{
		if (!(object instanceof CampaignEntity_7x)) 
		{
			return false;
		}
		CampaignEntity_7x other = (CampaignEntity_7x) object;
		// Util.compare on the embedded keys alone decides equality; no other column takes part.
		return !Util.compare(campaignPK, other.campaignPK) ? false : true;
	}

	@Override
	public String toString() 
	{
		return "com.cisco.config.impl.dbaccessor.Campaign[campaignPK=" + campaignPK + ']';
	}
}
