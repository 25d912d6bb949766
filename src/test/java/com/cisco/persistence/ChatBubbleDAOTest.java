/*
 * Checks that the chat-bubble DAO versions its rows. An update leaves the old record inactive and
 * dated, and inserts a new record with a new record id, on every database URL. A deleted bubble
 * must then fail to read by its wdId. setUp gives each test a fresh factory and DAO.
 */
package com.cisco.persistence;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import com.cisco.persistence.dao.ChatBubbleDAO;
import com.cisco.persistence.entities.ChatBubbleEntity;

import javax.persistence.NoResultException;

import org.junit.Before;
import org.junit.Test;

public class ChatBubbleDAOTest
{
    private Example factory;
    private ChatBubbleDAO dao;

    @Before
    public void setUp()
    {
        factory = Example.get("chatbubble", true);
        Provider.init("default", factory);
        dao = (ChatBubbleDAO) Provider.getDAO("ChatBubbleDAO");
    }

    private static ChatBubbleEntity bubble(int wdId, String title)
    {
        // Record id 0 is passed in, and only wdId and title vary between bubbles.
        return new ChatBubbleEntity(wdId, 0, title, "#000", "#fff", "Go", "#111", "#222", "Resume",
                "#333", "#444", "Arial", "Problem?", true);
    }

    @Test
    public void anUpdateDeactivatesTheOldRowAndInsertsANewOneOnBothDatabases() throws Exception
    {
        ChatBubbleEntity entity = bubble(301, "Chat with us");
        // txCreate returns the assigned record id, which readById must then show in the key.
        int first = dao.txCreate(entity);
        assertEquals(first, dao.readById(301).getChatBubbleEntityPK().getRecordId());
        assertEquals(1, dao.readAll().size());

        entity.setTitleText("Talk to us");
        // The same entity object is updated, yet the active row read back has a different record
        // id.
        dao.txUpdate(entity);
        ChatBubbleEntity read = dao.readById(301);
        assertEquals("Talk to us", read.getTitleText());
        int second = read.getChatBubbleEntityPK().getRecordId();
        for (String url : factory.getUrls()) {
            // One create and one update leave two rows for wdId 301, which sets the count at 2.
            assertEquals(2L, ((Number) Db.scalar(url, "select count(*) from ChatBubble where wdId = 301")).longValue());
            assertEquals("Talk to us", Db.scalar(url, "select titleText from ChatBubble where active and recordId = " + second));
            assertNotNull(Db.scalar(url, "select dateInactive from ChatBubble where not active and recordId = " + first));
        }
    }

    /**
     * The expected exception must come from the final readById. If a loop assertion fails first,
     * an AssertionError fails the test instead.
     */
    @Test(expected = NoResultException.class)
    public void aDeletedBubbleIsNotRead() throws Exception
    {
        dao.txCreate(bubble(302, "Bye"));
        dao.txDelete(302);
        for (String url : factory.getUrls()) {
            // Comparing with Boolean.FALSE needs the driver to return the active column as a
            // Boolean.
            assertEquals(Boolean.FALSE, Db.scalar(url, "select active from ChatBubble where wdId = 302"));
        }
        dao.readById(302);
    }
}
