package com.cisco.persistence.dao;

import com.cisco.persistence.entities.CampaignEntity;
import com.cisco.persistence.entities.CrsApplicationEntity;
import com.cisco.persistence.entities.CrsTriggerEntity;

import java.util.Date;
import java.util.List;

/**
 * Data Access Object interface for managing objects of type CrsApplicationEntity 
 * stored in com.cisco.persistence.entities.CrsApplicationEntity.
 * 
 */
public interface CrsApplicationDAO extends AbstractEntityDAO {

	/**
	 * This method inserts a application record.
	 * @param application the application entity
	 */
	public void txCreate(CrsApplicationEntity application);
	
	/**
	 * This method deletes a application record and returns version date value.
	 * @param id the application id
	 * @return the version
	 */
	public Date txDelete(String id);
	
	/**
	 * This method replaces a application record.
	 * @param application the application entity
	 */
	public void txReplace(CrsApplicationEntity application);

	/**
	 * This method deletes application according to the in-paras passed in. 
	 * If a particular parameter's value is null, then the filter
	 * will not be applied for that particular column.
	 * 
	 * @param id the application id
	 * @param name the application name
	 * @param type the application type
	 * @param description the description
	 * @param location the location
	 * @param status the status
	 * @param version the version
	 */
	public void txDelete(int id, String name, String type, 
			String description, String location, String status, String version);
	
	/**
	 * This method gets all the CRS application data
	 * @return list of application entity
	 */
	@SuppressWarnings("unchecked")
	public List<CrsApplicationEntity> readAllCrsApplication();
	
	/**
	 * This method reads the application objects according to the in-paras passed
	 * in. If a particular parameter's value is null, then the filter will not
	 * be applied for that particular column.
	 * 
	 * @param id the application id
	 * @param name the application name
	 * @param type the application type
	 * @param description the description 
	 * @param location the location
	 * @param status the status
	 * @param version the version
	 * @return the list application entity
	 */
	@SuppressWarnings("unchecked")
	public List<CrsApplicationEntity> readCrsApplication(int id, String name,
			String type, String description, String location, String status, String version);

	/**
	 * This method deletes a application with associated data.
	 * @param id the application id
	 * @return the version
	 */
	@SuppressWarnings("unchecked")
	public Date txDelete(String id, List<CrsTriggerEntity> l,List<CampaignEntity> c);

	/**
	 * This method takes application id as input and returns application name
	 * @param id
	 * @return appName - application name.
	 */
	public String getApplicationName(final int id);
	
	/**
	 * @param id
	 * @return
	 */
	public CrsApplicationEntity readCrsApplication(String id);
}
