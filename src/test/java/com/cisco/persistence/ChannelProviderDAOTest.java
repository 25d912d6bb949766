/*
 * Runs channel-provider entities through add, read by id, by type and in full, update and soft
 * delete, then checks every database URL from the factory with SQL. The test reads ids back from
 * the entities after txAdd. It also expects the configseed row for ChannelProvider to hold the
 * last id handed out. Deleted rows stay in place, inactive and dated, and are hidden from the
 * DAO's reads.
 */
package com.cisco.persistence;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.cisco.persistence.dao.ChannelProviderDAO;
import com.cisco.persistence.entities.ChannelProviderEntity;

import javax.persistence.NoResultException;

import org.junit.Test;

public class ChannelProviderDAOTest
{
    private static ChannelProviderEntity provider(String type, String fqdn)
    {
        // Every send and receive field is fixed, so two providers differ only in channel type and
        // host name.
        ChannelProviderEntity entity = new ChannelProviderEntity();
        entity.setChannelType(type);
        entity.setMailservertype("exchange");
        entity.setProxyType("none");
        entity.setSendServerFQDN(fqdn);
        entity.setSendServerPort(25);
        entity.setSendProtocol("smtp");
        entity.setReceiveServerFQDN(fqdn);
        entity.setReceiveServerPort(993);
        entity.setReceiveProtocol("imap");
        return entity;
    }

    @Test
    public void addReadUpdateAndSoftDeleteOnBothDatabases() throws Exception
    {
        Example factory = Example.get("channelprovider", true);
        Provider.init("default", factory);
        ChannelProviderDAO dao = (ChannelProviderDAO) Provider.getDAO("ChannelProviderDAO");
        ChannelProviderEntity mail = provider("mail", "mail.example.com");
        // After txAdd the entity carries its new id, which the reads below depend on.
        dao.txAdd(mail);
        ChannelProviderEntity chat = provider("chat", "chat.example.com");
        dao.txAdd(chat);
        assertEquals("mail.example.com", dao.readById(mail.getId()).getSendServerFQDN());
        // Only one chat provider exists, so the first element of the list must be it.
        assertEquals(chat.getId(), dao.readByType("chat").get(0).getId());
        assertEquals(2, dao.readAll().size());

        mail.setSendServerPort(587);
        dao.txUpdate(mail);
        assertEquals(587, dao.readById(mail.getId()).getSendServerPort());
        // Soft delete by id: readByType then leaves the row out.
        dao.txDelete(chat.getId());
        assertTrue(dao.readByType("chat").isEmpty());
        for (String url : factory.getUrls()) {
            // The chat provider was added last, so its id is the value the seed table stores.
            assertEquals(chat.getId(), ((Number) Db.scalar(url, "select id from configseed where tablename = 'ChannelProvider'")).intValue());
            assertEquals(587, ((Number) Db.scalar(url, "select sendserverport from ChannelProvider where id = " + mail.getId())).intValue());
            // A non-null dateinactive on an inactive row shows that the delete marked the row
            // rather than removing it.
            assertNotNull(Db.scalar(url, "select dateinactive from ChannelProvider where not active and id = " + chat.getId()));
        }
        try {
            // Reading a soft-deleted provider by id must throw NoResultException. A returned value
            // fails the test through the AssertionError.
            dao.readById(chat.getId());
            throw new AssertionError("a deleted provider was read");
        } catch (NoResultException expected) {
        }
        // The test expects txUpdate on the deleted provider to make it visible to readByType
        // again.
        dao.txUpdate(chat);
        assertEquals(1, dao.readByType("chat").size());
    }
}
