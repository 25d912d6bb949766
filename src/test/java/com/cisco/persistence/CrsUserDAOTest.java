/*
 * Tests the CRS user DAO, whose user rows are tied to agent rows. Giving a user capability 1
 * through txReplace is expected to add an active resource row, and changing the extension replaces
 * that row. Dropping the capability or deleting the user must deactivate the resource, its skill
 * mappings and its supervisor rows on every URL. The agent helper builds that state and
 * assertAgentRowsInactive checks how it ends. Other tests cover reads by a raw where clause, the
 * case-insensitive id lookup, a duplicate create and a group delete by condition.
 */
package com.cisco.persistence;

import static com.cisco.persistence.CrsTriggerDAOTest.count;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;

import com.cisco.persistence.dao.CrsUserDAO;
import com.cisco.persistence.entities.CrsUserEntity;

import org.junit.Before;
import org.junit.Test;

public class CrsUserDAOTest
{
    private Example factory;
    private CrsUserDAO dao;

    @Before
    public void setUp()
    {
        factory = Example.get("crsuser", true);
        Provider.init("default", factory);
        dao = (CrsUserDAO) Provider.getDAO("CrsUserDAO");
    }

    private static CrsUserEntity user(String login, int capabilities, String extension)
    {
        // Every user shares the same fixed name and number values. Only login, capabilities and
        // extension vary between calls.
        CrsUserEntity user = new CrsUserEntity(null, login, "Ann", "Lee", "1000", "Ann Lee", 1, -1, 1, null, true);
        user.setCapabilities(capabilities);
        user.setExtension(extension);
        return user;
    }

    /**
     * Creates login as a user, gives it the agent capability (which adds its resource) and, on
     * both databases, an active skill mapping and supervisor row; returns the skill map id.
     */
    private int agent(String login, int supervisorRecord) throws Exception
    {
        // The user is created with capabilities 0 and then replaced with 1, so its resource row
        // comes from the replace path.
        dao.txCreate(user(login, 0, "2000"));
        dao.txReplace(user(login, 1, "2000"));
        int profile = dao.getProfileID();
        // The skill map id is read from the resource row on the first URL only, then used for
        // inserts on every URL. It is therefore expected to be the same on each.
        int skillMap = ((Number) Db.scalar(factory.getUrls()[0], "select resourceskillmapid from resource"
                + " where resourceloginid = '" + login + "' and active = true")).intValue();
        for (String url : factory.getUrls()) {
            Db.exec(url, "insert into resourceskillmapping(resourceskillmapid, skillid, profileid, competencelevel, active)"
                    + " values(" + skillMap + ", 5, " + profile + ", 3, true)");
            Db.exec(url, "insert into supervisor(recordid, profileid, resourceloginid, managedteamid, supervisortype, active)"
                    + " values(" + supervisorRecord + ", " + profile + ", '" + login + "', 1, 1, true)");
        }
        return skillMap;
    }

    /** Checks on both databases that login has no active resource, skill mapping or supervisor row. */
    private void assertAgentRowsInactive(String login, int skillMap) throws Exception
    {
        for (String url : factory.getUrls()) {
            assertEquals(0, count(url, "resource", "resourceloginid = '" + login + "' and active = true"));
            assertEquals(0, count(url, "resourceskillmapping", "resourceskillmapid = " + skillMap + " and active = true"));
            assertEquals(1, count(url, "supervisor", "resourceloginid = '" + login + "' and active = false and dateinactive is not null"));
        }
    }

    @Test
    public void createThenReadByConditionAndCaseSensitiveId() throws Exception
    {
        dao.txCreate(user("AnnL", 0, "1000"));

        // readCrsUser takes a literal where clause, with active written as 't'.
        assertEquals(1, dao.readCrsUser("where resourceloginid = 'AnnL' and active = 't'").size());
        // A lowercase id returns the stored AnnL spelling, and an unknown id gives null.
        assertEquals("AnnL", dao.getCaseSensitiveID("annl"));
        assertNull(dao.getCaseSensitiveID("nobody"));
        for (String url : factory.getUrls()) {
            assertEquals(1, count(url, "crsuser", "resourceloginid = 'AnnL' and active = true"));
        }
        try {
            // A second create of an active login is expected to throw IllegalArgumentException.
            dao.txCreate(user("AnnL", 0, "1000"));
            fail("an active user id was created twice");
        } catch (IllegalArgumentException expected) {
        }
    }

    @Test
    public void replaceFollowsTheAgentCapabilityAddedKeptAndRemoved() throws Exception
    {
        int skillMap = agent("BenM", 8001);
        for (String url : factory.getUrls()) {
            assertEquals(1, count(url, "resource", "resourceloginid = 'BenM' and active = true and extension = '2000'"));
        }

        // Keeping capability 1 while changing the extension must leave the old resource row
        // inactive. It must also add an active row with extension 2001 and the same skill map id.
        dao.txReplace(user("BenM", 1, "2001"));
        for (String url : factory.getUrls()) {
            assertEquals(1, count(url, "resource", "resourceloginid = 'BenM' and active = true and extension = '2001'"
                    + " and resourceskillmapid = " + skillMap));
            assertEquals(1, count(url, "resource", "resourceloginid = 'BenM' and active = false and extension = '2000'"));
        }

        // Dropping to capability 0 deactivates the agent rows. The user keeps one active row with
        // capabilities 0, and three inactive rows remain from the create and the two earlier
        // replaces.
        dao.txReplace(user("BenM", 0, "2001"));
        assertAgentRowsInactive("BenM", skillMap);
        for (String url : factory.getUrls()) {
            assertEquals(1, count(url, "crsuser", "resourceloginid = 'BenM' and active = true and capabilities = 0"));
            assertEquals(3, count(url, "crsuser", "resourceloginid = 'BenM' and active = false"));
        }
    }

    @Test
    public void deleteDeactivatesTheUserAndItsAgentRows() throws Exception
    {
        int skillMap = agent("CalN", 8002);

        // txDelete returns a non-null value for an active user.
        assertNotNull(dao.txDelete("CalN"));

        assertAgentRowsInactive("CalN", skillMap);
        for (String url : factory.getUrls()) {
            assertEquals(0, count(url, "crsuser", "resourceloginid = 'CalN' and active = true"));
        }
    }

    @Test
    public void groupDeleteDeactivatesTheUsersMatchingTheCondition() throws Exception
    {
        dao.txCreate(user("Grp1", 0, "1"));
        dao.txCreate(user("Grp2", 0, "2"));
        dao.txCreate(user("Grp3", 0, "3"));

        // The condition is a raw where clause, as in readCrsUser. Only Grp1 and Grp2 are
        // deactivated.
        dao.txDeleteCrsUserGroup("where resourceloginid in ('Grp1', 'Grp2')");

        for (String url : factory.getUrls()) {
            assertEquals(2, count(url, "crsuser", "resourceloginid like 'Grp%' and active = false and dateinactive is not null"));
            assertEquals(1, count(url, "crsuser", "resourceloginid = 'Grp3' and active = true"));
        }
    }
}
