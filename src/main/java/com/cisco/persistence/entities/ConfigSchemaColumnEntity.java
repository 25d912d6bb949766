/*
 * Maps one column of a configuration schema, with the column's name, type and key sequence. It is
 * keyed by the pair of schema class id and column index held in the embedded key. The owning
 * schema is reachable through a many-to-one link that reuses the key's configClassID column, so
 * the schema row a column belongs to is set by the key, not by the link. Equality and hashing
 * cover the key, name, type and key sequence but not the linked schema.
 */
package com.cisco.persistence.entities;

import com.cisco.persistence.util.Util;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.EmbeddedId;
import javax.persistence.Entity;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.Table;

@Entity
@Table(name = "ConfigSchemaColumn")
public class ConfigSchemaColumnEntity implements Serializable {

	private static final long serialVersionUID = 1L;

	@EmbeddedId
	protected ConfigSchemaColumnEntityPK configSchemaColumnEntityPK = null;

	@Column(name = "columnName", nullable = false)
	private String columnName = null;

	@Column(name = "columnType", nullable = false)
	private String columnType = null;

	@Column(name = "keySequence", nullable = false)
	private int keySequence = -1;

	/**
	 * insertable and updatable are false because configClassID is already written through the
	 * embedded key. Setting configSchemaEntity changes only what is held in memory and writes
	 * nothing to that column.
	 */
	@JoinColumn(name = "configClassID", referencedColumnName = "configClassID", insertable = false, updatable = false)
	@ManyToOne
	private ConfigSchemaEntity configSchemaEntity = null;

	public ConfigSchemaColumnEntity() {

	}

	public ConfigSchemaColumnEntity(ConfigSchemaColumnEntityPK configSchemaColumnEntityPK) {
		super();
		this.configSchemaColumnEntityPK = configSchemaColumnEntityPK;
	}

	public ConfigSchemaColumnEntity(ConfigSchemaColumnEntityPK configSchemaColumnEntityPK, String columnName, String columnType, int keySequence) {
		super();
		this.configSchemaColumnEntityPK = configSchemaColumnEntityPK;
		this.columnName = columnName;
		this.columnType = columnType;
		this.keySequence = keySequence;
	}
	
	/**
	 * Builds a fresh key from the two ids and leaves name, type and key sequence at their defaults
	 * (null, null, -1).
	 */
	public ConfigSchemaColumnEntity(int configClassID, int columnIndex) {
		super();
		this.configSchemaColumnEntityPK = new ConfigSchemaColumnEntityPK(configClassID, columnIndex);
	}
	
	/**
	 * Copies the key into a new key object, so later key changes on either entity do not reach the
	 * other. configSchemaEntity is not copied and stays null.
	 */
	public ConfigSchemaColumnEntity(ConfigSchemaColumnEntity e) {
		super();
		this.configSchemaColumnEntityPK = new ConfigSchemaColumnEntityPK(e.getConfigSchemaColumnEntityPK());
		this.columnName = e.getColumnName();
		this.columnType = e.getColumnType();
		this.keySequence = e.getKeySequence();
	}

	public ConfigSchemaColumnEntityPK getConfigSchemaColumnEntityPK() {
		return configSchemaColumnEntityPK;
	}

	public void setConfigSchemaColumnEntityPK(ConfigSchemaColumnEntityPK configSchemaColumnEntityPK) {
		this.configSchemaColumnEntityPK = configSchemaColumnEntityPK;
	}

	public String getColumnName() {
		return columnName;
	}

	public void setColumnName(String columnName) {
		this.columnName = columnName;
	}

	public String getColumnType() {
		return columnType;
	}

	public void setColumnType(String columnType) {
		this.columnType = columnType;
	}

	public int getKeySequence() {
		return keySequence;
	}

	public void setKeySequence(int keySequence) {
		this.keySequence = keySequence;
	}

	public ConfigSchemaEntity getConfigSchemaEntity() {
		return configSchemaEntity;
	}

	public void setConfigSchemaEntity(ConfigSchemaEntity configSchemaEntity) {
		this.configSchemaEntity = configSchemaEntity;
	}

	@Override
	public int hashCode() {
		// Sums the hashes of the same four fields that equals compares, and the int sum wraps on
		// overflow.
		int hash = 0;
		hash += Util.getHash(this.configSchemaColumnEntityPK);
		hash += Util.getHash(this.columnName);
		hash += Util.getHash(this.columnType);
		hash += this.keySequence;
		return hash;
	}

	@Override
	public boolean equals(Object object) {
		if (!(object instanceof ConfigSchemaColumnEntity)) {
			return false;
		}
		ConfigSchemaColumnEntity other = (ConfigSchemaColumnEntity) object;
		return Util.compare(other.configSchemaColumnEntityPK, this.configSchemaColumnEntityPK)
				&& Util.compare(other.columnName, this.columnName)
				&& Util.compare(other.columnType, this.columnType)
				&& other.keySequence == this.keySequence;
	}

	@Override
	public String toString() {
		return "com.cisco.config.impl.dbaccessor.ConfigSchemaColumnEntity[configSchemaColumnEntityPK=" + configSchemaColumnEntityPK + "] ";
	}

}
