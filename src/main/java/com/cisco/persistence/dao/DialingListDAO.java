package com.cisco.persistence.dao;

import com.cisco.persistence.entities.DialingListEntity;

import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * DAO to Dialing List Table
 */
public interface DialingListDAO extends AbstractEntityDAO {

    /**
     * Creates a new dialing list record.
     */
    void txCreate(DialingListEntity entity);

    /**
     * Creates the dialing list records in bulk.
     */
    void txCreate(List<DialingListEntity> dialinglistRecords);

    /**
     * Overwrites the existing dialing list record.
     */
    void txReplace(DialingListEntity entity);

    /**
     * Overwrites the existing dialing list records.
     */
    void txReplace(List<DialingListEntity> dialinglistRecords);

    /**
     * Deletes the records that match the given values; a null value matches all.
     */
    void txDelete(String dialingListID, String campaignID, String accNum, String firstName,
            String lastName, String phone01, String phone02, String phone03, String gmtPhone01,
            String dstPhone01, String gmtPhone02, String dstPhone02, String gmtPhone03,
            String dstPhone03, String callBackNum, Date callBackStartTime, Date callBackEndTime,
            String callStatus, String callResult, String callResultPh01, String callResultPh02,
            String callResultPh03, String lastNumDialed, String callsToPh01, String callsToPh02,
            String callsToPh03, String callsToCallbacknum, String numMissedCallback);

    /**
     * Deletes the records with this call status and call result created before the given time.
     */
    void txDelete(int callStatus, int callResult, Date createDateTime);

    /**
     * Deletes all records of a campaign.
     */
    void txDeleteByCampaignID(int campaignID);

    /**
     * Deletes the contacts of a campaign whose phones are in the set.
     */
    void deleteContactsWithMatchingPhonesInBatch(int campaignID, Set<String> phones);

    /**
     * Retrieves the records that match the given values; a null value matches all.
     */
    List<DialingListEntity> readDialingList(String dialingListID, String campaignID, String accNum,
            String firstName, String lastName, String phone01, String phone02, String phone03,
            String gmtPhone01, String dstPhone01, String gmtPhone02, String dstPhone02,
            String gmtPhone03, String dstPhone03, String callBackNum, Date callBackStartTime,
            Date callBackEndTime, String callStatus, String callResult, String callResultPh01,
            String callResultPh02, String callResultPh03, String lastNumDialed, String callsToPh01,
            String callsToPh02, String callsToPh03, String callsToCallbacknum,
            String numMissedCallback);

    /**
     * Retrieves at most top records that match the given values; a null value matches all.
     */
    List<DialingListEntity> readDialingList(String dialingListID, String campaignID, String accNum,
            String firstName, String lastName, String phone01, String phone02, String phone03,
            String gmtPhone01, String dstPhone01, String gmtPhone02, String dstPhone02,
            String gmtPhone03, String dstPhone03, String callBackNum, Date callBackStartTime,
            Date callBackEndTime, String callStatus, String callResult, String callResultPh01,
            String callResultPh02, String callResultPh03, String lastNumDialed, String callsToPh01,
            String callsToPh02, String callsToPh03, String callsToCallbacknum,
            String numMissedCallback, int top);

    /**
     * Counts the contacts of a campaign with one of the call statuses.
     */
    int getNumContactsByCallStatus(int campaignId, int[] callStatus);

    /**
     * Counts the contacts with one of the call statuses, per campaign.
     */
    Map getNumContactsByCallStatus(int[] callStatus) throws RuntimeException;

    /**
     * Counts the contacts with one of the call statuses, per campaign.
     */
    Map<Integer, Integer> getNumContactsByCallStatus(int[] callStatus, boolean useFullScan)
            throws RuntimeException;

    /**
     * Retrieves up to maxResults contacts of a campaign with one of the call statuses.
     */
    List<Object> getContactsByCallStatus(int campaignId, int[] callStatus, int maxResults);

    /**
     * Retrieves all phone numbers of a campaign.
     */
    Set<String> getAllPhonesForCampaign(int campaignID);

    /**
     * Updates the call status of a record.
     */
    void txUpdateCallStatus(int dialingListId, int callStatus);

    /**
     * Updates the call status of the records.
     */
    void txBulkUpdateCallStatus(int[] dialingListId, int callStatus);

    /**
     * Changes the call status of all records with the current call status.
     */
    void txUpdateCallStatusMatchingRecords(int curCallStatus, int reqCallStatus);

    /**
     * Changes the call status of the campaign's records with the current call status.
     */
    void txUpdateCallStatusMatchingRecords(int campaignId, int curCallStatus, int reqCallStatus);

    /**
     * Moves the records of the listed campaigns to the history table, page by page.
     */
    void fetchAndMoveDialingList(final int pageSize, final int batchSize, List<Integer> recordsData);

    /**
     * Moves the records to the history table.
     */
    void txMoveToHDSTable(List<DialingListEntity> entities);

    /**
     * Moves the record to the history table.
     */
    void txMoveToHDSTable(DialingListEntity entity);

    /**
     * Removes the contents of the Dialing List Table.
     */
    void txRemoveAll();
}
