/*
 * Maps one row of the ConfigProperties table: a string value stored under a key and grouped by a
 * class name, addressed by an integer record id. Callers either persist instances or run the named
 * queries, which act on a whole class-name group or on one key without loading entities. No equals
 * or hashCode is overridden, so two instances compare by object identity.
 */
package com.cisco.persistence.entities;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.NamedQueries;
import javax.persistence.NamedQuery;
import javax.persistence.Table;

import org.apache.commons.lang3.builder.ReflectionToStringBuilder;

@Entity
@Table(name = "ConfigProperties")
@NamedQueries({ 
	 // Deletes every row for one class name. The update and the select each match on class name
	 // plus key, but the select binds the key as "key" while the update binds it as "configkey",
	 // so callers must use each query's own parameter name.
	 @NamedQuery(name = "ConfigPropertiesEntity.deleteConfigByClassName", query = "DELETE FROM ConfigPropertiesEntity AS ce WHERE ce.className = :classname"),
	 @NamedQuery(name = "ConfigPropertiesEntity.updateConfigProperty", query = "UPDATE ConfigPropertiesEntity AS ce SET ce.configValue = :configvalue WHERE ce.className = :classname AND ce.configKey = :configkey"),
	 @NamedQuery(name = "ConfigPropertiesEntity.getConfigProperty", query = "SELECT configValue FROM ConfigPropertiesEntity AS ce WHERE ce.className = :classname AND ce.configKey = :key")
})
public class ConfigPropertiesEntity implements Serializable {
	
	private static final long serialVersionUID = 6424329128778338577L;
	@Id
    @Column(name = "recordId",nullable = false)
	private int recordId = -1;
	@Column(name = "classname",nullable = false)
	private String className;
	@Column(name = "configkey",nullable = false)
	private String configKey;
    @Column(name = "configvalue",nullable = true)
	private String configValue = null;
	
	// Sets only the three data columns. recordId keeps its default of -1 because no id generation
	// is declared, so callers assign it with setRecordId.
	public ConfigPropertiesEntity(String className, String configKey, String configValue) {
		super();
		this.className = className;
		this.configKey = configKey;
		this.configValue = configValue;
	}
	
	/** no-argument constructor. **/
	public ConfigPropertiesEntity() {
		
	}
	
	/**
	 * @param recordId the recordId to set
	 */
	public void setRecordId(int recordId) {
		this.recordId = recordId;
	}
	/**
	 * @return the recordId
	 */
	public int getRecordId() {
		return recordId;
	}
	/**
	 * @param className the className to set
	 */
	public void setClassName(String className) {
		this.className = className;
	}
	/**
	 * @return the className
	 */
	public String getClassName() {
		return className;
	}
	/**
	 * @return the configKey
	 */
	public String getConfigKey() {
		return configKey;
	}
	/**
	 * @param configKey the configKey to set
	 */
	public void setConfigKey(String configKey) {
		this.configKey = configKey;
	}
	/**
	 * @return the configValue
	 */
	public String getConfigValue() {
		return configValue;
	}
	/**
	 * @param configValue the configValue to set
	 */
	public void setConfigValue(String configValue) {
		this.configValue = configValue;
	}
	
	
	/* (non-Javadoc)
	 * @see java.lang.Object#toString()
	 */
	@Override
	public String toString() {
		// Builds the text from every field by reflection, so new fields show up in it without
		// changes here.
		return ReflectionToStringBuilder.toString(this);
	}
	
}
