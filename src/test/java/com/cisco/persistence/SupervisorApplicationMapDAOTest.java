/*
 * Tests the supervisor application map DAO, which links a supervisor login to application ids.
 * Each change is checked through readAll for a login and through SQL counts on each factory URL.
 * Removed links stay in the table as inactive, dated rows.
 */
package com.cisco.persistence;

import static org.junit.Assert.assertEquals;

import com.cisco.persistence.dao.SupervisorApplicationMapDAO;
import com.cisco.persistence.entities.SupervisorApplicationMapEntity;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

import org.junit.Before;
import org.junit.Test;

public class SupervisorApplicationMapDAOTest
{
    private String[] urls;
    private SupervisorApplicationMapDAO dao;

    @Before
    public void setUp()
    {
        Example factory = Example.get("supervisors", true);
        Provider.init("default", factory);
        urls = factory.getUrls();
        dao = (SupervisorApplicationMapDAO) Provider.getDAO("SupervisorApplicationMapDAO");
    }

    /**
     * Collects the application ids of the login's mappings as the DAO reads them.
     */
    private Set<Integer> applications(String login)
    {
        Set<Integer> ids = new HashSet<Integer>();
        for (SupervisorApplicationMapEntity map : dao.readAll(login)) {
            ids.add(map.getApplicationid());
        }
        return ids;
    }

    private long count(String url, String where) throws Exception
    {
        return ((Number) Db.scalar(url, "select count(*) from supervisorapplicationmap where " + where)).longValue();
    }

    @Test
    public void aSupervisorsApplicationIsStoredOnBothDatabases() throws Exception
    {
        dao.txCreate("am.one", 611);

        assertEquals(Collections.singleton(611), applications("am.one"));
        for (String url : urls) {
            assertEquals(1, count(url, "active and resourceloginid = 'am.one' and applicationid = 611"));
        }
    }

    @Test
    public void updatesAndDeletesDeactivateTheOldMappingsOnBothDatabases() throws Exception
    {
        dao.txCreate("am.two", 621);
        dao.txCreate("am.three", 622);
        // am.two moves from 621 to 622 and 623, so 621 is deactivated and two new links appear.
        dao.txUpdate("am.two", Arrays.asList(622, 623));
        assertEquals(new HashSet<Integer>(Arrays.asList(622, 623)), applications("am.two"));

        // Deleting by application id alone removes 622 from every supervisor. am.two keeps only
        // 623, and am.three is left with none.
        dao.txDelete(622);
        assertEquals(Collections.singleton(623), applications("am.two"));
        assertEquals(Collections.emptySet(), applications("am.three"));

        dao.txDelete("am.two", 623);
        assertEquals(Collections.emptySet(), applications("am.two"));
        for (String url : urls) {
            assertEquals(0, count(url, "active and resourceloginid in ('am.two', 'am.three')"));
            // Four rows are expected: am.two had 621, 622 and 623, and am.three had 622. All are
            // now inactive and dated.
            assertEquals(4, count(url, "dateinactive is not null and resourceloginid in ('am.two', 'am.three')"));
        }
    }

    @Test
    public void deletingOneApplicationKeepsTheSupervisorsOthersOnBothDatabases() throws Exception
    {
        // An update on a login with no mappings yet creates both links.
        dao.txUpdate("am.four", Arrays.asList(631, 632));
        dao.txDelete("am.four", 631);

        assertEquals(Collections.singleton(632), applications("am.four"));
        for (String url : urls) {
            assertEquals(1, count(url, "active and resourceloginid = 'am.four' and applicationid = 632"));
            assertEquals(0, count(url, "active and resourceloginid = 'am.four' and applicationid = 631"));
        }
    }
}
