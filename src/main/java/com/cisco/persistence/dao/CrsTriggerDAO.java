package com.cisco.persistence.dao;

import com.cisco.persistence.entities.CrsTriggerEntity;

import java.util.Date;
import java.util.List;

/**
 * DAO to CrsTrigger Table
 */
public interface CrsTriggerDAO extends AbstractEntityDAO {

    /**
     * Creates a new trigger record.
     */
    void txCreate(CrsTriggerEntity entity);

    /**
     * Deactivates the trigger with this name.
     * @return the time it was deactivated
     */
    Date txDelete(String triggerName);

    /**
     * Replaces the active record of the trigger with this one.
     */
    void txReplace(CrsTriggerEntity entity);

    /**
     * Deactivates the triggers that match the given values; a null value matches all.
     */
    void txDelete(int version, String cfgImplClassName, String triggerName, String triggerType,
            String appName, String enabled, String sessions, String idleTimeOut, String misc1,
            String misc2);

    /**
     * Retrieves the triggers that match the given values; a null value matches all.
     */
    List<CrsTriggerEntity> readCrsTrigger(int version, String cfgImplClassName, String triggerName,
            String triggerType, String appName, String enabled, String sessions,
            String idleTimeOut, String misc1, String misc2);

    /**
     * Updates the trigger cache.
     */
    void txUpdateCache();
}
