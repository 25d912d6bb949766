/*
 * Tests the contact service queue DAO against the databases whose JDBC URLs the factory lists.
 * Each test saves queues through addCsq, then checks the DAO's own lookups and, with plain SQL
 * counts through Db, the rows on every URL. Before each test, setUp initialises Provider under
 * "default" with the factory from Example.get and takes both DAOs from it by name. The tests
 * expect an update to deactivate the old row and add a new active one under the same queue id.
 * They expect a delete to deactivate the queue, skill and team-mapping rows rather than remove
 * them.
 */
package com.cisco.persistence;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.cisco.persistence.dao.ContactServiceQueueDAO;
import com.cisco.persistence.dao.TeamDAO;
import com.cisco.persistence.entities.ContactServiceQueueEntity;
import com.cisco.persistence.entities.CsqNameIdMap;
import com.cisco.persistence.entities.SkillCompetenceMap;
import com.cisco.persistence.entities.SkillGroupEntity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.persistence.NoResultException;

import org.junit.Before;
import org.junit.Test;

public class ContactServiceQueueDAOTest
{
    /**
     * JDBC URLs of the databases the factory set up. The tests run the same SQL check on each one,
     * so a DAO write that reaches only some of them fails.
     */
    private String[] urls;
    private ContactServiceQueueDAO dao;
    private TeamDAO teamDAO;

    @Before
    public void setUp()
    {
        // Provider.init runs before the getDAO calls, which look the DAOs up by name from
        // Provider.
        Example factory = Example.get("csq", true);
        Provider.init("default", factory);
        urls = factory.getUrls();
        // getDAO's result is cast, so a DAO of another type fails here with ClassCastException
        // before any test body runs.
        dao = (ContactServiceQueueDAO) Provider.getDAO("ContactServiceQueueDAO");
        teamDAO = (TeamDAO) Provider.getDAO("TeamDAO");
    }

    /** Saves a CSQ (csqId -1 creates one) with skills given as pairs of skill id and level. */
    static int addCsq(ContactServiceQueueDAO dao, int csqId, String name, int type, int... skills)
    {
        // Every queue gets the same fixed settings apart from id, name and type. That is why the
        // lookups below by resource group 70 and channel provider 90 find any queue this helper
        // saves.
        ContactServiceQueueEntity csq = new ContactServiceQueueEntity(0, csqId, 0, name, (short) 1,
                "Longest Available", 5, (short) 80, true, false, "FIFO", "prompt");
        csq.setQueuetype((short) type);
        // Type 1 gets routing type EMAIL and any other type gets CHAT. readByQueueTypeRoutingType
        // and readByCsqCategory are queried with this pairing.
        csq.setRoutingType(type == 1 ? "EMAIL" : "CHAT");
        csq.setResourcegroupid(70);
        csq.setChannelProviderId(90);
        ArrayList<SkillGroupEntity> skillGroups = new ArrayList<SkillGroupEntity>();
        // skills is read as pairs. For 301, 5, 302, 3 the loop runs with i = 0 and i = 2, building
        // skill 301 at level 5 and skill 302 at level 3. An odd length throws
        // ArrayIndexOutOfBoundsException at the last i + 1.
        for (int i = 0; i < skills.length; i += 2) {
            SkillGroupEntity skill = new SkillGroupEntity(0, skills[i], 0);
            skill.setCompetencelevel((short) skills[i + 1]);
            skill.setActive(true);
            skillGroups.add(skill);
        }
        // Returns the id txAdd reports. The update test expects it to equal csqId whenever csqId
        // is not -1.
        return dao.txAdd(csq, skillGroups, 0, "", null);
    }

    /**
     * Reduces a lookup result to its queue ids, so a test can check membership regardless of order
     * or of other queues in the database.
     */
    private static Set<Integer> ids(List<ContactServiceQueueEntity> csqs)
    {
        Set<Integer> ids = new HashSet<Integer>();
        for (ContactServiceQueueEntity csq : csqs) {
            ids.add(csq.getContactservicequeueid());
        }
        return ids;
    }

    /**
     * The count comes back as an Object and is read through Number rather than as a particular
     * boxed type.
     */
    private static long count(String url, String sql) throws Exception
    {
        return ((Number) Db.scalar(url, sql)).longValue();
    }

    @Test
    public void aNewCsqIsStoredOnBothDatabasesAndFoundByItsLookups() throws Exception
    {
        // Creates a type 1 queue with skill 301 at level 5 and skill 302 at level 3. The
        // skill-info map and loadCSQsWithSkill checks below expect exactly these.
        int id = addCsq(dao, -1, "Billing", 1, 301, 5, 302, 3);

        assertEquals("Billing", dao.readById(id).getCsqname());
        for (String url : urls) {
            // Each URL must hold one active queue row and two active skill rows joined through
            // skillgroupid, so both skills share the queue's skill group id.
            assertEquals(1, count(url, "select count(*) from contactservicequeue where active and contactservicequeueid = " + id));
            assertEquals(2, count(url, "select count(*) from skillgroup s join contactservicequeue c on c.skillgroupid = s.skillgroupid"
                    + " where s.active and c.contactservicequeueid = " + id));
        }
        // The name is passed in lower case while the queue was saved as Billing, and one match is
        // still expected.
        assertEquals(1, dao.readContactServiceQueue(String.valueOf(id), "billing").size());
        assertTrue(ids(dao.readByType(1)).contains(id));
        assertTrue(ids(dao.readByQueueTypeRoutingType(1, "EMAIL")).contains(id));
        assertTrue(ids(dao.readByCsqCategory(Arrays.asList(1), Arrays.asList("EMAIL"))).contains(id));
        assertTrue(ids(dao.readByResourceGroup(70)).contains(id));
        assertTrue(ids(dao.readAllCSQByChannelProviderId(90)).contains(id));
        assertTrue(ids(dao.loadCSQsWithSkill(301)).contains(id));
        Map<Integer, Short> skills = new HashMap<Integer, Short>();
        skills.put(301, (short) 5);
        skills.put(302, (short) 3);
        assertEquals(skills, dao.getCSQSkillInfo(id));
        // readAvailableCSQs returns name-id pairs rather than entities, so ids() cannot be used.
        // The loop instead ORs together a match over every element.
        boolean available = false;
        for (CsqNameIdMap csq : dao.readAvailableCSQs(1)) {
            available |= csq.getContactServiceQueueID() == id;
        }
        assertTrue(available);
    }

    @Test
    public void aCsqMatchesOnlyCompetenceAtLeastItsSkillLevels()
    {
        // A queue needing skill 311 at level 4 must match a competence of 4 and must not match a
        // competence of 3. Levels above 4 are not checked here.
        int id = addCsq(dao, -1, "Chat help", 2, 311, 4);
        SkillCompetenceMap skill = new SkillCompetenceMap();
        skill.setSkillid(311);
        skill.setCompetencelevel((short) 4);
        assertTrue(dao.readCSQIdsBySkillCompetenceMaps(Collections.singleton(skill)).contains(id));
        // The same SkillCompetenceMap is changed and reused. Each DAO call is handed a new
        // singleton set holding it.
        skill.setCompetencelevel((short) 3);
        assertFalse(dao.readCSQIdsBySkillCompetenceMaps(Collections.singleton(skill)).contains(id));
    }

    @Test
    public void anUpdateMakesANewActiveRecordAndDeactivatesTheOld() throws Exception
    {
        int id = addCsq(dao, -1, "Sales", 1, 321, 2);
        // Passing the existing id updates the queue instead of creating one, and txAdd must return
        // that same id.
        assertEquals(id, addCsq(dao, id, "Sales renamed", 1, 322, 4));

        assertEquals("Sales renamed", dao.readById(id).getCsqname());
        // The update replaced skill 321 with 322 at level 4, and only the new skill may appear in
        // the info map.
        assertEquals(Collections.singletonMap(322, (short) 4), dao.getCSQSkillInfo(id));
        for (String url : urls) {
            // Each URL must hold exactly one active row with no dateinactive under the new name.
            // It must also hold one inactive, dated row keeping the old name, both under the same
            // queue id.
            assertEquals(1, count(url, "select count(*) from contactservicequeue where active and csqname = 'Sales renamed'"
                    + " and dateinactive is null and contactservicequeueid = " + id));
            assertEquals(1, count(url, "select count(*) from contactservicequeue where not active and csqname = 'Sales'"
                    + " and dateinactive is not null and contactservicequeueid = " + id));
        }
    }

    @Test
    public void deleteDeactivatesTheCsqItsSkillsAndTeamMappingsOnBothDatabases() throws Exception
    {
        int id = addCsq(dao, -1, "Closing", 1, 331, 1);
        // Adds a team through TeamDAO with an empty array and the queue id as a one-element string
        // array. This gives the delete below a team mapping to deactivate.
        teamDAO.txAddExt(-1, "Closing team", "", new String[0], new String[] { String.valueOf(id) }, 0, (short) 0, false, false);
        assertEquals(1, dao.readTeamsForCsq(id).size());

        dao.txDelete(id);

        assertTrue(dao.readTeamsForCsq(id).isEmpty());
        for (String url : urls) {
            assertEquals(0, count(url, "select count(*) from contactservicequeue where active and contactservicequeueid = " + id));
            // Skill 331 is used only by this queue, so no active skillgroup row for it may remain.
            assertEquals(0, count(url, "select count(*) from skillgroup where active and skillid = 331"));
            assertEquals(0, count(url, "select count(*) from teamcsqmapping where active and csqid = " + id));
        }
        try {
            // A second delete of the same id is expected to throw NoResultException, since no
            // active queue row is left for it.
            dao.txDelete(id);
            fail("a deleted CSQ was deleted again");
        } catch (NoResultException expected) {
        }
    }

    @Test
    public void supervisorLookupsFollowTheActiveTeamMappings()
    {
        int id = addCsq(dao, -1, "Supervised", 1, 341, 1);
        // The team's third argument, csq.sup, is the login the supervisor lookups below are
        // queried with.
        int teamId = teamDAO.txAddExt(-1, "Supervised team", "csq.sup", new String[0],
                new String[] { String.valueOf(id) }, 0, (short) 0, false, false);

        assertEquals(teamId, dao.readTeamsForCsq(id).get(0).getTeamid());
        assertEquals(Collections.singleton(id), ids(dao.readAllCSQsforSupervisor("csq.sup")));
        assertEquals(id, dao.readCsqOfSupervisor("csq.sup", id).getContactservicequeueid());
        try {
            // A login with no team on this queue is expected to get NoResultException rather than
            // null.
            dao.readCsqOfSupervisor("csq.other", id);
            fail("a CSQ was found for a supervisor who does not manage it");
        } catch (NoResultException expected) {
        }
    }

    @Test
    public void campaignIdsAreThoseOfTheCsqsActiveCampaignMappings() throws Exception
    {
        // Rows go straight into the first URL only, and getCampaignIDs is expected to read them
        // from there. Queue 41 has active campaign 501 and inactive 503, so only 501 may come
        // back, and queue 42's campaign 502 must not.
        Db.exec(urls[0], "insert into campaigncsqmap(recordid, campaignid, csqid, active, createdatetime) values"
                + " (1, 501, 41, true, now()), (2, 502, 42, true, now()), (3, 503, 41, false, now())");
        assertEquals(Arrays.asList(501), dao.getCampaignIDs(41));
    }

    @Test
    public void skillListsJoinActiveCsqsToTheirActiveSkills() throws Exception
    {
        // Skill 351 is inserted under the DAO's own profile id, so the competency list, which also
        // returns the skill name, can find it.
        Db.exec(urls[0], "insert into skill(skillid, profileid, skillname, active) values (351, " + dao.getProfileID() + ", 'Spanish', true)");
        int id = addCsq(dao, -1, "Spanish line", 1, 351, 6);
        // Saving again with the same id at level 7 leaves an older level 6 record behind. Both
        // lists below must skip it and give one row for the queue, at level 7.
        addCsq(dao, id, "Spanish line", 1, 351, 7);

        List<Object[]> rows = new ArrayList<Object[]>();
        for (Object[] row : dao.getCsqSkillsList()) {
            // Rows are Object arrays with the queue id in the first column. Only rows for this
            // queue are kept.
            if (((Number) row[0]).intValue() == id) {
                rows.add(row);
            }
        }
        assertEquals(1, rows.size());
        // Expected column order is queue id, queue name, skill id, then competence level as a
        // short.
        assertArrayEquals(new Object[] { id, "Spanish line", 351, (short) 7 }, rows.get(0));
        rows.clear();
        for (Object[] row : dao.getAllCSQSkillCompetencyList()) {
            if (((Number) row[0]).intValue() == id) {
                rows.add(row);
            }
        }
        assertEquals(1, rows.size());
        // The competency list adds the skill name between the skill id and the level.
        assertArrayEquals(new Object[] { id, "Spanish line", 351, "Spanish", (short) 7 }, rows.get(0));
    }
}
