package com.cisco.persistence.dao;

import com.cisco.persistence.entities.CampaignEntity;

import java.util.Date;
import java.util.List;
import java.util.Map;

/**
 * Data Access Object interface for managing objects of type CampaignEntity 
 * stored in com.cisco.persistence.entities.CampaignEntity.
 * 
 */
public interface CampaignDAO extends AbstractEntityDAO {

	/**
	 * This method inserts a campaign record.
	 * @param campaign the campaign entity
	 * @param csqNames the array of csq names
	 * @param userId the user id
	 */
	public void txCreate(CampaignEntity campaign, String[] csqNames, final String userId);
	
	/**
	 * This method deletes an campaign record and returns version date value.
	 * 
	 * @param campaignId the id of the campaign
	 * @return the version
	 */
	public Date txDelete(int campaignId);
	
	/**
	 * This method replaces an campaign record.
	 * @param campaign the campaign entity
	 * @param csqNames the names of the csq passed by client
	 * @param id the campaign id
	 * @param userId the user id
	 */
	public void txReplace(CampaignEntity campaign, String[] csqNames, int id, final String userId);
	
	/**
	 * This method reads the campaign objects according to the in-paras passed
	 * in. If a particular parameter's value is null, then the filter will not
	 * be applied for that particular column.
	 * 
	 * @param name the campaign name
	 * @param description the description
	 * @param supervisorId the supervisor id
	 * @param status the status
	 * @param type the campaign type
	 * @param channel the channel
	 * @return the list of campaigns
	 */
	@SuppressWarnings("unchecked")
	public List<CampaignEntity> readCampaign(String name, String description, 
			String supervisorId, String status, String type, String channel);
	
			/**
	 * This method deletes Config from Campaign table according to the in-paras passed in. 
	 * If a particular parameter's value is null, then the filter will not be applied
	 * for that particular column.
	 * 
	 * @param name the campaign name
	 * @param description the description
	 * @param supervisorId the supervisor id
	 * @param status the status
	 * @param type the campaign type
	 */
	public void txDelete(String name, String description, String supervisorId, String status, String type ); 
	
	/**
	 * API to get CSQ IDs associated with a campaign
	 * 
	 * @param campaignID
	 * @return List<Integer> list of CSQIDs
	 */
	public List<Integer> getCSQIDs(int campaignID);
	
	/**
	 * API to get Supervisor ID associated with a campaign
	 * 
	 * @param campaignID
	 * @return supervisorID
	 */
	public String getSupervisorID(int campaignID);
	
	/**
	 * Looks up one campaign's name by id. getActiveCampaigns returns every active id and name pair
	 * in one map instead. Both txDelete forms return differently: the int form deletes one
	 * campaign and returns its version date, and the filtered form returns nothing. In the
	 * filtered form each null argument drops that column's filter, so passing all nulls applies no
	 * filter.
	 */
	public String getCampaignName(int id);
	
	/**
	 * This method returns the active campaigns as campaign id to campaign name (key/value).
	 */
	public Map<Integer, String> getActiveCampaigns();
	
}
