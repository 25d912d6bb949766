/*
 * Maps one row of the EEMQueueEmailDetail table, keyed by EEMQueueId. A row holds an
 * auto-acknowledge flag, the acknowledgement text and a from address. The entity has no mapped
 * relationships, and equality and hashing use only the queue id.
 */
package com.cisco.persistence.entities;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Lob;
import javax.persistence.Table;

import org.apache.commons.lang3.StringUtils;

@Entity
@Table(name = "EEMQueueEmailDetail")
public class EEMQueueEmailDetailEntity implements Serializable {
	private static final long serialVersionUID = 1L;
	@Id
	@Column(name = "EEMQueueId", nullable = false)
	private Integer eEMQueueId = 0;
	@Column(name = "autoAcknowledge")
	private Boolean autoAcknowledge = false;
	/**
	 * Lob makes the provider map the text as a large object column rather than as an ordinary
	 * length-limited string.
	 */
	@Lob
	@Column(name = "acknowledgeText")
	private String acknowledgeText = StringUtils.EMPTY;
	@Column(name = "fromAddress")
	private String fromAddress = StringUtils.EMPTY;

	public EEMQueueEmailDetailEntity() {
		// default constructor
	}

	public EEMQueueEmailDetailEntity(Integer eEMQueueId) {
		this.eEMQueueId = eEMQueueId;
	}

	public Integer getEEMQueueId() {
		return eEMQueueId;
	}

	public void setEEMQueueId(Integer eEMQueueId) {
		this.eEMQueueId = eEMQueueId;
	}

	public Boolean getAutoAcknowledge() {
		return autoAcknowledge;
	}

	public void setAutoAcknowledge(Boolean autoAcknowledge) {
		this.autoAcknowledge = autoAcknowledge;
	}

	public String getAcknowledgeText() {
		return acknowledgeText;
	}

	public void setAcknowledgeText(String acknowledgeText) {
		this.acknowledgeText = acknowledgeText;
	}

	public String getFromAddress() {
		return fromAddress;
	}

	public void setFromAddress(String fromAddress) {
		this.fromAddress = fromAddress;
	}

	@Override
	public int hashCode() {
		int hash = 0;
		// Queue id 5 hashes to 5; a null id and id 0 both hash to 0.
		hash += (eEMQueueId != null ? eEMQueueId.hashCode() : 0);
		return hash;
	}

	@Override
	public boolean equals(Object object) {
		// TODO: Warning - this method won't work in the case the id fields are
		// not set
		if (!(object instanceof EEMQueueEmailDetailEntity)) {
			return false;
		}
		EEMQueueEmailDetailEntity other = (EEMQueueEmailDetailEntity) object;
		// Two entities match when their queue ids are equal or both null. For example, ids 5 and 5
		// match even when the acknowledgement texts differ.
		if ((this.eEMQueueId == null && other.eEMQueueId != null)
				|| (this.eEMQueueId != null && !this.eEMQueueId
						.equals(other.eEMQueueId))) {
			return false;
		}
		return true;
	}

	@Override
	public String toString() {
		return new StringBuilder("com.cisco.uccx.w1upgrade.entities.EEMQueueEmailDetail[eEMQueueId=")
			.append(eEMQueueId)
			.append("]").toString();
	}

}
