/*
 * Tests the dialing list DAO. Contacts are created singly or in bulk, then checked through
 * readDialingList's long list of text criteria and through row counts on every URL. Deletes are
 * expected to deactivate contacts and set dateinactive, while txRemoveAll and the history moves
 * take rows out. One test fixes how a bulk create takes ids from configseed after single creates.
 * Another fixes that a batch phone delete with exactly 1000 phones still works, and another that
 * fetchAndMoveDialingList reports moved counts and rejects arguments 1 and 2.
 */
package com.cisco.persistence;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.cisco.persistence.dao.DialingListDAO;
import com.cisco.persistence.dao.DialingListHistoryDAO;
import com.cisco.persistence.entities.DialingListEntity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.junit.Before;
import org.junit.Test;

public class DialingListDAOTest
{
    private Example factory;
    private String[] urls;
    private DialingListDAO dao;

    @Before
    public void setUp()
    {
        factory = Example.get("dialinglist", true);
        Provider.init("default", factory);
        urls = factory.getUrls();
        dao = (DialingListDAO) Provider.getDAO("DialingListDAO");
    }

    /**
     * Sets only campaign, first phone and call status, the fields the tests filter on.
     */
    static DialingListEntity contact(int campaign, String phone, int callStatus)
    {
        DialingListEntity e = new DialingListEntity();
        e.setCampaignID(campaign);
        e.setPhone01(phone);
        e.setCallStatus((short) callStatus);
        return e;
    }

    /**
     * Fills the three criteria the tests vary, namely id, campaign and call status, and passes
     * null for every other one.
     */
    private List<DialingListEntity> read(String id, String campaign, String callStatus)
    {
        return dao.readDialingList(id, campaign, null, null, null, null, null, null, null, null, null, null, null,
                null, null, null, null, callStatus, null, null, null, null, null, null, null, null, null, null);
    }

    private static long count(String url, String sql) throws Exception
    {
        return ((Number) Db.scalar(url, sql)).longValue();
    }

    private int id(DialingListEntity e)
    {
        return e.getDialingListPK().getDialingListID();
    }

    @Test
    public void createsReadsAndCountsContacts() throws Exception
    {
        dao.txCreate(contact(501, "5550101", 1));
        dao.txCreate(Arrays.asList(contact(501, "5550102", 1), contact(501, "5550103", 4)));

        assertEquals(3, read(null, "501", null).size());
        // The extra trailing 2 is expected to cap the result at two of the campaign's three
        // contacts.
        assertEquals(2, dao.readDialingList(null, "501", null, null, null, null, null, null, null, null, null, null,
                null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, 2).size());
        assertEquals(2, read(null, "501", "1").size());
        assertEquals(3, read(null, "501", "0").size()); // "0" stands for the callback statuses 1,4,6,7,8
        // Worked counts for campaign 501: status 1 gives 2, statuses 1 and 4 give 3 in the map
        // keyed by campaign, and status 4 alone with false gives 1.
        assertEquals(2, dao.getNumContactsByCallStatus(501, new int[] { 1 }));
        assertEquals(Integer.valueOf(3), dao.getNumContactsByCallStatus(new int[] { 1, 4 }).get(501));
        assertEquals(Integer.valueOf(1), dao.getNumContactsByCallStatus(new int[] { 4 }, false).get(501));
        assertEquals(1, dao.getContactsByCallStatus(501, new int[] { 4 }, 0).size());
        assertTrue(dao.getAllPhonesForCampaign(501).containsAll(Arrays.asList("5550101", "5550102", "5550103")));
        for (String url : urls) {
            assertEquals(3, count(url, "select count(*) from dialinglist where campaignid = 501 and active"));
        }
    }

    @Test
    public void bulkCreateTakesTheBlockAfterTheLastIssuedIds() throws Exception
    {
        for (String url : urls) {
            // Contacts and both seed rows are removed on every URL, so ids restart from the seeds'
            // initial state.
            Db.exec(url, "delete from dialinglist");
            Db.exec(url, "delete from configseed where tablename in ('DialingList', 'NextDialingListID')");
        }
        // On fresh seeds the first block is 1..2: no row gets id 0, which txRemoveAll would keep.
        dao.txCreate(Arrays.asList(contact(502, "5550201", 1), contact(502, "5550202", 1)));
        dao.txRemoveAll();
        for (String url : urls) {
            assertEquals(0, count(url, "select count(*) from dialinglist"));
        }
        // A bulk block after single creates starts above the last id they were given.
        dao.txCreate(contact(502, "5550203", 1));
        dao.txCreate(contact(502, "5550204", 1));
        // The single creates took ids 3 and 4, so the block of two must be 5 and 6 rather than
        // reuse them. Each row's record id must also equal its dialing list id.
        dao.txCreate(Arrays.asList(contact(502, "5550205", 1), contact(502, "5550206", 1)));
        List<Integer> ids = new ArrayList<Integer>();
        for (DialingListEntity e : read(null, "502", null)) {
            ids.add(id(e));
            assertEquals(id(e), e.getDialingListPK().getRecordID());
        }
        // The ids must come back in this order, so readDialingList is expected to return rows in
        // id order.
        assertEquals(Arrays.asList(3, 4, 5, 6), ids);
        for (String url : urls) {
            assertEquals(4, count(url, "select count(*) from dialinglist where campaignid = 502"));
        }
    }

    @Test
    public void deletesDeactivateTheContacts() throws Exception
    {
        dao.txCreate(Arrays.asList(contact(503, "5550301", 1), contact(503, "5550302", 1),
                contact(503, "5550303", 4), contact(503, "5550304", 1)));
        List<DialingListEntity> created = read(null, "503", null);
        String active = "select count(*) from dialinglist where campaignid = 503 and active";

        // Phone 5550302 is removed in batch, then txDelete with 4, 9 and a time one day ahead
        // takes the status 4 contact. That leaves the first and fourth contacts active.
        dao.deleteContactsWithMatchingPhonesInBatch(503, Collections.singleton("5550302"));
        dao.txDelete(4, 9, new Date(System.currentTimeMillis() + 86400000L));
        for (String url : urls) {
            assertEquals(2, count(url, active));
        }
        // The first contact's id is passed as text with campaign 503, so only the fourth contact
        // stays active afterwards.
        dao.txDelete(String.valueOf(id(created.get(0))), "503", null, null, null, null, null, null, null, null,
                null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null);
        assertEquals(Arrays.asList(id(created.get(3))), Arrays.asList(id(read(null, "503", null).get(0))));
        for (String url : urls) {
            assertEquals(1, count(url, active));
        }

        // Deactivates the rest, and all four rows remain with dateinactive set.
        dao.txDeleteByCampaignID(503);
        for (String url : urls) {
            assertEquals(0, count(url, active));
            assertEquals(4, count(url, "select count(*) from dialinglist where campaignid = 503 and dateinactive is not null"));
        }
    }

    @Test
    public void aFullGroupOfPhonesLeavesNoEmptyRemainder() throws Exception
    {
        dao.txCreate(Arrays.asList(contact(506, "5550601", 1), contact(506, "5550602", 1)));
        Set<String> phones = new HashSet<String>();
        // Phones 5550602 to 5551601 make exactly 1000 values, and only the first matches a
        // contact. The other contact, 5550601, must stay active.
        for (int i = 0; i < 1000; i++) {
            phones.add(String.valueOf(5550602 + i));
        }

        dao.deleteContactsWithMatchingPhonesInBatch(506, phones);
        for (String url : urls) {
            assertEquals(1, count(url, "select count(*) from dialinglist where campaignid = 506 and active"));
        }
    }

    @Test
    public void callStatusUpdatesReachBothDatabases() throws Exception
    {
        dao.txCreate(Arrays.asList(contact(504, "5550401", 1), contact(504, "5550402", 1), contact(504, "5550403", 1)));
        List<DialingListEntity> created = read(null, "504", null);

        // Trace: contact 1 goes to status 2, contacts 2 and 3 go to 3, then 3 becomes 5 in
        // campaign 504, and 2 becomes 6 with no campaign given. The result is two contacts at 5
        // and one at 6.
        dao.txUpdateCallStatus(id(created.get(0)), 2);
        dao.txBulkUpdateCallStatus(new int[] { id(created.get(1)), id(created.get(2)) }, 3);
        dao.txUpdateCallStatusMatchingRecords(504, 3, 5);
        dao.txUpdateCallStatusMatchingRecords(2, 6);
        for (String url : urls) {
            assertEquals(2, count(url, "select count(*) from dialinglist where campaignid = 504 and callstatus = 5"));
            assertEquals(1, count(url, "select count(*) from dialinglist where campaignid = 504 and callstatus = 6"));
        }
    }

    @Test
    public void replaceOverwritesTheRowOnBothDatabases() throws Exception
    {
        dao.txCreate(contact(505, "5550501", 1));
        DialingListEntity e = read(null, "505", null).get(0);
        e.setFirstName("Ann");
        // The same entity is replaced on its own and then inside a list, and both changes must
        // reach each URL.
        dao.txReplace(e);
        e.setLastName("Lee");
        dao.txReplace(Arrays.asList(e));
        for (String url : urls) {
            assertEquals(1, count(url, "select count(*) from dialinglist where campaignid = 505"
                    + " and firstname = 'Ann' and lastname = 'Lee'"));
        }
    }

    @Test
    public void movingToHistoryTakesTheContactsOutOfBothDatabases() throws Exception
    {
        // Both the list and history tables are emptied, so the moved counts and the history count
        // below see only this test's rows.
        dao.txRemoveAll();
        ((DialingListHistoryDAO) Provider.getDAO("DialingListHistoryDAO")).txRemoveAll();
        dao.txCreate(Arrays.asList(contact(506, "5550601", 1), contact(506, "5550602", 1), contact(506, "5550603", 1)));
        // The first three contacts are deactivated before a fourth active one is added, so the
        // move steps see both inactive and active rows.
        dao.txDeleteByCampaignID(506);
        dao.txCreate(contact(506, "5550604", 1));

        List<Integer> moved = new ArrayList<Integer>();
        // fetchAndMoveDialingList with 2 and 1 is expected to append 3 twice and to take out the
        // three inactive contacts, leaving only the active one.
        dao.fetchAndMoveDialingList(2, 1, moved);
        assertEquals(Arrays.asList(3, 3), moved);
        for (String url : urls) {
            assertEquals(1, count(url, "select count(*) from dialinglist where campaignid = 506"));
        }
        // txMoveToHDSTable takes out the last contact. The history on the first URL then holds all
        // four, inactive and with dateinactive set.
        dao.txMoveToHDSTable(read(null, "506", null).get(0));
        for (String url : urls) {
            assertEquals(0, count(url, "select count(*) from dialinglist where campaignid = 506"));
        }
        assertEquals(4, count(urls[0], "select count(*) from dialinglisthistory where campaignid = 506"
                + " and not active and dateinactive is not null"));
        try {
            // Arguments 1 and 2 are expected to be rejected with IllegalArgumentException.
            dao.fetchAndMoveDialingList(1, 2, moved);
            fail("a batch larger than the page was taken");
        } catch (IllegalArgumentException expected) {
        }
    }
}
