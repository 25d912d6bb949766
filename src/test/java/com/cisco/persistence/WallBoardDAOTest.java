/*
 * Tests WallBoardDAO against one database. setUp builds a factory with Example.get("wallboard",
 * false), registers it with Provider under "default", keeps its first URL and fetches the DAO from
 * Provider by name. Each test writes through the DAO and then reads the tables directly with
 * Db.scalar, so it checks what was stored.
 */
package com.cisco.persistence;

import static org.junit.Assert.assertEquals;

import com.cisco.persistence.dao.WallBoardDAO;
import com.cisco.persistence.entities.RtcsqssummaryEntity;
import com.cisco.persistence.entities.RticdstatisticsEntity;

import org.junit.Before;
import org.junit.Test;

/** WallBoardDAO works on the EntityManager the caller injects, one database. */
public class WallBoardDAOTest
{
    private String url;
    private WallBoardDAO dao;

    @Before
    public void setUp()
    {
        Example factory = Example.get("wallboard", false);
        Provider.init("default", factory);
        url = factory.getUrls()[0];
        dao = (WallBoardDAO) Provider.getDAO("WallBoardDAO");
    }

    private static RtcsqssummaryEntity csq(String name, int calls)
    {
        RtcsqssummaryEntity csq = new RtcsqssummaryEntity(name);
        csq.setTotalcalls(calls);
        return csq;
    }

    @Test
    public void writeCSQSummaryReplacesTheWholeTable() throws Exception
    {
        dao.txWriteCSQSummary(new RtcsqssummaryEntity[] { csq("Sales", 3), csq("Support", 4) });
        // The second write holds only Sales with 7 calls. A count of 1 and the value 7 show the
        // first write's rows were replaced, not merged.
        dao.txWriteCSQSummary(new RtcsqssummaryEntity[] { csq("Sales", 7) });

        assertEquals(1L, ((Number) Db.scalar(url, "select count(*) from rtcsqssummary")).longValue());
        assertEquals(7, ((Number) Db.scalar(url, "select totalcalls from rtcsqssummary where csqname = 'Sales'")).intValue());
        dao.txDeleteCSQSummary();
        assertEquals(0L, ((Number) Db.scalar(url, "select count(*) from rtcsqssummary")).longValue());
    }

    @Test
    public void icdStatisticsAreInsertedCountedAndUpdated() throws Exception
    {
        RticdstatisticsEntity stats = new RticdstatisticsEntity("Voice");
        stats.setTotalcalls(5);
        dao.txInsertIcdStats(stats);
        assertEquals(1, dao.selectICDStats());

        stats.setTotalcalls(6);
        dao.txUpdateIcdStats(stats);
        // selectICDStats still answering 1 shows the update changed the Voice row instead of
        // adding a second one.
        assertEquals(1, dao.selectICDStats());
        assertEquals(6, ((Number) Db.scalar(url, "select totalcalls from rticdstatistics where type = 'Voice'")).intValue());
    }
}
