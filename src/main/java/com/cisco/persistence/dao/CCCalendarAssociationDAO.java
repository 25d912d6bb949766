package com.cisco.persistence.dao;

import com.cisco.persistence.entities.CCCalendarAssociationEntity;
import com.cisco.persistence.util.CalendarAssociatedEntityType;

import java.util.List;
import java.util.Set;

/**
 * This interface represents CCCalendarAssociationDAO and is responsible for
 * create,delete,get operations of Calendar Associations.
 * 
 */
public interface CCCalendarAssociationDAO extends AbstractEntityDAO
{
    /**
     * This method returns the list of all entities associated with the calendar
     * specified by calendar id.
     * 
     * @param calendarId
     * @return list of entities associated with calendar represented by calendar
     *         id
     */
    List<CCCalendarAssociationEntity> getAssociatedEnitityList(int calendarId);

    /**
     * This method returns all associated entities that match the specified
     * entity type.
     * 
     * @param entityType
     * @return List<CCCalendarAssociationEntity>
     */
    public List<CCCalendarAssociationEntity> getAssociatedEntitiesByType(CalendarAssociatedEntityType entityType);

    /**
     * This method associated the list of calendars with entities.
     * 
     * @param calendarIds
     * @param entityId
     * @param entityType
     * 
     */
    void txCreate(Set<Integer> calendarIds, String entityId, CalendarAssociatedEntityType entityType);

    /**
     * This method replaces the entity name for calendar associations
     * 
     * @param calendarId
     * @param entityNames
     * @param entityType
     */
    void txReplace(int calendarId, List<String> entityNames, CalendarAssociatedEntityType entityType);

    /**
     * This method de-activates the calendars associated with given entity name
     * and Type.
     * 
     * @param entityName
     * @param entityType
     */
    public void txdeactiveCalendarsAssociatedWithEntity(String entityName, CalendarAssociatedEntityType entityType);
    
    /**
     * This method de-activates the calendars associated with given application.
     * 
     * @param calendarId
     */
    public void txdeactiveCalendarsAssociatedWithApplicationForCalendar(final int calendarId);

    /**
     * This method de-activates the calendars associated with given entity name.
     * 
     * @param calendarIds
     * @param entityName
     */
    public void txdeactiveCalendarAssociationEntity(Set<Integer> calendarIds, String entityName);

    /**
     * This API returns the calendar associations of the given entity.
     * 
     * @param entityName
     * @param entityType
     * @return List<CCCalendarAssociationEntity>
     */
    public List<CCCalendarAssociationEntity> getCalendarsAssociatedWithEntity(String entityName,
            CalendarAssociatedEntityType entityType);
}
