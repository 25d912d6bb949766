/*
 * Saves, replaces and loads reason codes on the primary database, each keyed by a code and a
 * category. Each public method opens entity managers under a session id and releases them in a
 * finally block. txReplace delegates to updateReasonCode, which issues a bulk update matched on
 * code and category instead of merging the entity. getReasonCodes returns all rows in a map keyed
 * by category followed by code.
 */
package com.cisco.persistence.dao.impl;

import com.cisco.persistence.dao.ReasonCodeDAO;
import com.cisco.persistence.entities.ReasonCodeEntity;

import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.log4j.Logger;

/**
 * @see ReasonCodeDAO
 */
public class ReasonCodeDAOImpl extends com.cisco.persistence.dao.impl.AbstractEntityDAOImpl implements com.cisco.persistence.dao.ReasonCodeDAO {
    private static final Logger log = Logger.getLogger("com.cisco.peristence.dao.impl.ReasonCodeDAOImpl");
    /**
     * @see ReasonCodeDAO
     */
    public ReasonCodeDAOImpl() {
    }

    @Override
    public void txCreate(final ReasonCodeEntity entity) {
        int sid = createEntityManagers();
        try {
            getPrimaryEm(sid).persist(entity);
        } finally {
            destroyEntityManagers(sid);
        }

        // Logging reads the primary key after the entity managers are released, so the entity must
        // carry a non-null key.
        log.debug("Created ReasonCodeEntity with reasonCode: " + entity.getReasonCodeEntityPK().getCode()
                + " and category: " + entity.getReasonCodeEntityPK().getCategory());
    }

    /**
     * @see ReasonCodeDAO
     */
    @Override
    public void txReplace(final ReasonCodeEntity entity) {
        int sid = createEntityManagers();
        try {
            // The sid passed here is still live because the destroy call runs only after
            // updateReasonCode returns.
            updateReasonCode(sid, entity);
        } finally {
            destroyEntityManagers(sid);
        }

        log.debug("Updated ReasonCodeEntity with ID: " + entity.getReasonCodeEntityPK().getCode()
                + " and category: " + entity.getReasonCodeEntityPK().getCategory());
    }

    /**
     * @see ReasonCodeDAO
     */
    @Override
    public Map<String, ReasonCodeEntity> getReasonCodes() {
        List<ReasonCodeEntity> result = null;

        int sid = createEntityManagers();
        try {
            // If the query throws, the finally block still runs and the exception propagates, so
            // result is never used while null.
            result = getPrimaryEm(sid).createNamedQuery("ReasonCodeEntity.getAllReasonCodes").getResultList();
        } finally {
            destroyEntityManagers(sid);
        }
        log.debug(String.format("Succesfully retrieved %s ReasonCodeEntity records from database", result.size()));

        Map<String, ReasonCodeEntity> reasonCodeEntityMap = new HashMap<String, ReasonCodeEntity>(result.size());
        String key;
        for (ReasonCodeEntity reasonCodeEntity : result) {
            // The key is the category string with the code appended, e.g. category "NR" and code 5
            // give "NR5". A row whose key repeats an earlier one replaces it in the map.
            key = reasonCodeEntity.getReasonCodeEntityPK().getCategory() + reasonCodeEntity.getReasonCodeEntityPK().getCode();
            reasonCodeEntityMap.put(key, reasonCodeEntity);
        }
        return reasonCodeEntityMap;
    }

    /**
     * Update the ReasonCodeEntity entry identified by Pk
     * with the given properties.
     * @param sid provides PersistanceUnit Information.
     * @param entity
     */
    private void updateReasonCode(int sid, ReasonCodeEntity entity) {

           short reasonCode = entity.getReasonCodeEntityPK().getCode();
           String category = entity.getReasonCodeEntityPK().getCategory();
           String label = entity.getLabel();
           boolean active = entity.isActive();
           // The inactive date is converted to a GMT Calendar before binding, so the stored value
           // follows that conversion rather than the entity's own time zone.
           Calendar dateInActive = com.cisco.persistence.util.Util.convertToGMTCalendar(entity.getDateInactive());

           //update the db record entry for given reasoncode and category with given info.
           getPrimaryEm(sid).createNamedQuery("ReasonCodeEntity.updateByReasonCodeAndCategory")
                   .setParameter("active", active)
                   .setParameter("label", label)
                   .setParameter("code", reasonCode)
                   .setParameter("pCategory", category)
                   .setParameter("dateinactive", dateInActive)
                   .executeUpdate();

           log.debug(String.format("Successfully updated ReasonCodeEntity with reasoncode %s and category %s in database",
                   entity.getReasonCodeEntityPK().getCode(), entity.getReasonCodeEntityPK().getCategory()));
    }
}
