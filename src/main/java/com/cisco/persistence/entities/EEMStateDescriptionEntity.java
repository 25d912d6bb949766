/*
 * Maps one row of the EEMStateDescription table: an integer state id with its description. It also
 * exposes, as a collection, the EEMEmailAgentStateDetailEntity rows whose stateFK field points
 * here. The provider fills that collection from the owning side, and hashing and equality use only
 * the state id.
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
@Table(name = "EEMStateDescription")
public class EEMStateDescriptionEntity implements Serializable {
	private static final long serialVersionUID = 1L;
	@Id
	@Column(name = "stateId", nullable = false)
	private Integer stateId = 0;
	@Column(name = "stateDescription")
	private String stateDescription = StringUtils.EMPTY;
	/**
	 * Inverse side, named by the stateFK field on the agent state detail entity. Changes to this
	 * collection alone are not stored, and it is null until set or loaded.
	 */
	@OneToMany(mappedBy = "stateFK")
	private Collection<EEMEmailAgentStateDetailEntity> eEMEmailAgentStateDetailCollection = null;

	public EEMStateDescriptionEntity() {
		// default constructor
	}

	public EEMStateDescriptionEntity(Integer stateId) {
		this.stateId = stateId;
	}

	public Integer getStateId() {
		return stateId;
	}

	public void setStateId(Integer stateId) {
		this.stateId = stateId;
	}

	public String getStateDescription() {
		return stateDescription;
	}

	public void setStateDescription(String stateDescription) {
		this.stateDescription = stateDescription;
	}

	public Collection<EEMEmailAgentStateDetailEntity> getEEMEmailAgentStateDetailCollection() {
		return eEMEmailAgentStateDetailCollection;
	}

	public void setEEMEmailAgentStateDetailCollection(
			Collection<EEMEmailAgentStateDetailEntity> eEMEmailAgentStateDetailCollection) {
		this.eEMEmailAgentStateDetailCollection = eEMEmailAgentStateDetailCollection;
	}

	@Override
	public int hashCode() {
		int hash = 0;
		// An Integer hashes to its own value, so state 2 gives 2, and null gives 0.
		hash += (stateId != null ? stateId.hashCode() : 0);
		return hash;
	}

	@Override
	public boolean equals(Object object) {
		// TODO: Warning - this method won't work in the case the id fields are
		// not set
		if (!(object instanceof EEMStateDescriptionEntity)) {
			return false;
		}
		EEMStateDescriptionEntity other = (EEMStateDescriptionEntity) object;
		// Returns false only when the ids differ. Equal or both-null ids match regardless of the
		// description or the collection contents.
		if ((this.stateId == null && other.stateId != null)
				|| (this.stateId != null && !this.stateId.equals(other.stateId))) {
			return false;
		}
		return true;
	}

	@Override
	public String toString() {
		return new StringBuilder("com.cisco.uccx.w1upgrade.entities.EEMStateDescription[stateId=")
			.append(stateId)
			.append("]").toString();
	}
}
