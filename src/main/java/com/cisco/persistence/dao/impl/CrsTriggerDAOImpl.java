package com.cisco.persistence.dao.impl;

import com.cisco.persistence.dao.CrsTriggerDAO;
import com.cisco.persistence.entities.CrsTriggerEntity;
import com.cisco.persistence.entities.CrsTriggerEntityPK;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import javax.persistence.EntityManager;
import javax.persistence.Query;

import org.apache.log4j.Logger;

/**
 * Implementation of the CrsTriggerDAO.
 * 
 */
@SuppressWarnings("unchecked")
public class CrsTriggerDAOImpl extends AbstractEntityDAOImpl implements CrsTriggerDAO {
    
    public static Logger log = 
        Logger.getLogger("com.cisco.persistence.dao.impl.CrsTriggerDAOImpl");
    
    /**
     * @see com.cisco.persistence.dao.CrsTriggerDAO#txCreate(com.cisco.persistence.entities.CrsTriggerEntity)
     */
    @Override
    public void txCreate(CrsTriggerEntity entity) {
        // Create the entity managers for this transaction.
        int sid = createEntityManagers();
        
        try {
            // Do the create.
            doCreate(sid, entity);
        } finally {
            // Destroy the entity managers.
            destroyEntityManagers(sid);
        }
        // Log this trigger is created or added.
        log.debug("Created CrsTrigger");
    }
    
    /**
     * @see com.cisco.persistence.dao.CrsTriggerDAO#txDelete(java.lang.String)
     */
    @Override
    public Date txDelete(String triggerName) {
        // The timestamp is taken once and used both as the inactive date in the database and as
        // the return value.
        Calendar date = getCurrentCalendar();
        // Create the entity managers.
        int sid = createEntityManagers();
        
        try {
            // Do the deactivate operation.
            deactivate(sid, date, triggerName);
        } finally {
            // Destroy the entity managers.
            destroyEntityManagers(sid);
        }
        log.debug("Deleted CrsTrigger " + triggerName);
        return date.getTime();
    }
    
    /**
     * @see com.cisco.persistence.dao.CrsTriggerDAO#txReplace(com.cisco.persistence.entities.CrsTriggerEntity)
     */
    @Override
    public void txReplace(CrsTriggerEntity entity) {
        // Create the entity managers.
        int sid = createEntityManagers();
        
        try {
            // Deactivate the old trigger.
            Calendar date = getCurrentCalendar();
            // Every active trigger with this name is deactivated before the replacement is
            // created, so only the new one stays active.
            deactivate(sid, date, entity.getTriggerName());
            // Create the new trigger.
            doCreate(sid, entity);
            // Logged inside the try, so this runs only when deactivate and create both succeeded.
            log.debug("Replaced CrsTrigger");
        } finally {
            // Destroy the entity managers.
            destroyEntityManagers(sid);
        }
    }
    
    /**
     * @see com.cisco.persistence.dao.CrsTriggerDAO#txDelete(int,
     *      java.lang.String, java.lang.String, java.lang.String, java.lang.String,
     *      java.lang.String, java.lang.String, java.lang.String, java.lang.String, java.lang.String)
     */
    @Override
    public void txDelete(int version, 
            String cfgImplClassName, String triggerName, String triggerType, String appName, String enabled,
            String sessions, String idleTimeOut, String misc1, String misc2) {
        // Create the entity manager for this transaction.
        int sid = createEntityManagers();
        // createQuery appends the filter clauses and binds "active" and "version". The SET-clause
        // values are bound here.
        try {
            // Create the sb query string.
            StringBuffer queryStr = new StringBuffer(200);
            // Get the current date.
            Calendar date = getCurrentCalendar();
            // Create the init query
            queryStr.append("UPDATE CrsTriggerEntity AS t ")
                .append("SET t.active = :cactive, t.dateInactive = :date ")
                .append("WHERE t.active = :active AND t.version = :version ");
            // Create the query, populate it.
            Query query = createQuery(getPrimaryEm(sid), version, cfgImplClassName,
                    sessions, appName, misc1, queryStr, triggerType, enabled, triggerName,
                    misc2, idleTimeOut);
            // Set the rest of the params.
            query.setParameter("cactive", Boolean.FALSE);
            // The same date is used for the primary and the secondary store.
            query.setParameter("date", date);
            // Execute this sucker.
            query.executeUpdate();
            // If there is a secondary, do the same thing there.
            if (getSecondaryEm(sid) != null) {
                // queryStr already contains the filters from the primary call, so they are
                // appended again. The repeated clauses reuse the same named parameters and values.
                query = createQuery(getSecondaryEm(sid), version, cfgImplClassName,
                        sessions, appName, misc1, queryStr, triggerType, enabled, triggerName,
                        misc2, idleTimeOut);
                query.setParameter("cactive", Boolean.FALSE);
                query.setParameter("date", date);
                query.executeUpdate();
            }
        } finally {
            // Destroy the entity managers.
            destroyEntityManagers(sid);
        }
        
        log.debug("Deleted CrsTriggers from query");
    }
    
    /**
     * @see com.cisco.persistence.dao.CrsTriggerDAO#readCrsTrigger(
     *      int, java.lang.String, java.lang.String, 
     *                 java.lang.String, java.lang.String, java.lang.String, 
     *                 java.lang.String, java.lang.String, java.lang.String, java.lang.String)
     */
    @Override
    public List<CrsTriggerEntity> readCrsTrigger(int version, 
            String cfgImplClassName, String triggerName, String triggerType, String appName, String enabled,
            String sessions, String idleTimeOut, String misc1, String misc2) {
        // Create an array list.
        List<CrsTriggerEntity> result = new ArrayList<CrsTriggerEntity>(20);
        // Create the entity managers for this transaction.
        int sid = createEntityManagers();
        
        try {
            // Create the sb query string.
            StringBuffer queryStr = new StringBuffer(200);
            // Create the init query
            queryStr.append("SELECT t FROM CrsTriggerEntity AS t ")
                .append("WHERE t.active = :active AND t.version = :version ");
            // Create the query, populate it.
            Query query = createQuery(getPrimaryEm(sid), version, cfgImplClassName,
                    sessions, appName, misc1, queryStr, triggerType, enabled, triggerName,
                    misc2, idleTimeOut);
            // set this query to use cache
            query.setHint("org.hibernate.cacheable", true);
            // Get the result list and iterate over it.
            List list = query.getResultList();
            // The raw result list is copied into a typed list. An empty list, never null, is
            // returned when nothing matches.
            for (Object obj : list) {
                result.add((CrsTriggerEntity) obj);
            }
            if (log.isDebugEnabled()) {
                log.debug("Found " + result.size() + " CrsTriggers from query");
            }
        } finally {
            // Destroy the entity managers.
            destroyEntityManagers(sid);
        }
        return result;
    }
    
    /**
     * Helper method, sets up a query for multiple searching.
     * 
     * @param em - The entity manager that this query will use.
     * @param version - The version of this object instance or profile.
     * @param cfgImplClassName
     * @param sessions
     * @param appName
     * @param misc1
     * @param queryStr - A stringbuffer which we append with if's depending
     *          on if the search attributes are not null.
     * @param triggerType
     * @param enabled
     * @param triggerName
     * @param misc2
     * @param idleTimeOut
     * @return A populated query object.
     * @throws NumberFormatException
     */
    private Query createQuery(EntityManager em,
            int version,  String cfgImplClassName, 
            String sessions, String appName, String misc1,
            StringBuffer queryStr, String triggerType, String enabled,
            String triggerName, String misc2, String idleTimeOut)
            throws NumberFormatException {
        // Append based on the non null params.
        if (cfgImplClassName != null) {
            // A null argument means "no filter on this field". Each appended clause needs a
            // matching setParameter below, and the reverse.
            queryStr.append("AND t.configImplClass = :configImplClass ");
        }
        if (triggerName != null) {
            queryStr.append("AND t.triggerName = :triggerName ");
        }
        if (triggerType != null) {
            queryStr.append("AND t.triggerType = :triggerType ");
        }
        if (appName != null) {
            queryStr.append("AND t.applicationName = :applicationName ");
        }
        if (enabled != null) {
            queryStr.append("AND t.triggerEnabled = :triggerEnabled ");
        }
        if (sessions != null) {
            queryStr.append("AND t.numOfSessions = :numOfSessions ");
        }
        if (idleTimeOut != null) {
            queryStr.append("AND t.idleTimeout = :idleTimeout ");
        }
        if (misc1 != null) {
            queryStr.append("AND misc1 = :misc1 ");
        }
        if (misc2 != null) {
            queryStr.append("AND misc2 = :misc2 ");
        }
        
        if (log.isDebugEnabled()) {
            log.debug("QUERY :: " + queryStr);
        }
        
        // Create the query.
        Query query = em.createQuery(queryStr.toString());
        log.debug("CrsTriggerDAO query parameters...");
        // Only active triggers are read. Updates touch only triggers that are still active.
        query.setParameter("active", Boolean.TRUE);
        log.debug("active :: true");
        query.setParameter("version", version);
        log.debug("version " + version);
        
        if (cfgImplClassName != null) {
            query.setParameter("configImplClass", cfgImplClassName);
            log.debug("configImplClass :: " + cfgImplClassName);
        }
        if (triggerName != null) {
            query.setParameter("triggerName", triggerName);
            log.debug("triggerName :: " + triggerName);
        }
        if (triggerType != null) {
            query.setParameter("triggerType", triggerType);
            log.debug("triggerType :: " + triggerType);
        }
        if (appName != null) {
            query.setParameter("applicationName", appName);
            log.debug("applicationName :: " + appName);
        }
        if (enabled != null) {
            // Boolean.parseBoolean never throws. "true" in any case gives true, and any other
            // string gives false.
            query.setParameter("triggerEnabled",
                    Boolean.parseBoolean(enabled));
            log.debug("triggerEnabled :: " + enabled);
        }
        if (sessions != null) {
            // Integer.parseInt throws NumberFormatException for non-numeric text, for example
            // "abc". The exception leaves the caller, whose finally block still destroys the
            // entity managers.
            query.setParameter("numOfSessions",
                    Integer.parseInt(sessions));
            log.debug("numOfSessions :: " + sessions);
        }
        if (idleTimeOut != null) {
            // Same parsing rule as sessions: non-numeric text throws NumberFormatException.
            query.setParameter("idleTimeout",
                    Integer.parseInt(idleTimeOut));
            log.debug("idleTimeout :: " + idleTimeOut);
        }
        if (misc1 != null) {
            query.setParameter("misc1", misc1);
            log.debug("misc1 :: " + misc1);
        }
        if (misc2 != null) {
            query.setParameter("misc2", misc2);
            log.debug("misc2 :: " + misc2);
        }
        // Return our query.

        log.debug("CrsTriggerDAO query :: "+query);
        return query;
    }
    
    /**
     * Helper function that actually performs the deactivation of this CrsTrigger.
     * 
     * @param sid The transaction SID.
     * @param date This is the date we are setting to inactive.
     * @param triggerName Key field of the entity.
     */
    private void deactivate(int sid, Calendar date, String triggerName) {
        // Do the deactivate.
        getPrimaryEm(sid).createNamedQuery("CrsTriggerEntity.deactivateByTriggerName")
        .setParameter("triggerName", triggerName)
        .setParameter("date", date).setParameter("cActive", Boolean.FALSE)
        .setParameter("pActive", Boolean.TRUE).executeUpdate();
        
        // Do the same thing for a secondary, if one exists.
        if (getSecondaryEm(sid) != null) {
            // Repeats the name-based deactivation on the secondary store, when one exists, with
            // the same date.
            getSecondaryEm(sid).createNamedQuery(
            "CrsTriggerEntity.deactivateByTriggerName")
            .setParameter("triggerName", triggerName)
            .setParameter("date", date).setParameter("cActive", Boolean.FALSE).
            setParameter("pActive", Boolean.TRUE).executeUpdate();
        }
    }
    
    /**
     * Helper function to do the actual create.
     * 
     * @param sid The transaction SID.
     * @param entity The entity we are persisting.
     */
    private void doCreate(int sid, CrsTriggerEntity entity) {
        int profileID = getProfileID();
        // A seed ID is drawn on every create, even when the entity keeps a key it already has.
        int seedId = getConfigSeedID(sid, "CrsTrigger");
        entity.setActive(true);
        entity.setCreateDateTime(getCurrentDate());
        // An existing key is kept. Only an entity without a key gets one built from the new seed
        // ID and the current profile ID.
        if(entity.getCrsTriggerPK() == null) {
            entity.setCrsTriggerPK(new CrsTriggerEntityPK(seedId, profileID));
        }
        getPrimaryEm(sid).persist(entity);
        // Flushing sends the insert while the entity managers are open, so failures surface inside
        // the caller's try.
        getPrimaryEm(sid).flush();
        if (getSecondaryEm(sid) != null) {
            getSecondaryEm(sid).persist(entity);
            getSecondaryEm(sid).flush();
        }
    }

	/**
	 * Runs an update that leaves active trigger entities active, so that the cache will be updated.
	 */
	@Override
	public void txUpdateCache() {
		// The same parameter is used in SET and WHERE, so matched rows keep their value. The
		// statement is run only so that active trigger entities are updated through the
		// persistence layer.
		String queryStr = "update CrsTriggerEntity e set e.active = :active where e.active = :active";
        int sid = createEntityManagers();
        try {
        	Query q = getPrimaryEm(sid).createQuery(queryStr);
        	q.setParameter("active", true);
        	q.setHint("org.hibernate.cacheable", true);
        	q.executeUpdate();
        	// Forces the update out before the entity managers are destroyed in the finally block.
        	getPrimaryEm(sid).flush();
        }
        finally {
            destroyEntityManagers(sid);
        }
	}

}
