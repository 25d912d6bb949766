/*
 * Tests the supervisor campaign map DAO. A supervisor login is linked to campaign ids, a link can
 * be looked up with isAssociationExists, and a replace swaps the whole set. SQL counts on each
 * factory URL check the rows behind each step.
 */
package com.cisco.persistence;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.cisco.persistence.dao.SupervisorCampaignMapDAO;
import com.cisco.persistence.entities.SupervisorCampaignMapEntity;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

import org.junit.Before;
import org.junit.Test;

public class SupervisorCampaignMapDAOTest
{
    private String[] urls;
    private SupervisorCampaignMapDAO dao;

    @Before
    public void setUp()
    {
        Example factory = Example.get("supervisors", true);
        Provider.init("default", factory);
        urls = factory.getUrls();
        dao = (SupervisorCampaignMapDAO) Provider.getDAO("SupervisorCampaignMapDAO");
    }

    /**
     * Collects the campaign ids the DAO lists for the login.
     */
    private Set<Integer> campaigns(String login)
    {
        Set<Integer> ids = new HashSet<Integer>();
        for (SupervisorCampaignMapEntity map : dao.getSupervisorCampaignList(login)) {
            ids.add(map.getCampaignID());
        }
        return ids;
    }

    private long count(String url, String where) throws Exception
    {
        return ((Number) Db.scalar(url, "select count(*) from supervisorcampaignmap where " + where)).longValue();
    }

    @Test
    public void aSupervisorsCampaignIsStoredOnBothDatabases() throws Exception
    {
        dao.txCreate("km.one", 911);

        assertEquals(Collections.singleton(911), campaigns("km.one"));
        assertTrue(dao.isAssociationExists("km.one", 911));
        // The lookup must be false for a campaign that was never linked to this login.
        assertFalse(dao.isAssociationExists("km.one", 912));
        for (String url : urls) {
            assertEquals(1, count(url, "active and resourceloginid = 'km.one' and campaignid = 911"));
        }
    }

    @Test
    public void replaceDeactivatesTheOldMappingsOnBothDatabases() throws Exception
    {
        dao.txCreate("km.two", 920);
        // After the replace only 921 and 922 are active, and 920 remains as one inactive, dated
        // row.
        dao.txReplace("km.two", Arrays.asList(921, 922));

        assertEquals(new HashSet<Integer>(Arrays.asList(921, 922)), campaigns("km.two"));
        assertFalse(dao.isAssociationExists("km.two", 920));
        for (String url : urls) {
            assertEquals(2, count(url, "active and resourceloginid = 'km.two'"));
            assertEquals(1, count(url, "not active and dateinactive is not null and campaignid = 920"));
        }
    }
}
