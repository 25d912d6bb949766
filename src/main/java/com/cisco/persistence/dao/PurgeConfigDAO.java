package com.cisco.persistence.dao;

import com.cisco.persistence.entities.PurgeConfig;

/**
 * DAO to get/update records in purge_configuration table
 */
public interface PurgeConfigDAO extends AbstractEntityDAO {

    /**
     * Writes the given settings back; getPurgeConfig returns a single PurgeConfig, not a list.
     */
    public void txUpdatePurgeConfig(PurgeConfig purge);

    public PurgeConfig getPurgeConfig();
}
