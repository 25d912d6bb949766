package com.cisco.persistence.dao.impl;

import com.cisco.persistence.dao.CampaignDAO;
import com.cisco.persistence.entities.CampaignCSQMapEntity;
import com.cisco.persistence.entities.CampaignCSQMapEntityPK;
import com.cisco.persistence.entities.CampaignEntity;
import com.cisco.persistence.entities.CampaignEntityPK;
import com.cisco.persistence.entities.CampaignSupervisorMap;
import com.cisco.persistence.entities.CampaignSupervisorMapPK;
import com.cisco.persistence.util.ConfigSeedService;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.ConcurrentModificationException;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.persistence.EntityManager;
import javax.persistence.NoResultException;
import javax.persistence.Parameter;
import javax.persistence.Query;

import org.apache.log4j.Logger;

/**
 *
 * Implementation to service campaign related requests(Create, Delete, Update and
 * Query) in the data base
 */
@SuppressWarnings("unchecked")
public class CampaignDAOImpl extends AbstractEntityDAOImpl implements CampaignDAO {

	private static final Logger log = Logger.getLogger("com.cisco.persistence.dao.impl.CampaignDAOImpl");
	/**
	 * getSupervisorID returns this when no active mapping exists. doCreateSupervisorMap skips null
	 * or empty IDs, so passing this value back creates no supervisor map.
	 */
	private static final String INVALID_SUPERVISOR_ID = "";
	private static final boolean ACTIVE_IS_TRUE = Boolean.TRUE;
	private static final boolean ACTIVE_IS_FALSE = Boolean.FALSE;

	/**
	 * This method creates a campaign entity in the database 
	 * */
	@Override
	public void txCreate(CampaignEntity entity, String[] csqValues, String supervisorID) {
		log.debug("Creating Campaign with name: " + entity.getCampaignName());

		final int sid = createEntityManagers(); 

		try {
			doCreate(sid, entity, csqValues, supervisorID);
		} finally {
			destroyEntityManagers(sid);
		}

		log.debug("Created Campaign: " + entity.getCampaignName());

	}

	/**
	 * This method soft deletes a campaign given the campaign ID
	 * */
	@Override
	public Date txDelete(int campaignID) {
		// Soft-deletes the campaign, its CSQ and supervisor maps and its dialing list, and deletes
		// its import status rows. The returned time is the one stamped on the campaign and on its
		// CSQ and supervisor maps.
		final int sid = createEntityManagers();
		final Calendar date = getCurrentCalendar();

		
		// Deactivate Campaign table and its associated map tables
		
		try {
			deActivateCampaign(sid, campaignID, date);
			deActivateCSQMap(sid, campaignID, date);
			deActivateSupervisorMap(sid, campaignID, date);
			
			deactivateSupervisorCampaignMap(sid, campaignID);
			
			// Both bounds come from active dialing-list rows only. With no such rows the min is 0
			// and the chunk loop is skipped.
			int minValue = getMinDialingListID(sid, campaignID);
			final int finalMaxValue = getMaxDialingListID(sid, campaignID);

			//Deactivate dialingList in chunks
			int maxValue = 0;
			// Each chunk's upper bound becomes the next chunk's lower bound, so no single update
			// covers the whole list. For example, min 10 and max 120000 give the chunks (10,
			// 50010), (50010, 100010) and (100010, 150010), and the loop stops once minValue
			// passes the max.
			while (minValue > 0 && minValue <= finalMaxValue) {
				maxValue = minValue + 50000;
				doDeactivateDialingList(sid, campaignID, minValue, maxValue);
				minValue = maxValue;
			}
			
			deleteOutboundImportStatus(sid, campaignID);

		} finally {
			destroyEntityManagers(sid);
		}
		log.debug("Deleted Campaign with id:" + campaignID);
		return date.getTime();
	}

	private void deleteOutboundImportStatus(int sid, int campaignID) {
		getPrimaryEm(sid).createNamedQuery("OutboundImportStatusEntity.deleteOutboundImportStatus")
			.setParameter("campaignID", campaignID).executeUpdate();
		log.debug("deleted OutboundImportStatusEntity with campaign ID: " + campaignID);
	}

	/**
	 * This method will replace (Create new campaign and deactivate existing one) 
	 * the campaign Entity
	 * */
	@Override
	public void txReplace(CampaignEntity entity,
			String[] csqvalues, int campaignID, String supervisorID) {
		final int sid = createEntityManagers();
		try {

			final Calendar date = getCurrentCalendar();

			// This is false when no active row matched on the primary, or when the secondary
			// matched none. One retry with the same timestamp is made before giving up.
			final boolean firstTrySuccess = deActivateCampaign(sid, campaignID, date);

			if (!firstTrySuccess) {
				final boolean secondTrySuccess = deActivateCampaign(sid, campaignID, date);
				if (!secondTrySuccess) {
					// Thrown before the maps are touched, so this call then neither deactivates
					// the maps nor creates the new campaign.
					throw new ConcurrentModificationException(
							"Campaign deactivation failed, as it could have been updated by other transaction");
				}
			}

			deActivateCSQMap(sid, campaignID, date);
			deActivateSupervisorMap(sid, campaignID, date);
			// The new campaign reuses the old campaignID, so its new maps carry the same ID as the
			// rows just deactivated.
			doCreate(sid, entity, csqvalues, campaignID, supervisorID);

		} finally {
			destroyEntityManagers(sid);
		}
		log.debug("replaced Campaign with campaignID " + campaignID);

	}

	/**
	 * This method does soft delete in the database
	 * */
	@Override
	public void txDelete(String campaignName, String campaignID, String enabled,
			String startTime, String endTime) {
		final int sid = createEntityManagers();
		try {
			
			// The ID is parsed first, so a null or non-numeric campaignID throws
			// NumberFormatException before any update runs.
			final int campID = Integer.parseInt(campaignID);
			final StringBuffer queryStr = new StringBuffer(200);
			queryStr.append("UPDATE CampaignEntity AS c SET c.active = :cActive, c.dateInactive = :date WHERE c.active = :active ");
			// The UPDATE gets the same optional filters as readCampaign. Only active rows matching
			// every given filter are deactivated.
			final Query query = createQuery(sid, queryStr, campaignName, enabled,
					endTime, campaignID, startTime);
			query.setParameter("cActive", ACTIVE_IS_FALSE);
			query.setParameter("date", getCurrentCalendar());
			if (query.executeUpdate() == 0) {
				return;
			}
			if (getSecondaryEm(sid) != null) {
				final Query mirror = getSecondaryEm(sid).createQuery(queryStr.toString());
				for (Parameter<?> param : query.getParameters()) {
					mirror.setParameter(param.getName(), query.getParameterValue(param.getName()));
				}
				mirror.executeUpdate();
			}
			
			
			
			deActivateCSQMap(sid, campID, getCurrentCalendar());

			int minValue = getMinDialingListID(sid, campID);
			final int finalMaxValue = getMaxDialingListID(sid, campID);
			while (minValue > 0 && minValue <= finalMaxValue) {
				doDeactivateDialingList(sid, campID, minValue, minValue + 50000);
				minValue += 50000;
			}

			// Deactivate campaignsupervisormap
			deActivateSupervisorMap(sid, campID, getCurrentCalendar());
			
			//Delete outboundimportstatus
			deleteOutboundImportStatus(sid, campID);
			
			//deactivate supervisorcampaignmap
			deactivateSupervisorCampaignMap(sid, campID);

			
		} finally {
			destroyEntityManagers(sid);
		}

	}

	/**
	 * This method reads campaign entitys for the given input parameters 
	 * */
	@Override
	public List<CampaignEntity> readCampaign(String campaignName, String campaignID,
			String enabled, String startTime, String endTime,String campaignType) {
		// A null argument drops its filter, so all nulls return every active campaign.
		final List<CampaignEntity> result = new ArrayList<CampaignEntity>(20);
		final int sid = createEntityManagers();
		
		log.warn("campaignName.." + campaignName);
		log.warn("campaignID.." + campaignID);
		log.warn("enabled.." + enabled);
		log.warn("startTime.." + startTime);
		log.warn("endTime.." + endTime);
		
		try {
			final StringBuffer queryStr = new StringBuffer(200);
			queryStr.append("SELECT c FROM CampaignEntity AS c WHERE c.active = :active ");

			final Query query = createQuery(sid, queryStr, campaignName, enabled,
					endTime, campaignID, startTime,campaignType);

			log.warn("Query is.." + query);
			log.warn("QueryStr is" + queryStr);
			final List<?> list = query.getResultList();


			for (final Object obj : list) {
				result.add((CampaignEntity) obj);
			}
			if (log.isDebugEnabled()) {
				log.debug("Found " + result.size() + " campaigns");
			}

		} finally {
			destroyEntityManagers(sid);
		}

		return result;
	}

	@Override
	public List<Integer> getCSQIDs(int campaignId) {
		final List<Integer> result = new ArrayList<Integer>();
		final int sid = createEntityManagers();

		try {
			final Query q = getPrimaryEm(sid)
					.createNativeQuery(
							"SELECT csqid FROM campaigncsqmap WHERE active=:active AND campaignid=:campaignid ORDER BY recordid ASC")
					.setParameter("active", ACTIVE_IS_TRUE)
					.setParameter("campaignid", campaignId);

			final List<?> list = q.getResultList();


			for (final Object obj : list) {
				// The cast assumes the driver returns the csqid column as Integer.
				result.add((Integer) obj);
			}
			if (log.isDebugEnabled()) {
				log.debug("Found " + result.size() + " csqIDs for campignID "
						+ campaignId);
			}
		} finally {
			destroyEntityManagers(sid);
		}
		return result;

	}

	/** Query Creator */
	private Query createQuery(int sid, final StringBuffer queryStr,
			final String campaignName, final String enabled,
			final String endTime, final String campaignID,
			final String startTime) {
		
		return createQuery(sid, queryStr, campaignName, enabled, endTime, campaignID, startTime, null);
	}
	
	private Query createQuery(int sid, final StringBuffer queryStr,
			final String campaignName, final String enabled,
			final String endTime, final String campaignID,
			final String startTime,final String campaignType) {

		// These clauses must match the bindings in getQuery, and both use the same null checks.
		// queryStr is changed in place, so the caller's buffer holds the full query afterwards.
		if (campaignName != null) {
			queryStr.append("AND c.campaignName = :campaignName ");
		}
		if (campaignID != null) {
			queryStr.append("AND c.campaignPK.campaignID = :campaignID ");
		}
		if (enabled != null) {
			queryStr.append("AND c.enabled = :enabled ");
		}
		if (startTime != null) {
			queryStr.append("AND c.startTime = :startTime ");
		}
		if (endTime != null) {
			queryStr.append("AND c.endTime = :endTime ");
		}
		if (campaignType != null) {
			queryStr.append("AND c.campaignType = :campaignType ");
		}
		log.warn("QUERY ::" + queryStr);

		return getQuery(sid, queryStr, campaignName, enabled, endTime,
				campaignID, startTime,campaignType);
	}

	/** Helper method to retrieve Query based on the input */
	private Query getQuery(int sid, final StringBuffer queryStr,
			final String campaignName, final String enabled,
			final String endTime, final String campaignID,
			final String startTime,String campaignType) {
		final Query query = getPrimaryEm(sid).createQuery(queryStr.toString());
		query.setParameter("active", ACTIVE_IS_TRUE);
		if (campaignName != null) {
			query.setParameter("campaignName", campaignName);
		}
		if (campaignID != null) {
			// campaignID, startTime and endTime must parse as ints and campaignType must fit a
			// byte, or NumberFormatException is thrown. enabled binds true only for "true" in any
			// case; any other text binds false.
			query.setParameter("campaignID", Integer.parseInt(campaignID));
		}
		if (enabled != null) {
			query.setParameter("enabled",
					Boolean.parseBoolean(enabled));
		}
		if (startTime != null) {
			query.setParameter("startTime", Integer.parseInt(startTime));
		}
		if (endTime != null) {
			query.setParameter("endTime", Integer.parseInt(endTime));
		}
		if (campaignType != null) {
			query.setParameter("campaignType", Byte.parseByte(campaignType));
		}
		return query;
	}

	// Returns whether the campaign was deactivated; callers retry once before
	// failing with ConcurrentModificationException
	private boolean deActivateCampaign(int sid, int campaignID, Calendar date) {
		Query query = getPrimaryEm(sid).createNamedQuery(
				"CampaignEntity.deactivateByCampaignID");
		query.setParameter("campaignID", campaignID);
		query.setParameter("date", date);
		query.setParameter("cActive", ACTIVE_IS_FALSE);
		query.setParameter("pActive", ACTIVE_IS_TRUE);
		int rowsUpdated = query.executeUpdate();
		// The secondary store is updated only when the primary changed a row, and its count then
		// decides the result.
		if (rowsUpdated > 0 && getSecondaryEm(sid) != null) {
			query = getSecondaryEm(sid).createNamedQuery(
					"CampaignEntity.deactivateByCampaignID");
			query.setParameter("campaignID", campaignID);
			query.setParameter("date", date);
			query.setParameter("cActive", ACTIVE_IS_FALSE);
			query.setParameter("pActive", ACTIVE_IS_TRUE);
			rowsUpdated = query.executeUpdate();
		}
		return rowsUpdated > 0;
	}

	/**
	 * Helper method to deactivate records in DialingList for the given campaign
	 * ID
	 * 
	 * 
	 * @param sid entity manager session id
	 * @param campaignID
	 * @param minValue
	 * @param maxValue
	 */
	public void doDeactivateDialingList(int sid, int campaignID, int minValue, int maxValue) {
		// Each chunk is stamped with a fresh time, so dialing-list rows can carry a later inactive
		// date than the campaign.
		final Calendar date = getCurrentCalendar();
		deActivateDialingList(getPrimaryEm(sid), campaignID, minValue, maxValue, date);
		if (getSecondaryEm(sid) != null) {
			deActivateDialingList(getSecondaryEm(sid), campaignID, minValue, maxValue, date);
		}
	}

	/**
	 * Helper method to deactivate records in DialingList for the given campaign
	 * ID
	 * */
	private void deActivateDialingList(EntityManager em, int campaignID, int minValue, int maxValue, Calendar date) {
		em.createNamedQuery("DialingListEntity.deactivateByDialingListIDInChunks")
		.setParameter("pCampaignID", campaignID)				
		.setParameter("date", date).setParameter("cActive", ACTIVE_IS_FALSE)
		.setParameter("pActive", ACTIVE_IS_TRUE)
		.setParameter("pMinValue", minValue).setParameter("pMaxValue", maxValue)
		.executeUpdate();
	}

	/**
	 * Helper method to get the Min number of the dialing list ID for the given
	 * campaign ID
	 * 
	 * @param sid entity manager session id
	 * @param campaignID
	 * @return int value for the min number of dialing list ID
	 */
	private int getMinDialingListID(int sid, int campaignID){
		return getDialingListID(sid, "DialingListEntity.getMinDialingListID", campaignID);
	}
	

	/**
	 * Helper method to get the Max number of the dialing list ID for the given
	 * campaign ID
	 * 
	 * @param sid entity manager session id
	 * @param campaignID
	 * @return int value for the max number of dialing list ID
	 */
	private int getMaxDialingListID(int sid, int campaignID){
		
		return getDialingListID(sid, "DialingListEntity.getMaxDialingListID", campaignID);
	}

	/**
	 * Helper method to get the min/max of the dialing list ID for the given
	 * campaign ID and min/max query key
	 * 
	 * @param sid entity manager session id
	 * @param campaignID
	 * @return int value for the min/max number of dialing list ID
	 */
	private int getDialingListID(int sid, String queryKey, int campaignID) {
		final Object value = getPrimaryEm(sid).createNamedQuery(
				queryKey).setParameter("pCampaignID", campaignID)
				.setParameter("pActive", ACTIVE_IS_TRUE).getSingleResult();
		// An aggregate over no matching rows returns null, which is mapped to 0. The chunk loop in
		// txDelete treats 0 as having no dialing list.
		return null != value ? (Integer) value : 0;
	}

	/**
	 * Create with a newly seeded campaign ID
	 * 
	 * @param entity
	 * @param csqValues
	 * @param supervisorID
	 */
	private void doCreate(int sid, CampaignEntity entity,
			String[] csqValues, String supervisorID) {
		// Only a fresh create draws a new campaign ID; txReplace passes in the existing one.
		final int campaignID = ConfigSeedService.getInstance().getConfigSeedID(
				"NextCampaignID");
		
		doCreate(sid, entity, csqValues, campaignID, supervisorID);
	}

	private void doCreate(int sid, CampaignEntity entity,
			String[] csqValues, int campaignID, String supervisorID) {
		final int profileID = getProfileID();
		// A seed ID is drawn on every create, including a replace. It is used only when the entity
		// has no key yet, so a key already set on the entity is kept as given.
		final int seedId = ConfigSeedService.getInstance().getConfigSeedID("Campaign");
		
		log.debug(" Profile ID ...." + profileID);
		log.debug(" Seed ID ...." + seedId);
		log.debug(" Campaign ID ...." + campaignID);

		entity.setActive(ACTIVE_IS_TRUE);
		entity.setCreateDateTime(getCurrentDate());

		if (entity.getCampaignPK() == null) {
			entity.setCampaignPK(new CampaignEntityPK(seedId,campaignID,profileID));
		}
		
		// The campaign is persisted before its maps.
		persist(sid, entity);
		doCreateCSQMap(sid, csqValues, campaignID );
		doCreateSupervisorMap(sid, campaignID, supervisorID);

	}
	/**
	 * 
	 * @param sid entity manager session id
	 * @param csqValues
	 * @param campaignID
	 */
	private void doCreateCSQMap(int sid, String[] csqValues, int campaignID) {
		// A null array creates no CSQ maps. Each value must parse as an int, and a bad one throws
		// after the earlier maps in this call have been persisted.
		if (csqValues != null) {
			int recordID = 0;
			int csqID = 0;
			CampaignCSQMapEntity campaignCSQMapEntity = null;
			CampaignCSQMapEntityPK campaignCSQMapEntityPK = null;

			for (final String csqId : csqValues) {
				csqID = Integer.parseInt(csqId);
				// Each map row draws its own record ID from the seed service.
				recordID = ConfigSeedService.getInstance().getConfigSeedID(
						"CampaignCSQMap");
				campaignCSQMapEntityPK = new CampaignCSQMapEntityPK(recordID,
						campaignID,csqID);
				campaignCSQMapEntity = new CampaignCSQMapEntity(
						campaignCSQMapEntityPK, ACTIVE_IS_TRUE, getCurrentDate());
				persist(sid, campaignCSQMapEntity);
			}
		}
	}

	/**
	 * Helper method to persist entity in all of the tables
	 * 
	 * @param sid entity manager session id
	 * @param object
	 */
	private void persist(int sid, final Object object){
		// Writes go to the primary and, when present, the secondary store, while reads in this
		// class use only the primary. Flushing after each persist makes constraint errors surface
		// at this call.
		getPrimaryEm(sid).persist(object);
		getPrimaryEm(sid).flush();		
		if (getSecondaryEm(sid) != null) {
			getSecondaryEm(sid).persist(object);
			getSecondaryEm(sid).flush();
		}
	}

	/**
	 * Create supervisor map for supervisor id and campaign id
	 *
	 * @param campaignID
	 * @param supervisorID
	 */
	private void doCreateSupervisorMap(int sid, int campaignID, String supervisorID) {
		if((null != supervisorID) && !supervisorID.isEmpty()) {
			final int recordId = ConfigSeedService.getInstance().getConfigSeedID("CampaignSupervisorMap");

			final CampaignSupervisorMapPK supervisorMapPK = new CampaignSupervisorMapPK(
					recordId, campaignID, supervisorID);
			final CampaignSupervisorMap supervisorMap = new CampaignSupervisorMap(
					supervisorMapPK, ACTIVE_IS_TRUE, getCurrentDate());

			persist(sid, supervisorMap);
		}
	}

	/**
	 * Helper method to de activate records in CampaignCSQMap for the given
	 * campaign ID
	 * 
	 * @param sid entity manager session id
	 * @param campaignID
	 * @param date inactivation date
	 * 
	 */
	private void deActivateCSQMap(int sid, int campaignID, Calendar date) {
		final String queryKey = "CampaignCSQMapEntity.deactivateByCampaignID";
		deactivateAssociation(getPrimaryEm(sid), campaignID, date, queryKey);
		if (null != getSecondaryEm(sid)) {
			deactivateAssociation(getSecondaryEm(sid), campaignID, date, queryKey);
		}
	}

	/**
	 * Helper method to de activate records in campaignSuperVisorMap for the
	 * given campaign ID
	 * 
	 * @param sid entity manager session id
	 * @param campaignID
	 * @param date inactivation date
	 */
	private void deActivateSupervisorMap(int sid, int campaignID, Calendar date) {
		final String queryKey = "CampaignSupervisorMap.deactivateByCampaignID";
		deactivateAssociation(getPrimaryEm(sid), campaignID, date, queryKey);
		if (null != getSecondaryEm(sid)) {
			deactivateAssociation(getSecondaryEm(sid), campaignID, date, queryKey);
		}
	}

	/**
	 * Common method for deactivate associations for the given campaign ID
	 * */
	private void deactivateAssociation(EntityManager em, int campaignID, Calendar date,
			String queryKey) {
		em.createNamedQuery(queryKey).setParameter("cActive", ACTIVE_IS_FALSE)
				.setParameter("date", date).setParameter("campaignID", campaignID)
				.setParameter("pActive", ACTIVE_IS_TRUE).executeUpdate();
	}

	/**
	 * Method to fetch supervisor id associated with a campaign id
	 *
	 * @param campaignID
	 * @return supervisor id
	 */
	@Override
	public String getSupervisorID(int campaignID) {
		final int sid = createEntityManagers();
		String supervisorId = INVALID_SUPERVISOR_ID;
		try {
			// Only active maps are read. When there are none, the empty INVALID_SUPERVISOR_ID is
			// returned.
			supervisorId = (String) getPrimaryEm(sid)
					.createNativeQuery(
							"SELECT supervisorid FROM campaignsupervisormap WHERE active=:active and campaignid=:campaignid ORDER BY recordid ASC")
					.setParameter("active", ACTIVE_IS_TRUE)
					.setParameter("campaignid", campaignID).getSingleResult();
		} catch (NoResultException e) {
			log.debug("No supervisor is associated to campaign id: " + campaignID);
			return supervisorId;
		} finally {
			destroyEntityManagers(sid);
		}
		return supervisorId;
	}
	
	/**
	 * Unlike the other deactivations in txDelete, this one stamps its own current time rather than
	 * the caller's.
	 */
	private void deactivateSupervisorCampaignMap(int sid, int campaignID){
		final Calendar date = getCurrentCalendar();	
		getPrimaryEm(sid)
		   .createNamedQuery("SupervisorCampaignMapEntity.deactivateSupervisorCampaignsMapOnCampaignDelete")
		   .setParameter("campaignid", campaignID)
		   .setParameter("fActive", Boolean.valueOf(false))
		   .setParameter("dateinactive", date)
	       .setParameter("tActive", Boolean.valueOf(true))
	       .executeUpdate();
		if(null != getSecondaryEm(sid)){
			getSecondaryEm(sid)
			   .createNamedQuery("SupervisorCampaignMapEntity.deactivateSupervisorCampaignsMapOnCampaignDelete")
			   .setParameter("campaignid", campaignID)
			   .setParameter("fActive", Boolean.valueOf(false))
			   .setParameter("dateinactive", date)
		       .setParameter("tActive", Boolean.valueOf(true))
		       .executeUpdate();
		}
		
		
		log.debug(String
	            .format("Successfully made active=false for SupervisorCampaignMapEntity for all resources with campaignid %s in database",
	                                campaignID));
	}
	
	/**
	 * Method retrieves campaign name  for the provided campaign id
	 *
	 * @param campaignID
	 * @return campaign name
	 */
	@Override
	public String getCampaignName(int campaignID) {
		String campaignName = null;
		final int sid = createEntityManagers();
		try {
			
			// Reads the active row; null is returned when the campaign has none.
			campaignName = (String) getPrimaryEm(sid)
					.createNativeQuery(
							"SELECT campaignname FROM campaign WHERE active=:active AND campaignid=:campaignid")
					.setParameter("active", ACTIVE_IS_TRUE)
					.setParameter("campaignid", campaignID).getSingleResult();
		} catch (NoResultException e) {
			log.debug("Campaign Name is not found for campaign id: " + campaignID);
			return campaignName;
		} finally {
			destroyEntityManagers(sid);
		}
		return campaignName;
	}

    @Override
    public Map<Integer, String> getActiveCampaigns(){
        List<CampaignEntity> activeCampaigns = readCampaign(null, null, null, null, null,null);
        // If a campaign ID occurs twice, the map keeps the last name read.
        Map<Integer, String> activeCampaignMap = new HashMap<Integer, String>(activeCampaigns.size());
        for(CampaignEntity entity : activeCampaigns){
            activeCampaignMap.put(entity.getCampaignPK().getCampaignID(), entity.getCampaignName());
        }
        
        log.debug("getActiveCampaignNames : "+activeCampaignMap);
        return activeCampaignMap;
    }
	
}
