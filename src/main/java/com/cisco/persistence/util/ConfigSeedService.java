package com.cisco.persistence.util;

import com.cisco.persistence.ConfigSeedRetryTimeoutException;
import com.cisco.persistence.Provider;
import com.cisco.persistence.dao.ConfigSeedDAO;

import java.util.Arrays;
import java.util.Collection;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;

import org.apache.commons.collections.CollectionUtils;
import org.apache.log4j.Logger;

/**
 * This class provides the ConfigSeed for the supported tables.
 * The ConfigSeed is used for primary key generation in specified table.
 * The class also provides multiple config seeds in a single go,
 * which is used for bulk insertions.
 * 
 * This class exposes the method to get the single config seed and 
 * multiple config seeds from the database
 * 
 * To fetch single seed call the method - getConfigSeedID(String table)
 * To fetch multiple config seeds call the method - getMultipleConfigSeedIDs(String table, int count)
 * 
 * To add support for new tables use the respective STATIC list and add the name of your table to it
 * 1. For getting single config seed add table name to singleSeedClientList
 * 2. For getting multiple config seeds in a call add table name to multipleSeedClientList
 *
 */

public class ConfigSeedService {
 
    /**
     * Created when the class loads, so getInstance hands back this same object.
     */
    private static ConfigSeedService configSeedService = new ConfigSeedService();
    
    // Executor for single uid wrapper
    private static ExecutorService singleSeedProvider = Executors.newSingleThreadExecutor();
    // List of client support by single uid
    private static final Set<String> singleSeedClientList = new HashSet<String>(Arrays.asList(
        "NextResourceID",         
        "NextResourceSkillMapID",
        "audit_residualskills",
        "audit_skillgroup",
        "audit_reskill",
        "NextCampaignID",
        "Campaign",
        "CampaignCSQMap",
        "CampaignSupervisorMap",
        "SupervisorCampaignMap",
        "SupervisorApplicationMap",
        "SupervisorCalendarMap",
        "ConfigPropertiesRecordId"));    

    // Executor for bulk config seed wrapper
    private static ExecutorService multipleSeedsProvider = Executors.newSingleThreadExecutor();
    // List of client support by bulk config seed
    private static final Set<String> multipleSeedClientList = new HashSet<String>(Arrays.asList(
        "DialingList",
        "NextDialingListID",
        "AssignedPromptsRecordId",
        "AssignedPromptsPromptId",
        "AssignedFolderRecordId",
        "AssignedFolderId",
        "ApplicationPromptMapRecordId"));  
    
    private static final Logger log =  Logger.getLogger("com.cisco.persistence.util.ConfigSeedService");
    
    // Checks if a table is registered for both single and bulk seed generation. 
    // if yes then raise exception.
    static {
        // This block runs after both sets are built. A table in both sets makes class
        // initialisation fail, so every later use of this class fails too.
        Collection commonClientList = CollectionUtils.intersection(singleSeedClientList, multipleSeedClientList );
        if(!commonClientList.isEmpty())
        {
           throw new RuntimeException(String.format("ConfigSeedService - Tables %s config seeds are being fetched by both single and multiple seed providers." +
                 " Please use either of them.", commonClientList));
        }
    }

    public static synchronized ConfigSeedService getInstance() {
        if (configSeedService == null) {
            configSeedService = new ConfigSeedService();
        }
        return configSeedService;
    }

    public int getConfigSeedID(String tableName) {
        int result = -1;
        
        try {
            if (!singleSeedClientList.contains(tableName)) {
                throw new Exception("ConfigSeedService:getConfigSeedID - ConfigSeedService does not support table: " + tableName);
            }
            // The single-thread executor runs single-seed requests one at a time in this JVM. Bulk
            // requests have their own executor, so neither kind waits behind the other.
            Future<Integer> future = singleSeedProvider.submit(new ConfigSeedJob(tableName, 1));
            // Waits at most 60 seconds. On timeout the job is not cancelled and may still finish
            // and use up a seed.
            result = future.get(60,TimeUnit.SECONDS).intValue();
        }
        catch (Exception e) {
            // Every failure is rethrown unchecked with its cause, including an unsupported table,
            // a timeout, or a DAO error. So the method never returns -1.
            log.debug("ConfigSeedService:getConfigSeedID() - An Exception occurred while fetching configseed for table - " + tableName, e);
            throw new RuntimeException(e);
        }
        return result;
    }
    
    public int getMultipleConfigSeedIDs(String tableName, int numberOfEntries) {
        int result = -1;
        
        try {
            if (!multipleSeedClientList.contains(tableName)) {
                throw new Exception("ConfigSeedService:getMultipleConfigSeedIDs - ConfigSeedService does not support table: " + tableName);
            }
            // Same ordering and 60 second limit as the single-seed path, on the bulk executor.
            Future<Integer> future = multipleSeedsProvider.submit(new ConfigSeedJob(tableName, numberOfEntries));
            result = future.get(60,TimeUnit.SECONDS).intValue();
        }
        catch (Exception e) {
            log.debug("ConfigSeedService:getMultipleConfigSeedIDs - An Exception occurred while fetching multiple configseeds for table - " +
                    tableName, e);
            throw new RuntimeException(e);
        }
        return result;
    }
    
    /**
     * Runs on an executor thread and fetches the DAO there on each call.
     */
    private static class ConfigSeedJob implements Callable<Integer> {
        private String tableName;
        private int numberOfConfigSeeds;
        
        public ConfigSeedJob(String tableName, int numberOfConfigSeeds) {
            this.tableName = tableName;
            this.numberOfConfigSeeds = numberOfConfigSeeds;
        }

        @Override
        public Integer call() throws ConfigSeedRetryTimeoutException {
            ConfigSeedDAO configSeedDAO = (ConfigSeedDAO) Provider.getDAO("ConfigSeedDAO");
            // A count of 1 or less, including 0 or a negative count, uses the single-seed DAO
            // call. So a bulk request for 1 entry fetches a single seed.
            if (numberOfConfigSeeds > 1) {
                return configSeedDAO.getConfigSeedIDs(tableName, numberOfConfigSeeds);
            }
            
            return configSeedDAO.getConfigSeedID(tableName);
        }
    }
}
