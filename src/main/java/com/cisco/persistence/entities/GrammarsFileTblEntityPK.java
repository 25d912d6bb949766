/*
 * Composite key of a grammar file row: the file name plus the ID of its parent folder, both
 * defaulting to empty strings. getParentFolderID trims its value, while equals and hashCode read
 * the stored field as is.
 */
package com.cisco.persistence.entities;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Embeddable;

/**
 * The primary key class for the GrammarsFileTbl database table.
 *  
 */
@Embeddable
public class GrammarsFileTblEntityPK implements Serializable {
	// default serial version id, required for serializable classes.
	private static final long serialVersionUID = 1L;

	@Column(name = "fileName", nullable = false)
	private String fileName = "";
	@Column(name = "parentFolderID", nullable = false)
	private String parentFolderID = "";

	public GrammarsFileTblEntityPK() {
	}

	public GrammarsFileTblEntityPK(String fileName, String parentFolderID) {
		this.fileName = fileName;
		this.parentFolderID = parentFolderID;
	}

	public String getFileName() {
		return this.fileName;
	}

	public void setFileName(String fileName) {
		this.fileName = fileName;
	}

	public String getParentFolderID() {
		// GrammarsFileTblEntity builds file paths from this trimmed value, so keys with folder IDs
		// 'a ' and 'a' point to the same folder on disk yet compare unequal.
		return this.parentFolderID.trim();
	}

	public void setParentFolderID(String parentFolderID) {
		this.parentFolderID = parentFolderID;
	}

	@Override
	public int hashCode() {
		// Adds the two string hashes, with null counting as 0, so swapping the two values gives
		// the same hash; equals still tells such keys apart.
		int hash = 0;
		hash += (fileName != null ? fileName.hashCode() : 0);
		hash += (parentFolderID != null ? parentFolderID.hashCode() : 0);
		return hash;
	}

	/**
	 * Each field matches when both are null or String.equals holds, which is case sensitive.
	 */
	@Override
	public boolean equals(Object object) {
		// TODO: Warning - this method won't work in the case the id fields are
		// not set
		if (!(object instanceof GrammarsFileTblEntityPK)) {
			return false;
		}
		GrammarsFileTblEntityPK other = (GrammarsFileTblEntityPK) object;
		if ((this.fileName == null && other.fileName != null)
				|| (this.fileName != null && !this.fileName
						.equals(other.fileName))) {
			return false;
		}
		if ((this.parentFolderID == null && other.parentFolderID != null)
				|| (this.parentFolderID != null && !this.parentFolderID
						.equals(other.parentFolderID))) {
			return false;
		}
		return true;
	}

	@Override
	public String toString() {
		return "com.cisco.uccx.w1upgrade.entities.GrammarsFileTblPK[fileName="
				+ fileName + ", parentFolderID=" + parentFolderID + ']';
	}
}
