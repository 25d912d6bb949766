/*
 * Tests the spoken name DAO, which stores a recording as bytes for each resource login. Create,
 * replace and delete are checked through DAO reads filtered by a raw WHERE clause and through SQL
 * counts on each factory URL. A retired name is expected to be inactive, dated and without its
 * bytes.
 */
package com.cisco.persistence;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import com.cisco.persistence.dao.SpokenNameDAO;
import com.cisco.persistence.entities.SpokenNameEntity;

import java.util.List;

import org.junit.Before;
import org.junit.Test;

public class SpokenNameDAOTest
{
    private Example factory;
    private SpokenNameDAO dao;

    @Before
    public void setUp()
    {
        factory = Example.get("prompts", true);
        Provider.init("default", factory);
        dao = (SpokenNameDAO) Provider.getDAO("SpokenNameDAO");
    }

    /**
     * Builds a name with payload type 1 and the given bytes as its recording.
     */
    private static SpokenNameEntity name(String login, byte... data)
    {
        SpokenNameEntity name = new SpokenNameEntity();
        name.setResourceLoginID(login);
        name.setPayloadType(1);
        name.setPrivateData(data);
        return name;
    }

    @SuppressWarnings("unchecked")
    private List<SpokenNameEntity> active(String login)
    {
        // The clause is passed through as written, so the login is quoted into it and only rows
        // with active 't' are read.
        return dao.readSpokenName("WHERE resourceLoginID = '" + login + "' AND active = 't'");
    }

    private long count(String url, String login, String condition) throws Exception
    {
        // Converting through Number keeps the helper working whatever numeric type count(*) comes
        // back as.
        return ((Number) Db.scalar(url, "select count(*) from spokenname where resourceloginid = '" + login
                + "' and " + condition)).longValue();
    }

    @Test
    public void createdNameIsReadWithItsRecordingOnBothDatabases() throws Exception
    {
        dao.txCreate(name("sn1", (byte) 1, (byte) 2, (byte) 3));

        List<SpokenNameEntity> names = active("sn1");
        assertEquals(1, names.size());
        assertArrayEquals(new byte[] { 1, 2, 3 }, names.get(0).getPrivateData());
        for (String url : factory.getUrls()) {
            assertEquals(1L, count(url, "sn1", "active and octet_length(privatedata) = 3"));
        }
    }

    @Test
    public void replaceAndDeleteRetireTheActiveRecordingOnBothDatabases() throws Exception
    {
        dao.txCreate(name("sn2", (byte) 1));
        // The replace leaves one active row with the new recording. It retires the first row,
        // which ends inactive, dated and with its bytes set to null.
        dao.txReplace(name("sn2", (byte) 9));

        List<SpokenNameEntity> names = active("sn2");
        assertEquals(1, names.size());
        assertArrayEquals(new byte[] { 9 }, names.get(0).getPrivateData());
        for (String url : factory.getUrls()) {
            assertEquals(1L, count(url, "sn2", "not active and privatedata is null and dateinactive is not null"));
        }

        // After the delete no active row remains, and both rows of sn2 are inactive with null
        // bytes.
        assertNotNull(dao.txDelete("sn2", 1));
        assertEquals(0, active("sn2").size());
        for (String url : factory.getUrls()) {
            assertEquals(2L, count(url, "sn2", "not active and privatedata is null"));
        }
    }

    @Test
    public void deleteGroupRetiresTheNamesTheConditionPicks() throws Exception
    {
        dao.txCreate(name("sn3a", (byte) 1));
        dao.txCreate(name("sn3b", (byte) 2));

        // Only sn3a matches the condition, so sn3b stays active. The SQL check here runs on the
        // first URL only.
        dao.txDeleteSpokenNameGroup("WHERE resourceLoginID = 'sn3a'");
        assertEquals(0, active("sn3a").size());
        assertEquals(1, active("sn3b").size());
        assertEquals(1L, count(factory.getUrls()[0], "sn3a", "privatedata is null and dateinactive is not null"));
    }
}
