package com.cisco.persistence.dao;

import com.cisco.persistence.ConfigSeedRetryTimeoutException;

import java.util.List;
import java.util.Map;

/**
 * getConfigSeedIDs adds count to the seed and returns the new value, the largest handed out. If
 * the seed is at 100, a count of 5 returns 105. Both getters throw ConfigSeedRetryTimeoutException
 * once retries run out. getConfigSeedValues only reads.
 */
public interface ConfigSeedDAO extends AbstractEntityDAO
{
    /**
     * Gets the next value in the sequence and assigns it to the specified seed.
     * 
     * @param seedName
     * @return int next value
     * @throws ConfigSeedRetryTimeoutException
     */
    int getConfigSeedID(String seedName) throws ConfigSeedRetryTimeoutException;
    
    /**
     * Get many values in the sequence for the specified seed.
     * 
     * @param seedName
     * @param count The amount to increment the seed.
     * @return int new value for the seed (max value of returned seeds.)
     * @throws ConfigSeedRetryTimeoutException
     */
    int getConfigSeedIDs(String seedName, int count) throws ConfigSeedRetryTimeoutException;

    /**
     * Retrieves the value for a set of seed names.
     * 
     * @param seedNames The seeds to retrieve
     * @return Map containing values for the seeds requested.
     */
    Map<String, Integer> getConfigSeedValues(List<String> seedNames);
}
