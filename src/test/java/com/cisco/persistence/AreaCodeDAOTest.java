/*
 * Exercises the area-code DAO against a factory built in setUp. Each test writes through the DAO's
 * tx methods and reads back through readAreaCode. It then counts raw rows with SQL on every URL
 * the factory reports. The counts show that a replace adds a second row for the same area code and
 * leaves only the newer one active, and that after a delete no row for the code stays active.
 */
package com.cisco.persistence;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import com.cisco.persistence.dao.AreaCodeDAO;
import com.cisco.persistence.entities.AreaCodeEntity;

import java.util.List;

import org.junit.Before;
import org.junit.Test;

public class AreaCodeDAOTest
{
    /**
     * Filled from the factory in setUp; every SQL check below repeats over these URLs, so stored
     * rows are verified on each configured database, not just through the DAO.
     */
    private String[] urls;
    private AreaCodeDAO dao;

    @Before
    public void setUp()
    {
        // Provider.init runs before getDAO so that the DAO lookup sees the factory made for this
        // test.
        Example factory = Example.get("areacode", true);
        Provider.init("default", factory);
        urls = factory.getUrls();
        dao = (AreaCodeDAO) Provider.getDAO("AreaCodeDAO");
    }

    /**
     * Builds an unsaved entity without an area code; the code itself is passed separately to
     * txCreate and txReplace.
     */
    private static AreaCodeEntity zone(String region, char dst, int gmt)
    {
        AreaCodeEntity e = new AreaCodeEntity();
        e.setRegionCode(region);
        e.setDaylightSavingsEnabled(dst);
        e.setGmtZone(gmt);
        return e;
    }

    /**
     * Db.scalar returns an Object, so the count result is cast to Number to get a long whatever
     * numeric type comes back.
     */
    private static long count(String url, String sql) throws Exception
    {
        return ((Number) Db.scalar(url, sql)).longValue();
    }

    @Test
    public void createsReplacesAndDeletesAnAreaCode() throws Exception
    {
        dao.txCreate(zone("CA", 't', -8), "408");
        assertEquals("CA", dao.readAreaCode("408", null, null, null).get(0).getRegionCode());

        // Moves 408 from GMT -8 to -7; the read afterwards must see exactly one row, carrying -7.
        dao.txReplace(zone("CA", 't', -7), "408");
        List<AreaCodeEntity> read = dao.readAreaCode("408", null, null, null);
        assertEquals(1, read.size());
        assertEquals(-7, read.get(0).getGmtZone());
        for (String url : urls) {
            // Two rows in total, the one from txCreate plus the replacement, with only the
            // replacement active.
            assertEquals(2, count(url, "select count(*) from areacode where areacode = '408'"));
            assertEquals(1, count(url, "select count(*) from areacode where active and areacode = '408'"));
        }

        // txDelete is expected to return a non-null result here; the loop below then checks that
        // no 408 row stays active.
        assertNotNull(dao.txDelete("408"));
        for (String url : urls) {
            assertEquals(0, count(url, "select count(*) from areacode where active and areacode = '408'"));
        }
    }

    @Test
    public void theDaylightSavingFilterSelectsByTheFlag() throws Exception
    {
        // 702 and 775 share region and zone and differ only in the daylight flag, 't' versus 'f',
        // so only that filter can tell them apart.
        dao.txCreate(zone("NV", 't', -8), "702");
        dao.txCreate(zone("NV", 'f', -8), "775");
        // Filters are passed as strings in the order area code, region, flag, GMT zone; a null
        // leaves that filter out, as the reads by area code alone show.
        assertEquals("702", dao.readAreaCode(null, "NV", "t", "-8").get(0).getAreaCodePK().getAreaCode());
        assertEquals(1, dao.readAreaCode(null, "NV", "f", null).size());

        // A criteria delete with the same arguments as the read above must retire only 775 and
        // leave 702.
        dao.txDelete(null, "NV", "f", null);
        List<AreaCodeEntity> left = dao.readAreaCode(null, "NV", null, null);
        assertEquals(1, left.size());
        assertEquals("702", left.get(0).getAreaCodePK().getAreaCode());
        for (String url : urls) {
            assertEquals(1, count(url, "select count(*) from areacode where active and regioncode = 'NV'"));
        }
    }
}
