/*
 * Checks that the config-schema DAO gives each new schema the next class id and saves its columns
 * along with it on every database URL. txIsExists reports only class/version pairs that have been
 * created.
 */
package com.cisco.persistence;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.cisco.persistence.dao.ConfigSchemaDAO;
import com.cisco.persistence.entities.ConfigSchemaColumnEntity;
import com.cisco.persistence.entities.ConfigSchemaEntity;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;

public class ConfigSchemaDAOTest
{
    private Example factory;
    private ConfigSchemaDAO dao;

    @Before
    public void setUp()
    {
        factory = Example.get("configschema", true);
        Provider.init("default", factory);
        dao = (ConfigSchemaDAO) Provider.getDAO("ConfigSchemaDAO");
    }

    /** A schema of className and version whose columns are named by names; the first keys are keys. */
    static ConfigSchemaEntity schema(String className, int version, int keys, String... names)
    {
        // A null id leaves the choice of class id to the DAO.
        ConfigSchemaEntity schema = new ConfigSchemaEntity(null, className, version, 0);
        List<ConfigSchemaColumnEntity> cols = new ArrayList<ConfigSchemaColumnEntity>();
        for (int i = 0; i < names.length; i++) {
            // Columns are numbered from 1 in the order the names are given.
            ConfigSchemaColumnEntity col = new ConfigSchemaColumnEntity(0, i + 1);
            col.setColumnName(names[i]);
            col.setColumnType("string");
            // The first keys columns get key sequences 1 to keys and the rest get -1. With keys 1
            // and names name and rate, name gets 1 and rate gets -1.
            col.setKeySequence(i < keys ? i + 1 : -1);
            // Both sides of the relation are set, column to schema and schema to list, before the
            // schema is handed to the DAO.
            col.setConfigSchemaEntity(schema);
            cols.add(col);
        }
        schema.setConfigSchemaColumnEntities(cols);
        return schema;
    }

    @Test
    public void createTakesTheNextIdAndCascadesItsColumnsToBothDatabases() throws Exception
    {
        // Nothing exists before the first create, so the later true is caused by it.
        assertFalse(dao.txIsExists("i6.Dialer", 1));
        dao.txCreate(schema("i6.Dialer", 1, 1, "name", "rate"));
        dao.txCreate(schema("i6.Dialer", 2, 1, "name"));

        assertTrue(dao.txIsExists("i6.Dialer", 1));
        assertFalse(dao.txIsExists("i6.Dialer", 3));
        int id1 = 0;
        int id2 = 0;
        // Ids are not returned by txCreate, so they are found by class name and version among all
        // schemas.
        for (ConfigSchemaEntity s : dao.txGetAllSchemas()) {
            if ("i6.Dialer".equals(s.getClassName())) {
                if (s.getVersion() == 1) {
                    id1 = s.getConfigClassID();
                    assertEquals(2, s.getConfigSchemaColumnEntities().size());
                } else {
                    id2 = s.getConfigClassID();
                }
            }
        }
        // The two versions were created one after the other and must take consecutive ids.
        assertEquals(id1 + 1, id2);
        for (String url : factory.getUrls()) {
            // Version 1's two columns must be present on each database under its class id.
            assertEquals(2L, ((Number) Db.scalar(url, "select count(*) from configschemacolumn where configclassid = " + id1)).longValue());
            assertEquals("i6.Dialer", Db.scalar(url, "select classname from configschema where configclassid = " + id2));
        }
    }
}
