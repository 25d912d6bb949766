/*
 * Tests the supervisor calendar map DAO, which links supervisor logins to calendar ids. Mappings
 * are read for one login and in full. SQL counts on each factory URL check that replaced or
 * deleted links stay as inactive, dated rows.
 */
package com.cisco.persistence;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.cisco.persistence.dao.SupervisorCalendarMapDAO;
import com.cisco.persistence.entities.SupervisorCalendarMapEntity;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.junit.Before;
import org.junit.Test;

public class SupervisorCalendarMapDAOTest
{
    private String[] urls;
    private SupervisorCalendarMapDAO dao;

    @Before
    public void setUp()
    {
        Example factory = Example.get("supervisors", true);
        Provider.init("default", factory);
        urls = factory.getUrls();
        dao = (SupervisorCalendarMapDAO) Provider.getDAO("SupervisorCalendarMapDAO");
    }

    /**
     * The full list covers every supervisor, so entries are filtered to the login before their
     * calendar ids are collected.
     */
    private static Set<Integer> calendars(List<SupervisorCalendarMapEntity> maps, String login)
    {
        Set<Integer> ids = new HashSet<Integer>();
        for (SupervisorCalendarMapEntity map : maps) {
            if (login.equals(map.getResourceLoginID())) {
                ids.add(map.getCalendarID());
            }
        }
        return ids;
    }

    private long count(String url, String where) throws Exception
    {
        return ((Number) Db.scalar(url, "select count(*) from supervisorcalendarmap where " + where)).longValue();
    }

    @Test
    public void aSupervisorsCalendarIsStoredOnBothDatabases() throws Exception
    {
        dao.txCreate("cm.one", 811);

        assertEquals(Collections.singleton(811), calendars(dao.getSupervisorCalendarList("cm.one"), "cm.one"));
        assertTrue(calendars(dao.getAllSupervisorCalendarMapEntities(), "cm.one").contains(811));
        for (String url : urls) {
            assertEquals(1, count(url, "active and resourceloginid = 'cm.one' and calendarid = 811"));
        }
    }

    @Test
    public void replaceAndCalendarDeleteDeactivateTheOldMappingsOnBothDatabases() throws Exception
    {
        dao.txCreate("cm.two", 820);
        // The replace deactivates 820 and adds 821 and 822.
        dao.txReplace("cm.two", Arrays.asList(821, 822));
        assertEquals(new HashSet<Integer>(Arrays.asList(821, 822)), calendars(dao.getSupervisorCalendarList("cm.two"), "cm.two"));

        // Deleting calendar 821 deactivates its mapping and leaves 822 active. 820 and 821 make up
        // the two inactive rows counted below.
        dao.txdeactiveSupervisorCalendarMapEntryOnCalendarDelete(821);

        assertEquals(Collections.singleton(822), calendars(dao.getAllSupervisorCalendarMapEntities(), "cm.two"));
        for (String url : urls) {
            assertEquals(1, count(url, "active and resourceloginid = 'cm.two'"));
            assertEquals(2, count(url, "not active and dateinactive is not null and resourceloginid = 'cm.two'"));
        }
    }
}
