/*
 * Checks that upserting the same property name twice leaves the later value, visible through
 * getProperty and in the raw table on every URL, and that an unknown name reads as null.
 */
package com.cisco.persistence;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.cisco.persistence.dao.CRSPropertiesDAO;

import org.junit.Before;
import org.junit.Test;

public class CRSPropertiesDAOTest
{
    private Example factory;
    private CRSPropertiesDAO dao;

    @Before
    public void setUp()
    {
        factory = Example.get("crsproperties", true);
        Provider.init("default", factory);
        dao = (CRSPropertiesDAO) Provider.getDAO("CRSPropertiesDAO");
    }

    @Test
    public void upsertInsertsThenOverwritesOnBothDatabases() throws Exception
    {
        // The second call must overwrite the first value rather than fail on the existing name.
        dao.txUpsert("i6.timeout", "10");
        dao.txUpsert("i6.timeout", "20");

        assertEquals("20", dao.getProperty("i6.timeout").getPropertyValue());
        assertNull(dao.getProperty("i6.missing"));
        for (String url : factory.getUrls()) {
            assertEquals("20", Db.scalar(url, "select propertyvalue from crsproperties where propertyname = 'i6.timeout'"));
        }
    }
}
