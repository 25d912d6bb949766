package com.cisco.persistence.dao;

import com.cisco.persistence.entities.ContactServiceQueueEntity;

import java.util.List;

/**
 * Data Access Object interface for managing objects of type CampaignCSQMapEntity 
 * stored in com.cisco.persistence.entities.CampaignCSQMapEntity.
 * 
 */
public interface CampaignCSQMapDAO extends AbstractEntityDAO {
	/**
	 * Returns the ids of campaigns mapped to the given CSQ. ContactServiceQueueDAO declares the
	 * same signature.
	 */
	public List<Integer> getCampaignIDs(int csqID);
	
	/**
                 * This method reads the CSQs objects according to the inparas passed
                 * If a particular parameter's value is null, then the filter will not
                 * be applied for that particular column.
                 * 
                 * @return the list of CSQs.
                 */
                @SuppressWarnings("unchecked")
                public List<ContactServiceQueueEntity> readContactServiceQueue(String mediaType, String reportingType);
}
