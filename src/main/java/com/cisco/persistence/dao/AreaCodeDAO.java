package com.cisco.persistence.dao;

import com.cisco.persistence.entities.AreaCodeEntity;

import java.util.Date;
import java.util.List;

/**
 * Data Access Object interface for managing objects of type AreaCodeEntity 
 * stored in com.cisco.persistence.entities.AreaCodeEntity
 * 
 */
public interface AreaCodeDAO extends AbstractEntityDAO {

	/**
	 * This method inserts an area code record.
	 * @param areaCode the area code
	 * @param userId the user id
	 */
	public void txCreate(AreaCodeEntity areaCode, final String userId);
	
	/**
	 * This method replaces an area code record.
	 * @param areaCode the area code
	 * @param userId the user id
	 */
	public void txReplace(AreaCodeEntity areaCode, final String userId);
	
	/**
	 * This method deletes an area code record and returns version date value.
	 * @param code the area code
	 * @return the version
	 */
	public Date txDelete(String code);
	
	/**
	 * This method deletes area codes according to the parameters passed.
	 * If a particular parameter's value is null, then the filter will not
	 * be applied for that particular column.
	 * 
	 * @param country the country
	 * @param state the state
	 * @param city the city
	 * @param areaCode the area code
	 */
	public void txDelete(String country, String state, String city, String areaCode);
	
	/**
	 * This method reads area code values based on the parameters 
	 * passed in. If any of the parameters are null, then the
	 * filter will not be applied on that particular column.
	 * 
	 * @param country the country
	 * @param state the state
	 * @param city the city
	 * @param areaCode the area code
	 * @return the list of area code entities
	 */
	@SuppressWarnings("unchecked")
	public List<AreaCodeEntity> readAreaCode(String country, String state, 
			String city, String areaCode);
}
