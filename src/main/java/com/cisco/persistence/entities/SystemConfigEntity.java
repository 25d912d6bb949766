/*
 * Maps one SystemConfig record, keyed by recordID, holding a profile ID, class and implementation
 * class names, a version, an optional binary blob and description, a creation time, and an active
 * flag with the time it became inactive. The record owns its SystemConfigColumnEntity cells
 * through a lazily loaded one-to-many relation that cascades all operations. The inactive time is
 * kept internally as a Calendar produced by Util.convertToGMTCalendar and is exposed as a Date
 * through the getter that carries its column mapping. A copy constructor builds a standalone
 * duplicate whose own column entities point back at the copy.
 */
package com.cisco.persistence.entities;

import com.cisco.persistence.util.Util;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.Date;

import javax.persistence.CascadeType;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.Id;
import javax.persistence.Lob;
import javax.persistence.NamedQueries;
import javax.persistence.NamedQuery;
import javax.persistence.OneToMany;
import javax.persistence.Table;
import javax.persistence.Temporal;

@Entity
@Table(name = "SystemConfig")
@NamedQueries(
{
    // The second query, deactivate, is a JPQL bulk update. Every row whose active equals :cActive
    // gets active set to :pActive and dateInactive set to :date. As a bulk statement it writes the
    // table directly and does not refresh entities already loaded in a persistence context.
    @NamedQuery(name = "SystemConfigEntity.findByRecordID", query = "SELECT s FROM SystemConfigEntity s WHERE s.recordID = :recordID"),
    @NamedQuery(name = "SystemConfigEntity.deactivate", query = "UPDATE SystemConfigEntity s SET s.active = :pActive, s.dateInactive = :date WHERE s.active = :cActive")
})
public class SystemConfigEntity implements Serializable
{
    private static final long serialVersionUID = 1L;
    @Id
    @Column(name = "recordID", nullable = false)
    private Integer recordID;
    @Column(name = "profileID", nullable = false)
    private int profileID;
    @Column(name = "className", nullable = false)
    private String className;
    @Column(name = "version", nullable = false)
    private int version;
    @Column(name = "implClassName", nullable = false)
    private String implClassName;
    // Large object column; the getter and setter hand out and take the array itself, so later
    // writes into that array show up in the entity.
    @Lob
    @Column(name = "privateData")
    private byte[] privateData;
    @Column(name = "description")
    private String description;
    @Column(name = "createDateTime", nullable = false)
    @Temporal(javax.persistence.TemporalType.TIMESTAMP)
    private Date createDateTime;
    @Column(name = "active", nullable = false)
    private boolean active;
    // Carries no mapping annotation of its own; the dateInactive column annotations sit on
    // getDateInactive, which turns this Calendar into a Date.
    private Calendar dateInactive;
    // With lazy fetch, the cells are loaded on first access to the collection rather than together
    // with the record.
    @OneToMany(cascade = CascadeType.ALL, mappedBy = "systemConfigEntity", fetch=FetchType.LAZY)
    private Collection<SystemConfigColumnEntity> systemConfigColumnEntityCollection;

    public SystemConfigEntity()
    {
    }

    public SystemConfigEntity(Integer recordID)
    {
        this.recordID = recordID;
    }

    public SystemConfigEntity(Integer recordID, int profileID, String className, int version, String implClassName, Date createDateTime, boolean active)
    {
        this.recordID = recordID;
        this.profileID = profileID;
        this.className = className;
        this.version = version;
        this.implClassName = implClassName;
        this.createDateTime = createDateTime;
        this.active = active;
    }
    
    public SystemConfigEntity(SystemConfigEntity entity)
    {
    	this.recordID = entity.getRecordID();
    	this.profileID = entity.getProfileID();
    	this.className = entity.getClassName();
    	this.version = entity.getVersion();
    	this.implClassName = entity.getImplClassName();
    	// The byte array is shared with the source, not cloned, so writing into it affects both
    	// entities.
    	this.privateData = entity.getPrivateData();
    	this.description = entity.getDescription();
    	this.createDateTime = entity.getCreateDateTime();
    	this.active = entity.getActive();
    	// The source's Date goes back through the same conversion that setDateInactive uses.
    	this.dateInactive = Util.convertToGMTCalendar(entity.getDateInactive());
    	this.systemConfigColumnEntityCollection = new ArrayList<SystemConfigColumnEntity>();
    	// The source must have a non-null column collection; each cell is copied with its own key
    	// and re-pointed at this copy, so the two records never share column objects.
    	for (SystemConfigColumnEntity col:entity.getSystemConfigColumnEntityCollection()){
    		SystemConfigColumnEntity colEntity = new SystemConfigColumnEntity(col);
    		colEntity.setSystemConfigEntity(this);
    		this.systemConfigColumnEntityCollection.add(colEntity);
    	}
    	
    }

    public Integer getRecordID()
    {
        return recordID;
    }

    public void setRecordID(Integer recordID)
    {
        this.recordID = recordID;
    }

    public int getProfileID()
    {
        return profileID;
    }

    public void setProfileID(int profileID)
    {
        this.profileID = profileID;
    }

    public String getClassName()
    {
        return className;
    }

    public void setClassName(String className)
    {
        this.className = className;
    }

    public int getVersion()
    {
        return version;
    }

    public void setVersion(int version)
    {
        this.version = version;
    }

    public String getImplClassName()
    {
        return implClassName;
    }

    public void setImplClassName(String implClassName)
    {
        this.implClassName = implClassName;
    }

    public byte[] getPrivateData()
    {
        return privateData;
    }

    public void setPrivateData(byte[] privateData)
    {
        this.privateData = privateData;
    }

    public String getDescription()
    {
        return description;
    }

    public void setDescription(String description)
    {
        this.description = description;
    }

    public Date getCreateDateTime()
    {
        return createDateTime;
    }

    public void setCreateDateTime(Date createDateTime)
    {
        this.createDateTime = createDateTime;
    }

    public boolean getActive()
    {
        return active;
    }

    public void setActive(boolean active)
    {
        this.active = active;
    }

    @Column(name = "dateInactive")
    @Temporal(javax.persistence.TemporalType.TIMESTAMP)
    public Date getDateInactive()
    {
        Date objRet = null;
        if(dateInactive != null)
        {
            // Returns a new Date built from the Calendar's instant on each call; a null Calendar
            // yields null.
            objRet = dateInactive.getTime();
        }
        return objRet;
    }

    public void setDateInactive(Date dateInactive)
    {
        // Stores whatever Util.convertToGMTCalendar returns for the given Date; getDateInactive
        // reads it back through getTime.
        this.dateInactive = Util.convertToGMTCalendar(dateInactive);
    }

    public Collection<SystemConfigColumnEntity> getSystemConfigColumnEntityCollection()
    {
        return systemConfigColumnEntityCollection;
    }

    public void setSystemConfigColumnEntityCollection(Collection<SystemConfigColumnEntity> systemConfigColumnEntityCollection)
    {
        this.systemConfigColumnEntityCollection = systemConfigColumnEntityCollection;
    }

    @Override
    public int hashCode()
    {
        int hash = 0;
        // Only recordID feeds the hash, matching equals; a null id hashes to 0.
        hash += (recordID != null ? recordID.hashCode() : 0);
        return hash;
    }

    @Override
    public boolean equals(Object object)
    {
        // TODO: Warning - this method won't work in the case the id fields are not set
        if(!(object instanceof SystemConfigEntity))
        {
            return false;
        }
        SystemConfigEntity other = (SystemConfigEntity)object;
        // Two records with null recordID compare equal; otherwise the Integer ids are compared by
        // value, so two separately boxed 5s match.
        if((this.recordID == null && other.recordID != null)
            || (this.recordID != null && !this.recordID.equals(other.recordID)))
        {
            return false;
        }
        return true;
    }

    @Override
    public String toString()
    {
        return "com.cisco.config.impl.dbaccessor.SystemConfigEntity[recordID=" + recordID + ']';
    }
}
