package com.cisco.persistence.dao;

import com.cisco.persistence.entities.ReasonCodeEntity;

import java.util.Map;

/**
 * Reason Code Table DAO
 */
public interface ReasonCodeDAO extends AbstractEntityDAO {
	/**
	 * Passes a new Reason code Entity to insert in DB.
	 * @param reasoncode
	 */
	public void txCreate(ReasonCodeEntity reasoncode);

	/**
	 * Passes a new Reason code Entity to insert/update in DB.
	 * @param reasoncode
	 */
	public void txReplace(ReasonCodeEntity reasoncode);

	/**
	 * Retrieves the list of reason codes present in DB
	 * @return	Map containing reason code/reason code Entity
	 */
	public Map<String, ReasonCodeEntity> getReasonCodes();


}
