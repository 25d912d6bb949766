/*
 * Persists, soft-deletes and reads campaign data rows through JPA. Each public method opens a set
 * of entity managers keyed by an int session id and uses that id for every primary and secondary
 * manager lookup. It releases the managers in a finally block. Writes go to the primary store
 * first and are repeated on the secondary store only when one is configured, while reads use the
 * primary alone. Deletion never removes rows; it marks them inactive with a timestamp.
 */
package com.cisco.persistence.dao.impl;

import com.cisco.persistence.dao.CampaignDataDAO;
import com.cisco.persistence.entities.CampaignDataEntity;

import java.math.BigDecimal;
import java.util.Calendar;
import java.util.Date;

import javax.persistence.NoResultException;
import javax.persistence.NonUniqueResultException;
import javax.persistence.Query;

import org.apache.log4j.Logger;

public class CampaignDataDAOImpl extends AbstractEntityDAOImpl implements CampaignDataDAO {

	private static final Logger log = Logger.getLogger(CampaignDataDAOImpl.class.getName());

	public CampaignDataDAOImpl() {
	}

	/**
	 * Sets the record id from the "campaigndata" seed and forces the row active with no inactive
	 * date, so any values the caller set for these fields are overwritten. The same entity
	 * instance is persisted in both stores, and each store is flushed so a write error surfaces
	 * before the managers are released.
	 */
	public void txCreate(CampaignDataEntity campaignData) {
		int sid = createEntityManagers();
		try {
			int campaignDataId = getConfigSeedID(sid, "campaigndata");

			campaignData.getCampaignDataEntityPK().setRecordid(campaignDataId);
			campaignData.setActive(true);
			campaignData.setDateinactive(null);

			getPrimaryEm(sid).persist(campaignData);
			getPrimaryEm(sid).flush();
			if (getSecondaryEm(sid) != null) {
				getSecondaryEm(sid).persist(campaignData);
				getSecondaryEm(sid).flush();
			}
		} finally {
			destroyEntityManagers(sid);
		}
	}

	/**
	 * Soft-deletes every active row of the campaign in one bulk update. Rows that are already
	 * inactive keep their earlier dateinactive because the update matches only cd.active = true.
	 */
	public void txDelete(int campaignId) {
		int sid = createEntityManagers();

		String queryStr = "UPDATE CampaignDataEntity cd set cd.active = :active, cd.dateinactive = :dateInactive"
						+ " where cd.campaignDataEntityPK.campaignid = :campaignId and cd.active = :cActive";
		try {
			// One timestamp is taken and reused for both stores so their dateinactive values
			// match.
			Calendar curDate = getCurrentCalendar();			
			Query query = getPrimaryEm(sid).createQuery(queryStr);
			query.setParameter("active", false);
			query.setParameter("dateInactive", curDate);
			query.setParameter("campaignId", campaignId);
			query.setParameter("cActive", true);
			query.executeUpdate();
			getPrimaryEm(sid).flush();		
						
			if (getSecondaryEm(sid) != null) {
				query = getSecondaryEm(sid).createQuery(queryStr);
				query.setParameter("active", false);
				query.setParameter("dateInactive", curDate);
				query.setParameter("campaignId", campaignId);
				query.setParameter("cActive", true);
				query.executeUpdate();
				getSecondaryEm(sid).flush();
			}
		} finally {
			destroyEntityManagers(sid);
		}
	}

	/**
	 * Returns null when no row matches exactly or when several rows match, which is only logged
	 * at debug level. Any other exception is rethrown.
	 */
	public CampaignDataEntity readCampaignData(int campaignID, Date sTime, Date eTime) {
		log.debug("CampaignDataDAOImpl.readCampaignData: campaignID=" + campaignID + ", startTime=" + sTime + ", endTime=" + eTime);
		CampaignDataEntity result = null;
		int sid = createEntityManagers();
		try {			
			StringBuffer queryStr = new StringBuffer(200);			
			queryStr.append("SELECT c FROM CampaignDataEntity AS c WHERE c.campaignDataEntityPK.campaignid = :campaignid AND c.startdate = :startdate AND c.enddate = :enddate");
			Query query = getPrimaryEm(sid).createQuery(queryStr.toString());
			query.setParameter("campaignid", campaignID);
			query.setParameter("startdate", sTime);
			query.setParameter("enddate", eTime);
			
			// The start and end dates must equal the stored values exactly; this is not a range
			// test.
			result = (CampaignDataEntity) query.getSingleResult();
			log.debug("CampaignDataDAOImpl.readCampaignData: result = " + result);						
		} catch (Exception e) {
			log.debug("CampaignDataDAOImpl.readCampaignData: Exception = " + e.getMessage());
			if (!(e instanceof NoResultException) && !(e instanceof NonUniqueResultException)) {
				throw e;
			}
			return result;
		} finally {
			destroyEntityManagers(sid);
		}
		return result;
	}

	/**
	 * Merge copies the caller's state onto a managed instance in each store, so the argument
	 * itself is not made managed. Unlike txCreate, active and dateinactive are written exactly as
	 * the caller set them.
	 */
	public void txUpdate(CampaignDataEntity campaignData) {
		int sid = createEntityManagers();
		try {
			getPrimaryEm(sid).merge(campaignData);
			getPrimaryEm(sid).flush();
			if (getSecondaryEm(sid) != null) {
				getSecondaryEm(sid).merge(campaignData);
				getSecondaryEm(sid).flush();
			}
		} finally {
			destroyEntityManagers(sid);
		}
	}
	
	/**
	 * Returns the linesperport of the row with the latest startdate for the campaign, or -1 when
	 * the campaign has no rows.
	 */
	public double getLatestLPPValue(int campaignId) {
		double lpp = -1;
		int sid = createEntityManagers();
		
		// This is native SQL on the campaigndata table. Derived table b finds the newest
		// startdate, and the outer condition picks the row at that date. The campaign id is bound
		// twice under two names because it appears once in each part of the statement.
		String queryStr = "SELECT a.linesperport FROM campaigndata a, (SELECT MAX(startdate) AS max FROM campaigndata WHERE campaignid = :campaignId) b WHERE a.startdate = b.max AND a.campaignid = :dupCampaignId";
		try {
			Query query = getPrimaryEm(sid).createNativeQuery(queryStr);
			query.setParameter("campaignId", campaignId);
			query.setParameter("dupCampaignId", campaignId);
			// The column arrives as a BigDecimal and is converted to double. If two rows share the
			// newest startdate, getSingleResult throws NonUniqueResultException, which is not
			// caught here.
			BigDecimal bcdLpp = (BigDecimal) query.getSingleResult();
			lpp = bcdLpp.doubleValue();
		} catch (NoResultException e) {
			return lpp;
		} finally {
			destroyEntityManagers(sid);
		}
		
		return lpp;
	}

}
