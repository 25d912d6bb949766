/*
 * Composite key of file name and parent folder id for DocumentsFileTblEntity, with field-by-field
 * equality and a hash formed as the sum of the two string hashes.
 */
package com.cisco.persistence.entities;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Embeddable;

/**
 * The primary key class for the DocumentsFileTbl database table.
 * 
 */
@Embeddable
public class DocumentsFileTblEntityPK implements Serializable {
	//default serial version id, required for serializable classes.
	private static final long serialVersionUID = 1L;

	/**
	 * Both fields start as empty strings rather than null; only the constructor or setters can
	 * make them null.
	 */
	@Column(name="fileName", nullable=false)
	private String fileName = "";

	@Column(name="parentFolderID", nullable=false)
	private String parentFolderID = "";

	public DocumentsFileTblEntityPK() {
	}

	public DocumentsFileTblEntityPK(String fileName, String parentFolderID) {
		this.fileName = fileName;
		this.parentFolderID = parentFolderID;
	}

	public String getFileName() {
		return this.fileName;
	}

	public void setFileName(String fileName) {
		this.fileName = fileName;
	}

	/**
	 * Only this getter trims. equals and hashCode use the raw field, so "5" and "5  " give equal
	 * getter results but unequal keys. A null id makes this throw NullPointerException.
	 */
	public String getParentFolderID() {
		// Remove the padding
		return this.parentFolderID.trim();

	}

	public void setParentFolderID(String parentFolderID) {
		this.parentFolderID = parentFolderID;
	}

	public int hashCode() {
		// Null fields add 0 to the sum.
		int hash = 0;
		hash += (this.fileName != null ? this.fileName.hashCode() : 0);
		hash += (this.parentFolderID != null ? this.parentFolderID.hashCode() : 0);
		return hash;
	}

	public boolean equals(Object object) {
		if (!(object instanceof DocumentsFileTblEntityPK)) {
			return false;
		}
		DocumentsFileTblEntityPK other = (DocumentsFileTblEntityPK) object;
		// Null matches only null for each field, so a key with both fields null equals another
		// such key.
		if ( (this.fileName == null && other.fileName != null) 
				|| (this.fileName != null && !this.fileName.equals(other.fileName))) {
			return false;
		}
		if ( (this.parentFolderID == null && other.parentFolderID != null) 
				|| (this.parentFolderID != null && !this.parentFolderID.equals(other.parentFolderID))) {
			return false;
		}
		return true;
	}

	public String toString() {
		return "com.cisco.uccx.w1upgrade.entities.DocumentsFileTblPK[fileName=" + this.fileName + ", parentFolderID=" + this.parentFolderID + ']';
	}
}
