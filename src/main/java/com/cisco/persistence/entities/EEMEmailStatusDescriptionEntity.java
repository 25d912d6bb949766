/*
 * Maps one row of the EEMEmailStatusDescription table: an integer status id and its text. It also
 * holds three read-side collections that the persistence provider fills from other entities
 * pointing at this row. Two of these come from EEMQueueAgentDetailEntity, which links here through
 * both its receivedReasonFK and its endTypeFK field, so one status row can serve in either role.
 * The third comes from the emailStatusFK field of EEMActiveEmailEntity. Hashing and equality rest
 * on the id alone.
 */
package com.cisco.persistence.entities;

import java.io.Serializable;
import java.util.Collection;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.OneToMany;
import javax.persistence.Table;

import org.apache.commons.lang3.StringUtils;

@Entity
@Table(name = "EEMEmailStatusDescription")
public class EEMEmailStatusDescriptionEntity implements Serializable {
	private static final long serialVersionUID = 1L;
	@Id
	@Column(name = "emailStatusId", nullable = false)
	private Integer emailStatusId = 0;
	@Column(name = "emailStatusDescription")
	private String emailStatusDescription = StringUtils.EMPTY;
	/**
	 * Inverse side of EEMQueueAgentDetailEntity.receivedReasonFK. The owning field on the detail
	 * row decides what is stored, so adding to this collection alone writes nothing. The field
	 * stays null until it is set or filled by the provider.
	 */
	@OneToMany(mappedBy = "receivedReasonFK")
	private Collection<EEMQueueAgentDetailEntity> eEMQueueAgentDetailCollection = null;
	/**
	 * Links to the same detail table as the collection above, but through endTypeFK, so it holds
	 * the detail rows that use this status as their end type.
	 */
	@OneToMany(mappedBy = "endTypeFK")
	private Collection<EEMQueueAgentDetailEntity> eEMQueueAgentDetailCollection1 = null;
	/**
	 * Inverse side of the emailStatusFK field on the active email entity; like the other two
	 * collections, it is null until set or loaded.
	 */
	@OneToMany(mappedBy = "emailStatusFK")
	private Collection<EEMActiveEmailEntity> eEMActiveEmailCollection = null;

	public EEMEmailStatusDescriptionEntity() {
		// default constructor
	}

	public EEMEmailStatusDescriptionEntity(Integer emailStatusId) {
		this.emailStatusId = emailStatusId;
	}

	public Integer getEmailStatusId() {
		return emailStatusId;
	}

	public void setEmailStatusId(Integer emailStatusId) {
		this.emailStatusId = emailStatusId;
	}

	public String getEmailStatusDescription() {
		return emailStatusDescription;
	}

	public void setEmailStatusDescription(String emailStatusDescription) {
		this.emailStatusDescription = emailStatusDescription;
	}

	public Collection<EEMQueueAgentDetailEntity> getEEMQueueAgentDetailCollection() {
		return eEMQueueAgentDetailCollection;
	}

	public void setEEMQueueAgentDetailCollection(
			Collection<EEMQueueAgentDetailEntity> eEMQueueAgentDetailCollection) {
		this.eEMQueueAgentDetailCollection = eEMQueueAgentDetailCollection;
	}

	public Collection<EEMQueueAgentDetailEntity> getEEMQueueAgentDetailCollection1() {
		return eEMQueueAgentDetailCollection1;
	}

	public void setEEMQueueAgentDetailCollection1(
			Collection<EEMQueueAgentDetailEntity> eEMQueueAgentDetailCollection1) {
		this.eEMQueueAgentDetailCollection1 = eEMQueueAgentDetailCollection1;
	}

	public Collection<EEMActiveEmailEntity> getEEMActiveEmailCollection() {
		return eEMActiveEmailCollection;
	}

	public void setEEMActiveEmailCollection(
			Collection<EEMActiveEmailEntity> eEMActiveEmailCollection) {
		this.eEMActiveEmailCollection = eEMActiveEmailCollection;
	}

	@Override
	public int hashCode() {
		int hash = 0;
		// An Integer hashes to its own value, so id 7 gives 7; a null id gives 0, the same hash as
		// id 0.
		hash += (emailStatusId != null ? emailStatusId.hashCode() : 0);
		return hash;
	}

	@Override
	public boolean equals(Object object) {
		// TODO: Warning - this method won't work in the case the id fields are
		// not set
		if (!(object instanceof EEMEmailStatusDescriptionEntity)) {
			return false;
		}
		EEMEmailStatusDescriptionEntity other = (EEMEmailStatusDescriptionEntity) object;
		// Fails only when the ids differ. Two null ids match, and two instances from the no-arg
		// constructor also match because both start with id 0.
		if ((this.emailStatusId == null && other.emailStatusId != null)
				|| (this.emailStatusId != null && !this.emailStatusId
						.equals(other.emailStatusId))) {
			return false;
		}
		return true;
	}

	@Override
	public String toString() {
		return new StringBuilder("com.cisco.uccx.w1upgrade.entities.EEMEmailStatusDescription[emailStatusId=")
			.append(emailStatusId)
			.append("]").toString();
	}

}
