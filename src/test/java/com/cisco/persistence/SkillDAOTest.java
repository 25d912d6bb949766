/*
 * Tests the skill DAO. It creates and renames a skill and checks the result through DAO reads and
 * through SQL on each factory URL. A delete must also deactivate the skill's rows in the skill
 * group and resource skill mapping tables. Each test gets the DAO after the provider is
 * initialised in setUp.
 */
package com.cisco.persistence;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import com.cisco.persistence.dao.SkillDAO;
import com.cisco.persistence.entities.SkillEntity;

import org.junit.Before;
import org.junit.Test;

public class SkillDAOTest
{
    private Example factory;
    private SkillDAO dao;

    @Before
    public void setUp()
    {
        factory = Example.get("skilldao", true);
        Provider.init("default", factory);
        dao = (SkillDAO) Provider.getDAO("SkillDAO");
    }

    /**
     * Adds a skill by name and returns the id the DAO assigns.
     */
    private int add(String name)
    {
        SkillEntity skill = new SkillEntity(0, 0);
        skill.setSkillname(name);
        return dao.txAdd(skill);
    }

    @Test
    public void aSkillIsCreatedAndRenamedOnBothDatabases() throws Exception
    {
        int id = add("Sales");
        dao.txUpdate(id, "Retail", 0);

        assertEquals("Retail", dao.readById(id).getSkillname());
        // A count of 1 for RETAIL against the stored Retail means the name match ignores case.
        assertEquals(1, dao.readCount("RETAIL"));
        // The entity map is keyed by skill id.
        assertNotNull(dao.getSkillEntityMap().get(id));
        for (String url : factory.getUrls()) {
            assertEquals("Retail", Db.scalar(url, "select skillname from skill where active and skillid = " + id));
        }
    }

    @Test
    public void deletingASkillDeactivatesItInSkillGroupsAndSkillMaps() throws Exception
    {
        int id = add("Billing");
        int other = add("Repairs");
        // Both skills go into skill group 20 and skill map 8 on every database, so the delete can
        // be checked against rows that must stay.
        for (String url : factory.getUrls()) {
            Db.exec(url, "insert into skillgroup(skillgroupid, skillid, profileid, competencelevel, active, skillweight, skillorder)"
                    + " values (20, " + id + ", 1, 4, true, 1, 1), (20, " + other + ", 1, 3, true, 1, 2)");
            Db.exec(url, "insert into resourceskillmapping(resourceskillmapid, skillid, profileid, competencelevel, active)"
                    + " values (8, " + id + ", 1, 5, true), (8, " + other + ", 1, 5, true)");
        }

        dao.txDelete(id);

        for (String url : factory.getUrls()) {
            // The deleted skill row stays in the table with active false and a date set.
            assertEquals(false, Db.scalar(url, "select active from skill where dateinactive is not null and skillid = " + id));
            for (String table : new String[] { "skillgroup", "resourceskillmapping" }) {
                // The table name is the assertion message, so a failure shows which table kept an
                // active row.
                assertEquals(table, 0L, Db.scalar(url, "select count(*) from " + table + " where active and skillid = " + id));
                assertEquals(table, 1L, Db.scalar(url, "select count(*) from " + table + " where active and skillid = " + other));
            }
        }
    }
}
