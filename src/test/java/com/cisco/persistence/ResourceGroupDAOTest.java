/*
 * Checks the resource group DAO through one lifecycle: add, rename, a count lookup, a soft delete,
 * then a rename tried after the delete. Reads go through the DAO, and the last step queries each
 * URL of the factory directly with SQL.
 */
package com.cisco.persistence;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.cisco.persistence.dao.ResourceGroupDAO;
import com.cisco.persistence.entities.ResourceGroupEntity;

import org.junit.Test;

public class ResourceGroupDAOTest
{
    @Test
    public void aGroupIsCreatedRenamedCountedAndSoftDeletedOnBothDatabases() throws Exception
    {
        Example factory = Example.get("resourcegroupdao", true);
        Provider.init("default", factory);
        ResourceGroupDAO dao = (ResourceGroupDAO) Provider.getDAO("ResourceGroupDAO");
        ResourceGroupEntity group = new ResourceGroupEntity(0, 0);
        group.setActive(true);
        group.setResourcegroupname("Front");

        int id = dao.txAdd(group);
        dao.txUpdate(id, "Back");
        assertEquals("Back", dao.readById(id).getResourcegroupname());
        // The stored name is Back, so a count of 1 for bACK shows that the name match ignores
        // case.
        assertEquals(1, dao.readCount("bACK"));
        dao.txDelete(id);
        // This rename comes after the delete, and the SQL below still expects Back, so it must
        // leave the inactive row alone.
        dao.txUpdate(id, "Gone");

        assertEquals(0, dao.readCount("back"));
        assertTrue(dao.readAll().isEmpty());
        for (String url : factory.getUrls()) {
            assertEquals("Back", Db.scalar(url, "select resourcegroupname from resourcegroup where resourcegroupid = " + id
                    + " and not active and dateinactive is not null"));
        }
    }
}
