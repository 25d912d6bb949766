/*
 * Checks that Provider.init keeps the given factory, so that getDAOFactory returns that same
 * object, and that a DAO looked up by name through getDAO writes to that factory's first database
 * URL.
 */
package com.cisco.persistence;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import com.cisco.persistence.dao.SkillDAO;
import com.cisco.persistence.entities.SkillEntity;

import org.junit.Test;

public class ProviderTest
{
    @Test
    public void initHandsTheFactoryToGetDAO() throws Exception
    {
        Example factory = Example.get("provider", false);
        Provider.init("default", factory);
        assertSame(factory, Provider.getDAOFactory());

        SkillDAO dao = (SkillDAO) Provider.getDAO("SkillDAO");
        SkillEntity skill = new SkillEntity(0, 0);
        skill.setSkillname("Provider skill");
        int id = dao.txAdd(skill);
        assertEquals("Provider skill", dao.readById(id).getSkillname());
        // Counting by skill name over plain SQL on the first URL confirms that exactly one row
        // reached that database, independent of what readById returns.
        assertEquals(1L, ((Number) Db.scalar(factory.getUrls()[0],
                "select count(*) from skill where skillname = 'Provider skill'")).longValue());
    }
}
