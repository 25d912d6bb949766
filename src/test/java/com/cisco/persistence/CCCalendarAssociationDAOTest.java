/*
 * Exercises the calendar-association DAO, which links calendar ids to named entities of a
 * CalendarAssociatedEntityType. Links are created per entity from a set of calendar ids. They are
 * read by entity and type, by calendar, or by type. A replace or three deactivation calls retire
 * them, scoped by calendar ids and entity, by calendar alone, or by entity and type. calendars
 * reduces DAO results to sorted ids, and active counts raw active rows on every URL, so each test
 * checks both the DAO view and the stored flags.
 */
package com.cisco.persistence;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.cisco.persistence.dao.CCCalendarAssociationDAO;
import com.cisco.persistence.entities.CCCalendarAssociationEntity;
import com.cisco.persistence.util.CalendarAssociatedEntityType;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

import org.junit.Before;
import org.junit.Test;

public class CCCalendarAssociationDAOTest
{
    /**
     * The same entity name under APP and under CHAT gives separate links, as the read of BankApp
     * under CHAT shows.
     */
    private static final CalendarAssociatedEntityType APP = CalendarAssociatedEntityType.Application;
    private static final CalendarAssociatedEntityType CHAT = CalendarAssociatedEntityType.Chat;

    private Example factory;
    private CCCalendarAssociationDAO dao;

    @Before
    public void setUp()
    {
        factory = Example.get("calendarlinks", true);
        Provider.init("default", factory);
        dao = (CCCalendarAssociationDAO) Provider.getDAO("CCCalendarAssociationDAO");
    }

    private static Set<Integer> calendars(List<CCCalendarAssociationEntity> links)
    {
        Set<Integer> ids = new TreeSet<Integer>();
        for (CCCalendarAssociationEntity link : links) {
            ids.add(link.getCalendarID());
        }
        return ids;
    }

    /**
     * Counts only active rows for the named entity, so retired links do not count.
     */
    private int active(String url, String entity) throws Exception
    {
        return ((Number) Db.scalar(url, "select count(*) from cccalendarassociation where active and entity = '"
                + entity + "'")).intValue();
    }

    @Test
    public void linksAreCreatedAndReadOnBothDatabases() throws Exception
    {
        dao.txCreate(new HashSet<Integer>(Arrays.asList(11, 12)), "BankApp", APP);
        dao.txCreate(Collections.singleton(11), "SupportChat", CHAT);

        assertEquals(new TreeSet<Integer>(Arrays.asList(11, 12)), calendars(dao.getCalendarsAssociatedWithEntity("BankApp", APP)));
        assertTrue(dao.getCalendarsAssociatedWithEntity("BankApp", CHAT).isEmpty());
        // Calendar 11 is linked to both BankApp and SupportChat, across the two types.
        assertEquals(2, dao.getAssociatedEnitityList(11).size());
        assertEquals(1, dao.getAssociatedEntitiesByType(CHAT).size());
        for (String url : factory.getUrls()) {
            assertEquals(2, active(url, "BankApp"));
        }
    }

    @Test
    public void replaceAndDeactivationsRetireTheRightLinks() throws Exception
    {
        dao.txCreate(new HashSet<Integer>(Arrays.asList(21, 22)), "Payroll", APP);
        dao.txCreate(new HashSet<Integer>(Arrays.asList(21, 23)), "Travel", APP);
        dao.txCreate(Collections.singleton(22), "Helpdesk", APP);

        // Payroll's links to 21 and 22 are replaced by one link to 24; Travel and Helpdesk keep
        // theirs.
        dao.txReplace(24, Arrays.asList("Payroll"), APP);
        assertEquals(Collections.singleton(24), calendars(dao.getCalendarsAssociatedWithEntity("Payroll", APP)));

        // Retires only Travel's link to 21; Payroll is already on 24, so only 23 stays for Travel.
        dao.txdeactiveCalendarAssociationEntity(Collections.singleton(21), "Travel");
        assertEquals(Collections.singleton(23), calendars(dao.getCalendarsAssociatedWithEntity("Travel", APP)));

        // Retires every remaining link to calendar 22, here Helpdesk's; Payroll's old link to 22
        // was already retired by the replace.
        dao.txdeactiveCalendarsAssociatedWithApplicationForCalendar(22);
        assertTrue(dao.getAssociatedEnitityList(22).isEmpty());

        // Retires Travel's last link, the one to 23.
        dao.txdeactiveCalendarsAssociatedWithEntity("Travel", APP);
        for (String url : factory.getUrls()) {
            // Net result: Payroll keeps only its link to 24, and Travel and Helpdesk have none.
            assertEquals(1, active(url, "Payroll"));
            assertEquals(0, active(url, "Travel") + active(url, "Helpdesk"));
        }
    }
}
