/*
 * Composite key of a grammar file row: the file name and the id of its parent folder, both
 * non-null columns. Equality and hashing use the raw field values, while the folder id getter
 * hands out a trimmed copy, so the entity's path building and serialization see the folder id
 * without surrounding spaces.
 */
package com.cisco.persistence.entities;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Embeddable;

/**
 *
 * This class represents a composite Primary key for SysGrammarsFileTbl table
 *
 */
@Embeddable
public class SysGrammarsFileTblEntityPK implements Serializable {
    private static final long serialVersionUID = 1L;
    @Column(name = "fileName", nullable = false)
    private String fileName = null;

    @Column(name = "parentFolderID", nullable = false)
    private String parentFolderID = null;

    public SysGrammarsFileTblEntityPK() {
    }

    public SysGrammarsFileTblEntityPK(String fileName, String parentFolderID) {
        this.fileName = fileName;
        this.parentFolderID = parentFolderID;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    /**
     * For a stored "12  " this yields "12", while equals and hashCode still compare "12  ";
     * readObject sets the trimmed form, so a serialization round trip can change the raw value.
     */
    public String getParentFolderID() {
        // The stored folder ID may carry padding, so it is trimmed.
        return parentFolderID != null ? parentFolderID.trim() : null;
    }

    public void setParentFolderID(String parentFolderID) {
        this.parentFolderID = parentFolderID;
    }

    @Override
    public int hashCode() {
        // Adds the two string hashes, a null field counting as 0; the int sum wraps silently on
        // overflow.
        int hash = 0;
        hash += (fileName != null ? fileName.hashCode() : 0);
        hash += (parentFolderID != null ? parentFolderID.hashCode() : 0);
        return hash;
    }

    @Override
    public boolean equals(Object object) {
        if (!(object instanceof SysGrammarsFileTblEntityPK)) {
            return false;
        }
        SysGrammarsFileTblEntityPK other = (SysGrammarsFileTblEntityPK) object;
        // Null-safe per field: two null names match, while a null on only one side makes the keys
        // unequal.
        if ((this.fileName == null && other.fileName != null) || (this.fileName != null && !this.fileName.equals(other.fileName))) {
            return false;
        }
        if ((this.parentFolderID == null && other.parentFolderID != null) || (this.parentFolderID != null && !this.parentFolderID.equals(other.parentFolderID))) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        return "com.cisco.uccx.w1upgrade.entities.SysGrammarsFileTblPK[fileName=" + fileName + ", parentFolderID=" + parentFolderID + ']';
    }
}
