package com.cisco.persistence.dao;

import com.cisco.persistence.entities.CrsUserEntity;

import java.util.Date;
import java.util.List;

/**
 * Data Access Object interface for managing objects of type CrsUserEntity 
 * stored in com.cisco.persistence.entities.CrsUserEntity.
 * 
 */
public interface CrsUserDAO extends AbstractEntityDAO {

	/**
	 * This method inserts a user record.
	 * @param user the user entity
	 */
	public void txCreate(CrsUserEntity user);
	
	/**
	 * This method deletes an user record and returns version date value.
	 * @param id the user id
	 * @return the version
	 */
	public Date txDelete(String id);
	
	/**
	 * This method replaces an user record and user group records.
	 * @param user the user entity
	 */
	public void txReplace(CrsUserEntity user);

	/**
	 * This method deletes a user group record.
	 * @param userId the user id
	 */
	public void txDeleteCrsUserGroup(String userId);
	
	/**
	 * This method reads the user objects according to the user id passed
	 * in. If the id's value is null, then the method will return a list 
	 * of all user objects.
	 * 
	 * @param id the user id
	 * @return the list of user entities with user group objects
	 */
	@SuppressWarnings("unchecked")
	public List<CrsUserEntity> readCrsUser(String id);
	
	/**
	 * This method accepts the login id and will return case sensitive user id if exists in User table.
	 * This is used to get the SEC_Authority User ID from SESP generated login id
	 */
	public String getCaseSensitiveID(String id);
}
