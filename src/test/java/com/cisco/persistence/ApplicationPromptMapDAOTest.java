/*
 * Checks how prompts are assigned to applications: txUpdate adds and removes assignments, deletes
 * work per prompt or per application, and only active prompts under their current folder are
 * returned. Prompts and folders are made with AssignedPromptsDAOTest helpers. Results are compared
 * as sorted "id path" strings, and the active mapping rows are counted on every database.
 */
package com.cisco.persistence;

import static org.junit.Assert.assertEquals;

import com.cisco.persistence.dao.ApplicationPromptMapDAO;
import com.cisco.persistence.dao.AssignedPromptsDAO;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

import org.junit.Before;
import org.junit.Test;

public class ApplicationPromptMapDAOTest
{
    private static final String SEP = com.cisco.io.File.separator;

    private Example factory;
    private ApplicationPromptMapDAO dao;

    @Before
    public void setUp()
    {
        factory = Example.get("prompts", true);
        Provider.init("default", factory);
        dao = (ApplicationPromptMapDAO) Provider.getDAO("ApplicationPromptMapDAO");
    }

    private Set<String> prompts(String app)
    {
        return AssignedPromptsDAOTest.paths(dao.getAssociatedPrompts(app));
    }

    /**
     * Builds the expected set for the chosen indexes. For path "/apm/a" with indexes 0 and 1 it
     * gives "<id0> /apm/a<SEP>p0.wav" and the same for p1, matching the names the prompts were
     * created with.
     */
    private Set<String> expected(String path, List<Integer> ids, int... which)
    {
        Set<String> set = new TreeSet<String>();
        for (int i : which) {
            set.add(ids.get(i) + " " + path + SEP + "p" + i + ".wav");
        }
        return set;
    }

    /**
     * Counts only active rows, so unassigned mappings may stay behind as inactive rows without
     * changing the count.
     */
    private long activeMappings(String url, String app) throws Exception
    {
        return ((Number) Db.scalar(url, "select count(*) from applicationpromptmap where applicationname = '"
                + app + "' and active")).longValue();
    }

    @Test
    public void updateAssignsAndUnassignsOnBothDatabases() throws Exception
    {
        List<Integer> ids = AssignedPromptsDAOTest.prompts("/apm/a", "p0.wav", "p1.wav", "p2.wav");
        dao.txUpdate("AppA", new HashSet<Integer>(ids.subList(0, 2)), Collections.<Integer>emptyList());
        assertEquals(expected("/apm/a", ids, 0, 1), prompts("AppA"));

        // Assigns prompt 2 and unassigns prompt 0 in one call, which leaves prompts 1 and 2 and
        // two active mapping rows on each database.
        dao.txUpdate("AppA", new HashSet<Integer>(ids.subList(2, 3)), ids.subList(0, 1));
        assertEquals(expected("/apm/a", ids, 1, 2), prompts("AppA"));
        for (String url : factory.getUrls()) {
            assertEquals(2L, activeMappings(url, "AppA"));
        }
    }

    @Test
    public void deleteByPromptReachesEveryApplicationAndDeleteByApplicationOnlyOne() throws Exception
    {
        List<Integer> ids = AssignedPromptsDAOTest.prompts("/apm/b", "p0.wav", "p1.wav");
        Set<Integer> both = new HashSet<Integer>(ids);
        dao.txUpdate("AppB", both, Collections.<Integer>emptyList());
        dao.txUpdate("AppC", both, Collections.<Integer>emptyList());

        // Deleting by prompt id removes prompt 0 from both applications.
        dao.txDeleteByPromptId(ids.subList(0, 1));
        assertEquals(expected("/apm/b", ids, 1), prompts("AppB"));
        assertEquals(expected("/apm/b", ids, 1), prompts("AppC"));

        dao.txDeleteByApplicationName("AppB");
        assertEquals(0, prompts("AppB").size());
        assertEquals(expected("/apm/b", ids, 1), prompts("AppC"));
        for (String url : factory.getUrls()) {
            assertEquals(0L, activeMappings(url, "AppB"));
            assertEquals(1L, activeMappings(url, "AppC"));
        }
    }

    @Test
    public void onlyActivePromptsAreAssociatedUnderTheirActiveFolderPath()
    {
        List<Integer> ids = AssignedPromptsDAOTest.prompts("/apm/c", "p0.wav", "p1.wav");
        dao.txUpdate("AppD", new HashSet<Integer>(ids), Collections.<Integer>emptyList());
        ((AssignedPromptsDAO) Provider.getDAO("AssignedPromptsDAO")).txDeactivateAssignedPrompt(ids.subList(1, 2));
        // Together with the deactivation of prompt 1 just above, moving the folder leaves only
        // prompt 0, reported under the new path /apm/d.
        AssignedPromptsDAOTest.move("/apm/c", "/apm/d");

        assertEquals(expected("/apm/d", ids, 0), prompts("AppD"));
    }
}
