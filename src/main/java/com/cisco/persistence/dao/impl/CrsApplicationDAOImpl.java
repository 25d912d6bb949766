/*
 * Stores and reads CRS application records, with every write applied to a primary entity manager
 * and then repeated on a secondary one when present. Each public method gets an int session id
 * from createEntityManagers, passes it to the private helpers that look up the managers, and
 * releases it in a finally block. Deleting is soft: active rows get active false and a
 * dateInactive stamp instead of being removed. Replacing deactivates the current row and inserts a
 * new one under a fresh seed-based key. Deleting an application also hands its id to the
 * SupervisorApplicationMap DAO, whose failures are logged and swallowed.
 */
package com.cisco.persistence.dao.impl;

import com.cisco.persistence.Provider;
import com.cisco.persistence.dao.CrsApplicationDAO;
import com.cisco.persistence.dao.SupervisorApplicationMapDAO;
import com.cisco.persistence.entities.CampaignEntity;
import com.cisco.persistence.entities.CampaignEntityPK;
import com.cisco.persistence.entities.CrsApplicationEntity;
import com.cisco.persistence.entities.CrsApplicationEntityPK;
import com.cisco.persistence.entities.CrsTriggerEntity;
import com.cisco.persistence.entities.CrsTriggerEntityPK;
import com.cisco.persistence.util.Util;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import javax.persistence.EntityManager;
import javax.persistence.NoResultException;
import javax.persistence.Query;

import org.apache.log4j.Logger;

public class CrsApplicationDAOImpl extends AbstractEntityDAOImpl implements CrsApplicationDAO
{
	private final static Logger log = Logger.getLogger(CrsApplicationDAOImpl.class.getName());

	public CrsApplicationDAOImpl()
	{
	}

	@Override
	public void txCreate(CrsApplicationEntity entity)
	{
		int sid = createEntityManagers();
		try
		{
			doCreate(sid, entity);
		}
		finally
		{
			// Runs even when doCreate throws, so the session is always released; the debug log
			// below is reached only on success.
			destroyEntityManagers(sid);
		}
		
		if (log.isDebugEnabled())
			log.debug("Created CrsApplicationEntity :: " +  entity);
	}

	@Override
	public Date txDelete(String applicationName)
	{
		int sid = createEntityManagers();
		// Taken once so that every row deactivated in this call, and the returned Date, carry the
		// same instant.
		Calendar date = getCurrentCalendar();
		try
		{
			// Must run before deactivate because the lookup matches only active rows; if no active
			// row has this name, NoResultException is thrown before anything is updated.
			int applicationId = getApplicationIdFromApplicationName(sid, applicationName);
			deactivate(sid, date, applicationName);
			// Runs after the application rows are deactivated; a failure in the map DAO is only
			// logged, so the deactivation stands.
			deactivateSupervisorApplicationMap(applicationId);
		}
		catch (NoResultException e)
		{
			log.debug(String.format("NoResultException occurred while reading CrsApplicationEntity with applicationName %s " +
					"in database", applicationName), e);
			throw e;
		}
		finally
		{
			destroyEntityManagers(sid);
		}
		
		log.debug("Deleted " + applicationName );
		return date.getTime();
	}

	/**
	 * Reads from the primary manager only; getSingleResult throws NoResultException when no active
	 * row matches and NonUniqueResultException when more than one does.
	 */
	private int getApplicationIdFromApplicationName(int sid, String applicationName)
	{
		Query query = getPrimaryEm(sid).
		createQuery("SELECT c FROM CrsApplicationEntity AS c WHERE c.active = :active AND c.applicationName = :applicationname ");
		query.setParameter("active", Boolean.valueOf(true));
		query.setParameter("applicationname", applicationName);
		CrsApplicationEntity entity = (CrsApplicationEntity) query.getSingleResult();
		return entity.getApplicationID();
	}

	/**
	 * The DAO is fetched from Provider by its simple class name; any exception from its txDelete
	 * is logged at debug level and not rethrown.
	 */
	private void deactivateSupervisorApplicationMap(int applicationId)
	{
		SupervisorApplicationMapDAO supAppMapDAO = (SupervisorApplicationMapDAO)Provider.
		getDAO(SupervisorApplicationMapDAO.class.getSimpleName());
		try
		{
			supAppMapDAO.txDelete(applicationId);
		}
		catch (Exception e)
		{
			log.debug(String.format("An Exception occurred while updating SupervisorApplicationMapEntity with applicationId %s " +
					"in database", applicationId), e);
		}
	}

	/**
	 * No lookup is done first, so an unknown name deactivates nothing and the entity is simply
	 * inserted as a new active row.
	 */
	@Override
	public void txReplace(CrsApplicationEntity entity)
	{
		int sid = createEntityManagers();
		try
		{
			Calendar date = getCurrentCalendar();
			deactivate(sid, date, entity.getApplicationName());
			// Clearing the key makes doCreate build a new one from the next seed and current
			// profile; otherwise doCreate would keep the caller's key.
			entity.setCrsApplicationPK(null);
			doCreate(sid, entity);
			log.debug("Replaced CrsApplicationEntity");
		}
		finally
		{
			destroyEntityManagers(sid);
		}
	}

	/**
	 * Deactivates rows matching the same optional filters as the list read: version is always
	 * applied, and each other argument adds its condition only when non-null.
	 */
	@Override
	public void txDelete(int version, String cfgImplClassName, String appName, String appType, String appID,
			String appEnabled, String appSessions)
	{
		int sid = createEntityManagers();
		try
		{
			boolean active = true;
			Calendar date = getCurrentCalendar();
			StringBuffer queryStr = new StringBuffer(200);
			int applicationId = getApplicationIdFromApplicationName(sid, appName);
			queryStr.append("UPDATE CrsApplicationEntity AS c  " +
					"SET c.active = :cActive, c.dateInactive = :date WHERE c.active = :active AND c.version = :version ");

			Query query = createQuery(getPrimaryEm(sid), appEnabled, appID, appSessions, appType, active, cfgImplClassName,
					version, appName, queryStr);
			// createQuery binds only the filter parameters, so the new active value and the
			// timestamp are bound here for each manager.
			query.setParameter("cActive", Boolean.valueOf(false));
			query.setParameter("date", date);
			query.executeUpdate();
			if (getSecondaryEm(sid) != null)
			{
				query = createQuery(getSecondaryEm(sid), appEnabled, appID, appSessions, appType, active, cfgImplClassName,
						version, appName, queryStr);
				query.setParameter("cActive", Boolean.valueOf(false));
				query.setParameter("date", date);
				query.executeUpdate();
			}
			deactivateSupervisorApplicationMap(applicationId);
		}
		catch (NoResultException e)
		{
			log.debug(String.format("NoResultException occurred while reading CrsApplicationEntity with applicationName %s " +
					"in database", appName), e);
			throw e;
		}
		finally
		{
			destroyEntityManagers(sid);
		}
		
		log.debug("Deleted CrsApplicationEntity");
	}

	/**
	 * Same as the single-name delete, but each given trigger and campaign is also deactivated and
	 * re-inserted as a new active row; both lists must be non-null, and empty lists skip those
	 * steps.
	 */
	@Override
	public Date txDelete(String applicationName, List<CrsTriggerEntity> jtapiTriggerList,
			List<CampaignEntity> campaignEntityList)
	{
		int sid = createEntityManagers();
		Calendar date = getCurrentCalendar();
		try
		{
			int applicationId = getApplicationIdFromApplicationName(sid, applicationName);
			deactivate(sid, date, applicationName);
			for (CrsTriggerEntity trig : jtapiTriggerList)
			{
				doReplaceTriggers(sid, date, trig);
			}
			for( CampaignEntity cEntity : campaignEntityList)
			{
				doReplaceCampaigns(sid, date, cEntity);
			}
			deactivateSupervisorApplicationMap(applicationId);
		}
		catch (NoResultException e)
		{
			log.debug(String.format("NoResultException occurred while reading CrsApplicationEntity with applicationName %s " +
					"in database", applicationName), e);
			throw e;
		}
		finally
		{
			destroyEntityManagers(sid);
		}
		
		log.debug("Deleted " + applicationName );
		return date.getTime();
	}

	/**
	 * Keeps the campaign id and swaps only the seed part of the key. For example, with campaign id
	 * 7, profile 1 and a next seed of 12, the rows with id 7 are deactivated and the entity is
	 * persisted under key (12, 7, 1).
	 */
	private void doReplaceCampaigns(int sid, Calendar date, CampaignEntity entity)
	{
		int campaignID = entity.getCampaignPK().getCampaignID();
		getPrimaryEm(sid).createNamedQuery("CampaignEntity.deactivateByCampaignID")
		.setParameter("campaignID", Integer.valueOf(campaignID))
		.setParameter("date", date)
		.setParameter("cActive",Boolean.valueOf(false))
		.setParameter("pActive",Boolean.valueOf(true))
		.executeUpdate();
		if (getSecondaryEm(sid) != null)
		{
			getSecondaryEm(sid).createNamedQuery("CampaignEntity.deactivateByCampaignID")
			.setParameter("campaignID", Integer.valueOf(campaignID))
			.setParameter("date", date)
			.setParameter("cActive",Boolean.valueOf(false))
			.setParameter("pActive",Boolean.valueOf(true))
			.executeUpdate();
		}
		// The seed is read after deactivation, within the same session as the update above.
		int profileID = getProfileID();
		int seedId = getConfigSeedID(sid, "Campaign");
	    log.debug("doReplaceCampaigns Profile ID ...." + profileID + " Seed ID ...." + seedId);
		entity.setActive(true);
		entity.setCreateDateTime(getCurrentDate());
		entity.setCampaignPK(new CampaignEntityPK(seedId, campaignID, profileID));
		// flush forces the insert now, so a key or constraint error surfaces inside this call
		// rather than later.
		getPrimaryEm(sid).persist(entity);
		getPrimaryEm(sid).flush();

		if (getSecondaryEm(sid) != null)
		{
			getSecondaryEm(sid).persist(entity);
			getSecondaryEm(sid).flush();
		}
	}

	/**
	 * Like campaigns, every trigger gets a new key from the next "CrsTrigger" seed and the current
	 * profile, so the persist inserts rather than updates.
	 */
	private void doReplaceTriggers(int sid, Calendar date, CrsTriggerEntity entity)
	{
		// Old versions are matched by trigger name, since the new key built below holds only the
		// seed and profile.
		getPrimaryEm(sid).createNamedQuery("CrsTriggerEntity.deactivateByTriggerName")
		.setParameter("triggerName", entity.getTriggerName())
		.setParameter("date", date)
		.setParameter("cActive",Boolean.valueOf(false))
		.setParameter("pActive",Boolean.valueOf(true))
		.executeUpdate();
		if (getSecondaryEm(sid) != null)
		{
			getSecondaryEm(sid).createNamedQuery("CrsTriggerEntity.deactivateByTriggerName")
			.setParameter("triggerName", entity.getTriggerName())
			.setParameter("date", date)
			.setParameter("cActive",Boolean.valueOf(false))
			.setParameter("pActive",Boolean.valueOf(true))
			.executeUpdate();
		}
		int profileID = getProfileID();
		int seedId = getConfigSeedID(sid, "CrsTrigger");
		entity.setActive(true);
		entity.setCreateDateTime(getCurrentDate());
		entity.setCrsTriggerPK(new CrsTriggerEntityPK(seedId, profileID));
		getPrimaryEm(sid).persist(entity);
		getPrimaryEm(sid).flush();

		if (getSecondaryEm(sid) != null)
		{
			getSecondaryEm(sid).persist(entity);
			getSecondaryEm(sid).flush();
		}
	}

	/**
	 * The list passes through Util.fetchAll while the managers are still open, before finally
	 * destroys them.
	 */
	@Override
	public List<CrsApplicationEntity> readAllCrsApplication()
	{
		int sid = createEntityManagers();
		List<CrsApplicationEntity> result = null;
		try
		{
			boolean active = true;
			Query query = getPrimaryEm(sid).
			createQuery("SELECT c FROM CrsApplicationEntity AS c WHERE c.active = :active");
			query.setParameter("active", Boolean.valueOf(active));

			result = Util.fetchAll(query.getResultList());
			if (log.isDebugEnabled())
				log.debug("Found " + result.size() + " CrsApplicationEntities");
		}
		finally
		{
			destroyEntityManagers(sid);
		}
		return result;
	}

	/**
	 * Unlike the other queries, active is compared to the literal 't' rather than a bound Boolean.
	 * NoResultException is not caught here, so a missing name reaches the caller, whereas
	 * getApplicationName returns null instead.
	 */
	@Override
	public CrsApplicationEntity readCrsApplication(String applicationName)
	{
		int sid = createEntityManagers();
		try
		{
			Query query = getPrimaryEm(sid).createQuery("SELECT c FROM CrsApplicationEntity AS c WHERE c.active = 't' " +
					"and c.applicationName = :applicationName");
			query.setParameter("applicationName", applicationName);
			return (CrsApplicationEntity) query.getSingleResult();			
		}
		finally
		{
			destroyEntityManagers(sid);
		}
		
	}

	/**
	 * A non-numeric appID or appSessions throws NumberFormatException while the query is being
	 * built, before any database read.
	 */
	@Override
	public List<CrsApplicationEntity> readCrsApplication(int version, String cfgImplClassName, String appName,
			String appType, String appID, String appEnabled, String appSessions)
	{
		List<CrsApplicationEntity> result = new ArrayList<CrsApplicationEntity>(20);
		int sid = createEntityManagers();
		try
		{
			@SuppressWarnings("rawtypes")
			List list = null;
			boolean active = true;
    		StringBuffer queryStr = new StringBuffer(200);
    		queryStr.append("SELECT c FROM CrsApplicationEntity AS c WHERE c.active = :active AND c.version = :version ");

			Query query =  createQuery(getPrimaryEm(sid), appEnabled, appID, appSessions, appType, active, cfgImplClassName,
					version, appName, queryStr);
			list = query.getResultList();
			for (Object obj : list)
			{
				result.add((CrsApplicationEntity) obj);
			}
			if (log.isDebugEnabled())
			log.debug("Found " + result.size() + " CrsApplicationEntities for query");
		}
		finally
		{
			destroyEntityManagers(sid);
		}
		
		return result;
	}

	/**
	 * Each non-null filter both appends a clause and binds its parameter; the two blocks must stay
	 * paired, because JPA rejects a parameter that is not in the query and cannot run a query with
	 * an unbound one. Example: version 2 and appName "X" with the rest null give "... c.version =
	 * :version AND c.applicationName = :applicationName ". The caller's buffer is changed in
	 * place.
	 */
	private Query createQuery(EntityManager em, String appEnabled, String appID, String appSessions, String appType,
			boolean active, String cfgImplClassName, int version, String appName, StringBuffer queryStr)
			throws NumberFormatException
	{
		if (cfgImplClassName != null)
		{
			queryStr.append("AND c.configImplClass = :configImplClass ");
		}
		if (appName != null)
		{
			queryStr.append("AND c.applicationName = :applicationName ");
		}
		if (appType != null)
		{
			queryStr.append("AND c.applicationType = :applicationType ");
		}
		if (appID != null)
		{
			queryStr.append("AND c.applicationID = :applicationID ");
		}
		if (appEnabled != null)
		{
			queryStr.append("AND c.applicationEnabled = :applicationEnabled ");
		}
		if (appSessions != null)
		{
			queryStr.append("AND c.numOfSessions = :numOfSessions ");
		}
		Query query = em.createQuery(queryStr.toString());
		query.setParameter("active", Boolean.valueOf(active));
		query.setParameter("version", Integer.valueOf(version));
		if (cfgImplClassName != null)
		{
			query.setParameter("configImplClass", cfgImplClassName);
		}
		if (appName != null)
		{
			query.setParameter("applicationName", appName);
		}
		if (appType != null)
		{
			query.setParameter("applicationType", appType);
		}
		if (appID != null)
		{
			query.setParameter("applicationID", Integer.valueOf(Integer.parseInt(appID)));
		}
		if (appEnabled != null)
		{
			// Boolean.parseBoolean yields true only for "true" in any letter case; any other text
			// filters on false.
			query.setParameter("applicationEnabled", Boolean.valueOf(Boolean.parseBoolean(appEnabled)));
		}
		if (appSessions != null)
		{
			query.setParameter("numOfSessions", Integer.valueOf(Integer.parseInt(appSessions)));
		}
		return query;
	}

	/**
	 * Binds false as cActive and true as pActive to the named query, first on the primary manager
	 * and then on the secondary one when present.
	 */
	private void deactivate(int sid, Calendar date, String applicationName)
	{
		getPrimaryEm(sid).createNamedQuery("CrsApplicationEntity.deactivateByApplicationName")
		.setParameter("applicationName", applicationName)
		.setParameter("date", date)
		.setParameter("cActive",Boolean.valueOf(false))
		.setParameter("pActive",Boolean.valueOf(true))
		.executeUpdate();
		if (getSecondaryEm(sid) != null)
		{
			getSecondaryEm(sid).createNamedQuery("CrsApplicationEntity.deactivateByApplicationName")
			.setParameter("applicationName", applicationName)
			.setParameter("date", date)
			.setParameter("cActive",Boolean.valueOf(false))
			.setParameter("pActive",Boolean.valueOf(true))
			.executeUpdate();
		}
	}

	/**
	 * Active and the create time are always overwritten. The seed is read even when the entity
	 * already has a key, and in that case it goes unused.
	 */
	private void doCreate(int sid, CrsApplicationEntity entity)
	{
		int profileID = getProfileID();
		int seedId = getConfigSeedID(sid, "CrsApplication");
		entity.setCreateDateTime(getCurrentDate());
		entity.setActive(true);
		if (entity.getCrsApplicationPK() == null)
			entity.setCrsApplicationPK(new CrsApplicationEntityPK(seedId, profileID));
		getPrimaryEm(sid).persist(entity);
		getPrimaryEm(sid).flush();
		if (getSecondaryEm(sid) != null)
		{
			getSecondaryEm(sid).persist(entity);
			getSecondaryEm(sid).flush();
		}
	}

	@Override
	public String getApplicationName(int applicationID) 
	{
		String applicationName = null;
		int sid = createEntityManagers();
		try
		{
			// Native SQL with no active filter, so a deactivated row with this id can also match;
			// a missing id is logged and null is returned.
			Query nativeQuery = getPrimaryEm(sid)
					.createNativeQuery("SELECT applicationname FROM crsapplication WHERE applicationid=:applicationid");
			applicationName = (String) nativeQuery.setParameter("applicationid", Integer.valueOf(applicationID))
					.getSingleResult();
		}
		catch (NoResultException e)
		{
			log.debug("Application name is not found for application id: " + applicationID, e);
		}
		finally
		{
			destroyEntityManagers(sid);
		}
		return applicationName;
	}
}
