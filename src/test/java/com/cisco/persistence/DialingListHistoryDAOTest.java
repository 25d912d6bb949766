/*
 * Checks the dialing list history DAO against a primary and a secondary H2 database; setUp reuses
 * the cached "dialinglisthistory" factory, registers it with Provider and fetches the DAO before
 * each test.
 */
package com.cisco.persistence;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import com.cisco.persistence.dao.DialingListHistoryDAO;
import com.cisco.persistence.entities.DialingListEntityPK;
import com.cisco.persistence.entities.DialingListHistoryEntity;

import java.util.Date;

import javax.persistence.PersistenceException;

import org.junit.Before;
import org.junit.Test;

public class DialingListHistoryDAOTest
{
    private String[] urls;
    private DialingListHistoryDAO dao;

    @Before
    public void setUp()
    {
        // Example.get caches factories by name and the in-memory databases outlive each test, so
        // rows stay from one test to the next; each test keeps its own ids and campaign (601, 602)
        // so their counts never mix.
        Example factory = Example.get("dialinglisthistory", true);
        Provider.init("default", factory);
        urls = factory.getUrls();
        dao = (DialingListHistoryDAO) Provider.getDAO("DialingListHistoryDAO");
    }

    private static DialingListHistoryEntity history(int id, int campaign)
    {
        DialingListHistoryEntity e = new DialingListHistoryEntity();
        // The key repeats id in its first two parts with 1 as the third, so two calls with the
        // same id build equal keys.
        e.setDialingListPK(new DialingListEntityPK(id, id, 1));
        e.setCampaignID(campaign);
        e.setPhone01("555060" + id);
        e.setCreateDateTime(new Date());
        return e;
    }

    @Test
    public void createsReadsAndRemovesHistory() throws Exception
    {
        dao.txCreate(history(61, 601));
        dao.txCreate(history(62, 601));
        assertEquals(1, dao.getDialingListHistoryByID(62).size());
        assertEquals(2, dao.getDialingListHistoryForCampaign(601).size());

        // This row goes only into the secondary database, urls[1], so the loop below checks that
        // txRemoveAll also empties rows the DAO never wrote.
        Db.exec(urls[1], "insert into dialinglisthistory(recordid, dialinglistid, profileid, campaignid, createdatetime,"
                + " phone01, gmtzonephone01, gmtzonephone02, gmtzonephone03, dstphone01, dstphone02, dstphone03,"
                + " callstatus, active) values(63, 63, 1, 601, now(), '5550663', 0, 0, 0, false, false, false, 1, false)");
        dao.txRemoveAll();
        for (String url : urls) {
            assertEquals(0L, ((Number) Db.scalar(url, "select count(*) from dialinglisthistory")).longValue());
        }
    }

    @Test
    public void aFailedCreateIsReportedAsPersistenceException()
    {
        dao.txCreate(history(64, 602));
        try {
            // Id 64 again gives the same key, so this create must throw PersistenceException, and
            // the final count shows the first row survived.
            dao.txCreate(history(64, 602));
            fail("the same history key was written twice");
        } catch (PersistenceException expected) {
        }
        assertEquals(1, dao.getDialingListHistoryForCampaign(602).size());
    }
}
