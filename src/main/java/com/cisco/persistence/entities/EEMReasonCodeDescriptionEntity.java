/*
 * Maps one row of the EEMReasonCodeDescription table: an integer reason code and its description
 * text. It has no relationships, and hashing and equality use only the reason code.
 */
package com.cisco.persistence.entities;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

import org.apache.commons.lang3.StringUtils;

@Entity
@Table(name = "EEMReasonCodeDescription")
public class EEMReasonCodeDescriptionEntity implements Serializable {
	private static final long serialVersionUID = 1L;
	@Id
	@Column(name = "reasonCodeId", nullable = false)
	private Integer reasonCodeId = 0;
	@Column(name = "reasonCodeDescription")
	private String reasonCodeDescription = StringUtils.EMPTY;

	public EEMReasonCodeDescriptionEntity() {
		// default contructor
	}

	public EEMReasonCodeDescriptionEntity(Integer reasonCodeId) {
		this.reasonCodeId = reasonCodeId;
	}

	public Integer getReasonCodeId() {
		return reasonCodeId;
	}

	public void setReasonCodeId(Integer reasonCodeId) {
		this.reasonCodeId = reasonCodeId;
	}

	public String getReasonCodeDescription() {
		return reasonCodeDescription;
	}

	public void setReasonCodeDescription(String reasonCodeDescription) {
		this.reasonCodeDescription = reasonCodeDescription;
	}

	@Override
	public int hashCode() {
		int hash = 0;
		hash += (reasonCodeId != null ? reasonCodeId.hashCode() : 0);
		return hash;
	}

	@Override
	public boolean equals(Object object) {
		// TODO: Warning - this method won't work in the case the id fields are
		// not set
		if (!(object instanceof EEMReasonCodeDescriptionEntity)) {
			return false;
		}
		EEMReasonCodeDescriptionEntity other = (EEMReasonCodeDescriptionEntity) object;
		// Matches when both codes are null or Integer.equals holds. The description is never
		// compared, so code 3 with two different texts still counts as the same row.
		if ((this.reasonCodeId == null && other.reasonCodeId != null)
				|| (this.reasonCodeId != null && !this.reasonCodeId
						.equals(other.reasonCodeId))) {
			return false;
		}
		return true;
	}

	@Override
	public String toString() {
		return new StringBuilder("com.cisco.uccx.w1upgrade.entities.EEMReasonCodeDescription[reasonCodeId=")
			.append(reasonCodeId)
			.append("]").toString();
	}

}
