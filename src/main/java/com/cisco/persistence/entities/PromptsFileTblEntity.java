/*
 * Maps a prompt file row: a key of file name and parent folder ID, the file bytes as a Blob, a
 * modification stamp and user, a length, an optional checksum, and a read-only link to the parent
 * folder row. Custom Java serialization keeps the bytes out of the object stream. writeObject
 * writes the key and metadata to the stream and copies the Blob to
 * dataLocation/Prompts/folderID/fileName, where dataLocation is a system property. readObject
 * reads the key back, opens that same file as the new Blob, then reads the rest. Both ends must
 * therefore have dataLocation point at the same directory. Every path is passed through
 * promptPath, which rejects any location that resolves outside the Prompts directory.
 */
package com.cisco.persistence.entities;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.OutputStream;
import java.io.Serializable;
import java.sql.Blob;
import java.sql.SQLException;
import java.util.Date;

import javax.persistence.Column;
import javax.persistence.EmbeddedId;
import javax.persistence.Entity;
import javax.persistence.JoinColumn;
import javax.persistence.Lob;
import javax.persistence.ManyToOne;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

import org.apache.log4j.Logger;
import org.hibernate.Hibernate;

@Entity
@Table(name = "PromptsFileTbl")
public class PromptsFileTblEntity implements Serializable {
	private static final long serialVersionUID = 1L;
	@EmbeddedId
	protected PromptsFileTblEntityPK promptsFileTblPK = null;
	/**
	 * Null until set. While it is null, getPayLoadContent returns null and writePayloadContent
	 * writes an empty file.
	 */
	@Lob()
	@Column(name = "payload", nullable = false)
	private Blob payload = null;
	@Column(name = "lastModifyStamp", nullable = false)
	@Temporal(TemporalType.TIMESTAMP)
	private Date lastModifyStamp = null;
	@Column(name = "lastModifyUser", nullable = false)
	private String lastModifyUser = "";
	@Column(name = "length", nullable = false)
	private int length = 0;
	/**
	 * May be null. Serialization writes -1 in its place, so after deserialization it reads back as
	 * -1, not null.
	 */
	@Column(name = "checksum")
	private Integer checksum = 0;
	/**
	 * insertable and updatable are false, so the parentFolderID column is written only through the
	 * embedded key. Setting promptsFolderTbl does not change the stored folder.
	 */
	@JoinColumn(name = "parentFolderID", referencedColumnName = "folderID", insertable = false, updatable = false)
	@ManyToOne
	private PromptsFolderTblEntity promptsFolderTbl = null;

	private static final Logger log = Logger
			.getLogger(PromptsFileTblEntity.class.getName());

	public PromptsFileTblEntity() {
	}

	public PromptsFileTblEntity(PromptsFileTblEntityPK promptsFileTblPK) {
		this.promptsFileTblPK = promptsFileTblPK;
	}

	public PromptsFileTblEntity(PromptsFileTblEntityPK promptsFileTblPK,
			Blob payload, Date lastModifyStamp, String lastModifyUser,
			int length) {
		this.promptsFileTblPK = promptsFileTblPK;
		this.payload = payload;
		this.lastModifyStamp = lastModifyStamp;
		this.lastModifyUser = lastModifyUser;
		this.length = length;
	}

	public PromptsFileTblEntity(String fileName, String parentFolderID) {
		this.promptsFileTblPK = new PromptsFileTblEntityPK(fileName,
				parentFolderID);
	}

	public PromptsFileTblEntityPK getPromptsFileTblPK() {
		return promptsFileTblPK;
	}

	public void setPromptsFileTblPK(PromptsFileTblEntityPK promptsFileTblPK) {
		this.promptsFileTblPK = promptsFileTblPK;
	}

	public Blob getPayload() {
		return payload;
	}

	/**
	 * Returns the Blob's binary stream, or null when there is no payload. writePayloadContent
	 * closes the stream it gets from here.
	 */
	public InputStream getPayLoadContent() throws SQLException {
		if (payload == null) {
			return null;
		} else {
			return payload.getBinaryStream();
		}

	}

	public void setPayload(Blob payload) {
		this.payload = payload;
	}

	/**
	 * Builds the Blob from the stream through Hibernate's factory. readObject uses this form with
	 * a file stream.
	 */
	public void setPayload(InputStream is) throws IOException {
		this.payload = Hibernate.createBlob(is);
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

	public int getLength() {
		return length;
	}

	public void setLength(int length) {
		this.length = length;
	}

	public Integer getChecksum() {
		return checksum;
	}

	public void setChecksum(Integer checksum) {
		this.checksum = checksum;
	}

	public PromptsFolderTblEntity getPromptsFolderTbl() {
		return promptsFolderTbl;
	}

	public void setPromptsFolderTbl(PromptsFolderTblEntity promptsFolderTbl) {
		this.promptsFolderTbl = promptsFolderTbl;
	}

	@Override
	public int hashCode() {
		int hash = 0;
		hash += (promptsFileTblPK != null ? promptsFileTblPK.hashCode() : 0);
		return hash;
	}

	@Override
	public boolean equals(Object object) {
		// TODO: Warning - this method won't work in the case the
		// id fields are not set
		if (!(object instanceof PromptsFileTblEntity)) {
			return false;
		}
		PromptsFileTblEntity other = (PromptsFileTblEntity) object;
		if ((this.promptsFileTblPK == null && other.promptsFileTblPK != null)
				|| (this.promptsFileTblPK != null && !this.promptsFileTblPK
						.equals(other.promptsFileTblPK))) {
			return false;
		}
		return true;
	}

	@Override
	public String toString() {
		return "com.cisco.uccx.w1upgrade.entities.PromptsFileTbl[promptsFileTblPK="
				+ promptsFileTblPK + ']';
	}

	/**
	 * The order of writes here must match readObject exactly. The payload goes to a file rather
	 * than into the stream, between the folder ID and the stamp. The key, lastModifyStamp and
	 * lastModifyUser must be non-null, since writeUTF and getTime would throw on null.
	 */
	private void writeObject(ObjectOutputStream out) throws IOException,
			FileNotFoundException, SQLException {

		out.writeUTF(promptsFileTblPK.getFileName());
		out.writeUTF(promptsFileTblPK.getParentFolderID());
		writePayloadContent();
		out.writeLong(lastModifyStamp.getTime());
		out.writeUTF(lastModifyUser);
		out.writeInt(length);
		if (null != checksum) {
			out.writeInt(checksum);
		} else {
			out.writeInt(-1);
		}
	}

	/**
	 * Reads fields back in writeObject's order. The payload file must already exist, otherwise
	 * FileInputStream throws FileNotFoundException. promptsFolderTbl is neither written nor read,
	 * so it is null after deserialization.
	 */
	private void readObject(ObjectInputStream in) throws IOException,
			ClassNotFoundException {
		promptsFileTblPK = new PromptsFileTblEntityPK();
		promptsFileTblPK.setFileName(in.readUTF());
		promptsFileTblPK.setParentFolderID(in.readUTF());
		String dataLocation = System.getProperty("dataLocation");

		// Example: with dataLocation /d, folder ID " 7" and file a.wav, this gives
		// /d/Prompts/7/a.wav, because getParentFolderID trims. That is the same path
		// writePayloadContent wrote to.
		String file = dataLocation + File.separator + "Prompts" + File.separator
				+ promptsFileTblPK.getParentFolderID() + File.separator
				+ promptsFileTblPK.getFileName();
		this.setPayload(new FileInputStream(promptPath(dataLocation, file)));
		lastModifyStamp = new Date(in.readLong());
		lastModifyUser = in.readUTF();
		length = in.readInt();
		checksum = in.readInt();
	}

	private void writePayloadContent() throws FileNotFoundException,
			SQLException, IOException {
		// Write to export data file the payload content

		String file = System.getProperty("dataLocation");
		StringBuffer fileBuf = new StringBuffer(file);
		fileBuf.append(File.separator);
		fileBuf.append("Prompts");
		fileBuf.append(File.separator);
		fileBuf.append(promptsFileTblPK.getParentFolderID());
		// The folder path is checked and its directories are created before the file name is
		// appended. Appending the name first would make mkdirs create a directory where the file
		// should go.
		new File(promptPath(file, fileBuf.toString())).mkdirs();
		fileBuf.append(File.separator);
		fileBuf.append(promptsFileTblPK.getFileName());

		OutputStream out = null;
		InputStream in = null;
		try {
			File promptFile = new File(fileBuf.toString());
			// The full file path is checked again, because a file name containing .. could still
			// resolve outside Prompts.
			out = new FileOutputStream(promptPath(file, promptFile.getPath()));

			in = getPayLoadContent();

			byte[] buf = new byte[1024];
			int len;
			// The null check covers a missing payload: the loop never runs and the new file stays
			// empty. read returns -1 at the end of the stream, which stops the loop.
			while (null != in && (len = in.read(buf)) > 0) {
				out.write(buf, 0, len);
			}
		} finally {
			if (null != out)
				out.close();
			if (null != in)
				in.close();
		}
	}

	/**
	 * Resolves both paths canonically, which removes .. segments and follows symbolic links. It
	 * then accepts the path only if it equals the Prompts base or starts with the base plus a
	 * separator. Example: with base /d/Prompts, the path /d/Prompts/../x resolves to /d/x and is
	 * rejected. The added separator also stops /d/PromptsOld from passing a plain prefix test.
	 */
	private static String promptPath(String dataLocation, String path)
			throws IOException {
		String base = new File(dataLocation + File.separator + "Prompts")
				.getCanonicalPath();
		String prefix = base.endsWith(File.separator) ? base : base
				+ File.separator;
		String canonical = new File(path).getCanonicalPath();
		if (!canonical.equals(base) && !canonical.startsWith(prefix)) {
			throw new IOException("Prompt path outside of prompts folder: "
					+ path);
		}
		return canonical;
	}
	
}
