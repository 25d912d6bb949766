/*
 * Stores and reads historical contact and agent records, mostly through JPA. Each JPA method gets
 * an integer id from createEntityManagers, does its work through getPrimaryEm(sid), and calls
 * destroyEntityManagers in a finally block, so every result is read before the managers are
 * released. Wrap-up replacement finds the latest connection key for a session, deletes the wrap-up
 * rows under that key, then persists new rows built from the given strings. readMaxSessionBlockId
 * finds a node's latest contact start time, then takes the largest session ID at that time and
 * divides it by SESSION_BLOCK_SIZE. purgeRecords goes through a plain JDBC connection and a stored
 * procedure, and the snapshot readers call stored procedures through native queries mapped to
 * entity classes.
 */
package com.cisco.persistence.dao.impl;

import com.cisco.database.DBException;
import com.cisco.database.Database;
import com.cisco.persistence.dao.HistoricalRecordDAO;
import com.cisco.persistence.entities.AgentCallDetailSnapshotRecord;
import com.cisco.persistence.entities.AgentStateLogDetailSnapshotRecord;
import com.cisco.persistence.entities.ContactWrapupDataRecordEntity;
import com.cisco.persistence.entities.ContactWrapupDataRecordEntityPK;
import com.cisco.persistence.entities.HistoricalRecord;

import java.sql.CallableStatement;
import java.sql.Connection;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import javax.persistence.NoResultException;
import javax.persistence.Query;

import org.apache.commons.collections.CollectionUtils;
import org.apache.log4j.Logger;
import org.hibernate.Session;
import org.hibernate.exception.ConstraintViolationException;

public class HistoricalRecordDAOImpl extends AbstractEntityDAOImpl implements HistoricalRecordDAO {

    /**
     * The logger category is a literal string, not taken from the class, so log configuration must
     * name that exact string.
     */
    private static final Logger log = Logger.getLogger("com.cisco.persistence.dao.impl.HistoriaclRecordDAOImpl");
    /**
     * Session IDs are grouped into blocks of this size, so a session ID divided by it gives its
     * block number: 3000000123 / 1000000000 = 3 under long division.
     */
    private static final long SESSION_BLOCK_SIZE = 1000000000L;
    /**
     * Name handed to the Database manager to get the JDBC connection used only by purgeRecords.
     */
    private static final String CRS_HISTORICAL_DATASTORE = "CRS Historical Datastore";

    /**
     * Flushing before the finally block makes the insert run inside this call, so an insert
     * failure is thrown to the caller here.
     */
    @Override
    public void txCreate(HistoricalRecord rec) {
        int sid = createEntityManagers();
        try {
            rec.convertTimeToGMT();
            getPrimaryEm(sid).persist(rec);
            getPrimaryEm(sid).flush();            
        } finally {
            destroyEntityManagers(sid);
        }
    }
    
    /**
     * With an empty list the loop does nothing and the final flush has nothing pending.
     */
    @Override
    public void txCreate(List recs) {
        int sid = createEntityManagers();
        try {
        	// Every element must be a HistoricalRecord, or the cast throws ClassCastException. A
        	// constraint violation raised by one record's persist or flush is logged and the loop
        	// continues with the next record.
        	for (Object r :recs){
        		HistoricalRecord rec = (HistoricalRecord)r;        		
        		rec.convertTimeToGMT();
	            try {
					// Through the Hibernate session a failed insert raises the violation here and
					// leaves the transaction usable; the EntityManager would mark it rollback-only.
					Session session = (Session) getPrimaryEm(sid).getDelegate();
					session.persist(rec);
					session.flush();
				} catch (ConstraintViolationException e) {
					log.error(String.format("Exception : %s while insertion of Record: %s", e, rec));
					// clear() detaches every entity in the persistence context, so later flushes
					// do not retry the failed record; records flushed earlier stay written.
					getPrimaryEm(sid).clear();
				}
        	}
            // Each record is flushed as it is persisted. An exception raised by this final flush
            // is not caught and ends the call.
            getPrimaryEm(sid).flush();
            
        } finally {
            destroyEntityManagers(sid);
        }
    }
    
    @Override
    public void txDeleteAndCreateCallwrapupData(List<String> callWrapupData, long sessionID, int sessionSeqNum,
     
    		int resourceID, short nodeID, String stitchingContactID) {
        // callWrapupData.toString() throws NullPointerException on a null list, before any entity
        // managers are created.
        log.debug("ContactwrapupDataEntity.txDeleteAndCreateCallwrapupData(): callWrapupData=" + callWrapupData.toString() 
        		+ ", sessionID="+sessionID + ", sessionSeqNum=" + sessionSeqNum + ",ResourceID=" + resourceID + ",nodeID=" + nodeID);

        int sid = createEntityManagers();
        try {
            // Delete old record and write new record
            short qindex = 0;
            Calendar startDateTime = null; 
            // Each max is taken over its own column, so the qIndex and startDateTime pair need not
            // come from the same row.
            Query q = getPrimaryEm(sid).createQuery(
                    "SELECT max(ad.agentConnectionDetailPK.qIndex), max(ad.agentConnectionDetailPK.startDateTime) "
                    + "from AgentConnectionDetailRecord as ad where "
                    + "ad.agentConnectionDetailPK.sessionID=:sessionID "
                    + "AND ad.agentConnectionDetailPK.sessionSeqNum=:sessionSeqNum "
                    + "AND ad.agentConnectionDetailPK.nodeID=:nodeID " + "AND ad.agentConnectionDetailPK.resourceID=:resourceID"); 
            q.setParameter("sessionID", sessionID);
            // The sequence number is narrowed to short to match the key field; values above 32767
            // wrap, so 32768 becomes -32768.
            q.setParameter("sessionSeqNum", (short) sessionSeqNum);
            q.setParameter("resourceID", resourceID);
            q.setParameter("nodeID", nodeID);
            List<Object[]> result = q.getResultList();

            // An aggregate query returns a single row of nulls when nothing matches
            if (CollectionUtils.isEmpty(result) || result.get(0)[0] == null) {
                log.debug("No existing records in acdr for session " + sessionID
                        + " and we are skipping to write cwdr with data callWrapupData=" + callWrapupData.toString() 
                        + ", sessionSeqNum=" + sessionSeqNum + ",ResourceID=" + resourceID + ",nodeID=" + nodeID);
            } else {
                // An aggregate query without GROUP BY returns one row, so this loop only copies
                // that row's two values.
                for (Object[] arr : result) {
                    qindex = ((Short) arr[0]).shortValue();
                    startDateTime = (Calendar) arr[1];
                }

                // Perform Delete
                String queryStr = "DELETE "
                        + "from ContactWrapupDataRecordEntity as cw where "
                        + "cw.contactWrapupDataRecordEntityPK.nodeID=:nodeID "
                        + "AND cw.contactWrapupDataRecordEntityPK.sessionID=:sessionID "
                        + "AND cw.contactWrapupDataRecordEntityPK.sessionSeqNum=:sessionSeqNum " 
                        + "AND cw.contactWrapupDataRecordEntityPK.resourceID=:resourceID " 
                        + "AND cw.contactWrapupDataRecordEntityPK.qindex=:qindex " 
                        + "AND cw.contactWrapupDataRecordEntityPK.startDateTime =:startDateTime";

                // Only wrap-up rows under the latest qindex and startDateTime are deleted; rows
                // under earlier keys are left as they are.
                q = getPrimaryEm(sid).createQuery(queryStr);
                q.setParameter("sessionID", sessionID);
                q.setParameter("sessionSeqNum", (short) sessionSeqNum);
                q.setParameter("resourceID", resourceID);
                q.setParameter("nodeID", nodeID);
                q.setParameter("qindex", qindex);
                q.setParameter("startDateTime", startDateTime);
                // The bulk delete runs straight against the database and bypasses the persistence
                // context. It must run before the persists, because the new rows reuse the same
                // key parts and would collide with the old ones.
                q.executeUpdate();

                // The Calendar is turned into a Date for the key, and the same qindex and start
                // time are reused, so the new rows replace the deleted ones.
                List<ContactWrapupDataRecordEntity> cwdrList= createWrapupRecordsToPersist(callWrapupData,sessionID, 
                    		(short)sessionSeqNum,resourceID,qindex, nodeID,startDateTime.getTime(),stitchingContactID);
                
                //Persist
                persistWrapupData(sid,cwdrList);
            }

        } finally {
            destroyEntityManagers(sid);
        }
    }
    
    /**
     * No flush is issued here, so an insert error for these entities may surface only when the
     * persistence context is next flushed or committed.
     */
    private void persistWrapupData(int sid, List<ContactWrapupDataRecordEntity> cwdrList){
    	 log.debug("Persisting wrapup data after deleting old records");
         for (ContactWrapupDataRecordEntity cwdr : cwdrList)
         {
        	 getPrimaryEm(sid).persist(cwdr);
         }
    }
    
    /**
     * Builds one entity per wrap-up string and numbers wrapupIndex from 1 in list order, so
     * ["A","B"] gives A index 1 and B index 2. The wrap-up string goes into the key, so duplicate
     * strings in the list produce entities with identical key values.
     */
    private List<ContactWrapupDataRecordEntity> createWrapupRecordsToPersist(List<String> callWrapupData,long sessionID,short sessionSeqNum, int resourceID,
    		short qindex, short nodeId, Date startDateTime,String stitchingContactID) {
    	
    	 log.debug("creating wrapup data records to be persisted for resource " + resourceID + " and wrapup data is/are " + callWrapupData.toString());
    	 List<ContactWrapupDataRecordEntity> cwdrList = new ArrayList<ContactWrapupDataRecordEntity>(callWrapupData.size());
         short cnt=1;
    	 for (String wrapup : callWrapupData) {
            ContactWrapupDataRecordEntityPK cwdrPK = new ContactWrapupDataRecordEntityPK(sessionID, 
            		(short)sessionSeqNum, resourceID, wrapup, qindex,nodeId,startDateTime);
            ContactWrapupDataRecordEntity cwdr = new ContactWrapupDataRecordEntity(cwdrPK, stitchingContactID);
             cwdr.setWrapupIndex(cnt++);
             cwdrList.add(cwdr);
         }
    	 return cwdrList;
    }
    

    /**
     * Sorting by startDateTime descending with one result returns the newest snapshot row for the
     * contact and agent. getSingleResult throws NoResultException when nothing matches and this
     * method does not catch it, so a normal return never gives null.
     */
    @Override
    public AgentCallDetailSnapshotRecord getAgentCallDetailRecord(int contactID, int agentId) {
        AgentCallDetailSnapshotRecord result = null;
        int sid = createEntityManagers();
        try {

            Query query = getPrimaryEm(sid).createQuery(
                    "SELECT ad FROM AgentCallDetailSnapshotRecord AS ad WHERE "
                            + "ad.agentCallDetailSnapshotPK.contactID=:contactID "
                            + "AND ad.agentCallDetailSnapshotPK.agentID=:agentid " + "ORDER BY ad.agentCallDetailSnapshotPK.startDateTime DESC");

            query.setParameter("contactID", contactID);
            query.setParameter("agentid", agentId);
            query.setMaxResults(1);
            result = (AgentCallDetailSnapshotRecord) query.getSingleResult();

        } finally {
            destroyEntityManagers(sid);
        }
        return result;
    }
    
    /**
     * The bulk update sets wrapUpData on rows that match contact, agent and start time exactly.
     * The count of affected rows is ignored, so a call that matches nothing completes silently.
     */
    @Override
    public void txUpdateacdrsswrapupData(String callWrapupData, int contactID,
    		int agentid, long startDateTime) {
    	log.debug("Acdrss..txUpdateCallwraupData(): callWrapupData=" 
    					+ callWrapupData + ", contactID=" + contactID + 
    							",agentid=" + agentid + ",startDateTime=" + startDateTime);
    	int sid = createEntityManagers();
    	try{
    		String queryStr = "UPDATE AgentCallDetailSnapshotRecord as ad SET " +
    				"ad.wrapUpData=:callWrapupData " +
    			"where ad.agentCallDetailSnapshotPK.contactID=:contactID " +
    					"AND ad.agentCallDetailSnapshotPK.agentID=:agentid " +
    					"AND ad.agentCallDetailSnapshotPK.startDateTime=:startDateTime";
    		
    		Query q = getPrimaryEm(sid).createQuery(queryStr);
    		q.setParameter("contactID", contactID);
         	q.setParameter("agentid", agentid);
         	q.setParameter("callWrapupData", callWrapupData);
         	q.setParameter("startDateTime", startDateTime);
         	q.executeUpdate();
    	}finally{
        	destroyEntityManagers(sid);
        }
    }

	/**
	 * Returns the highest contactSeqNum for the contact as an int, or -1 when there is none. MAX
	 * over no rows yields a null result, handled below, and NoResultException is also mapped to
	 * -1. For example, sequence numbers 1, 2 and 5 give 5.
	 */
	@Override
	public int getMaxContactSeqNumber(String contactid) {
		log.debug("HistoricalRecordDAOImpl.getMaxContactSeqNumber: contactId=" + contactid);
		int sid = createEntityManagers();
		try{
			String querystr1 = "select max(t.textcontactDetailPK.contactSeqNum) " +
								"from TextContactDetailRecord as t " +
								"where t.textcontactDetailPK.contactID = :contactid ";
			
			Query q1 = getPrimaryEm(sid).createQuery(querystr1);
			q1.setParameter("contactid", contactid);
			
			Object result = q1.getSingleResult();
			if (result == null)
				return -1;
			else{
				// The aggregate comes back as Short because the key field is short; it is widened
				// to int on return.
				short shortValue = (Short)result;
				return shortValue;
			}
			
		} catch (NoResultException noRes){
			return -1;
			
		} finally
		{
			destroyEntityManagers(sid);
		}
		
	}

	/**
	 * For example, if the node's latest start time holds session IDs 4000000017 and 4000000002,
	 * the maximum 4000000017 gives block 4. The method returns 0 when the node has no row with a
	 * start time or the second query yields null.
	 */
	@Override
	/**
	 * @return maxSessionBlockId      : Max session block id processed so far
	 * @param nodeid                  : PG node id
	 * @summary Reads the maximum session block id that has been processed so far for a particular node 
	 * in the CCDR table.
	 */
    public long readMaxSessionBlockId(short nodeid )
    {
    	log.debug("HistoricalRecordDAOImpl..readMaxSessionBlockId(): ");
    	final String queryStr1, queryStr2;
    	long maxSessionBlockId = 0L;
    	
    	log.debug("nodeid=" + nodeid);

    	int sid = createEntityManagers();
        try
        {            
        	// The first query returns one row per node, and the wanted node is picked out in Java
        	// instead of being filtered in the query.
        	queryStr1 = 
        		"SELECT max(c.startDateTime), c.contactCallDetailPK.nodeID from ContactCallDetailRecord AS c GROUP by c.contactCallDetailPK.nodeID";
        	
        	queryStr2 =
        		"SELECT max(c.contactCallDetailPK.sessionID) from ContactCallDetailRecord AS c WHERE c.contactCallDetailPK.nodeID = :nodeid" +
        		" and c.startDateTime = :startdatetime";
        	
       		Query q1 = getPrimaryEm(sid).createQuery(queryStr1);                         
       		List<Object[]> resultList1= q1.getResultList();
       		
       		Calendar startDateTime = null;
       		boolean found = false;
       		
       		log.debug("Executing query1.." + queryStr1);
       		for(Object[] resultElement : resultList1){
       			startDateTime = (Calendar) resultElement[0];
       			Short node = (Short) resultElement[1];
       			
       			// Rows with a null start time or node are skipped, and the loop stops at the first
       			// match, leaving startDateTime set to that node's latest time.
       			if(startDateTime!=null && node!= null && node.shortValue() == nodeid){
       				found = true;
       				break;
       			}
       		}
       		
       		// Without a match, startDateTime may hold another node's value, so returning here
       		// keeps it out of the second query.
       		if(!found){
       			log.debug("Node id " + nodeid + " not found in ccdr table. Hence setting Session block id = 0");
       			return 0L;
       		}
       			
       		
       		Query q2 = getPrimaryEm(sid).createQuery(queryStr2);
       		q2.setParameter("nodeid", nodeid);
       		q2.setParameter("startdatetime", startDateTime);
       		       		
       		List resultList2 = q2.getResultList();
       		log.debug("Executing query2.." + queryStr2);
       		// An empty result list leaves maxSessionBlockId at its initial 0.
       		if(resultList2.size()!=0){
       			Long maxBlock = (Long)(resultList2.get(0));
       			if(maxBlock == null){
           			log.debug("Node id " + nodeid + " not found in ccdr table. Hence setting Session block id = 0");
           			return 0L;
       			}
       			
       			// Long division drops the remainder, so every session ID within a block maps to
       			// the same block number.
       			maxSessionBlockId = maxBlock / SESSION_BLOCK_SIZE;
       		}
        }
        finally
        {
            destroyEntityManagers(sid);
        }
        
        log.debug("Node id " + nodeid + " found in the ccdr table. Setting session block id = " + maxSessionBlockId);
        return maxSessionBlockId;      
    		
    }

	/**
	 * Uses a JDBC connection from the Database manager rather than the entity managers. The cutoff
	 * passed to the procedure is today's local midnight in epoch milliseconds. SQLException and
	 * DBException are logged and not rethrown, so the caller cannot tell whether the purge ran.
	 */
	@Override
	public void purgeRecords(String tableName, String fieldName) {
		Connection conn = null;
		CallableStatement cstmt = null;
		
		try {			
			conn = Database.getManager().getConnection(CRS_HISTORICAL_DATASTORE);			
			cstmt = conn.prepareCall("{call sp_purge_agent_snapshot_records(?,?,?)}");
			cstmt.setString(1, tableName);
			cstmt.setString(2, fieldName);
			long millis = getMidNightTime().getTimeInMillis();
			cstmt.setLong(3, millis );
			cstmt.executeUpdate();
			log.debug("HistoricalRecordDAOImpl.purgeRecords() - " + tableName + " purge completed ");
		} catch (SQLException e) {
			String errorMessage = "HistoricalRecordDAOImpl.purgeRecords() - SQLException - Table: " + tableName;
			log.error(errorMessage, e);
		} catch (DBException e) {
			String errorMessage = "HistoricalRecordDAOImpl.purgeRecords() - DBException - Table: " + tableName;
			log.error(errorMessage, e);
		}finally{
			// Statement and connection are closed in separate try blocks, so a failure to close
			// the statement does not stop the connection from closing.
			try{
				if(null != cstmt){
					cstmt.close();
				}
			}catch (SQLException sqle) {
				String errorMessage = "HistoricalRecordDAOImpl.purgeRecords() - SQLException - Unable to clean-up CallableStatement for table " + tableName;
				log.error(errorMessage, sqle);				
			}
			
			try{
				if(null != conn){
					conn.close();
				}
			}catch (SQLException sqle) {
				String errorMessage = "HistoricalRecordDAOImpl.purgeRecords() - SQLException - Unable to clean-up Connection for table " + tableName;
				log.error(errorMessage, sqle);				
			}
		}		
	}
	
	/**
	 * fromDate and toDate are epoch milliseconds passed as longs to the stored procedure. The rows
	 * it returns are mapped onto AgentStateLogDetailSnapshotRecord, so its columns must match that
	 * entity.
	 */
	@Override
	public List<AgentStateLogDetailSnapshotRecord> getAgentStateDetailSnapshot(long fromDate, long toDate, String agentID) {	
		log.debug("AgentStateDetailSnapshot..getAgentStateDetailSnapshot(): Started");
		List<AgentStateLogDetailSnapshotRecord> agentStateLogDetailSnapshotRecordList;
		
		int sid = createEntityManagers();
        try
        {
        	// java.sql.Date.toString prints only the date, so the time of day of each bound does
        	// not appear in this log line.
        	log.debug("calling callAgentStateLogSP with following params: FromDate:" + new java.sql.Date(fromDate) + " ToDate:" + new java.sql.Date(toDate) + " id:" + agentID);
			agentStateLogDetailSnapshotRecordList = getPrimaryEm(sid)
				.createNativeQuery("{call sp_agent_state_log_detail_snapshot(:fromDate,:toDate,:agentID)}", 
									AgentStateLogDetailSnapshotRecord.class)
				.setParameter("fromDate", fromDate)
				.setParameter("toDate", toDate)
				.setParameter("agentID", agentID)
				.getResultList();
			log.debug("AgentStateDetailSnapshot..getAgentStateDetailSnapshot(): Completed ");
        }
        finally
        {
            destroyEntityManagers(sid);
        }
		return agentStateLogDetailSnapshotRecordList;
	}

	/**
	 * Uses the default time zone: called at 14:37:12.250 local time, it returns 00:00:00.000 of
	 * the same local day.
	 */
	private Calendar getMidNightTime() {
		Calendar midNightTime = Calendar.getInstance();
		midNightTime.set(Calendar.HOUR_OF_DAY, 0);
		midNightTime.set(Calendar.MINUTE, 0);
		midNightTime.set(Calendar.SECOND, 0);
		midNightTime.set(Calendar.MILLISECOND, 0);
		return midNightTime;
	}
	
	/**
	 * Same pattern as the state-log reader, but calls the call-detail procedure and maps its rows
	 * to AgentCallDetailSnapshotRecord.
	 */
	@Override
	public List<AgentCallDetailSnapshotRecord> getAgentCallDetailSnapshot(long fromDateTime, long toDateTime, String agentID) {
		log.debug("AgentCallDetailSnapshot..getAgentCallDetailSnapshot() for agentID =" + agentID + ": Started");
		List<AgentCallDetailSnapshotRecord> agentCallDetailSnapshotRecordList;
		
		int sid = createEntityManagers();
        try
        {
        	log.debug("calling callAgentCallDetailSP with following params: FromDate:" + new java.sql.Date(fromDateTime)+ " ToDate:" + new java.sql.Date(toDateTime)+ " id:" + agentID);
			agentCallDetailSnapshotRecordList = getPrimaryEm(sid)
				.createNativeQuery("{call sp_agent_call_detail_snapshot(:fromDate,:toDate,:agentID)}", 
									AgentCallDetailSnapshotRecord.class)
				.setParameter("fromDate", fromDateTime)
				.setParameter("toDate", toDateTime)
				.setParameter("agentID", agentID)
				.getResultList();
			log.debug("AgentCallDetailSnapshot..getAgentCallDetailSnapshot() for agentID =" + agentID + ": Completed ");
        }
        finally
        {
            destroyEntityManagers(sid);
        }
		
		return agentCallDetailSnapshotRecordList;
	}
    
}
