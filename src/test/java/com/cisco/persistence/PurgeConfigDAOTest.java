/*
 * Writes the purge settings twice and checks that the second write replaces the first on every
 * database URL of the factory, leaving a single row.
 */
package com.cisco.persistence;

import static org.junit.Assert.assertEquals;

import com.cisco.persistence.dao.PurgeConfigDAO;
import com.cisco.persistence.entities.PurgeConfig;

import org.junit.Test;

public class PurgeConfigDAOTest
{
    @Test
    public void theSettingsRowIsReplacedOnBothDatabases() throws Exception
    {
        Example factory = Example.get("purgeconfig", true);
        Provider.init("default", factory);
        PurgeConfigDAO dao = (PurgeConfigDAO) Provider.getDAO("PurgeConfigDAO");
        dao.txUpdatePurgeConfig(new PurgeConfig(3000, 30, 7, "01:00 AM", 4, 80));
        dao.txUpdatePurgeConfig(new PurgeConfig(5000, 60, 14, "02:30 PM", 6, 90));

        // The second write wins: getPurgeConfig reads back 60 as hrdbdays and "02:30 PM" as the
        // scheduled time.
        PurgeConfig read = dao.getPurgeConfig();
        assertEquals(60, read.getHrdbdays());
        assertEquals("02:30 PM", read.getScheduledTime());
        for (String url : factory.getUrls()) {
            assertEquals(1, ((Number) Db.scalar(url, "select count(*) from purgeconfig")).intValue());
            // The table holds the time in 24-hour form, so "02:30 PM" is stored as "14:30", while
            // getPurgeConfig still returns the 12-hour text.
            assertEquals("14:30", Db.scalar(url, "select scheduledTime from purgeconfig where hrdbmaxsize = 5000"));
        }
    }
}
