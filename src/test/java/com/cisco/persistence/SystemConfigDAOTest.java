/*
 * Tests the system config DAO, which stores records per class name with numbered column contents.
 * Schemas created through the config schema DAO decide which records a replace deactivates. With
 * key columns, only records matching every key value are deactivated; without them, every record
 * of the class is. Each step is checked through DAO reads and SQL counts on each factory URL. One
 * class name also gets extra cleanup of its inactive rows.
 */
package com.cisco.persistence;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.cisco.persistence.dao.ConfigSchemaDAO;
import com.cisco.persistence.dao.SystemConfigDAO;
import com.cisco.persistence.entities.SystemConfigColumnEntity;
import com.cisco.persistence.entities.SystemConfigColumnEntityPK;
import com.cisco.persistence.entities.SystemConfigEntity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;

public class SystemConfigDAOTest
{
    /**
     * Inactive records of this class are removed by txDeleteDeactivatedAutoConfigEntries, while
     * other classes keep theirs, as the last test checks.
     */
    private static final String AUTO_CONFIG = "com.cisco.crs.rmcm.ACMIAutoConfig";

    private Example factory;
    private SystemConfigDAO dao;
    private ConfigSchemaDAO schemaDAO;

    @Before
    public void setUp()
    {
        factory = Example.get("systemconfig", true);
        Provider.init("default", factory);
        dao = (SystemConfigDAO) Provider.getDAO("SystemConfigDAO");
        schemaDAO = (ConfigSchemaDAO) Provider.getDAO("ConfigSchemaDAO");
    }

    /** A version 1 record of className whose columns hold contents, in column order. */
    private static SystemConfigEntity config(String className, String... contents)
    {
        SystemConfigEntity config = new SystemConfigEntity(null, 0, className, 1, className + "Impl", null, true);
        List<SystemConfigColumnEntity> cols = new ArrayList<SystemConfigColumnEntity>();
        for (int i = 0; i < contents.length; i++) {
            // Column indexes start at 1, so the second content lands at index 2, which the SQL
            // lookup below reads.
            SystemConfigColumnEntity col = new SystemConfigColumnEntity(new SystemConfigColumnEntityPK(0, i + 1), contents[i]);
            // Each column points back to its record as well as sitting in the record's collection.
            col.setSystemConfigEntity(config);
            cols.add(col);
        }
        config.setSystemConfigColumnEntityCollection(cols);
        return config;
    }

    private long count(String url, String className, boolean active) throws Exception
    {
        // For inactive rows the query also requires a date. For example, count(url, "X", false)
        // checks active = false and dateinactive is not null.
        return ((Number) Db.scalar(url, "select count(*) from systemconfig where classname = '" + className
                + "' and active = " + active + (active ? "" : " and dateinactive is not null"))).longValue();
    }

    @Test
    public void createAndFilteredReadOnBothDatabases() throws Exception
    {
        dao.txCreate(config("i6.Plain", "a", "b"));

        // Version 1 and the implementation name match the created record, and version 2 below
        // matches nothing.
        List<?> read = dao.txReadSystemConfig(1, "i6.Plain", "i6.PlainImpl");
        assertEquals(1, read.size());
        assertEquals(2, ((SystemConfigEntity) read.get(0)).getSystemConfigColumnEntityCollection().size());
        assertEquals(0, dao.txReadSystemConfig(2, "i6.Plain", null).size());
        int recordID = ((SystemConfigEntity) read.get(0)).getRecordID();
        for (String url : factory.getUrls()) {
            assertEquals(1, count(url, "i6.Plain", true));
            assertEquals("b", Db.scalar(url, "select columncontent from systemconfigcolumn where recordid = " + recordID + " and columnindex = 2"));
        }
    }

    @Test
    public void aKeyedSchemaDeactivatesOnlyTheRecordWithTheSameKey() throws Exception
    {
        // The schema names key and value columns for this class, and the replace below depends on
        // it.
        schemaDAO.txCreate(ConfigSchemaDAOTest.schema("i6.Keyed", 1, 1, "key", "value"));
        dao.txCreate(config("i6.Keyed", "k1", "v1"));
        dao.txCreate(config("i6.Keyed", "k2", "v2"));

        // Only the old k1 record is deactivated, while k2 and the new k1 record stay active. That
        // gives 2 active and 1 inactive.
        dao.txReplace(config("i6.Keyed", "k1", "v9"));
        for (String url : factory.getUrls()) {
            assertEquals(2, count(url, "i6.Keyed", true));
            assertEquals(1, count(url, "i6.Keyed", false));
        }
        // The delete matches k2 by its key with an empty value, leaving only the new k1 record
        // active.
        assertNotNull(dao.txDelete(config("i6.Keyed", "k2", "")));
        assertEquals(1, dao.txReadSystemConfig(1, "i6.Keyed", null).size());

        // Deleting the whole class deactivates the last record, so all 3 rows end inactive.
        dao.txDeleteSystemConfig(1, "i6.Keyed", null);
        for (String url : factory.getUrls()) {
            assertEquals(0, count(url, "i6.Keyed", true));
            assertEquals(3, count(url, "i6.Keyed", false));
        }
    }

    @Test
    public void withTwoKeyColumnsOnlyTheRecordMatchingBothIsDeactivated() throws Exception
    {
        schemaDAO.txCreate(ConfigSchemaDAOTest.schema("i6.TwoKeys", 1, 2, "key1", "key2", "value"));
        dao.txCreate(config("i6.TwoKeys", "a", "x", "v1"));
        dao.txCreate(config("i6.TwoKeys", "a", "y", "v2"));

        // The record a, y differs in the second key, so only a, x is deactivated.
        dao.txReplace(config("i6.TwoKeys", "a", "x", "v9"));
        for (String url : factory.getUrls()) {
            assertEquals(2, count(url, "i6.TwoKeys", true));
            assertEquals(1, count(url, "i6.TwoKeys", false));
        }
    }

    @Test
    public void aSchemaWithoutKeysDeactivatesEveryRecordOfTheClass() throws Exception
    {
        schemaDAO.txCreate(ConfigSchemaDAOTest.schema("i6.Keyless", 1, 0, "value"));
        dao.txCreate(config("i6.Keyless", "v1"));
        dao.txCreate(config("i6.Keyless", "v2"));

        // Without key columns the replace deactivates both earlier records, giving 1 active and 2
        // inactive.
        dao.txReplace(config("i6.Keyless", "v3"));
        for (String url : factory.getUrls()) {
            assertEquals(1, count(url, "i6.Keyless", true));
            assertEquals(2, count(url, "i6.Keyless", false));
        }
    }

    @Test
    public void deactivatedAutoConfigEntriesAreDeletedFromBothDatabases() throws Exception
    {
        schemaDAO.txCreate(ConfigSchemaDAOTest.schema(AUTO_CONFIG, 1, 0, "value"));
        schemaDAO.txCreate(ConfigSchemaDAOTest.schema("i6.Other", 1, 0, "value"));
        dao.txCreate(config(AUTO_CONFIG, "old1"));
        dao.txCreate(config("i6.Other", "old"));
        // Records given without columns still deactivate the earlier record of each class.
        dao.txDelete(Arrays.asList(config(AUTO_CONFIG), config("i6.Other")));
        dao.txCreate(config(AUTO_CONFIG, "new"));
        int inactive = 0;
        // Every returned record must be inactive, and exactly one of them, old1, belongs to the
        // auto config class.
        for (SystemConfigEntity e : dao.txGetInactiveRecords()) {
            assertTrue(!e.getActive());
            inactive += AUTO_CONFIG.equals(e.getClassName()) ? 1 : 0;
        }
        assertEquals(1, inactive);

        // Only the inactive auto config row is removed. The active new record and the inactive
        // i6.Other row remain.
        dao.txDeleteDeactivatedAutoConfigEntries();
        for (String url : factory.getUrls()) {
            assertEquals(0, count(url, AUTO_CONFIG, false));
            assertEquals(1, count(url, AUTO_CONFIG, true));
            assertEquals(1, count(url, "i6.Other", false));
        }
    }
}
