package com.cisco.persistence.dao;

import com.cisco.persistence.entities.CCCalendarEntity;
import com.cisco.persistence.entities.CCHolidaysEntity;
import com.cisco.persistence.entities.DateShiftMapEntity;
import com.cisco.persistence.entities.DayShiftMapEntity;
import com.google.common.base.Optional;

import java.util.List;

/**
 * readCalendarById returns active calendars only, and readInactiveCalendarById returns inactive
 * ones only. The latter uses Guava's Optional, which is absent when no inactive calendar has that
 * id. Each calendar has day shift maps, date shift maps and holidays keyed by its id.
 * txCreateCalendar and txUpdateCalendarById take all four together, and txDeActivateCalendarItem
 * deactivates all four by calendar id. txCreateCalendar returns an int.
 */
public interface CCCalendarDAO extends AbstractEntityDAO
{
    /**
     * This method returns list of all CCCalendarEntity instances from the
     * database.
     * 
     * @return List<CCCalendarEntity> list of all CCCalendarEntity instances
     *         from the database.
     */
    List<CCCalendarEntity> readAllCalendars();

    /**
     * This method returns list of name of all CCCalendar instances from the
     * database.
     * 
     * @return List<String> list of all CCCalendarEntity names from the
     *         database.
     */
    List<String> readAllCalendarNames();

    /**
     * This method returns the CCCalendar instances with specified name
     * 
     * @param name
     * @return CCCalendarEntity instance present in the database.
     */
    CCCalendarEntity readCalendarByName(String name);

    /**
     * This method returns the CCCalendar instances with specified ID. Returns
     * active calendars only.
     * 
     * @param id
     * @return CCCalendarEntity instance present in the database.
     */
    CCCalendarEntity readCalendarById(int id);
    
    /**
     * This gets inactive calendars only.
     * 
     * @param id
     * @return Optional of the CCCalendarEntity instance from the database.
     */
    Optional<CCCalendarEntity> readInactiveCalendarById(final int id);

    /**
     * Returns all DayShiftMapEntity instances for the given calendar id.
     *
     * @param calendarId
     * @return List<DayShiftMapEntity>
     */
    List<DayShiftMapEntity> readDayShiftMapByCalId(int calendarId);

    /**
     * Returns all DateShiftMapEntity instances for the given calendar id.
     *
     * @param calendarId
     * @return List<DateShiftMapEntity>
     */
    List<DateShiftMapEntity> readDateShiftMapByCalId(int calendarId);

    /**
     * Returns all Holidays instances for the specified Calendar id.
     *
     * @param id
     * @return List<CCHolidaysEntity>
     */
    List<CCHolidaysEntity> readHolidaysById(int id);

    /**
     * This method will create new CCCalendar entity for the given
     * CCCalendarEntity,List <DayShiftMapEntity>, List <DateShiftMapEntity>,
     * List <CCHolidaysEntity>.
     *
     * 
     * @param calendar
     * @param dayShiftMap
     * @param dateShiftMap
     * @param holidays
     */
    int txCreateCalendar(CCCalendarEntity calendar, List<DayShiftMapEntity> dayShiftMap,
            List<DateShiftMapEntity> dateShiftMap, List<CCHolidaysEntity> holidays);

    /**
     * This method will update CCCalendar entity for the given
     * CCCalendarEntity,List <DayShiftMapEntity>, List <DateShiftMapEntity>,
     * List <CCHolidaysEntity>.
     * 
     * @param calendar
     * @param dayShiftMaps
     * @param dateShiftMaps
     * @param holidays
     */
    void txUpdateCalendarById(CCCalendarEntity calendar, List<DayShiftMapEntity> dayShiftMaps,
            List<DateShiftMapEntity> dateShiftMaps, List<CCHolidaysEntity> holidays);

    /**
     * 
     * This method will de-activate the CCCalendarEntity , List
     * <DayShiftMapEntity>, List <DateShiftMapEntity>, List <CCHolidaysEntity>
     * specfied by the id.
     * 
     * @param id
     */
    void txDeActivateCalendarItem(int id);
}
