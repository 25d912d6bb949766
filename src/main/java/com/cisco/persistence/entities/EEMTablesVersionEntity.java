/*
 * Maps the EEMTablesVersion table, whose key is the pair of version number and update date held in
 * an embedded EEMTablesVersionEntityPK. The entity has no other columns, so it consists only of
 * that key. Hashing, equality and toString all delegate to the key object.
 */
package com.cisco.persistence.entities;

import java.io.Serializable;
import java.util.Date;

import javax.persistence.EmbeddedId;
import javax.persistence.Entity;
import javax.persistence.Table;

@Entity
@Table(name = "EEMTablesVersion")
public class EEMTablesVersionEntity implements Serializable {
	private static final long serialVersionUID = 1L;
	@EmbeddedId
	protected EEMTablesVersionEntityPK eEMTablesVersionPK = null;

	public EEMTablesVersionEntity() {
		// default constructor
	}

	public EEMTablesVersionEntity(EEMTablesVersionEntityPK eEMTablesVersionPK) {
		this.eEMTablesVersionPK = eEMTablesVersionPK;
	}

	/**
	 * Builds the embedded key from its two parts, so callers need not create the key object
	 * themselves.
	 */
	public EEMTablesVersionEntity(int version, Date updateDate) {
		this.eEMTablesVersionPK = new EEMTablesVersionEntityPK(version,
				updateDate);
	}

	public EEMTablesVersionEntityPK getEEMTablesVersionPK() {
		return eEMTablesVersionPK;
	}

	public void setEEMTablesVersionPK(
			EEMTablesVersionEntityPK eEMTablesVersionPK) {
		this.eEMTablesVersionPK = eEMTablesVersionPK;
	}

	@Override
	public int hashCode() {
		int hash = 0;
		// Uses the key's own hash, which is the version plus the date's hash; a null key gives 0.
		hash += (eEMTablesVersionPK != null ? eEMTablesVersionPK.hashCode() : 0);
		return hash;
	}

	@Override
	public boolean equals(Object object) {
		// TODO: Warning - this method won't work in the case the id fields are
		// not set
		if (!(object instanceof EEMTablesVersionEntity)) {
			return false;
		}
		EEMTablesVersionEntity other = (EEMTablesVersionEntity) object;
		// Two rows match when their keys are equal under EEMTablesVersionEntityPK.equals, meaning
		// the same version and the same date, or when both keys are null.
		if ((this.eEMTablesVersionPK == null && other.eEMTablesVersionPK != null)
				|| (this.eEMTablesVersionPK != null && !this.eEMTablesVersionPK
						.equals(other.eEMTablesVersionPK))) {
			return false;
		}
		return true;
	}

	@Override
	public String toString() {
		return new StringBuilder("com.cisco.uccx.w1upgrade.entities.EEMTablesVersion[eEMTablesVersionPK=")
			.append(eEMTablesVersionPK)
			.append("]").toString();
	}
}
