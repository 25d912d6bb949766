/*
 * Checks the singleton seed service. Single and block requests on one table return increasing ids
 * with no overlap. Some table names are refused with a RuntimeException. setUp initialises
 * Provider with a fresh factory before each test.
 */
package com.cisco.persistence;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import com.cisco.persistence.util.ConfigSeedService;

import org.junit.Before;
import org.junit.Test;

public class ConfigSeedServiceTest
{
    private Example factory;

    @Before
    public void setUp()
    {
        factory = Example.get("seeds", true);
        Provider.init("default", factory);
    }

    @Test
    public void singleAndBlockSeedsAreFreshAndIncreasing()
    {
        ConfigSeedService service = ConfigSeedService.getInstance();
        int first = service.getConfigSeedID("NextResourceID");
        // Two single requests in a row give consecutive ids.
        assertEquals(first + 1, service.getConfigSeedID("NextResourceID"));

        int single = service.getMultipleConfigSeedIDs("AssignedFolderId", 1);
        // A block of 5 returns the last of 5 fresh ids.
        assertEquals(single + 5, service.getMultipleConfigSeedIDs("AssignedFolderId", 5));
        // The block ended at single + 5, so the next single id is single + 6.
        assertEquals(single + 6, service.getMultipleConfigSeedIDs("AssignedFolderId", 1));
    }

    @Test
    public void unsupportedTablesAreRefused()
    {
        try {
            // getConfigSeedID must throw a RuntimeException for DialingList.
            ConfigSeedService.getInstance().getConfigSeedID("DialingList");
            fail("a bulk-only table was served a single seed");
        } catch (RuntimeException e) {
            // expected
        }
        try {
            // An unknown table name throws even for a block request.
            ConfigSeedService.getInstance().getMultipleConfigSeedIDs("NoSuchTable", 3);
            fail("an unknown table was served");
        } catch (RuntimeException e) {
            // expected
        }
    }
}
