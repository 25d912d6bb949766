/*
 * JPA entity for the ConfigSchema table, with one row per configuration class: its id, class name,
 * version and private data type. It also lazily holds a list of ConfigSchemaColumnEntity children,
 * and every persistence operation cascades to them. The named query finds a schema by class name
 * and version. The copy constructor deep-copies the column children and rebinds each copy to the
 * new parent. equals and hashCode use only the four scalar fields, so two schemas with different
 * column lists can still be equal.
 */
package com.cisco.persistence.entities;

import com.cisco.persistence.util.Util;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import javax.persistence.CascadeType;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.Id;
import javax.persistence.NamedQueries;
import javax.persistence.NamedQuery;
import javax.persistence.OneToMany;
import javax.persistence.Table;

@Entity
@Table(name = "ConfigSchema")
@NamedQueries({
    // Both :name (matched against className) and :version must be bound before the query runs; the
    // pair is expected to pick out one schema.
    @NamedQuery(name = "ConfigSchemaEntity.findByNameVersion", query = "SELECT c FROM ConfigSchemaEntity c WHERE c.className = :name and c.version = :version")})
public class ConfigSchemaEntity implements Serializable {
    private static final long serialVersionUID = 1L;
    @Id
    @Column(name = "configClassID", nullable = false)
    private Integer configClassID = null;   
    @Column(name = "className", nullable = false)
    private String className = null;
    @Column(name = "version", nullable = false)
    private int version = -1;
    @Column(name = "privateDataType", nullable = false)
    private int privateDataType = -1;
    // mappedBy makes each child's configSchemaEntity field own the link, so a child whose parent
    // reference is not set to this schema is not linked in the database. LAZY means the list may
    // only load inside an open persistence context. The field starts as null, not as an empty
    // list.
    @OneToMany(cascade=CascadeType.ALL, mappedBy="configSchemaEntity", fetch=FetchType.LAZY)   
    private List<ConfigSchemaColumnEntity> configSchemaColumnEntities = null;
    
    public ConfigSchemaEntity() {
    }

    public ConfigSchemaEntity(Integer configClassID) {
        this.configClassID = configClassID;
    }

    public ConfigSchemaEntity(Integer configClassID, String className, int version, int privateDataType) {
        this.configClassID = configClassID;    
        this.className = className;
        this.version = version;
        this.privateDataType = privateDataType;
    }
    
    // Deep copy: the source's column list must be non-null, because iterating over null throws
    // NullPointerException. The copy gets a new ArrayList, so later changes to either list do not
    // affect the other.
    public ConfigSchemaEntity(ConfigSchemaEntity e) {
        this.configClassID = e.getConfigClassID();
        this.className = e.getClassName();
        this.version = e.getVersion();
        this.privateDataType = e.getPrivateDataType();
        this.configSchemaColumnEntities = new ArrayList<ConfigSchemaColumnEntity>();
        for(ConfigSchemaColumnEntity col : e.getConfigSchemaColumnEntities()) {
            ConfigSchemaColumnEntity colEntity = new ConfigSchemaColumnEntity(col);
            // Repoints each copied column at this new parent instead of at e, so the owning side
            // of the mappedBy relation matches the list it sits in.
            colEntity.setConfigSchemaEntity(this);
            this.configSchemaColumnEntities.add(colEntity);
        }
    }
    
    // *******************************************************
    // Getters and Setters
    // *******************************************************
    public Integer getConfigClassID() {
        return configClassID;
    }

    public void setConfigClassID(Integer configClassID) {
        this.configClassID = configClassID;
    }

    public String getClassName() {
        return className;
    }

    public void setClassName(String className) {
        this.className = className;
    }

    public int getVersion() {
        return version;
    }

    public void setVersion(int version) {
        this.version = version;
    }

    public int getPrivateDataType() {
        return privateDataType;
    }

    public void setPrivateDataType(int privateDataType) {
        this.privateDataType = privateDataType;
    }

    public List<ConfigSchemaColumnEntity> getConfigSchemaColumnEntities() {
        // Returns the live list, not a copy, and it may be null if it was never set or loaded.
        return configSchemaColumnEntities;
    }

    public void setConfigSchemaColumnEntities(
            List<ConfigSchemaColumnEntity> configSchemaColumnEntities) {
        this.configSchemaColumnEntities = configSchemaColumnEntities;
    }

    // *******************************************************
    // equals, hashcode and toString
    // *******************************************************
    @Override
    public int hashCode() {
        // Adds the field hashes together, using the same four fields as equals, so equal objects
        // get equal hashes. The child list is left out, which avoids loading a lazy collection
        // just to hash the entity.
        int hash = 0;
        hash += Util.getHash(this.configClassID);
        hash += Util.getHash(this.className);
        hash += this.privateDataType;
        hash += this.version;
        return hash;
    }

    @Override
    public boolean equals(Object object) {
        // instanceof is false for null, so equals(null) returns false without any further checks.
        if (!(object instanceof ConfigSchemaEntity)) {
            return false;
        }
        ConfigSchemaEntity other = (ConfigSchemaEntity) object;
        return Util.compare(other.configClassID, this.configClassID) &&
                Util.compare(other.className, this.className) &&
                other.privateDataType == this.privateDataType &&
                other.version == this.version;
    }

    @Override
    public String toString() {
        // Shows only the id, so the lazy column list is never touched when the entity is logged.
        return "com.cisco.config.impl.dbaccessor.ConfigSchema[configClassID=" + configClassID + "] ";
    }   
}
