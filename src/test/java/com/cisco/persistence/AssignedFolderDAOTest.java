/*
 * Checks the assigned-folder DAO. Folders created in one call get consecutive folder ids, returned
 * in a map keyed by path. An update writes a new row under the same folder id and stamps the old
 * record row inactive with a date. Deactivation by record id leaves no active row for that folder
 * id. DAO reads go through getAllAssignedFolderPaths, which the active helper scans by path, and
 * each change is also checked with SQL on every factory URL.
 */
package com.cisco.persistence;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import com.cisco.persistence.dao.AssignedFolderDAO;
import com.cisco.persistence.entities.AssignedFolderEntity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;

public class AssignedFolderDAOTest
{
    private Example factory;
    private AssignedFolderDAO dao;

    @Before
    public void setUp()
    {
        factory = Example.get("prompts", true);
        Provider.init("default", factory);
        dao = (AssignedFolderDAO) Provider.getDAO("AssignedFolderDAO");
    }

    /**
     * Package-level so AssignedPromptsDAOTest can build folders the same way; only the path is
     * set, and ids come from txCreate.
     */
    static AssignedFolderEntity folder(String path)
    {
        AssignedFolderEntity folder = new AssignedFolderEntity();
        folder.setFolderPath(path);
        return folder;
    }

    /**
     * Linear scan of the DAO's folder list; null means no returned folder has that path, which the
     * tests treat as the path no longer being active.
     */
    private AssignedFolderEntity active(String path)
    {
        for (AssignedFolderEntity folder : dao.getAllAssignedFolderPaths()) {
            if (folder.getFolderPath().equals(path)) {
                return folder;
            }
        }
        return null;
    }

    @Test
    public void createdFoldersAreActiveOnBothDatabases() throws Exception
    {
        Map<String, Integer> ids = dao.txCreate(Arrays.asList(folder("/af/a"), folder("/af/b")));

        // Folders are numbered in list order, so /af/b gets the id of /af/a plus one, for example
        // 7 and 8.
        assertEquals(ids.get("/af/a") + 1, ids.get("/af/b").intValue());
        assertEquals(ids.get("/af/b").intValue(), active("/af/b").getFolderid());
        for (String url : factory.getUrls()) {
            assertEquals(ids.get("/af/a"), Db.scalar(url,
                    "select folderid from assignedfolder where folderpath = '/af/a' and active"));
        }
    }

    @Test
    public void updateMakesANewRowUnderTheFolderIdAndDeactivateRetiresIt() throws Exception
    {
        int id = dao.txCreate(Arrays.asList(folder("/af/old"))).get("/af/old");
        AssignedFolderEntity folder = active("/af/old");
        // Saved before the update, because the update gives the folder a new record row and this
        // old record id is how the retired row is found in SQL.
        int oldRecord = folder.getAssignedFoldersEntityPK().getRecordid();
        folder.setFolderPath("/af/new");
        dao.txUpdateAssignedFolders(new ArrayList<AssignedFolderEntity>(Arrays.asList(folder)));

        assertNull(active("/af/old"));
        AssignedFolderEntity moved = active("/af/new");
        assertEquals(id, moved.getFolderid());
        for (String url : factory.getUrls()) {
            // The old record row must now be inactive and carry a deactivation date.
            assertNotNull(Db.scalar(url, "select dateinactive from assignedfolder where recordid = " + oldRecord
                    + " and not active"));
            assertEquals(id, Db.scalar(url, "select folderid from assignedfolder where folderpath = '/af/new' and active"));
        }

        // Deactivation takes record ids, not folder ids, so the record id of the new row is
        // passed.
        List<Integer> records = Arrays.asList(moved.getAssignedFoldersEntityPK().getRecordid());
        dao.txDeactivateAssignedFolderEntities(records);
        assertNull(active("/af/new"));
        for (String url : factory.getUrls()) {
            assertEquals(0L, ((Number) Db.scalar(url,
                    "select count(*) from assignedfolder where folderid = " + id + " and active")).longValue());
        }
    }
}
