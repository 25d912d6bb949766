/*
 * Tests two read methods of the campaign-CSQ map DAO on one database, with rows inserted by raw
 * SQL instead of through a DAO. Each test puts active and inactive rows side by side, so the
 * assertions show that only active rows are returned.
 */
package com.cisco.persistence;

import static org.junit.Assert.assertEquals;

import com.cisco.persistence.dao.CampaignCSQMapDAO;

import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;

public class CampaignCSQMapDAOTest
{
    private String url;
    private CampaignCSQMapDAO dao;

    @Before
    public void setUp()
    {
        Example factory = Example.get("campaigncsqmap", false);
        Provider.init("default", factory);
        url = factory.getUrls()[0];
        dao = (CampaignCSQMapDAO) Provider.getDAO("CampaignCSQMapDAO");
    }

    @Test
    public void readsTheActiveCampaignsOfACsq() throws Exception
    {
        // Campaign 902 is on CSQ 91 but inactive, and 903 is active but on CSQ 92, so only 901 may
        // come back.
        Db.exec(url, "insert into campaigncsqmap(recordid, campaignid, csqid, active, createdatetime)"
                + " values(1, 901, 91, true, now()), (2, 902, 91, false, now()), (3, 903, 92, true, now())");
        assertEquals(Arrays.asList(901), dao.getCampaignIDs(91));
    }

    @Test
    public void readsActiveQueuesByIdAndName() throws Exception
    {
        // Template for contactservicequeue rows: format fills in the record id, the queue id and
        // the active flag, and all other columns are fixed values.
        String insert = "insert into contactservicequeue(recordid, profileid, contactservicequeueid, csqname, active,"
                + " autowork, prompt, queuealgorithm, queuetype, resourcepooltype, selectioncriteria, servicelevel,"
                + " servicelevelpercentage, emailauthtype, channelproviderid, reviewqueueid, pollinginterval, snapshotage)"
                + " values(%d, 1, %d, 'Sales', %s, false, '', 'FIFO', 1, 1, '', 5, 70, 0, 0, 0, 0, 0)";
        Db.exec(url, String.format(insert, 1, 93, "true"));
        Db.exec(url, String.format(insert, 2, 94, "false"));

        // Both rows are named Sales but only queue 93 is active; filters are strings, and a null
        // drops that filter.
        assertEquals(1, dao.readContactServiceQueue(null, "Sales").size());
        assertEquals(1, dao.readContactServiceQueue("93", "Sales").size());
        // Queue 94 exists but is inactive, so a search by its id alone finds nothing.
        assertEquals(0, dao.readContactServiceQueue("94", null).size());
    }
}
