/*
 * Checks the config-properties DAO, which stores key/value pairs grouped by class name. Create
 * must give the same positive record id on every database URL. Replace updates a known key and
 * inserts a new one. Delete removes all keys of one class. Each test starts from a fresh factory
 * and DAO built in setUp.
 */
package com.cisco.persistence;

import static org.junit.Assert.assertEquals;

import com.cisco.persistence.dao.ConfigPropertiesDAO;
import com.cisco.persistence.entities.ConfigPropertiesEntity;

import java.util.Arrays;

import javax.persistence.NoResultException;

import org.junit.Before;
import org.junit.Test;

public class ConfigPropertiesDAOTest
{
    private Example factory;
    private ConfigPropertiesDAO dao;

    @Before
    public void setUp()
    {
        factory = Example.get("configproperties", true);
        Provider.init("default", factory);
        dao = (ConfigPropertiesDAO) Provider.getDAO("ConfigPropertiesDAO");
    }

    private long count(String url, String where) throws Exception
    {
        // Appends the given condition to a count over configproperties on one database.
        return ((Number) Db.scalar(url, "select count(*) from configproperties where " + where)).longValue();
    }

    @Test
    public void createGetsASeededRecordIdOnBothDatabases() throws Exception
    {
        // The single-entity and list forms of txCreate are both used, one key each.
        dao.txCreate(new ConfigPropertiesEntity("i6.Mail", "host", "smtp1"));
        dao.txCreate(Arrays.asList(new ConfigPropertiesEntity("i6.Mail", "port", "25")));

        assertEquals("smtp1", dao.txGet("i6.Mail", "host"));
        assertEquals("25", dao.txGet("i6.Mail", "port"));
        String[] urls = factory.getUrls();
        // The record id read on the first database must equal the one on the second, so the id is
        // chosen once and written to both.
        Object id = Db.scalar(urls[0], "select recordid from configproperties where configkey = 'host'");
        assertEquals(id, Db.scalar(urls[1], "select recordid from configproperties where configkey = 'host'"));
        for (String url : urls) {
            // Both keys of i6.Mail have record ids above 0 on every database.
            assertEquals(2, count(url, "classname = 'i6.Mail' and recordid > 0"));
        }
    }

    @Test
    public void replaceUpdatesAKnownKeyAndInsertsANewOneOnBothDatabases() throws Exception
    {
        dao.txCreate(new ConfigPropertiesEntity("i6.Chat", "size", "5"));

        // size is replaced twice, and the later list entry sets 9. color did not exist and is
        // inserted by the list replace.
        dao.txReplace(new ConfigPropertiesEntity("i6.Chat", "size", "8"));
        dao.txReplace(Arrays.asList(new ConfigPropertiesEntity("i6.Chat", "color", "red"),
                new ConfigPropertiesEntity("i6.Chat", "size", "9")));

        assertEquals("9", dao.txGet("i6.Chat", "size"));
        assertEquals("red", dao.txGet("i6.Chat", "color"));
        for (String url : factory.getUrls()) {
            // Exactly one size row with value 9, so replace never adds a duplicate key.
            assertEquals(1, count(url, "classname = 'i6.Chat' and configkey = 'size' and configvalue = '9'"));
            assertEquals(1, count(url, "classname = 'i6.Chat' and configkey = 'color'"));
        }
    }

    @Test
    public void deleteRemovesEveryKeyOfTheClassOnBothDatabases() throws Exception
    {
        dao.txCreate(Arrays.asList(new ConfigPropertiesEntity("i6.Gone", "a", "1"),
                new ConfigPropertiesEntity("i6.Gone", "b", "2"),
                new ConfigPropertiesEntity("i6.Kept", "a", "3")));

        // i6.Kept also has a key "a" and must survive, so the delete matches the class name and
        // not the key.
        dao.txDelete("i6.Gone");

        for (String url : factory.getUrls()) {
            assertEquals(0, count(url, "classname = 'i6.Gone'"));
            assertEquals(1, count(url, "classname = 'i6.Kept'"));
        }
        try {
            // A key that is gone makes txGet throw NoResultException rather than return null.
            dao.txGet("i6.Gone", "a");
            org.junit.Assert.fail("a deleted key is still read");
        } catch (NoResultException expected) {
        }
    }
}
