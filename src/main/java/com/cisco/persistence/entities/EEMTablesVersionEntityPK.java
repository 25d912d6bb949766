/*
 * Composite primary key for EEMTablesVersionEntity, embedded into its table as the version and
 * updateDate columns. Both parts take part in equality and hashing, so rows with the same version
 * but different dates are distinct keys.
 */
package com.cisco.persistence.entities;

import java.io.Serializable;
import java.util.Date;

import javax.persistence.Column;
import javax.persistence.Embeddable;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

@Embeddable
public class EEMTablesVersionEntityPK implements Serializable {
	private static final long serialVersionUID = 1L;
	@Column(name = "version", nullable = false)
	private int version = 0;
	@Column(name = "updateDate", nullable = false)
	@Temporal(TemporalType.TIMESTAMP)
	private Date updateDate = null;

	public EEMTablesVersionEntityPK() {
		// default constructor
	}

	public EEMTablesVersionEntityPK(int version, Date updateDate) {
		this.version = version;
		this.updateDate = updateDate;
	}

	public int getVersion() {
		return version;
	}

	public void setVersion(int version) {
		this.version = version;
	}

	public Date getUpdateDate() {
		return updateDate;
	}

	public void setUpdateDate(Date updateDate) {
		this.updateDate = updateDate;
	}

	@Override
	public int hashCode() {
		int hash = 0;
		// The hash is the sum of the version and the Date hash, and it wraps silently on overflow.
		// For example, version 4 with a null date hashes to 4; with a date set, the Date hash is
		// added to the 4.
		hash += (int) version;
		hash += (updateDate != null ? updateDate.hashCode() : 0);
		return hash;
	}

	@Override
	public boolean equals(Object object) {
		// TODO: Warning - this method won't work in the case the id fields are
		// not set
		if (!(object instanceof EEMTablesVersionEntityPK)) {
			return false;
		}
		EEMTablesVersionEntityPK other = (EEMTablesVersionEntityPK) object;
		// The version is compared first as a primitive. The date is then checked with null
		// handling, so two keys with equal versions and null dates match.
		if (this.version != other.version) {
			return false;
		}
		if ((this.updateDate == null && other.updateDate != null)
				|| (this.updateDate != null && !this.updateDate
						.equals(other.updateDate))) {
			return false;
		}
		return true;
	}

	@Override
	public String toString() {
		return new StringBuilder("com.cisco.uccx.w1upgrade.entities.EEMTablesVersionPK[version=")
			.append(version)
			.append(", updateDate=")
			.append(updateDate)
			.append("]").toString();
	}

}
