package com.cisco.persistence.dao;

import com.cisco.persistence.entities.CrsGroupEntity;

import java.util.Date;
import java.util.List;

/**
 * Data Access Object interface for managing objects of type CrsGroupEntity 
 * stored in com.cisco.persistence.entities.CrsGroupEntity.
 * 
 */
public interface CrsGroupDAO extends AbstractEntityDAO {

	/**
	 * This method inserts a uses group record.
	 * @param group the group entity
	 */
	public void txCreate(CrsGroupEntity group);
	
	/**
	 * This method deletes a dialed number record and returns version date value.
	 * @param groupId the group id.
	 * @param dnType the dn type
	 * @param dnName the dial number
	 * @return version the last modified date
	 */
	public Date txDelete(int groupId, int dnType, String dnName);
	
	/**
	 * This method deletes a uses group record and returns version date value.
	 * @param groupId the group id.
	 * @param groupName the group name
	 * @return the version
	 */
	public Date txDelete(int groupId, String groupName);
	
	/**
	 * This method replaces a uses group record according to the group id.
	 * @param group the dialed group
	 * @param id the group id
	 */
	public void txReplace(CrsGroupEntity group, int id);
	
	/**
	 * This method replaces a uses group record.
	 * @param group the dialed group
	 */
	public void txReplace(CrsGroupEntity group);
	
	/**
	 * This method deletes a uses group record.
	 * @param id the id of the group
	 * @param name the name
	 * @param description the description
	 * @param type the type
	 * @param status the status
	 * @param active the active flag
	 * @param version the version
	 */
	public void txDelete(Integer id, String name, String description, 
			Integer type, String status, Boolean active, Integer version);
	
	/**
	 * This method reads the group objects according to the in-paras passed
	 * in. If a parameter's value is null, then the filter will not
	 * be applied for that particular column.
	 * 
	 * @param id the id of the group
	 * @param name the name
	 * @param description the description
	 * @param type the type
	 * @param status the status
	 * @param active the active flag
	 * @param version the version
	 * @return the list of group entity objects
	 */
	@SuppressWarnings("unchecked")
	public List<CrsGroupEntity> readCrsGroup(Integer id, String name, 
			String description, Integer type, String status, Boolean active, Integer version);
	
	/**
	 * This method gets the login id from user table and appends that with _G and returns similar 
	 * number of UUIDs from group table
	 * @param groupId
	 */
	public int txGetNextGroupId(String groupId);
	
	/**
	 * This method gets Group information based on Unique Group Description, if it exists
	 * @param description of the Group
	 */
	public List<CrsGroupEntity> readCrsGroupByDescription(String description);
}
