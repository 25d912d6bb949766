/*
 * Tests the calendar DAO. A calendar is stored with day-shift maps, date-shift maps and holidays
 * that all carry its calendar id. create builds one calendar with one row of each kind through
 * txCreateCalendar and returns the new id. count then checks active rows in any of these tables by
 * that id with SQL on every URL. The tests cover creation and an update that replaces the child
 * rows while keeping one active calendar row. They also cover a delete that deactivates the
 * calendar, its children and supervisor maps but leaves the calendar readable as inactive.
 */
package com.cisco.persistence;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.cisco.persistence.dao.CCCalendarDAO;
import com.cisco.persistence.entities.CCCalendarEntity;
import com.cisco.persistence.entities.CCHolidaysEntity;
import com.cisco.persistence.entities.DateShiftMapEntity;
import com.cisco.persistence.entities.DayShiftMapEntity;

import java.util.Arrays;
import java.util.Collections;
import java.util.Date;

import javax.persistence.NoResultException;

import org.junit.Before;
import org.junit.Test;

public class CCCalendarDAOTest
{
    private Example factory;
    private CCCalendarDAO dao;

    @Before
    public void setUp()
    {
        factory = Example.get("calendars", true);
        Provider.init("default", factory);
        dao = (CCCalendarDAO) Provider.getDAO("CCCalendarDAO");
    }

    private int create(String name, String shift)
    {
        // Each entity is built with id 0 and the DAO assigns the ids; the returned value is the
        // calendar id used by every later read and count.
        return dao.txCreateCalendar(new CCCalendarEntity(0, name, (short) 1, null, "GMT", (short) 0, true, true, true),
                Arrays.asList(new DayShiftMapEntity(0, "MON", shift, (short) 0, 900, 1700, true)),
                Arrays.asList(new DateShiftMapEntity(0, "Sale", new Date(), shift, (short) 0, 800, 2000, true)),
                Arrays.asList(new CCHolidaysEntity(0, "New Year", new Date(), true)));
    }

    private int count(String url, String table, int calId) throws Exception
    {
        // The table name is joined into the SQL string, so only the fixed names used below are
        // passed.
        return ((Number) Db.scalar(url, "select count(*) from " + table + " where active and calid = " + calId)).intValue();
    }

    @Test
    public void aCalendarIsCreatedWithItsShiftsAndHolidaysOnBothDatabases() throws Exception
    {
        int calId = create("Front Office", "Day");

        // Lookup by name ignores case: "front office" finds the calendar named "Front Office".
        assertEquals(calId, dao.readCalendarByName("front office").getCalId());
        assertEquals("Front Office", dao.readCalendarById(calId).getCalName());
        assertTrue(dao.readAllCalendarNames().contains("Front Office"));
        assertEquals("Day", dao.readDayShiftMapByCalId(calId).get(0).getShiftName());
        assertEquals(1, dao.readDateShiftMapByCalId(calId).size());
        assertEquals("New Year", dao.readHolidaysById(calId).get(0).getName());
        for (String url : factory.getUrls()) {
            for (String table : new String[] { "cccalendar", "dayshiftmap", "dateshiftmap", "ccholidays" }) {
                assertEquals(table, 1, count(url, table, calId));
            }
        }
    }

    @Test
    public void anUpdateRetiresTheOldShiftsAndKeepsOneActiveCalendar() throws Exception
    {
        int calId = create("Back Office", "Early");
        CCCalendarEntity calendar = dao.readCalendarById(calId);
        calendar.setCalDescription("changed");
        // A new day-shift list and empty date-shift and holiday lists are passed; all old child
        // rows are retired, so the empty lists leave nothing active of those kinds.
        dao.txUpdateCalendarById(calendar,
                Arrays.asList(new DayShiftMapEntity(0, "TUE", "Late", (short) 0, 1200, 2000, true)),
                Collections.<DateShiftMapEntity>emptyList(), Collections.<CCHolidaysEntity>emptyList());

        assertEquals("changed", dao.readCalendarById(calId).getCalDescription());
        assertEquals("Late", dao.readDayShiftMapByCalId(calId).get(0).getShiftName());
        assertTrue(dao.readHolidaysById(calId).isEmpty());
        for (String url : factory.getUrls()) {
            // Still exactly one active calendar row after the update, with one active day-shift
            // row and no date-shift rows.
            assertEquals(1, count(url, "cccalendar", calId));
            assertEquals(1, count(url, "dayshiftmap", calId));
            assertEquals(0, count(url, "dateshiftmap", calId));
        }
    }

    @Test
    public void deleteRetiresTheCalendarAndItsSupervisorMaps() throws Exception
    {
        int calId = create("Night Desk", "Night");
        // Supervisor maps are inserted by raw SQL on every URL, with the calendar id also used as
        // the record id.
        for (String url : factory.getUrls()) {
            Db.exec(url, "insert into supervisorcalendarmap(recordid, profileid, resourceloginid, calendarid, active)"
                    + " values(" + calId + ", 1, 'sup1', " + calId + ", true)");
        }
        dao.txDeActivateCalendarItem(calId);

        // The deleted calendar is still found by the inactive reader, while readCalendarById
        // throws NoResultException.
        assertTrue(dao.readInactiveCalendarById(calId).isPresent());
        assertFalse(dao.readAllCalendarNames().contains("Night Desk"));
        try {
            dao.readCalendarById(calId);
            fail("a deleted calendar is not read");
        } catch (NoResultException expected) {
        }
        for (String url : factory.getUrls()) {
            assertEquals(0, count(url, "cccalendar", calId) + count(url, "dayshiftmap", calId)
                    + count(url, "dateshiftmap", calId) + count(url, "ccholidays", calId));
            // The supervisor map row is kept but with active set to false.
            assertEquals(Boolean.FALSE, Db.scalar(url, "select active from supervisorcalendarmap where calendarid = " + calId));
        }
    }
}
