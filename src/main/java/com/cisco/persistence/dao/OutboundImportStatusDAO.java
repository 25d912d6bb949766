package com.cisco.persistence.dao;

import com.cisco.persistence.entities.OutboundImportStatusEntity;
import com.cisco.persistence.util.OutboundContactsImportStatus;
import com.cisco.persistence.util.OutboundContactsImportType;
import com.google.common.base.Optional;

import java.util.List;

/**
 * DAO for outbound_import_status table
 */
public interface OutboundImportStatusDAO extends AbstractEntityDAO {

    /**
     * Create new import entry.
     * @param importType OutboundContactsImportType
     * @param importStatus OutboundContactsImportStatus
     * @param importStartTime
     * @param totalContacts
     * @param importedContacts
     */
    public void txCreate(int campaignId, OutboundContactsImportType importType, OutboundContactsImportStatus importStatus
    		, long importStartTime, int totalContacts, int importedContacts);

    /**
     * Replace import entry.
     * @param importType OutboundContactsImportType
     * @param importStatus OutboundContactsImportStatus
     * @param importStartTime
     * @param totalContacts
     * @param importedContacts
     */
    public void txReplace(int campaignId, OutboundContactsImportType importType, OutboundContactsImportStatus importStatus
    		, long importStartTime, int totalContacts, int importedContacts);
    
    /**
     * Read import status of outbound contact import for the given campaign and import type.
     * @param campaignId campaign id
     * @param importType import type
     * @return Outbound Import Status entity
     */
    public Optional<OutboundImportStatusEntity> read(int campaignId, OutboundContactsImportType importType);
    
    /**
     * Returns the import status entries for every import type of one campaign. read returns a
     * Guava Optional, which holds at most one entry per campaign and import type and is absent
     * when none matches.
     */
    public List<OutboundImportStatusEntity> readAll(int campaignId);

    /**
     * Tx to update 'InProgress' import entries to 'Aborted' status.
     */
    public void tx_updateInProgressImportsAsAborted(int campaignId);

    /**
     * Update the contacts import count for the campaign and import type
     * @param campaignId
     * @param count
     * @param importType
     */
    public void txUpdateContactsImportedCount(int campaignId, int count, OutboundContactsImportType importType);
}
