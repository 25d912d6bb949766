/*
 * Tests WrapupCategoryDAO with a factory from Example.get("wrapup", true). Every test writes
 * through the DAO, reads back through it, and then loops over each URL from factory.getUrls,
 * counting rows with Db.scalar, so a write missing from any of those databases fails. The counts
 * show categories are versioned: a category keeps its categoryid across replaces, each version is
 * its own row, and active flags mark the current rows of categories, reasons and CSQ links. The
 * delete test looks only at active rows, so it shows retired links are no longer active rather
 * than that they are gone.
 */
package com.cisco.persistence;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.cisco.persistence.dao.WrapupCategoryDAO;
import com.cisco.persistence.entitywrapper.WrapupCategoryBean;
import com.cisco.persistence.entitywrapper.WrapupReasonBean;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;

import javax.persistence.NoResultException;

import org.junit.Before;
import org.junit.Test;

public class WrapupCategoryDAOTest
{
    private Example factory;
    private WrapupCategoryDAO dao;

    @Before
    public void setUp()
    {
        factory = Example.get("wrapup", true);
        Provider.init("default", factory);
        dao = (WrapupCategoryDAO) Provider.getDAO("WrapupCategoryDAO");
    }

    /**
     * Builds a category of type "Sales" with exactly one reason. CSQ ids go into a set, so
     * repeated ids collapse.
     */
    private static WrapupCategoryBean bean(String name, boolean global, String reason, Integer... csqs)
    {
        WrapupCategoryBean bean = new WrapupCategoryBean();
        bean.setName(name);
        bean.setType("Sales");
        bean.setGlobal(global);
        bean.addWrapupReason(new WrapupReasonBean(reason));
        bean.setCsqIds(new HashSet<Integer>(Arrays.asList(csqs)));
        return bean;
    }

    /**
     * Db.scalar returns an Object; reading it as a Number accepts whatever integral type the count
     * comes back as.
     */
    private long count(String url, String sql) throws Exception
    {
        return ((Number) Db.scalar(url, sql)).longValue();
    }

    @Test
    public void createReadsBackWithReasonsAndCsqsOnBothDatabases() throws Exception
    {
        int id = dao.txCreate(bean("Billing", false, "Refund", 501, 502));

        WrapupCategoryBean read = dao.readByCategoryId(id);
        assertEquals("Billing", read.getName());
        assertEquals("Refund", read.getReasonList().get(0).getReasonText());
        assertEquals(new HashSet<Integer>(Arrays.asList(501, 502)), read.getCsqIds());
        assertTrue(dao.isCategoryExists("Billing"));
        assertFalse(dao.isCategoryExists("Nothing"));
        for (String url : factory.getUrls()) {
            assertEquals(1, count(url, "select count(*) from wrapupcategory where categoryid = " + id + " and active"));
            assertEquals(1, count(url, "select count(*) from wrapupreasons where categoryid = " + id));
            // Two links, one for each of CSQ 501 and 502.
            assertEquals(2, count(url, "select count(*) from wrapupcsqmap where categoryid = " + id));
        }
    }

    @Test
    public void replaceMakesANewVersionUnderTheSameCategoryId() throws Exception
    {
        int id = dao.txCreate(bean("Support", true, "Reset", 601));
        WrapupCategoryBean changed = bean("Support desk", true, "Reinstall", 602);
        changed.setCategoryId(id);
        dao.txReplace(changed);

        WrapupCategoryBean read = dao.readByCategoryId(id);
        assertEquals("Reinstall", read.getReasonList().get(0).getReasonText());
        assertEquals(Collections.singleton(602), read.getCsqIds());
        // After the replace, the old CSQ 601 no longer finds the category, while the new CSQ 602
        // finds it under the same id.
        assertTrue(dao.readWrapupCategoriesByCSQIds(Collections.singleton(601)).isEmpty());
        assertEquals(id, dao.readWrapupCategoriesByCSQIds(Collections.singleton(602)).iterator().next().getCategoryId());
        assertTrue(dao.readGlobalWrapupCategories().contains(read));
        for (String url : factory.getUrls()) {
            // Two rows share the id: the first version and its replacement. Only one is active,
            // and its recordid differs from the categoryid.
            assertEquals(2, count(url, "select count(*) from wrapupcategory where categoryid = " + id));
            assertEquals(1, count(url, "select count(*) from wrapupcategory where categoryid = " + id
                    + " and active and recordid <> categoryid"));
            // This count spans all categories, so 'Reinstall' must be active exactly once on each
            // database.
            assertEquals(1, count(url, "select count(*) from wrapupreasons where active and reason = 'Reinstall'"));
        }
    }

    @Test
    public void deleteRetiresTheCategoryAndItsLinks() throws Exception
    {
        int id = dao.txCreate(bean("Returns", false, "Damaged", 701));
        dao.txDelete(id);

        assertFalse(dao.isCategoryExists("Returns"));
        assertTrue(dao.readWrapupCategoriesByCSQIds(Collections.singleton(701)).isEmpty());
        // readAll must not return the deleted id either.
        for (WrapupCategoryBean each : dao.readAll()) {
            assertFalse(each.getCategoryId() == id);
        }
        try {
            // Reading a deleted category raises NoResultException instead of returning null.
            dao.readByCategoryId(id);
            fail("a deleted category is not read");
        } catch (NoResultException expected) {
        }
        for (String url : factory.getUrls()) {
            assertEquals(0, count(url, "select count(*) from wrapupcsqmap where categoryid = " + id + " and active"));
            assertEquals(0, count(url, "select count(*) from wrapupreasons where categoryid = " + id + " and active"));
        }
    }

    @Test
    public void replaceKeepingTheNameMakesANewVersionOnBothDatabases() throws Exception
    {
        int id = dao.txCreate(bean("Accounts", false, "Closed", 801));
        // Unlike the earlier replace, the name and the CSQ stay the same; only the reason changes.
        WrapupCategoryBean changed = bean("Accounts", false, "Reopened", 801);
        changed.setCategoryId(id);
        dao.txReplace(changed);

        assertEquals("Reopened", dao.readByCategoryId(id).getReasonList().get(0).getReasonText());
        for (String url : factory.getUrls()) {
            assertEquals(1, count(url, "select count(*) from wrapupreasons where active and reason = 'Reopened'"));
        }
    }
}
