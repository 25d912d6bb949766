/*
 * Tests the CRS trigger DAO and holds the trigger and count helpers that the application, group
 * and user DAO tests also use. Each test creates triggers, then checks reads by criteria and the
 * row counts on each database URL. A replace must leave the old row inactive and dated, and
 * deletes by name or by criteria must deactivate the matching rows. txUpdateCache is expected to
 * change no row.
 */
package com.cisco.persistence;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import com.cisco.persistence.dao.CrsTriggerDAO;
import com.cisco.persistence.entities.CrsTriggerEntity;

import java.util.List;

import org.junit.Before;
import org.junit.Test;

public class CrsTriggerDAOTest
{
    private Example factory;
    private CrsTriggerDAO dao;

    @Before
    public void setUp()
    {
        factory = Example.get("crstrigger", true);
        Provider.init("default", factory);
        dao = (CrsTriggerDAO) Provider.getDAO("CrsTriggerDAO");
    }

    /** A version 1 trigger without a key, named name, for application appName. */
    static CrsTriggerEntity trigger(String name, String appName)
    {
        // The key argument is null. The fixed values JTAPI, 4, 1000 and en_US, with misc m1 and
        // m2, are the ones the criteria reads and deletes pass as text.
        CrsTriggerEntity t = new CrsTriggerEntity(null, "cfg", 1, "TriggerImpl", name, "JTAPI", appName, true, 4, 1000, "en_US", null, true);
        t.setMisc1("m1");
        t.setMisc2("m2");
        return t;
    }

    static long count(String url, String table, String where) throws Exception
    {
        // Builds select count(*) from table where plus the condition by concatenation, so callers
        // pass a ready SQL condition. The count is read through Number.
        return ((Number) Db.scalar(url, "select count(*) from " + table + " where " + where)).longValue();
    }

    private List<CrsTriggerEntity> read(String name, String appName)
    {
        // Reads version 1 triggers by name and application. A null for either one leaves it
        // unfiltered, as the per-application reads below rely on.
        return dao.readCrsTrigger(1, null, name, null, appName, null, null, null, null, null);
    }

    @Test
    public void createAndReadByEveryCriterionOnBothDatabases() throws Exception
    {
        dao.txCreate(trigger("5001", "Billing"));

        // Every criterion as text matches the one trigger. Active given as "false", or version 2,
        // gives none.
        assertEquals(1, dao.readCrsTrigger(1, "TriggerImpl", "5001", "JTAPI", "Billing", "true", "4", "1000", "m1", "m2").size());
        assertEquals(0, dao.readCrsTrigger(1, null, "5001", null, null, "false", null, null, null, null).size());
        assertEquals(0, dao.readCrsTrigger(2, null, "5001", null, null, null, null, null, null, null).size());
        for (String url : factory.getUrls()) {
            assertEquals(1, count(url, "crstrigger", "triggername = '5001' and active = true"));
        }
    }

    @Test
    public void replaceKeepsOnlyTheNewRowActiveOnBothDatabases() throws Exception
    {
        dao.txCreate(trigger("5002", "Billing"));
        int oldRecord = read("5002", null).get(0).getCrsTriggerPK().getRecordID();

        // The replacement keeps the name 5002 but points at Sales. Exactly one active row with
        // that name must remain.
        dao.txReplace(trigger("5002", "Sales"));

        List<CrsTriggerEntity> active = read("5002", null);
        assertEquals(1, active.size());
        assertEquals("Sales", active.get(0).getApplicationName());
        for (String url : factory.getUrls()) {
            assertEquals(1, count(url, "crstrigger", "recordid = " + oldRecord + " and active = false and dateinactive is not null"));
            assertEquals(1, count(url, "crstrigger", "triggername = '5002' and active = true and applicationname = 'Sales'"));
        }
    }

    @Test
    public void deletesDeactivateByNameOrByCriteriaOnBothDatabases() throws Exception
    {
        dao.txCreate(trigger("5003", "Survey"));
        dao.txCreate(trigger("5004", "Survey"));
        dao.txCreate(trigger("5005", "Queue"));

        assertNotNull(dao.txDelete("5003"));
        // 5003 was deactivated by name just before, so this criteria delete with a null name takes
        // 5004. Queue's 5005 must stay active.
        dao.txDelete(1, "TriggerImpl", null, "JTAPI", "Survey", "true", "4", "1000", "m1", "m2");

        assertEquals(0, read(null, "Survey").size());
        assertEquals(1, read(null, "Queue").size());
        for (String url : factory.getUrls()) {
            assertEquals(2, count(url, "crstrigger", "applicationname = 'Survey' and active = false and dateinactive is not null"));
            assertEquals(1, count(url, "crstrigger", "applicationname = 'Queue' and active = true"));
        }
    }

    @Test
    public void updateCacheLeavesEveryRowAsItWas() throws Exception
    {
        dao.txCreate(trigger("5006", "Cache"));
        dao.txCreate(trigger("5007", "Cache"));
        dao.txDelete("5007");

        // txUpdateCache must not change rows. The active 5006 stays readable, and the deleted 5007
        // stays inactive on the first URL.
        dao.txUpdateCache();

        assertEquals(1, read(null, "Cache").size());
        assertEquals(1, count(factory.getUrls()[0], "crstrigger", "triggername = '5007' and active = false"));
    }
}
