/*
 * Checks the supervisor queries of AdvancedSupervisorDAO against the test databases: supervisors
 * with and without teams, a supervisor's teams and their CSQs, campaigns with their supervisors,
 * and the applications and calendars mapped to supervisors. Fixtures come partly from other DAOs
 * and partly from raw inserts into the first database, with helpers from TeamDAOTest and
 * ContactServiceQueueDAOTest. Most assertions pick out the logins or names each test created
 * rather than checking whole results.
 */
package com.cisco.persistence;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.cisco.persistence.dao.AdvancedSupervisorDAO;
import com.cisco.persistence.dao.ContactServiceQueueDAO;
import com.cisco.persistence.dao.SupervisorApplicationMapDAO;
import com.cisco.persistence.dao.SupervisorCalendarMapDAO;
import com.cisco.persistence.dao.SupervisorCampaignMapDAO;
import com.cisco.persistence.dao.TeamDAO;
import com.cisco.persistence.entitywrapper.AdvancedSupervisorBean;
import com.cisco.persistence.entitywrapper.SupervisorCampaignDataBean;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;

public class AdvancedSupervisorDAOTest
{
    private String[] urls;
    private AdvancedSupervisorDAO dao;

    @Before
    public void setUp()
    {
        Example factory = Example.get("supervisors", true);
        Provider.init("default", factory);
        urls = factory.getUrls();
        dao = (AdvancedSupervisorDAO) Provider.getDAO("AdvancedSupervisorDAO");
    }

    /**
     * Keeps the rows whose first column equals the login. The detail queries put the login id
     * first, so this isolates one supervisor's rows from any others.
     */
    private static List<Object[]> rowsOf(List<Object[]> rows, String login)
    {
        List<Object[]> found = new ArrayList<Object[]>();
        for (Object[] row : rows) {
            if (login.equals(row[0])) {
                found.add(row);
            }
        }
        return found;
    }

    @Test
    public void supervisorsAreListedWithTheirTeamsThenThoseWithoutAny() throws Exception
    {
        TeamDAO teamDAO = (TeamDAO) Provider.getDAO("TeamDAO");
        // txAddExt returns the new team id. It is used below both to place the agent in the team
        // and to check the lead's team id.
        int team = teamDAO.txAddExt(-1, "Advanced team", "as.lead", new String[0], new String[0], 0, (short) 0, true, false);
        // The fourth argument is 2 for as.lead and as.free and 1 for as.agent. Only the first two
        // are expected in the supervisor list, and only the agent gets the team id as its last
        // argument.
        TeamDAOTest.addResource(urls, 7101, "as.lead", 2, true, 0);
        TeamDAOTest.addResource(urls, 7102, "as.free", 2, true, 0);
        TeamDAOTest.addResource(urls, 7103, "as.agent", 1, true, team);

        List<AdvancedSupervisorBean> beans = dao.getSupervisors();
        List<String> logins = new ArrayList<String>();
        for (AdvancedSupervisorBean bean : beans) {
            logins.add(bean.getSupervisorLoginId());
        }
        // as.lead must be present and listed before as.free, which has no team. If as.lead were
        // missing, indexOf would give -1 and the first clause would fail.
        assertTrue(logins.indexOf("as.lead") >= 0 && logins.indexOf("as.lead") < logins.indexOf("as.free"));
        assertEquals(-1, logins.indexOf("as.agent"));
        AdvancedSupervisorBean lead = beans.get(logins.indexOf("as.lead"));
        assertEquals("First as.lead", lead.getSupervisorFirstName());
        assertEquals("Advanced team", lead.getTeamName());
        assertEquals(Integer.valueOf(team), lead.getTeamId());
        assertEquals(Short.valueOf((short) 0), lead.getSupervisorType());
        // Both supervisors were added the same way, and the mask reads 3 for each: here from the
        // bean, and below for as.free through getSupervisorCapabilities.
        assertEquals(Short.valueOf((short) 3), lead.getCapabilitiesMask());
        assertEquals(Boolean.TRUE, lead.getAcdBusyOnNonAcdBusy());
        AdvancedSupervisorBean free = beans.get(logins.indexOf("as.free"));
        assertEquals("Last as.free", free.getSupervisorLastName());
        // A supervisor without any team is still listed, with null team fields.
        assertEquals(null, free.getTeamName());
        assertEquals(3, dao.getSupervisorCapabilities("as.free"));
    }

    @Test
    public void aSupervisorsTeamDataLeadsToTheActiveCsqsOfTheTeam() throws Exception
    {
        ContactServiceQueueDAO csqDAO = (ContactServiceQueueDAO) Provider.getDAO("ContactServiceQueueDAO");
        int kept = ContactServiceQueueDAOTest.addCsq(csqDAO, -1, "Team data kept", 1);
        int deleted = ContactServiceQueueDAOTest.addCsq(csqDAO, -1, "Team data deleted", 1);
        // The CSQ id list names 'kept' twice and also names the CSQ deleted on the next line. The
        // single-entry result below therefore shows that duplicates and deleted CSQs are dropped.
        int team = ((TeamDAO) Provider.getDAO("TeamDAO")).txAddExt(-1, "Team data", "", new String[] { "as.second" },
                new String[] { String.valueOf(kept), String.valueOf(deleted), String.valueOf(kept) }, 0, (short) 0, false, false);
        csqDAO.txDelete(deleted);

        List<Object[]> teams = dao.getSupervisorTeamData("as.second");
        assertEquals(1, teams.size());
        // Each team row holds the team name, a short 1 and the team id. The next line feeds that
        // id back in as the team argument.
        assertArrayEquals(new Object[] { "Team data", (short) 1, team }, teams.get(0));
        assertEquals(Arrays.asList("Team data kept"), dao.getCsqsAssignedToTeam((Integer) teams.get(0)[2]));
    }

    @Test
    public void campaignsAreListedWithTheirSupervisorsOrNone() throws Exception
    {
        TeamDAOTest.addResource(urls, 7201, "as.camp", 2, true, 0);
        for (int id = 1; id <= 2; id++) {
            // Campaigns 701 and 702 are inserted straight into the first database, and only 701
            // gets a supervisor below.
            Db.exec(urls[0], "insert into campaign(recordid, campaignid, profileid, createdatetime, campaignname, enabled, starttime,"
                    + " endtime, cachesize, maxattempts, ansmachineretry, active, dialertype, campaigntype)"
                    + " values (" + id + ", " + (700 + id) + ", 1, now(), 'Campaign " + id + "', true, 0, 0, 1, 1, false, true, 2, 1)");
        }
        ((SupervisorCampaignMapDAO) Provider.getDAO("SupervisorCampaignMapDAO")).txCreate("as.camp", 701);

        // The map is keyed by campaign name.
        Map<String, SupervisorCampaignDataBean> campaigns = dao.getSupervisorCampaignData();
        SupervisorCampaignDataBean managed = campaigns.get("Campaign 1");
        assertEquals(701, managed.getCampaignId());
        assertEquals("1", managed.getCampaignType());
        assertEquals("2", managed.getDialerType());
        // A supervisor's display name is the first and last name joined by a space, built from the
        // 'First ' and 'Last ' names the resource helper assigns.
        assertEquals(Arrays.asList("First as.camp Last as.camp"), managed.getSupervisorNames());
        assertEquals(Arrays.asList("as.camp"), managed.getSupervisorLoginIds());
        assertEquals(702, campaigns.get("Campaign 2").getCampaignId());
        // A campaign with no supervisor is still in the map, with an empty login list rather than
        // null.
        assertEquals(Collections.emptyList(), campaigns.get("Campaign 2").getSupervisorLoginIds());
    }

    @Test
    public void supervisorsAreListedWithTheActiveApplicationsAndCalendarsTheyManage() throws Exception
    {
        // Only application 731 and calendar 741 are created, so the mapping to 732 below points at
        // no application row.
        Db.exec(urls[0], "insert into crsapplication(recordid, profileid, applicationid, configclass, version, configimplclass,"
                + " applicationname, applicationtype, applicationenabled, numofsessions, createdatetime, active)"
                + " values (7301, 1, 731, 'c', 1, 'c', 'Main menu', 'Cisco Script Application', true, 5, now(), true)");
        Db.exec(urls[0], "insert into cccalendar(recordid, calid, name, version, timezone, caltype, hasspecialdays, hasholidays, active)"
                + " values (7401, 741, 'Holidays', 1, 'UTC', 1, false, true, true)");
        ((SupervisorApplicationMapDAO) Provider.getDAO("SupervisorApplicationMapDAO")).txCreate("as.apps", 731);
        ((SupervisorApplicationMapDAO) Provider.getDAO("SupervisorApplicationMapDAO")).txCreate("as.apps", 732);
        ((SupervisorCalendarMapDAO) Provider.getDAO("SupervisorCalendarMapDAO")).txCreate("as.apps", 741);

        List<Object[]> applications = rowsOf(dao.getSupervisorApplicationDetails(), "as.apps");
        // The mapping to the missing application 732 yields no row, so only 731 remains.
        assertEquals(1, applications.size());
        assertArrayEquals(new Object[] { "as.apps", 731, "Main menu" }, applications.get(0));
        List<Object[]> calendars = rowsOf(dao.getSupervisorCalendarDetails(), "as.apps");
        assertEquals(1, calendars.size());
        assertArrayEquals(new Object[] { "as.apps", 741, "Holidays" }, calendars.get(0));
    }
}
