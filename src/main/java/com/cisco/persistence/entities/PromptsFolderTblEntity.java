/*
 * Maps a prompts folder row to a JPA entity holding its id, name, parent folder id and last-modify
 * stamp and user, plus the file entities that point back to it through their promptsFolderTbl
 * property. Identity rests on folderID alone, because equals and hashCode compare only that key,
 * so two instances with the same id are equal whatever their other fields hold. Java serialization
 * goes through writeObject and readObject, which move the five scalar fields in one fixed order,
 * so after deserialization the file collection is null.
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

@Entity
@Table(name="PromptsFolderTbl")
public class PromptsFolderTblEntity implements Serializable {

	private static final long serialVersionUID = 1L;
	
	/**
	 * Primary key. The no-arg constructor leaves it as the empty string until setFolderID or the
	 * JPA provider fills it.
	 */
	@Id
	@Column(name="folderID", nullable=false)
	private String folderID = "";
	@Column(name="folderName", nullable=false)
	private String folderName = "";
	/**
	 * Kept as a plain string id rather than a mapped relation, so JPA does not navigate parent
	 * links.
	 */
	@Column(name="parentFolderID", nullable=false)
	private String parentFolderID = "";
	@Column(name="lastModifyStamp", nullable=false)
	@Temporal(TemporalType.TIMESTAMP)
	private Date lastModifyStamp = null;
	@Column(name="lastModifyUser", nullable=false)
	private String lastModifyUser = "";
	
	
	/**
	 * This is the inverse side of the relation, and the foreign key belongs to
	 * PromptsFileTblEntity's promptsFolderTbl mapping, so editing this collection alone does not
	 * change the stored links. CascadeType.ALL carries persist, merge, remove, refresh and detach
	 * on to every file in it.
	 */
	@OneToMany(cascade = CascadeType.ALL, mappedBy = "promptsFolderTbl")
    private Collection<PromptsFileTblEntity> promptsFileTblCollection = null;
	

	public PromptsFolderTblEntity() {
	}

	public PromptsFolderTblEntity(String folderID) {
		this.folderID = folderID;
	}

	public PromptsFolderTblEntity(String folderID, String folderName,
			String parentFolderID, Date lastModifyStamp, String lastModifyUser) {

		super();
		this.folderID = folderID;
		this.folderName = folderName;
		this.parentFolderID = parentFolderID;
		this.lastModifyStamp = lastModifyStamp;
		this.lastModifyUser = lastModifyUser;
	}

	public String getFolderID() {
		return folderID;
	}

	public void setFolderID(String folderID) {
		this.folderID = folderID;
	}

	public String getFolderName() {
		return folderName;
	}

	public void setFolderName(String folderName) {
		this.folderName = folderName;
	}

	public String getParentFolderID() {
		return parentFolderID;
	}

	public void setParentFolderID(String parentFolderID) {
		this.parentFolderID = parentFolderID;
	}

	public Date getLastModifyStamp() {
		return lastModifyStamp;
	}

	public void setLastModifyStamp(Date lastModifyStamp) {
		this.lastModifyStamp = lastModifyStamp;
	}

	public String getLastModifyUser() {
		return lastModifyUser;
	}

	public void setLastModifyUser(String lastModifyUser) {
		this.lastModifyUser = lastModifyUser;
	}

	public Collection<PromptsFileTblEntity> getPromptsFileTblCollection() {
		return promptsFileTblCollection;
	}

	public void setPromptsFileTblCollection(
			Collection<PromptsFileTblEntity> promptsFileTblCollection) {
		this.promptsFileTblCollection = promptsFileTblCollection;
	}

	/**
	 * Hashes only folderID so that it stays consistent with equals; a null id hashes to 0.
	 */
	public int hashCode() {
		int hash = 0;
		hash += (folderID != null ? folderID.hashCode() : 0);
		return hash;
	}

	public boolean equals(Object object) {
		if (!(object instanceof PromptsFolderTblEntity)) {
			return false;
		}
		PromptsFolderTblEntity other = (PromptsFolderTblEntity) object;
		// Two null ids count as equal, and a non-null id is compared with String.equals.
		if ((this.folderID == null && other.folderID != null)
				|| (this.folderID != null && !this.folderID
						.equals(other.folderID))) {
			return false;
		}
		return true;
	}

	public String toString() {
		return "com.cisco.uccx.w1upgrade.entities.PromptsFolderTbl[folderID="
				+ folderID + ']';
	}
	
	// Custom serialization: the timestamp is written as epoch milliseconds; the file collection is not serialized
	private void writeObject(ObjectOutputStream out) throws IOException { 
		// The order must match readObject field for field. writeUTF throws NullPointerException on
		// a null string and getTime needs a stamp, so all four strings and lastModifyStamp must be
		// non-null here.
		out.writeUTF(folderID);
		out.writeUTF(folderName);
		out.writeUTF(parentFolderID);
		out.writeLong(lastModifyStamp.getTime());
		out.writeUTF(lastModifyUser);
    }
	
	private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
		// A read order that differed from writeObject would shift every later value into the wrong
		// field.
		folderID = in.readUTF();
		folderName = in.readUTF();
		parentFolderID = in.readUTF();
		lastModifyStamp = new Date(in.readLong());
		lastModifyUser = in.readUTF();
    }
}
