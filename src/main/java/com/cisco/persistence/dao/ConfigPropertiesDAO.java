package com.cisco.persistence.dao;

import com.cisco.persistence.entities.ConfigPropertiesEntity;

import java.util.List;

/**
 * txGet takes the profile id as a String, while getProfileID returns an int.
 */
public interface ConfigPropertiesDAO extends AbstractEntityDAO
{
    /**
     * read ConfigPropertiesEntity based on code name.
     * 
     * @param param name. 
     * @param profile ID
     * @return value of property. 
     */    
    public  String txGet(String name, String profileId);

    /**
     * create property.
     * @param co
     */
     
    public void txCreate(ConfigPropertiesEntity co);
    /**
     * List form of txCreate. Create and replace each have a single-entity and a list overload.
     */
    public void txCreate(List<ConfigPropertiesEntity> co);
    /**
     * delete Existing property based on name
     * @param name
     * */
    public void txDelete(String name);

    /*
     * replace Existing property
     * */
    public void txReplace(List<ConfigPropertiesEntity> co);

    /*
     * replace Existing property
     * */
    public void txReplace(ConfigPropertiesEntity cp);

}
