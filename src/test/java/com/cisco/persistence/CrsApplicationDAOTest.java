/*
 * Tests the CRS application DAO. Each test creates applications with txCreate from the app helper,
 * then checks DAO reads and, through CrsTriggerDAOTest.count, the rows on every database URL of
 * the factory. Replaces and deletes are expected to leave old rows inactive with dateinactive set
 * rather than removing them. Deleting an application is also expected to deactivate its supervisor
 * mappings. The trigger-related deletes build their triggers with CrsTriggerDAOTest.trigger, so
 * both test classes share one trigger shape.
 */
package com.cisco.persistence;

import static com.cisco.persistence.CrsTriggerDAOTest.count;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.cisco.persistence.dao.CrsApplicationDAO;
import com.cisco.persistence.dao.CrsTriggerDAO;
import com.cisco.persistence.entities.CampaignEntity;
import com.cisco.persistence.entities.CrsApplicationEntity;
import com.cisco.persistence.entities.CrsTriggerEntity;

import java.util.Collections;

import javax.persistence.NoResultException;

import org.junit.Before;
import org.junit.Test;

public class CrsApplicationDAOTest
{
    /**
     * Held so supervisorMap and the checks can ask it for the database URLs.
     */
    private Example factory;
    private CrsApplicationDAO dao;

    @Before
    public void setUp()
    {
        // Before each test, Provider is initialised under "default" with the factory from
        // Example.get, and the DAO is then taken from Provider by name.
        factory = Example.get("crsapplication", true);
        Provider.init("default", factory);
        dao = (CrsApplicationDAO) Provider.getDAO("CrsApplicationDAO");
    }

    /** A version 1 application without a key. */
    private static CrsApplicationEntity app(String name, int id, int sessions)
    {
        // The key argument is null. The sessions value is what the replace test changes from 5 to
        // 9 and what the criteria reads pass back as text.
        return new CrsApplicationEntity(null, id, "cfg", 1, "AppImpl", name, "Script", true, sessions, null, true);
    }

    /** An active supervisor mapping of applicationID on both databases. */
    private void supervisorMap(int recordID, int applicationID) throws Exception
    {
        // The mapping is written on every URL with the same record id, so each database has one
        // for the DAO to deactivate. Profile id 1 and login sup are fixed.
        for (String url : factory.getUrls()) {
            Db.exec(url, "insert into supervisorapplicationmap(recordid, profileid, resourceloginid, applicationid, active)"
                    + " values(" + recordID + ", 1, 'sup', " + applicationID + ", true)");
        }
    }

    @Test
    public void createThenReadWithAndWithoutFiltersAndNameById() throws Exception
    {
        // Creates Help with id 101 and 5 sessions. The criteria read below passes these values
        // back as strings.
        dao.txCreate(app("Help", 101, 5));

        assertEquals(101, dao.readCrsApplication("Help").getApplicationID());
        assertTrue(dao.readAllCrsApplication().contains(dao.readCrsApplication("Help")));
        // Version 1 with every field given as text matches the one row. With active given as
        // "false", the same name gives no row.
        assertEquals(1, dao.readCrsApplication(1, "AppImpl", "Help", "Script", "101", "true", "5").size());
        assertEquals(0, dao.readCrsApplication(1, null, "Help", null, null, "false", null).size());
        assertEquals("Help", dao.getApplicationName(101));
        // No application was given id 100, and the name lookup returns null for it rather than
        // throwing.
        assertNull(dao.getApplicationName(100));
        for (String url : factory.getUrls()) {
            assertEquals(1, count(url, "crsapplication", "applicationname = 'Help' and active = true"));
        }
    }

    @Test
    public void replaceLeavesTheOldRowInactiveAndStoresANewKey() throws Exception
    {
        dao.txCreate(app("Order", 102, 5));
        // Keeps the first row's record id so that row can be found again after the replace.
        int oldRecord = dao.readCrsApplication("Order").getCrsApplicationPK().getRecordID();

        dao.txReplace(app("Order", 102, 9));

        CrsApplicationEntity now = dao.readCrsApplication("Order");
        assertEquals(9, now.getNumOfSessions());
        // txReplace must store the new version under a different record id rather than overwrite
        // the old row.
        assertTrue(now.getCrsApplicationPK().getRecordID() != oldRecord);
        for (String url : factory.getUrls()) {
            assertEquals(1, count(url, "crsapplication", "recordid = " + oldRecord + " and active = false and dateinactive is not null"));
            assertEquals(1, count(url, "crsapplication", "applicationname = 'Order' and active = true and numofsessions = 9"));
        }
    }

    @Test
    public void deleteDeactivatesTheApplicationAndItsSupervisorMappings() throws Exception
    {
        dao.txCreate(app("Old", 103, 5));
        // Mapping 9103 belongs to this application. Mapping 9199 belongs to id 199 and must stay
        // active after the delete.
        supervisorMap(9103, 103);
        supervisorMap(9199, 199);

        // txDelete by name returns a non-null value here. The second call below throws
        // NoResultException once no active row matches.
        assertNotNull(dao.txDelete("Old"));

        // The name lookup still finds the now inactive application, so getApplicationName is
        // expected not to filter on active.
        assertEquals("Old", dao.getApplicationName(103));
        for (String url : factory.getUrls()) {
            assertEquals(1, count(url, "crsapplication", "applicationname = 'Old' and active = false"));
            assertEquals(1, count(url, "supervisorapplicationmap", "recordid = 9103 and active = false and dateinactive is not null"));
            assertEquals(1, count(url, "supervisorapplicationmap", "recordid = 9199 and active = true"));
        }
        try {
            dao.txDelete("Old");
            fail("an inactive application was deleted again");
        } catch (NoResultException expected) {
        }
    }

    @Test
    public void deleteByCriteriaDeactivatesOnlyTheMatchingApplication() throws Exception
    {
        dao.txCreate(app("Match", 104, 3));
        dao.txCreate(app("Other", 105, 3));
        supervisorMap(9104, 104);

        // Criteria are given as in readCrsApplication. Only Match fits them, since Other differs
        // in name and id.
        dao.txDelete(1, "AppImpl", "Match", "Script", "104", "true", "3");

        for (String url : factory.getUrls()) {
            assertEquals(1, count(url, "crsapplication", "applicationname = 'Match' and active = false and dateinactive is not null"));
            assertEquals(1, count(url, "crsapplication", "applicationname = 'Other' and active = true"));
            assertEquals(1, count(url, "supervisorapplicationmap", "recordid = 9104 and active = false"));
        }
    }

    @Test
    public void deleteWithTriggersDeactivatesThemAndStoresTheGivenOnes() throws Exception
    {
        CrsTriggerDAO triggerDAO = (CrsTriggerDAO) Provider.getDAO("CrsTriggerDAO");
        dao.txCreate(app("Moving", 106, 5));
        // Trigger 6001 is stored for Moving first, so the delete has an active trigger to
        // deactivate.
        triggerDAO.txCreate(CrsTriggerDAOTest.trigger("6001", "Moving"));

        // The trigger list holds a new 6001 for Help and the campaign list is empty. The delete
        // must deactivate Moving's 6001 and store this one as active.
        dao.txDelete("Moving", Collections.singletonList(CrsTriggerDAOTest.trigger("6001", "Help")),
                Collections.<CampaignEntity>emptyList());

        for (String url : factory.getUrls()) {
            assertEquals(1, count(url, "crsapplication", "applicationname = 'Moving' and active = false"));
            assertEquals(1, count(url, "crstrigger", "triggername = '6001' and applicationname = 'Moving' and active = false"));
            assertEquals(1, count(url, "crstrigger", "triggername = '6001' and applicationname = 'Help' and active = true"));
        }
    }

    @Test
    public void deleteWithAStoredTriggerStoresItAgainUnderANewKey() throws Exception
    {
        dao.txCreate(app("Keyed", 107, 5));
        CrsTriggerEntity stored = CrsTriggerDAOTest.trigger("6002", "Keyed");
        ((CrsTriggerDAO) Provider.getDAO("CrsTriggerDAO")).txCreate(stored);
        // The same entity that txCreate stored is changed to Help and passed back. The old Keyed
        // row must end inactive and the Help row active.
        stored.setApplicationName("Help");

        dao.txDelete("Keyed", Collections.singletonList(stored), Collections.<CampaignEntity>emptyList());

        for (String url : factory.getUrls()) {
            assertEquals(1, count(url, "crstrigger", "triggername = '6002' and applicationname = 'Keyed' and active = false"));
            assertEquals(1, count(url, "crstrigger", "triggername = '6002' and applicationname = 'Help' and active = true"));
        }
    }
}
