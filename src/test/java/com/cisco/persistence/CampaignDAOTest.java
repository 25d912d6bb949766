/*
 * Tests the campaign DAO, where a campaign is stored with CSQ maps and a supervisor map keyed by
 * campaign id. create makes a campaign through txCreate and recovers its id by reading it back by
 * name. count runs a count query on one URL. A replace keeps the id and writes new rows while the
 * old ones turn inactive; replacing an absent id throws ConcurrentModificationException. Delete by
 * id or by criteria deactivates the campaign and its maps. The delete by id also retires
 * dialing-list contacts and supervisor maps and removes import status rows.
 */
package com.cisco.persistence;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.cisco.persistence.dao.CampaignDAO;
import com.cisco.persistence.dao.DialingListDAO;
import com.cisco.persistence.dao.OutboundImportStatusDAO;
import com.cisco.persistence.entities.CampaignEntity;
import com.cisco.persistence.util.OutboundContactsImportStatus;
import com.cisco.persistence.util.OutboundContactsImportType;

import java.util.Arrays;
import java.util.ConcurrentModificationException;

import org.junit.Before;
import org.junit.Test;

public class CampaignDAOTest
{
    private String[] urls;
    private CampaignDAO dao;

    @Before
    public void setUp()
    {
        Example factory = Example.get("campaign", true);
        Provider.init("default", factory);
        urls = factory.getUrls();
        dao = (CampaignDAO) Provider.getDAO("CampaignDAO");
    }

    /**
     * Only name and enabled are set; the campaign id comes from the DAO.
     */
    private static CampaignEntity campaign(String name)
    {
        CampaignEntity c = new CampaignEntity();
        c.setCampaignName(name);
        c.setEnabled(true);
        return c;
    }

    /** Creates the campaign and returns its id. */
    private int create(String name, String[] csqs, String supervisor)
    {
        // CSQ ids go in as strings, e.g. {"21", "22"}, and getCSQIDs returns them as integers 21
        // and 22; a null array gives no CSQs.
        dao.txCreate(campaign(name), csqs, supervisor);
        // txCreate is not used for the id, so the campaign is read back by name; names must be
        // unique for get(0) to be the new campaign.
        return dao.readCampaign(name, null, null, null, null, null).get(0).getCampaignPK().getCampaignID();
    }

    private static long count(String url, String sql) throws Exception
    {
        return ((Number) Db.scalar(url, sql)).longValue();
    }

    @Test
    public void createsACampaignWithItsMaps() throws Exception
    {
        int id = create("Spring drive", new String[] { "21", "22" }, "sup1");

        assertEquals(Arrays.asList(21, 22), dao.getCSQIDs(id));
        assertEquals("sup1", dao.getSupervisorID(id));
        assertEquals("Spring drive", dao.getCampaignName(id));
        assertEquals("Spring drive", dao.getActiveCampaigns().get(id));
        for (String url : urls) {
            assertEquals(1, count(url, "select count(*) from campaign where active and campaignid = " + id));
            assertEquals(2, count(url, "select count(*) from campaigncsqmap where active and campaignid = " + id));
            assertEquals(1, count(url, "select count(*) from campaignsupervisormap where active and campaignid = " + id));
        }
    }

    @Test
    public void replaceKeepsTheIdAndDeactivatesTheOldRows() throws Exception
    {
        int id = create("Summer drive", new String[] { "31" }, "supA");
        // Arguments are the new entity, the new CSQ ids, the existing campaign id and the new
        // supervisor.
        dao.txReplace(campaign("Summer drive 2"), new String[] { "32" }, id, "supB");

        assertEquals("Summer drive 2", dao.readCampaign(null, String.valueOf(id), null, null, null, null).get(0).getCampaignName());
        assertEquals(Arrays.asList(32), dao.getCSQIDs(id));
        assertEquals("supB", dao.getSupervisorID(id));
        for (String url : urls) {
            // Two campaign rows share one id, the original and the replacement, with only the
            // replacement active.
            assertEquals(2, count(url, "select count(*) from campaign where campaignid = " + id));
            assertEquals(1, count(url, "select count(*) from campaign where active and campaignid = " + id));
            assertEquals(1, count(url, "select count(*) from campaigncsqmap where active and campaignid = " + id));
        }

        try {
            // Id 99999 has no campaign, so the replace must throw and create nothing under the new
            // name.
            dao.txReplace(campaign("Nowhere"), null, 99999, null);
            fail("a campaign that is not there was replaced");
        } catch (ConcurrentModificationException expected) {
        }
        assertTrue(dao.readCampaign("Nowhere", null, null, null, null, null).isEmpty());
    }

    @Test
    public void deleteDeactivatesTheCampaignItsMapsAndContacts() throws Exception
    {
        // Two dialing-list contacts, an import status record and a supervisorcampaignmap row are
        // added so the delete has every dependent kind to handle.
        int id = create("Autumn drive", new String[] { "41" }, "supC");
        ((DialingListDAO) Provider.getDAO("DialingListDAO")).txCreate(Arrays.asList(
                DialingListDAOTest.contact(id, "5550701", 1), DialingListDAOTest.contact(id, "5550702", 1)));
        ((OutboundImportStatusDAO) Provider.getDAO("OutboundImportStatusDAO")).txCreate(id,
                OutboundContactsImportType.AUTO, OutboundContactsImportStatus.COMPLETED, 1L, 2, 2);
        for (String url : urls) {
            // Inserted by raw SQL on every URL, with the campaign id also used as the record id.
            Db.exec(url, "insert into supervisorcampaignmap(recordid, profileid, campaignid, resourceloginid, active)"
                    + " values(" + id + ", 1, " + id + ", 'supC', true)");
        }

        assertNotNull(dao.txDelete(id));
        assertTrue(dao.getActiveCampaigns().get(id) == null);
        // After delete, getSupervisorID yields an empty string rather than null.
        assertEquals("", dao.getSupervisorID(id));
        for (String url : urls) {
            for (String table : new String[] { "campaign", "campaigncsqmap", "campaignsupervisormap",
                    "supervisorcampaignmap", "dialinglist" }) {
                assertEquals(table, 0, count(url, "select count(*) from " + table + " where active and campaignid = " + id));
            }
        }
        // Import status rows are counted without an active condition, so they must be removed, not
        // deactivated; this is checked only on the first URL.
        assertEquals(0, count(urls[0], "select count(*) from outboundimportstatus where campaignid = " + id));
    }

    @Test
    public void criteriaDeleteDeactivatesTheMatchingCampaign() throws Exception
    {
        int id = create("Winter drive", new String[] { "51" }, "supD");
        // A criteria delete with only the campaign id given and every other filter null.
        dao.txDelete(null, String.valueOf(id), null, null, null);

        assertTrue(dao.readCampaign(null, String.valueOf(id), null, null, null, null).isEmpty());
        assertTrue(dao.getCSQIDs(id).isEmpty());
        for (String url : urls) {
            for (String table : new String[] { "campaign", "campaigncsqmap", "campaignsupervisormap" }) {
                assertEquals(table, 0, count(url, "select count(*) from " + table + " where active and campaignid = " + id));
            }
        }
    }

    @Test
    public void theNameOfAnEditedCampaignIsItsActiveOne()
    {
        int id = create("Spring sale", null, "supE");
        // The old row still holds the old name, so getCampaignName must read the active row to
        // return "Spring sale 2".
        dao.txReplace(campaign("Spring sale 2"), null, id, "supE");

        assertEquals("Spring sale 2", dao.getCampaignName(id));
    }
}
