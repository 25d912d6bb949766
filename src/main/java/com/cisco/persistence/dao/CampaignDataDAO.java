package com.cisco.persistence.dao;

import com.cisco.persistence.entities.CampaignDataEntity;

import java.util.Date;

/**
 * Data Access Object interface for managing objects of type CampaignDataEntity 
 * stored in com.cisco.persistence.entities.CampaignDataEntity.
 * 
 */
public interface CampaignDataDAO extends AbstractEntityDAO {
	
	/**
	 * This method creates a campaign data record.
	 * @param campaignData
	 */
	public void txCreate(CampaignDataEntity campaignData);
	
	/**
	 * This method deletes the campaign data of a campaign.
	 * @param campaignId the campaign id
	 */
	public void txDelete(int campaignId);
	
	/**
	 * This method returns the latest LPP calculated from the campaign data.
	 * @param campaignId
	 * @return
	 */
	public double getLatestLPPValue(int campaignId);
	
	/**
	 * 
	 * @param campaignId the id for the reading campaign data
	 * @param scheduleStartDate the schedule start date
	 * @param scheduleEndDate the schedule end date
	 * @return the campaign data entity.
	 */
	@SuppressWarnings("unchecked")
	public CampaignDataEntity readCampaignData(int campaignId, Date scheduleStartDate, Date scheduleEndDate);
	
	/**
	 * This method updates a campaign data record.
	 * @param campaignData the campaign data
	 */
	public void txUpdate(CampaignDataEntity campaignData);
}
