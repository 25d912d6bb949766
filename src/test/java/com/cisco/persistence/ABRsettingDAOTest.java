/*
 * Checks that the routing settings of the current profile, saved through the DAO, reach every
 * database the factory provides, and that an update reaches them too.
 */
package com.cisco.persistence;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.cisco.persistence.dao.ABRsettingDAO;
import com.cisco.persistence.entities.ABRSEntity;

import org.junit.Test;

public class ABRsettingDAOTest
{
    @Test
    public void theCurrentProfilesSettingsAreAddedAndUpdatedOnBothDatabases() throws Exception
    {
        Example factory = Example.get("abrsetting", true);
        Provider.init("default", factory);
        ABRsettingDAO dao = (ABRsettingDAO) Provider.getDAO("ABRsettingDAO");
        int profile = dao.getProfileID();
        assertFalse(dao.exist(profile));

        // The 999 passed here is not the id that is stored. The row is found under the current
        // profile id, and exist(0) and read(0) also find it.
        dao.txAdd(new ABRSEntity(999, (short) 1, (short) 30));
        assertTrue(dao.exist(0));
        assertEquals(Integer.valueOf(profile), ((ABRSEntity) dao.read(0).get(0)).getProfileid());
        for (String url : factory.getUrls()) {
            assertEquals(30, ((Number) Db.scalar(url, "select wrapuptime from agentroutingsetting where profileid = " + profile)).intValue());
        }

        // The update is also keyed on the current profile, not on 999.
        dao.txUpdate(new ABRSEntity(999, (short) 0, (short) 45));
        assertEquals(0, ((ABRSEntity) dao.read(profile).get(0)).getAutowork());
        for (String url : factory.getUrls()) {
            assertEquals(45, ((Number) Db.scalar(url, "select wrapuptime from agentroutingsetting where profileid = " + profile)).intValue());
        }
    }
}
