package com.cisco.persistence.dao;

import com.cisco.persistence.entities.SpokenNameEntity;

import java.util.Date;
import java.util.List;

/**
 * Spoken Name DAO
 */
public interface SpokenNameDAO extends AbstractEntityDAO{


	/**
	 * Passes a Spoken Name Entity to insert in Spoken Name Table.
	 *
	 * @param spokenName
	 */
	public void txCreate(SpokenNameEntity spokenName);


	/**
	 * Passes the login ID and Spoken Name Group ID to deactivate
	 * all spoken Names for this login ID and spoken name group ID.
	 * @param loginId
	 * @param spokenNameGroupID
	 */
	public Date txDelete(String loginId, int spokenNameGroupID);

	/**
	 * Passes a Spoken Name Entity to update the existing record in Spoken Name Table.
	 *
	 * @param spokenName
	 */
	public void txReplace(SpokenNameEntity spokenName);


	/**
	 * Marks Spoken Name Group as deleted in Spoken Name Table by passing a
	 * particular spoken names group.
	 * @param spokenName
	 */
	public void txDeleteSpokenNameGroup(String spokenName);

	/**
	 * Reads Spoken names for a particular Login ID
	 * @param loginId
	 */
	public List readSpokenName(String loginId);
}
