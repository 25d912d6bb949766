/*
 * Embeddable composite key for SystemConfigColumnEntity, made of a record ID and a column index
 * that map to the recordID and columnIndex columns. Equality compares both ints, and the hash is
 * their sum.
 */
package com.cisco.persistence.entities;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Embeddable;

@Embeddable
public class SystemConfigColumnEntityPK implements Serializable
{
    private static final long serialVersionUID = 1L;
    @Column(name = "recordID", nullable = false)
    private int recordID;
    @Column(name = "columnIndex", nullable = false)
    private int columnIndex;

    public SystemConfigColumnEntityPK()
    {
    }

    public SystemConfigColumnEntityPK(int recordID, int columnIndex)
    {
        this.recordID = recordID;
        this.columnIndex = columnIndex;
    }

    public int getRecordID()
    {
        return recordID;
    }

    public void setRecordID(int recordID)
    {
        this.recordID = recordID;
    }

    public int getColumnIndex()
    {
        return columnIndex;
    }

    public void setColumnIndex(int columnIndex)
    {
        this.columnIndex = columnIndex;
    }

    @Override
    public int hashCode()
    {
        int hash = 0;
        // Summing the parts gives equal keys equal hashes, but distinct keys may collide: (1, 2)
        // and (2, 1) both hash to 3 and are then told apart by equals.
        hash += recordID;
        hash += columnIndex;
        return hash;
    }

    @Override
    public boolean equals(Object object)
    {
        // TODO: Warning - this method won't work in the case the id fields are not set
        if(!(object instanceof SystemConfigColumnEntityPK))
        {
            return false;
        }
        SystemConfigColumnEntityPK other = (SystemConfigColumnEntityPK)object;
        // Both parts must match; ints default to 0, so a key built with the no-argument
        // constructor equals (0, 0).
        if(this.recordID != other.recordID)
        {
            return false;
        }
        if(this.columnIndex != other.columnIndex)
        {
            return false;
        }
        return true;
    }

    @Override
    public String toString()
    {
        return "com.cisco.config.impl.dbaccessor.SystemConfigColumnEntityPK[recordID=" + recordID + ", columnIndex=" + columnIndex + ']';
    }
}
