package com.cisco.persistence.entities;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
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
import javax.persistence.TemporalType;

/**
 * Entity class for ScriptsFolderTbl
 */
@Entity
@Table(name="ScriptsFolderTbl")
public class ScriptsFolderTblEntity implements Serializable
{
	private static final long serialVersionUID = 1L;

	/**
	 * Equality and hashing use only this id. Two folders with null ids compare equal.
	 */
	@Id
	@Column(name="folderID", nullable=false)
	private String folderID = "";

	@Column(name="folderName", nullable=false)
	private String folderName = "";

	/**
	 * The parent is held as a plain id string, with no mapped relationship to a parent folder
	 * entity.
	 */
	@Column(name="parentFolderID", nullable=false)
	private String parentFolderID = "";

	@Column(name="lastModifyStamp", nullable=false)
	@Temporal(TemporalType.TIMESTAMP)
	private Date lastModifyStamp = null;

	@Column(name="lastModifyUser", nullable=false)
	private String lastModifyUser = "";

	/**
	 * The file side owns the link through mappedBy. CascadeType.ALL carries persist, merge,
	 * remove, refresh and detach from a folder to its files. The collection is null until it is
	 * set or loaded.
	 */
	@OneToMany(cascade=CascadeType.ALL, mappedBy="scriptsFolderTbl")
	private Collection<ScriptsFileTblEntity> scriptsFileTblCollection = null;

	/**
	 * Default Constructor
	 */
	public ScriptsFolderTblEntity()
	{
		//Default constructor
	}

	/**
	 * Constructor with primary key
	 * 
	 * @param folderID
	 */
	public ScriptsFolderTblEntity(String folderID)
	{
		this.folderID = folderID;
	}

	/**
	 * Constructor with fields
	 * 
	 * @param folderID
	 * @param folderName
	 * @param parentFolderID
	 * @param lastModifyStamp
	 * @param lastModifyUser
	 */
	public ScriptsFolderTblEntity(String folderID, String folderName, String parentFolderID, Date lastModifyStamp, String lastModifyUser)
	{
		this.folderID = folderID;
		this.folderName = folderName;
		this.parentFolderID = parentFolderID;
		this.lastModifyStamp = lastModifyStamp;
		this.lastModifyUser = lastModifyUser;
	}

	/**
	 * @return the folderID
	 */
	public String getFolderID()
	{
		return folderID;
	}

	/**
	 * @param folderID the folderID to set
	 */
	public void setFolderID(String folderID)
	{
		this.folderID = folderID;
	}

	/**
	 * @return the folderName
	 */
	public String getFolderName()
	{
		return folderName;
	}

	/**
	 * @param folderName the folderName to set
	 */
	public void setFolderName(String folderName)
	{
		this.folderName = folderName;
	}

	/**
	 * @return the parentFolderID
	 */
	public String getParentFolderID()
	{
		return parentFolderID;
	}

	/**
	 * @param parentFolderID the parentFolderID to set
	 */
	public void setParentFolderID(String parentFolderID)
	{
		this.parentFolderID = parentFolderID;
	}

	/**
	 * @return the lastModifyStamp
	 */
	public Date getLastModifyStamp()
	{
		return lastModifyStamp;
	}

	/**
	 * @param lastModifyStamp the lastModifyStamp to set
	 */
	public void setLastModifyStamp(Date lastModifyStamp)
	{
		this.lastModifyStamp = lastModifyStamp;
	}

	/**
	 * @return the lastModifyUser
	 */
	public String getLastModifyUser()
	{
		return lastModifyUser;
	}

	/**
	 * @param lastModifyUser the lastModifyUser to set
	 */
	public void setLastModifyUser(String lastModifyUser)
	{
		this.lastModifyUser = lastModifyUser;
	}

	/**
	 * @return the scriptsFileTblCollection
	 */
	public Collection<ScriptsFileTblEntity> getScriptsFileTblCollection()
	{
		return scriptsFileTblCollection;
	}

	/**
	 * @param scriptsFileTblCollection the scriptsFileTblCollection to set
	 */
	public void setScriptsFileTblCollection(Collection<ScriptsFileTblEntity> scriptsFileTblCollection)
	{
		this.scriptsFileTblCollection = scriptsFileTblCollection;
	}

	/**
	 * @return the hash code
	 */
	@Override
	public int hashCode()
	{
		int hash = 0;
		hash += (folderID != null ? folderID.hashCode() : 0);
		return hash;
	}

	/**
	 * @return true if the primary keys are equal
	 */
	@Override
	public boolean equals(Object object)
	{
		if (!(object instanceof ScriptsFolderTblEntity))
			return false;
		ScriptsFolderTblEntity other = (ScriptsFolderTblEntity)object;

		if ((this.folderID == null && other.folderID != null) 
				|| (this.folderID != null && !this.folderID.equals(other.folderID)))
			return false;

		return true;
	}

	/**
	 * @return the string representation of primary key
	 */
	@Override
	public String toString()
	{
		return "com.cisco.uccx.w1upgrade.entities.ScriptsFolderTbl[folderID=" + folderID + ']';
	}

	/**
	 * The java serialization writeObject implementation for ScriptsFolderTblEntity
	 * 
	 * @param out
	 * @throws IOException
	 */
	private void writeObject(java.io.ObjectOutputStream out) throws IOException
	{
		// Only these five fields are serialized, in this order, and readObject must read them in
		// the same order. The file collection is left out, so a deserialized folder has a null
		// collection.
		out.writeUTF(folderID);
		out.writeUTF(folderName);
		out.writeUTF(parentFolderID);
		// lastModifyStamp and every string field must be non-null, since getTime and writeUTF do
		// not accept null.
		out.writeLong(lastModifyStamp.getTime());
		out.writeUTF(lastModifyUser);
	}

	/**
	 * The java serialization readObject implementation for ScriptsFolderTblEntity
	 * 
	 * @param in
	 * @throws IOException
	 * @throws ClassNotFoundException
	 */
	private void readObject(java.io.ObjectInputStream in) throws IOException, ClassNotFoundException
	{
		// Field initializers do not run during deserialization, so any field not read here keeps
		// the default value null.
		folderID = in.readUTF();
		folderName = in.readUTF();
		parentFolderID = in.readUTF();
		lastModifyStamp = new Date(in.readLong());
		lastModifyUser = in.readUTF();
	}
}
