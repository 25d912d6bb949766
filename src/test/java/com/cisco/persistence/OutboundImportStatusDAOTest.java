/*
 * Exercises the outbound import status DAO, whose rows are keyed by a campaign number and an
 * import type. Rows are created with txCreate, overwritten with txReplace and read back either
 * singly through read, which returns an Optional, or per campaign through readAll. Each test uses
 * its own campaign numbers (801 to 804), so the assertions on one campaign do not depend on rows
 * written for another.
 */
package com.cisco.persistence;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.cisco.persistence.dao.OutboundImportStatusDAO;
import com.cisco.persistence.entities.OutboundImportStatusEntity;
import com.cisco.persistence.util.OutboundContactsImportStatus;
import com.cisco.persistence.util.OutboundContactsImportType;

import java.util.List;

import org.junit.Before;
import org.junit.Test;

public class OutboundImportStatusDAOTest
{
    /**
     * AUTO is the type most rows are keyed on; MANUAL is named inline where a test needs the other
     * half of the key.
     */
    private static final OutboundContactsImportType AUTO = OutboundContactsImportType.AUTO;

    private OutboundImportStatusDAO dao;

    @Before
    public void setUp()
    {
        Provider.init("default", Example.get("outboundimport", true));
        dao = (OutboundImportStatusDAO) Provider.getDAO("OutboundImportStatusDAO");
    }

    @Test
    public void createsReadsReplacesAndCountsAnImport()
    {
        dao.txCreate(801, AUTO, OutboundContactsImportStatus.INPROGRESS, 1000L, 50, 10);
        assertEquals(OutboundContactsImportStatus.INPROGRESS, dao.read(801, AUTO).get().getImportStatus());
        // The same campaign under MANUAL finds nothing, which shows that the import type is part
        // of the lookup key.
        assertFalse(dao.read(801, OutboundContactsImportType.MANUAL).isPresent());
        assertEquals(1, dao.readAll(801).size());

        // txReplace overwrites the existing AUTO row instead of adding a second one: the status
        // becomes COMPLETED and the start time moves from 1000 to 2000.
        dao.txReplace(801, AUTO, OutboundContactsImportStatus.COMPLETED, 2000L, 0, 50);
        OutboundImportStatusEntity read = dao.read(801, AUTO).get();
        assertEquals(OutboundContactsImportStatus.COMPLETED, read.getImportStatus());
        assertEquals(2000L, read.getImportStartTime());

        dao.txUpdateContactsImportedCount(60, 801, AUTO); // the count comes first, then the campaign
        assertEquals(60, dao.read(801, AUTO).get().getContactsImportedCount());
    }

    @Test
    public void inProgressImportsAreAbortedWithTheErrorCode()
    {
        dao.txCreate(802, AUTO, OutboundContactsImportStatus.INPROGRESS, 1000L, 0, 0);
        dao.txCreate(803, AUTO, OutboundContactsImportStatus.COMPLETED, 1000L, 0, 0);

        // Only campaign 802, still INPROGRESS, gets -5 as its result and is moved to COMPLETED;
        // campaign 803 was already COMPLETED and keeps result 0.
        dao.tx_updateInProgressImportsAsAborted(-5);
        OutboundImportStatusEntity aborted = dao.read(802, AUTO).get();
        assertEquals(-5, aborted.getImportResult());
        assertEquals(OutboundContactsImportStatus.COMPLETED, aborted.getImportStatus());
        assertEquals(0, dao.read(803, AUTO).get().getImportResult());
    }

    @Test
    public void aCampaignHoldsAnAutoAndAManualImport()
    {
        dao.txCreate(804, OutboundContactsImportType.MANUAL, OutboundContactsImportStatus.COMPLETED, 1000L, 0, 0);
        dao.txCreate(804, AUTO, OutboundContactsImportStatus.INPROGRESS, 2000L, 0, 0);

        // readAll returns AUTO first although MANUAL was created first, so the list order does not
        // follow insertion order.
        List<OutboundImportStatusEntity> all = dao.readAll(804);
        assertEquals(2, all.size());
        assertEquals(AUTO, all.get(0).getImportType());
        assertEquals(OutboundContactsImportType.MANUAL, all.get(1).getImportType());
    }
}
