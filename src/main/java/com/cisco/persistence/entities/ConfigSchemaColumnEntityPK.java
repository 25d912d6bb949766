/*
 * Composite key of a schema column, made of the class id and the column index, both -1 until set.
 * Two keys are equal only when both values match.
 */
package com.cisco.persistence.entities;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Embeddable;

@Embeddable
public class ConfigSchemaColumnEntityPK implements Serializable {

	private static final long serialVersionUID = 1L;

	@Column(name = "configClassID", nullable = false)
	private int configClassID = -1;

	@Column(name = "columnIndex", nullable = false)
	private int columnIndex = -1;

	public ConfigSchemaColumnEntityPK() {

	}

	public ConfigSchemaColumnEntityPK(int configClassID, int columnIndex) {
		super();
		this.configClassID = configClassID;
		this.columnIndex = columnIndex;
	}
	
	/**
	 * Copies both values from another key. Passing null throws a NullPointerException.
	 */
	public ConfigSchemaColumnEntityPK(ConfigSchemaColumnEntityPK e) {
		super();
		this.configClassID = e.getConfigClassID();
		this.columnIndex = e.getColumnIndex();
	}

	public int getConfigClassID() {
		return configClassID;
	}

	public void setConfigClassID(int configClassID) {
		this.configClassID = configClassID;
	}

	public int getColumnIndex() {
		return columnIndex;
	}

	public void setColumnIndex(int columnIndex) {
		this.columnIndex = columnIndex;
	}

	@Override
	public int hashCode() {
		// Adds the two values, so swapped pairs collide: (1, 2) and (2, 1) both hash to 3 but are
		// not equal. This is allowed, but such keys land in the same hash bucket.
		int hash = 0;
		hash += this.configClassID;
		hash += this.columnIndex;
		return hash;
	}

	@Override
	public boolean equals(Object object) {
		if (!(object instanceof ConfigSchemaColumnEntityPK)) {
			return false;
		}
		ConfigSchemaColumnEntityPK other = (ConfigSchemaColumnEntityPK) object;
		if (this.configClassID != other.configClassID) {
			return false;
		}
		if (this.columnIndex != other.columnIndex) {
			return false;
		}
		return true;
	}

	@Override
	public String toString() {
		return "com.cisco.config.impl.dbaccessor.ConfigSchemaColumnEntityPK[configClassID=" + this.configClassID + ", columnIndex=" + columnIndex + "] ";
	}
}
