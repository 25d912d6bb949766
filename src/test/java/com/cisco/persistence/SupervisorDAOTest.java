/*
 * Tests the supervisor DAO: creating a supervisor row, and finding the CSQs and resources a
 * supervisor manages through its teams. The second test builds its data with the CSQ and team DAOs
 * and the resource helper of the team test. It then checks what the supervisor queries derive from
 * that data.
 */
package com.cisco.persistence;

import static org.junit.Assert.assertEquals;

import com.cisco.persistence.dao.ContactServiceQueueDAO;
import com.cisco.persistence.dao.SupervisorDAO;
import com.cisco.persistence.dao.TeamDAO;
import com.cisco.persistence.entities.SupervisorEntity;
import com.cisco.persistence.entitywrapper.SupervisorTeamCSQBean;

import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;

public class SupervisorDAOTest
{
    private String[] urls;
    private SupervisorDAO dao;

    @Before
    public void setUp()
    {
        Example factory = Example.get("supervisors", true);
        Provider.init("default", factory);
        urls = factory.getUrls();
        dao = (SupervisorDAO) Provider.getDAO("SupervisorDAO");
    }

    @Test
    public void aSupervisorRowIsCreatedActiveOnBothDatabases() throws Exception
    {
        SupervisorEntity supervisor = new SupervisorEntity();
        supervisor.setResourceloginid("sd.created");
        supervisor.setManagedteamid(5);
        // The create fills in the entity's record id, which must match the row found on each URL.
        dao.txCreateSupervisor(supervisor);

        for (String url : urls) {
            assertEquals(supervisor.getSupervisorEntityPK().getRecordid(), Db.scalar(url,
                    "select recordid from supervisor where active and managedteamid = 5 and resourceloginid = 'sd.created'"));
        }
    }

    @Test
    public void aSupervisorManagesTheActiveCsqsOfTheTypeAndTheActiveMembersOfItsTeams() throws Exception
    {
        ContactServiceQueueDAO csqDAO = (ContactServiceQueueDAO) Provider.getDAO("ContactServiceQueueDAO");
        // One CSQ is added with type 1 and one with type 2, and both are mapped to the team below.
        int email = ContactServiceQueueDAOTest.addCsq(csqDAO, -1, "Managed email", 1);
        int chat = ContactServiceQueueDAOTest.addCsq(csqDAO, -1, "Managed chat", 2);
        // sd.lead becomes the team's primary supervisor, with no secondaries and both CSQs mapped.
        int team = ((TeamDAO) Provider.getDAO("TeamDAO")).txAddExt(-1, "Managed team", "sd.lead", new String[0],
                new String[] { String.valueOf(email), String.valueOf(chat) }, 0, (short) 0, false, false);
        TeamDAOTest.addResource(urls, 8101, "sd.agent", 1, true, team);
        // sd.left is inactive, so only sd.agent is expected among the managed resources.
        TeamDAOTest.addResource(urls, 8102, "sd.left", 1, false, team);

        // Passing 2 selects only the CSQ added with type 2, so the email CSQ is left out.
        List<SupervisorTeamCSQBean> csqs = dao.getTeamCsqDetails("sd.lead", 2);
        assertEquals(1, csqs.size());
        assertEquals(chat, csqs.get(0).getCsqId());
        assertEquals("Managed team", csqs.get(0).getTeamName());
        assertEquals(0, csqs.get(0).getSupervisorType());
        assertEquals("sd.lead", csqs.get(0).getResourceloginid());
        assertEquals(Arrays.asList("sd.agent"), dao.getManagedResources("sd.lead"));

        // Once the chat CSQ is deleted it no longer appears, and the list is empty.
        csqDAO.txDelete(chat);
        assertEquals(0, dao.getTeamCsqDetails("sd.lead", 2).size());
    }
}
