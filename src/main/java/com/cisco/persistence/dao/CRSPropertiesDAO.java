package com.cisco.persistence.dao;

import com.cisco.persistence.entities.CRSProperties;

/**
 * Stores string key and value pairs. txUpsert writes whether or not the key already exists.
 */
public interface CRSPropertiesDAO extends AbstractEntityDAO
{
    /**
     * This method updates the if the property exists else it inserts
     * the property key value pair.
     * @param propKey key of the property
     * @param propVal value of the property
     */
    public void txUpsert(String propKey, String propVal);

    /**
     * For a given key return the value of the property
     *
     * @param propKey
     */
    public CRSProperties getProperty(String propKey);

}
