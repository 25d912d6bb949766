/*
 * Exercises the DAO machinery shared by all DAOs, through a SpokenNameDAO, against a two-database
 * factory. It covers bulk JPQL updates, running work on the primary and secondary managers,
 * refusing writes while either node is flagged down, and storing the profile id. Each test checks
 * its effect straight on each database through Db. The profile test changes a static field, so it
 * restores the field in finally to keep later tests in the same JVM working.
 */
package com.cisco.persistence;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.fail;

import com.cisco.persistence.dao.AbstractEntityDAO;
import com.cisco.persistence.dao.AssignedFolderDAO;
import com.cisco.persistence.dao.SpokenNameDAO;
import com.cisco.persistence.dao.impl.AbstractEntityDAOImpl;
import com.cisco.persistence.entities.ConfigSeedEntity;
import com.cisco.persistence.entities.SpokenNameEntity;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import javax.persistence.EntityManager;

import org.junit.Before;
import org.junit.Test;

/**
 * The machinery every DAO inherits from AbstractEntityDAOImpl, reached through DAOs.
 */
public class AbstractEntityDAOTest
{
    private Example factory;
    /**
     * urls[0] is treated as the primary (publisher) database and urls[1] as the secondary, and the
     * assertions depend on that order.
     */
    private String[] urls;
    private SpokenNameDAO dao;

    @Before
    public void setUp()
    {
        factory = Example.get("machinery", true);
        // The one-argument init starts no cleanup thread, whose first pass would race the
        // closeAllSessions call below.
        Provider.init(factory);
        urls = factory.getUrls();
        dao = (SpokenNameDAO) Provider.getDAO("SpokenNameDAO");
    }

    private long count(String url, String sql) throws Exception
    {
        return ((Number) Db.scalar(url, sql)).longValue();
    }

    @Test
    public void txExecuteUpdateWritesBothAndReturnsTheSecondarysCount() throws Exception
    {
        Db.exec(urls[0], "insert into configseed(tablename, id) values('UpdA', 1)");
        // The two databases are seeded unevenly, with one matching row on the first and two on the
        // second. That way the returned count shows which database it came from.
        Db.exec(urls[1], "insert into configseed(tablename, id) values('UpdA', 1), ('UpdB', 1)");
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("id", 7);
        params.put("name", "Upd%");

        assertEquals(2, dao.txExecuteUpdate("update ConfigSeedEntity c set c.id = :id where c.tableName like :name", params));
        assertEquals(1L, count(urls[0], "select count(*) from configseed where tablename like 'Upd%' and id = 7"));
        assertEquals(2L, count(urls[1], "select count(*) from configseed where tablename like 'Upd%' and id = 7"));
        // A null query string gives 0 instead of throwing.
        assertEquals(0, dao.txExecuteUpdate(null, params));
    }

    @Test
    public void txExecuteWritesBothAndCloseAllSessionsClosesTheDestroyedManagers() throws Exception
    {
        // Captures the two managers handed to the executor so they can be checked after
        // closeAllSessions.
        final EntityManager[] ems = new EntityManager[2];
        dao.txExecute(new AbstractEntityDAO.Executor() {
            @Override
            public void execute(EntityManager primary, EntityManager secondary) {
                ems[0] = primary;
                ems[1] = secondary;
                ConfigSeedEntity seed = new ConfigSeedEntity();
                seed.setTableName("MxExecute");
                seed.setId(3);
                primary.persist(seed);
                // The same entity instance is persisted through both managers, and each writes its
                // own row.
                secondary.persist(seed);
            }
        });
        for (String url : urls) {
            assertEquals(3L, count(url, "select id from configseed where tablename = 'MxExecute'"));
        }

        // closeAllSessions is static, and the asserts below require it to close the managers the
        // earlier txExecute used.
        AbstractEntityDAOImpl.closeAllSessions();
        assertFalse(ems[0].isOpen());
        assertFalse(ems[1].isOpen());
    }

    @Test
    public void secondaryAccessIsRefusedWhileANodeIsDown() throws Exception
    {
        SpokenNameEntity name = new SpokenNameEntity();
        name.setResourceLoginID("mx1");
        AssignedFolderDAO folders = (AssignedFolderDAO) Provider.getDAO("AssignedFolderDAO");
        // Writes must fail with the publisher message while this flag is set. The finally clears
        // it so the later steps and tests see both nodes up.
        factory.publisherDown = true;
        try {
            dao.txCreate(name);
            fail("written while the publisher is down");
        } catch (RuntimeException e) {
            assertEquals("The PUBLISHER node of the HA is not available", e.getMessage());
        } finally {
            factory.publisherDown = false;
        }
        factory.subscriberDown = true;
        try {
            folders.txCreate(Arrays.asList(AssignedFolderDAOTest.folder("/mx/down")));
            fail("written while the subscriber is down");
        } catch (RuntimeException e) {
            assertEquals("The SUBSCRIBER node of the HA is not available", e.getMessage());
            // reads of the primary alone go on
            folders.getAllAssignedFolderPaths();
        } finally {
            factory.subscriberDown = false;
        }
        // Neither refused write may leave a row on the first database.
        assertEquals(0L, count(urls[0], "select count(*) from spokenname where resourceloginid = 'mx1'"));
        assertEquals(0L, count(urls[0], "select count(*) from assignedfolder where folderpath = '/mx/down'"));
    }

    @Test
    public void theProfileIdIsStoredOnFirstUseAndReadAfterwards() throws Exception
    {
        // The id is held once per JVM: forget it to make this the first use, and put it back after.
        Field field = AbstractEntityDAOImpl.class.getDeclaredField("profileID");
        field.setAccessible(true);
        // Saves the held value so finally can put it back whatever the asserts do.
        Object held = field.get(null);
        try {
            field.set(null, 0);
            // With the field cleared, the first call finds no cached id, and profile id 1 ends up
            // stored for 'default' on both databases.
            assertEquals(1, dao.getProfileID());
            for (String url : urls) {
                assertEquals(1L, count(url, "select profileid from profileidmapping where profilename = 'default'"));
            }
            // Changes the stored id on the first database only, then clears the field again. The
            // next call must read 5 back rather than store a new row, so the mapping count stays
            // 1.
            Db.exec(urls[0], "update profileidmapping set profileid = 5 where profilename = 'default'");
            field.set(null, 0);
            assertEquals(5, dao.getProfileID());
            assertEquals(1L, count(urls[0], "select count(*) from profileidmapping"));
        } finally {
            field.set(null, held);
        }
    }
}
