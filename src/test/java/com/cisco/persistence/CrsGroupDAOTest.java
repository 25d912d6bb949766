/*
 * Tests the CRS group DAO. Groups are created through the group helper, read back by criteria or
 * by description, and checked with row counts on every database URL. One test covers groups
 * created with a negative id, whose ids come from a configseed row per class named CrsGroup_
 * followed by the class. Another expects a replace and both delete forms to deactivate rows rather
 * than remove them.
 */
package com.cisco.persistence;

import static com.cisco.persistence.CrsTriggerDAOTest.count;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.cisco.persistence.dao.CrsGroupDAO;
import com.cisco.persistence.entities.CrsGroupEntity;

import java.util.List;

import org.junit.Before;
import org.junit.Test;

public class CrsGroupDAOTest
{
    private Example factory;
    private CrsGroupDAO dao;

    @Before
    public void setUp()
    {
        factory = Example.get("crsgroup", true);
        Provider.init("default", factory);
        dao = (CrsGroupDAO) Provider.getDAO("CrsGroupDAO");
    }

    /** A version 1 group of groupClass; a negative groupID asks for a new one. */
    private static CrsGroupEntity group(String groupClass, int groupID, String description)
    {
        CrsGroupEntity g = new CrsGroupEntity(null, "cfg", 1, "GroupImpl", groupClass, groupID, "Type", true, 2, null, true);
        g.setDescription(description);
        return g;
    }

    /**
     * Reads version 1 groups of one class. A null groupID matches any id, as the final Skill read
     * shows, and the other criteria stay null.
     */
    private List<CrsGroupEntity> read(String groupClass, Integer groupID)
    {
        return dao.readCrsGroup(1, null, groupClass, groupID, null, null, null);
    }

    @Test
    public void createThenReadByCriteriaAndByDescriptionOnBothDatabases() throws Exception
    {
        dao.txCreate(group("Read", 7, "front"));

        // Every criterion matches the one group. With active false and the other fields left null,
        // the same class and id give no row.
        assertEquals(1, dao.readCrsGroup(1, "GroupImpl", "Read", 7, "Type", true, 2).size());
        assertEquals(0, dao.readCrsGroup(1, null, "Read", 7, null, false, null).size());
        assertEquals(7, dao.readCrsGroupByDescription("front").get(0).getGroupID());
        for (String url : factory.getUrls()) {
            assertEquals(1, count(url, "crsgroup", "groupclass = 'Read' and groupid = 7 and active = true"));
        }
    }

    @Test
    public void newGroupIdsComeFromTheSeedOfTheirClass() throws Exception
    {
        // Creating Agent group 40 first is expected to move the Agent seed past 40. The next new
        // Agent id then lands above 40, while the Queue class, with its own seed, stays below it.
        dao.txCreate(group("Agent", 40, null));
        CrsGroupEntity agent = group("Agent", -1, null);
        dao.txCreate(agent);
        CrsGroupEntity queue = group("Queue", -1, null);
        dao.txCreate(queue);

        assertTrue(agent.getGroupID() > 40);
        assertTrue(queue.getGroupID() < 40);
        // txGetNextGroupId is expected to return one more than the last Agent id issued, and the
        // configseed row on each URL must hold that same value.
        assertEquals(agent.getGroupID() + 1, dao.txGetNextGroupId("CrsGroup_Agent"));
        assertEquals(1, read("Agent", agent.getGroupID()).size());
        for (String url : factory.getUrls()) {
            assertEquals(agent.getGroupID() + 1, ((Number) Db.scalar(url, "select id from configseed where tablename = 'CrsGroup_Agent'")).intValue());
        }
    }

    @Test
    public void replaceAndDeletesDeactivateTheGroupOnBothDatabases() throws Exception
    {
        dao.txCreate(group("Skill", 1, "a"));
        dao.txCreate(group("Skill", 2, "b"));
        dao.txCreate(group("Skill", 3, "c"));

        // Group 1 is replaced, 2 is deleted by id and class, and 3 is deleted by criteria. That
        // leaves one active Skill row, the replaced a2, and three inactive dated rows.
        dao.txReplace(group("Skill", 1, "a2"));
        assertNotNull(dao.txDelete(2, "Skill"));
        dao.txDelete(1, null, "Skill", 3, "Type", true, 2);

        assertEquals("a2", read("Skill", null).get(0).getDescription());
        assertEquals(1, read("Skill", null).size());
        for (String url : factory.getUrls()) {
            assertEquals(3, count(url, "crsgroup", "groupclass = 'Skill' and active = false and dateinactive is not null"));
            assertEquals(1, count(url, "crsgroup", "groupclass = 'Skill' and active = true and description = 'a2'"));
        }
    }
}
