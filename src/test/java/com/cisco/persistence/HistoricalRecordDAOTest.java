/*
 * Exercises the historical record DAO over the cached HA "historical" factory, checking results
 * either through DAO reads or with SQL run directly on the primary database. Writes cover single
 * records, mixed lists, records already stored and a record that has passed through Java
 * serialization. Reads cover wrapup replacement, agent call and agent state snapshots over a
 * period, and purging.
 */
package com.cisco.persistence;

import static org.junit.Assert.assertEquals;

import com.cisco.persistence.dao.HistoricalRecordDAO;
import com.cisco.persistence.entities.AgentCallDetailSnapshotRecord;
import com.cisco.persistence.entities.AgentConnectionDetailRecord;
import com.cisco.persistence.entities.AgentStateDetailSnapshotRecord;
import com.cisco.persistence.entities.AgentStateLogDetailSnapshotRecord;
import com.cisco.persistence.entities.ContactCallDetailRecord;
import com.cisco.persistence.entities.ContactWrapupDataRecordEntity;
import com.cisco.persistence.entities.ContactWrapupDataRecordEntityPK;
import com.cisco.persistence.entities.HistoricalRecord;
import com.cisco.persistence.entities.LicenseUtilizationDetailRecord;
import com.cisco.persistence.entities.TextAgentConnectionDetailRecord;
import com.cisco.persistence.entities.TextContactDetailRecord;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.junit.Before;
import org.junit.Test;

public class HistoricalRecordDAOTest
{
    /**
     * LATER is fixed once when the class loads, so every test in a run shares the same base time.
     */
    private static final long DAY = 24L * 3600 * 1000;
    /** Snapshot times a day ahead, which no purge of older records reaches. */
    private static final long LATER = System.currentTimeMillis() + DAY;

    private String url;
    private HistoricalRecordDAO dao;

    @Before
    public void setUp()
    {
        Example factory = Example.get("historical", true);
        Provider.init("default", factory);
        // Only the primary is queried directly, so checks here say nothing about the secondary.
        url = factory.getUrls()[0];
        dao = (HistoricalRecordDAO) Provider.getDAO("HistoricalRecordDAO");
    }

    private long count(String sql) throws Exception
    {
        // Returns whatever single number the query yields, so some tests also use it to read a
        // column value rather than a count.
        return ((Number) Db.scalar(url, sql)).longValue();
    }

    private static AgentConnectionDetailRecord connection(long session, short node, int resource, short qIndex, long start)
    {
        AgentConnectionDetailRecord acdr = new AgentConnectionDetailRecord(session, (short) 0, node, 1, resource, 1,
                "c1", "login1", null);
        // Start time and qIndex are set on the key after construction, and the end is one minute
        // (60000 ms) after start.
        acdr.getAgentConnectionDetailPK().setStartDateTime(new Date(start));
        acdr.getAgentConnectionDetailPK().setQIndex(qIndex);
        acdr.setEndDateTime(new Timestamp(start + 60000));
        return acdr;
    }

    private static ContactWrapupDataRecordEntity wrapup(long session, short node, int resource, short qIndex, long start,
            String data)
    {
        return new ContactWrapupDataRecordEntity(new ContactWrapupDataRecordEntityPK(session, (short) 0, resource, data,
                qIndex, node, new Date(start)), null);
    }

    private static TextContactDetailRecord chat(String contact, int seq)
    {
        return new TextContactDetailRecord(contact, (short) seq);
    }

    @Test
    public void recordsAreWrittenSinglyAndInLists() throws Exception
    {
        long start = System.currentTimeMillis();
        // The session id 3000000123 is above the int range, hence the long literal.
        ContactCallDetailRecord ccdr = new ContactCallDetailRecord(3000000123L, (short) 0, (short) 7, 1, 1, "c1", null);
        ccdr.setStartDateTime(new Timestamp(start));
        ccdr.setEndDateTime(new Timestamp(start + 60000));
        dao.txCreate(ccdr);
        Calendar licenceTime = Calendar.getInstance();
        dao.txCreate(Arrays.asList(connection(3000000123L, (short) 7, 55, (short) 1, start),
                new LicenseUtilizationDetailRecord(licenceTime, 3, 1, 2, (short) 0),
                new AgentStateDetailSnapshotRecord(55, LATER, (byte) 3, (short) 0, ""),
                wrapup(3000000123L, (short) 7, 55, (short) 1, start, "Sale"),
                chat("chat-1", 1), chat("chat-1", 4)));

        assertEquals(1, count("select count(*) from contactcalldetail where sessionid = 3000000123"));
        assertEquals(1, count("select count(*) from agentconnectiondetail where sessionid = 3000000123"));
        assertEquals(1, count("select count(*) from contactwrapupdata where sessionid = 3000000123"));
        assertEquals(1, count("select count(*) from licenseutilizationdetail"));
        assertEquals(1, count("select count(*) from agentstatedetailsnapshot where agentid = 55"));
        assertEquals(3, dao.readMaxSessionBlockId((short) 7));
        // Node 8 has no records here and reads as 0 rather than failing.
        assertEquals(0, dao.readMaxSessionBlockId((short) 8));
        // chat-1 has sequence numbers 1 and 4, so the maximum is 4; a contact with none gives
        // INVALID_CONTACT_SEQ_NUM.
        assertEquals(4, dao.getMaxContactSeqNumber("chat-1"));
        assertEquals(HistoricalRecordDAO.INVALID_CONTACT_SEQ_NUM, dao.getMaxContactSeqNumber("chat-2"));
    }

    @Test
    public void aRecordThatIsAlreadyStoredIsSkippedAndTheRestOfTheListIsWritten() throws Exception
    {
        dao.txCreate(Arrays.asList(chat("chat-3", 1)));

        // Sequence 1 is already stored, so only 2 and 3 are added, and 1 + 2 makes 3 rows.
        dao.txCreate(Arrays.asList(chat("chat-3", 2), chat("chat-3", 1), chat("chat-3", 3)));

        assertEquals(3, count("select count(*) from textcontactdetail where contactid = 'chat-3'"));
    }

    @Test
    public void aTextConnectionSentAsBytesKeepsItsDisposition() throws Exception
    {
        Timestamp start = new Timestamp(System.currentTimeMillis());
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        ObjectOutputStream out = new ObjectOutputStream(bytes);
        out.writeObject(new TextAgentConnectionDetailRecord("chat-4", (short) 1, 56, start, (short) 1, (short) 1,
                start, (short) 0, 0L, (short) 0, "", (short) 2, "login1", (short) 0, 0));
        out.close();

        // The record is written only after a Java serialization round trip, and the check below
        // reads the stored disposition value (2), not a count.
        dao.txCreate((HistoricalRecord) new ObjectInputStream(new ByteArrayInputStream(bytes.toByteArray())).readObject());

        assertEquals(2, count("select contactdisposition from textagentconnectiondetail where contactid = 'chat-4'"));
    }

    @Test
    public void wrapupDataIsReplacedOnlyWhereTheConnectionExists() throws Exception
    {
        long start = System.currentTimeMillis();
        // The connection matches session 4000000001, node 2, resource 66 and qIndex 2; session
        // 4000000002 has no connection.
        dao.txCreate(Arrays.asList(connection(4000000001L, (short) 2, 66, (short) 2, start),
                wrapup(4000000001L, (short) 2, 66, (short) 2, start, "Old")));

        dao.txDeleteAndCreateCallwrapupData(Arrays.asList("Refund", "Upsell"), 4000000001L, 0, 66, (short) 2, "s1");
        dao.txDeleteAndCreateCallwrapupData(Arrays.asList("Lost"), 4000000002L, 0, 66, (short) 2, "s2");

        assertEquals(0, count("select count(*) from contactwrapupdata where wrapupdata in ('Old', 'Lost')"));
        // "Old" is replaced by Refund and Upsell in list order, so Upsell gets wrapup index 2,
        // while "Lost" is never written.
        assertEquals(2, count("select wrapupindex from contactwrapupdata where sessionid = 4000000001 and qindex = 2"
                + " and wrapupdata = 'Upsell' and contactid = 's1'"));
    }

    @Test
    public void agentCallSnapshotsAreReadUpdatedAndSelectedByPeriod() throws Exception
    {
        List<AgentCallDetailSnapshotRecord> calls = new ArrayList<AgentCallDetailSnapshotRecord>();
        // Each row is {first id, second id, offset}: pair 1/900 has starts at LATER+1000 and
        // LATER+2000, and every end is its start plus 500.
        for (long[] call : new long[][] { { 1, 900, 1000 }, { 1, 900, 2000 }, { 2, 900, 5000 }, { 1, 901, 3000 } }) {
            calls.add(new AgentCallDetailSnapshotRecord((int) call[0], (short) 0, "agent", (int) call[1],
                    LATER + call[2], 1, "5551234", 0, "", "Sales", LATER + call[2] + 500));
        }
        dao.txCreate(calls);

        // Of the two 1/900 records, the later start, LATER+2000, is returned.
        assertEquals(LATER + 2000, dao.getAgentCallDetailRecord(1, 900).getStartDateTime());
        dao.txUpdateacdrsswrapupData("Done", 1, 900, LATER + 2000);
        // With the period LATER+1500 to LATER+5000 and "900", the starts at +2000 and +5000 fall
        // inside; +1000 is too early and the 901 row is filtered out, leaving 2 rows.
        List<AgentCallDetailSnapshotRecord> inPeriod = dao.getAgentCallDetailSnapshot(LATER + 1500, LATER + 5000, "900");
        assertEquals(2, inPeriod.size());
        assertEquals("Done", inPeriod.get(0).getWrapupData());
        assertEquals("Sales", inPeriod.get(0).getCsqName());
        assertEquals(LATER + 5500, inPeriod.get(1).getEndDateTime());
    }

    @Test
    public void agentStatesBecomeIntervalsCutToThePeriod() throws Exception
    {
        // Agent 800 is in state 1 from +1000, state 2 with reason 7 from +3000, and state 3 from
        // +6000; agent 801 is someone else.
        dao.txCreate(Arrays.asList(new AgentStateDetailSnapshotRecord(800, LATER + 1000, (byte) 1, (short) 0, ""),
                new AgentStateDetailSnapshotRecord(800, LATER + 3000, (byte) 2, (short) 7, "w"),
                new AgentStateDetailSnapshotRecord(800, LATER + 6000, (byte) 3, (short) 0, ""),
                new AgentStateDetailSnapshotRecord(801, LATER + 2500, (byte) 2, (short) 0, "")));

        // Cut to +2000 through +5000, state 1 runs +2000 to +3000 and state 2 runs +3000 to +5000;
        // state 3 starts after the period and is left out.
        List<AgentStateLogDetailSnapshotRecord> states = dao.getAgentStateDetailSnapshot(LATER + 2000, LATER + 5000, "800");
        assertEquals(2, states.size());
        assertEquals(LATER + 2000, states.get(0).getStartTime());
        assertEquals(LATER + 3000, states.get(0).getEndTime());
        assertEquals(1, states.get(0).getAgentState());
        assertEquals(7, states.get(1).getReasonCode());
        assertEquals(LATER + 5000, states.get(1).getEndTime());
        assertEquals("800", states.get(1).getAgentID());
    }

    @Test
    public void purgeRecordsDeletesSnapshotsFromBeforeToday() throws Exception
    {
        // Local midnight today; a snapshot at today - 1 is the last millisecond of yesterday.
        Calendar midnight = Calendar.getInstance();
        midnight.set(Calendar.HOUR_OF_DAY, 0);
        midnight.set(Calendar.MINUTE, 0);
        midnight.set(Calendar.SECOND, 0);
        midnight.set(Calendar.MILLISECOND, 0);
        long today = midnight.getTimeInMillis();
        dao.txCreate(Arrays.asList(new AgentStateDetailSnapshotRecord(700, today - 1, (byte) 1, (short) 0, ""),
                new AgentStateDetailSnapshotRecord(700, today, (byte) 2, (short) 0, "")));

        dao.purgeRecords("agentstatedetailsnapshot", "eventdatetime");
        // An unknown table must not throw, or the test fails here.
        dao.purgeRecords("nosuchtable", "eventdatetime");

        // Only the row at midnight remains, so both the minimum time and the count confirm the
        // earlier row was purged.
        assertEquals(today, count("select min(eventdatetime) from agentstatedetailsnapshot where agentid = 700"));
        assertEquals(1, count("select count(*) from agentstatedetailsnapshot where agentid = 700"));
    }
}
