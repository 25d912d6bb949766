/*
 * Records purge runs in a history table on the primary database: it inserts new rows with a
 * generated ID, reads them back, updates their outcome or state, and deletes them by ID or by age.
 * Every database call opens entity managers under a session id (sid) from createEntityManagers and
 * releases them in a finally block, so nothing stays open between calls. Reads go through
 * getPurgeHistoryEntitiesForGivenQueryStr, and all writes other than the insert go through
 * txExecuteUpdate. Both paths build a named query with constructQuery and bind parameters from a
 * name-to-value map.
 */
package com.cisco.persistence.dao.impl;

import com.cisco.persistence.entities.PurgeHistoryEntity;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.persistence.EntityManager;

import org.apache.log4j.Logger;

public class PurgeHistoryDAOImpl extends com.cisco.persistence.dao.impl.AbstractEntityDAOImpl implements com.cisco.persistence.dao.PurgeHistoryDAO {

    private static final Logger log = Logger.getLogger(PurgeHistoryDAOImpl.class.getName());
    /**
     * Names of named queries defined on the entity; each name must match its definition exactly,
     * or createNamedQuery fails at run time.
     */
    private static final String FINDALL_NAMED_QUERYSTR = "PurgeHistoryEntity.findAll";
    private static final String FIND_BY_ID_NAMED_QUERYSTR = "PurgeHistoryEntity.findPurgeHistoryById";
    private static final String FINDALLORDERBY_NAMED_QUERYSTR = "PurgeHistoryEntity.findAllUsingOrderBy";
    private static final String DELETE_PREVIOUS_MONTH_RECS_FROM_TODAY_NAMED_QUERYSTR = "PurgeHistoryEntity.deletePreviousMonthRecsFromToday";
    private static final String UPDATE_PURGE_HISTORY_NAMED_QUERYSTR = "PurgeHistoryEntity.updatePurgeHistory";
    private static final String UPDATE_PURGE_STATE_NAMED_QUERYSTR = "PurgeHistoryEntity.updatePurgeHistoryState";
    private static final String DELETE_BY_ID_NAMED_QUERYSTR = "PurgeHistoryEntity.deleteByPurgeHistoryId";
    /**
     * Parameter names bound into the named queries; each key must equal a parameter name in the
     * query that uses it.
     */
    private static final String PURGE_HISTORYID_PARM_STR = "purgeHistoryId";
    private static final String PURGE_STATE_PARM_STR = "purgeState";
    private static final String PURGE_COMPLETED_DATETIME_PARM_STR = "purgeCompletedDateTime";
    private static final String HR_DB_SIZE_AFTER_PURGE_PARM_STR = "hrDBSizeAfterPurge";
    private static final String CONFIG_DB_SIZE_AFTER_PURGE_PARAM_STR = "configDbSizeAfterPurge";
    private static final String OLDEST_REC_DATETIME_AFTER_PURGE_PARAM_STR = "oldestRecDateTimeAfterPurge";
    private static final String PURGE_RUNTIME_PARAM_STR = "purgeRunTime";

    /** {@inheritDoc} */
    @Override
    synchronized public int txAdd(com.cisco.persistence.entities.PurgeHistoryEntity purgeHistory) {
        // The sid ties together the entity managers created here, so every later getPrimaryEm call
        // and the final destroy must use this same value.
        int sid = createEntityManagers();
        // The primary key comes from a seed ID requested from the primary database rather than
        // from the entity, so it is set on the entity before persist.
        int seedID = getConfigSeedIDOnlyOnPrimary(sid,"PurgeHistory");
        log.debug("Inserting into purgehistory table with seedId - " + seedID);

        try {
            purgeHistory.setPurgeHistoryId(seedID);

            getPrimaryEm(sid).persist(purgeHistory);
            // Flushing forces the insert to run before the entity managers are destroyed in the
            // finally block.
            getPrimaryEm(sid).flush();
        } finally {
            destroyEntityManagers(sid);
        }
        // Read after the finally block; it is the seed ID set above, because persist does not
        // change it.
        int purgeHistoryId =  purgeHistory.getPurgeHistoryId();
        log.debug("Inserted into PurgeHistory. PurgeHistoryId is" + purgeHistoryId);
        return purgeHistoryId;
    }

    /**
     * A null map binds no parameters, which is how readAll, readLast and the monthly delete run
     * their parameterless queries; each map entry is bound by name.
     */
    private javax.persistence.Query constructQuery(EntityManager em, String query, Map<String, Object> namedParams) {
        javax.persistence.Query createdNamedQuery = em.createNamedQuery(query);
        if (namedParams != null) {
            for (Map.Entry<String, Object> param : namedParams.entrySet()) {
                createdNamedQuery.setParameter(param.getKey(), param.getValue());
            }
        }
        return createdNamedQuery;
    }

    private int performExecuteUpdate(EntityManager em, String query, Map<String, Object> namedParams) {
        javax.persistence.Query q = constructQuery(em, query, namedParams);
        return q.executeUpdate();
    }

    /** {@inheritDoc} */
    @Override
    public int txExecuteUpdate(String query, Map<String, Object> namedParams) {
        // A null query name returns 0 at once, without opening any entity managers.
        int result = 0;
        if (query == null) {
            return 0;
        }
        int sid = createEntityManagers();
        try {
            // The result is the row count from executeUpdate, for example 0 when no row matches
            // the ID.
            result = performExecuteUpdate(getPrimaryEm(sid), query, namedParams);
        }
        finally {
            destroyEntityManagers(sid);
        }
        return result;
    }

    private List<com.cisco.persistence.entities.PurgeHistoryEntity> getPurgeHistoryEntitiesForGivenQueryStr(String query, Map<String, Object> namedParams) {
        int sid = createEntityManagers();
        try {
            // The list is returned from inside try, but the finally block still destroys the
            // entity managers before the caller receives it.
            List<PurgeHistoryEntity> purgeHistoryList = constructQuery(getPrimaryEm(sid),
                    query, namedParams).getResultList();
            return purgeHistoryList;
        } finally {
            destroyEntityManagers(sid);
        }
    }

    /** {@inheritDoc} */
    @Override
    public List<com.cisco.persistence.entities.PurgeHistoryEntity> readAll() {
        return getPurgeHistoryEntitiesForGivenQueryStr(FINDALL_NAMED_QUERYSTR, null);
    }

    /** {@inheritDoc} */
    @Override
    public com.cisco.persistence.entities.PurgeHistoryEntity readById(int purgeHistoryId) {
        // Returns null when no row has the ID; if several rows match, only the first is kept.
        com.cisco.persistence.entities.PurgeHistoryEntity purgeHistoryEnity = null;
        Map<String, Object> namedParamsForReadById = new HashMap<String, Object>();
        namedParamsForReadById.put(PURGE_HISTORYID_PARM_STR, purgeHistoryId);
        List<PurgeHistoryEntity> purgeHistoryList = getPurgeHistoryEntitiesForGivenQueryStr(FIND_BY_ID_NAMED_QUERYSTR, namedParamsForReadById);
        if (!purgeHistoryList.isEmpty()) {
            purgeHistoryEnity = purgeHistoryList.get(0);
        }
        return purgeHistoryEnity;
    }

    /** {@inheritDoc} */
    @Override
    public com.cisco.persistence.entities.PurgeHistoryEntity readLast() {
        com.cisco.persistence.entities.PurgeHistoryEntity purgeHistoryEnity = null;
        // The first row of the ordered named query is taken as the latest record; an empty table
        // gives null.
        List<PurgeHistoryEntity> purgeHistoryList = getPurgeHistoryEntitiesForGivenQueryStr(FINDALLORDERBY_NAMED_QUERYSTR, null);
        if (!purgeHistoryList.isEmpty()) {
            purgeHistoryEnity = purgeHistoryList.get(0);
        }
        return purgeHistoryEnity;
    }

    /** {@inheritDoc} */
    @Override
    public void txDeletePreviousMonthRecs() {
        log.debug("Delete previous 30 days from current date");
        // The cutoff date is fixed inside the named query, so no parameters are passed; the
        // returned count is only logged.
        int noOfRowsAffected = txExecuteUpdate(DELETE_PREVIOUS_MONTH_RECS_FROM_TODAY_NAMED_QUERYSTR, null);
        log.debug("Total no of previous 30 days old records deletion count is " + noOfRowsAffected);
    }

    private Map<String, Object> constructNamedParamsForUpdate(com.cisco.persistence.entities.PurgeHistoryEntity purgeHistoryEntity) {
        // A null entity fails here with a NullPointerException, before any database work.
        log.debug("constructing named params for purge update with purge history information : " + purgeHistoryEntity.toString());
        Map<String, Object> namedParamsForUpdatePurgeHistory = new HashMap<String, Object>();
        namedParamsForUpdatePurgeHistory.put(PURGE_STATE_PARM_STR, purgeHistoryEntity.getPurgeState());
        namedParamsForUpdatePurgeHistory.put(PURGE_COMPLETED_DATETIME_PARM_STR, purgeHistoryEntity.getPurgeCompletedDateTime());
        namedParamsForUpdatePurgeHistory.put(HR_DB_SIZE_AFTER_PURGE_PARM_STR, purgeHistoryEntity.getHrDbSizeAfterPurge());
        namedParamsForUpdatePurgeHistory.put(CONFIG_DB_SIZE_AFTER_PURGE_PARAM_STR, purgeHistoryEntity.getConfigDbSizeAfterPurge());
        namedParamsForUpdatePurgeHistory.put(OLDEST_REC_DATETIME_AFTER_PURGE_PARAM_STR, purgeHistoryEntity.getOldestRecDateTimeAfterPurge());
        namedParamsForUpdatePurgeHistory.put(PURGE_RUNTIME_PARAM_STR, purgeHistoryEntity.getPurgeRunTime());
        // The ID goes into the same map as the new values and picks which row the update touches.
        namedParamsForUpdatePurgeHistory.put(PURGE_HISTORYID_PARM_STR, purgeHistoryEntity.getPurgeHistoryId());
        return namedParamsForUpdatePurgeHistory;
    }

    /** {@inheritDoc} */
    @Override
    public void txUpdate(com.cisco.persistence.entities.PurgeHistoryEntity purgeHistoryEntity) {
        // The updated-row count is discarded, so an ID with no matching row fails silently.
        txExecuteUpdate(UPDATE_PURGE_HISTORY_NAMED_QUERYSTR, constructNamedParamsForUpdate(purgeHistoryEntity));
    }

    /** {@inheritDoc} */
    @Override
    public void txUpdatePurgeHistoryState(String purgeState, int purgeHistoryId) {
        // Only the state column changes; the ID selects the row, and the other fields keep their
        // stored values.
        Map<String, Object> namedParamsForUpdatePurgeState = new HashMap<String, Object>();
        namedParamsForUpdatePurgeState.put(PURGE_STATE_PARM_STR, purgeState);
        namedParamsForUpdatePurgeState.put(PURGE_HISTORYID_PARM_STR, purgeHistoryId);
        txExecuteUpdate(UPDATE_PURGE_STATE_NAMED_QUERYSTR, namedParamsForUpdatePurgeState);
    }

    /** {@inheritDoc} */
    @Override
    public void txDelete(int purgeHistoryId) {
        Map<String, Object> namedParamsForDeleteById = new HashMap<String, Object>();
        namedParamsForDeleteById.put(PURGE_HISTORYID_PARM_STR, purgeHistoryId);
        // Deletes by ID through the shared update path; a missing ID deletes nothing and raises no
        // error.
        txExecuteUpdate(DELETE_BY_ID_NAMED_QUERYSTR, namedParamsForDeleteById);
    }

}
