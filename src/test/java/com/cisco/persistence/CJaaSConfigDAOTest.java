/*
 * Tests the config DAO and its bean. The first test creates a config with id 801 and reads it back
 * equal, with equal hash codes, on repeated reads. It then checks that a missing id reads as null
 * and updates the config; the update returns the number of rows changed, 1 for 801 and 0 for the
 * absent 802. The second test shows two beans that differ only in hostname and secret compare
 * equal and hash alike, and that the bean's text form leaves the client secret out.
 */
package com.cisco.persistence;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.cisco.persistence.dao.CJaaSConfigDAO;
import com.cisco.persistence.dto.CJaaSConfig;
import com.cisco.persistence.entities.CJaaSConfigEntity;

import java.util.Collections;
import java.util.HashSet;

import org.junit.Test;

public class CJaaSConfigDAOTest
{
    @Test
    public void createReadAndUpdateOnBothDatabases() throws Exception
    {
        Example factory = Example.get("cjaas", true);
        Provider.init("default", factory);
        CJaaSConfigDAO dao = (CJaaSConfigDAO) Provider.getDAO("CJaaSConfigDAO");
        dao.txCreateDefaultCJaaSConfig(801, false, "cjaas.example.com", 443, false, "", 0, "secret",
                "org", "ns", "svc", "read", "key", 24);
        CJaaSConfigEntity read = dao.readById(801);
        assertEquals("cjaas.example.com", read.getHostname());
        // Equality and hash codes are compared across separate reads, so they must depend on field
        // values rather than object identity.
        assertEquals(read, dao.readById(801));
        assertEquals(read.hashCode(), dao.readById(801).hashCode());
        assertEquals(1, dao.readAll().size());
        assertNull(dao.readById(802));

        assertEquals(1, dao.txUpdateCJaaSConfig(801, true, "cjaas2.example.com", 8443, "proxy.example.com",
                true, 3128, "secret2", "org2", "ns2", "svc2", "write", "key2", 12));
        // Updating an id with no row changes nothing and returns 0 instead of throwing.
        assertEquals(0, dao.txUpdateCJaaSConfig(802, true, "x", 1, "y", true, 1, "s", "o", "n", "v", "p", "k", 1));
        read = dao.readById(801);
        assertEquals("proxy.example.com", read.getProxyhostname());
        assertEquals(3128, read.getProxyport());
        // Checked on every URL, so the update reaches each configured database.
        for (String url : factory.getUrls()) {
            assertEquals("cjaas2.example.com", Db.scalar(url, "select hostname from cjaasconfig where id = 801"));
            assertEquals(Boolean.TRUE, Db.scalar(url, "select proxyenable from cjaasconfig where id = 801"));
        }
    }

    @Test
    public void theConfigBeanHashesByWhatItComparesAndKeepsTheSecretOutOfItsText()
    {
        CJaaSConfig one = new CJaaSConfig();
        one.setId(801);
        one.setProfileId(1);
        one.setHostname("cjaas.example.com");
        one.setClientSecret("s3cr3t");
        CJaaSConfig other = new CJaaSConfig();
        other.setId(801);
        other.setProfileId(1);
        other.setHostname("cjaas2.example.com");

        // The beans differ only in hostname and secret, yet are equal, and each is found in a
        // HashSet by the other, so hashCode agrees with equals.
        assertEquals(one, other);
        assertTrue(new HashSet<CJaaSConfig>(Collections.singleton(one)).contains(other));
        assertFalse(one.toString().contains("s3cr3t"));
    }
}
