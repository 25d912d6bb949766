/*
 * Checks the chat widget DAO's add, its reads by id, by name ignoring case and by id list, its
 * update and its soft delete, with column checks on every database URL. The second test expects an
 * update of a deleted widget to change nothing visible and a read by its id to throw. setUp gives
 * each test a fresh factory and DAO.
 */
package com.cisco.persistence;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import com.cisco.persistence.dao.ChatWidgetDAO;
import com.cisco.persistence.entities.ChatWidgetEntity;

import java.util.Arrays;

import javax.persistence.NoResultException;

import org.junit.Before;
import org.junit.Test;

public class ChatWidgetDAOTest
{
    private Example factory;
    private ChatWidgetDAO dao;

    @Before
    public void setUp()
    {
        factory = Example.get("chatwidget", true);
        Provider.init("default", factory);
        dao = (ChatWidgetDAO) Provider.getDAO("ChatWidgetDAO");
    }

    private ChatWidgetEntity add(String name)
    {
        // Id 0 goes in, and txAdd leaves the assigned wdID on the entity for callers to read.
        ChatWidgetEntity widget = new ChatWidgetEntity(0, name, "desc");
        dao.txAdd(widget);
        return widget;
    }

    @Test
    public void addReadUpdateDeleteOnBothDatabases() throws Exception
    {
        ChatWidgetEntity widget = add("Sales");
        int id = widget.getWdID();
        int other = add("Support").getWdID();
        assertEquals("Sales", dao.readById(id).getWdName());
        // "SALES" finds "Sales", so the name lookup ignores case.
        assertEquals(id, dao.readByName("SALES").getWdID());
        assertEquals(2, dao.readAllByIDs(Arrays.asList(id, other)).size());
        assertEquals(2, dao.readForIds(Arrays.asList(id, other)).size());
        assertEquals(2, dao.readAll().size());

        widget.setWdName("Sales EU");
        widget.setWdWelcome("Hello");
        dao.txUpdate(widget);
        assertEquals("Hello", dao.readById(id).getWdWelcome());
        dao.txDelete(other);
        // A deleted widget reads by name as null.
        assertNull(dao.readByName("Support"));
        // Of the two ids only the active widget comes back.
        assertEquals(1, dao.readAllByIDs(Arrays.asList(id, other)).size());
        for (String url : factory.getUrls()) {
            // Support was added after Sales and took id + 1, which the seed stores, so seed minus
            // 1 equals Sales's id.
            assertEquals(id, ((Number) Db.scalar(url, "select id from configseed where tablename = 'ChatWidget'")).intValue() - 1);
            assertEquals("Sales EU", Db.scalar(url, "select wdName from ChatWidget where wdID = " + id));
            // The row stays with active false and a modification date.
            assertEquals(Boolean.FALSE, Db.scalar(url, "select active from ChatWidget where wdID = " + other));
            assertNotNull(Db.scalar(url, "select lastModifiedDate from ChatWidget where wdID = " + other));
        }
    }

    /**
     * The expected NoResultException must come from the final readById. An earlier failed
     * assertion fails the test instead.
     */
    @Test(expected = NoResultException.class)
    public void aDeletedWidgetIsNotReadNorUpdated() throws Exception
    {
        ChatWidgetEntity widget = add("Gone");
        dao.txDelete(widget.getWdID());
        widget.setWdName("Back");
        dao.txUpdate(widget);
        // The rename sent through txUpdate must not show up, because the widget is inactive.
        assertNull(dao.readByName("Back"));
        dao.readById(widget.getWdID());
    }
}
