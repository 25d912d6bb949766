/*
 * Maps one row of the PurgeHistory table, which records a single purge run: the node, the purge
 * type and state, the start time, and the database sizes and oldest record time before the purge.
 * The completion time, after-purge sizes, oldest record time and run time stay unset until the run
 * finishes. The named queries list runs newest-first by id, fetch or delete a run by id, delete
 * runs started more than 30 days before the current date, and either fill in the completion fields
 * or change only the state of the run with a given id. Date fields are copied on the way in and
 * out, so callers never share the stored Date instances. equals and hashCode both cover every
 * persisted field.
 */
package com.cisco.persistence.entities;

import com.cisco.persistence.util.Util;

import java.io.Serializable;
import java.util.Date;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.NamedQueries;
import javax.persistence.NamedQuery;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

/** Entity class object that is used
 * to PurgeHistory table in the database.
 * 
 *
 */
@Entity
@Table(name = "PurgeHistory")
@NamedQueries({
	// Callers must bind these parameter names exactly as written. In updatePurgeHistory the size
	// parameter is hrDBSizeAfterPurge, with a capital DB, unlike the field hrDbSizeAfterPurge. The
	// 30-day delete takes no parameters because its cutoff is written into the query text. Both
	// bulk UPDATE and DELETE queries bypass entities already loaded in memory.
	@NamedQuery(name = "PurgeHistoryEntity.findAll",
			query = "SELECT p FROM PurgeHistoryEntity p"),		
	@NamedQuery(name = "PurgeHistoryEntity.findAllUsingOrderBy",
			query = "SELECT p FROM PurgeHistoryEntity p ORDER BY p.purgeHistoryId DESC"),
	@NamedQuery(name = "PurgeHistoryEntity.deleteByPurgeHistoryId",
			query = "DELETE FROM PurgeHistoryEntity p where p.purgeHistoryId = :purgeHistoryId"),
	@NamedQuery(name = "PurgeHistoryEntity.findPurgeHistoryById",
			query = "SELECT p FROM PurgeHistoryEntity p WHERE p.purgeHistoryId = :purgeHistoryId"),
	@NamedQuery(name = "PurgeHistoryEntity.deletePreviousMonthRecsFromToday",
			query = "DELETE FROM PurgeHistoryEntity p where p.purgeStartedDateTime < (TODAY - 30)"),
	@NamedQuery(name = "PurgeHistoryEntity.updatePurgeHistory",
			query = "UPDATE PurgeHistoryEntity p SET p.purgeState = :purgeState, p.purgeCompletedDateTime = :purgeCompletedDateTime, "
					+ "p.hrDbSizeAfterPurge= :hrDBSizeAfterPurge, p.configDbSizeAfterPurge = :configDbSizeAfterPurge, "
					+ "p.oldestRecDateTimeAfterPurge = :oldestRecDateTimeAfterPurge," 
					+ " p.purgeRunTime= :purgeRunTime WHERE p.purgeHistoryId=:purgeHistoryId"),
	@NamedQuery(name = "PurgeHistoryEntity.updatePurgeHistoryState",
			query = "UPDATE PurgeHistoryEntity p SET p.purgeState = :purgeState " 
					+ " WHERE p.purgeHistoryId=:purgeHistoryId") })

public class PurgeHistoryEntity implements Serializable {
	
	private static final long serialVersionUID = 6680350925434749L;
	
	// No generation strategy is declared, so the persisted id is whatever setPurgeHistoryId
	// stored. The id is -1 until that setter is called.
	@Column(name="purgeHistoryId", nullable = false)
	@Id
	private int purgeHistoryId = -1;
	
	@Column(name="nodeId", nullable = false)
	private int nodeId;
	
	@Column(name="purgeType", nullable = false)
	private String purgeType;
	
	@Column(name = "purgeState", nullable = false)
	private String purgeState;
	
	@Column(name = "purgeStartedDateTime", nullable = false)
	@Temporal( TemporalType.TIMESTAMP)
	private Date  purgeStartedDateTime;
	
	@Column(name = "hrDbSizeBeforePurge", nullable = false)
	private int hrDbSizeBeforePurge;
	
	@Column(name = "configDbSizeBeforePurge", nullable = false)
	private int configDbSizeBeforePurge;
	
	
	@Column(name = "oldestRecDateTimeBeforePurge", nullable = false)
	@Temporal( TemporalType.TIMESTAMP)
	private Date oldestRecDateTimeBeforePurge;
	
	// These columns allow null, unlike the before-purge columns. The after-purge values are
	// therefore boxed types, so a row can exist before updatePurgeHistory fills them in.
	@Column(name = "purgeCompletedDateTime")
	@Temporal( TemporalType.TIMESTAMP)
	private Date purgeCompletedDateTime;
	
	@Column(name = "hrDbSizeAfterPurge")
	private Integer hrDbSizeAfterPurge;
	
	@Column(name = "configDbSizeAfterPurge")
	private Integer configDbSizeAfterPurge;
	
	@Column(name = "oldestRecDateTimeAfterPurge")
	@Temporal( TemporalType.TIMESTAMP)
	private Date oldestRecDateTimeAfterPurge;
	
	// The column name is purgetRunTime, but JPQL refers to the field name purgeRunTime. toString
	// labels this value as minutes.
	@Column(name = "purgetRunTime")
	private Long purgeRunTime;

	public PurgeHistoryEntity()	{
		
	}

	public int getPurgeHistoryId() {
		return purgeHistoryId;
	}

	public void setPurgeHistoryId(int purgeHistoryId) {
		this.purgeHistoryId = purgeHistoryId;
	}

	public int getNodeId() {
		return nodeId;
	}

	public void setNodeId(int nodeId) {
		this.nodeId = nodeId;
	}

	public String getPurgeType() {
		return purgeType;
	}

	public void setPurgeType(String purgeType) {
		this.purgeType = purgeType;
	}

	public String getPurgeState() {
		return purgeState;
	}

	public void setPurgeState(String purgeState) {
		this.purgeState = purgeState;
	}

	// Returns a copy, so changing the returned Date leaves the entity unchanged.
	public Date getPurgeStartedDateTime() {
		return new Date(this.purgeStartedDateTime.getTime());
	}

	// Stores a copy of the argument, so later changes to the caller's Date do not reach the
	// entity.
	public void setPurgeStartedDateTime(Date purgeStartedDateTime) {
		this.purgeStartedDateTime = new Date(purgeStartedDateTime.getTime());
	}

	public int getHrDbSizeBeforePurge() {
		return hrDbSizeBeforePurge;
	}

	public void setHrDbSizeBeforePurge(int hrDbSizeBeforePurge) {
		this.hrDbSizeBeforePurge = hrDbSizeBeforePurge;
	}

	public int getConfigDbSizeBeforePurge() {
		return configDbSizeBeforePurge;
	}

	public void setConfigDbSizeBeforePurge(int configDbSizeBeforePurge) {
		this.configDbSizeBeforePurge = configDbSizeBeforePurge;
	}

	public Date getOldestRecDateTimeBeforePurge() {
		return new Date(oldestRecDateTimeBeforePurge.getTime()); 
	}

	public void setOldestRecDateTimeBeforePurge(Date oldestRecDateTimeBeforePurge) {
		this.oldestRecDateTimeBeforePurge = new Date(oldestRecDateTimeBeforePurge.getTime());
	}

	// Unlike the start time, the completion time may legitimately be null, so it is copied only
	// when set.
	public Date getPurgeCompletedDateTime() {
		return  purgeCompletedDateTime != null ? new Date(purgeCompletedDateTime.getTime()) : null;
	}

	public void setPurgeCompletedDateTime(Date purgeCompletedDateTime) {
		this.purgeCompletedDateTime = new Date(purgeCompletedDateTime.getTime());
	}

	public Integer getHrDbSizeAfterPurge() {
		return hrDbSizeAfterPurge;
	}

	public void setHrDbSizeAfterPurge(Integer hrDbSizeAfterPurge) {
		this.hrDbSizeAfterPurge = hrDbSizeAfterPurge;
	}

	public Integer getConfigDbSizeAfterPurge() {
		return configDbSizeAfterPurge;
	}

	public void setConfigDbSizeAfterPurge(int configDbSizeAfterPurge) {
		this.configDbSizeAfterPurge = configDbSizeAfterPurge;
	}

	public Date getOldestRecDateTimeAfterPurge() {
		return  oldestRecDateTimeAfterPurge != null ? 
				new Date(oldestRecDateTimeAfterPurge.getTime()) : null;
	}

	public void setOldestRecDateTimeAfterPurge(Date oldestRecDateTimeAfterPurge) {
		this.oldestRecDateTimeAfterPurge = new Date(oldestRecDateTimeAfterPurge.getTime());
	}

	public Long getPurgeRunTime() {
		return purgeRunTime;
	}

	public void setPurgeRunTime(Long purgeRunTime) {
		this.purgeRunTime = purgeRunTime;
	}

	@Override
	public int hashCode() {
		// Sums per-field hashes over the same 13 fields that equals compares. Changing any field,
		// including an after-purge value, changes the hash, so instances should not be mutated
		// while held in hash-based collections.
		int hash = 0;
		hash += Util.getHash(this.nodeId); 
		hash += Util.getHash(this.purgeHistoryId);
		hash += Util.getHash(this.configDbSizeBeforePurge);
		hash += Util.getHash(this.configDbSizeAfterPurge);
		hash += Util.getHash(this.hrDbSizeBeforePurge);
		hash += Util.getHash(this.hrDbSizeAfterPurge);
		hash += Util.getHash(this.oldestRecDateTimeBeforePurge);
		hash += Util.getHash(this.oldestRecDateTimeAfterPurge);
		hash += Util.getHash(this.purgeCompletedDateTime);
		hash += Util.getHash(this.purgeStartedDateTime); 
		hash += Util.getHash(this.purgeState);
		hash += Util.getHash(this.purgeType);
		hash += Util.getHash(this.purgeRunTime);
		return hash;
	}
	
	// The before-purge sizes are primitives and are compared with ==. The after-purge sizes are
	// Integers that may be null, so they go through Util.compare.
	private boolean checkEqualityOnDbSize(PurgeHistoryEntity other) {
		return
				Util.compare(other.configDbSizeAfterPurge, this.configDbSizeAfterPurge) &&
				other.configDbSizeBeforePurge == this.configDbSizeBeforePurge &&
				Util.compare(other.hrDbSizeAfterPurge, this.hrDbSizeAfterPurge) &&
				other.hrDbSizeBeforePurge == this.hrDbSizeBeforePurge;
	}
	
	private boolean checkEqualityOnDateTimeFields(PurgeHistoryEntity other) {
		return 
				Util.compare(other.purgeCompletedDateTime, this.purgeCompletedDateTime) &&
				Util.compare(other.purgeStartedDateTime, this.purgeStartedDateTime) &&
				Util.compare(other.oldestRecDateTimeAfterPurge, this.oldestRecDateTimeAfterPurge) &&
				Util.compare(other.oldestRecDateTimeBeforePurge , this.oldestRecDateTimeBeforePurge);
		
	}

	@Override
	public boolean equals(Object obj) {
		// Matches only the exact same runtime class, not a subclass. A null argument fails
		// instanceof, so it also yields false.
		boolean isEqual = (obj instanceof PurgeHistoryEntity ? (this.getClass() == obj.getClass()) : false);
		// other stays null when the classes differ. The && chain below stops at isEqual, so other
		// is never dereferenced in that case.
		PurgeHistoryEntity other = isEqual ? (PurgeHistoryEntity)obj : null;
		return 
				isEqual &&
				Util.compare(this.nodeId, other.nodeId) &&
				Util.compare(other.purgeHistoryId, this.purgeHistoryId) &&
				checkEqualityOnDbSize(other) && 
				checkEqualityOnDateTimeFields(other) && 
				Util.compare(other.purgeState, this.purgeState) &&
				Util.compare(other.purgeType, this.purgeType) &&
				Util.compare(other.purgeRunTime, this.purgeRunTime);
	}

	@Override
	public String toString() {
		
		// Dates are appended through Date.toString. Unset after-purge values appear as the text
		// null.
		StringBuilder purgeHistoryInfo = new StringBuilder();
		
		purgeHistoryInfo.append("PurgeHistory Information : [ PurgeHistoryId -").append(this.purgeHistoryId);
		purgeHistoryInfo.append(", Node Id - ").append(this.nodeId);
		purgeHistoryInfo.append(", PurgeType - ").append(this.purgeType);
		purgeHistoryInfo.append(", PurgeState - ").append(this.purgeState);
		purgeHistoryInfo.append(", Purge Started time - ").append(this.purgeStartedDateTime);
		purgeHistoryInfo.append(", Config Size Before Purge - ").append(this.configDbSizeBeforePurge);
		purgeHistoryInfo.append(", Config Size After Purge - ").append(this.configDbSizeAfterPurge);
		purgeHistoryInfo.append(", HR DB size Before Purge - ").append(this.hrDbSizeBeforePurge);
		purgeHistoryInfo.append(", HR DB Size After Purge - ").append(this.hrDbSizeAfterPurge);
		purgeHistoryInfo.append(", Purge Completed time - ").append(this.purgeCompletedDateTime);
		purgeHistoryInfo.append(", Purge Oldest RecDatetime before purge - ").append(this.oldestRecDateTimeBeforePurge);
		purgeHistoryInfo.append(", Purge Oldest RecDatetime after purge - ").append(this.oldestRecDateTimeAfterPurge);
		purgeHistoryInfo.append(", Purge Runtime(in Mins) - ").append(this.purgeRunTime).append(" ]");
		 
		return purgeHistoryInfo.toString();
	}

}
