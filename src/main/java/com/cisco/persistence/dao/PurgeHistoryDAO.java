/*
 * Declares creation, reading, updating and deletion of PurgeHistoryEntity records, including
 * lookup by integer id and reading of the last record.
 */
package com.cisco.persistence.dao;

import com.cisco.persistence.entities.PurgeHistoryEntity;

import java.util.List;

/**
 * Purge History DAO
 */
public interface PurgeHistoryDAO extends AbstractEntityDAO {

    /**
     * Adding returns an int, while txUpdate and txDelete return nothing.
     */
    public int txAdd(PurgeHistoryEntity purgeHistory);
    public void txDeletePreviousMonthRecs();
    public List<PurgeHistoryEntity> readAll();
    public PurgeHistoryEntity readById(int id);
    public PurgeHistoryEntity readLast();
    public void txUpdate(PurgeHistoryEntity purgeHistory);
    public void txUpdatePurgeHistoryState(String state, int id);
    public void txDelete(int id);
}
