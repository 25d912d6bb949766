/*
 * Takes chat trigger points keyed by csqid through add, read, rename, soft delete and an update
 * aimed at the deleted key. It then checks names, the active flag and the deactivation date on
 * every database URL. One entity object is reused for both updates, with its key changed between
 * them.
 */
package com.cisco.persistence;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import com.cisco.persistence.dao.ChatTriggerPointDAO;
import com.cisco.persistence.entities.ChatTriggerPointEntity;
import com.cisco.persistence.entities.ChatTriggerPointEntityPK;

import org.junit.Test;

public class ChatTriggerPointDAOTest
{
    @Test
    public void addRenameAndSoftDeleteOnBothDatabases() throws Exception
    {
        Example factory = Example.get("chattrigger", true);
        Provider.init("default", factory);
        ChatTriggerPointDAO dao = (ChatTriggerPointDAO) Provider.getDAO("ChatTriggerPointDAO");
        ChatTriggerPointEntity point = new ChatTriggerPointEntity(new ChatTriggerPointEntityPK(601), "Web", false);
        dao.txAdd(point);
        dao.txAdd(new ChatTriggerPointEntity(new ChatTriggerPointEntityPK(602), "Mobile", true));
        assertEquals("Web", dao.readById(601).getChatTriggerPointName());
        assertEquals(2, dao.readAll().size());

        // The rename to "Web EU" is written while the entity still has key 601.
        point.setChatTriggerPointName("Web EU");
        dao.txUpdate(point);
        dao.txDelete(602);
        // A deleted trigger point reads as null here, not as an exception.
        assertNull(dao.readById(602));
        point.setChatTriggerPointName("Mobile EU");
        // The entity now carries the deleted key 602. The test expects this update to leave that
        // row inactive and still named "Mobile".
        point.setChatTriggerPointEntityPK(new ChatTriggerPointEntityPK(602));
        dao.txUpdate(point);
        // Only 601 is still active, so the update did not revive 602.
        assertEquals(1, dao.readAll().size());
        for (String url : factory.getUrls()) {
            assertEquals("Web EU", Db.scalar(url, "select chattriggerpointname from chattriggerpoint where csqid = 601"));
            assertEquals("Mobile", Db.scalar(url, "select chattriggerpointname from chattriggerpoint where not active and csqid = 602"));
            assertNotNull(Db.scalar(url, "select dateinactive from chattriggerpoint where csqid = 602"));
        }
    }
}
