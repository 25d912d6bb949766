/*
 * Checks that fetching reskill status for a list of schedule ids returns one record per node for
 * the listed schedules. Rows are inserted with plain SQL into the first factory URL only.
 */
package com.cisco.persistence;

import static org.junit.Assert.assertEquals;

import com.cisco.persistence.dao.ScheduleReskillStatusDAO;
import com.cisco.persistence.entities.ScheduleReskillStatusRecord;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Test;

public class ScheduleReskillStatusDAOTest
{
    @Test
    public void theStatusOfEveryNodeIsFetchedForTheListedSchedules() throws Exception
    {
        Example factory = Example.get("schedulereskillstatusdao", false);
        Provider.init("default", factory);
        Db.exec(factory.getUrls()[0], "insert into schedule_reskill_status(nodeid, scheduleid, status, timestamp)"
                + " values (1, 40, 2, current_timestamp), (2, 40, 3, current_timestamp), (1, 41, 1, current_timestamp)");
        ScheduleReskillStatusDAO dao = (ScheduleReskillStatusDAO) Provider.getDAO("ScheduleReskillStatusDAO");

        List<String> statuses = new ArrayList<String>();
        // Schedule 40 has rows for nodes 1 and 2, 41 is not asked for, and 42 has no rows, so two
        // records are expected.
        for (ScheduleReskillStatusRecord record : dao.fetchReskillStatus(Arrays.asList(40, 42))) {
            statuses.add(record.getScheduleReskillStatusRecordPK().getNodeId() + ":" + record.getStatus());
        }
        // Sorting makes the assertion independent of the order in which the DAO returns records.
        Collections.sort(statuses);
        assertEquals(Arrays.asList("1:2", "2:3"), statuses);
    }
}
