/*
 * Tests the assigned-prompts DAO on top of folders made through the folder DAO. prompts is a
 * shared helper that creates a folder and its prompts. move renames a folder, and paths reduces
 * the beans readAll returns to sorted "id path" strings for whole-set comparison. The tests show
 * several rules. A prompt update keeps the prompt id and leaves the old row inactive with a date.
 * Deactivation hides a prompt from readAll and makes readAssignedPromptEntity throw
 * NoResultException. readAll builds a prompt's full path from its folder's current path.
 */
package com.cisco.persistence;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import com.cisco.persistence.dao.AssignedFolderDAO;
import com.cisco.persistence.dao.AssignedPromptsDAO;
import com.cisco.persistence.entities.AssignedFolderEntity;
import com.cisco.persistence.entities.AssignedPromptsEntity;
import com.cisco.persistence.entitywrapper.AssignedPromptsBean;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

import javax.persistence.NoResultException;

import org.junit.Before;
import org.junit.Test;

public class AssignedPromptsDAOTest
{
    /**
     * Full paths join folder path and prompt name with this separator, so the expected strings
     * below are built with it rather than with a literal slash.
     */
    private static final String SEP = com.cisco.io.File.separator;

    private Example factory;
    private AssignedPromptsDAO dao;

    @Before
    public void setUp()
    {
        factory = Example.get("prompts", true);
        Provider.init("default", factory);
        dao = (AssignedPromptsDAO) Provider.getDAO("AssignedPromptsDAO");
    }

    /** Creates the folder path and in it one prompt per name; returns the prompt ids. */
    static List<Integer> prompts(String path, String... names)
    {
        // Both DAOs are looked up at call time, so this helper works only after setUp has run
        // Provider.init.
        AssignedFolderDAO folders = (AssignedFolderDAO) Provider.getDAO("AssignedFolderDAO");
        // The folder id, not a record id, becomes each prompt's parent; it is looked up in the map
        // by the same path.
        int folderId = folders.txCreate(Arrays.asList(AssignedFolderDAOTest.folder(path))).get(path);
        List<AssignedPromptsEntity> prompts = new ArrayList<AssignedPromptsEntity>();
        for (String name : names) {
            AssignedPromptsEntity prompt = new AssignedPromptsEntity();
            prompt.setName(name);
            // Every prompt is made with type 2, which paths asserts on each bean read back.
            prompt.setType((short) 2);
            prompt.setParentFolderId(folderId);
            prompts.add(prompt);
        }
        // The ids come back in the order of names, which is how the tests index them, e.g.
        // ids.get(0) for hello.wav.
        return ((AssignedPromptsDAO) Provider.getDAO("AssignedPromptsDAO")).txCreate(prompts);
    }

    /** Gives the folder at path a new path, as a new row under the same folder id. */
    static void move(String path, String newPath)
    {
        AssignedFolderDAO folders = (AssignedFolderDAO) Provider.getDAO("AssignedFolderDAO");
        // The update runs inside the scan, so every listed folder with the old path is moved, and
        // nothing happens if the path is absent.
        for (AssignedFolderEntity folder : folders.getAllAssignedFolderPaths()) {
            if (folder.getFolderPath().equals(path)) {
                folder.setFolderPath(newPath);
                folders.txUpdateAssignedFolders(Arrays.asList(folder));
            }
        }
    }

    /** "id path" of each bean, sorted. */
    static Set<String> paths(Collection<AssignedPromptsBean> beans)
    {
        // A TreeSet makes comparison ignore the order in which the DAO returns beans.
        Set<String> paths = new TreeSet<String>();
        for (AssignedPromptsBean bean : beans) {
            assertEquals(2, bean.getType());
            paths.add(bean.getPromptid() + " " + bean.getPromptFullPath());
        }
        return paths;
    }

    private Set<String> readAll(String... paths)
    {
        // readAll takes a set of folder paths; a path with no folder, like /ap/none below,
        // contributes nothing.
        return paths(dao.readAll(new HashSet<String>(Arrays.asList(paths))));
    }

    @Test
    public void createdPromptsAreReadByIdFolderAndPathOnBothDatabases() throws Exception
    {
        List<Integer> ids = prompts("/ap/greet", "hello.wav", "bye.wav");
        prompts("/ap/other", "other.wav");

        AssignedPromptsEntity hello = dao.readAssignedPromptEntity(ids.get(0));
        assertEquals("hello.wav", hello.getName());
        // Both prompts of /ap/greet share one parent folder id; other.wav, under /ap/other, is not
        // counted.
        assertEquals(2, dao.getAssignedPromptsList(Arrays.asList(hello.getParentFolderId())).size());
        assertEquals(new TreeSet<String>(Arrays.asList(ids.get(0) + " /ap/greet" + SEP + "hello.wav",
                ids.get(1) + " /ap/greet" + SEP + "bye.wav")), readAll("/ap/greet", "/ap/none"));
        for (String url : factory.getUrls()) {
            assertEquals(ids.get(1), Db.scalar(url, "select promptid from assignedprompts where name = 'bye.wav' and active"));
        }
    }

    @Test
    public void updateKeepsThePromptIdAndDeactivateHidesIt() throws Exception
    {
        int id = prompts("/ap/menu", "menu.wav").get(0);
        AssignedPromptsEntity prompt = dao.readAssignedPromptEntity(id);
        prompt.setName("menu2.wav");
        dao.txUpdateAssignedPrompt(prompt);

        assertEquals("menu2.wav", dao.readAssignedPromptEntity(id).getName());
        assertEquals(new TreeSet<String>(Arrays.asList(id + " /ap/menu" + SEP + "menu2.wav")), readAll("/ap/menu"));
        for (String url : factory.getUrls()) {
            // After the update, the old name survives only in an inactive row that has a
            // deactivation date.
            assertEquals("menu.wav", Db.scalar(url, "select name from assignedprompts where promptid = " + id
                    + " and not active and dateinactive is not null"));
        }

        dao.txDeactivateAssignedPrompt(Arrays.asList(id));
        assertEquals(0, readAll("/ap/menu").size());
        for (String url : factory.getUrls()) {
            assertEquals(0L, ((Number) Db.scalar(url,
                    "select count(*) from assignedprompts where promptid = " + id + " and active")).longValue());
        }
        // Reading an inactive prompt by id must throw NoResultException rather than return a
        // value.
        try {
            dao.readAssignedPromptEntity(id);
            fail("an inactive prompt was read");
        } catch (NoResultException e) {
            // expected
        }
    }

    @Test
    public void readAllFollowsAMovedFolder()
    {
        int id = prompts("/ap/before", "moved.wav").get(0);
        // Only the folder gets a new row; the prompt keeps its parent folder id, so readAll must
        // reach the new path through the folder's active row.
        move("/ap/before", "/ap/after");

        assertEquals(0, readAll("/ap/before").size());
        assertEquals(new TreeSet<String>(Arrays.asList(id + " /ap/after" + SEP + "moved.wav")), readAll("/ap/after"));
    }
}
