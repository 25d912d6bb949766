/*
 * Maps a name-value pair of the CRSProperties table, keyed by propertyName. The named query looks
 * a property up by its name, passed as positional parameter 1. Equality and hashing use only the
 * name.
 */
package com.cisco.persistence.entities;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.NamedQuery;
import javax.persistence.Table;

@Entity
@Table(name = "CRSProperties")
@NamedQuery(name="CRSProperties.findByName",
query="SELECT c FROM CRSProperties c WHERE propertyName = ?1")
public class CRSProperties implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * Both fields default to the empty string, so an instance built with only a name carries an
	 * empty value until one is set.
	 */
	@Id
	@Column(name = "propertyName", nullable = false)
	private String propertyName = "";

	@Column(name = "propertyValue", nullable = false)
	private String propertyValue = "";

	public CRSProperties() {
	}

	public CRSProperties(String propertyName) {
		this.propertyName = propertyName;
	}

	public CRSProperties(String propertyName, String propertyValue) {
		this.propertyName = propertyName;
		this.propertyValue = propertyValue;
	}

	public String getPropertyName() {
		return propertyName;
	}

	public void setPropertyName(String propertyName) {
		this.propertyName = propertyName;
	}

	public String getPropertyValue() {
		return propertyValue;
	}

	public void setPropertyValue(String propertyValue) {
		this.propertyValue = propertyValue;
	}

	@Override
	public int hashCode() {
		// TODO: Warning - this method won't work in the case the id fields are
		// not set
		int hash = 0;
		// A null name contributes 0, so it hashes the same way equals treats two null names as
		// equal.
		hash += (propertyName != null ? propertyName.hashCode() : 0);
		return hash;
	}

	@Override
	public boolean equals(Object object) {
		if (!(object instanceof CRSProperties )) {
			return false;
		}
		CRSProperties other = (CRSProperties ) object;
		// Two null names count as equal, and a null name never matches a set one. The value is
		// never compared.
		if ((this.propertyName == null && other.propertyName != null)
				|| (this.propertyName != null && !this.propertyName
						.equals(other.propertyName))) {
			return false;
		}
		return true;
	}

	@Override
	public String toString() {
		return "com.cisco.persistence.entities.CRSProperties[propertyName="
				+ propertyName + ']';
	}

}
