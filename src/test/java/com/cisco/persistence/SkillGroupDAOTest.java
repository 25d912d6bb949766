/*
 * Checks that the skill group DAO lists only active skill group rows, each as an array of selected
 * columns. Rows are inserted with SQL into the first factory URL.
 */
package com.cisco.persistence;

import static org.junit.Assert.assertEquals;

import com.cisco.persistence.dao.SkillGroupDAO;

import java.util.Arrays;

import org.junit.Test;

public class SkillGroupDAOTest
{
    @Test
    public void theActiveSkillGroupRowsAreListedInTheirColumnOrder() throws Exception
    {
        Example factory = Example.get("skillgroupdao", false);
        Provider.init("default", factory);
        // Group 21 is inserted inactive, so only group 20 should appear in the result.
        Db.exec(factory.getUrls()[0], "insert into skillgroup(skillgroupid, skillid, profileid, competencelevel, active, skillweight, skillorder)"
                + " values (20, 5, 1, 4, true, 2, 1), (21, -1, 1, 1, false, 0, 0)");

        SkillGroupDAO dao = (SkillGroupDAO) Provider.getDAO("SkillGroupDAO");

        // skillgroupid, skillid, competencelevel, skillweight, skillorder
        assertEquals("[[20, 5, 4, 2, 1]]", Arrays.deepToString(dao.getAllSkillGroups().toArray()));
    }
}
