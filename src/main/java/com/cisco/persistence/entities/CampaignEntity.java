package com.cisco.persistence.entities;

import com.cisco.persistence.util.Util;

import java.io.Serializable;
import java.util.Calendar;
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

/**
 * Entity class for campaign.
 */
@Entity
@Table(name = "Campaign")
@NamedQueries({ @NamedQuery(name = "CampaignEntity.deactivateByCampaignID", query = "UPDATE CampaignEntity c SET c.active = :cActive, c.dateInactive = :date WHERE c.campaignPK.campaignID = :campaignID and c.active = :pActive") })
public class CampaignEntity implements Serializable {
	// The deactivateByCampaignID query above sets active and dateInactive on every row with that
	// campaignID, across all recordID and profileID values, but only where active currently equals
	// :pActive. A JPQL bulk update bypasses the persistence context, so CampaignEntity instances
	// already loaded keep their old values until refreshed.
	private static final long serialVersionUID = 1L;
	// Identity rests only on this key; equals and hashCode ignore all other columns.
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
	private String description = null;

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

	// Integer rather than int so the nullable column can read back as null; callers that unbox it
	// must handle null.
	@Column(name = "callbackTimeLimit")
	private Integer callbackTimeLimit = null;

	@Column(name = "missedCallbackAction")
	private Integer missedCallbackAction = null;

	// The getter and setter pass the array itself, so a caller editing it changes the entity's
	// data without calling the setter.
	@Lob
	@Column(name = "privateData")
	private byte[] privateData = null;

	@Column(name = "active", nullable = false)
	private boolean active = false;

	// Held as a Calendar with no column annotation here; the column mapping sits on
	// getDateInactive.
	private Calendar dateInactive = null;

	@Column(name = "dialerType", nullable = false)
	private byte dialerType = 0;
	
	/**
	 * The type of the campaign
	 */
	@Column(name = "campaignType", nullable = false)
	private byte campaignType = 1;
	/**
	 * No-arg constructor
	 */
	public CampaignEntity() {
	}

	/**
	 * Constructor with primary key passed in as parameter
	 * 
	 * @param campaignPK
	 *            compound primary key campaign
	 */
	public CampaignEntity(CampaignEntityPK campaignPK) {
		this.campaignPK = campaignPK;
	}

	/**
	 * Constructor with required fields passed in as parameters
	 * 
	 * @param campaignPK
	 *            compound primary key for campaign
	 * @param createDateTime
	 *            create date and timestamp for campaign
	 * @param campaignName
	 *            name of the campaign
	 * @param enabled
	 *            flag indicating whether the campaign is enabled
	 * @param startTime
	 *            start time for the campaign
	 * @param endTime
	 *            end time for the campaign
	 * @param cacheSize
	 *            cache size for the campaign
	 * @param maxAttempts
	 *            maximum attempts during the campaign
	 * @param ansMachineRetry
	 *            flag indicating whether to retry answering machine during the
	 *            campaign
	 * @param active
	 *            flag indicating whether the campaign is active
	 */
	public CampaignEntity(CampaignEntityPK campaignPK, Date createDateTime, String campaignName, boolean enabled, int startTime, int endTime, int cacheSize,
			int maxAttempts, boolean ansMachineRetry, boolean active) {
		// Leaves description, callbackTimeLimit, missedCallbackAction, privateData and
		// dateInactive null.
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
	 * Constructor with individual primary key value
	 * 
	 * @param recordID
	 *            record ID for the campaign
	 * @param campaignID
	 *            campaign ID
	 * @param profileID
	 *            profile ID of the campaign
	 */
	public CampaignEntity(int recordID, int campaignID, int profileID) {
		// profileID is part of the key, so the same recordID and campaignID with another profileID
		// is a different row.
		this.campaignPK = new CampaignEntityPK(recordID, campaignID, profileID);
	}

	/**
	 * @return compound primary key for campaign
	 */
	public CampaignEntityPK getCampaignPK() {
		return campaignPK;
	}

	/**
	 * @param campaignPK
	 *            compound primary key
	 */
	public void setCampaignPK(CampaignEntityPK campaignPK) {
		this.campaignPK = campaignPK;
	}

	/**
	 * @return create date and timestamp for campaign
	 */
	public Date getCreateDateTime() {
		return createDateTime;
	}

	/**
	 * @param createDateTime
	 *            create date and timestamp
	 */
	public void setCreateDateTime(Date createDateTime) {
		this.createDateTime = createDateTime;
	}

	/**
	 * @return campaign name
	 */
	public String getCampaignName() {
		return campaignName;
	}

	/**
	 * @param campaignName
	 *            name of the campaign
	 */
	public void setCampaignName(String campaignName) {
		this.campaignName = campaignName;
	}

	/**
	 * @return flag indicating whether campaign is enabled
	 */
	public boolean isEnabled() {
		return enabled;
	}

	/**
	 * @param enabled
	 *            flag indicating whether the campaign is enabled
	 */
	public void setEnabled(boolean enabled) {
		this.enabled = enabled;
	}

	/**
	 * @return campaign description
	 */
	public String getDescription() {
		return description;
	}

	/**
	 * @param description
	 *            description of the campaign
	 */
	public void setDescription(String description) {
		this.description = description;
	}

	/**
	 * @return start time associated with campaign
	 */
	public int getStartTime() {
		return startTime;
	}

	/**
	 * @param startTime
	 *            start time for the campaign
	 */
	public void setStartTime(int startTime) {
		this.startTime = startTime;
	}

	/**
	 * @return end time for campaign
	 */
	public int getEndTime() {
		return endTime;
	}

	/**
	 * @param endTime
	 *            end time for the campaign
	 */
	public void setEndTime(int endTime) {
		this.endTime = endTime;
	}

	/**
	 * @return cache size for campaign
	 */
	public int getCacheSize() {
		return cacheSize;
	}

	/**
	 * @param cacheSize
	 *            cache size for campaign
	 */
	public void setCacheSize(int cacheSize) {
		this.cacheSize = cacheSize;
	}

	/**
	 * @return maximum attempts during campaign
	 */
	public int getMaxAttempts() {
		return maxAttempts;
	}

	/**
	 * @param maxAttempts
	 *            maximum attempts during campaign
	 */
	public void setMaxAttempts(int maxAttempts) {
		this.maxAttempts = maxAttempts;
	}

	/**
	 * @return flag indicating whether to retry answering machine for campaign
	 */
	public boolean isAnsMachineRetry() {
		return ansMachineRetry;
	}

	/**
	 * @param ansMachineRetry
	 *            flag indicating whether to retry answering machine
	 */
	public void setAnsMachineRetry(boolean ansMachineRetry) {
		this.ansMachineRetry = ansMachineRetry;
	}

	/**
	 * @return callback time limit associated with campaign
	 */
	public Integer getCallbackTimeLimit() {
		return callbackTimeLimit;
	}

	/**
	 * @param callbackTimeLimit
	 *            callback time limit in campaign
	 */
	public void setCallbackTimeLimit(Integer callbackTimeLimit) {
		this.callbackTimeLimit = callbackTimeLimit;
	}

	/**
	 * @return missed callback action associated with campaign
	 */
	public Integer getMissedCallbackAction() {
		return missedCallbackAction;
	}

	/**
	 * @param missedCallbackAction
	 *            action taken when the callback is missed for a campaign
	 */
	public void setMissedCallbackAction(Integer missedCallbackAction) {
		this.missedCallbackAction = missedCallbackAction;
	}

	/**
	 * @return private data associated with campaign
	 */
	public byte[] getPrivateData() {
		return privateData;
	}

	/**
	 * @param privateData
	 *            application private data
	 */
	public void setPrivateData(byte[] privateData) {
		this.privateData = privateData;
	}

	/**
	 * @return flag indicating whether the record is active
	 */
	public boolean isActive() {
		return active;
	}

	/**
	 * @param active
	 *            flag indicating whether the campaign is active
	 */
	public void setActive(boolean active) {
		this.active = active;
	}

	/**
	 * @return date and timestamp at which the record became inactive
	 */
	@Column(name = "dateInactive")
	@Temporal(TemporalType.TIMESTAMP)
	public Date getDateInactive() {
		// Returns null when never set. Otherwise it returns a new Date from the stored Calendar,
		// so changing the returned Date does not alter the entity.
		Date objRet = null;
		if (this.dateInactive != null) {
			objRet = this.dateInactive.getTime();
		}
		return objRet;
	}

	/**
	 * @param dateInactive
	 *            date and timestamp at which the record became inactive
	 */
	public void setDateInactive(Date dateInactive) {
		// The value passes through Util.convertToGMTCalendar before it is stored; the getter reads
		// back the instant.
		this.dateInactive = Util.convertToGMTCalendar(dateInactive);
	}

	/**
	 * @return the type of the campaign.
	 */
	public byte getCampaignType() {
		return campaignType;
	}
	
	/**
	 * Set the type of the campaign.
	 * @param campaignType the type of the campaign
	 */
	public void setCampaignType(byte campaignType) {
		this.campaignType = campaignType;
	}
	/**
	 * The hash code for the object using the primary key
	 */
	@Override
	public int hashCode() {
		int hash = 0;
		// A null key hashes to 0.
		hash += (campaignPK != null ? campaignPK.hashCode() : 0);
		return hash;
	}

	/**
	 * Check for equality using the primary key
	 */
	@Override
	public boolean equals(Object object) {
		if (!(object instanceof CampaignEntity)) {
			return false;
		}
		CampaignEntity other = (CampaignEntity) object;
		// Returns false exactly when Util.compare returns true for the two keys, so equality rests
		// wholly on that call, including for null keys. It must agree with hashCode, which uses
		// only the key.
		if (Util.compare(this.campaignPK, other.campaignPK)) {
			return false;
		}
		return true;
	}

	/**
	 * String representation of the object
	 */
	@Override
	public String toString() {
		return "com.cisco.config.impl.dbaccessor.Campaign[campaignPK=" + campaignPK + ']';
	}

	public byte getDialerType() {
		return dialerType;
	}

	public void setDialerType(byte dialerType) {
		this.dialerType = dialerType;
	}
	
}
