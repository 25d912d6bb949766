/*
 * Tests the team DAO. It covers creating teams with primary and secondary supervisors and CSQ
 * mappings, a default team with a given id, updates that keep unchanged mappings, deletes that
 * move active members to a default team, and name and CSQ listings. Helpers read supervisors and
 * CSQs through the DAO, and SQL counts on each factory URL check active and inactive rows.
 * addResource is static and package-visible, and the supervisor test reuses it.
 */
package com.cisco.persistence;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.cisco.persistence.dao.ContactServiceQueueDAO;
import com.cisco.persistence.dao.TeamDAO;
import com.cisco.persistence.entities.SupervisorEntity;
import com.cisco.persistence.entities.TeamCsqMappingEntity;
import com.cisco.persistence.entities.TeamEntity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.junit.Before;
import org.junit.Test;

public class TeamDAOTest
{
    /**
     * Empty array passed where a team has no secondary supervisors or no CSQs.
     */
    private static final String[] NONE = new String[0];

    private String[] urls;
    private TeamDAO dao;

    @Before
    public void setUp()
    {
        Example factory = Example.get("teams", true);
        Provider.init("default", factory);
        urls = factory.getUrls();
        dao = (TeamDAO) Provider.getDAO("TeamDAO");
    }

    /** Inserts an agent (resourcetype 1, or 2 for a supervisor) on every database. */
    static void addResource(String[] urls, int id, String login, int type, boolean active, int teamId) throws Exception
    {
        for (String url : urls) {
            // The same resource id and values go to every URL, so lookups by resourceid agree
            // across databases.
            Db.exec(url, "insert into resource(resourceid, profileid, resourceloginid, resourcename, resourcetype, active,"
                    + " autoavail, extension, resourceskillmapid, assignedteamid, resourcefirstname, resourcelastname, capabilities)"
                    + " values (" + id + ", 1, '" + login + "', '" + login + "', " + type + ", " + active + ", true, '100', 0, "
                    + teamId + ", 'First " + login + "', 'Last " + login + "', 3)");
        }
    }

    private static long count(String url, String sql) throws Exception
    {
        // Works for any numeric scalar, so it also reads assignedteamid below.
        return ((Number) Db.scalar(url, sql)).longValue();
    }

    /**
     * Type 0 gives the primary supervisor and 1 the secondaries, as the first test shows.
     */
    private Set<String> supervisors(int teamId, int type)
    {
        Set<String> logins = new HashSet<String>();
        for (Object s : dao.readPrimSecSupervisor(teamId, 0, type)) {
            logins.add(((SupervisorEntity) s).getResourceloginid());
        }
        return logins;
    }

    private Set<Integer> csqs(int teamId)
    {
        Set<Integer> ids = new HashSet<Integer>();
        for (Object m : dao.readCsqForTeam(teamId, 0)) {
            ids.add(((TeamCsqMappingEntity) m).getCsqid());
        }
        return ids;
    }

    /**
     * Returns a Set of Object so it can equal the String and Integer sets the helpers build, since
     * set equality compares only the elements.
     */
    private static Set<Object> set(Object... values)
    {
        return new HashSet<Object>(Arrays.asList(values));
    }

    @Test
    public void aTeamIsCreatedWithItsSupervisorsAndCsqsOnBothDatabases() throws Exception
    {
        // day.prim is the primary, day.sec1 and day.sec2 are secondaries, and the CSQ ids go in as
        // strings.
        int id = dao.txAddExt(-1, "Day shift", "day.prim", new String[] { "day.sec1", "day.sec2" },
                new String[] { "61", "62" }, 0, (short) 1, true, false);

        assertEquals("Day shift", ((TeamEntity) dao.readById(id, 0).get(0)).getTeamname());
        assertEquals(id, ((TeamEntity) dao.readByName("Day shift", 0).get(0)).getTeamPK().getTeamid());
        assertEquals(1, dao.readCount("DAY SHIFT"));
        assertEquals(set("day.prim"), supervisors(id, 0));
        assertEquals(set("day.sec1", "day.sec2"), supervisors(id, 1));
        // This counts all supervisors of the team together: one primary plus two secondaries makes
        // 3.
        assertEquals(3, dao.readSupervisorByTeam(id, 0).size());
        assertEquals(set(61, 62), csqs(id));
        for (String url : urls) {
            assertEquals(1, count(url, "select count(*) from team where active and autoanswer = 1 and teamid = " + id));
            assertEquals(3, count(url, "select count(*) from supervisor where active and managedteamid = " + id));
            assertEquals(2, count(url, "select count(*) from teamcsqmapping where active and teamid = " + id));
        }
    }

    @Test
    public void aDefaultTeamKeepsItsIdAndStartsWithoutLeftoverMappings() throws Exception
    {
        // Leftover active rows for team 900 exist before the default team is created.
        for (String url : urls) {
            Db.exec(url, "insert into teamcsqmapping(recordid, profileid, csqid, teamid, active) values (9001, 1, 71, 900, true)");
            Db.exec(url, "insert into supervisor(recordid, profileid, resourceloginid, managedteamid, supervisortype, active)"
                    + " values (9001, 1, 'old.sup', 900, 0, true)");
        }

        // The requested id 900 is returned, and the leftover supervisor and mapping must no longer
        // be active.
        assertEquals(900, dao.txCreateDefaultTeam(0, "Default", 900));

        assertEquals("Default", ((TeamEntity) dao.readById(900, 0).get(0)).getTeamname());
        assertTrue(dao.readCsqForTeam(900, 0).isEmpty());
        for (String url : urls) {
            assertEquals(0, count(url, "select count(*) from teamcsqmapping where active and teamid = 900"));
            assertEquals(0, count(url, "select count(*) from supervisor where active and managedteamid = 900"));
        }
    }

    @Test
    public void anUpdateSwapsThePrimarySupervisorAndWritesOnlyTheDifferences() throws Exception
    {
        int id = dao.txAddExt(-1, "Night shift", "upd.a", new String[] { "upd.b", "upd.c" },
                new String[] { "81", "82" }, 0, (short) 0, false, false);
        // These record ids come from the first URL but are checked on every URL, so the same rows
        // must carry the same ids on each database.
        Object keptSupervisor = Db.scalar(urls[0], "select recordid from supervisor where resourceloginid = 'upd.c'");
        Object keptMapping = Db.scalar(urls[0], "select recordid from teamcsqmapping where csqid = 82");

        // The old state is a as primary, b and c as secondaries, with CSQs 81 and 82. The new
        // state is d as primary, e and c as secondaries, with CSQs 83 and 82. c and 82 keep their
        // rows, while a, b and 81 are deactivated. The two trailing true values set the busy flags
        // checked below.
        dao.txUpdateTeam(id, "Late shift", "upd.d", new String[] { "upd.e", "upd.c" }, new String[] { "83", "82" }, 0,
                "upd.a", new String[] { "upd.b", "upd.c" }, new String[] { "81", "82" }, (short) 0, true, true);

        TeamEntity team = (TeamEntity) dao.readById(id, 0).get(0);
        assertEquals("Late shift", team.getTeamname());
        assertTrue(team.isAcdBusyOnNonAcdBusy() && team.isNonAcdBusyOverride());
        assertEquals(set("upd.d"), supervisors(id, 0));
        assertEquals(set("upd.c", "upd.e"), supervisors(id, 1));
        assertEquals(set(82, 83), csqs(id));
        for (String url : urls) {
            assertEquals(3, count(url, "select count(*) from supervisor where active and managedteamid = " + id));
            assertEquals(1, count(url, "select count(*) from supervisor where active and resourceloginid = 'upd.c' and recordid = " + keptSupervisor));
            // a and b give the 2 inactive supervisor rows, and d, e and c are the 3 active ones.
            assertEquals(2, count(url, "select count(*) from supervisor where not active and dateinactive is not null and managedteamid = " + id));
            assertEquals(1, count(url, "select count(*) from teamcsqmapping where active and csqid = 82 and recordid = " + keptMapping));
            assertEquals(1, count(url, "select count(*) from teamcsqmapping where not active and csqid = 81"));
        }
    }

    @Test
    public void deleteDeactivatesTheTeamAndMovesItsActiveMembersToTheDefaultTeam() throws Exception
    {
        int id = dao.txAddExt(-1, "Closed team", "del.sup", NONE, new String[] { "91" }, 0, (short) 0, false, false);
        addResource(urls, 9101, "del.agent", 1, true, id);
        addResource(urls, 9102, "del.gone", 1, false, id);

        // Active members move to team 1000. del.gone is inactive, so it keeps the old team id.
        dao.txDeleteTeam(id, 0, 1000);

        assertTrue(dao.readById(id, 0).isEmpty());
        assertTrue(dao.readSupervisorByTeam(id, 0).isEmpty());
        assertTrue(dao.readCsqForTeam(id, 0).isEmpty());
        assertTrue(dao.readResIdForTeam(id, 0).isEmpty());
        assertEquals(1, dao.readResIdForTeam(1000, 0).size());
        for (String url : urls) {
            assertEquals(1, count(url, "select count(*) from team where not active and dateinactive is not null and teamid = " + id));
            assertEquals(0, count(url, "select count(*) from supervisor where active and managedteamid = " + id));
            assertEquals(0, count(url, "select count(*) from teamcsqmapping where active and teamid = " + id));
            // The count helper reads assignedteamid here as a plain number.
            assertEquals(1000, count(url, "select assignedteamid from resource where resourceid = 9101"));
            assertEquals(id, count(url, "select assignedteamid from resource where resourceid = 9102"));
        }
    }

    @Test
    public void teamNamesOfAUserJoinSupervisedAndAssignedTeams() throws Exception
    {
        int supervised = dao.txAddExt(-1, "Supervised by names.user", "names.user", NONE, NONE, 0, (short) 0, false, false);
        int assigned = dao.txAddExt(-1, "Assigned to names.user", "", NONE, NONE, 0, (short) 0, false, false);
        // names.user is a member of this team rather than its supervisor.
        addResource(urls, 9201, "names.user", 1, true, assigned);
        assertEquals(set("Supervised by names.user", "Assigned to names.user"),
                new HashSet<Object>(dao.getAllTeamNamesManagedByAndAssignedForAUserID("names.user", 1)));

        // Removing names.user as supervisor moves the supervised team from the current list to the
        // past list.
        dao.txDeleteSupervisorForTeam(supervised, 0, "names.user", 0);

        assertEquals(Arrays.asList("Assigned to names.user"), dao.getAllTeamNamesManagedByAndAssignedForAUserID("names.user", 1));
        assertEquals(Arrays.asList("Supervised by names.user"), dao.getAllTeamNamesManagedByAndAssignedForAUserIDInPast("names.user", 1));
    }

    @Test
    public void teamsAreListedWithTheirActiveCsqsOrANullCsq() throws Exception
    {
        ContactServiceQueueDAO csqDAO = (ContactServiceQueueDAO) Provider.getDAO("ContactServiceQueueDAO");
        int csq = ContactServiceQueueDAOTest.addCsq(csqDAO, -1, "Team queue", 1);
        dao.txAddExt(-1, "With queue", "", NONE, new String[] { String.valueOf(csq) }, 0, (short) 0, false, false);
        dao.txAddExt(-1, "Without queue", "", NONE, NONE, 0, (short) 0, false, false);

        List<List<Object>> rows = new ArrayList<List<Object>>();
        // Each row holds the team name and the CSQ name, with null for a team without CSQs.
        for (Object[] row : dao.getAllTeamsAssociatedCsqs(1)) {
            rows.add(Arrays.asList(row));
        }
        // contains is used instead of equality, so rows for other teams do not affect the test.
        assertTrue(rows.contains(Arrays.<Object>asList("With queue", "Team queue")));
        assertTrue(rows.contains(Arrays.<Object>asList("Without queue", null)));
    }
}
