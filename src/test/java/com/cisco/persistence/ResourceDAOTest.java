/*
 * Exercises the resource DAO over a factory with at least two database URLs. The first setUp seeds
 * skills, teams, a resource group, skill groups and two CSQs, and the static seeded flag keeps
 * later setUps from repeating that. Agents are added with the DAO's txAdd through the add helper,
 * which reads the active row back by login; checks use both the DAO's readers and plain SQL on
 * every URL through both and count. Adding a login that already exists keeps the earlier row as
 * inactive history. Each test uses its own logins.
 */
package com.cisco.persistence;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.cisco.persistence.dao.ResourceDAO;
import com.cisco.persistence.dto.ResourceAssociation;
import com.cisco.persistence.dto.Skill;
import com.cisco.persistence.dto.Team;
import com.cisco.persistence.entities.ResourceEntity;
import com.cisco.persistence.entities.ResourceEntityPK;
import com.cisco.persistence.entities.ResourceSkillMappingEntity;
import com.cisco.persistence.util.ResourceType;

import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Before;
import org.junit.Test;

public class ResourceDAOTest
{
    /**
     * Static, so the seed inserts run only in the first setUp; repeating them would insert the
     * same keys again.
     */
    private static boolean seeded;
    private Example factory;
    private String[] urls;
    private ResourceDAO dao;

    @Before
    public void setUp() throws Exception
    {
        factory = Example.get("resourcedao", true);
        Provider.init("default", factory);
        urls = factory.getUrls();
        dao = (ResourceDAO) Provider.getDAO("ResourceDAO");
        if (!seeded) {
            seeded = true;
            // CSQ 30 takes resource group 8; CSQ 31 takes skill group 20 (Sales 4, Billing 3).
            both("insert into skill(skillid, profileid, skillname, active) values (5, 1, 'Sales', true), (9, 1, 'Billing', true)");
            both("insert into team(teamid, profileid, teamname, active, acdbusyonnonacdbusy, nonacdbusyoverride, autoanswer)"
                    + " values (3, 1, 'Night', true, false, false, 0), (4, 1, 'Day', true, false, false, 0)");
            both("insert into resourcegroup(resourcegroupid, profileid, resourcegroupname, active) values (8, 1, 'Desk', true)");
            // CSQ 30 refers to skill group 21, whose only row is inactive with skill -1; skill
            // group 20 holds skills 5 and 9 at competence 4 and 3.
            both("insert into skillgroup(skillgroupid, skillid, profileid, competencelevel, active, skillweight, skillorder)"
                    + " values (20, 5, 1, 4, true, 1, 1), (20, 9, 1, 3, true, 1, 2), (21, -1, 1, 1, false, 0, 0)");
            // The two CSQs differ in resourcepooltype and in whether resourcegroupid is set; the
            // CSQ test shows which agents each one yields.
            both("insert into contactservicequeue(recordid, contactservicequeueid, profileid, csqname, resourcepooltype, resourcegroupid,"
                    + " selectioncriteria, skillgroupid, servicelevel, servicelevelpercentage, active, autowork, queuealgorithm, prompt,"
                    + " queuetype, emailauthtype, channelproviderid, reviewqueueid, pollinginterval) values"
                    + " (1, 30, 1, 'ByGroup', 1, 8, 'x', 21, 5, 50, true, false, 'FIFO', 'p', 0, 0, 0, 0, 0),"
                    + " (2, 31, 1, 'BySkill', 2, null, 'x', 20, 5, 50, true, false, 'FIFO', 'p', 0, 0, 0, 0, 0)");
        }
    }

    /**
     * Runs one statement on every URL so that all databases carry identical rows.
     */
    private void both(String sql) throws Exception
    {
        for (String url : urls) {
            Db.exec(url, sql);
        }
    }

    /**
     * sql is the text that follows "from", a table plus an optional where clause, as in count(url,
     * "resource where active").
     */
    private static int count(String url, String sql) throws Exception
    {
        return ((Number) Db.scalar(url, "select count(*) from " + sql)).intValue();
    }

    /** Adds an agent through txAdd; skills are (skill id, competence) pairs. */
    private ResourceEntity add(String login, int group, int team, int... skills)
    {
        // The key is 0 and 0, and the assigned id is read back afterwards. The login doubles as
        // the name, the extension is "x" followed by the login, and team becomes assignedteamid,
        // as readByExtension("xann") and readByTeam confirm.
        ResourceEntity r = new ResourceEntity(new ResourceEntityPK(0, 0), login, login, (short) 1, true, false,
                "x" + login, 0, team, "F", "L", null, null);
        r.setResourcegroupid(group);
        List<ResourceSkillMappingEntity> maps = new ArrayList<ResourceSkillMappingEntity>();
        // Skills are read two at a time, so (6, 6, 9, 1) means skill 6 at competence 6 and skill 9
        // at competence 1; an odd length makes skills[i + 1] throw ArrayIndexOutOfBoundsException.
        for (int i = 0; i < skills.length; i += 2) {
            ResourceSkillMappingEntity m = new ResourceSkillMappingEntity(0, skills[i], 0);
            m.setCompetencelevel((short) skills[i + 1]);
            m.setActive(true);
            maps.add(m);
        }
        // The third argument is true only when skills were passed; the active row is then read
        // back by login.
        dao.txAdd(r, maps, skills.length > 0);
        return dao.readById(login, false);
    }

    private static List<String> logins(List<?> rows)
    {
        List<String> logins = new ArrayList<String>();
        for (Object row : rows) {
            // Rows can be entities or ResourceAssociation objects; both are reduced to the login,
            // so one helper can compare results of either kind.
            logins.add(row instanceof ResourceEntity ? ((ResourceEntity) row).getResourceloginid() : ((ResourceAssociation) row).getUserID());
        }
        return logins;
    }

    @Test
    public void anAgentChangeKeepsTheOldRowAsHistoryAndItsSkills() throws Exception
    {
        // ann first joins team 3 with skills 6 and 9, then is added again on team 4 with no
        // skills. Afterwards two ann rows exist: the active one on team 4, and the first one, now
        // inactive with dateinactive set.
        ResourceEntity old = add("ann", 7, 3, 6, 6, 9, 1);
        ResourceEntity now = add("ann", 7, 4);

        for (String url : urls) {
            assertEquals(2, count(url, "resource where resourceloginid = 'ann'"));
            assertEquals(1, count(url, "resource where resourceloginid = 'ann' and active and assignedteamid = 4"));
            assertEquals(1, count(url, "resource where resourceid = " + old.getResourceEntityPK().getResourceid() + " and not active and dateinactive is not null"));
        }
        assertEquals(now, dao.readById(now.getResourceEntityPK().getResourceid(), false));
        assertEquals(Arrays.asList(now), dao.readByExtension("xann"));
        assertTrue(logins(dao.readByTeam(4)).contains("ann") && !logins(dao.readByTeam(3)).contains("ann"));
        assertEquals(Arrays.asList(now), dao.readByResourceGroup(7));
        // Skill 6 was passed only with the first add, yet loadAgentIDsWithSkill still finds ann
        // and two skill maps remain, so the skills stay attached to the login.
        assertEquals(Arrays.asList("ann"), dao.loadAgentIDsWithSkill(6, 6));
        assertEquals(2, dao.readSkillCompetenceMapsByResourceLoginId("ann").size());

        // The active ann row gets orderinrg 5 on each database.
        dao.txOrderResource(1, 7, "ann", 5);
        for (String url : urls) {
            assertEquals(5, Db.scalar(url, "select orderinrg from resource where resourceloginid = 'ann' and active"));
        }
    }

    @Test
    public void changedAgentsSinceASyncTimeAreModifiedDeletedOrNew() throws Exception
    {
        // The sync point is a second in the past, so every row written below counts as changed
        // since then.
        Timestamp sync = new Timestamp(System.currentTimeMillis() - 1000);
        // mo is added and then re-added, de is added and then deleted, and ne is added once; modes
        // 1, 2 and 3 must each return only their own login.
        add("mo", 1, 3);
        add("mo", 1, 4);
        dao.txDeleteResource(add("de", 1, 3).getResourceEntityPK().getResourceid());
        add("ne", 1, 3);

        List<String> modified = logins(dao.readChangedAgentsSinceLastCheck(sync, 1));
        List<String> deleted = logins(dao.readChangedAgentsSinceLastCheck(sync, 2));
        List<String> fresh = logins(dao.readChangedAgentsSinceLastCheck(sync, 3));
        assertTrue(modified.contains("mo") && !modified.contains("de") && !modified.contains("ne"));
        assertTrue(deleted.contains("de") && !deleted.contains("mo") && !deleted.contains("ne"));
        assertTrue(fresh.contains("ne") && !fresh.contains("mo") && !fresh.contains("de"));
        // A sync time an hour ahead gives an empty list, not null.
        assertEquals(Collections.emptyList(), dao.readChangedAgentsSinceLastCheck(new Timestamp(System.currentTimeMillis() + 3600000), 1));
    }

    @Test
    public void deletingASupervisorDeactivatesItsSkillsTeamsMapsAndReskillAudit() throws Exception
    {
        // sup gets skill 5 at competence 3. The supervisor and map rows go to every database; the
        // reskill audit row goes to the first only, so it is checked there alone.
        ResourceEntity sup = add("sup", 1, 3, 5, 3);
        both("insert into supervisor(recordid, profileid, resourceloginid, managedteamid, supervisortype, active) values (50, 1, 'sup', 99, 0, true)");
        both("insert into campaignsupervisormap(recordid, campaignid, supervisorid, active, createdatetime) values (1, 1, 'sup', true, current_timestamp)");
        both("insert into supervisorapplicationmap(recordid, profileid, applicationid, resourceloginid, active) values (1, 1, 1, 'sup', true)");
        both("insert into supervisorcampaignmap(recordid, profileid, campaignid, resourceloginid, active) values (1, 1, 1, 'sup', true)");
        both("insert into supervisorcalendarmap(recordid, profileid, calendarid, resourceloginid, active) values (1, 1, 1, 'sup', true)");
        Db.exec(urls[0], "insert into audit_reskill(recordid, profileid, resourceloginid, csqid, operation, result, skillgrouprecordid,"
                + " reskiller, reskiller_type, reskilledtimestamp, active) values (1, 1, 'sup', 30, 1, 0, 1, 'boss', 1, 1, true)");

        // A single delete by resource id reaches rows keyed by login in the other tables:
        // afterwards no listed table has an active row for sup.
        dao.txDeleteResource(sup.getResourceEntityPK().getResourceid());

        for (String url : urls) {
            assertEquals(0, count(url, "resource where resourceloginid = 'sup' and active"));
            // The mapping id comes from the row read before the delete.
            assertEquals(0, count(url, "resourceskillmapping where resourceskillmapid = " + sup.getResourceskillmapid() + " and active"));
            for (String table : new String[] { "supervisor", "supervisorapplicationmap", "supervisorcampaignmap", "supervisorcalendarmap" }) {
                assertEquals(table, 0, count(url, table + " where resourceloginid = 'sup' and active"));
            }
            assertEquals(0, count(url, "campaignsupervisormap where supervisorid = 'sup' and active"));
        }
        assertEquals(0, count(urls[0], "audit_reskill where resourceloginid = 'sup' and active"));
    }

    @Test
    public void theAgentsOfACsqComeThroughItsResourceGroupOrEverySkillOfItsSkillGroup() throws Exception
    {
        // gr is in resource group 8 only. sk has skills 5 and 9 at 4 and 3, exactly the group's
        // levels, while low has skill 9 at only 2 and one lacks skill 9. Only gr comes back for
        // CSQ 30 and only sk for CSQ 31.
        add("gr", 8, 3);
        add("sk", -1, 4, 5, 4, 9, 3);
        add("low", -1, 4, 5, 9, 9, 2);
        add("one", -1, 4, 5, 9);

        List<ResourceAssociation> byGroup = dao.readResourcesByCsq(30);
        assertEquals(Arrays.asList("gr"), logins(byGroup));
        assertEquals("Desk", byGroup.get(0).getGroupName());
        assertEquals("Night", byGroup.get(0).getAssignedTeamName());
        List<ResourceAssociation> bySkill = dao.readResourcesByCsq(31);
        assertEquals(Arrays.asList("sk"), logins(bySkill));
        List<Skill> skills = bySkill.get(0).getSkillInfo();
        // The skill info lists both skills, with Billing second at sk's competence 3.
        assertEquals(2, skills.size());
        assertEquals(Arrays.asList(9, "Billing", 3), Arrays.asList(skills.get(1).getId(), skills.get(1).getName(), skills.get(1).getCompetencelevel()));

        // A map from CSQ id to name that holds only CSQ 30, the CSQ tied to gr's resource group 8.
        assertEquals(Collections.singletonMap(30, "ByGroup"), dao.getCSQsByResourceGroup("gr"));
        List<String> skillRows = new ArrayList<String>();
        // Each row holds the login, the skill id and the competence, so Arrays.toString gives
        // "[sk, 5, 4]".
        for (Object[] row : dao.getAllResourcesWithSkillInfo()) {
            skillRows.add(Arrays.toString(row));
        }
        assertTrue(skillRows.containsAll(Arrays.asList("[sk, 5, 4]", "[sk, 9, 3]")));
    }

    @Test
    public void aSupervisorSeesTheAgentsAndCsqsOfItsTeams() throws Exception
    {
        // boss is built directly with the supervisor type on team 4 and added with a null skill
        // list and false.
        ResourceEntity boss = new ResourceEntity(new ResourceEntityPK(0, 0), "boss", "boss", ResourceType.SUPERVISOR.getType(),
                true, false, "xboss", 0, 4, "F", "L", null, null);
        dao.txAdd(boss, null, false);
        add("cat", 1, 3);
        // boss manages team 3 with type 0 and team 4 with type 1; the assertions read 3 as the
        // primary team and 4 as the secondary.
        both("insert into supervisor(recordid, profileid, resourceloginid, managedteamid, supervisortype, active)"
                + " values (1, 1, 'boss', 3, 0, true), (2, 1, 'boss', 4, 1, true)");
        // Team 3 maps to CSQ 30, which is how CSQ 30 reaches boss.
        both("insert into teamcsqmapping(recordid, profileid, teamid, csqid, active) values (1, 1, 3, 30, true)");

        // The list holds boss itself and cat, who is on team 3.
        List<ResourceAssociation> agents = dao.readResourcesForSupervisor("boss");
        assertTrue(logins(agents).containsAll(Arrays.asList("boss", "cat")));
        ResourceAssociation self = agents.get(logins(agents).indexOf("boss"));
        Team primary = self.getPrimaryManagedTeams().get(0);
        Team secondary = self.getSecondaryManagedTeams().get(0);
        assertEquals(Arrays.asList(3, "Night", 4, "Day"), Arrays.asList(primary.getId(), primary.getName(), secondary.getId(), secondary.getName()));
        // cat's entry gives null from getPrimaryTeams, not an empty list.
        assertNull(agents.get(logins(agents).indexOf("cat")).getPrimaryTeams());

        assertEquals(Arrays.asList(30), dao.getCSQAssignedForSupervisor("boss"));
        assertEquals(Arrays.asList("boss"), dao.getSupervisorsWithAssignedCSQ(30));
        assertTrue(dao.isResourceOfType("boss", ResourceType.SUPERVISOR));
        assertFalse(dao.isResourceOfType("cat", ResourceType.SUPERVISOR));
    }

    @Test
    public void aTeamMoveOfManyAgentsReplacesTheirRowsEvenWithoutASeedRow() throws Exception
    {
        // Switches Provider to a separate factory and inserts t1 and t2 by SQL; after the move,
        // each URL holds exactly one NextResourceID seed row.
        Example teams = Example.get("resourcedao-teams", true);
        Provider.init("default", teams);
        dao = (ResourceDAO) Provider.getDAO("ResourceDAO");
        for (String url : teams.getUrls()) {
            Db.exec(url, "insert into resource(resourceid, profileid, resourceloginid, resourcename, resourcetype, active, autoavail, extension,"
                    + " resourceskillmapid, assignedteamid, resourcefirstname, resourcelastname, capabilities)"
                    + " values (100, 1, 't1', 't1', 1, true, false, '1', 1, 3, 'F', 'L', 0), (101, 1, 't2', 't2', 1, true, false, '2', 1, 3, 'F', 'L', 0)");
        }
        List<ResourceEntity> moved = Arrays.asList(dao.readById("t1", false), dao.readById("t2", false));
        for (ResourceEntity r : moved) {
            r.setAssignedteamid(4);
        }

        // Each moved agent gets a new active row under a new id on team 4, while rows 100 and 101
        // are deactivated with dateinactive set.
        dao.txUpdateAgentsTeam(moved);

        for (String url : teams.getUrls()) {
            assertEquals(2, count(url, "resource where active and assignedteamid = 4 and resourceid not in (100, 101)"));
            assertEquals(2, count(url, "resource where not active and resourceid in (100, 101) and dateinactive is not null"));
            assertEquals(1, count(url, "configseed where tablename = 'NextResourceID'"));
        }
    }

    @Test
    public void aTeamMoveTakesItsIdsAboveTheHigherSecondarySeed() throws Exception
    {
        both("insert into resource(resourceid, profileid, resourceloginid, resourcename, resourcetype, active, autoavail, extension,"
                + " resourceskillmapid, assignedteamid, resourcefirstname, resourcelastname, capabilities)"
                + " values (600, 1, 's1', 's1', 1, true, false, '61', 1, 3, 'F', 'L', 0), (601, 1, 's2', 's2', 1, true, false, '62', 1, 3, 'F', 'L', 0)");
        // merge with key(tablename) upserts the seed, leaving 610 on the first URL and 620 on the
        // second. The new ids 621 and 622 sit above the larger seed on both URLs, so the databases
        // end up with the same ids.
        Db.exec(urls[0], "merge into configseed(tablename, id) key(tablename) values ('NextResourceID', 610)");
        Db.exec(urls[1], "merge into configseed(tablename, id) key(tablename) values ('NextResourceID', 620)");

        dao.txUpdateAgentsTeam(Arrays.asList(dao.readById("s1", false), dao.readById("s2", false)));

        for (String url : urls) {
            assertEquals(2, count(url, "resource where active and resourceid in (621, 622)"));
        }
    }

    @Test
    public void logoffRecordsAreAddedWhereTheLatestStateIsNotALogoff() throws Exception
    {
        // on's latest rows carry event type 3 and agent state 3; off already has event 7 and state
        // 1. Only on gains a row with those values, tagged with reasons 22 and 23, and off keeps
        // its single row in each table.
        int on = add("on", 1, 3).getResourceEntityPK().getResourceid();
        int off = add("off", 1, 3).getResourceEntityPK().getResourceid();
        both("insert into agentstatedetail(agentid, eventdatetime, eventtype, profileid, reasoncode, gmtoffset, loginsessionid) values"
                + " (" + on + ", dateadd(second, -30, localtimestamp), 3, 1, 0, 0, 's'), (" + off + ", dateadd(second, -30, localtimestamp), 7, 1, 0, 0, 's')");
        both("insert into textagentstatedetail(agentid, statechangedatetime, agentstateid, reasoncode, routingtype, loginsessionid) values"
                + " (" + on + ", dateadd(second, -30, localtimestamp), 3, 0, 1, 's'), (" + off + ", dateadd(second, -30, localtimestamp), 1, 0, 1, 's')");
        long now = System.currentTimeMillis();

        // The window runs from a day before now to a day after, covering the rows stamped 30
        // seconds ago; the short value is the reason code put on the added rows.
        dao.txResolveLogoffASDRs(now - 86400000, now + 86400000, (short) 22);
        dao.txResolveLogoffTASDRs(now - 86400000, now + 86400000, (short) 23);

        for (String url : urls) {
            assertEquals(1, count(url, "agentstatedetail where agentid = " + on + " and eventtype = 7 and reasoncode = 22"));
            assertEquals(1, count(url, "agentstatedetail where agentid = " + off));
            assertEquals(1, count(url, "textagentstatedetail where agentid = " + on + " and agentstateid = 1 and reasoncode = 23"));
            assertEquals(1, count(url, "textagentstatedetail where agentid = " + off));
        }
    }

    @Test
    public void theEngineStartTimeIsReplacedByEachWrite() throws Exception
    {
        // After two writes the first URL holds one row with the later time.
        dao.txWriteEngineStartTime(new Timestamp(1000000000000L));
        dao.txWriteEngineStartTime(new Timestamp(1200000000000L));

        assertEquals(new Timestamp(1200000000000L), dao.readEngineStartTime());
        assertEquals(1, count(urls[0], "enginestatus"));
    }
}
