/*
 * Maps a folder row of the DocumentsFolderTbl table to a JPA entity keyed by a string folder ID,
 * with a name, a parent folder ID, and the last-modified timestamp and user. The folder holds a
 * one-to-many collection of file entities, mapped from the file side's documentsFolderTbl field,
 * and every persistence operation on the folder cascades to those files. Equality and hashing use
 * only the folder ID. Java serialization is customised, so writeObject and readObject must write
 * and read the same five scalar fields in the same order.
 */
package com.cisco.persistence.entities;

import java.io.IOException;
import java.io.Serializable;
import java.util.Collection;
import java.util.Date;

import javax.persistence.CascadeType;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.OneToMany;
import javax.persistence.Table;
import javax.persistence.Temporal;

@Entity
@Table(name = "DocumentsFolderTbl")
public class DocumentsFolderTblEntity implements Serializable 
{
	private static final long serialVersionUID = 1L;
	/**
	 * Primary key. It defaults to an empty string, so two instances built with the no-arg
	 * constructor are equal.
	 */
	@Id
	@Column(name = "folderID", nullable = false)
	private String folderID = "";
	@Column(name = "folderName", nullable = false)
	private String folderName = "";
	@Column(name = "parentFolderID", nullable = false)
	private String parentFolderID = "";
	@Column(name = "lastModifyStamp", nullable = false)
	@Temporal(javax.persistence.TemporalType.TIMESTAMP)
	private Date lastModifyStamp = null;
	@Column(name = "lastModifyUser", nullable = false)
	private String lastModifyUser = "";
	/**
	 * This is the inverse side of the relationship, so the foreign key is stored only through each
	 * file's documentsFolderTbl reference. CascadeType.ALL propagates persist, merge, remove,
	 * refresh and detach from the folder to each file.
	 */
	@OneToMany(cascade = CascadeType.ALL, mappedBy = "documentsFolderTbl")
	private Collection<DocumentsFileTblEntity> documentsFileTblCollection = null;

	public DocumentsFolderTblEntity() 
	{
	}

	/**
	 * Sets only the key. The name, parent ID and user stay empty strings, and the timestamp stays
	 * null.
	 */
	public DocumentsFolderTblEntity(String folderID)
	{
		this.folderID = folderID;
	}

	public DocumentsFolderTblEntity(String folderID, String folderName,
			String parentFolderID, Date lastModifyStamp, String lastModifyUser) 
	{
		this.folderID = folderID;
		this.folderName = folderName;
		this.parentFolderID = parentFolderID;
		this.lastModifyStamp = lastModifyStamp;
		this.lastModifyUser = lastModifyUser;
	}

	public String getFolderID() 
	{
		return folderID;
	}

	public void setFolderID(String folderID)
	{
		this.folderID = folderID;
	}

	public String getFolderName() 
	{
		return folderName;
	}

	public void setFolderName(String folderName) 
	{
		this.folderName = folderName;
	}

	public String getParentFolderID() 
	{
		return parentFolderID;
	}

	public void setParentFolderID(String parentFolderID) 
	{
		this.parentFolderID = parentFolderID;
	}

	public Date getLastModifyStamp() 
	{
		return lastModifyStamp;
	}

	public void setLastModifyStamp(Date lastModifyStamp) 
	{
		this.lastModifyStamp = lastModifyStamp;
	}

	public String getLastModifyUser() 
	{
		return lastModifyUser;
	}

	public void setLastModifyUser(String lastModifyUser) 
	{
		this.lastModifyUser = lastModifyUser;
	}

	public Collection<DocumentsFileTblEntity> getDocumentsFileTblCollection() 
	{
		return documentsFileTblCollection;
	}

	public void setDocumentsFileTblCollection(Collection<DocumentsFileTblEntity> documentsFileTblCollection) 
	{
		this.documentsFileTblCollection = documentsFileTblCollection;
	}

	@Override
	public int hashCode() 
	{
		// The hash is the folder ID's string hash, or 0 for a null ID, which keeps it consistent
		// with equals.
		int hash = 0;
		hash += (folderID != null ? folderID.hashCode() : 0);
		return hash;
	}

	@Override
	public boolean equals(Object object)
	{
		// A null argument also fails instanceof, so equals(null) returns false.
		if (!(object instanceof DocumentsFolderTblEntity)) 
		{
			return false;
		}
		
		DocumentsFolderTblEntity other = (DocumentsFolderTblEntity) object;
		// Two folders are equal when both IDs are null or both are equal strings. Name, parent and
		// timestamp are ignored.
		if ((this.folderID == null && other.folderID != null) || (this.folderID != null && !this.folderID.equals(other.folderID))) 
		{
			return false;
		}
		return true;
	}

	@Override
	public String toString() 
	{
		return "com.cisco.uccx.w1upgrade.entities.DocumentsFolderTbl[folderID=" + folderID + "]";
	}	
	
	// Custom serialization: only the scalar columns are written, the file collection is not.
	private void writeObject(java.io.ObjectOutputStream out) throws IOException
	{
		out.writeUTF(folderID);
		out.writeUTF(folderName);
		out.writeUTF(parentFolderID);
		
		// The timestamp travels as epoch milliseconds, which readObject turns back into a Date
		// with new Date(long).
		out.writeLong(lastModifyStamp.getTime());
		out.writeUTF(lastModifyUser);
	}
	
	private void readObject(java.io.ObjectInputStream in) throws IOException, ClassNotFoundException
	{
		// Fields must be read in exactly the order writeObject wrote them. The file collection is
		// not restored and stays null after deserialization.
		folderID = in.readUTF();
		folderName = in.readUTF();
		parentFolderID = in.readUTF();
		
		lastModifyStamp = new Date(in.readLong());
		lastModifyUser = in.readUTF();
	}	
}
