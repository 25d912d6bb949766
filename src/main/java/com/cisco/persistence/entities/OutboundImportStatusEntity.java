/*
 * Maps one row of the OutboundImportStatus table, which records an outbound contacts import for a
 * campaign: its import type, status, numeric result, imported contact count and start time. The
 * named queries read or update a row by campaign ID plus import type, delete all rows of a
 * campaign, and change rows in bulk. One bulk query sets the result on every row with a given
 * status, and another sets the status on every row with a given result. JPA bulk updates and
 * deletes run in the database and do not touch entity instances already loaded, so those instances
 * can hold stale values until they are read again.
 */
package com.cisco.persistence.entities;

import com.cisco.persistence.util.OutboundContactsImportStatus;
import com.cisco.persistence.util.OutboundContactsImportType;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.EnumType;
import javax.persistence.Enumerated;
import javax.persistence.Id;
import javax.persistence.NamedQueries;
import javax.persistence.NamedQuery;
import javax.persistence.Table;

@Entity
@Table(name = "OutboundImportStatus")
@NamedQueries( {
	// Callers look these queries up by their name strings and bind parameters such as :campaignID
	// and :importType by name. Renaming a query or a parameter here means changing every caller
	// that uses the old string.
	@NamedQuery(name = "OutboundImportStatusEntity.readByCampaignIDAndType", query = "SELECT o FROM OutboundImportStatusEntity AS o WHERE "
			+ "o.campaignID=:campaignID AND o.importType=:importType"),
	@NamedQuery(name = "OutboundImportStatusEntity.updateOutboundImportStatus", query = "UPDATE OutboundImportStatusEntity os SET "
			+ "os.importStartTime = :importStartTime,"
			+ "os.importResult = :importResult,"
			+ "os.contactsImportedCount = :contactsImportedCount, "
			+ "os.importStatus =:importStatus "
			+ "WHERE os.campaignID = :campaignID AND os.importType=:importType"),
	@NamedQuery(name = "OutboundImportStatusEntity.deleteOutboundImportStatus", query = "DELETE OutboundImportStatusEntity os "
			+ " WHERE os.campaignID = :campaignID"),
	@NamedQuery(name = "OutboundImportStatusEntity.updateImportResultAsFailed", query = "UPDATE OutboundImportStatusEntity os SET "
			+ "os.importResult = :importResult WHERE os.importStatus = :importStatus"),
	@NamedQuery(name = "OutboundImportStatusEntity.updateFailedImportsAsStatusComplete", query = "UPDATE OutboundImportStatusEntity os SET "
			+ "os.importStatus = :importStatus WHERE os.importResult = :importResult"),
	@NamedQuery(name = "OutboundImportStatusEntity.updateContactsImportedCount", query = "UPDATE OutboundImportStatusEntity os SET "
			+ "os.contactsImportedCount = :contactsImportedCount WHERE os.campaignID = :campaignID AND os.importType=:importType") })
public class OutboundImportStatusEntity extends AbstractHistoricalRecord implements Serializable {
	private static final long serialVersionUID = 1L;

	// The mapped identifier is campaignID alone. importType is an ordinary column, which the
	// queries add as a second filter.
	@Id
	@Column(name = "campaignid", nullable = false)
	private int campaignID;
	// ORDINAL stores the enum constant's position. Reordering the constants of
	// OutboundContactsImportType, or inserting one before the end, changes what the stored numbers
	// mean.
	@Enumerated(EnumType.ORDINAL)
	@Column(name = "importtype", nullable = false)
	private OutboundContactsImportType importType;
	// Also stored by position, so the same ordering rule holds for OutboundContactsImportStatus.
	@Enumerated(EnumType.ORDINAL)
	@Column(name = "importstatus", nullable = false)
	private OutboundContactsImportStatus importStatus;
	@Column(name = "importresult", nullable = false)
	private int importResult;
	@Column(name = "contactsimportedcount")
	private int contactsImportedCount;
	@Column(name = "importstarttime", nullable = false)
	private long importStartTime;

	public int getCampaignID() {
		return campaignID;
	}

	public void setCampaignID(int campaignID) {
		this.campaignID = campaignID;
	}

	public OutboundContactsImportType getImportType() {
		return importType;
	}

	public void setImportType(OutboundContactsImportType importType) {
		this.importType = importType;
	}

	public OutboundContactsImportStatus getImportStatus() {
		return importStatus;
	}

	public void setImportStatus(OutboundContactsImportStatus importStatus) {
		this.importStatus = importStatus;
	}

	public int getImportResult() {
		return importResult;
	}

	public void setImportResult(int importResult) {
		this.importResult = importResult;
	}

	public int getContactsImportedCount() {
		return contactsImportedCount;
	}

	public void setContactsImportedCount(int contactsImportedCount) {
		this.contactsImportedCount = contactsImportedCount;
	}

	public long getImportStartTime() {
		return importStartTime;
	}

	public void setImportStartTime(long importStartTime) {
		this.importStartTime = importStartTime;
	}

	public OutboundImportStatusEntity() {

	}
	
	// The parameter order differs from the field order: the start time comes before the result and
	// the count. Positional calls must follow this signature, since a swapped int and long can
	// still compile.
	public OutboundImportStatusEntity(int campaignID, OutboundContactsImportType importType,
			OutboundContactsImportStatus importStatus, long importStartTime, int importResult, 
			int contactsImportedCount) {
		
		this.campaignID=campaignID;
		this.importType=importType;
		this.importStatus=importStatus;
		this.importStartTime=importStartTime;
		this.importResult=importResult;
		this.contactsImportedCount=contactsImportedCount;

	}
	
	// Only campaign, type, result and start time are printed. Status and imported count do not
	// appear in log output.
	@Override
	public String toString() {
		StringBuilder builder = new StringBuilder();
		builder.append("campaignID: ").append(campaignID).append(" importType: ").append(importType).append(" importResult: ")
				.append(importResult).append(" importStartTime: ").append(importStartTime);
		return builder.toString();
	}

}
