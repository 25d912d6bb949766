/*
 * Checks that chat form fields get ids from the ChatUserForm seed, come back in their order value
 * per widget and by widget across all fields, and are deactivated by widget on every database URL.
 */
package com.cisco.persistence;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.cisco.persistence.dao.ChatUserFormDAO;
import com.cisco.persistence.entities.ChatUserFormEntity;

import java.util.List;

import org.junit.Test;

public class ChatUserFormDAOTest
{
    @Test
    public void fieldsGetSeededIdsReadInOrderAndAreDeactivatedOnBothDatabases() throws Exception
    {
        Example factory = Example.get("chatuserform", true);
        Provider.init("default", factory);
        ChatUserFormDAO dao = (ChatUserFormDAO) Provider.getDAO("ChatUserFormDAO");
        // txAdd returns the assigned field id. The short argument sets the order: name (1) reads
        // before email (2) though it was added after.
        int email = dao.txAdd(new ChatUserFormEntity(702, "email", 0, (short) 2));
        int name = dao.txAdd(new ChatUserFormEntity(702, "name", 0, (short) 1));
        dao.txAdd(new ChatUserFormEntity(701, "phone", 0, (short) 5));

        List<ChatUserFormEntity> fields = dao.readById(702);
        assertEquals(name, fields.get(0).getFieldId());
        assertEquals("email", fields.get(1).getFieldName());
        // phone's widget 701 comes first though it was added last, so readAll orders by widget id.
        assertEquals(701, dao.readAll().get(0).getWdID());
        for (String url : factory.getUrls()) {
            assertEquals(email, ((Number) Db.scalar(url, "select fieldId from ChatUserForm where fieldName = 'email'")).intValue());
            // phone was added right after name and took the id name + 1, which is the value the
            // seed row now holds.
            assertEquals(name + 1, ((Number) Db.scalar(url, "select id from configseed where tablename = 'ChatUserForm'")).intValue());
        }

        dao.txDelete(702);
        assertTrue(dao.readById(702).isEmpty());
        assertEquals(1, dao.readAll().size());
        for (String url : factory.getUrls()) {
            // Both fields of 702, email and name, stay as rows that are inactive and have a
            // modification date.
            assertEquals(2L, ((Number) Db.scalar(url, "select count(*) from ChatUserForm where not active and lastModifiedDate is not null")).longValue());
        }
    }
}
