/*
 * Looks up seed ids for a list of table names in one query on the primary store and returns them
 * keyed by table name, opening its EntityManagers before the query and releasing them afterwards.
 */
package com.cisco.persistence.dao.impl;

import com.cisco.persistence.dao.ConfigSeedDAO;
import com.cisco.persistence.entities.ConfigSeedEntity;
import com.cisco.persistence.util.Util;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.persistence.Query;

import org.apache.log4j.Logger;

public class ConfigSeedDAOImpl extends AbstractEntityDAOImpl implements ConfigSeedDAO {

    private static final Logger log = Logger.getLogger( ConfigSeedDAOImpl.class.getName() );

    @Override
    public Map<String, Integer> getConfigSeedValues(List<String> configSeedEntryKeyList) {
        Query query;
        int sid = createEntityManagers();
        try {
            // find the seeds for the given table names
            query = getPrimaryEm( sid ).createNamedQuery( "ConfigSeedEntity.findByTableNameList" );
            query.setParameter("nameList", configSeedEntryKeyList);
            List<ConfigSeedEntity> configSeedEntityList = Util.fetchAll( query.getResultList() );

            // A name with no seed row is simply absent from the map, and if two rows share a table
            // name the later one wins.
            Map<String, Integer> configSeedMap = new HashMap<String, Integer>();
            for ( ConfigSeedEntity configSeedEntity : configSeedEntityList ) {
                configSeedMap.put( configSeedEntity.getTableName(), configSeedEntity.getId() );
            }

            return configSeedMap;
        }
        catch ( Exception ex ) {
            log.debug("An exception occurred while reading the config seed values of %s " + configSeedEntryKeyList);
            // Failures are logged at debug level and rethrown unchanged, and the finally block
            // still releases the EntityManagers.
            throw ex;
        }
        finally {
            destroyEntityManagers( sid );
        }

    }


}
