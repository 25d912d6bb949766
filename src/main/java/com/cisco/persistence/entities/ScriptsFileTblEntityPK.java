package com.cisco.persistence.entities;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Embeddable;

/**
 * Entity Class for storing the Primary Key attributes of ScriptsFileTbl
 */
@Embeddable
public class ScriptsFileTblEntityPK implements Serializable
{

	private static final long serialVersionUID = 1L;

	/**
	 * Both parts default to empty strings, so a key from the no-arg constructor has non-null
	 * fields until null is passed in.
	 */
	@Column(name="fileName", nullable=false)
	private String fileName = "";

	@Column(name="parentFolderID", nullable=false)
	private String parentFolderID = "";

	/**
	 * Default Constructor
	 */
	public ScriptsFileTblEntityPK()
	{
		//default constructor
	}

	/**
	 * Constructor with the PK attributes
	 * 
	 * @param fileName
	 * @param parentFolderID
	 */
	public ScriptsFileTblEntityPK(String fileName, String parentFolderID)
	{
		this.fileName = fileName;
		this.parentFolderID = parentFolderID;
	}

	/**
	 * @return the fileName
	 */
	public String getFileName()
	{
		return fileName;
	}

	/**
	 * @param fileName the fileName to set
	 */
	public void setFileName(String fileName)
	{
		this.fileName = fileName;
	}

	/**
	 * @return the parentFolderID, trimmed
	 */
	public String getParentFolderID()
	{
		// Trimming applies only to this getter, and a null stored value makes it throw
		// NullPointerException. equals, hashCode and toString use the stored value, so " 12" and
		// "12" give the same file path but different keys.
		return parentFolderID.trim();
	}

	/**
	 * @param parentFolderID the parentFolderID to set
	 */
	public void setParentFolderID(String parentFolderID)
	{
		this.parentFolderID = parentFolderID;
	}

	/**
	 * @return the hash code
	 */
	@Override
	public int hashCode()
	{
		int hash = 0;
		// This stays consistent with equals, which treats a null field as equal only to another
		// null field.
		hash += (fileName != null ? fileName.hashCode() : 0);
		hash += (parentFolderID != null ? parentFolderID.hashCode() : 0);
		return hash;
	}

	/* (non-Javadoc)
	 * @see java.lang.Object#equals(java.lang.Object)
	 */
	@Override
	public boolean equals(Object object)
	{
		if (!(object instanceof ScriptsFileTblEntityPK))
			return false;
		ScriptsFileTblEntityPK other = (ScriptsFileTblEntityPK)object;

		if ((this.fileName == null && other.fileName != null) 
				|| (this.fileName != null && !this.fileName.equals(other.fileName)))
			return false;

		if ((this.parentFolderID == null && other.parentFolderID != null) 
				|| (this.parentFolderID != null && !this.parentFolderID.equals(other.parentFolderID)))
			return false;

		return true;
	}

	/**
	 * @return the string representation
	 */
	@Override
	public String toString()
	{
		return "com.cisco.uccx.w1upgrade.entities.ScriptsFileTblPK[fileName=" + fileName + ", parentFolderID=" + parentFolderID + ']';
	}
}
