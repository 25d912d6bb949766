/*
 * Keeps supervisor-to-campaign mapping rows: single inserts, replacing a supervisor's full
 * campaign set, listing active campaigns and checking whether one active link exists. Each public
 * method opens entity managers via createEntityManagers, hands the sid to
 * getPrimaryEm/getSecondaryEm and the private helpers, and releases it in finally. Inserts and
 * deactivations are mirrored to the secondary entity manager when one is present; queries read
 * only the primary. Replacement does not delete rows, it marks the old ones inactive with a date.
 */
package com.cisco.persistence.dao.impl;

import com.cisco.persistence.dao.SupervisorCampaignMapDAO;
import com.cisco.persistence.entities.SupervisorCampaignMapEntity;
import com.cisco.persistence.entities.SupervisorCampaignMapEntityPK;
import com.cisco.persistence.util.ConfigSeedService;

import java.util.Calendar;
import java.util.List;

import javax.persistence.NoResultException;
import javax.persistence.Query;

import org.apache.log4j.Logger;

public class SupervisorCampaignMapDAOImpl extends AbstractEntityDAOImpl implements SupervisorCampaignMapDAO {

	private static final Logger log = Logger.getLogger("com.cisco.peristence.dao.impl.SupervisorCampaignMapDAOImpl");

	@Override
	public void txCreate(String resourceloginid, int campaignid) {
		int sid = createEntityManagers();
		try {
			doCreate(resourceloginid, campaignid, sid);
			log.debug(String.format("Successfully created SupervisorCampaignMapEntity with resourceloginid %s and campaignid %s in database", 
					resourceloginid, campaignid));
		} finally {
			destroyEntityManagers(sid);
		}
	}

	@Override
	public void txReplace(String resourceLoginId, List<Integer> campaignList) {
		int sid = createEntityManagers();
		try {
			// Deactivation runs before the inserts, so after the loop only the campaigns in
			// campaignList are active for this login; an empty list deactivates all of them, and a
			// null element fails on unboxing after that.
			deactiveExistingSupervisorCampaignMapEntry(sid, resourceLoginId);
			for (Integer integer : campaignList) {
				int campaignid = integer;
				doCreate(resourceLoginId, campaignid, sid);
				log.debug(String.format("Successfully updated SupervisorCampaignMapEntity with resourceloginid %s and campaignid %s in database", resourceLoginId, campaignid));
			}
		} finally {
			destroyEntityManagers(sid);
		}		
	}

	@Override
	public List<SupervisorCampaignMapEntity> getSupervisorCampaignList(String resourceloginid) {
		int sid = createEntityManagers();
		try {
			Query query = getPrimaryEm(sid).createNamedQuery("SupervisorCampaignMapEntity.getCampaignsManagedBySupervisor");
			// Only active rows for the login are returned, hiding entries deactivated by earlier
			// replacements.
			query.setParameter("active", true);
			query.setParameter("resourceloginid", resourceloginid);
			List<SupervisorCampaignMapEntity> list = query.getResultList();
			return list;
		} finally {
			destroyEntityManagers(sid);
		}
	}

	@Override
	public boolean isAssociationExists(String resourceloginid, int campaignid) {
		int sid = createEntityManagers();
		try {
			Query query = getPrimaryEm(sid).createNamedQuery("SupervisorCampaignMapEntity.doesAssociationExists");
			query.setParameter("active", true);
			query.setParameter("resourceloginid", resourceloginid);
			query.setParameter("campaignid", campaignid);
			try {
				// getSingleResult throws NoResultException when no active row matches, which is
				// turned into false; if more than one active row matched it would throw
				// NonUniqueResultException, which is not caught and reaches the caller.
				query.getSingleResult();
				return true;
			} catch (NoResultException nre) {
			}
			return false;
		} finally {
			destroyEntityManagers(sid);
		}
	}

	private void deactiveExistingSupervisorCampaignMapEntry(int sid, String resourceLoginId) {
		// A single date instance is bound to both updates so both databases get the same inactive
		// timestamp; the caller's sid stays open for the inserts that follow.
		Calendar date = getCurrentCalendar();
		Query query = getPrimaryEm(sid).createNamedQuery("SupervisorCampaignMapEntity.deactivateCampaignsManagedBySupervisor");
		query.setParameter("resourceloginid", resourceLoginId).setParameter("fActive", false).setParameter("dateinactive", date)
				.setParameter("tActive", true).executeUpdate();
		
		if(getSecondaryEm(sid)!=null){
			query = getSecondaryEm(sid).createNamedQuery("SupervisorCampaignMapEntity.deactivateCampaignsManagedBySupervisor");
			query.setParameter("resourceloginid", resourceLoginId).setParameter("fActive", false).setParameter("dateinactive", date)
				.setParameter("tActive", true).executeUpdate();	
		}

		log.debug(String.format("Successfully made active=false for SupervisorCampaignMapEntity with resourceloginid %s in database", resourceLoginId));
	}
	
	private void doCreate(String resourceloginid, int campaignid, int sid) {
		// The record ID comes from the SupervisorCampaignMap seed and is combined with
		// getProfileID into the composite key, so every inserted row draws its own seed.
		int configSeedId = ConfigSeedService.getInstance().getConfigSeedID("SupervisorCampaignMap");
		int recordId = configSeedId;
		int profileID = getProfileID();
		SupervisorCampaignMapEntity supervisorCampaignMapEntity = new SupervisorCampaignMapEntity();
		SupervisorCampaignMapEntityPK supervisorCampaignMapEntityPK = new SupervisorCampaignMapEntityPK(recordId, profileID);
		supervisorCampaignMapEntity.setSupervisorCampaignMapEntityPK(supervisorCampaignMapEntityPK);
		supervisorCampaignMapEntity.setResourceLoginID(resourceloginid);
		supervisorCampaignMapEntity.setCampaignID(campaignid);
		supervisorCampaignMapEntity.setActive(true);
		getPrimaryEm(sid).persist(supervisorCampaignMapEntity);
	    if(getSecondaryEm(sid)!=null)
	    {
		 getSecondaryEm(sid).persist(supervisorCampaignMapEntity);
	    	// flush sends the pending insert to the secondary database at this point rather than
	    	// later, so an error there is raised inside this call.
	    	getSecondaryEm(sid).flush();
	    }
		log.debug(String.format("Successfully created SupervisorCampaignMapEntity with resourceloginid %s and campaignid %s in database",
				resourceloginid, campaignid));
	}
}
