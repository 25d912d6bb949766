/*
 * Declares reading, creation and list-based replacement of supervisor-to-calendar mappings, plus
 * deactivation keyed by calendar id.
 */
package com.cisco.persistence.dao;

import com.cisco.persistence.entities.SupervisorCalendarMapEntity;

import java.util.List;

/**
 * Supervisor Calendar Mapping DAO
 */
public interface SupervisorCalendarMapDAO extends AbstractEntityDAO {
    public List<SupervisorCalendarMapEntity> getSupervisorCalendarList(String supervisorId);

    public void txCreate(String supervisorId, int calendarId);

    public void txReplace(String supervisorId, List<Integer> calendarIdList);

    /**
     * Takes only a calendar id, with no supervisor id, unlike the other writes.
     */
    public void txdeactiveSupervisorCalendarMapEntryOnCalendarDelete(int calendarId);

    public List<SupervisorCalendarMapEntity> getAllSupervisorCalendarMapEntities();
}
