/*
 * Maps one row of the EEMQueueAgentDetail table, keyed by queueAgentDetailSequencingId. A row
 * holds an agent name, a queue id, paired local and GMT timestamps for three moments, an
 * in-process time in seconds and wrap-up text. It owns three many-to-one links: one to
 * EEMContactEmailDetailEntity and two to EEMEmailStatusDescriptionEntity, which maps both back as
 * separate collections. Setting these link fields is what the provider writes to the join columns.
 * Hashing and equality use only the sequencing id.
 */
package com.cisco.persistence.entities;

import java.io.Serializable;
import java.util.Date;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

import org.apache.commons.lang3.StringUtils;

@Entity
@Table(name = "EEMQueueAgentDetail")
public class EEMQueueAgentDetailEntity implements Serializable {
	private static final long serialVersionUID = 1L;
	@Id
	@Column(name = "queueAgentDetailSequencingId", nullable = false)
	private Integer queueAgentDetailSequencingId = 0;
	/**
	 * Stored as a plain integer rather than as an entity link, so no join is mapped to the
	 * EEMQueueEmailDetail table, even though that table is keyed by a column of the same name.
	 */
	@Column(name = "EEMQueueId")
	private Integer eEMQueueId = 0;
	@Column(name = "agent")
	private String agent = StringUtils.EMPTY;
	/**
	 * Each of the three moments is kept twice, as a local value and a Gmt value. The two are set
	 * through separate setters, and nothing in this class derives one from the other.
	 */
	@Column(name = "queueDateTime")
	@Temporal(TemporalType.TIMESTAMP)
	private Date queueDateTime = null;
	@Column(name = "queueDateTimeGmt")
	@Temporal(TemporalType.TIMESTAMP)
	private Date queueDateTimeGmt = null;
	@Column(name = "getEmailDateTime")
	@Temporal(TemporalType.TIMESTAMP)
	private Date getEmailDateTime = null;
	@Column(name = "getEmailDateTimeGmt")
	@Temporal(TemporalType.TIMESTAMP)
	private Date getEmailDateTimeGmt = null;
	@Column(name = "endEmailDateTime")
	@Temporal(TemporalType.TIMESTAMP)
	private Date endEmailDateTime = null;
	@Column(name = "endEmailDateTimeGmt")
	@Temporal(TemporalType.TIMESTAMP)
	private Date endEmailDateTimeGmt = null;
	/**
	 * Held as whole seconds in its own column and not computed from the timestamps in this class.
	 */
	@Column(name = "inProcessTimeSeconds")
	private Integer inProcessTimeSeconds = 0;
	@Column(name = "wrapupData")
	private String wrapupData = StringUtils.EMPTY;
	/**
	 * Joins the ContactEmailDetailFK column to ContactEmailDetailId on the contact email detail
	 * table; a null value leaves the link unset.
	 */
	@JoinColumn(name = "ContactEmailDetailFK", referencedColumnName = "ContactEmailDetailId")
	@ManyToOne
	private EEMContactEmailDetailEntity contactEmailDetailFK = null;
	/**
	 * This field and endTypeFK both point at emailStatusId in EEMEmailStatusDescription, so one
	 * status row can be the received reason, the end type, or both. The two field names are the
	 * mappedBy targets of the two collections on that entity, so renaming either one breaks that
	 * mapping.
	 */
	@JoinColumn(name = "receivedReasonFK", referencedColumnName = "emailStatusId")
	@ManyToOne
	private EEMEmailStatusDescriptionEntity receivedReasonFK = null;
	@JoinColumn(name = "endTypeFK", referencedColumnName = "emailStatusId")
	@ManyToOne
	private EEMEmailStatusDescriptionEntity endTypeFK = null;

	public EEMQueueAgentDetailEntity() {
		// default constructor
	}

	public EEMQueueAgentDetailEntity(Integer queueAgentDetailSequencingId) {
		this.queueAgentDetailSequencingId = queueAgentDetailSequencingId;
	}

	public Integer getQueueAgentDetailSequencingId() {
		return queueAgentDetailSequencingId;
	}

	public void setQueueAgentDetailSequencingId(
			Integer queueAgentDetailSequencingId) {
		this.queueAgentDetailSequencingId = queueAgentDetailSequencingId;
	}

	public Integer getEEMQueueId() {
		return eEMQueueId;
	}

	public void setEEMQueueId(Integer eEMQueueId) {
		this.eEMQueueId = eEMQueueId;
	}

	public String getAgent() {
		return agent;
	}

	public void setAgent(String agent) {
		this.agent = agent;
	}

	public Date getQueueDateTime() {
		return queueDateTime;
	}

	public void setQueueDateTime(Date queueDateTime) {
		this.queueDateTime = queueDateTime;
	}

	public Date getQueueDateTimeGmt() {
		return queueDateTimeGmt;
	}

	public void setQueueDateTimeGmt(Date queueDateTimeGmt) {
		this.queueDateTimeGmt = queueDateTimeGmt;
	}

	public Date getGetEmailDateTime() {
		return getEmailDateTime;
	}

	public void setGetEmailDateTime(Date getEmailDateTime) {
		this.getEmailDateTime = getEmailDateTime;
	}

	public Date getGetEmailDateTimeGmt() {
		return getEmailDateTimeGmt;
	}

	public void setGetEmailDateTimeGmt(Date getEmailDateTimeGmt) {
		this.getEmailDateTimeGmt = getEmailDateTimeGmt;
	}

	public Date getEndEmailDateTime() {
		return endEmailDateTime;
	}

	public void setEndEmailDateTime(Date endEmailDateTime) {
		this.endEmailDateTime = endEmailDateTime;
	}

	public Date getEndEmailDateTimeGmt() {
		return endEmailDateTimeGmt;
	}

	public void setEndEmailDateTimeGmt(Date endEmailDateTimeGmt) {
		this.endEmailDateTimeGmt = endEmailDateTimeGmt;
	}

	public Integer getInProcessTimeSeconds() {
		return inProcessTimeSeconds;
	}

	public void setInProcessTimeSeconds(Integer inProcessTimeSeconds) {
		this.inProcessTimeSeconds = inProcessTimeSeconds;
	}

	public String getWrapupData() {
		return wrapupData;
	}

	public void setWrapupData(String wrapupData) {
		this.wrapupData = wrapupData;
	}

	public EEMContactEmailDetailEntity getContactEmailDetailFK() {
		return contactEmailDetailFK;
	}

	public void setContactEmailDetailFK(
			EEMContactEmailDetailEntity contactEmailDetailFK) {
		this.contactEmailDetailFK = contactEmailDetailFK;
	}

	public EEMEmailStatusDescriptionEntity getReceivedReasonFK() {
		return receivedReasonFK;
	}

	public void setReceivedReasonFK(
			EEMEmailStatusDescriptionEntity receivedReasonFK) {
		this.receivedReasonFK = receivedReasonFK;
	}

	public EEMEmailStatusDescriptionEntity getEndTypeFK() {
		return endTypeFK;
	}

	public void setEndTypeFK(EEMEmailStatusDescriptionEntity endTypeFK) {
		this.endTypeFK = endTypeFK;
	}

	@Override
	public int hashCode() {
		int hash = 0;
		// The hash is the id's int value, so id 42 gives 42; null gives 0 and collides with id 0.
		hash += (queueAgentDetailSequencingId != null ? queueAgentDetailSequencingId
				.hashCode() : 0);
		return hash;
	}

	@Override
	public boolean equals(Object object) {
		// TODO: Warning - this method won't work in the case the id fields are
		// not set
		if (!(object instanceof EEMQueueAgentDetailEntity)) {
			return false;
		}
		EEMQueueAgentDetailEntity other = (EEMQueueAgentDetailEntity) object;
		// Rejects only differing ids. Equal ids match whatever the other columns hold, and two
		// null ids also match.
		if ((this.queueAgentDetailSequencingId == null && other.queueAgentDetailSequencingId != null)
				|| (this.queueAgentDetailSequencingId != null && !this.queueAgentDetailSequencingId
						.equals(other.queueAgentDetailSequencingId))) {
			return false;
		}
		return true;
	}

	@Override
	public String toString() {
		// Prints only the key, not the timestamps or links, so it never touches the linked
		// entities.
		return new StringBuilder("com.cisco.uccx.w1upgrade.entities.EEMQueueAgentDetail[queueAgentDetailSequencingId=")
			.append(queueAgentDetailSequencingId)
			.append("]").toString();
	}
}
