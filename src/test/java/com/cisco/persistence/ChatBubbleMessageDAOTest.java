/*
 * Checks that the chat-bubble message DAO keeps a list of title/value pairs per widget. txUpdate
 * overwrites titles already stored, adds titles not stored and keeps titles left out. txDelete
 * removes a widget's rows on every database URL. The second test deletes rows on the second URL
 * alone, then checks that an update restores the missing message there without duplicating it on
 * the first.
 */
package com.cisco.persistence;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.cisco.persistence.dao.ChatBubbleMessageDAO;
import com.cisco.persistence.entitywrapper.ChatBubbleMessageBean;

import java.util.Arrays;
import java.util.Map;
import java.util.TreeMap;

import org.junit.Test;

public class ChatBubbleMessageDAOTest
{
    @Test
    public void updateChangesKnownTitlesAndInsertsUnknownOnesOnBothDatabases() throws Exception
    {
        Example factory = Example.get("chatbubblemessage", true);
        Provider.init("default", factory);
        ChatBubbleMessageDAO dao = (ChatBubbleMessageDAO) Provider.getDAO("ChatBubbleMessageDAO");
        // A second widget is created so the later checks show that updating and deleting 401 leave
        // 402 alone.
        dao.txCreate(401, Arrays.asList(new ChatBubbleMessageBean("greeting", "Hi"),
                new ChatBubbleMessageBean("busy", "Wait")));
        dao.txCreate(402, Arrays.asList(new ChatBubbleMessageBean("greeting", "Hello")));
        assertEquals(2, dao.readById(401).size());

        dao.txUpdate(401, Arrays.asList(new ChatBubbleMessageBean("greeting", "Hey"),
                new ChatBubbleMessageBean("closed", "Later")));
        // TreeMap orders the titles, which gives toString a fixed order: busy, closed, greeting.
        Map<String, String> messages = new TreeMap<String, String>();
        for (ChatBubbleMessageBean bean : dao.readById(401)) {
            messages.put(bean.getMessageTitle(), bean.getMessageValue());
        }
        // busy was not in the update and is kept, greeting is overwritten, and closed is added.
        assertEquals("{busy=Wait, closed=Later, greeting=Hey}", messages.toString());
        assertEquals("Hello", dao.readById(402).get(0).getMessageValue());
        // Three messages for 401 plus one for 402 make 4.
        assertEquals(4, dao.readAll().size());
        for (String url : factory.getUrls()) {
            // Three titles give three distinct record ids, so overwriting greeting did not add a
            // record.
            assertEquals(3L, ((Number) Db.scalar(url, "select count(distinct recordId) from ChatBubbleMessage where wdId = 401")).longValue());
            assertEquals("Later", Db.scalar(url, "select messageValue from ChatBubbleMessage where messageTitle = 'closed'"));
        }

        dao.txDelete(401);
        assertTrue(dao.readById(401).isEmpty());
        for (String url : factory.getUrls()) {
            // Only 402's single row is left, with no active filter in the query, so the delete
            // removes rows outright.
            assertEquals(1L, ((Number) Db.scalar(url, "select count(*) from ChatBubbleMessage")).longValue());
        }
    }

    @Test
    public void anUpdateOfAMessageMissingOnlyFromTheSecondaryAddsItThereAlone() throws Exception
    {
        // A separate factory name, so changing its second URL does not touch the setup of the
        // first test.
        Example factory = Example.get("chatbubblemessage-gap", true);
        Provider.init("default", factory);
        ChatBubbleMessageDAO dao = (ChatBubbleMessageDAO) Provider.getDAO("ChatBubbleMessageDAO");
        dao.txCreate(403, Arrays.asList(new ChatBubbleMessageBean("greeting", "Hi")));
        // Removes the message from the second database alone, so the two databases now differ.
        Db.exec(factory.getUrls()[1], "delete from ChatBubbleMessage where wdId = 403");

        dao.txUpdate(403, Arrays.asList(new ChatBubbleMessageBean("greeting", "Hey")));

        for (String url : factory.getUrls()) {
            // Exactly one row on each database: updated in place on the first, and inserted once
            // on the second.
            assertEquals(1L, ((Number) Db.scalar(url, "select count(*) from ChatBubbleMessage where wdId = 403")).longValue());
            assertEquals("Hey", Db.scalar(url, "select messageValue from ChatBubbleMessage where wdId = 403"));
        }
    }
}
