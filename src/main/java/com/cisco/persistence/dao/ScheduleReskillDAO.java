package com.cisco.persistence.dao;

import com.cisco.persistence.entities.ScheduleReskillEntity;

import java.util.List;

/**
 * Schedule Reskill DAO.
 */
public interface ScheduleReskillDAO extends AbstractEntityDAO {

	/**
	 * Persists a list of Schedule Reskill Entity.
	 * @param sre
	 */
	public int txAddScheduleReskillEntities(List<ScheduleReskillEntity> sre);
	
	/**
	 * Persists a list of Schedule Reskill Entity.
	 * If Resource_ID, Skill_ID, Resource_Config_ID and EffectiveFrom
     * attributes matches with any existing row then it is overwritten with new row.
	 * @param sre
	 */
	public int txReplaceScheduleReskillEntities(List<ScheduleReskillEntity> sre);

	/**
	 * Retrieves all active scheduled skill records for resourceId that have EffectiveFrom greater than current server time.
	 * @param resourceId The resource Id of the task view erstwhile resource logged in at the scheduled EffectiveFrom time
	 * @return The list of the active schedule reskill records
	 */
	public List<ScheduleReskillEntity> getScheduleReskillList(int resourceId);
	
	/**
	 * Retrieves all active scheduled skill records for resourceIds that have EffectiveFrom greater than current server time.
	 * @param resourceIds The resource Ids to look up
	 * @return The list of the active schedule reskill records
	 */
	public List<ScheduleReskillEntity> getScheduleReskillList(List<Integer> resourceIds);
	
	/**
	 * Retrieves all active scheduled skill records for loginId that have EffectiveFrom greater than current server time.
	 * @param loginId
	 * @param connectionId
	 * @return The list of the active schedule reskill records
	 */
	public List<ScheduleReskillEntity> getScheduleReskillList(String loginId, long connectionId);
	
	/**
	 * Retrieves all active scheduled skill records i.e. Status = 1
	 * @return The list of the active schedule reskill records
	 */
	public List<ScheduleReskillEntity> getAllScheduleReskillList();

	/**
	 * Marks the matching record/records with the given status
	 * @param resourceId
	 * @param skillId
	 */
	public void txDeactivateScheduleReskillEntry(String resourceId, int skillId, short status);

	/**
	 * Marks the matching record/records with the given status
	 * @param resourceId
	 */
	public void txDeactivateScheduleReskillEntry(int resourceId, short status);

	/**
	 * Retrieves all active scheduled skill records for a particular resource with status = 1
	 * @param resourceId The resource Id of the task view erstwhile resource logged in at the scheduled EffectiveFrom time
	 * @return The list of the active schedule reskill records
	 */
	public List<ScheduleReskillEntity> getScheduleReskillList(String resourceId);
	
	/**
	 * Retrieves the schedule id for the match criteria
	 * @param resourceId
	 * @param skillId
	 * @param skillConfigId
	 * @return The schedule id
	 */
	public int getScheduleId(String resourceId, int skillId, short skillConfigId, long effectiveFrom);
	
	/**
	 * Retrieves the schedule id for the match criteria
	 * @param resourceId
	 * @param skillId
	 * @param skillConfigId
	 * @return The schedule id
	 */
	public int getScheduleId(String resourceId, int skillId, short skillConfigId);
}
