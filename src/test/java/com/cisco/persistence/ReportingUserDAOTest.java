/*
 * Adds, updates and deletes reporting users in lists and checks each change on every database URL
 * of the factory. The user helper puts profile -1 into the key, yet reads return the DAO's
 * getProfileID, so the stored profile comes from the DAO. read looks a user up by login and throws
 * NoResultException when no row matches.
 */
package com.cisco.persistence;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import com.cisco.persistence.dao.ReportingUserDAO;
import com.cisco.persistence.entities.ReportingUserEntity;
import com.cisco.persistence.entities.ReportingUserEntityPK;

import java.util.Arrays;
import java.util.Collections;

import javax.persistence.NoResultException;

import org.junit.Before;
import org.junit.Test;

public class ReportingUserDAOTest
{
    private Example factory;
    private ReportingUserDAO dao;

    @Before
    public void setUp()
    {
        factory = Example.get("reportinguser", true);
        Provider.init("default", factory);
        dao = (ReportingUserDAO) Provider.getDAO("ReportingUserDAO");
    }

    private static ReportingUserEntity user(String login, int type, String email)
    {
        // The profile of -1 in this key is not what gets stored; the assertions read back the
        // DAO's own profile id.
        ReportingUserEntity user = new ReportingUserEntity(new ReportingUserEntityPK(login, -1));
        user.setResourcetype((short) type);
        user.setResourceemailid(email);
        return user;
    }

    @Test
    public void addUpdateAndDeleteReachBothDatabasesUnderTheProfile() throws Exception
    {
        dao.txAdd(Arrays.asList(user("ann", 1, "ann@x"), user("bob", 1, "bob@x")));
        assertEquals(2, dao.readAll().size());
        assertEquals(dao.getProfileID(), dao.read("ann").getReportingUserEntityPK().getProfileid());

        // The update is matched by login: only ann's type and email change, to 2 and "ann@y".
        dao.txUpdate(Collections.singletonList(user("ann", 2, "ann@y")));
        assertEquals("ann@y", dao.read("ann").getResourceemailid());
        // Deletion needs only the login; type 0 and a null email in the passed user still remove
        // bob.
        dao.txDelete(Collections.singletonList(user("bob", 0, null)));

        assertEquals(1, dao.readAll().size());
        for (String url : factory.getUrls()) {
            // Plain SQL on each URL confirms that the update and the delete reached every
            // database, beyond what the DAO reads back.
            assertEquals("ann@y", Db.scalar(url, "select resourceemailid from reportinguser where resourceloginid = 'ann' and resourcetype = 2"));
            assertEquals(0L, ((Number) Db.scalar(url, "select count(*) from reportinguser where resourceloginid = 'bob'")).longValue());
        }
        try {
            // Once deleted, a login makes read throw NoResultException instead of returning null.
            dao.read("bob");
            fail("a deleted user is still read");
        } catch (NoResultException expected) {
        }
    }
}
