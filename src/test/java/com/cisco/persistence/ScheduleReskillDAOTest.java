/*
 * Tests the schedule reskill DAO. A list of entries added together shares one schedule id, entries
 * are read back by schedule, CSQ, login and time, and they can be deactivated or replaced. setUp
 * runs before each test and fetches the DAO from the provider after init. The SQL checks repeat
 * over each URL the factory returns.
 */
package com.cisco.persistence;

import static org.junit.Assert.assertEquals;

import com.cisco.persistence.dao.ScheduleReskillDAO;
import com.cisco.persistence.entities.ScheduleReskillEntity;

import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;

public class ScheduleReskillDAOTest
{
    private Example factory;
    private ScheduleReskillDAO dao;

    @Before
    public void setUp()
    {
        factory = Example.get("schedulereskilldao", true);
        Provider.init("default", factory);
        dao = (ScheduleReskillDAO) Provider.getDAO("ScheduleReskillDAO");
    }

    /**
     * Builds an active entry with a fixed reskiller, so tests vary only login, CSQ, operation and
     * time.
     */
    private static ScheduleReskillEntity entry(String login, int csq, int operation, long time)
    {
        ScheduleReskillEntity entry = new ScheduleReskillEntity();
        entry.setResourceloginid(login);
        entry.setCsqId(csq);
        entry.setReSkiller("boss");
        entry.setScheduleTime(time);
        entry.setOperation((short) operation);
        entry.setActive(true);
        return entry;
    }

    /**
     * The cast to Long expects Db.scalar to return count(*) as a Long.
     */
    private long count(String url, String where) throws Exception
    {
        return (Long) Db.scalar(url, "select count(*) from schedule_reskill where " + where);
    }

    @Test
    public void theEntriesOfAScheduleShareItsIdOnBothDatabasesAndAreReadBack() throws Exception
    {
        ScheduleReskillEntity ann = entry("ann", 30, 1, 5000);
        int schedule = dao.txAddScheduleReskillEntities(Arrays.asList(ann, entry("bob", 30, 1, 5000)));

        for (String url : factory.getUrls()) {
            assertEquals(2, count(url, "active and scheduleid = " + schedule));
        }
        // The schedule id equals the record id of the first entry in the list, here ann.
        assertEquals(ann.getRecordId(), schedule);
        assertEquals(2, dao.getScheduleReskillList(Arrays.asList(schedule)).size());
        assertEquals(2, dao.getScheduleReskillList(30).size());
        assertEquals(1, dao.getScheduleReskillList("ann").size());
        // The time argument matches only entries scheduled before it. Ann at 5000 is found with
        // 5001 but not with 5000.
        assertEquals(1, dao.getScheduleReskillList("ann", 5001L).size());
        assertEquals(0, dao.getScheduleReskillList("ann", 5000L).size());
        assertEquals(schedule, dao.getScheduleId("bob", 30, (short) 1));
        assertEquals(ann.getRecordId(), dao.getScheduleId("ann", 30, (short) 1, 5000L));

        dao.txDeactivateScheduleReskillEntry(schedule, (short) 1);

        for (String url : factory.getUrls()) {
            assertEquals(2, count(url, "not active and dateinactive is not null and scheduleid = " + schedule));
        }
        // After deactivation both lookups return -1 instead of the old schedule id.
        assertEquals(-1, dao.getScheduleId("bob", 30, (short) 1));
        assertEquals(-1, dao.getScheduleId("ann", 30, (short) 1, 5000L));
    }

    @Test
    public void aReplaceDeactivatesOnlyTheSameResourceCsqAndOperationOnBothDatabases() throws Exception
    {
        // Cat gets two active entries on CSQ 32, with operations 1 and 2.
        dao.txAddScheduleReskillEntities(Arrays.asList(entry("cat", 32, 1, 5000), entry("cat", 32, 2, 5000)));

        // The replacement has operation 1. Only the operation 1 entry at 5000 is expected to
        // become inactive, operation 2 stays active, and the new entry at 7000 carries the
        // returned schedule id.
        int schedule = dao.txReplaceScheduleReskillEntities(Arrays.asList(entry("cat", 32, 1, 7000)));

        for (String url : factory.getUrls()) {
            assertEquals(1, count(url, "not active and dateinactive is not null and resourceloginid = 'cat' and operation = 1 and scheduletime = 5000"));
            assertEquals(1, count(url, "active and resourceloginid = 'cat' and operation = 2"));
            assertEquals(1, count(url, "active and scheduleid = " + schedule + " and scheduletime = 7000"));
        }
    }

    @Test
    public void theFourArgumentFormGivesTheScheduleIdOfALaterEntry()
    {
        // Eve is the second entry, not the one whose record id the schedule takes, yet the
        // four-argument lookup must still return the schedule id.
        int schedule = dao.txAddScheduleReskillEntities(Arrays.asList(entry("dan", 33, 1, 6000), entry("eve", 33, 1, 6000)));

        assertEquals(schedule, dao.getScheduleId("eve", 33, (short) 1, 6000L));
    }
}
