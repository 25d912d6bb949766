/*
 * Seeds rows directly over SQL on every database URL, runs the purge DAO, then lists the surviving
 * ids on each URL. onBoth sends the same statements to every URL, ids folds a query's id column
 * into a sorted comma list, and skill, resource and skillMap build the insert statements. Rows are
 * stamped either with the fixed old timestamp OLD or with the database's current time NOW. Most
 * calls use a cutoff one day back, which falls between the two stamps.
 */
package com.cisco.persistence;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.cisco.persistence.dao.PurgeDAO;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.PrintStream;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;

import org.junit.Before;
import org.junit.Test;

public class PurgeDAOTest
{
    /**
     * Milliseconds in one day: 24 × 3600 × 1000 = 86,400,000.
     */
    private static final long DAY = 24L * 3600 * 1000;
    /**
     * A fixed moment well before any cutoff used here; NOW, by contrast, is evaluated by the
     * database at insert time.
     */
    private static final String OLD = "timestamp '2020-01-01 00:00:00'";
    private static final String NOW = "current_timestamp";

    private Example factory;
    private PurgeDAO dao;

    @Before
    public void setUp()
    {
        factory = Example.get("purge", true);
        Provider.init("default", factory);
        dao = (PurgeDAO) Provider.getDAO("PurgeDAO");
    }

    /**
     * Runs every statement on the first URL and then on the next one, so each database gets the
     * same rows in the same order.
     */
    private void onBoth(String... sqls) throws Exception
    {
        for (String url : factory.getUrls()) {
            for (String sql : sqls) {
                Db.exec(url, sql);
            }
        }
    }

    /**
     * Wraps sql as a subquery and joins its id column with listagg in id order, so ids 3 and 2
     * give "2,3". Callers therefore alias their key column as id.
     */
    private String ids(String url, String sql) throws Exception
    {
        return String.valueOf(Db.scalar(url, "select listagg(id, ',') within group (order by id) from (" + sql + ")"));
    }

    /**
     * Builds a skill insert with profile 1 and the name "S" followed by the id; inactiveSince is
     * spliced in as raw SQL, so callers pass OLD or NOW.
     */
    private static String skill(int id, boolean active, String inactiveSince)
    {
        return "insert into skill(profileid, skillid, skillname, active, dateinactive) values(1, " + id + ", 'S" + id
                + "', " + active + ", " + inactiveSince + ")";
    }

    /**
     * Builds a resource insert whose login and name are "r" followed by the id and whose extension
     * is the id as text. dateinactive is always OLD, so any inactive resource built here is past
     * every cutoff used.
     */
    private static String resource(int id, boolean active, int skillMap)
    {
        return "insert into resource(profileid, resourceid, active, assignedteamid, autoavail, capabilities, extension,"
                + " resourcefirstname, resourcelastname, resourceloginid, resourcename, resourceskillmapid, resourcetype,"
                + " dateinactive) values(1, " + id + ", " + active + ", 0, false, 0, '" + id + "', 'a', 'b', 'r" + id
                + "', 'r" + id + "', " + skillMap + ", 1, " + OLD + ")";
    }

    /**
     * Builds an active mapping of skill 1 at competence 5 under the given mapping id; resources
     * refer to it through their skillMap argument.
     */
    private static String skillMap(int id)
    {
        return "insert into resourceskillmapping(profileid, resourceskillmapid, skillid, active, competencelevel)"
                + " values(1, " + id + ", 1, true, 5)";
    }

    @Test
    public void purgeCDSDeletesOldInactiveRowsAndTheirRelatedRowsOnBothDatabases() throws Exception
    {
        // Survivors expected with a cutoff one day back: skill 2 (inactive but recent), skill 3
        // (active), resource 11 (active), mapping 101 (referenced by both 11 and 12, whereas 100
        // was referenced only by resource 10), and widget 6 (recent). The chatuserform row of
        // widget 5 must go although its own date is recent. The old inactive campaigncsqmap row
        // must go too.
        onBoth(skill(1, false, OLD), skill(2, false, NOW), skill(3, true, OLD),
                resource(10, false, 100), resource(11, true, 101), resource(12, false, 101), skillMap(100), skillMap(101),
                "insert into chatwidget(wdid, active, wdname, lastmodifieddate) values(5, false, 'w5', " + OLD + ")",
                "insert into chatwidget(wdid, active, wdname, lastmodifieddate) values(6, false, 'w6', " + NOW + ")",
                "insert into chatuserform(wdid, fieldid, fieldname, fieldorder, active, lastmodifieddate)"
                        + " values(5, 1, 'name', 1, true, " + NOW + ")",
                "insert into campaigncsqmap(recordid, campaignid, csqid, active, createdatetime, dateinactive)"
                        + " values(7, 1, 1, false, " + OLD + ", " + OLD + ")");

        dao.purgeCDS(new Date(System.currentTimeMillis() - DAY));

        for (String url : factory.getUrls()) {
            assertEquals("2,3", ids(url, "select skillid id from skill"));
            // The bound below 13 keeps resource 13, inserted by the shrink test, out of the list.
            assertEquals("11", ids(url, "select resourceid id from resource where resourceid < 13"));
            assertEquals("101", ids(url, "select resourceskillmapid id from resourceskillmapping"));
            assertEquals("6", ids(url, "select wdid id from chatwidget"));
            assertEquals(0L, Db.scalar(url, "select count(*) from chatuserform"));
            assertEquals(0L, Db.scalar(url, "select count(*) from campaigncsqmap"));
        }
    }

    @Test
    public void purgeCDSWorksThroughTheIdRangeInBatches() throws Exception
    {
        onBoth(skill(21, false, OLD), skill(31, false, OLD), skill(32, false, OLD), skill(42, false, OLD), skill(45, false, OLD));
        // Ids 21, 31, 32, 42 and 45 lie in different blocks of ten, so with a batch size of 10 the
        // empty result covers batches beyond the first.
        dao.setBatchSize(10);
        // The finally restores the size to 5000 even when purgeCDS throws, so the DAO is not left
        // working in batches of 10.
        try {
            dao.purgeCDS(new Date());
        } finally {
            dao.setBatchSize(5000);
        }
        for (String url : factory.getUrls()) {
            assertEquals(0L, Db.scalar(url, "select count(*) from skill where skillid > 20"));
        }
    }

    @Test
    public void purgeHDSDeletesHistoricalRowsOlderThanTheDate() throws Exception
    {
        // Historical call rows are written to the first URL only and are checked there.
        String url = factory.getUrls()[0];
        for (String[] call : new String[][] { { "1", OLD }, { "2", NOW } }) {
            Db.exec(url, "insert into contactcalldetail(sessionid, sessionseqnum, nodeid, profileid, contacttype,"
                    + " contactdisposition, originatortype, gmtoffset, startdatetime, enddatetime)"
                    + " values(" + call[0] + ", 0, 1, 1, 0, 0, 0, 0, " + call[1] + ", " + call[1] + ")");
        }
        // Session 1 started at OLD, before the cutoff a day back, and is deleted; session 2
        // started at the current time and stays.
        dao.purgeHDS(new Date(System.currentTimeMillis() - DAY));
        assertEquals("2", ids(url, "select sessionid id from contactcalldetail"));
    }

    @Test
    public void shrinkingHandsThePurgedTrackedTablesToTheHostScript() throws Exception
    {
        // A null list and an empty list both return without throwing, since neither call sits in a
        // try.
        dao.shrinkTables(null);
        dao.shrinkTables(Collections.<String>emptyList());
        // An old inactive resource gives purgeCDS a row to delete from resource, which puts that
        // table on the shrink list.
        onBoth(resource(13, false, 102));
        // System.out is swapped for a buffer to capture the table list that purgeCDS prints, and
        // the finally restores it so later output is not lost.
        PrintStream out = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        System.setOut(new PrintStream(printed, true));
        try {
            // The second argument asks purgeCDS to shrink afterwards; the host script fails here
            // with one of two message prefixes.
            dao.purgeCDS(new Date(), true);
            fail("the shrink script can't run here");
        } catch (RuntimeException e) {
            assertTrue(e.getMessage(), e.getMessage().startsWith("Failed to shrink CDS tables")
                    || e.getMessage().startsWith("Failure in shrinking tables"));
        } finally {
            System.setOut(out);
        }
        // Each printed table name is followed by a comma, so the single table prints as
        // "resource,".
        assertTrue(printed.toString().contains("Shrinking the following tables : resource," + System.lineSeparator()));
        try {
            // Called directly, shrinkTables either cannot start the process, which gives an
            // IOException naming /usr/bin/sudo, or fails after starting, which gives a
            // RuntimeException.
            dao.shrinkTables(Arrays.asList("dialinglist", "resource"));
            fail("the shrink script can't run here");
        } catch (IOException missing) {
            assertTrue(missing.getMessage().contains("/usr/bin/sudo"));
        } catch (RuntimeException failed) {
            assertTrue(failed.getMessage().startsWith("Failure in shrinking tables"));
        }
    }
}
