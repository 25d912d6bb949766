/*
 * Takes purge history rows through their lifecycle. Three runs are added, started 40, 10 and 0
 * days back; the latest is then updated in full and another gets only its state changed. Finally
 * rows are deleted by age and by id. run builds a "Manual" run in state "Running" whose
 * oldest-record time lies 90 days before its start.
 */
package com.cisco.persistence;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.cisco.persistence.dao.PurgeHistoryDAO;
import com.cisco.persistence.entities.PurgeHistoryEntity;

import java.util.Date;

import org.junit.Test;

public class PurgeHistoryDAOTest
{
    private static final long DAY = 24L * 3600 * 1000;

    private static PurgeHistoryEntity run(long started)
    {
        PurgeHistoryEntity run = new PurgeHistoryEntity();
        run.setPurgeType("Manual");
        run.setPurgeState("Running");
        run.setPurgeStartedDateTime(new Date(started));
        run.setOldestRecDateTimeBeforePurge(new Date(started - 90 * DAY));
        return run;
    }

    @Test
    public void purgeRunsAreAddedReadUpdatedAndDeleted()
    {
        Provider.init("default", Example.get("purgehistory", true));
        PurgeHistoryDAO dao = (PurgeHistoryDAO) Provider.getDAO("PurgeHistoryDAO");
        long now = System.currentTimeMillis();
        int old = dao.txAdd(run(now - 40 * DAY));
        int recent = dao.txAdd(run(now - 10 * DAY));
        int last = dao.txAdd(run(now));
        // The ids from txAdd come out consecutive here, so the run added last holds recent + 1,
        // and readLast returns it.
        assertEquals(recent + 1, last);
        assertEquals(last, dao.readLast().getPurgeHistoryId());

        PurgeHistoryEntity done = dao.readById(last);
        done.setPurgeState("Completed");
        done.setPurgeCompletedDateTime(new Date(now + 60000));
        done.setHrDbSizeAfterPurge(12);
        done.setPurgeRunTime(1L);
        dao.txUpdate(done);
        PurgeHistoryEntity read = dao.readById(last);
        assertEquals("Completed", read.getPurgeState());
        // The completion time survives the round trip to the millisecond: now + 60000 comes back
        // unchanged.
        assertEquals(now + 60000, read.getPurgeCompletedDateTime().getTime());
        assertEquals(Integer.valueOf(12), read.getHrDbSizeAfterPurge());
        dao.txUpdatePurgeHistoryState("Failed", recent);
        assertEquals("Failed", dao.readById(recent).getPurgeState());

        // Deleting the previous month's records removes the run started 40 days back, so
        // readById(old) returns null. After recent is also deleted by id, readAll finds a single
        // row.
        dao.txDeletePreviousMonthRecs();
        assertNull(dao.readById(old));
        dao.txDelete(recent);
        assertEquals(1, dao.readAll().size());
    }
}
