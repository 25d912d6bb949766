/*
 * Maps one grammar folder row keyed by folderID, holding its name, parent folder ID and
 * modification metadata, plus the grammar file rows that point back to it. The file collection is
 * the inverse side of GrammarsFileTblEntity's folder association, and the ALL cascade passes
 * persist, merge, remove and the other operations from a folder to its files. Custom serialization
 * writes only the five scalar fields, so the file collection is not carried across a stream.
 * Equality and hashing use folderID alone.
 */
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
 * The persistent class for the GrammarsFolderTbl database table.
 *  
 */
@Entity
@Table(name = "GrammarsFolderTbl")
public class GrammarsFolderTblEntity implements Serializable {
	private static final long serialVersionUID = 1L;

	/**
	 * Primary key; it starts as an empty string, not null.
	 */
	@Id
	@Column(name = "folderID", nullable = false)
	private String folderID = "";
	@Column(name = "folderName", nullable = false)
	private String folderName = "";
	/**
	 * Plain column value, not mapped as an association to another folder row.
	 */
	@Column(name = "parentFolderID", nullable = false)
	private String parentFolderID = "";
	@Column(name = "lastModifyStamp", nullable = false)
	@Temporal(TemporalType.TIMESTAMP)
	private Date lastModifyStamp = null;
	@Column(name = "lastModifyUser", nullable = false)
	private String lastModifyUser = "";


	/**
	 * Inverse side of grammarsFolderTbl; each file's parentFolderID comes from its own key, so
	 * adding a file to this collection does not move it. With CascadeType.ALL, removing a folder
	 * also removes its files. Null until set or loaded.
	 */
	@OneToMany(cascade = CascadeType.ALL, mappedBy = "grammarsFolderTbl")
	private Collection<GrammarsFileTblEntity> grammarsFileTblCollection = null;

	public GrammarsFolderTblEntity() {
	}

	/**
	 * Only the ID is set; the other fields keep their defaults.
	 */
	public GrammarsFolderTblEntity(String folderID) {
		this.folderID = folderID;
	}

	public GrammarsFolderTblEntity(String folderID, String folderName,
			String parentFolderID, Date lastModifyStamp,
			String lastModifyUser) {
		this.folderID = folderID;
		this.folderName = folderName;
		this.parentFolderID = parentFolderID;
		this.lastModifyStamp = lastModifyStamp;
		this.lastModifyUser = lastModifyUser;
	}

	public String getFolderID() {
		return this.folderID;
	}

	public void setFolderID(String folderID) {
		this.folderID = folderID;
	}

	public String getFolderName() {
		return this.folderName;
	}

	public void setFolderName(String folderName) {
		this.folderName = folderName;
	}

	public String getParentFolderID() {
		return this.parentFolderID;
	}

	public void setParentFolderID(String parentFolderID) {
		this.parentFolderID = parentFolderID;
	}

	public Date getLastModifyStamp() {
		return this.lastModifyStamp;
	}

	public void setLastModifyStamp(Date lastModifyStamp) {
		this.lastModifyStamp = lastModifyStamp;
	}

	public String getLastModifyUser() {
		return this.lastModifyUser;
	}

	public void setLastModifyUser(String lastModifyUser) {
		this.lastModifyUser = lastModifyUser;
	}

	public Collection<GrammarsFileTblEntity> getGrammarsFileTblCollection() {
		return this.grammarsFileTblCollection;
	}

	public void setGrammarsFileTblCollection(
			Collection<GrammarsFileTblEntity> grammarsFileTblCollection) {
		this.grammarsFileTblCollection = grammarsFileTblCollection;
	}

	/**
	 * Hashes only folderID, giving 0 when it is null.
	 */
	@Override
	public int hashCode() {
		int hash = 0;
		hash += (folderID != null ? folderID.hashCode() : 0);
		return hash;
	}

	/**
	 * Equal when both IDs are null or equal; the name, metadata and file collection are ignored.
	 */
	@Override
	public boolean equals(Object object) {
		// TODO: Warning - this method won't work in the case the id fields are
		// not set
		if (!(object instanceof GrammarsFolderTblEntity)) {
			return false;
		}
		GrammarsFolderTblEntity other = (GrammarsFolderTblEntity) object;
		if ((this.folderID == null && other.folderID != null)
				|| (this.folderID != null && !this.folderID
						.equals(other.folderID))) {
			return false;
		}
		return true;
	}

	@Override
	public String toString() {
		return "com.cisco.uccx.w1upgrade.entities.GrammarsFolderTbl[folderID="
				+ folderID + ']';
	}

	/**
	 * Writes the fields in the order readObject reads them; every field must be non-null,
	 * lastModifyStamp included, since its time is written as epoch milliseconds.
	 */
	private void writeObject(ObjectOutputStream out)
			throws IOException {
		out.writeUTF(folderID);
		out.writeUTF(folderName);
		out.writeUTF(parentFolderID);
		out.writeLong(lastModifyStamp.getTime());
		out.writeUTF(lastModifyUser);

	}

	/**
	 * Field initializers do not run during deserialization, so the file collection is null
	 * afterwards.
	 */
	private void readObject(ObjectInputStream in)
			throws IOException, ClassNotFoundException {
		folderID = in.readUTF();
		folderName = in.readUTF();
		parentFolderID = in.readUTF();
		lastModifyStamp = new Date(in.readLong());
		lastModifyUser = in.readUTF();

	}
}
