package com.cisco.persistence.dao;

import com.cisco.persistence.entities.ScheduleReskillStatusRecord;

import java.util.List;

/**
 * The only method reads statuses for a list of int resource IDs.
 */
public interface ScheduleReskillStatusDAO extends AbstractEntityDAO {

	/**
	 * Used by agent Reskill Status Actuator to populate agent reskill status
	 * 
	 * @param resourceIds
	 */
	List<ScheduleReskillStatusRecord> fetchReskillStatus(
			List<Integer> resourceIds);

}
