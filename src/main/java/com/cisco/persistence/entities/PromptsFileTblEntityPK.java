/*
 * Composite key of a prompt file row, combining a file name and a parent folder ID.
 * PromptsFileTblEntity also uses these two parts to build the file's path on disk during
 * serialization.
 */
package com.cisco.persistence.entities;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Embeddable;

@Embeddable
public class PromptsFileTblEntityPK implements Serializable {
	private static final long serialVersionUID = 1L;
	/**
	 * Both parts default to empty strings, not null.
	 */
	@Column(name = "fileName", nullable = false)
	private String fileName = "";
	@Column(name = "parentFolderID", nullable = false)
	private String parentFolderID = "";

	public PromptsFileTblEntityPK() {
	}

	public PromptsFileTblEntityPK(String fileName, String parentFolderID) {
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
	 * Returns the folder ID trimmed, while equals, hashCode and toString use the stored value. So
	 * " 7" and "7" give the same path here but are different keys.
	 */
	public String getParentFolderID() {
		return parentFolderID.trim();
	}

	public void setParentFolderID(String parentFolderID) {
		this.parentFolderID = parentFolderID;
	}

	@Override
	public int hashCode() {
		// Sums the two string hashes, so swapping file name and folder ID gives the same hash.
		// equals still tells the two keys apart.
		int hash = 0;
		hash += (fileName != null ? fileName.hashCode() : 0);
		hash += (parentFolderID != null ? parentFolderID.hashCode() : 0);
		return hash;
	}

	@Override
	public boolean equals(Object object) {
		// TODO: Warning - this method won't work in the case the
		// id fields are not set
		if (!(object instanceof PromptsFileTblEntityPK)) {
			return false;
		}
		PromptsFileTblEntityPK other = (PromptsFileTblEntityPK) object;
		// Each part matches when both are null or when String.equals holds, which compares
		// case-sensitively. Both parts must match for the keys to be equal.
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
		return "com.cisco.uccx.w1upgrade.entities.PromptsFileTblPK[fileName="
				+ fileName + ", parentFolderID=" + parentFolderID + ']';
	}
}
