/*
 * Checks that the campaign-data DAO stores one-hour interval rows, returns the newest
 * lines-per-port value, updates rows and soft-deletes them. setUp builds a fresh factory,
 * initialises Provider with it and looks the DAO up by name, in that order. Each test then queries
 * every database URL from the factory with raw SQL through Db, so the check does not rest on the
 * DAO's own reads.
 */
package com.cisco.persistence;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.cisco.persistence.dao.CampaignDataDAO;
import com.cisco.persistence.entities.CampaignDataEntity;
import com.cisco.persistence.entities.CampaignDataEntityPK;

import java.math.BigDecimal;
import java.util.Date;

import org.junit.Before;
import org.junit.Test;

public class CampaignDataDAOTest
{
    /**
     * One hour in milliseconds, the length of every interval built here.
     */
    private static final long HOUR = 3600000L;
    /**
     * Fixed epoch-millisecond base, so interval bounds are the same on every run and can be used
     * again as exact read keys.
     */
    private static final long T0 = 1700000000000L;

    private String[] urls;
    private CampaignDataDAO dao;

    @Before
    public void setUp()
    {
        Example factory = Example.get("campaigndata", true);
        // Provider must be initialised with this factory before getDAO, because the DAO is looked
        // up by name through it.
        Provider.init("default", factory);
        urls = factory.getUrls();
        dao = (CampaignDataDAO) Provider.getDAO("CampaignDataDAO");
    }

    private static CampaignDataEntity interval(int campaign, long start, String lpp)
    {
        // With start T0 the interval ends at T0 + 3600000. The key carries 0 and the campaign id.
        // The lines-per-port text goes through BigDecimal(String), so "1.50" keeps a scale of 2.
        return new CampaignDataEntity(new CampaignDataEntityPK(0, campaign), new Date(start), new Date(start + HOUR),
                10, 1, 5, new BigDecimal(lpp), false);
    }

    private static long count(String url, String sql) throws Exception
    {
        // count(*) comes back as a driver-chosen numeric type, so it is widened through Number
        // rather than cast to Long.
        return ((Number) Db.scalar(url, sql)).longValue();
    }

    @Test
    public void storesIntervalsAndGivesTheLatestLinesPerPort() throws Exception
    {
        dao.txCreate(interval(701, T0, "1.50"));
        dao.txCreate(interval(701, T0 + HOUR, "2.25"));

        // The interval starting one hour later carries 2.25 and wins over 1.50. A campaign with no
        // rows gives -1.0 rather than an exception.
        assertEquals(2.25, dao.getLatestLPPValue(701), 0.0);
        assertEquals(-1.0, dao.getLatestLPPValue(799), 0.0);
        // BigDecimal.equals also compares scale, so this expects the stored value to come back as
        // 1.50 and not 1.5.
        assertEquals(new BigDecimal("1.50"), dao.readCampaignData(701, new Date(T0), new Date(T0 + HOUR)).getLinesperport());
        assertNull(dao.readCampaignData(799, new Date(T0), new Date(T0 + HOUR)));
        for (String url : urls) {
            // Both intervals of campaign 701 must be present and active on each database.
            assertEquals(2, count(url, "select count(*) from campaigndata where active and campaignid = 701"));
        }
    }

    @Test
    public void updateAndSoftDeleteReachBothDatabases() throws Exception
    {
        dao.txCreate(interval(702, T0, "1.00"));
        CampaignDataEntity read = dao.readCampaignData(702, new Date(T0), new Date(T0 + HOUR));
        read.setAttemptedcalls(42);
        // The update goes through the entity that was just read, so it carries the stored key.
        dao.txUpdate(read);
        for (String url : urls) {
            assertEquals(1, count(url, "select count(*) from campaigndata where attemptedcalls = 42 and campaignid = 702"));
        }
        // Delete is by campaign id, and the row must remain, flagged inactive with a deactivation
        // date.
        dao.txDelete(702);
        for (String url : urls) {
            assertEquals(1, count(url, "select count(*) from campaigndata where not active and dateinactive is not null"
                    + " and campaignid = 702"));
        }
    }
}
