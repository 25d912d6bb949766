/*
 * Checks that when two databases store different seeds for one table, the config-seed DAO counts
 * on from the larger value and writes the result back to both.
 */
package com.cisco.persistence;

import static org.junit.Assert.assertEquals;

import com.cisco.persistence.dao.ConfigSeedDAO;

import java.util.Arrays;

import org.junit.Test;

public class ConfigSeedDAOTest
{
    @Test
    public void theLargerStoredSeedWinsOnBothDatabases() throws Exception
    {
        Example factory = Example.get("seeds", true);
        Provider.init("default", factory);
        ConfigSeedDAO dao = (ConfigSeedDAO) Provider.getDAO("ConfigSeedDAO");
        String[] urls = factory.getUrls();
        // Seeds 10 and 20 are written straight to each database so they disagree.
        Db.exec(urls[0], "insert into configseed(tablename, id) values('HaSeed', 10)");
        Db.exec(urls[1], "insert into configseed(tablename, id) values('HaSeed', 20)");

        // Counting on from 20, a block of 3 takes 21 to 23 and returns the last, 23.
        assertEquals(23, dao.getConfigSeedIDs("HaSeed", 3));
        // The next single id follows on from the block: 24, which every database then stores.
        assertEquals(24, dao.getConfigSeedID("HaSeed"));
        for (String url : urls) {
            assertEquals(24, ((Number) Db.scalar(url, "select id from configseed where tablename = 'HaSeed'")).intValue());
        }
        assertEquals(Integer.valueOf(24), dao.getConfigSeedValues(Arrays.asList("HaSeed")).get("HaSeed"));
    }
}
