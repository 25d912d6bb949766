package com.cisco.persistence.dao;

import com.cisco.persistence.entities.AgentCallDetailSnapshotRecord;
import com.cisco.persistence.entities.AgentStateLogDetailSnapshotRecord;
import com.cisco.persistence.entities.HistoricalRecord;

import java.util.List;

/**
 * Historical Data DAO
 */
public interface HistoricalRecordDAO extends AbstractEntityDAO
{
	/**
	 * The value -1 marks a contact sequence number as not valid.
	 */
	public static final int INVALID_CONTACT_SEQ_NUM = -1;

	/**
	 * Passes a Historical Entity to persist the record in Historical Table
	 * @param history
	 */
	public void txCreate(HistoricalRecord history);

	/**
	 * Accepts an object of type List and persist it
	 * List should be of type HistoricalRecord
	 *
	 * @param historyRecords
	 */
	public void txCreate(List historyRecords);
	
    /**
     * Replaces the wrap-up data for the given contacts, agent, contact sequence and session block,
     * with the delete and the create made in one call.
     */
    public void txDeleteAndCreateCallwrapupData(List<String> contactIds,  long sessionBlockId,  int agentId,  int contactSeqNum,  short status, String wrapupData);
	
	public AgentCallDetailSnapshotRecord getAgentCallDetailRecord(int agentID,  int contactSeqNum);
	
	public void txUpdateacdrsswrapupData(String wrapupDataAction, int agentID, int contactSeqNum, long sessionBlockId);
	
	public int getMaxContactSeqNumber(String contactId);
	
	public long readMaxSessionBlockId(short mode);

	public void purgeRecords(String startDate, String endDate);
	
	/**
	 * Range bounds here are long values, unlike purgeRecords, which takes its dates as strings.
	 */
	public List<AgentStateLogDetailSnapshotRecord> getAgentStateDetailSnapshot(long startDate, long endDate,  String agentID);
	
	public List<AgentCallDetailSnapshotRecord> getAgentCallDetailSnapshot(long startDate, long endDate,  String agentID);
	
}
