/*
 * JPA entity for the ConfigSeed table: each table name has one row holding an integer id counter.
 * The named queries read the counter for one table name or for a list of names. The update query
 * changes the counter only while the stored value still equals the expected current one; if
 * another writer has already changed it, zero rows are updated.
 */
package com.cisco.persistence.entities;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.NamedQueries;
import javax.persistence.NamedQuery;
import javax.persistence.Table;

@Entity
@Table(name = "ConfigSeed")
@NamedQueries
({        
    @NamedQuery(name = "ConfigSeedEntity.findByTableName", query = "SELECT c FROM ConfigSeedEntity c WHERE c.tableName = :name"),
    @NamedQuery(name = "ConfigSeedEntity.updateConfigSeed", query = "Update ConfigSeedEntity c SET c.id = :updatedConfigSeed where c.tableName = :tableName and c.id = :currentConfigSeed"),
    @NamedQuery(name = "ConfigSeedEntity.findByTableNameList", query = "SELECT c FROM ConfigSeedEntity c WHERE c.tableName IN (:nameList)")
        
})
public class ConfigSeedEntity implements Serializable {	
	private static final long serialVersionUID = 1L;
	@Id
	@Column(name = "tableName", nullable = false)
	private String tableName;
	// Has no @Column, so the default mapping stores it in a column named id; it holds the counter
	// value, not the key.
	private int id;

	/**
	 * @return the id
	 */
	public int getId() {
		return id;
	}

	/**
	 * @param id the id to set
	 */
	public void setId(int id) {
		this.id = id;
	}

	/**
	 * @param tableName the tableName to set
	 */
	public void setTableName(String tableName) {
		this.tableName = tableName;
	}

	/**
	 * @return the tableName
	 */
	public String getTableName() {
		return tableName;
	}

	// Pre-increments and returns the new value, for example 41 becomes 42 and 42 is returned. This
	// changes only the in-memory field; nothing is stored until the entity is merged or the update
	// query is run.
	int nextId() {
		return ++id;
	}
}
