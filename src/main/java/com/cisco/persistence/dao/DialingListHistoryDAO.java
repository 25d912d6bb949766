package com.cisco.persistence.dao;

import com.cisco.persistence.entities.DialingListHistoryEntity;

import java.util.List;

/**
 * DAO to Dialing List History Table
 */
public interface DialingListHistoryDAO extends AbstractEntityDAO {
    /**
     * Passes a new Dialing List History Entity to create a new record in
     * Dialing List History Table
     */
    void doCreate(int dialingListID, DialingListHistoryEntity dialingListHistory);

    /**
     * Passes a new Dialing List History Entity to overwrite existing record
     * for dialing list history table entry for same campaignID.
     */
    void txCreate(DialingListHistoryEntity dialingListHistory);

    /**
     * Retrieves all record for a given ID.
     *
     * @return	List of DialingListHistoryEntity
     */
    public List<DialingListHistoryEntity> getDialingListHistoryByID(int id);

    /**
     * Retrieves all records for a given campaign ID.
     * @param campaignID
     */
    public List<DialingListHistoryEntity> getDialingListHistoryForCampaign(int campaignID);

    /**
     * Removes the contents of the DL History Table.
     */
    public void txRemoveAll();
}
