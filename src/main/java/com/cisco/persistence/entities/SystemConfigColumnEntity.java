/*
 * Maps one cell of a SystemConfig record: a string value stored under a composite key of record ID
 * and column index held in SystemConfigColumnEntityPK. The recordID column is written through that
 * embedded key, while the many-to-one link to SystemConfigEntity reads the same column without
 * writing it. Callers must therefore keep the key's record ID and the linked parent in agreement.
 * Named queries find cells by record ID, by column index or by exact content, and equality follows
 * the embedded key.
 */
package com.cisco.persistence.entities;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.EmbeddedId;
import javax.persistence.Entity;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.NamedQueries;
import javax.persistence.NamedQuery;
import javax.persistence.Table;

@Entity
@Table(name = "SystemConfigColumn")
@NamedQueries(
{
    // Key parts are reached through the embedded key path, such as
    // s.systemConfigColumnEntityPK.recordID, since they are not fields of this class.
    @NamedQuery(name = "SystemConfigColumnEntity.findByRecordID", query = "SELECT s FROM SystemConfigColumnEntity s WHERE s.systemConfigColumnEntityPK.recordID = :recordID"),
    @NamedQuery(name = "SystemConfigColumnEntity.findByColumnIndex", query = "SELECT s FROM SystemConfigColumnEntity s WHERE s.systemConfigColumnEntityPK.columnIndex = :columnIndex"),
    @NamedQuery(name = "SystemConfigColumnEntity.findByColumnContent", query = "SELECT s FROM SystemConfigColumnEntity s WHERE s.columnContent = :columnContent")
})
public class SystemConfigColumnEntity implements Serializable
{
    private static final long serialVersionUID = 1L;
    @EmbeddedId
    protected SystemConfigColumnEntityPK systemConfigColumnEntityPK;
    @Column(name = "columnContent", nullable = false)
    private String columnContent;
    // insertable and updatable are false because recordID is already mapped by the embedded key,
    // so setting systemConfigEntity alone never changes the stored record ID.
    @JoinColumn(name = "recordID", referencedColumnName = "recordID", insertable = false, updatable = false)
    @ManyToOne
    private SystemConfigEntity systemConfigEntity;

    public SystemConfigColumnEntity()
    {
    }

    public SystemConfigColumnEntity(SystemConfigColumnEntityPK systemConfigColumnEntityPK)
    {
        this.systemConfigColumnEntityPK = systemConfigColumnEntityPK;
    }

    public SystemConfigColumnEntity(SystemConfigColumnEntityPK systemConfigColumnEntityPK, String columnContent)
    {
        this.systemConfigColumnEntityPK = systemConfigColumnEntityPK;
        this.columnContent = columnContent;
    }

    // Builds a fresh key from the two parts; for example, (7, 0) gives the first column of record
    // 7.
    public SystemConfigColumnEntity(int recordID, int columnIndex)
    {
        this.systemConfigColumnEntityPK = new SystemConfigColumnEntityPK(recordID, columnIndex);
    }
    
    public SystemConfigColumnEntity(SystemConfigColumnEntity entity)
    {
    	// The key is rebuilt from its parts so the copy does not share a mutable key object with
    	// the source; the source must have a non-null key.
    	this.systemConfigColumnEntityPK =new SystemConfigColumnEntityPK(
    			entity.getSystemConfigColumnEntityPK().getRecordID(), entity.getSystemConfigColumnEntityPK().getColumnIndex());
    	this.columnContent = entity.getColumnContent();
    	// The parent reference itself is shared; SystemConfigEntity's copy constructor replaces it
    	// with the new parent right after calling this.
    	this.systemConfigEntity = entity.getSystemConfigEntity();
    }

    public SystemConfigColumnEntityPK getSystemConfigColumnEntityPK()
    {
        return systemConfigColumnEntityPK;
    }

    public void setSystemConfigColumnEntityPK(SystemConfigColumnEntityPK systemConfigColumnEntityPK)
    {
        this.systemConfigColumnEntityPK = systemConfigColumnEntityPK;
    }

    public String getColumnContent()
    {
        return columnContent;
    }

    public void setColumnContent(String columnContent)
    {
        this.columnContent = columnContent;
    }

    public SystemConfigEntity getSystemConfigEntity()
    {
        return systemConfigEntity;
    }

    public void setSystemConfigEntity(SystemConfigEntity systemConfigEntity)
    {
        this.systemConfigEntity = systemConfigEntity;
    }

    @Override
    public int hashCode()
    {
        int hash = 0;
        // Delegates to the key's hash so it agrees with equals; a null key hashes to 0.
        hash += (systemConfigColumnEntityPK != null ? systemConfigColumnEntityPK.hashCode() : 0);
        return hash;
    }

    @Override
    public boolean equals(Object object)
    {
        // TODO: Warning - this method won't work in the case the id fields are not set
        if(!(object instanceof SystemConfigColumnEntity))
        {
            return false;
        }
        SystemConfigColumnEntity other = (SystemConfigColumnEntity)object;
        if((this.systemConfigColumnEntityPK == null && other.systemConfigColumnEntityPK != null)
            || (this.systemConfigColumnEntityPK != null && !this.systemConfigColumnEntityPK.equals(other.systemConfigColumnEntityPK)))
        {
            return false;
        }
        return true;
    }

    @Override
    public String toString()
    {
        return "com.cisco.config.impl.dbaccessor.SystemConfigColumnEntity[systemConfigColumnEntityPK=" + systemConfigColumnEntityPK + ']';
    }
}
